/*
 * Keeps the app's per-user word-study state and reaches the selected word bank's database. The
 * selected bank comes from ConfigStore and is used to open a CikuDB, which serves new, review,
 * mastered and "MyWord" lists. Counters and settings (unlock method, sort order, mode, study plan,
 * days) are read and written through ConfigStore. The dictionary list is stored separately as Gson
 * JSON in its own SharedPreferences file. Several methods call setCikuDB first so that the
 * database follows the latest bank selection.
 */
package com.brivadex.locker.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivadex.util.Constant;
import com.brivadex.util.TimeChange;
import com.brivadex.word.bean.Ciku;
import com.brivadex.word.bean.Days;
import com.brivadex.word.bean.Word;
import com.brivadex.wordlocker.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zzwx.utils.log;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Process-wide singleton; the instance keeps the Context from the first getInstance call.
 */
public class LockerDataUtil{
	private static LockerDataUtil instance;

	private Context mContext;
	/**
	 * Stays null while no word bank is selected, so every database path checks it before use.
	 */
	private CikuDB cikuDB;
	private ConfigStore configStore;
	private Ciku currentCiku;
	/**
	 * Resolves the selected bank once at creation; when none is selected, cikuDB is left null
	 * until setCikuDB or addMyRevieword succeeds.
	 */
	private LockerDataUtil(Context context) {
		mContext=context;
		configStore=new ConfigStore(context);
		currentCiku = configStore.getSelectWordBankObject();
		log.i("currentciku"+currentCiku);
		if(currentCiku !=null){
			cikuDB = CikuDB.getInstance(currentCiku.getDBName());
		}
	}
	/**
	 * Any later call returns the existing instance and ignores its context argument.
	 */
	public static LockerDataUtil getInstance(Context context){
		synchronized (LockerDataUtil.class){
			if(instance==null){
				synchronized (LockerDataUtil.class) {
					instance=new LockerDataUtil(context);
				}
			}
		}
		return instance;
	}
	/**
	 * Re-reads the selected bank and reopens its database; returns false and keeps the old cikuDB
	 * when nothing is selected.
	 */
	public boolean setCikuDB(){
		currentCiku = configStore.getSelectWordBankObject();
		boolean isValid = false;
		if(currentCiku !=null){
			cikuDB = CikuDB.getInstance(currentCiku.getDBName());
			isValid = true;
		}
		return isValid;
	}

	/**
	 * 今天复习单词个数
	 * 
	 * @return
	 */
	public int getReviewWordSize(){
		// Counts the review IDs that ConfigStore has stored for today.
		String[] wordsID=configStore.getReviewWordID();
		 return wordsID.length;
	}
	
	/**
	 * 设置词库锁屏单词
	 */
	public void  setLock_Word(int count){
		configStore.setLock_Word(count);
		
	}
	
	/**
	 * 读取词库锁屏单词个数
	 * 
	 * @return
	 */
	public int getLock_Word(){
		return configStore.getLock_Word();
	
	}
	
	/**
	 * 设置已从数据库取出的单词个数
	 */
	public void  setCount_Db_Word(int count){
	
		configStore.setCount_Db_Word(count);
	}
	
	
	/**
	 * 读取已从数据库取出的单词个数
	 * 
	 * @return
	 */
	public  int getCount_Db_Word(){
		
		return configStore.getCount_Db_Word();
	}
	
	/**
	 * Copies the first lenght words in order; lenght must not exceed wordall.size() or get throws.
	 */
	public ArrayList<Word> changelen(ArrayList<Word> wordall, int lenght){
		ArrayList<Word> mywordall=new ArrayList<Word>() ;
		for(int i=0;i<lenght;i++){
			mywordall.add(wordall.get(i));
		}
		
		return mywordall;
	}
	
	/**
	 * Picks lenght distinct random positions, e.g. 3 from 10 words could give indices 7, 2, 9;
	 * lenght must not exceed wordall.size(), or the retry loop never finds enough distinct
	 * indices.
	 */
	public ArrayList<Word> mychangelen(ArrayList<Word> wordall, int lenght){
		ArrayList<Word> mywordall=new ArrayList<Word>() ;
		int[] a=new int[lenght];
		for(int i=0;i<a.length;i++){
			   //随机产生一个下标
			   a[i]=(int)(Math.random()*wordall.size());
			   //循环判断这个数是否已存在(已存在,退回上一步重新随机;否则,继续随机下一个)
			   for(int j=0;j<i;j++){
			       if(a[j]==a[i]){
			           // Stepping i back redraws this slot, so every index in a stays unique.
			           i--;
			           break;
			       }
			   }
		}
		for(int i=0;i<a.length;i++){
			mywordall.add(wordall.get(a[i]));
		}
		
		return mywordall;
	}
	
	/**
	 * 今天我要学几个数据库生词
	 */
	public void addMyRevieword(int munber,String sort){
		
		ArrayList<Word> new_word=new ArrayList<Word>();	
		// Lazily opens the database when the constructor found no selected bank.
		if(cikuDB==null){
			currentCiku = configStore.getSelectWordBankObject();
			if(currentCiku!=null){
				cikuDB = CikuDB.getInstance(currentCiku.getDBName());
			}
		}
		System.out.println(cikuDB+":cikuDB");
		
		if(cikuDB!=null){
			// Always reads from offset 0, and the counter below is set to this batch size, not
			// added to it.
			new_word=cikuDB.getMyWords(munber, 0,sort	);
			int count=new_word.size();
			setCount_Db_Word(count);
			for(Word word:new_word){
				addNewWords(word);
			}
		}
	}
	
	/**
	 * 词库锁屏复习 数据来源于 myword
	 * 
	 * */
	
	public  ArrayList<Word> 	getMyReviewWord(int data,String sort,ArrayList<Word> wordlist){
		// limit is the stored mode value, used as the MyWord fetch size; offset is how many MyWord
		// entries were already taken.
		int limit = getModeState();
		int offset=getCount_Db_Word();
		ArrayList<Word> lock_word=new ArrayList<Word>();
		ArrayList<Word> new_word=new ArrayList<Word>();	
		/* 先看有没有复习单词，有就复习，
		 * 没有则在 MyWord 里取单词
		 * 
		 * */
		if(cikuDB!=null){
			
			// Pending new words, capped at the unlock-method count.
			lock_word=cikuDB.getNewWords(new CikuDB.CondQuery(0,getUnlockMethod()),sort);
		
			// 没有复习单词且尚未取词，或模式为 1 时，从 MyWord 获取单词
				if((lock_word.size()==0&&offset==0) || getModeState() == 1){
					
					// Takes the next limit MyWord entries, marks each as new, and advances the
					// stored counter past them.
					new_word=cikuDB.getMyWords(limit, offset,sort);
					int count=offset+new_word.size();
					setCount_Db_Word(count);
					for(Word word:new_word){
					addNewWords(word);
					}
					
					lock_word=cikuDB.getNewWords(new CikuDB.CondQuery(0,getUnlockMethod()),sort);
						if(getModeState() == 1){
							// This second fetch starts from the same old offset, so the counter
							// written below is offset plus this batch only.
							new_word=cikuDB.getMyWords(getUnlockMethod(), offset,sort);
							
							for(Word word:new_word){
							   addNewWords(word);
							}
							
							int countw=offset+new_word.size();
							setCount_Db_Word(countw);
							
							// In mode 1 the freshly fetched words are returned, not the pending
							// query.
							lock_word=new_word;
						}
				
				}else{
					lock_word=cikuDB.getNewWords(new CikuDB.CondQuery(0,getUnlockMethod()),sort);
					// With no pending new words, the dictionary is used as the review source.
					if((lock_word==null||lock_word.size()==0) && (getDict()!=null || getDict().size()!=0)){
						//添加复习单词
						
						ArrayList<Word> return_words=new ArrayList<Word>();
						for(Word word:getDict()){
							return_words.add(word);
						}
						if(return_words!=null && return_words.size()!=0){
							// More dictionary words than the unlock count are trimmed to a random
							// subset of that size, e.g. 12 words with a count of 5 returns 5
							// random ones.
							if(return_words.size()>getUnlockMethod()){
								return_words=mychangelen(return_words, getUnlockMethod());
								return return_words;
							}else{
								return return_words;
							}
						}
						
						// 字典为空时从 MyWord 取新词
						ArrayList<Word> add_new_word=new ArrayList<Word>();
						// Reached only when the dictionary is empty: fetch, mark as new, then
						// re-query pending words.
						add_new_word=cikuDB.getMyWords(limit, offset,sort);
						int count=offset+add_new_word.size();
						setCount_Db_Word(count);
						for(Word word:add_new_word){
							addNewWords(word);
						}
						ArrayList<Word> return_word=new ArrayList<Word>();
						return_word=cikuDB.getNewWords(new CikuDB.CondQuery(0,getUnlockMethod()),sort);
						
						return return_word;
					}
					
			}
		}
			
			return lock_word;
	} 
	
	/**
	 * CikuFragment 展示数据新词
	 * */
	
	public  void	addWord_Ciku(int number){
		// Continues from the stored counter so that each call pulls words not taken before.
		int offset=getCount_Db_Word();
		
		// Falls back to this sort key when none is stored.
		String sort="正序";
		if(getSort()!=null){
			sort=getSort();
		}
		
		ArrayList<Word> add_new_word=new ArrayList<Word>();
		if(cikuDB!=null){
			add_new_word=cikuDB.getMyWords(number, offset,sort);
			int count=offset+add_new_word.size();
			setCount_Db_Word(count);
			for(Word word:add_new_word){
				addNewWords(word);
			}
		}
	}
	
	/**
	 * 设置新词个数
	 */
	public  void  setNewWordNumber(int mynumber){
		configStore.setNewWordNumber(mynumber);

	}
	/**
	 * 读取新词个数
	 *
	 * @return
	 */
	public int getNewWordNumber(){
		return configStore.getNewWordNumber();
	}

	public int getNewWordNumberPosition(){
		return configStore.getNewWordNumberPosition();
	}

	/**
	 * 词库锁屏的复习单词 获取从数据库中拿取
	 *
	 */
	public ArrayList<Word> get_New_ReviewWord(){
		int offset=getCount_Db_Word();
		ArrayList<Word> return_word=new ArrayList<Word>();
		if(cikuDB!=null){
			// Queries with CondQuery(0, offset), i.e. up to as many words as have been taken from
			// MyWord so far.
			return_word=cikuDB.get_NewWords(new CikuDB.CondQuery(0,offset),getSort());
		}
		return  return_word;
	}


	/**
	 * 按今天复习单词的ID获取单词
	 * 
	 * @return
	 */

	public ArrayList<Word> getReviewWord() {
		// IDs are queried slice by slice through getListReview, in the selected bank's database.
		// An empty list comes back when there are no IDs or no database.
		String[] wordsID = configStore.getReviewWordID();
		ArrayList<Word> list = new ArrayList<Word>();
		ArrayList<Word> listData = new ArrayList<Word>();
		ArrayList<Word> myword;
		// Refreshes cikuDB so that the IDs are resolved in the bank selected now.
		setCikuDB();
		List<String[]> liststr=getListReview(wordsID);
		if(liststr!=null){
		for(int i=0;i<liststr.size();i++){
			if (cikuDB != null) {
				
			myword=cikuDB.getWords(liststr.get(i));
				for(int j=0;j<myword.size();j++){
					list.add(myword.get(j));
				}
			
			}
		}
		}
		// The collected list is returned only when IDs and a database both exist; otherwise the
		// result is a fresh empty list.
		if (wordsID != null&& cikuDB != null) {
			return list;
		} else {
			return listData;
		}
	}
	
	
	/**
	 * 把 ID 分成每段 100 个的若干段
	 */
	public List<String[]> getListReview(String[] wordsID){
		List<String[]> myliststr=new ArrayList<String[]>() ;
		// Splits the IDs into slices of 100, e.g. 250 IDs gives 3 slices: 0-100, 100-200 and
		// 200-250; with exactly 200 IDs the third slice is empty.
		int count=wordsID.length/100+1;
		for(int i=0; i<count;i++){
			myliststr.add(Arrays.copyOfRange(wordsID, i*100, Math.min((i+1)*100, wordsID.length)));
		}
		
		return myliststr;
	}

	/**
	 * 获取局锁屏单词
	 * 
	 * @return
	 */
	public ArrayList<Word> getLockReviewWord() {
		ArrayList<Word> wordList = new ArrayList<Word>();
		// Each getReviewWord call re-reads the database; fewer review words than the unlock count
		// returns them all.
		if (getReviewWord().size()<getUnlockMethod()) {
			wordList = getReviewWord();
		} else {
			// Otherwise takes the first unlock-count plus lock-number words, e.g. 30 reviews with
			// 5 and 10 gives the first 15, or all of them if that sum reaches the total.
			for (int i = 0; i < getUnlockMethod()+getLockNumber(); i++) {
				if(getUnlockMethod()+getLockNumber()>=getReviewWord().size()){
					wordList=getReviewWord();
					
				}else{
					wordList.add(getReviewWord().get(i));
				}
				
			}
		}
		return wordList;
	}
	
	public int getLockNumber(){
		return configStore.getReadReviewWordnumber();
	}
	
	/**
	 * 存放锁屏界面展示的复习单词信息
	 * 
	 */
	public void saveLockReviewWord() {

		// Passes the unlock count and today's review total to ConfigStore.
		configStore.readLockerScreenReviewWords(getUnlockMethod(), getReviewWord().size());
	}
	
	
	/**
	 * 清除复习单词
	 * 
	 */
	public void clearLockReviewWord() {
		configStore.clearLockerScreenReviewWords();
	}

	/**
	 * 复习方案
	 * 
	 */
	// 设置计划多少天
	public void setStudyPlan(int position) {
		configStore.setStudyPlan(position);
	}

	// 读取设置计划多少天
	public int geStudyPlan(){
		return configStore.getStudyPlan();
	}
	
	public String  getSort(){
	return configStore.getSort();
	}
	
	public void  setSort(String sort){

		configStore.setSort(sort);
	}

	/**
	 * 每日复习新词汇该方法
	 */
	public void addReviewWord(int number) {
		configStore.addReviewWord(number);
	}
	public void addParamsReviewWord(int params) {
		configStore.addReviewWord(params);
	}

	public void updateReviewWord(Word word) {
		setCikuDB();
		if (cikuDB != null) {
			cikuDB.setWord(word);
		}
	}

	/*
	 * 锁屏界面展示的复习单词
	 */
	public ArrayList<Word> getLockerReviewWord() {
		String[] wordid = configStore.getLockerScreenReviewWords();
		setCikuDB();
		if (wordid != null && cikuDB != null) {
			return cikuDB.getWords(wordid);
		} else {
			return new ArrayList<Word>();
		}
	}

	public void addLockerReviewWord() {
		int[] numbers = mContext.getResources().getIntArray(
				R.array.unlock_method_number);
		// The stored unlock method is an index into the unlock_method_number resource array; the
		// value found there is the number of words added.
		configStore.addLockerScreenReviewWords(numbers[configStore
				.getUnlockMethod()]);
	}

	public int getUnlockMethod() {
		int[] numbers = mContext.getResources().getIntArray(
				R.array.unlock_method_number);
		// Turns the stored index into its word count from the same array.
		return numbers[configStore.getUnlockMethod()];
	}

	public ArrayList<Word> getMasteredWords(int startID, int count) {
		setCikuDB();
		if (cikuDB != null) {
			return cikuDB.getRememberWords(new CikuDB.CondQuery(startID, count));
		} else {
			return new ArrayList<Word>();
		}
	}

	public ArrayList<Word> getMyMasteredWords(int startID, int count) {
		setCikuDB();
		ArrayList<Word> myword=new ArrayList<Word>();
		if (cikuDB != null) {
			 myword=	cikuDB.getRememberWords(new CikuDB.CondQuery(startID, count));
		} 
		ArrayList<Word> words_all=null ;
		
		// Caps the result at 10 words, picked at random when more were found.
		if(myword.size()>10){
			words_all=mychangelen(myword, 10);
		}else{
			words_all=myword;
		}
		
		return words_all;
	}

	public void addMasteredWords(Word word) {
		// Reads the selected bank fresh instead of using the cached cikuDB.
		Ciku ciku=configStore.getSelectWordBankObject();
		if(ciku!=null){
			CikuDB.getInstance(ciku.getDBName()).markAsRemember(word);
		}
	}
	
	public void clearMasteredWords(Word word) {
		Ciku ciku=configStore.getSelectWordBankObject();
		if(ciku!=null){
			CikuDB.getInstance(ciku.getDBName()).alldismarkAsRemember(word);
		}
	}
	
	public void addNewWords(Word word) {
		Ciku ciku=configStore.getSelectWordBankObject();
		if(ciku!=null){
			CikuDB.getInstance(ciku.getDBName()).markNewWord(word);
		}
	}
	public void setNoNewWords(Word word) {
		Ciku ciku=configStore.getSelectWordBankObject();
		if(ciku!=null){
			CikuDB cikuDB=CikuDB.getInstance(ciku.getDBName());
			cikuDB.markNoNewWord(word);
		}
	}

	public void setTimeWords(Word word) {
		Ciku ciku=configStore.getSelectWordBankObject();
		if(ciku!=null){
			CikuDB cikuDB=CikuDB.getInstance(ciku.getDBName());
			cikuDB.add_new_time(word);
		}
	}
	public void setNoTimeWords(Word word) {
		Ciku ciku=configStore.getSelectWordBankObject();
		if(ciku!=null){
			CikuDB cikuDB=CikuDB.getInstance(ciku.getDBName());
			cikuDB.add_not_new_time(word);
		}
	}

	public void add_newVocab(Word word){
		Ciku ciku=configStore.getSelectWordBankObject();
		if(ciku!=null){
			CikuDB cikuDB=CikuDB.getInstance(ciku.getDBName());
			cikuDB.add_newVocab(word);
		}
	}

	public void add_not_newVocab(Word word){
		Ciku ciku=configStore.getSelectWordBankObject();
		if(ciku!=null){
			CikuDB cikuDB=CikuDB.getInstance(ciku.getDBName());
			cikuDB.add_not_newVocab(word);
		}
	}

	public void add_all_not_newVocab(){
		Ciku ciku=configStore.getSelectWordBankObject();
		if(ciku!=null){
			CikuDB cikuDB=CikuDB.getInstance(ciku.getDBName());
			cikuDB.add_all_not_newVocab();
		}
	}

	public void delMasteredWords(Word word) {
		Ciku ciku=configStore.getSelectWordBankObject();
		if(ciku!=null){
			CikuDB cikuDB=CikuDB.getInstance(ciku.getDBName());
			cikuDB.dismarkAsRemember(word);
		}
	}

	/**
	 * 获取字典
	 * 
	 */
	public ArrayList<Word> getDict() {
		SharedPreferences sp = mContext.getSharedPreferences(Constant.DICT,
				Context.MODE_PRIVATE);
		// A missing key yields an empty string; the null check below turns Gson's null result into
		// an empty list.
		String jsonString = sp.getString(Constant.DICT, "");
		Gson gson = new Gson();
		Type type = new TypeToken<ArrayList<Word>>() {
		}.getType();
		ArrayList<Word> words = gson.fromJson(jsonString, type);
		if (words == null) {
			words = new ArrayList<>();
		}
		return words;
	}

	/**
	 * 添加字典
	 * 
	 */
	 
	public void addDict(Word word) {
		SharedPreferences sp = mContext.getSharedPreferences(Constant.DICT,
				Context.MODE_PRIVATE);
		ArrayList<Word> words = getDict();
		// Drops any entry with the same ID before the word is appended again.
		for(int i=0; i<words.size(); i++) {
			if(words.get(i).getId().equals(word.getId())) {
				words.remove(i);
			}
		}
		// Stamps the word with the current time before it is stored.
		word.setTime(TimeChange.getInstance().obtainTime());
		words.add(word);
		Gson gson = new Gson();
		Type type = new TypeToken<ArrayList<Word>>() {
		}.getType();
		String json = gson.toJson(words, type);
		// commit writes synchronously before returning.
		sp.edit().putString(Constant.DICT, json).commit();

	}

	/**
	 * 删除字典
	 * 
	 */
	public void delDict() {
		SharedPreferences sp = mContext.getSharedPreferences(Constant.DICT,
				Context.MODE_PRIVATE);
		// Clears the whole dictionary preferences file, not just the list key.
		sp.edit().clear().commit();
	}
	
	public void deleteFromDict(Word word) {
		
			ArrayList<Word> words = getDict();
			for(int i=0; i<words.size(); i++) {
				if(words.get(i).getId().equals(word.getId())) {
					words.remove(i);
				}
			}
			// Rewrites the stored JSON with the filtered list.
			updateDict(words);

	}
	
	public void updateDict(ArrayList<Word> words) {
		Gson gson = new Gson();
		Type type = new TypeToken<ArrayList<Word>>() {}.getType();
		String jsonString = gson.toJson(words, type);
		SharedPreferences sp = mContext.getSharedPreferences(Constant.DICT,
				Context.MODE_PRIVATE);
		sp.edit().putString(Constant.DICT, jsonString).commit();
	}
	
	
	
	

	/**
	 * 解锁次数
	 * 
	 */
	public void addUnlockNumber() {
		configStore.addUnlockNumber();
	}

	public int getUnlockNumber() {
		return configStore.getUnlockNumber();
	}

	
	
	/**
	 * Days
	 * 
	 */
	public void clearDays(){
		configStore.clearDays();
	}
	
	public void addDays(Days days){
		configStore.addDays(days);
	}
	
	public ArrayList<Days> getDays(){
		return configStore.getDays();
	}
	public Days getLastDays(){
		ArrayList<Days> days = getDays();
		// Needs at least one stored Days entry; an empty list makes the index -1 and get throws.
		return days.get(days.size()-1);
	}
	
	public void updateTodayReviewNumber(){
		Days days=getLastDays();
		int number = days.getReviseWordNumbers();
		int reviewnumber=getReviewWord().size();
		// Adds one revised word per call, capped at today's review total, and saves only when it
		// changed.
		if(number<reviewnumber){
			number++;
			days.setReviseWordNumbers(number);
			configStore.updateDays(days);
		}
		
	}


	/*
	 * 判断中英文数据
	 */
	public void updateChina(boolean isShow){
		configStore.updateChina(isShow);
	}

	public boolean getChina(){
		return configStore.getChina();
	}

	public void setModeState(int i){ configStore.setModeState(i); }

	public int  getModeState(){ return  configStore.getModeState();}

	/* 获取例句展示
	*
	 */
	public int getExampleShow(){
		return configStore.getExampleShow();
	}

}
