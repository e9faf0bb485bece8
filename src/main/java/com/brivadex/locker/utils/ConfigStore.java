/*
 * Keeps the word locker's settings and study progress in several private SharedPreferences files,
 * each read or written through a get/set pair that opens the file on every call and saves with a
 * synchronous commit. Lists of words, days and word banks are stored as Gson JSON, and review
 * queues are stored as comma-joined word ID strings. The daily review list grows from the selected
 * word bank through addReviewWord, and addLockerScreenReviewWords copies unmastered IDs from it
 * into the lock screen queue, whose read position readLockerScreenReviewWords advances. All state
 * lives in the preference files, so any instance built on the same context sees the same data.
 */
package com.brivadex.locker.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivadex.util.Constant;
import com.brivadex.word.bean.Ciku;
import com.brivadex.word.bean.Days;
import com.brivadex.word.bean.Word;
import com.brivadex.word.bean.WordStatus;
import com.brivadex.wordlocker.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zzwx.utils.log;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ConfigStore {

	/**
	 * File name used only by unlockScreen's running unlock counter, which is kept apart from the
	 * per-day counts in the Days list.
	 */
	private static final String XML_USER_PREF = "user_pref";
	// 判断从lockerscreenword表中查询单词
	public static String LOCK_WORD = "lock_word";
	public static String LOCK_WORD_ID = "lock_word_id";
	// 设置锁屏提醒
	public static String REVIEWHINT = "reviewhint";
	public static String REVIEWHINT_TIME = "reviewhint_time";

	// 用于重新检索和避免重复检索数据库
	public static String COUNT_DB_WORD = "count_db_word";
	public static String COUNT_DB_WORD_ID = "count_db_word_id";

	/**
	 * Created lazily by getInstance; its context is the one passed on the first call.
	 */
	private static ConfigStore INSTANCE;
	private Context context;

	private static final String dayUnlockCount = "day_unlock_count";

	/**
	 * Reads the stored count (0 when absent) and writes it back plus one, so each call adds one
	 * unlock.
	 */
	public void unlockScreen() {
		SharedPreferences sp = context.getSharedPreferences(XML_USER_PREF,
				Context.MODE_PRIVATE);
		int time = sp.getInt(dayUnlockCount, 0);
		sp.edit().putInt(dayUnlockCount, time + 1).commit();
	}

	public void setLearnningTodayIndex(int index) {
	}

	// 查询锁屏单词库
	public void setLock_Word(int count) {
		// The lock word index lives in its own file named LOCK_WORD under key LOCK_WORD_ID, and
		// the getter defaults to 0.
		SharedPreferences sp = context.getSharedPreferences(LOCK_WORD,
				Context.MODE_PRIVATE);
		sp.edit().putInt(LOCK_WORD_ID, count).commit();
	}

	public int getLock_Word() {
		SharedPreferences sp = context.getSharedPreferences(LOCK_WORD,
				Context.MODE_PRIVATE);
		return sp.getInt(LOCK_WORD_ID, 0);
	}

	// 重新检索
	public void setCount_Db_Word(int count) {
		SharedPreferences sp = context.getSharedPreferences(COUNT_DB_WORD,
				Context.MODE_PRIVATE);
		sp.edit().putInt(COUNT_DB_WORD_ID, count).commit();
	}

	public int getCount_Db_Word() {
		SharedPreferences sp = context.getSharedPreferences(COUNT_DB_WORD,
				Context.MODE_PRIVATE);
		return sp.getInt(COUNT_DB_WORD_ID, 0);
	}

	// 锁屏提醒
	public void setReviewHint(String time) {
		SharedPreferences sp = context.getSharedPreferences(REVIEWHINT,
				Context.MODE_PRIVATE);
		sp.edit().putString(REVIEWHINT_TIME, time).commit();
	}

	public String getReviewHint() {
		SharedPreferences sp = context.getSharedPreferences(REVIEWHINT,
				Context.MODE_PRIVATE);
		// Until a time is set, the reminder time reads as "0:0".
		return sp.getString(REVIEWHINT_TIME, "0:0");
	}

	// 每天不重复
	public void setIsEverydayHint(boolean isEveryday) {
		SharedPreferences sp = context.getSharedPreferences(REVIEWHINT,
				Context.MODE_PRIVATE);
		sp.edit().putBoolean(Constant.REVIEWHINT_ISEVERYDAY, isEveryday)
				.commit();
	}

	public boolean getIsEverydayHint() {
		SharedPreferences sp = context.getSharedPreferences(REVIEWHINT,
				Context.MODE_PRIVATE);
		// Shares the reminder file with the time; an unset flag reads as true.
		return sp.getBoolean(Constant.REVIEWHINT_ISEVERYDAY, true);
	}

	// 设置每天学习单词数
	public void setNewWordNumber(int number) {

		SharedPreferences sp = context.getSharedPreferences(
				Constant.STUDYPLAN, Context.MODE_PRIVATE);
		// Stores a position in the newwordnumber_int resource array, not the word count itself.
		sp.edit().putInt(Constant.NEWWORDNUMBER, number).commit();

	}

	public int getNewWordNumber() {
		SharedPreferences sp = context.getSharedPreferences(
				Constant.STUDYPLAN, Context.MODE_PRIVATE);
		int[] numbers = context.getResources().getIntArray(
				R.array.newwordnumber_int);
		// Turns the stored position into a count: with a stored 2 the result is numbers[2]; with
		// nothing stored it is numbers[0]. A position outside the array throws.
		return numbers[sp.getInt(Constant.NEWWORDNUMBER, 0)];

	}

	public int getNewWordNumberPosition() {
		SharedPreferences sp = context.getSharedPreferences(
				Constant.STUDYPLAN, Context.MODE_PRIVATE);
		return sp.getInt(Constant.NEWWORDNUMBER, 0);
	}

	// 选择词库
	public void selectWordBank(int i, int j) {
		// Both indexes go through one editor and one commit, so the pair is saved together.
		SharedPreferences sp = context.getSharedPreferences(
				Constant.STUDYPLAN, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt(Constant.WORDBANK_I, i);
		editor.putInt(Constant.WORDBANK_J, j);
		editor.commit();
	}

	public int getSelectWordBank_I() {
		SharedPreferences sp = context.getSharedPreferences(
				Constant.STUDYPLAN, Context.MODE_PRIVATE);
		// -1 means no bank has been chosen.
		return sp.getInt(Constant.WORDBANK_I, -1);
	}

	public int getSelectWordBank_j() {
		SharedPreferences sp = context.getSharedPreferences(
				Constant.STUDYPLAN, Context.MODE_PRIVATE);
		return sp.getInt(Constant.WORDBANK_J, -1);
	}

	public Ciku getSelectWordBankObject() {
		int i = getSelectWordBank_I();
		int j = getSelectWordBank_j();
		// Returns null unless both indexes are set; otherwise both must be valid positions in the
		// list saved by addWordbankList, first the group and then the bank within it.
		if (i != -1 && j != -1) {

			return getWordbankList().get(i).get(j);
		} else {
			return null;
		}
	}
	// 设置单词的添加顺序
	public void setSort(String sort) {
		SharedPreferences sp = context.getSharedPreferences(
				Constant.STUDYPLAN, Context.MODE_PRIVATE);
		sp.edit().putString(Constant.SORT, sort).commit();
	}

	public String getSort() {
		SharedPreferences sp = context.getSharedPreferences(
				Constant.STUDYPLAN, Context.MODE_PRIVATE);
		// An unset order falls back to the positive_sequence string resource.
		return sp.getString(Constant.SORT, context.getResources().getString(R.string.positive_sequence));
	}

	public void setUnlockMethod(int position) {
		SharedPreferences sp = context.getSharedPreferences(
				Constant.UNLOCKMETHOD, Context.MODE_PRIVATE);
		sp.edit().putInt(Constant.UNLOCK_METHOD_POSITION, position).commit();
	}

	public int getUnlockMethod() {
		SharedPreferences sp = context.getSharedPreferences(
				Constant.UNLOCKMETHOD, Context.MODE_PRIVATE);
		return sp.getInt(Constant.UNLOCK_METHOD_POSITION, 0);
	}

	public void setExampleShow(int position) {
		SharedPreferences sp = context.getSharedPreferences(Constant.EXAMPLE,
				Context.MODE_PRIVATE);
		sp.edit().putInt(Constant.EXAMPLE_POSITION, position).commit();
	}

	public int getExampleShow() {
		SharedPreferences sp = context.getSharedPreferences(Constant.EXAMPLE,
				Context.MODE_PRIVATE);
		return sp.getInt(Constant.EXAMPLE_POSITION, 0);
	}

	public void setStudyPlan(int position) {
		SharedPreferences sp = context.getSharedPreferences(
				Constant.INITDATA_UPDATE, Context.MODE_PRIVATE);
		// Clearing first removes every other key in this file before the new position is written.
		sp.edit().clear().commit();
		sp.edit().putInt(Constant.INITDATA_POSITION_UPDATE, position).commit();
	}

	public int getStudyPlan() {
		SharedPreferences sp = context.getSharedPreferences(
				Constant.INITDATA_UPDATE, Context.MODE_PRIVATE);
		return sp.getInt(Constant.INITDATA_POSITION_UPDATE, 0);
	}

	// 关于日常复习的词库
	public String[] getReviewWordID() {
		SharedPreferences sp = context.getSharedPreferences(
				Constant.REVISE_WORD, Context.MODE_PRIVATE);

		// Returns an empty array when no IDs have been stored, so callers can loop without a null
		// check.
		String s = sp.getString(Constant.REVISE_WORD_ID, null);
		if (s == null) {
			return new String[0];
		} else
			return sp.getString(Constant.REVISE_WORD_ID, null).split(",");
	}

	// 设置日常复习增加的单词数目
	public void addReviewWord(int addNumber) {
		// 获取日常复习已有单词,只是id
		log.i("你有运行吗");
		// The existing IDs are read before anything is appended so they can be rejoined ahead of
		// the new ones.
		String[] reviseWordID = getReviewWordID();
		// 当前日常复习学习到了多少单词
		SharedPreferences sp = context.getSharedPreferences(
				Constant.REVISE_WORD, Context.MODE_PRIVATE);
		Ciku currentCiku = getSelectWordBankObject();

		if (currentCiku != null) {
			// The bank's name is the key of its progress counter, so each bank keeps its own
			// offset into its database.
			int currentid = sp.getInt(currentCiku.getName(), 0);
			log.i("currentciku" + currentCiku.getName());
			CikuDB cikuDB = CikuDB.getInstance(currentCiku.getDBName());
			log.i("id" + (currentid + 1) + "," + addNumber);
			ArrayList<Word> words = cikuDB.getRandomWords(
					currentid, addNumber);
			// The fetched Word objects also go into the JSON current review list, keeping it in
			// step with the ID string.
			addCurrentReviewWord(words);
			SharedPreferences.Editor editor = sp.edit();
			StringBuffer stringBuffer = new StringBuffer();
			if (reviseWordID.length != 0) {
				for (int i = 0; i < reviseWordID.length; i++) {
					if (i == 0) {
						stringBuffer.append(reviseWordID[i]);
					} else {
						stringBuffer.append(",").append(reviseWordID[i]);
					}
				}
			}
			// A comma goes between the old and new parts only when a non-empty list was already
			// stored; with stored "3,7" and new IDs 9 and 10 the saved string is "3,7,9,10".
			String s = sp.getString(Constant.REVISE_WORD_ID, null);
			if (s != null) {
				if (s.length() > 0) {
					stringBuffer.append(",");
				}
			}
			log.i("wordsize" + words.size());
			for (int j = 0; j < words.size(); j++) {
				if (j == 0) {
					stringBuffer.append(words.get(j).getId().toString());
				} else {
					stringBuffer.append(",").append(words.get(j).getId().toString());
				}

			}
			log.i("buffer" + stringBuffer.toString());
			editor.putString(Constant.REVISE_WORD_ID, stringBuffer.toString())
					.commit();
			// The counter advances by the requested addNumber, not by how many words came back.
			editor.putInt(currentCiku.getName(), currentid + addNumber).commit();
		}

	}

	/**
	 * Clears the review ID list, every per-bank progress counter kept in the same file, and the
	 * JSON current review list.
	 */
	public void clearReviewWord() {
		SharedPreferences sp1 = context.getSharedPreferences(
				Constant.CURRENT_REVISE_WORD, Context.MODE_PRIVATE);
		SharedPreferences sp = context.getSharedPreferences(
				Constant.REVISE_WORD, Context.MODE_PRIVATE);
		sp.edit().clear().commit();
		sp1.edit().clear().commit();
	}

	// 获取当前选择到了多少个单词
	public ArrayList<Word> getCurrentReviewWord() {
		SharedPreferences sp = context.getSharedPreferences(
				Constant.CURRENT_REVISE_WORD, Context.MODE_PRIVATE);
		String jsonwords = sp.getString(Constant.CURRENT_REVISE_WORD, null);
		Gson gson = new Gson();
		Type type = new TypeToken<ArrayList<Word>>() {
		}.getType();
		ArrayList<Word> words = gson.fromJson(jsonwords, type);
		// When nothing usable is stored, the review words come from LockerDataUtil instead.
		if (words == null || words.size() == 0) {
			words = LockerDataUtil.getInstance(context).getReviewWord();
		}
		return words;
	}

	public void deleteRemaber() {
		// Does nothing when CikuDB.getInstance() returns null.
		CikuDB cikuDB = CikuDB.getInstance();
		if (cikuDB != null) {
			cikuDB.deletemarkAcRemember();
		}
	}

	public void setCurrentReviewWord(ArrayList<Word> words) {

		Gson gson = new Gson();
		Type type = new TypeToken<ArrayList<Word>>() {
		}.getType();
		// The TypeToken keeps the generic element type so getCurrentReviewWord can read the JSON
		// back as Word objects.
		String jsonwords = gson.toJson(words, type);
		SharedPreferences sp = context.getSharedPreferences(
				Constant.CURRENT_REVISE_WORD, Context.MODE_PRIVATE);
		sp.edit().putString(Constant.CURRENT_REVISE_WORD, jsonwords).commit();
	}

	// 增加单词在currentwords
	public void addCurrentReviewWord(ArrayList<Word> words) {
		// Read, append and write back; if the stored list was empty, the fallback words from
		// getCurrentReviewWord are saved along with the new ones.
		ArrayList<Word> currentRevieWords = getCurrentReviewWord();
		currentRevieWords.addAll(words);
		setCurrentReviewWord(currentRevieWords);

	}

	// 获取锁屏需要显示的单词
	public String[] getLockerScreenReviewWords() {
		// 读锁屏复习情况
		SharedPreferences sp = context.getSharedPreferences(
				Constant.LOCKERSCREEN_REVISE_WORD, Context.MODE_PRIVATE);
		// Returns null, not an empty array, when no lock screen queue exists yet.
		String words = sp.getString(Constant.LOCKERSCREEN_REVISE_WORD_ID, null);
		if (words != null)
			return words.split(",");
		else
			return null;

	}

	// 目前阅读到哪一位置
	public void readLockerScreenReviewWords(int locknumber, int count) {
		SharedPreferences sp = context.getSharedPreferences(
				Constant.READLOCKERSCREEN_REVISE_WORD, Context.MODE_PRIVATE);
		// Adds locknumber to the stored read position and caps it at count: stored 5, locknumber 3
		// and count 6 give 8, which is cut to 6.
		int size = sp.getInt(Constant.READLOCKERSCREEN_REVISE_WORD_ID, 0);
		if (size >= 0)
			size += locknumber;
		if (size >= count)
			size = count;
		sp.edit().putInt(Constant.READLOCKERSCREEN_REVISE_WORD_ID, size)
				.commit();
	}

	public void clearLockerScreenReviewWords() {
		SharedPreferences sp = context.getSharedPreferences(
				Constant.READLOCKERSCREEN_REVISE_WORD, Context.MODE_PRIVATE);
		sp.edit().clear().commit();
	}

	// 检测当前阅读到哪个了
	public int getReadReviewWordnumber() {
		SharedPreferences sp = context.getSharedPreferences(
				Constant.READLOCKERSCREEN_REVISE_WORD, Context.MODE_PRIVATE);
		return sp.getInt(Constant.READLOCKERSCREEN_REVISE_WORD_ID, 0);

	}

	// 从日常复习单词中复制未掌握的单词到LOCKERSCREEN_REVISE_WORD_ID
	public void addLockerScreenReviewWords(int addNumber) {
		// 翻看当前所有单词
		String[] revise_words = getReviewWordID();
		log.i("words=" + revise_words.length);
		// 获取目前lockscreenword已经显示到哪个位置了
		SharedPreferences sp = context.getSharedPreferences(
				Constant.LOCKERSCREEN_REVISE_WORD, Context.MODE_PRIVATE);
		// Offset into the review ID list where the previous call stopped.
		int position = sp.getInt(
				Constant.LOCKERSCREEN_REVISE_IN_REVISE_WORD_POSITION, 0);
		log.i("position=" + position);

		String words = sp.getString(Constant.LOCKERSCREEN_REVISE_WORD_ID, null);
		StringBuffer stringBuffer = new StringBuffer();
		// With position 0, addNumber 2 and review IDs a, b, c where b is mastered: a is added, b
		// raises addNumber to 3, c is added, the queue becomes "a,c" and the saved position
		// becomes 3.
		if (words == null) {// 第一次加载
			for (int i = position; i < revise_words.length
					&& i < position + addNumber; i++) {
				log.i("addlockid=" + revise_words[i]);
				if (isMastered(revise_words[i])) {
					addNumber++;
				} else
					stringBuffer.append(stringBuffer.length() > 0 ? "," : "").append(revise_words[i]);
			}

		} else {// 取出之前加载过的单词
			// Earlier IDs are kept and each new one gets a leading comma.
			stringBuffer.append(words);
			for (int i = position; i < revise_words.length
					&& i < position + addNumber; i++) {
				if (isMastered(revise_words[i])) {
					addNumber++;
				} else
					stringBuffer.append("," + revise_words[i]);
			}

		}
		log.i("lockwords" + stringBuffer.toString());
		sp.edit().putString(Constant.LOCKERSCREEN_REVISE_WORD_ID,
				stringBuffer.toString()).commit();
		// The saved position is the start plus the widened count, which can pass the review list's
		// length when the list runs out before the window does.
		sp.edit()
				.putInt(Constant.LOCKERSCREEN_REVISE_IN_REVISE_WORD_POSITION,
						position + addNumber).commit();

	}

	public boolean isMastered(String id) {
		// False when CikuDB has no instance or the ID matches no word; true when any returned word
		// has status MASTER.
		boolean isMastered = false;
		CikuDB cikuDB = CikuDB.getInstance();
		if (cikuDB != null) {
			ArrayList<Word> words = cikuDB.getWords(new String[] { id });
			for (int i = 0; i < words.size(); i++) {
				if (words.get(i).getStatus().equals(WordStatus.MASTER))
					isMastered = true;

			}
		}
		return isMastered;
	}

	// 关于统计
	public void addUnlockNumber() {
		// Increments the newest day's count in place and rewrites the whole JSON list; addDays
		// must have stored at least one entry first.
		ArrayList<Days> days = getDays();
		Days days2 = days.get(days.size() - 1);
		days2.setUnlockNumbers(days2.getUnlockNumbers() + 1);
		SharedPreferences sp = context.getSharedPreferences(Constant.DAYS,
				Context.MODE_PRIVATE);
		Gson gson = new Gson();
		Type tp = new TypeToken<ArrayList<Days>>() {
		}.getType();
		String daysjson = gson.toJson(days, tp);
		sp.edit().putString(Constant.USER_DAYS, daysjson).commit();
	}

	public int getUnlockNumber() {
		ArrayList<Days> days = getDays();
		Days days2 = days.get(days.size() - 1);
		return days2.getUnlockNumbers();
	}

	public void addDays(Days days) {
		SharedPreferences sp = context.getSharedPreferences(Constant.DAYS,
				Context.MODE_PRIVATE);
		// Starts a new list when nothing is stored yet, then appends the given day as the newest
		// entry.
		String daysjson = sp.getString(Constant.USER_DAYS, null);
		Gson gson = new Gson();
		Type tp = new TypeToken<ArrayList<Days>>() {
		}.getType();

		ArrayList<Days> frontDays = gson.fromJson(daysjson, tp);

		if (frontDays == null)
			frontDays = new ArrayList<Days>();
		frontDays.add(days);
		daysjson = gson.toJson(frontDays, tp);
		sp.edit().putString(Constant.USER_DAYS, daysjson).commit();
	}

	public void clearDays() {
		SharedPreferences sp = context.getSharedPreferences(Constant.DAYS,
				Context.MODE_PRIVATE);
		// Clearing the file removes the whole stored Days list.
		sp.edit().clear().commit();
	}

	public ArrayList<Days> getDays() {
		SharedPreferences sp = context.getSharedPreferences(Constant.DAYS,
				Context.MODE_PRIVATE);
		String daysjson = sp.getString(Constant.USER_DAYS, null);
		Gson gson = new Gson();
		Type tp = new TypeToken<ArrayList<Days>>() {
		}.getType();
		// Returns null when no days have been stored, and callers that index the list need at
		// least one entry.
		ArrayList<Days> frontDays = gson.fromJson(daysjson, tp);
		return frontDays;
	}

	public void updateDays(Days days) {
		ArrayList<Days> frontDays = getDays();
		// Replaces the newest entry, which is the one addUnlockNumber and getUnlockNumber work on.
		frontDays.remove(frontDays.size() - 1);
		frontDays.add(days);
		SharedPreferences sp = context.getSharedPreferences(Constant.DAYS,
				Context.MODE_PRIVATE);
		Gson gson = new Gson();
		Type tp = new TypeToken<ArrayList<Days>>() {
		}.getType();
		String jsonString = gson.toJson(frontDays, tp);

		sp.edit().putString(Constant.USER_DAYS, jsonString).commit();
	}

	public void addWordbankList(ArrayList<ArrayList<Ciku>> list) {
		SharedPreferences sp = context.getSharedPreferences(
				Constant.WORD_BANK_LIST, Context.MODE_PRIVATE);
		Gson gson = new Gson();
		Type type = new TypeToken<ArrayList<ArrayList<Ciku>>>() {
		}.getType();
		// The nested list is saved as one JSON string and read back with the same type by
		// getWordbankList.
		String jsonString = gson.toJson(list, type);
		sp.edit().putString(Constant.WORD_BANK_LIST, jsonString).commit();
	}

	public ArrayList<ArrayList<Ciku>> getWordbankList() {
		// With nothing stored the result is an empty list, never null.
		ArrayList<ArrayList<Ciku>> list = new ArrayList<ArrayList<Ciku>>();
		SharedPreferences sp = context.getSharedPreferences(
				Constant.WORD_BANK_LIST, Context.MODE_PRIVATE);
		String jsonString = sp.getString(Constant.WORD_BANK_LIST, null);
		Gson gson = new Gson();
		Type type = new TypeToken<ArrayList<ArrayList<Ciku>>>() {
		}.getType();
		if (jsonString != null) {

			list = gson.fromJson(jsonString, type);
		}
		return list;
	}

	public void updateChina(boolean isShow) {
		SharedPreferences sp = context.getSharedPreferences(Constant.CHINA,
				Context.MODE_PRIVATE);
		sp.edit().putBoolean(Constant.CHINA, isShow).commit();
	}
	
	public void setModeState(int i) {
		SharedPreferences sp = context.getSharedPreferences(Constant.MODESTATE,
				Context.MODE_PRIVATE);
		// Like setStudyPlan, this clears the whole file before saving the new state.
		sp.edit().clear().commit();
		sp.edit().putInt(Constant.MODESTATE, i).commit();
	}
	
	public int getModeState() {
		SharedPreferences sp = context.getSharedPreferences(Constant.MODESTATE,
				Context.MODE_PRIVATE);
		return sp.getInt(Constant.MODESTATE, 0);
	
	}
	public boolean getChina() {
		SharedPreferences sp = context.getSharedPreferences(Constant.CHINA,
				Context.MODE_PRIVATE);
		// The Chinese meaning display flag defaults to true when it has never been set.
		return sp.getBoolean(Constant.CHINA, true);
	}

	public ConfigStore(Context context) {
		this.context = context;
	}

	private ConfigStore() {// 私有构造函数
	}

	/**
	 * Double-checked locking: the outer test skips the lock once the instance exists, and the
	 * inner test stops two threads that both passed the outer test from each creating an instance;
	 * the context given on later calls is ignored.
	 */
	public static ConfigStore getInstance(Context applicationContext) {
		// 对象实例化时与否判断（不使用同步代码块）
		if (INSTANCE == null) {
			synchronized (ConfigStore.class) {// 锁定代码块
				// 必须在次进入判断，否则会有安全隐患的
				if (INSTANCE == null) {
					INSTANCE = new ConfigStore(applicationContext);
				}
			}
		}

		return INSTANCE;
	}

}
