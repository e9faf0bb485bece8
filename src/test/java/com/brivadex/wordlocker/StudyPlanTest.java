/*
 * Tests the study plan screen. The first test sets reverse order and 30 daily words through two
 * dialogs, then backs out and answers both the save prompt and the reset-progress prompt before
 * checking storage and the main list. The second test saves bank 1 over bank 0 and reads the
 * picked words. The third presses save with no bank and checks that nothing is stored or
 * broadcast. The main looper is idled after dialog clicks so posted UI work runs before the next
 * lookup or assertion.
 */
package com.brivadex.wordlocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.brivadex.activity.StudyPlanActivity;
import com.brivadex.word.bean.Word;
import java.util.ArrayList;
import com.brivadex.locker.utils.ConfigStore;
import com.brivadex.locker.utils.LockerDataUtil;
import com.brivadex.util.Constant;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class StudyPlanTest extends AppTestBase {
	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void orderAndDailyWordsAreSavedAfterTwoQuestions() {
		WordLockerActivity main = studyBank(0);
		clickSettingsRow(main, 1);
		StudyPlanActivity plan = startedActivity(StudyPlanActivity.class);
		plan.findViewById(R.id.sort_ll).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.negative_sequence_rl).performClick();
		// The looper runs what the order choice posted before the latest dialog's confirm button
		// is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
		plan.findViewById(R.id.everynewword_ll).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.thirty_rl).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("逆序", ((TextView) plan.findViewById(R.id.sort_tv)).getText().toString());
		assertEquals("30", ((TextView) plan.findViewById(R.id.everynewword_tv)).getText().toString());

		plan.findViewById(R.id.back_rl).performClick();
		// Backing out with changes asks whether to save. Saving asks a second time, because a new
		// plan resets progress, so save is tapped in both dialogs.
		assertEquals("学习计划已修改，是否保存？", text(ShadowDialog.getLatestDialog(), R.id.warn_content));
		ShadowDialog.getLatestDialog().findViewById(R.id.save).performClick();
		assertEquals("保存新的学习计划将重置学习进度，确定吗？", text(ShadowDialog.getLatestDialog(), R.id.warn_content));
		ShadowDialog.getLatestDialog().findViewById(R.id.save).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("学习计划已修改", ShadowToast.getTextOfLatestToast());
		assertTrue(plan.isFinishing());
		assertEquals("逆序", new ConfigStore(main).getSort());
		assertEquals(30, new ConfigStore(main).getNewWordNumber());
		// Even with 30 words a day the list holds 12, the whole of bank 0, which the bank list
		// shows as 12词.
		assertEquals(12, LockerDataUtil.getInstance(main).get_New_ReviewWord().size());
		// Index 2 of the list texts is the plan summary, bank, order and daily count, which
		// replaces the earlier 未选择词库,正序,10.
		assertEquals("CET4,逆序,30", texts(main.findViewById(R.id.ll)).get(2));
	}

	@Test
	public void savingAnotherBankPicksItsWords() {
		// Bank 0 is set up first, then bank 1 is saved over it from the same main screen. Bank 1
		// has 6 words, all of them picked, with breakfast first.
		WordLockerActivity main = studyBank(studyBank(0), 1);
		ArrayList<Word> words = LockerDataUtil.getInstance(main).get_New_ReviewWord();
		assertEquals(6, words.size());
		assertEquals("breakfast", words.get(0).getWord());
	}

	@Test
	public void saveIconWithoutABankSavesNothing() {
		WordLockerActivity main = openMain();
		clickSettingsRow(main, 1);
		StudyPlanActivity plan = startedActivity(StudyPlanActivity.class);
		plan.findViewById(R.id.save).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("请选择词库", ShadowToast.getTextOfLatestToast());
		assertFalse(plan.isFinishing());
		// -1 is the stored bank index while no bank has been chosen.
		assertEquals(-1, new ConfigStore(main).getSelectWordBank_I());
		// Every broadcast sent so far is scanned, and none may carry BC_STUDYPLAN, so the refused
		// save announced no plan change.
		for (Intent sent : shadowOf(main.getApplication()).getBroadcastIntents()) {
			assertFalse(Constant.BC_STUDYPLAN.equals(sent.getAction()));
		}
	}
}
