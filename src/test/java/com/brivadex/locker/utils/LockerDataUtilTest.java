/*
 * Tests how LockerDataUtil.getMyReviewWord picks a word: from the bank's new words, in batches set
 * by the mode, or from the word book. getCount_Db_Word is its cursor into the bank.
 */
package com.brivadex.locker.utils;

import static org.junit.Assert.assertEquals;

import com.brivadex.word.bean.Word;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

public class LockerDataUtilTest extends StoreTestBase {
	private LockerDataUtil ld;

	@Before
	public void lockerData() {
		ld = LockerDataUtil.getInstance(RuntimeEnvironment.getApplication());
	}

	@Test
	public void newWordsAreTakenFromTheBankWhenNoneArePending() {
		ld.setModeState(10);
		// Mode 10 takes ten bank words at once: the first call gives w1 and moves the count to 10,
		// and a second call takes no new batch.
		assertEquals("w1", names(ld.getMyReviewWord(-1, "正序", null)));
		assertEquals(10, ld.getCount_Db_Word());
		assertEquals("w1", names(ld.getMyReviewWord(-1, "正序", null)));
		assertEquals(10, ld.getCount_Db_Word());
	}

	@Test
	public void modeOneTakesTheNextBatchEachTime() {
		ld.setModeState(1);
		// Mode 1 moves one word per call, so successive calls give w1 and then w2.
		assertEquals("w1", names(ld.getMyReviewWord(-1, "正序", null)));
		assertEquals("w2", names(ld.getMyReviewWord(-1, "正序", null)));
		assertEquals(2, ld.getCount_Db_Word());
	}

	@Test
	public void wordBookServesWhenNoNewWordsArePending() {
		ld.setCount_Db_Word(5);
		ld.addDict(word(7));
		// With the count at 5 and a word in the book, the book's word w7 is served instead of a
		// bank word.
		assertEquals("w7", names(ld.getMyReviewWord(-1, "正序", null)));
		ld.addDict(word(8));
		// Even with two words in the book, each call still gives one word.
		assertEquals(1, ld.getMyReviewWord(-1, "正序", null).size());
		ld.delDict();
		ld.setModeState(3);
		// Once the book is cleared, mode 3 resumes from the count: it returns w6 and moves the
		// count from 5 to 8.
		assertEquals("w6", names(ld.getMyReviewWord(-1, "正序", null)));
		assertEquals(8, ld.getCount_Db_Word());
	}

	@Test
	public void reviewWordsOfMoreThanAHundredIds() {
		ArrayList<Word> more = new ArrayList<>();
		for (int i = 21; i <= 150; i++) {
			more.add(new Word("w" + i, "t" + i, "p" + i));
		}
		db.addNewWords(more);
		configStore.addReviewWord(150);
		// All 150 queued ids come back as words.
		assertEquals(150, ld.getReviewWord().size());
	}
}
