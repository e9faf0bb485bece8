/*
 * Fills the lock screen's clock and date TextViews from the current time and repaints them on each
 * minute tick, clock change or time-zone change. The constructor finds the views and paints them
 * once before it registers the receiver, so the text is right before any broadcast arrives. The
 * receiver stays registered on the given context until the owner calls unregisterComponent.
 */
package com.brivadex.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import com.brivadex.wordlocker.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Shows the time and date in LockScreen's locker_screen_time_layout and keeps them current while
 * registered.
 */
public class StatusViewManager implements MediaControl {
	private Activity activity;
	private Context context;
	private TextView timeView;
	private TextView dateView;

	private BroadcastReceiver timeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			updateTime();
		}
	};

	public StatusViewManager(Activity activity, Context context) {
		this.activity = activity;
		this.context = context;
		initViews();
		registerComponent();
	}

	@Override
	public void initViews() {
		timeView = (TextView) activity.findViewById(R.id.locker_screen_time);
		dateView = (TextView) activity.findViewById(R.id.locker_screen_date);
		updateTime();
	}

	@Override
	public void registerComponent() {
		// The system sends ACTION_TIME_TICK once a minute, and only to receivers registered in
		// code, so the filter is built here and not in the manifest.
		IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
		filter.addAction(Intent.ACTION_TIME_CHANGED);
		filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
		context.registerReceiver(timeReceiver, filter);
	}

	@Override
	public void unregisterComponent() {
		context.unregisterReceiver(timeReceiver);
	}

	private void updateTime() {
		Date now = new Date();
		// A new formatter on each call uses the default time zone of that moment, so a zone change
		// shows at the next repaint. HH:mm gives 24-hour text such as 07:05.
		timeView.setText(new SimpleDateFormat("HH:mm").format(now));
		dateView.setText(new SimpleDateFormat("MM月dd日 EEEE").format(now));
	}
}
