/*
 * init ignores its context and returns at once, doing nothing.
 */
package com.brivadex.wordlocker.init;

import android.content.Context;

/**
 * Start-up hook that Splash calls; nothing in the app asks it for more.
 */
public class StartupInitJy {
	public static void init(Context context) {
	}
}
