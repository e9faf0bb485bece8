/*
 * Launch screen that runs startup registration and initialisers and starts ScreenLockService.
 * After two seconds it switches to WordLockerActivity and finishes itself.
 */
package com.brivadex.wordlocker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.brivadex.wordlocker.startup.StartupInitWti;
import com.brivadex.wordlocker.data.StartupInitRjx;
import com.brivadex.wordlocker.tables.StartupInitHcp;
import com.brivadex.wordlocker.init.StartupInitJy;
import com.brivadex.wordlocker.loader.Bootstrap;
import com.brivadex.wordlocker.service.ScreenLockService;

import java.util.Timer;
import java.util.TimerTask;

public class Splash extends Activity {
	// One-shot timer: after 2000 ms its thread opens WordLockerActivity and finishes the splash.
	// Calling cancel lets the timer thread end; closing the splash first cancels it.
	private final Timer timer = new Timer();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Registration and the four init calls run before the window feature and layout are set,
		// so onCreate waits until they return.
		Bootstrap.register(this);
		// 初始化
		StartupInitJy.init(this);
		StartupInitHcp.init(this);
		StartupInitRjx.init(this);
		StartupInitWti.init(this);

		// Must come before setContentView; Android rejects window feature requests once content
		// has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_splash);
		startService();

		TimerTask task = new TimerTask() {
			// Runs on the timer's own thread, not the main thread.
			public void run() {
				timer.cancel();

				Intent intent = new Intent(Splash.this, WordLockerActivity.class);
				startActivity(intent);
				finish();
			}
		};

		timer.schedule(task, 2000);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		timer.cancel();
	}

	/**
	 * Called on every launch; if the service is already running, Android does not create a second
	 * instance and delivers another start request instead.
	 */
	private void startService() {
		// 开启Service
		Intent intentService = new Intent(this, ScreenLockService.class);
		startService(intentService);
	}

}
