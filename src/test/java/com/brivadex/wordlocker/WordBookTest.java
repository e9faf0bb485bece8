/*
 * Seeds a studied bank 0 through LockerDataUtil with one word-book word and one mastered word. It
 * checks the third tab's word book count, then removes the word inside DictActivity and sees the
 * tab's count drop to 0词 once the looper idles. Finally it marks the mastered word known in
 * MasteredActivity, which must empty both the list adapter and the stored mastered words.
 */
package com.brivadex.wordlocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brivadex.activity.DictActivity;
import com.brivadex.activity.MasteredActivity;
import com.brivadex.locker.utils.LockerDataUtil;
import com.brivadex.word.bean.Word;

import org.junit.Test;

import java.util.ArrayList;

public class WordBookTest extends AppTestBase {
	@Test
	public void wordBookAndMasteredWordsOpenFromTheTabAndRefreshIt() throws Exception {
		WordLockerActivity main = studyBank(0);
		LockerDataUtil ld = LockerDataUtil.getInstance(main);
		ArrayList<Word> words = ld.get_New_ReviewWord();
		ld.addDict(words.get(0));
		ld.addMasteredWords(words.get(1));
		openTab(main, 2);
		TextView count = (TextView) main.findViewById(R.id.dict_number_tv);
		// Only words.get(0), abandon, went into the word book, so the count is 1词; the mastered
		// word is not counted here.
		assertEquals("1词", count.getText().toString());

		main.findViewById(R.id.dict_ll).performClick();
		DictActivity dict = startedActivity(DictActivity.class);
		assertEquals("abandon", ((TextView) dict.findViewById(R.id.word_tv)).getText().toString());
		dict.findViewById(R.id.dict_iv).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The count is read from the same TextView found earlier, so the tab's view itself must
		// have refreshed after the removal.
		assertEquals("0词", count.getText().toString());

		main.findViewById(R.id.mastered_ll).performClick();
		MasteredActivity mastered = startedActivity(MasteredActivity.class);
		ListView list = (ListView) mastered.findViewById(R.id.messageListView);
		assertEquals("[ability, əˈbɪləti, n. 能力]", texts(list.getChildAt(0)).toString());
		list.getChildAt(0).findViewById(R.id.word_konw).performClick();
		// The ListView wraps its adapter in a HeaderViewListAdapter, so the count comes from the
		// wrapped adapter and leaves out header and footer views.
		assertEquals(0, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
		assertTrue(ld.getMasteredWords(0, 10).isEmpty());
	}
}
