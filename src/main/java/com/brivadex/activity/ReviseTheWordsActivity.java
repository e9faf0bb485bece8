/*
 * Runs a flash-card review over the word list that LockerDataUtil returns. One word is shown at a
 * time, and tapping it reveals its details. The stored review order, mapped to 0, 1 or 2 by
 * getsort, picks both the first word and how "remembered" and "not remembered" move through the
 * list. A remembered word is removed from currentWords, the remaining list is saved through
 * ConfigStore, and today's review count is increased. An unremembered word stays and the position
 * just moves on. setWord redraws after every move and shows the hint view once position is outside
 * the list.
 */
package com.brivadex.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivadex.locker.utils.ConfigStore;
import com.brivadex.locker.utils.LockerDataUtil;
import com.brivadex.word.bean.Word;
import com.brivadex.word.bean.WordStatus;
import com.brivadex.wordlocker.R;
import com.zzwx.utils.log;

import java.util.ArrayList;

/**
 * @类名: ReviseTheWordsActivity 
 * @描述：复习单词 
 */
public class ReviseTheWordsActivity extends BaseActivity implements OnClickListener {
	/**
	 * This list is changed while reviewing: remembered words are removed, and after each removal
	 * the rest is saved with setCurrentReviewWord.
	 */
	private ArrayList<Word> currentWords;//当前复习的单词集合
	private TextView word_number_tv;// 显示复习单词个数
	private TextView word_tv; // 显示单词
	private LinearLayout revise_word;// 显示单词信息的界面
	private LinearLayout interpretation_ll;// 显示单词具体信息的界面
	private ImageView voice_iv;// 显示发音
	private ImageView dict_iv;// 显示在字典中
	private TextView phonogram_tv;// 显示音标
	private TextView interpretation_tv;// 翻译
	private TextView example_en_tv;// 例句英文
	private TextView example_cn_tv;// 例句中文
	/**
	 * Index into currentWords. Any value outside 0..size-1 makes setWord show the hint instead of
	 * a word.
	 */
	private int position;// 复习的单词的位置
	private RelativeLayout click_show_ll;// 单击显示所有信息的界面
	private ImageView back_iv;// 退出界面
	private TextView rember_tv;//记住的话，按钮
	private TextView no_rember_tv;//没记住的话，按钮
	private TextView hint_tv;//提示
	private ConfigStore configStore; 
	private int reviseNumber;//需要复习单词的个数
	/**
	 * Starts equal to reviseNumber and drops by one per remembered word, never below zero. It is
	 * shown as "remaining/total", e.g. 10 words with 3 remembered shows "7/10".
	 */
	private int currentReviseNumber;//当前剩余需要复习单词的个数
	private int screenwidth;// 屏幕宽度

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.revise_the_words);
		configStore=new ConfigStore(this);
		currentWords=LockerDataUtil.getInstance(this).get_New_ReviewWord();
		log.i("sort"+getsort());
		initview();
	}

	private void initview() {
		rember_tv=(TextView) findViewById(R.id.rember_tv);
		no_rember_tv=(TextView) findViewById(R.id.no_rember_tv);
		word_number_tv = (TextView) findViewById(R.id.word_number_tv);
		phonogram_tv = (TextView) findViewById(R.id.phonogram_tv);
		dict_iv = (ImageView) findViewById(R.id.dict_iv);
		voice_iv = (ImageView) findViewById(R.id.voice_iv);
		voice_iv.setOnClickListener(this);
		dict_iv.setOnClickListener(this);
		interpretation_tv = (TextView) findViewById(R.id.interpretation_tv);
		example_en_tv = (TextView) findViewById(R.id.example_en_tv);
		example_cn_tv = (TextView) findViewById(R.id.example_cn_tv);
		word_tv = (TextView) findViewById(R.id.word_tv);
		hint_tv=(TextView) findViewById(R.id.hint_tv);
		revise_word = (LinearLayout) findViewById(R.id.revise_word);
		
		//设置需要复习单词的个数
		currentReviseNumber=currentWords.size();
		reviseNumber = currentWords.size();
		
		// 点击此界面，显示单词的具体信息
		click_show_ll = (RelativeLayout) findViewById(R.id.click_show_ll);
		click_show_ll.setOnClickListener(this);
		interpretation_ll = (LinearLayout) findViewById(R.id.interpretation_ll);
		// 根据复习顺序确定第一个单词的位置
		switch (getsort()) {
			case 0:
				position = 0;
				break;
			case 1:
				position = (int) (Math.random() * currentWords.size());
				break;
			case 2:
				position = currentWords.size() - 1;
	
				break;
	
			default:
				break;
		}
		setWord();
	
		// 点击记住按钮事件
		rember_tv.setOnClickListener(this);
		
		// 点击没有记住按钮事件
		no_rember_tv.setOnClickListener(this);
		
		// 根据屏幕宽度调整布局
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		screenwidth = dm.widthPixels;
		LinearLayout ll_1=(LinearLayout) findViewById(R.id.ll_1);
		ll_1.setVisibility(View.VISIBLE);
		LinearLayout ll=(LinearLayout) findViewById(R.id.ll);
		// Screen widths of exactly 480 keep the layout from XML. Otherwise, e.g. at 720 px, ll
		// becomes 720/20 = 36 px wide and each button gets 720*0.06 = 43.2, truncated to 43 px, of
		// side padding.
		if(screenwidth!=480){
			RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(screenwidth/20,LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			ll.setLayoutParams(params);
			rember_tv.setPadding((int)(screenwidth*0.06), 0, (int)(screenwidth*0.06), 0);
			no_rember_tv.setPadding((int)(screenwidth*0.06), 0, (int)(screenwidth*0.06), 0);
		}
		
		back_iv = (ImageView) findViewById(R.id.back_iv);
		back_iv.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	// 显示一个单词
	private void setWord() {
		// Each newly shown word starts collapsed to the tap area; the details come back only after
		// click_show_ll is tapped.
		click_show_ll.setVisibility(View.VISIBLE);
		interpretation_ll.setVisibility(View.GONE);
		// Once the list is empty or position has been pushed past the end, this check fails and
		// the hint replaces the word panel.
		if (currentWords.size()>position) {
			Word word = currentWords.get(position);
			 log.i("word"+word);
			hint_tv.setVisibility(View.GONE);
			revise_word.setVisibility(View.VISIBLE);
			word_number_tv.setText(currentReviseNumber + "/"
					+ reviseNumber);
			word_tv.setText(word.getWord());
			phonogram_tv.setText(word.getPs());
			log.i("getdate_status"+word.getStatus());
			// WORDBOOK status shows icon_weijiashengciben and any other status shows
			// icon_yijiashengciben. dictOperate keeps the same mapping after toggling.
			if (word.getStatus().equals(WordStatus.WORDBOOK)) {
				dict_iv.setImageResource(R.drawable.icon_weijiashengciben);
			} else {
				dict_iv.setImageResource(R.drawable.icon_yijiashengciben);
			}
			interpretation_tv.setText(word.getInterpretation());
			example_en_tv.setText(word.getEn());
			example_cn_tv.setText(word.getCn());
		}else{
			hint_tv.setVisibility(View.VISIBLE);
			revise_word.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_iv:
				finish();
				break;
			case R.id.dict_iv:
				// 操作字典
				dictOperate();
				break;
			case R.id.voice_iv:
				setPronunciation();
				break;
			case R.id.click_show_ll:
				// 点击后显示单词的具体信息
				click_show_ll.setVisibility(View.GONE);
				interpretation_ll.setVisibility(View.VISIBLE);
				break;
			case R.id.rember_tv:
				// 点击了记住按钮
				switch (getsort()) {
					case 0:
						positiveSequenceRember();
						break;
					case 1:
						derangementRember();
						break;
					case 2:
						negativeSequenceRember();
						break;
					default:
						break;
				}
				// Counted once per remember tap whatever the order. Taps on "not remembered" never
				// update this count.
				LockerDataUtil.getInstance(this).updateTodayReviewNumber();
				break;
			case R.id.no_rember_tv:
				// 点击了没记住按钮
				switch (getsort()) {
					case 0:
						positiveSequenceNoRember();
						break;
					case 1:
						derangementNoRember();
						break;
					case 2:
						negativeSequenceNoRember();
						break;
				}
				break;
			default:
				break;
		}
	}

	// 返回复习顺序的值
	private int getsort() {
		// The stored text is compared with localized strings: negative_sequence gives 2,
		// derangement gives 1, and any other text, the positive sequence included, gives 0.
		int sort = 0;
		String s = LockerDataUtil.getInstance(this).getSort();
		log.i(s);
		if (s.equals(getResources().getString(R.string.negative_sequence))) {
			sort = 2;
		}
		if (s.equals(getResources().getString(R.string.derangement))) {
			sort = 1;
		}
		return sort;
	}

	// 顺序复习记住了
	private void positiveSequenceRember() {
		if (currentReviseNumber>0) {
			currentReviseNumber--;
		}
		// After the removal the next word moves into the same index, so position stays unless it
		// is now past the end. Example: 3 words at position 2 leaves 2 words, 2 >= 2, so review
		// wraps to index 0. An emptied list also gives 0, which setWord turns into the hint.
		currentWords.remove(position);
		configStore.setCurrentReviewWord(currentWords);
		// 删除的是最后一个单词时，回到第一个
		if (position >= currentWords.size()) {
			position = 0;
		}
		setWord();
	}

	// 顺序复习没有记住
	private void positiveSequenceNoRember() {
		// Steps forward and wraps from the last index back to 0, so unremembered words come round
		// again.
		if (position < currentWords.size() - 1) {
			position++;
		} else {
			position = 0;
		}
		setWord();
	}

	// 乱序复习记住了
	private void derangementRember() {
		if (currentReviseNumber>0) {
			currentReviseNumber--;
		}
		currentWords.remove(position);
		configStore.setCurrentReviewWord(currentWords);
		// Picks a random index from the shorter list. An empty list gives 0, which shows the hint.
		position = (int) (Math.random() * currentWords.size());
		setWord();
	}

	// 乱序复习没有记住
	private void derangementNoRember() {
		// 只剩一个单词时无法换到其他位置
		if (currentWords.size() > 1) {
			int newposition;
			// Redraws until the index differs from the current one. This is why the loop is
			// guarded by size > 1: with one word, no other index exists and the loop would never
			// end.
			do {
				newposition = (int) (Math.random() * currentWords.size());
			} while (newposition == position);
			position = newposition;
		}
		setWord();
	}

	// 倒序复习记住了
	private void negativeSequenceRember() {
		if (currentReviseNumber>0) {
			currentReviseNumber--;
		}
		currentWords.remove(position);
		configStore.setCurrentReviewWord(currentWords);
		
		// With an empty list this would be -1, and setWord's check 0 > -1 would pass and read
		// index -1. Setting 1 makes the check fail so the hint shows.
		position = currentWords.size() - 1;
		if (currentWords.size()==0) {
			position=1;
		}
		setWord();
	}

	// 倒序复习没有记住
	private void negativeSequenceNoRember() {
		if (position > 0) {
				position--;
		} else {
			// 回到最后一个单词
			position = Math.max(currentWords.size() - 1, 0);
		}
		setWord();
	}

	private void setPronunciation() {
		Word word = currentWords.get(position);

	}

	// 将单词加入或移出生词库
	private void dictOperate() {
		Word word = currentWords.get(position);
		log.i("status"+word.getStatus());
		// Flips the word between WORDBOOK and NONE on the same object held in currentWords, so
		// redrawing it keeps the new state. The change goes to the dictionary through
		// deleteFromDict or addDict, and updateReviewWord stores the new status for the review
		// word.
		if (word.getStatus().equals(WordStatus.WORDBOOK)) {
			word.setStatus(WordStatus.NONE);
			dict_iv.setImageResource(R.drawable.icon_yijiashengciben);
			LockerDataUtil.getInstance(this).deleteFromDict(word);
			LockerDataUtil.getInstance(this).updateReviewWord(word);
			Toast.makeText(this, "已经从生词库中成功删除", Toast.LENGTH_SHORT).show();
		} else {
			word.setStatus(WordStatus.WORDBOOK);
			dict_iv.setImageResource(R.drawable.icon_weijiashengciben);
			LockerDataUtil.getInstance(this).addDict(word);
			LockerDataUtil.getInstance(this).updateReviewWord(word);
			Toast.makeText(this, "添加生词库成功", Toast.LENGTH_SHORT).show();
		}
		
	}
}
