package com.brivadex.wordlocker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TabWidget;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTestBase {
	@Test
	public void splashOpensMainScreenWithFourTabs() throws Exception {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		Thread.sleep(2200);
		WordLockerActivity main = startedActivity(WordLockerActivity.class);
		TabWidget tabs = (TabWidget) main.findViewById(android.R.id.tabs);
		assertEquals(4, tabs.getTabCount());
		System.out.println(texts(main.getWindow().getDecorView()));
	}
}
