/*
 * Checks that opening WordLockerActivity adds review ids at most once a day, and that it fills in
 * the usage days missed since the last recorded one. reviewIds fully starts the activity and then
 * counts the ids. Rewinding the last-save time in the TIME_INFORMATION preferences makes days
 * appear to have passed.
 */
package com.brivadex.wordlocker;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivadex.locker.utils.StoreTestBase;
import com.brivadex.util.Constant;
import com.brivadex.util.TimeUtil;
import com.brivadex.word.bean.Days;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/** WordLockerActivity's daily quota (10 words here) and usage days. */
public class BookkeepingTest extends StoreTestBase {
	/**
	 * One day in milliseconds: 86,400,000.
	 */
	private static final long DAY = 24 * 60 * 60 * 1000L;

	private int reviewIds() {
		// A new activity for each call, so each call is a separate opening of the app.
		Robolectric.buildActivity(WordLockerActivity.class).setup();
		return configStore.getReviewWordID().length;
	}

	private static SharedPreferences times() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(Constant.TIME_INFORMATION, Context.MODE_PRIVATE);
	}

	@Test
	public void quotaOncePerDay() {
		assertEquals(10, reviewIds());
		// A second opening on the same day adds nothing.
		assertEquals(10, reviewIds());
		// Three days and one second back, so the next opening owes three days' quota.
		times().edit().putLong(Constant.SAVE_TIME_INFORMATION_, System.currentTimeMillis() - 3 * DAY - 1000).commit();
		// 3 × 10 asked for; the bank has 20 words.
		assertEquals(20, reviewIds());
	}

	@Test
	public void quotaAcrossMidnight() {
		Calendar midnight = Calendar.getInstance();
		midnight.set(Calendar.HOUR_OF_DAY, 0);
		midnight.set(Calendar.MINUTE, 0);
		midnight.set(Calendar.SECOND, 0);
		// One minute before today's midnight is yesterday, so one day's quota is due: 10 ids, not
		// 20.
		times().edit().putLong(Constant.SAVE_TIME_INFORMATION_, midnight.getTimeInMillis() - 60000).commit();
		assertEquals(10, reviewIds());
	}

	@Test
	public void usageDaysAreAppendedUpToToday() {
		TimeUtil timeUtil = TimeUtil.getInstance();
		for (int i = 1; i <= 5; i++) {
			// Days 1 to 5 are dated from six days ago to two days ago.
			configStore.addDays(new Days(i, 0, 0, timeUtil.getTime(new Date(System.currentTimeMillis() - (7 - i) * DAY))));
		}
		reviewIds();
		ArrayList<Days> days = configStore.getDays();
		// Yesterday is added as day 6 and today as day 7, so the numbering continues without a
		// gap.
		assertEquals(7, days.size());
		assertEquals(6, days.get(5).getDayNumbers());
		assertEquals("昨天", timeUtil.getCalendar(days.get(5).getTime()));
		assertEquals("今天", timeUtil.getCalendar(days.get(6).getTime()));
	}
}
