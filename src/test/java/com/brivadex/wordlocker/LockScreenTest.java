package com.brivadex.wordlocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.brivadex.locker.LockScreen;
import com.brivadex.locker.utils.LockerDataUtil;
import com.brivadex.wordlocker.service.ScreenLockService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LockScreenTest extends AppTestBase {
	private LockScreen screenOff() {
		studyBank(0);
		Robolectric.buildService(ScreenLockService.class).create();
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		return startedActivity(LockScreen.class);
	}

	@Test
	public void screenOffShowsWordsAndSwipePastLastUnlocks() {
		LockScreen lock = screenOff();
		System.out.println(texts(lock.getWindow().getDecorView()));
		ViewPager pager = (ViewPager) lock.findViewById(R.id.wordViewPager);
		assertEquals(2, pager.getAdapter().getCount());
		pager.beginFakeDrag();
		pager.fakeDragBy(-pager.getWidth() / 2f);
		long now = SystemClock.uptimeMillis();
		pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
		assertTrue(lock.isFinishing());
		assertEquals(1, LockerDataUtil.getInstance(lock).getUnlockNumber());
	}
}
