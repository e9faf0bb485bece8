package com.brivadex.wordlocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brivadex.activity.ReviseTheWordsActivity;
import com.brivadex.locker.utils.LockerDataUtil;
import com.brivadex.util.Constant;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ReviewTest extends AppTestBase {
	private static String text(ReviseTheWordsActivity review, int id) {
		return ((TextView) review.findViewById(id)).getText().toString();
	}

	@Test
	public void reviewTabOpensReviewOfTheBanksWords() {
		WordLockerActivity main = studyBank(0);
		// The next day's start adds the day's review words.
		main.getSharedPreferences(Constant.TIME_INFORMATION, Context.MODE_PRIVATE).edit()
				.putLong(Constant.SAVE_TIME_INFORMATION_, System.currentTimeMillis() - 86400000L).commit();
		main = openMain();
		assertEquals("12", ((TextView) main.findViewById(R.id.review_number_tv)).getText().toString());
		main.findViewById(R.id.review_bt).performClick();
		ReviseTheWordsActivity review = startedActivity(ReviseTheWordsActivity.class);
		assertEquals("12/12", text(review, R.id.word_number_tv));
		assertEquals("abandon", text(review, R.id.word_tv));
		review.findViewById(R.id.click_show_ll).performClick();
		assertTrue(review.findViewById(R.id.interpretation_ll).isShown());
		assertEquals("v. 放弃；抛弃", text(review, R.id.interpretation_tv));

		// Both buttons are there to be seen and tapped at the screen's bottom.
		for (int id : new int[] {R.id.rember_tv, R.id.no_rember_tv}) {
			View button = review.findViewById(id);
			int[] at = new int[2];
			button.getLocationInWindow(at);
			assertTrue(button.isShown() && button.getWidth() > 0 && button.getHeight() > 0);
			assertEquals(review.getWindow().getDecorView().getHeight(), at[1] + button.getHeight());
		}
		review.findViewById(R.id.rember_tv).performClick();
		assertEquals("11/12", text(review, R.id.word_number_tv));
		assertEquals("ability", text(review, R.id.word_tv));
		assertEquals(1, LockerDataUtil.getInstance(main).getLastDays().getReviseWordNumbers());
		review.findViewById(R.id.no_rember_tv).performClick();
		assertEquals("absorb", text(review, R.id.word_tv));

		review.findViewById(R.id.dict_iv).performClick();
		assertEquals("添加生词库成功", ShadowToast.getTextOfLatestToast());
		assertEquals("absorb", LockerDataUtil.getInstance(main).getDict().get(0).getWord());
		review.findViewById(R.id.dict_iv).performClick();
		assertTrue(LockerDataUtil.getInstance(main).getDict().isEmpty());
	}
}
