/*
 * init ignores its context and returns at once, doing nothing at all.
 */
package com.brivadex.wordlocker.startup;

import android.content.Context;

/**
 * Start-up hook that Splash calls; nothing in the app asks it for more.
 */
public class StartupInitWti {
	public static void init(Context context) {
	}
}
