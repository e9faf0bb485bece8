/*
 * Checks a cold start through Splash. A first splash is taken through pause, stop and destroy
 * before its delay ends. A second splash must start ScreenLockService and, after the 2 s delay,
 * WordLockerActivity with four tabs. The test then waits for the bank list file and checks the
 * first bank entry, a single recorded day and a scheduled alarm.
 */
package com.brivadex.wordlocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.widget.TabWidget;

import com.brivadex.locker.utils.ConfigStore;
import com.brivadex.util.FileUtil;
import com.brivadex.wordlocker.service.ScreenLockService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

public class StartTest extends AppTestBase {
	@Test
	public void splashStartsServiceAndOpensMainScreen() throws Exception {
		// This splash is torn down at once; the null check after the main screen is taken shows
		// that its delay opened nothing.
		Robolectric.buildActivity(Splash.class).setup().pause().stop().destroy();
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		assertEquals(ScreenLockService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
		Thread.sleep(2100);
		WordLockerActivity main = startedActivity(WordLockerActivity.class);
		// Once the main screen's start has been taken, no further start may be queued. A second
		// WordLockerActivity here would come from the destroyed splash.
		assertNull("the splash left at once opens nothing", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertEquals(4, ((TabWidget) main.findViewById(android.R.id.tabs)).getTabCount());
		// The bank list file is written after the main screen starts, so the ConfigStore checks
		// wait until it exists.
		waitFor(() -> new File(FileUtil.getCikuListFileName()).exists());
		assertEquals(2, new ConfigStore(main).getWordbankList().get(0).size());
		assertEquals(1, new ConfigStore(main).getDays().size());
		assertNotNull(shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
	}
}
