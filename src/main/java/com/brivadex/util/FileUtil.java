/*
 * Builds file paths under the app's storage. One is the file in the application data directory
 * that caches the word-bank list. The other checks whether a bank's database file exists, using
 * the path CikuDB derives from the DB name.
 */
package com.brivadex.util;

import com.brivadex.locker.utils.CikuDB;
import com.brivadex.wordlocker.WordLockerApplication;
import com.zzwx.utils.Utility;

import java.io.File;

public class FileUtil {
	/** Where Connection caches the word-bank list. */
	public static String getCikuListFileName() {
		// Joins the data directory and the list's file name with a single slash, so the file sits
		// directly in that directory.
		return Utility.getApplicationDataDirectory(WordLockerApplication.getInstance()) + "/"
				+ Constant.WORD_BANK_LIST;
	}

	/** Whether the database of the bank with this DB name exists. */
	public static boolean fileIsExistData(String dbName) {
		// This checks only whether the file is present, so any file at that path counts, whatever
		// it holds.
		return new File(CikuDB.getDBPath(WordLockerApplication.getInstance(), dbName)).exists();
	}
}
