package com.brivadex.wordlocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.brivadex.activity.SelectWordBank;
import com.brivadex.activity.StudyPlanActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class WordBankTest extends AppTestBase {
	@Test
	public void downloadsBankAndHandsItToStudyPlan() {
		WordLockerActivity main = openMain();
		clickSettingsRow(main, 1);
		StudyPlanActivity plan = startedActivity(StudyPlanActivity.class);
		plan.findViewById(R.id.wordbank_ll).performClick();
		SelectWordBank select = startedActivity(SelectWordBank.class);
		ViewGroup list = (ViewGroup) select.findViewById(R.id.selectwordbank_ll);
		assertEquals("[词库, CET4, 12词, 未下载, Daily, 6词, 未下载]", texts(list).toString());
		downloadBank(select, 0);
		assertEquals("下载成功", ShadowToast.getTextOfLatestToast());
		assertEquals("[词库, CET4, 12词, 已下载, Daily, 6词, 未下载]", texts(list).toString());
		list.getChildAt(1).performClick();
		assertTrue(select.isFinishing());
		assertEquals("CET4", ((TextView) plan.findViewById(R.id.wordbank_tv)).getText().toString());
	}
}
