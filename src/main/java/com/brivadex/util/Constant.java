/*
 * Gathers shared string names and small integer codes as static fields: names grouped under a note
 * calling them SharedPreferences constants, request codes, intent extra names, a word-bank list
 * file name and map identifiers. Nothing here reads or writes storage. The fields only hold the
 * strings and numbers that other code passes around, so each string value, not the field name, is
 * what gets matched.
 */
package com.brivadex.util;

/**
 * Several string values differ from their field names, such as "matered_word_id" for
 * MASTERED_WORD_ID and "urse_days" for USER_DAYS. Data saved under one of these strings is found
 * again only by the same exact string, so changing a value no longer reaches what was stored
 * before.
 */
public class Constant {
	/**
	 * SharedPreferences常量
	 */
	/**
	 * 计划背诵单词数
	 */
	public static  String STUDYPLAN="studyplan";
	/**
	 * 用来记住默认选中了哪一个单词本(i)
	 */
	public static  String WORDBANK_I="wordbank_i";
	/**
	 * 用来记住默认选中了哪一个单词本(j)
	 */
	public static  String WORDBANK_J="wordbank_j";
	/**
	 * 用来记住默认选中的是哪一种单词排序
	 */
	public static  String SORT="sort";
	
	/**
	 * 用来记录当前学习的新词个数
	 */
	public static  String NEWWORDNUMBER="newwordnumber";
	/**
	 * 用来记录以后学习各个单词书，计划背的单词数
	 */
	public static  String BC_STUDYPLAN="bc_studyplan";
	
	/**
	 * 取消学习计划后，对应position==0,重新开始学习时为true，即让开始学习时从头学习
	 */
	public static  String STUDYPLANCHANGE="studyplanchange";
	
	/**
	 * 选择修改学习方案时，重新进行进度记录
	 */
	public static  String RESET_STUDY_PROGRESS="reset_study_progress";
	
	/**
	 * 记录选中的UnLockerMethodActivity的position值，用于用户正确选中或重启软件时，显示之前选中的结果
	 */
	public static  String UNLOCKMETHOD="unlock_method";
	/**
	 * 用来记录UnLockMethodActivity的选中解锁方式对应的position
	 */
	public static  String UNLOCK_METHOD_POSITION="unlock_method_position";
	
	/**
	 * 记录每张锁屏时所选中的例句的position值，用于用户重启软件时，显示之前选中的结果
	 */
	public static  String EXAMPLE="example";
	
	/**
	 * 保存每张锁屏显示的所选中的例句中的每一个例句的相应的position值
	 */
	public static  String EXAMPLE_POSITION="example_position";
	
	/**
	 * 记录每张锁屏时所选中的词典的position值，用于用户重启软件时，显示之前选中的结果
	 */
	public static  String INITDATA="initdata";
	
	/**
	 * 保存每张锁屏显示的所选中的词典中的每一项的相应的position值
	 */
	public static  String INITDATA_POSITION="initdata_position";
	/**
	 * 词典更新时，先保存更新完的词典，再将每个position对应的词典保存
	 */
	public static  String INITDATA_UPDATE="initdata_update";
	/**
	 * Companion of INITDATA_UPDATE for the per-position entries, in the same way INITDATA_POSITION
	 * accompanies INITDATA.
	 */
	public static  String INITDATA_POSITION_UPDATE="initdata_position_update";
	
	/**
	 * 设置复习提示的时间点
	 */
	public static  String REVIEWHINT="reviewhint";
	/**
	 * 用来记录是否开启每天复习提示
	 */
	public static  String REVIEWHINT_ISEVERYDAY="reviewhint_iseveryday";
	
	/**
	 * 锁屏背单词是单词学习模式还是例句学习模式，即状态
	 */
	public static  String MODESTATE="modestate";
	
	/**
	 * requestCode的值
	 */
	public static  int ReviewHintActivity_requestCode =0;
	/**
	 * Holds 1, unlike ReviewHintActivity_requestCode's 0, so results returned under the two codes
	 * can be told apart; the same pair of values 0 and 1 also appears in REVISE_THE_WORDS_ACTIVITY
	 * and DICT_INT.
	 */
	public static  int SelectFromBackgroundBankActivity_requestCode =1;
	
	/**
	 * 单词本列表文件名
	 */
	public static  String WORD_BANK_LIST = "wordbanklist.txt";
	
	/**
	 * revise_word所对应的value, intent
	 */
	public static String REVISE_WORD = "revise_word";
	
	
	/**
	 * revise_word_ID所对应的value, intent
	 */
	public static String REVISE_WORD_ID = "revise_word_ID";
	/**
	 * ReviseTheWordsActivity 所对应的mmapg，用来判断是否处于这个状态的和MainActivity
	 */
	public static int REVISE_THE_WORDS_ACTIVITY = 0;
	/**
	 * DictActivity 所对应的map
	 */
	public static int DICT_INT = 1;
	
	/**
	 * CURRENT_REVISE_WORD 所对应的map
	 */
	public static String CURRENT_REVISE_WORD = "current_revise_word";
	
	/**
	 * The stored string begins with "readscreen" while the field name begins with
	 * READLOCKERSCREEN, so a search for one spelling misses the other.
	 */
	public static String READLOCKERSCREEN_REVISE_WORD="readscreen_revise_word";
	public static String READLOCKERSCREEN_REVISE_WORD_ID="readscreen_revise_word_id";	

	/**
	 * The _ID variant sits beside the state name in the same pairing used by the REVISE_WORD
	 * names.
	 */
	public static String READLOCKERSCREEN_STATE="readlockerscreen_state";	
	public static String READLOCKERSCREEN_STATE_ID="readlockerscreen_state_id";
	/**
	 * LockerScreenActivity 所对应的map
	 */
	public static String LOCKERSCREEN_REVISE_WORD = "lockerscreen_revise_word";
	
	/**
	 * LockerScreenActivity 所对应的map的ID
	 */
	public static String LOCKERSCREEN_REVISE_WORD_ID = "lockerscreen_revise_word_ID";
	
	/**
	 * LockerScreenActivity复习单词本时,获取的SharedPreferences键值对中的Key ,对应的Value为在复习单词本中的position
	 */
	public static String LOCKERSCREEN_REVISE_IN_REVISE_WORD_POSITION = "lockescreen_revise_in_revise_word_position";
	
	/**
	 * DetailInformationAboutUnLockTime所对应的Map
	 */
	public static String TIME_INFORMATION = "time_information";
	
	/**
	 * 用户保存具体某天的unlock时间信息,格式year-mouth-day-uptime
	 */
	public static String SAVE_TIME_INFORMATION_ = "save_time_information";
	
	/**
	 * MainActivity所对应的Map
	 */
	public static String MASTERED_WORD = "mastered_word";
	
	/**
	 * MainActivity所对应的Map
	 */
	public static String MASTERED_WORD_ID = "matered_word_id";
	
	
	/**
	 * 用来保存顶部TextView中显示的内容
	 */
	
	public static String DICT = "dict";
	
	/**
	 * 用来保存选中的选项的 position
	 */
	public static String DICT_ID = "dict_id";
	
	/**
	 * 解锁次数
	 */
	public static String UNLOCK_NUMBER = "unlock_number";
	
	/**
	 * UNLOCK_NUMBERS differs from UNLOCK_NUMBER only by a trailing s, in both name and value, so
	 * the two address separate entries.
	 */
	public static String UNLOCK_NUMBERS = "unlock_numbers";
	
	/**
	 * 保存已经注册了的天数
	 */
	public static String DAYS = "days";
	
	/**
	 * 保存用户注册的日期
	 */
	public static String USER_DAYS = "urse_days";
	
	
	public static String CHINA = "china";

}
