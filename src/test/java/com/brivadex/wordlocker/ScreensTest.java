package com.brivadex.wordlocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.admin.DeviceAdminReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.brivadex.activity.LockBackgroundActivity;
import com.brivadex.activity.SelectFromBackgroundBankActivity;
import com.brivadex.activity.ShareActivity;
import com.brivadex.locker.receiver.ScreenLockRecerver;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class ScreensTest extends AppTestBase {
	@Test
	public void recordTabShowsUsageDaysAndOpensShare() {
		WordLockerActivity main = openMain();
		((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup days = (ViewGroup) main.findViewById(R.id.days_ll);
		assertEquals("[第1天, 今天, 解锁0次, 复习0词]", texts(days).toString());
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
		ShadowActivity.IntentForResult request = shadowOf(background).getNextStartedActivityForResult();
		SelectFromBackgroundBankActivity bank = org.robolectric.Robolectric
				.buildActivity(SelectFromBackgroundBankActivity.class, request.intent).setup().get();
		GridView grid = (GridView) bank.findViewById(R.id.select_background_gv);
		assertEquals(7, grid.getAdapter().getCount());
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
		assertEquals("android.permission.BIND_DEVICE_ADMIN", info.permission);
		assertEquals(R.xml.lock_screen, info.metaData.getInt(DeviceAdminReceiver.DEVICE_ADMIN_META_DATA));
		assertEquals(ScreenLockRecerver.class.getName(), pm.queryBroadcastReceivers(
				new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED).setPackage("com.brivadex.wordlocker"), 0)
				.get(0).activityInfo.name);
	}
}
