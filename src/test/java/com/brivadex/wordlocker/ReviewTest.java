/*
 * Covers ReviseTheWordsActivity, reached from the first tab's review button once a day has passed
 * on a study plan. nextDay backdates the stored save time by a day so the reopened main screen
 * counts the bank's 12 words for review. The tests step through remembered and forgotten words,
 * check the progress counter and the day's revision count, and toggle words in and out of the word
 * book. The second test checks that a word removed in DictActivity shows as addable again when
 * review is opened anew.
 */
package com.brivadex.wordlocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivadex.activity.DictActivity;
import com.brivadex.activity.ReviseTheWordsActivity;
import com.brivadex.locker.utils.LockerDataUtil;
import com.brivadex.util.Constant;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ReviewTest extends AppTestBase {
	private static String text(ReviseTheWordsActivity review, int id) {
		return ((TextView) review.findViewById(id)).getText().toString();
	}

	/** A study plan on bank 0, then the next day's main screen, which adds the day's review words. */
	private static WordLockerActivity nextDay() {
		WordLockerActivity main = studyBank(0);
		main.getSharedPreferences(Constant.TIME_INFORMATION, Context.MODE_PRIVATE).edit()
				.putLong(Constant.SAVE_TIME_INFORMATION_, System.currentTimeMillis() - 86400000L).commit();
		return openMain();
	}

	private static ReviseTheWordsActivity openReview(WordLockerActivity main) {
		openTab(main, 0);
		main.findViewById(R.id.review_bt).performClick();
		return startedActivity(ReviseTheWordsActivity.class);
	}

	@Test
	public void reviewTabOpensReviewOfTheBanksWords() {
		WordLockerActivity main = nextDay();
		assertEquals("12", ((TextView) main.findViewById(R.id.review_number_tv)).getText().toString());
		ReviseTheWordsActivity review = openReview(main);
		// The counter reads remaining/total: 12/12 before any answer and 11/12 after one remember.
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
		// The remember tap raises the last day's revision count to 1; the forget tap after it only
		// moves on to the next word.
		assertEquals(1, LockerDataUtil.getInstance(main).getLastDays().getReviseWordNumbers());
		review.findViewById(R.id.no_rember_tv).performClick();
		assertEquals("absorb", text(review, R.id.word_tv));

		// The dict icon toggles on the current word: the first tap adds absorb as the book's only
		// word, and the second tap on the same word removes it, leaving the book empty.
		review.findViewById(R.id.dict_iv).performClick();
		assertEquals("添加生词库成功", ShadowToast.getTextOfLatestToast());
		assertEquals("absorb", LockerDataUtil.getInstance(main).getDict().get(0).getWord());
		review.findViewById(R.id.dict_iv).performClick();
		assertTrue(LockerDataUtil.getInstance(main).getDict().isEmpty());
	}

	@Test
	public void wordDeletedInTheWordBookIsOffItOnTheReviewScreen() {
		WordLockerActivity main = nextDay();
		ReviseTheWordsActivity review = openReview(main);
		review.findViewById(R.id.dict_iv).performClick();
		assertEquals("添加生词库成功", ShadowToast.getTextOfLatestToast());

		openTab(main, 2);
		main.findViewById(R.id.dict_ll).performClick();
		DictActivity dict = startedActivity(DictActivity.class);
		// This tap removes the word that was added on the review screen. Review is then opened
		// again, so its icon has to follow the book's new state.
		dict.findViewById(R.id.dict_iv).performClick();
		assertEquals("已经从生词库中成功删除", ShadowToast.getTextOfLatestToast());

		review = openReview(main);
		assertEquals("abandon", text(review, R.id.word_tv));
		ImageView icon = (ImageView) review.findViewById(R.id.dict_iv);
		// Once the word is gone from the book, the icon must be built from icon_yijiashengciben,
		// and a tap adds the word again with the success toast.
		assertEquals(R.drawable.icon_yijiashengciben, shadowOf(icon.getDrawable()).getCreatedFromResId());
		icon.performClick();
		assertEquals("添加生词库成功", ShadowToast.getTextOfLatestToast());
	}
}
