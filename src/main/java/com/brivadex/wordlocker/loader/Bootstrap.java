/*
 * register ignores its activity and returns at once, doing nothing.
 */
package com.brivadex.wordlocker.loader;

import android.app.Activity;

/**
 * Start-up hook that Splash calls; nothing in the app asks it for more.
 */
public class Bootstrap {
	public static void register(Activity activity) {
	}
}
