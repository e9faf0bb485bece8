/*
 * Drives the review reminder from the settings row to a delivered notification. It picks 7:30 on
 * the wheel dialog in ReviewHintActivity, toggles the everyday checkbox and presses back, which
 * must raise a save prompt and keep the screen open. After saving, it checks the stored time and
 * flag, the settings list text and the hour and minute of the next AlarmManager alarm. Reopening
 * the screen must show the stored hour on the wheel, and sending the alarm's PendingIntent must
 * post the reminder notification.
 */
package com.brivadex.wordlocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.view.KeyEvent;
import android.widget.TextView;

import com.brivadex.activity.ReviewHintActivity;
import com.brivadex.locker.utils.ConfigStore;
import com.brivadex.view.WheelView.WheelView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

public class ReminderTest extends AppTestBase {
	@Test
	public void pickedTimeIsSavedRescheduledAndNotified() throws Exception {
		WordLockerActivity main = openMain();
		clickSettingsRow(main, 3);
		ReviewHintActivity hint = startedActivity(ReviewHintActivity.class);
		hint.findViewById(R.id.hint_time_ll).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((WheelView) dialog.findViewById(R.id.hour)).setCurrentItem(7);
		((WheelView) dialog.findViewById(R.id.min)).setCurrentItem(30);
		dialog.findViewById(R.id.confirm_tv).performClick();
		assertEquals("7:30", ((TextView) hint.findViewById(R.id.time_content_tv)).getText().toString());
		hint.findViewById(R.id.everyday_hint_cb).performClick();
		// Back is sent as a down then up pair. With unsaved changes the activity must not finish
		// and must show the save prompt instead.
		hint.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		hint.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(hint.isFinishing());
		assertEquals("复习提醒已修改，是否保存？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.warn_content)).getText().toString());
		hint.findViewById(R.id.save).performClick();

		ConfigStore configStore = new ConfigStore(main);
		assertEquals("7:30", configStore.getReviewHint());
		// After one click on the checkbox, the stored everyday flag reads false.
		assertFalse(configStore.getIsEverydayHint());
		// Index 6 of the texts under R.id.ll is the reminder value: heading 学习, 学习计划, the plan
		// summary, 解锁方式, its value, 复习提醒, then the value. With everyday off it reads plain 7:30
		// instead of 每日0:0 style.
		assertEquals("7:30", texts(main.findViewById(R.id.ll)).get(6));
		ShadowAlarmManager.ScheduledAlarm alarm =
				shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
		// The trigger time is read back through a Calendar in the default time zone, so only hour
		// and minute are compared, never the date.
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(alarm.getTriggerAtMs());
		assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
		assertEquals(30, at.get(Calendar.MINUTE));

		clickSettingsRow(main, 3);
		hint = startedActivity(ReviewHintActivity.class);
		hint.findViewById(R.id.hint_time_ll).performClick();
		assertEquals(7, ((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.hour)).getCurrentItem());

		alarm.operation.send();
		waitFor(() -> true);
		NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification with id 0 must carry the reminder ticker text once the alarm's intent
		// has been sent.
		assertEquals("亲!复习时间到了", shadowOf(nm).getNotification(0).tickerText);
	}
}
