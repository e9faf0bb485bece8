/*
 * Checks ConfigStore's list of review ids, its choice of lock-screen ids and its stored bank list,
 * all against StoreTestBase's bank.
 */
package com.brivadex.locker.utils;

import static org.junit.Assert.assertEquals;

import com.brivadex.word.bean.WordStatus;

import org.junit.Test;

public class ConfigStoreTest extends StoreTestBase {
	@Test
	public void reviewIdsStartAtTheBanksFirstWordAndContinue() {
		configStore.addReviewWord(3);
		// Ids start at the bank's first word, so asking for 3 gives 1 to 3. Asking for 2 more then
		// continues with 4 and 5.
		assertEquals("1,2,3", String.join(",", configStore.getReviewWordID()));
		configStore.addReviewWord(2);
		assertEquals("1,2,3,4,5", String.join(",", configStore.getReviewWordID()));
	}

	@Test
	public void lockerIdsSkipMasteredWords() {
		configStore.addReviewWord(5);
		db.markAsRemember(word(2));
		configStore.addLockerScreenReviewWords(2);
		// With 1 to 5 queued and word 2 remembered, asking for two lock-screen ids skips 2 and
		// gives 1 and 3.
		assertEquals("1,3", String.join(",", configStore.getLockerScreenReviewWords()));
		db.setWord(statusOf(4, WordStatus.MASTER));
		configStore.addLockerScreenReviewWords(1);
		// Word 4 now has MASTER status, so the next id appended skips 4 and is 5.
		assertEquals("1,3,5", String.join(",", configStore.getLockerScreenReviewWords()));
	}

	private com.brivadex.word.bean.Word statusOf(int id, WordStatus status) {
		com.brivadex.word.bean.Word word = word(id);
		word.setStatus(status);
		return word;
	}

	@Test
	public void wordBankListIsStoredAndReadBack() {
		assertEquals("CET4", configStore.getSelectWordBankObject().getName());
		assertEquals(20, configStore.getWordbankList().get(0).get(0).getCount().intValue());
		// Selecting -1, -1 clears the selection, after which no bank object is returned.
		configStore.selectWordBank(-1, -1);
		assertEquals(null, configStore.getSelectWordBankObject());
	}
}
