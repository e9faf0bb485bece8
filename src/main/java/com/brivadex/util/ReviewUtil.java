/*
 * Schedules a daily repeating wake-up broadcast to AlarmReceiver at the configured review time,
 * and cancels it. reviewNotification reads the time from ConfigStore and asks TimeUtil for the
 * delay until then. It stores the alarm manager and pending intent in static fields, which cancle
 * later reads.
 */
package com.brivadex.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivadex.locker.utils.ConfigStore;
import com.brivadex.wordlocker.service.AlarmReceiver;
import com.zzwx.utils.log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ReviewUtil {
	private Context context;

	private static ReviewUtil instance = null;
	private  static AlarmManager am; 
	private  static PendingIntent sender; 

	private ReviewUtil(Context context) {
		super();
		this.context = context;

	}

	/**
	 * The first call's context is kept; contexts passed to later calls are ignored.
	 */
	public static ReviewUtil getInstance(Context context) {
		synchronized (ReviewUtil.class) {
			if (instance == null) {
				synchronized (ReviewUtil.class) {
					instance = new ReviewUtil(context);
				}
			}
		}
		return instance;
	}

	public void  reviewNotification(){
		ConfigStore configStore = new ConfigStore(context);
		long time = TimeUtil.getInstance().getReviewMillisecond(System.currentTimeMillis(), configStore.getReviewHint());
		log.i(configStore.getReviewHint());
		Intent intent = new Intent(context,AlarmReceiver.class);
		Bundle bundle = new Bundle();
		bundle.putLong("time", System.currentTimeMillis()+time);
		intent.putExtras(bundle);
		// FLAG_CANCEL_CURRENT with request code 0 replaces any earlier pending intent, whose extra
		// would still hold an older time.
		sender = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE); 

		am.setRepeating(AlarmManager.RTC_WAKEUP,  
				System.currentTimeMillis() + time,AlarmManager.INTERVAL_DAY,sender); 
		
		Date date=new Date(System.currentTimeMillis()+time);
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
		log.i(sdf.format(date));
	}
	/**
	 * Needs reviewNotification to have run first; until then am and sender are null.
	 */
	public void cancle(){
		am.cancel(sender);
	}
}
