/*
 * Keeps a screen-off receiver registered for as long as the service lives, and each screen-off
 * starts LockScreen.
 */
package com.brivadex.wordlocker.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.brivadex.locker.LockScreen;

/**
 * Opens LockScreen in a new task each time the screen goes off, while the service runs.
 */
public class ScreenLockService extends Service {

	private BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Intent lockScreen = new Intent(context, LockScreen.class);
			// Starting an activity from a context that is not an activity needs
			// FLAG_ACTIVITY_NEW_TASK; without it startActivity throws.
			lockScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(lockScreen);
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		// ACTION_SCREEN_OFF reaches only receivers registered in code, so the lock screen appears
		// only while this service exists. onDestroy undoes the registration.
		registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(screenOffReceiver);
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported, and returning null turns clients away.
		return null;
	}
}
