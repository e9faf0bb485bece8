/*
 * init ignores its context and returns at once, doing nothing at all.
 */
package com.brivadex.wordlocker.tables;

import android.content.Context;

/**
 * Start-up hook that Splash calls; nothing in the app asks it for more.
 */
public class StartupInitHcp {
	public static void init(Context context) {
	}
}
