/*
 * Checks TimeUtil's reminder delay, its relative day labels, and its rules for leap years and
 * month lengths.
 */
package com.brivadex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtilTest {
	private final TimeUtil timeUtil = TimeUtil.getInstance();

	/**
	 * Builds a time of day on one fixed calendar day, always 40 seconds past the minute.
	 */
	private static long at(int hour, int minute) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(2026, Calendar.MARCH, 10, hour, minute, 40);
		return calendar.getTimeInMillis();
	}

	@Test
	public void reminderDelayRunsToTheNextTimeOfDay() {
		// From 22:30:40 to the next 7:15 is 8 h 45 min, which is 525 minutes. The 40 seconds are
		// dropped, so results come in whole minutes.
		assertEquals(525 * 60000L, timeUtil.getReviewMillisecond(at(22, 30), "7:15"));
		assertEquals(15 * 60000L, timeUtil.getReviewMillisecond(at(7, 0), "7:15"));
		// At 7:15 itself the delay is 0, not a full day.
		assertEquals(0, timeUtil.getReviewMillisecond(at(7, 15), "7:15"));
	}

	@Test
	public void calendarNamesTodayYesterdayOrTheDate() {
		long day = 24 * 60 * 60 * 1000L;
		Date now = new Date();
		// Labels are relative to now, and a date three days back uses the yy年MM月dd日 form.
		assertEquals("今天", timeUtil.getCalendar(timeUtil.getTime(now)));
		assertEquals("昨天", timeUtil.getCalendar(timeUtil.getTime(new Date(now.getTime() - day))));
		Date earlier = new Date(now.getTime() - 3 * day);
		assertEquals(new SimpleDateFormat("yy年MM月dd日").format(earlier), timeUtil.getCalendar(timeUtil.getTime(earlier)));
	}

	@Test
	public void leapYearsAndMonthLengths() {
		// A century year is a leap year only when it divides by 400, so 1900 is not one and 2000
		// is.
		assertFalse(timeUtil.isLeapYear(1900));
		assertTrue(timeUtil.isLeapYear(2000));
		assertTrue(timeUtil.isLeapYear(2024));
		assertFalse(timeUtil.isLeapYear(2026));
		assertEquals(29, timeUtil.getMouthDays(2024, 2));
		assertEquals(28, timeUtil.getMouthDays(1900, 2));
		assertEquals(30, timeUtil.getMouthDays(2026, 4));
		assertEquals(31, timeUtil.getMouthDays(2026, 12));
		// Month 13 is out of range and gives 0 instead of throwing.
		assertEquals(0, timeUtil.getMouthDays(2026, 13));
	}
}
