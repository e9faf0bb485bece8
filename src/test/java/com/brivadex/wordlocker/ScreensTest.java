/*
 * Three separate screen checks. The record tab test seeds a first-use day two days back so the
 * start fills in the days between. It then checks the day cards' texts, renders them to a bitmap
 * to sample each card's centre pixel, and opens and closes ShareActivity. The background test
 * follows a start-for-result from LockBackgroundActivity into the bank picker and hands the result
 * back by hand. The last test reads the manifest entry of ScreenLockRecerver as a device admin
 * receiver.
 */
package com.brivadex.wordlocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.admin.DeviceAdminReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.brivadex.activity.LockBackgroundActivity;
import com.brivadex.activity.SelectFromBackgroundBankActivity;
import com.brivadex.activity.ShareActivity;
import com.brivadex.locker.receiver.ScreenLockRecerver;
import com.brivadex.locker.utils.ConfigStore;
import com.brivadex.util.TimeUtil;
import com.brivadex.word.bean.Days;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.Date;

public class ScreensTest extends AppTestBase {
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void recordTabShowsUsageDaysAndOpensShare() {
		// First used two days ago: the start adds days 2 and 3.
		new ConfigStore(RuntimeEnvironment.getApplication()).addDays(new Days(1, 0, 0,
				TimeUtil.getInstance().getTime(new Date(System.currentTimeMillis() - 2 * 24 * 60 * 60 * 1000L))));
		WordLockerActivity main = openMain();
		openTab(main, 1);
		ViewGroup days = (ViewGroup) main.findViewById(R.id.days_ll);
		// Three cards: the seeded day plus days 2 and 3, newest first. Child 0 is 第3天 labelled 今天,
		// and child 1 is 第2天 labelled 昨天.
		assertEquals(3, days.getChildCount());
		assertEquals("[第3天, 今天, 解锁0次, 复习0词]", texts(days.getChildAt(0)).toString());
		assertEquals("[第2天, 昨天, 解锁0次, 复习0词]", texts(days.getChildAt(1)).toString());
		// Every card draws its cross through its own centre.
		Bitmap bitmap = Bitmap.createBitmap(days.getWidth(), days.getHeight(), Bitmap.Config.ARGB_8888);
		days.draw(new Canvas(bitmap));
		for (int i = 0; i < days.getChildCount(); i++) {
			View card = days.getChildAt(i);
			// 0xFFCCCCCC is an opaque grey, and every card must have that colour exactly at its
			// centre.
			assertEquals(0xFFCCCCCC, bitmap.getPixel(card.getLeft() + card.getWidth() / 2, card.getTop() + card.getHeight() / 2));
		}
		main.findViewById(R.id.share_bt).performClick();
		ShareActivity share = startedActivity(ShareActivity.class);
		share.findViewById(R.id.back_rl).performClick();
		assertTrue(share.isFinishing());
	}

	@Test
	public void backgroundBankPickShowsAsPreview() {
		WordLockerActivity main = openMain();
		clickSettingsRow(main, 9);
		LockBackgroundActivity background = startedActivity(LockBackgroundActivity.class);
		background.findViewById(R.id.backgroundbank_ll).performClick();
		// The picker is built by hand from the recorded intent, and its result code and intent are
		// passed back through receiveResult along with the original request intent.
		ShadowActivity.IntentForResult request = shadowOf(background).getNextStartedActivityForResult();
		SelectFromBackgroundBankActivity bank = org.robolectric.Robolectric
				.buildActivity(SelectFromBackgroundBankActivity.class, request.intent).setup().get();
		GridView grid = (GridView) bank.findViewById(R.id.select_background_gv);
		assertEquals(7, grid.getAdapter().getCount());
		// Position 2 is the third image; the click must finish the picker, and the preview must
		// then show drawable iamge3.
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		assertTrue(bank.isFinishing());
		shadowOf(background).receiveResult(request.intent, shadowOf(bank).getResultCode(), shadowOf(bank).getResultIntent());
		ImageView preview = (ImageView) background.findViewById(R.id.select_iv);
		assertEquals(R.drawable.iamge3, shadowOf(preview.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void deviceAdminReceiverIsDeclared() throws Exception {
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		ActivityInfo info = pm.getReceiverInfo(
				new ComponentName(RuntimeEnvironment.getApplication(), ScreenLockRecerver.class), PackageManager.GET_META_DATA);
		// The receiver must require BIND_DEVICE_ADMIN and point its device-admin meta-data at
		// R.xml.lock_screen. Within this package it must also be the first receiver resolved for
		// the admin-enabled action.
		assertEquals("android.permission.BIND_DEVICE_ADMIN", info.permission);
		assertEquals(R.xml.lock_screen, info.metaData.getInt(DeviceAdminReceiver.DEVICE_ADMIN_META_DATA));
		assertEquals(ScreenLockRecerver.class.getName(), pm.queryBroadcastReceivers(
				new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED).setPackage("com.brivadex.wordlocker"), 0)
				.get(0).activityInfo.name);
	}
}
