/*
 * Keeps one SQLite word-list database per list name in the app data directory and serves reads and
 * flag updates on its Word table. getInstance(name) keeps a single helper and swaps it for a new
 * one, closing the old, when a different name is asked for; getInstance() just returns whatever is
 * current. Each row carries flags (remember, key_newword, key_bocab) and a key_time value that the
 * mark methods set, and the query methods filter and page on them. Each read and write method is
 * synchronized on the helper and closes the database it opened before returning.
 */
package com.brivadex.locker.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.brivadex.util.TimeChange;
import com.brivadex.word.bean.Word;
import com.brivadex.wordlocker.WordLockerApplication;
import com.zzwx.utils.Utility;

import java.util.ArrayList;

public class CikuDB extends SQLiteOpenHelper {
	/**
	 * Name of the list this helper was opened for; isCurrentCiku compares against it to decide
	 * whether getInstance must reopen.
	 */
	private String dbName = null;

	private CikuDB(Context context, String dbName) {
		// getDBPath yields an absolute path, so SQLiteOpenHelper opens that file rather than one
		// in the default databases folder.
		super(context, getDBPath(context, dbName), null, DB_VERSION);
		this.dbName = dbName;
	}

	private static CikuDB INSTANCE = null;
	int i = 0;

	/**
	 * Double-checked creation on the first call; a later call with another name closes the current
	 * helper under its own lock and replaces it, so a reference taken earlier points at a closed
	 * helper afterwards.
	 */
	public static CikuDB getInstance(String dbName) {
		if (INSTANCE == null) {
			synchronized (CikuDB.class) {
				if (INSTANCE == null) {
					INSTANCE = new CikuDB(WordLockerApplication.getInstance(), dbName);
				}
			}
		} else if (!INSTANCE.isCurrentCiku(dbName)) {
			synchronized (CikuDB.class) {
				if (INSTANCE != null) {
					synchronized (INSTANCE) {
						INSTANCE.close();
					}
					INSTANCE = new CikuDB(WordLockerApplication.getInstance(), dbName);
				}
			}
		}
		return INSTANCE;
	}

	/**
	 * Returns null until getInstance(String) has run once.
	 */
	public static CikuDB getInstance() {
		return INSTANCE;
	}

	private boolean isCurrentCiku(String dbName) {
		// A null name never matches, so after the first call getInstance(null) always replaces the
		// helper.
		return dbName != null && dbName.equals(this.dbName);
	}

	public static final String TABLE_WORD = "Word";

	public static final String KEY_ID = "_id";
	public static final String KEY_WORD = "word";
	public static final String KEY_PS = "ps";
	public static final String KEY_INTERPRETATION = "interpretation";
	public static final String KEY_REMEMBER = "remember";
	public static final String KEY_TRANSLAN = "trans_lan";
	public static final String KEY_NEWWORD = "key_newword";
	public static final String KEY_TIME = "key_time";
	public static final String KEY_VOCAB = "key_bocab";

	public static final String KEY_ORIGINLAN = "original_lan";

	private static final int DB_VERSION = 1;

	/**
	 * Flag columns default to 0; ps and interpretation are NOT NULL, so a row needs both values to
	 * be inserted.
	 */
	private static final String CREATE_WORD_TABLE = "CREATE TABLE IF NOT EXISTS Word"
			+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + "word VARCHAR(50) NOT NULL, "
			+ "ps VARCHAR(50) NOT NULL, " + "interpretation TEXT NOT NULL, "
			+ "remember INTEGER(2) DEFAULT '0', "
			+ "key_newword INTEGER(2) DEFAULT '0', "
			+ "key_time INTEGER(30) DEFAULT '0', "
			+ "key_bocab INTEGER(2) DEFAULT '0', " + "trans_lan TEXT, "
			+ "original_lan TEXT);";

	/**
	 * Example: name cet4 gives <data dir>/db/cet4.db.
	 */
	public static String getDBPath(Context context, String dbName) {
		return Utility.getApplicationDataDirectory(context) + "/db/" + dbName + ".db";
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// IF NOT EXISTS lets this run on a file that already holds the Word table.
		db.execSQL(CREATE_WORD_TABLE);
	}

	/**
	 * Empty: raising DB_VERSION would call this and leave the existing schema unchanged.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	synchronized void addNewWords(ArrayList<Word> lstWords) {

		// A null or empty list returns before the database is opened.
		if (lstWords == null || lstWords.size() < 1) {
			return;
		}
		SQLiteDatabase db = this.getWritableDatabase();
		for (Word word : lstWords) {
			// Rows without word text are skipped.
			if (TextUtils.isEmpty(word.getWord())) {
				continue;
			}
			ContentValues values = new ContentValues();
			values.put(KEY_WORD, word.getWord());
			// A null ps or interpretation leaves its NOT NULL column unset, so insert fails for
			// that row and returns -1 instead of throwing; the loop carries on.
			if (word.getPs() != null) {
				values.put(KEY_PS, word.getPs());
			}
			if (word.getInterpretation() != null) {
				values.put(KEY_INTERPRETATION, word.getInterpretation());
			}
			if (word.getEn() != null) {
				values.put(KEY_ORIGINLAN, word.getEn());
			}
			if (word.getCn() != null) {
				values.put(KEY_TRANSLAN, word.getCn());
			}
			values.put(KEY_REMEMBER, 0);
			db.insert(TABLE_WORD, null, values);
		}
		// Closing here means the next call reopens the file through getWritableDatabase.
		db.close();
	}

	public synchronized void markNewWord(Word word) {
		ContentValues values = new ContentValues();
		// Sets key_newword to 1, a flag that getNewWords and get_Mark_NewWords require.
		values.put(KEY_NEWWORD, 1);
		SQLiteDatabase db = this.getWritableDatabase();
		db.update(TABLE_WORD, values, KEY_ID + "=?", new String[] { word.getId()
				+ "" });
		db.close();
	}

	public synchronized void markNoNewWord(Word word) {
		// Clears key_newword on every row, since _id is never negative, not only on the given
		// word.
		String sql = "update Word set key_newword = 0 where _id >=0 ";
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL(sql);
		db.close();
	}

	// 设置不是今日单词了
	public synchronized void add_newVocab(Word word) {
		ContentValues values = new ContentValues();
		// Sets key_bocab to 1; getNewWords and get_Mark_NewWords only return rows where it is 0,
		// so this drops the word from both.
		values.put(KEY_VOCAB, 1);
		SQLiteDatabase db = this.getWritableDatabase();
		db.update(TABLE_WORD, values, KEY_ID + "=?", new String[] { word.getId()
				+ "" });
		db.close();
	}

	// 设置不是今日单词时间
	public synchronized void add_not_new_time(Word word) {
		ContentValues values = new ContentValues();
		// key_time 0 clears the time stamp that add_new_time writes.
		values.put(KEY_TIME, 0);
		SQLiteDatabase db = this.getWritableDatabase();
		db.update(TABLE_WORD, values, KEY_ID + "=?", new String[] { word.getId()
				+ "" });
		db.close();
	}

	// 设置是今日单词时间
	public synchronized void add_new_time(Word word) {
		ContentValues values = new ContentValues();
		// Stores the current value from TimeChange.obtainTime as the word's time stamp.
		values.put(KEY_TIME, TimeChange.getInstance().obtainTime());
		SQLiteDatabase db = this.getWritableDatabase();
		db.update(TABLE_WORD, values, KEY_ID + "=?", new String[] { word.getId()
				+ "" });
		db.close();
	}

	// 清除单词的 vocab 标记
	public synchronized void add_not_newVocab(Word word) {
		ContentValues values = new ContentValues();
		// Undoes add_newVocab for one word, so it passes the key_bocab=0 filter of the new-word
		// queries again.
		values.put(KEY_VOCAB, 0);
		SQLiteDatabase db = this.getWritableDatabase();
		db.update(TABLE_WORD, values, KEY_ID + "=?", new String[] { word.getId()
				+ "" });
		db.close();
	}

	public synchronized void add_all_not_newVocab() {
		ContentValues values = new ContentValues();
		values.put(KEY_VOCAB, 0);
		SQLiteDatabase db = this.getWritableDatabase();
		// _id>=0 matches every row, so this resets key_bocab across the whole table.
		db.update(TABLE_WORD, values, KEY_ID + ">=0", null);
		db.close();
	}

	/***
	 * 标记为已经记住的单词
	 * 
	 * @param word
	 */
	public synchronized void markAsRemember(Word word) {
		ContentValues values = new ContentValues();
		// remember 1 puts the word into getRememberWords and keeps it out of getNewWords.
		values.put(KEY_REMEMBER, 1);
		SQLiteDatabase db = this.getWritableDatabase();
		db.update(TABLE_WORD, values, KEY_ID + "=?", new String[] { word.getId()
				+ "" });
		db.close();
	}

	/***
	 * 取消单词的已记住标记
	 * 
	 * @param word
	 */
	public synchronized void dismarkAsRemember(Word word) {
		ContentValues values = new ContentValues();
		values.put(KEY_REMEMBER, 0);
		SQLiteDatabase db = this.getWritableDatabase();
		db.update(TABLE_WORD, values, KEY_ID + "=?", new String[] { word.getId()
				+ "" });
		db.close();
	}

	/***
	 * 标记所有的单词为未学习的
	 * 
	 * @param word
	 */
	public synchronized void alldismarkAsRemember(Word word) {
		ContentValues values = new ContentValues();
		values.put(KEY_REMEMBER, 0);
		SQLiteDatabase db = this.getWritableDatabase();
		// AUTOINCREMENT ids start at 1, so _id>0 covers every row.
		db.update(TABLE_WORD, values, KEY_ID + ">0", null);
		db.close();
	}

	/***
	 * 删除已记住的单词
	 */
	public synchronized void deletemarkAcRemember() {
		SQLiteDatabase db = this.getWritableDatabase();
		// The where clause is only the column name, so SQLite deletes every row whose remember
		// value is non-zero.
		db.delete(TABLE_WORD, KEY_REMEMBER, null);
		db.close();
	}

	/***
	 * 根据单词的id设置一个状态
	 * 
	 * @param word
	 */
	public synchronized void setWord(Word word) {
		ContentValues values = new ContentValues();
		// Stores the status enum's ordinal in remember; the queries treat 1 as remembered and 0 as
		// not, so reordering the enum changes what is stored and matched.
		values.put(KEY_REMEMBER, word.getStatus().ordinal());
		SQLiteDatabase db = this.getWritableDatabase();
		db.update(TABLE_WORD, values, KEY_ID + "=?", new String[] { word.getId()
				+ "" });
		db.close();
	}

	/***
	 * 取已经背过的单词
	 * 
	 * @param query
	 * @return
	 */
	// 最近记住的 的单词
	public synchronized ArrayList<Word> getRememberWords(CondQuery query) {
		ArrayList<Word> lstWords = new ArrayList<Word>();

		String where = "";
		// queryID 0 means the first page; otherwise only rows after the last one read are
		// returned.
		if (query.getQueryID() > 0) {
			where = "and _id>" + query.getQueryID();
		}
		String sql = "select * from Word where " + KEY_REMEMBER + "=1 " + where
				+ " order by _id ASC" + " limit " + query.pageCount;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(sql, null);
		while (c.moveToNext()) {
			Word word = new Word(c);
			lstWords.add(word);
			// Advances the paging position: if this page's last row has _id 42, the next call adds
			// and _id>42.
			query.queryID = c.getInt(c.getColumnIndex(KEY_ID));
		}
		c.close();
		db.close();

		return lstWords;
	}

	// 取最新的new words
	public synchronized ArrayList<Word> getNewWords(CondQuery query, String sort) {

		ArrayList<Word> lstWords = new ArrayList<Word>();
		String where = "";
		if (query.getQueryID() > 0) {
			where = "and _id>" + query.getQueryID();
		}
		// Sort labels pick the order: 正序 ascending, 逆序 or any other value descending, 乱序 no ORDER
		// BY, which leaves the order to SQLite.
		String desc = "  order  by _id desc  ";
		if (sort.equals("正序")) {
			desc = "  order  by _id asc  ";
		}
		if (sort.equals("乱序")) {
			desc = "   ";
		}
		if (sort.equals("逆序")) {
			desc = "  order  by _id desc  ";
		}
		String nowTime = TimeChange.getInstance().obtainTime() - 1 + "";
		// Returns words flagged new, not remembered and without key_bocab, at most pageCount per
		// call.
		String sql = "select * from Word where " + KEY_NEWWORD
				+ "=1 " + " " + " and " + KEY_REMEMBER + "=0 and " + KEY_VOCAB + "=0 " + "    " + where + desc +"  "
				+ " limit " + query.pageCount;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(sql, null);
		while (c.moveToNext()) {
			Word word = new Word(c);
			lstWords.add(word);
			// queryID ends as the _id of the last row returned, which under descending order is
			// the smallest one.
			query.queryID = c.getInt(c.getColumnIndex(KEY_ID));
		}
		c.close();
		db.close();

		return lstWords;
	}

	// 取最新的_Mark_new words
	public synchronized ArrayList<Word> get_Mark_NewWords(CondQuery query,
			String sort) {

		ArrayList<Word> lstWords = new ArrayList<Word>();
		String where = "";
		if (query.getQueryID() > 0) {
			where = "and _id>" + query.getQueryID();
		}
		String desc = "  order  by _id desc  ";
		if (sort.equals("正序")) {
			desc = "  order  by _id asc  ";
		}
		if (sort.equals("乱序")) {
			desc = "   ";
		}
		if (sort.equals("逆序")) {
			desc = "  order  by _id desc  ";
		}
		String nowTime = TimeChange.getInstance().obtainTime() - 1 + "";

		// Same filter, ordering and paging as getNewWords.
		String sql = "select * from Word where " + KEY_NEWWORD
				+ "=1  and  " + KEY_REMEMBER+ "=0 and "+KEY_VOCAB + "=0 " + "    " + where + desc +"  "
				 + " limit " + query.pageCount;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(sql, null);
		while (c.moveToNext()) {
			Word word = new Word(c);
			lstWords.add(word);
			query.queryID = c.getInt(c.getColumnIndex(KEY_ID));
		}
		c.close();
		db.close();

		return lstWords;
	}


	// 取最新的new words
	public synchronized ArrayList<Word> get_NewWords(CondQuery query, String sort) {

		ArrayList<Word> lstWords = new ArrayList<Word>();
		String where = "";
		// There is no other condition here, so this filter carries its own WHERE keyword.
		if (query.getQueryID() > 0) {
			where = "where _id>" + query.getQueryID();
		}
		String desc = "  order  by _id desc  ";
		if (sort.equals("正序")) {
			desc = "  order  by _id asc  ";
		}
		if (sort.equals("乱序")) {
			desc = "   ";
		}
		if (sort.equals("逆序")) {
			desc = "  order  by _id desc  ";
		}
		String nowTime = TimeChange.getInstance().obtainTime() - 1 + "";
		// Reads all words whatever their flags, paged by queryID and pageCount in the chosen
		// order.
		String sql = "select * from Word "
				+ "    " + where + desc +"  "
				+ " limit " + query.pageCount;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(sql, null);
		while (c.moveToNext()) {
			Word word = new Word(c);
			lstWords.add(word);
			query.queryID = c.getInt(c.getColumnIndex(KEY_ID));
		}
		c.close();
		db.close();

		return lstWords;
	}
	/***
	 * 按 _id 顺序读取 queryID 之后的 nLimit 个单词
	 * 
	 * @param queryID
	 * @param nLimit
	 * @return
	 */
	public synchronized ArrayList<Word> getRandomWords(int queryID, int nLimit) {

		ArrayList<Word> lstWords = new ArrayList<Word>();
		String where = "";
		if (queryID > 0) {
			where = " where _id>" + queryID;
		}
		// Rows come in ascending _id order after queryID; nothing records the position, so the
		// caller passes the next queryID itself.
		String sql = "select * from Word" + where + " order by _id ASC"
				+ " limit " + nLimit;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(sql, null);
		while (c.moveToNext()) {
			Word word = new Word(c);
			lstWords.add(word);
		}
		c.close();
		db.close();

		return lstWords;
	}

	/***
	 * 传进来id输出所有的word
	 * 
	 * @param ids
	 * @return
	 */
	public synchronized ArrayList<Word> getWords(String[] ids) {

		ArrayList<Word> lstWords = new ArrayList<Word>();

		StringBuilder where = new StringBuilder();

		ArrayList<String> args = new ArrayList<String>();
		// Builds one _id=? per non-null id: {"3", null, "7"} gives _id=? or _id=? with args 3 and
		// 7. ids must not be null.
		for (int i = 0; i < ids.length; i++) {
			if (ids[i] == null) {
				continue;
			}
			if (where.length() > 0) {
				where.append(" or ");
			}
			where.append("_id=?");
			args.add(ids[i]);
		}
		// All ids null or none given: returns the empty list without opening the database.
		if (where.length() <= 0) {
			return lstWords;
		}
		String sql = "select * from Word where " + where.toString();
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(sql, args.toArray(new String[args.size()]));
		// Rows follow SQLite's order, not the order of ids, and unknown ids add nothing.
		while (c.moveToNext()) {
			Word word = new Word(c);
			lstWords.add(word);
		}
		c.close();
		db.close();
		return lstWords;
	}

	/***
	 * 分页取所有单词
	 * 
	 * @param nLimit
	 * @param nOffset
	 * @param sort
	 * @return
	 */
	public synchronized ArrayList<Word> getMyWords(int nLimit,
			int nOffset, String sort) {
		// Same sort labels as getNewWords.
		String desc = "  order  by _id desc  ";
		if (sort.equals("正序")) {
			desc = "  order  by _id asc  ";
		}
		if (sort.equals("乱序")) {
			desc = "   ";
		}
		if (sort.equals("逆序")) {
			desc = "  order  by _id desc ";
		}

		ArrayList<Word> lstWords = new ArrayList<Word>();
		// Offset paging: nLimit 20 with nOffset 40 returns the 41st to 60th rows in the chosen
		// order.
		String sql = "select * from Word" + "   " + desc + "  limit "
				+ nLimit + "  offset  " + nOffset;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(sql, null);
		System.out.println("进来取了" + sql);
		while (c.moveToNext()) {
			Word word = new Word(c);
			lstWords.add(word);
		}
		c.close();
		db.close();

		return lstWords;
	}

	/**
	 * Paging state passed to the query methods, which use pageCount as the LIMIT and overwrite
	 * queryID with the last _id they read, so one object is reused page after page.
	 */
	public static class CondQuery {
		private int queryID = 0;
		private int pageCount = 10;

		public CondQuery(int queryID, int pageCount) {
			this.queryID = queryID;
			this.pageCount = pageCount;
		}

		public int getQueryID() {
			return queryID;
		}

		public void setQueryID(int queryID) {
			this.queryID = queryID;
		}

		public int getPageCount() {
			return pageCount;
		}

		public void setPageCount(int pageCount) {
			this.pageCount = pageCount;
		}
	}

	// 初始DB Build类
	static class DBuilder {
		/**
		 * Separate from CikuDB.INSTANCE, so it may hold a second helper on the same file or
		 * another one.
		 */
		private static CikuDB INSTANCE = null;

		/**
		 * Same swap-on-name-change logic as CikuDB.getInstance.
		 */
		static CikuDB getInstance(String dbName) {
			if (INSTANCE == null) {
				synchronized (CikuDB.class) {
					if (INSTANCE == null) {
						INSTANCE = new CikuDB(
								WordLockerApplication.getInstance(), dbName);
					}
				}
			} else if (!INSTANCE.isCurrentCiku(dbName)) {
				synchronized (CikuDB.class) {
					if (INSTANCE != null) {
						synchronized (INSTANCE) {
							INSTANCE.close();
						}
						INSTANCE = new CikuDB(
								WordLockerApplication.getInstance(), dbName);
					}
				}
			}
			return INSTANCE;
		}

		/**
		 * Must follow a getInstance call: with INSTANCE null the synchronized block throws
		 * NullPointerException.
		 */
		static void finish() {
			synchronized (INSTANCE) {
				INSTANCE.close();
			}
			INSTANCE = null;
		}
	}
}
