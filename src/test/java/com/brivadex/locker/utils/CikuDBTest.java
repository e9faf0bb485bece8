/*
 * Exercises CikuDB over StoreTestBase's twenty-word bank: sort modes, paging, lookup by id, and
 * the new-word and remembered flags. A CondQuery carries a moving position, so reusing one
 * continues where the last call stopped.
 */
package com.brivadex.locker.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CikuDBTest extends StoreTestBase {
	@Test
	public void sortOrders() {
		// 正序 gives ascending ids and 逆序 descending ones. 乱序 is checked only for its size, because
		// its order varies.
		assertEquals("w1,w2,w3", names(db.getMyWords(3, 0, "正序")));
		assertEquals("w20,w19,w18", names(db.getMyWords(3, 0, "逆序")));
		assertEquals(3, db.getMyWords(3, 0, "乱序").size());
	}

	@Test
	public void keysetAndOffsetPaging() {
		// Five words are skipped and three taken, so the result is w6 to w8; an offset of 0 starts
		// at w1.
		assertEquals("w6,w7,w8", names(db.getRandomWords(5, 3)));
		assertEquals("w1,w2", names(db.getRandomWords(0, 2)));
		assertEquals("w7,w8,w9", names(db.getMyWords(3, 6, "正序")));
		// Counting down from w20, an offset of 6 skips w20 to w15 and leaves w14 and w13.
		assertEquals("w14,w13", names(db.getMyWords(2, 6, "逆序")));
		CikuDB.CondQuery all = new CikuDB.CondQuery(0, 2);
		assertEquals("w1,w2", names(db.get_NewWords(all, "正序")));
		// The same CondQuery resumes after w2.
		assertEquals("w3,w4", names(db.get_NewWords(all, "正序")));
		for (int id = 1; id <= 4; id++) {
			db.markAsRemember(word(id));
		}
		CikuDB.CondQuery remembered = new CikuDB.CondQuery(0, 3);
		assertEquals("w1,w2,w3", names(db.getRememberWords(remembered)));
		// Only four words are remembered, so the second page of three holds just w4.
		assertEquals("w4", names(db.getRememberWords(remembered)));
	}

	@Test
	public void getWordsSkipsNullIds() {
		// Null ids are dropped instead of producing entries.
		assertEquals("w2,w3", names(db.getWords(new String[] {null, "2", null, "3"})));
	}

	@Test
	public void flagQueries() {
		for (int id = 1; id <= 4; id++) {
			db.markNewWord(word(id));
		}
		db.markAsRemember(word(2));
		db.add_newVocab(word(3));
		// w2 (remembered) and w3 (added with add_newVocab) drop out of the new words, leaving w1
		// and w4.
		assertEquals("w1,w4", names(db.getNewWords(new CikuDB.CondQuery(0, 10), "正序")));
		// CondQuery(1, 10) skips the first match, w1.
		assertEquals("w4", names(db.getNewWords(new CikuDB.CondQuery(1, 10), "正序")));
		assertEquals("w2", names(db.getRememberWords(new CikuDB.CondQuery(0, 10))));
		db.dismarkAsRemember(word(2));
		db.add_all_not_newVocab();
		db.markNoNewWord(null);
		// After unmarking and clearing every flag, both lists are empty.
		assertEquals("", names(db.getNewWords(new CikuDB.CondQuery(0, 10), "正序")));
		assertEquals("", names(db.getRememberWords(new CikuDB.CondQuery(0, 10))));
	}
}
