/*
 * End-to-end tests of the lock screen. A study plan is made through the UI, ScreenLockService is
 * created, and a screen-off broadcast opens LockScreen. The tests check the word and clock shown,
 * swipe-to-unlock and its counter, the master and word-book buttons, the button that steps to the
 * next page, and the camera gesture on FxView.
 */
package com.brivadex.wordlocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
import com.brivadex.locker.utils.ConfigStore;
import org.robolectric.shadows.ShadowToast;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import com.brivadex.locker.utils.LockerDataUtil;
import com.brivadex.wordlocker.service.ScreenLockService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LockScreenTest extends AppTestBase {
	/** The screen goes off: the running lock service opens LockScreen. */
	private static LockScreen screenOff() {
		// Sent through the application; idling delivers it to the service's receiver, which starts
		// LockScreen.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		return startedActivity(LockScreen.class);
	}

	/** A study plan on bank 0, the lock service running, then the screen goes off. */
	private static LockScreen studyThenScreenOff() {
		studyBank(0);
		// create runs onCreate only, which registers the screen-off receiver, and the service is
		// never destroyed here.
		Robolectric.buildService(ScreenLockService.class).create();
		return screenOff();
	}

	@Test
	public void screenOffShowsWordsAndSwipePastLastUnlocks() {
		LockScreen lock = studyThenScreenOff();
		// Bank 0's first word and its phonetic text appear somewhere in the window.
		assertTrue(texts(lock.getWindow().getDecorView()).containsAll(Arrays.asList("abandon", "/əˈbændən/")));
		String time = new SimpleDateFormat("HH:mm").format(new Date());
		// The clock was painted when the screen opened, so it matches the current minute.
		assertEquals(time, ((TextView) lock.findViewById(R.id.locker_screen_time)).getText().toString());
		ViewPager pager = (ViewPager) lock.findViewById(R.id.wordViewPager);
		// The default unlock setting gives two pages, and the drag below goes past the last one.
		assertEquals(2, pager.getAdapter().getCount());
		View translation = lock.findViewById(R.id.locker_word_fanyi);
		// Pressing in the middle of the pager shows the translation view, and releasing hides it
		// again.
		touch(pager, MotionEvent.ACTION_DOWN, pager.getWidth() / 2f, pager.getHeight() / 2f);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(translation.isShown());
		touch(pager, MotionEvent.ACTION_UP, pager.getWidth() / 2f, pager.getHeight() / 2f);
		assertFalse(translation.isShown());
		// A fake drag to the left by half the width, ended by a raw ACTION_UP, counts as a swipe
		// past the end. The screen finishes and the unlock count becomes 1.
		pager.beginFakeDrag();
		pager.fakeDragBy(-pager.getWidth() / 2f);
		long now = SystemClock.uptimeMillis();
		pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
		assertTrue(lock.isFinishing());
		assertEquals(1, LockerDataUtil.getInstance(lock).getUnlockNumber());
	}

	@Test
	public void withoutStudyPlanItWarnsAndCloses() {
		openMain();
		Robolectric.buildService(ScreenLockService.class).create();
		LockScreen lock = screenOff();
		// With no plan there is nothing to show, so a toast appears and the screen closes without
		// counting an unlock.
		assertEquals("没有可学习的单词，请先设置学习计划", ShadowToast.getTextOfLatestToast());
		assertTrue(lock.isFinishing());
		assertEquals(0, LockerDataUtil.getInstance(lock).getUnlockNumber());
	}

	private static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are the same, and the final 0 means no meta state.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	@Test
	public void buttonsMasterAndBookWordsAndCircleOpensCamera() {
		LockScreen lock = studyThenScreenOff();
		LockerDataUtil ld = LockerDataUtil.getInstance(lock);
		// Unlock method 1 gives four pages. The open screen is finished so that the next
		// screen-off builds a fresh one with the new setting.
		new ConfigStore(lock).setUnlockMethod(1);
		lock.finish();
		lock = screenOff();
		ViewPager pager = (ViewPager) lock.findViewById(R.id.wordViewPager);
		assertEquals(4, pager.getAdapter().getCount());
		// button2 puts the current word in the word book and shows a toast.
		lock.findViewById(R.id.button2).performClick();
		assertEquals("已经加入生词本", ShadowToast.getTextOfLatestToast());
		assertEquals("abandon", ld.getDict().get(0).getWord());
		// button1 marks the word as mastered: the pager loses a page, and the word moves to the
		// mastered list and out of the word book.
		lock.findViewById(R.id.button1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals("abandon", ld.getMasteredWords(0, 10).get(0).getWord());
		assertTrue(ld.getDict().isEmpty());
		// Without smooth scrolling the page changes at once. On page 2, neither button changes the
		// page count or the word book.
		pager.setCurrentItem(2, false);
		shadowOf(Looper.getMainLooper()).idle();
		lock.findViewById(R.id.button1).performClick();
		lock.findViewById(R.id.button2).performClick();
		assertEquals(3, pager.getAdapter().getCount());
		assertTrue(ld.getDict().isEmpty());

		lock = screenOff();
		pager = (ViewPager) lock.findViewById(R.id.wordViewPager);
		// A fresh lock screen opens on page 1. Page 0 shows button3, which moves the pager forward
		// to page 1.
		assertEquals(1, pager.getCurrentItem());
		pager.setCurrentItem(0);
		shadowOf(Looper.getMainLooper()).idle();
		View button3 = lock.findViewById(R.id.button3);
		assertTrue(button3.isShown());
		button3.performClick();
		assertEquals(1, pager.getCurrentItem());

		View star = lock.findViewById(R.id.FxView);
		// A drag at 6/7 of the height, from the centre to 20 px short of the right edge, opens the
		// camera and closes the lock screen.
		float y = star.getHeight() * 6 / 7;
		touch(star, MotionEvent.ACTION_DOWN, star.getWidth() / 2, y);
		touch(star, MotionEvent.ACTION_MOVE, star.getWidth() - 20, y);
		touch(star, MotionEvent.ACTION_UP, star.getWidth() - 20, y);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("android.media.action.IMAGE_CAPTURE",
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
		assertTrue(lock.isFinishing());
		// A tap without any movement starts nothing, and the camera intent was already taken off
		// the queue.
		touch(star, MotionEvent.ACTION_DOWN, star.getWidth() / 2, y);
		touch(star, MotionEvent.ACTION_UP, star.getWidth() / 2, y);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
