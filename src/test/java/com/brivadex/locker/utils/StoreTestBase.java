/*
 * Each test starts with a ConfigStore whose bank list holds one group containing one bank, chosen
 * as group 0, item 0. It also gets a CikuDB filled with w1 to w20, whose other two fields are t1
 * to t20 and p1 to p20.
 */
package com.brivadex.locker.utils;

import com.brivadex.word.bean.Ciku;
import com.brivadex.word.bean.Word;
import com.brivadex.wordlocker.AppTestBase;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** A selected bank CET4 (the word server's first) of twenty words, w1 to w20, in its own database. */
public abstract class StoreTestBase extends AppTestBase {
	protected ConfigStore configStore;
	protected CikuDB db;

	@Before
	public void selectBank() {
		configStore = new ConfigStore(RuntimeEnvironment.getApplication());
		Ciku ciku = new Ciku(1, "CET4", "http://app.wordservice.example/banks/CET4.txt", 20);
		// The list is nested, with groups on the outside and banks inside, so selectWordBank(0, 0)
		// picks the first bank of the first group.
		configStore.addWordbankList(new ArrayList<>(Arrays.asList(new ArrayList<>(Arrays.asList(ciku)))));
		configStore.selectWordBank(0, 0);
		ArrayList<Word> words = new ArrayList<>();
		for (int i = 1; i <= 20; i++) {
			words.add(new Word("w" + i, "t" + i, "p" + i));
		}
		// The database is opened under the DB name derived from the bank, which is the name
		// FileUtil.fileIsExistData checks.
		db = CikuDB.getInstance(ciku.getDBName());
		db.addNewWords(words);
	}

	protected static String names(ArrayList<Word> words) {
		StringBuilder names = new StringBuilder();
		for (Word word : words) {
			// Joins the names with commas and no trailing comma; an empty list gives "".
			names.append(names.length() == 0 ? "" : ",").append(word.getWord());
		}
		return names.toString();
	}

	protected Word word(int id) {
		// Ids run from 1 in insertion order, so word(1) is w1.
		return db.getWords(new String[] {String.valueOf(id)}).get(0);
	}
}
