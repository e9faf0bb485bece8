/*
 * init ignores its context and returns at once, doing nothing.
 */
package com.brivadex.wordlocker.data;

import android.content.Context;

/**
 * Start-up hook that Splash calls; nothing in the app asks it for more.
 */
public class StartupInitRjx {
	public static void init(Context context) {
	}
}
