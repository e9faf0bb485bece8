/*
 * Walks the settings tab rows. choose checks a radio button in the latest dialog, confirms it and
 * asserts that the dialog closed. The test compares the list's texts before and after the
 * unlock-method and example choices, and flips the show-Chinese switch both ways. It then confirms
 * the voice pack dialog, opens the reminder and background screens, and finally checks that the
 * switch still follows the stored value after leaving the tab and coming back.
 */
package com.brivadex.wordlocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.brivadex.activity.LockBackgroundActivity;
import com.brivadex.activity.ReviewHintActivity;
import com.brivadex.locker.utils.ConfigStore;
import com.brivadex.locker.utils.LockerDataUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends AppTestBase {
	private static void choose(int group, int button) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		((RadioGroup) dialog.findViewById(group)).check(button);
		dialog.findViewById(R.id.confirm_tv).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void rowsShowHintsAndOpenTheirDialogsAndScreens() {
		WordLockerActivity main = openMain();
		clickSettingsRow(main, 2);
		ViewGroup list = (ViewGroup) main.findViewById(R.id.ll);
		// The texts mix headings, labels and values, so the row child indexes clicked below (3, 5,
		// 6, 7, 9) do not match positions in this list.
		assertEquals("[学习, 学习计划, 未选择词库,正序,10, 解锁方式, 1个单词, 复习提醒, 每日0:0, 单词, 显示中文, 例句, 不显示例句, 语音包, 未下载, 锁屏, 锁屏背景]",
				texts(list).toString());
		choose(R.id.unlock_method, R.id.ten_rb);
		// ten_rb is stored as unlock method 3 and shown as 10个单词; show_all_rb is stored as example
		// mode 2 and shown as 中英文都显示.
		assertEquals(3, new ConfigStore(main).getUnlockMethod());
		list.getChildAt(6).performClick();
		choose(R.id.example_rg, R.id.show_all_rb);
		assertEquals(2, new ConfigStore(main).getExampleShow());
		assertEquals("[学习, 学习计划, 未选择词库,正序,10, 解锁方式, 10个单词, 复习提醒, 每日0:0, 单词, 显示中文, 例句, 中英文都显示, 语音包, 未下载, 锁屏, 锁屏背景]",
				texts(list).toString());

		list.getChildAt(5).findViewById(R.id.top_rl).performClick();
		assertFalse(LockerDataUtil.getInstance(main).getChina());
		list.getChildAt(5).findViewById(R.id.top_rl).performClick();
		assertTrue(LockerDataUtil.getInstance(main).getChina());

		list.getChildAt(7).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
		assertEquals("语音包已下载", ShadowToast.getTextOfLatestToast());

		list.getChildAt(3).performClick();
		startedActivity(ReviewHintActivity.class);
		list.getChildAt(9).performClick();
		startedActivity(LockBackgroundActivity.class);

		// This flip leaves the stored value false. The tap made after tabs 0 and 3 are opened must
		// bring it back to true, which holds only if the row, found again, starts from the stored
		// off state.
		list.getChildAt(5).findViewById(R.id.top_rl).performClick();
		openTab(main, 0);
		openTab(main, 3);
		((ViewGroup) main.findViewById(R.id.ll)).getChildAt(5).findViewById(R.id.top_rl).performClick();
		assertTrue("the icon shows the stored 显示中文", LockerDataUtil.getInstance(main).getChina());
	}
}
