/*
 * A shared singleton that gives the current time as whole seconds since the epoch.
 */
package com.brivadex.util;

/**
 * Time stamps kept in a word's key_time column and in Word.time.
 */
public class TimeChange {
	private static TimeChange instance = new TimeChange();

	public static TimeChange getInstance() {
		return instance;
	}

	/** Seconds since the epoch. */
	public int obtainTime() {
		// Integer division truncates the milliseconds, and the int cast holds while the seconds
		// fit in 32 bits.
		return (int) (System.currentTimeMillis() / 1000);
	}
}
