/*
 * Posts one auto-cancelling notification with a custom layout that opens WordLockerActivity in a
 * new or cleared task. Notification id 0 is used on every call, so a new post replaces the
 * previous one.
 */
package com.brivadex.locker.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.brivadex.wordlocker.R;
import com.brivadex.wordlocker.WordLockerActivity;

/**
 * Singleton; the Context from the first getInstance call is kept for all later notifications.
 */
public class NotificafionHelper {
	private Context context;
	private NotificationManager nm;
	private Notification n;
	private static NotificafionHelper instance;
	private NotificafionHelper(Context context){
		this.context=context;
	}
	public static NotificafionHelper getInstance(Context context){
		synchronized (NotificafionHelper.class) {
			if(instance==null){
				synchronized (NotificafionHelper.class) {
					instance=new NotificafionHelper(context);
				}
			}
		}
		return instance;
	}
	public void displayNotification(long when){
		nm=(NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		n=new Notification();
		n.icon=R.drawable.logo;
		n.tickerText="亲!复习时间到了";
		n.flags = Notification.FLAG_AUTO_CANCEL;
		// The shown time is the given time plus 100 milliseconds.
		n.when = when+100;

		Intent i = new Intent(context, WordLockerActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The app_name resource ID serves as the request code; FLAG_UPDATE_CURRENT reuses any
		// matching PendingIntent and updates its intent.
		PendingIntent contentIntent = PendingIntent.getActivity(context,
				R.string.app_name, i, PendingIntent.FLAG_UPDATE_CURRENT);
		n.contentIntent = contentIntent;
		RemoteViews contentView = new RemoteViews(context.getPackageName(),
				R.layout.notification_contentview);
		contentView.setTextViewText(R.id.message_tv, "亲!复习时间到了");
		n.contentView = contentView;
		n.defaults = Notification.DEFAULT_LIGHTS;
		nm.notify(0, n);
	}
	
}
