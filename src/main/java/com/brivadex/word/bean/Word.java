/*
 * Models one vocabulary entry, built either from a database cursor row or from word, translation
 * and phonetic strings. The cursor constructor reads named columns. setRemember changes the flag
 * locally and then writes it back through CikuDB.
 */
package com.brivadex.word.bean;

import android.database.Cursor;

import com.brivadex.locker.utils.CikuDB;

public class Word {
	private Integer _id;
	private String word;
	private String translate;
	private String ps;
	private Integer remember;
	private WordStatus status;
	private String en;
	private String cn;
	private Integer time;

	public Word(Cursor cursor) {
		// A null cursor leaves every field null.
		if (cursor != null) {
			_id = cursor.getInt(cursor.getColumnIndex("_id"));
			word = cursor.getString(cursor.getColumnIndex("word"));
			translate = cursor.getString(cursor.getColumnIndex("interpretation"));
			ps = cursor.getString(cursor.getColumnIndex("ps"));
			remember = cursor.getInt(cursor.getColumnIndex("remember"));
			// Status comes from the same remember column as the flag: 0 gives NONE, 1 MASTER, 2
			// WORDBOOK, and any other value NONE.
			status =
					WordStatus.valueOf(cursor.getInt(cursor.getColumnIndex("remember")));
			en = cursor.getString(cursor.getColumnIndex("original_lan"));
			cn = cursor.getString(cursor.getColumnIndex("trans_lan"));
			time = cursor.getInt(cursor.getColumnIndex("key_time"));
		}
	}

	/**
	 * Fields not passed here, including id and remember, stay null.
	 */
	public Word(String word, String translate, String ps) {
		this.word = word;
		this.translate = translate;
		this.ps = ps;
	}

	public Integer getId() {
		return _id;
	}

	public String getWord() {
		return word;
	}

	public String getPs() {
		return ps;
	}

	public void setRemember() {
		// The field is set before markAsRemember, so the object handed to CikuDB already carries
		// the new value.
		remember = 1;
		CikuDB.getInstance().markAsRemember(this);
	}

	public boolean isRemember() {
		return remember ==1;
	}

	public String getInterpretation() {
		return translate;
	}

	public String getEn() {
		return en;
	}

	public String getCn() {
		return cn;
	}

	public void setStatus(WordStatus status) {
		this.status = status;
	}

	public WordStatus getStatus() {
		return status;
	}

	public Integer getTime() {
		return time;
	}

	public void setTime(Integer time) {
		this.time = time;
	}
	
	


	@Override
	public String toString() {
		return "Word [_id=" + _id + ", word=" + word + ", translate=" + translate + ", ps=" + ps
				+ ", remember=" + remember + ", status=" + status + ", en=" + en + ",time="+ time +",cn="+ cn + "]";
	}

}
