/*
 * Turns each alarm broadcast into a review notification, passing on the long "time" extra from the
 * intent.
 */
package com.brivadex.wordlocker.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brivadex.locker.utils.NotificafionHelper;

/**
 * Target of ReviewUtil's repeating alarm: shows the review reminder.
 */
public class AlarmReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// If the intent carries no long "time" extra, 0 is passed on.
		NotificafionHelper.getInstance(context).displayNotification(intent.getLongExtra("time", 0));
	}
}
