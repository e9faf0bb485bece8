/*
 * Application subclass that keeps a static reference to itself, plus an in-memory word list that
 * other components share through getInstance.
 */
package com.brivadex.wordlocker;

import android.app.Application;
import android.content.Context;

import com.brivadex.word.bean.Word;
import com.zzwx.utils.log;

import java.util.ArrayList;

public class WordLockerApplication extends Application {
	private static WordLockerApplication INSTANCE;
	private Context mContext;
	public static String[] wordbank_title = new String[] {"词库"};

	@Override
	public void onCreate() {
		super.onCreate();
		INSTANCE = this;
		mContext = this;
		log.i("application");
	}

	/**
	 * Held only in memory, so it is lost when the process ends.
	 */
	ArrayList<Word> mywordall;

	public ArrayList<Word> getMywordall() {
		return mywordall;
	}

	public void setMywordall(ArrayList<Word> mywordall) {
		this.mywordall = mywordall;
	}

	public static WordLockerApplication getInstance() {
		// Null until onCreate has run for the process.
		return INSTANCE;
	}
}
