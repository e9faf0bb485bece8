package com.zzwx.utils;

import android.util.Log;

/**
 * Stand-in for the zzwx utility library's logger: writes to android.util.Log.
 */
public class log {
	private static final String TAG = "WordLocker";

	public static void i(String msg) {
		Log.i(TAG, msg);
	}

	public static void e(String msg) {
		Log.e(TAG, msg);
	}
}
