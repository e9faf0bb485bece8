/*
 * Main screen: a four-tab host for the review, record, wordbook and settings fragments, plus
 * startup bookkeeping. onCreate builds the tabs and requests the word bank list asynchronously,
 * storing it in ConfigStore on success. It then adds the review word quota for the days elapsed
 * since the last saved time, appends per-day usage records up to today, and triggers the review
 * notification. The day logic depends on a timestamp in SharedPreferences and on the Days list in
 * ConfigStore staying in step with real dates.
 */
package com.brivadex.wordlocker;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.brivadex.locker.utils.ConfigStore;
import com.brivadex.locker.utils.Connection;
import com.brivadex.locker.utils.LockerDataUtil;
import com.brivadex.util.Constant;
import com.brivadex.util.ReviewUtil;
import com.brivadex.util.TimeUtil;
import com.brivadex.word.bean.Ciku;
import com.brivadex.word.bean.Days;
import com.brivadex.word.bean.Word;
import com.brivadex.wordlocker.fragment.FragmentPage1Review;
import com.brivadex.wordlocker.fragment.FragmentPage2Record;
import com.brivadex.wordlocker.fragment.FragmentPage3Wordbook;
import com.brivadex.wordlocker.fragment.FragmentPage4Settings;
import com.zzwx.utils.log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class WordLockerActivity extends FragmentActivity {

	private LayoutInflater layoutInflater;
	private LockerDataUtil ld;

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Fragment数组界面
	 */
	private static final Class<?> fragmentArray[] =
			new Class<?>[] {FragmentPage1Review.class, FragmentPage2Record.class,
					FragmentPage3Wordbook.class, FragmentPage4Settings.class};

	/**
	 * 定义数组来存放按钮图片
	 */
	private static final int mImageViewArray[] =
			new int[] {R.drawable.tab_home_btn, R.drawable.tab_message_btn,
					R.drawable.tab_selfinfo_btn, R.drawable.tab_square_btn, R.drawable.tab_more_btn};

	/**
	 * Tab选项卡的文字
	 */
	private static final String mTextviewArray[] = {"复习", "记录", "单词本", "设置"};

	private FragmentTabHost mTabHost;
	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_word_locker);
		mContext = this;
		initView();

		// Runs asynchronously. On success the single list is wrapped as the only inner list of the
		// nested structure that addWordbankList takes; a failure does nothing.
		Connection.fetchCiku(new Connection.OnCikuResultListener() {
			@Override
			public void onSuccess(ArrayList<Ciku> list) {
				ArrayList<ArrayList<Ciku>> wordbank = new ArrayList<>();
				wordbank.add(list);
				ConfigStore configStore = new ConfigStore(mContext);
				configStore.addWordbankList(wordbank);
			}

			@Override
			public void onFailure() {

			}
		});
		// 添加每日单词量
		addEveryDays();
		// 添加使用天数
		addUserDays();
        ReviewUtil.getInstance(mContext).reviewNotification();
		ArrayList<Word> words =  LockerDataUtil.getInstance(mContext).getLockerReviewWord();
		log.i("lockerwords"+ words + ",lockerwordssize="+words.size());
		
	}

	/**
	 * Adds one day's quota of new words per elapsed day, both to the review set and to the word
	 * table, then stores now as the reference time.
	 */
	private void addEveryDays() {
		log.i("addEveryDays");
		SharedPreferences sp =
				getSharedPreferences(Constant.TIME_INFORMATION, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		ConfigStore configStore = new ConfigStore(this);
		// get the time from the sharepreference
		Long time = sp.getLong(Constant.SAVE_TIME_INFORMATION_, 0);
		Date date = new Date();
		// No saved time means first run: add one day's quota and record now.
		if (time == 0) {
			configStore.addReviewWord(configStore.getNewWordNumber());
			LockerDataUtil.getInstance(this).addWord_Ciku(configStore.getNewWordNumber());
			editor.putLong(Constant.SAVE_TIME_INFORMATION_, date.getTime()).commit();
		} else {
			// words for every day passed since the last saved time
			long number =
					configStore.getNewWordNumber()
							* Math.abs(TimeUtil.getInstance().getDayNumbers(time, date.getTime()));
			log.i("number="+TimeUtil.getInstance().getDayNumbers(time, date.getTime()));
			// Example: a quota of 10 and a saved time 3 days back give 30 words. Math.abs keeps
			// the count positive if the clock moved back. The timestamp is rewritten only when
			// words are added, so repeat launches on the same day add nothing.
			if (number != 0) {
				configStore.addReviewWord((int) number);
				LockerDataUtil.getInstance(this).addWord_Ciku((int) number);
				editor.putLong(Constant.SAVE_TIME_INFORMATION_, date.getTime()).commit();
			} else {
				// When getDayNumbers gives 0 but the saved time falls before today's 00:00, a new
				// calendar day has still begun, so one quota is added.
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(date);
				calendar.set(Calendar.HOUR_OF_DAY, 0);
				calendar.set(Calendar.MINUTE, 0);
				calendar.set(Calendar.SECOND, 0);
				if (time < calendar.getTimeInMillis()) {
					configStore.addReviewWord(configStore.getNewWordNumber());
					LockerDataUtil.getInstance(this).addWord_Ciku(configStore.getNewWordNumber());
					editor.putLong(Constant.SAVE_TIME_INFORMATION_, date.getTime()).commit();
				}
			}
		}
	}

	/**
	 * an array list which save a record for use that every day unlock numbers and review words,
	 */
	private void addUserDays() {
		ConfigStore configStore = new ConfigStore(this);
		ArrayList<Days> frontDays = configStore.getDays();
		TimeUtil timeUtil = TimeUtil.getInstance();
		if (frontDays != null) {
			// Counts the days between the last record's date and now; the loop appends one record
			// per missing day. Example: 3 records with the last dated two days ago give 2, so i=0
			// adds day 4 dated yesterday and i=1 adds day 5 dated today.
			long dayNumbers =
					Math.abs(timeUtil.getDayNumbers(
							timeUtil.CalendarToTime(frontDays.get(frontDays.size() - 1).getTime()),
							new Date().getTime()));
			log.i("dayNumbers=" + dayNumbers);
			for (int i = 0; i < dayNumbers; i++) {
				String calendar =
						timeUtil.getTime(new Date(new Date().getTime()
								- (dayNumbers - i - 1) * 24 * 60 * 60 * 1000));
				// Stepping back (dayNumbers - i - 1) days makes the final iteration carry today's
				// date; the arithmetic stays in long because dayNumbers is long.
				Days days = new Days(frontDays.size() + 1 + i, 0, 0, calendar);
				configStore.addDays(days);
			}
		} else {
			// No records yet: start with day 1 dated today.
			Days days =
					new Days(1, 0, 0, timeUtil.getTime(new Date()));
			configStore.addDays(days);
		}
	}

	/**
	 * 初始化组件
	 */
	private void initView() {
		layoutInflater = LayoutInflater.from(this);
		mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);

		// setup must come before addTab; it binds the host to the fragment manager and to the
		// container that shows the selected tab's fragment.
		mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		// Tab i takes fragmentArray[i], mTextviewArray[i] and mImageViewArray[i]. The loop count
		// comes from fragmentArray, so the text and image arrays need at least that many entries.
		int count = fragmentArray.length;
		for (int i = 0; i < count; i++) {
			// 为每一个Tab按钮设置图标、文字和内容
			TabHost.TabSpec tabSpec = mTabHost.newTabSpec(mTextviewArray[i]).setIndicator(getTabItemView(i));
			// 将Tab按钮添加进Tab选项卡中
			mTabHost.addTab(tabSpec, fragmentArray[i], null);
			// 设置Tab按钮的背景
			mTabHost.getTabWidget().getChildAt(i)
					.setBackgroundResource(R.drawable.selector_tab_background);
		}
	}

	/**
	 * 给Tab按钮设置图标和文字
	 */
	private View getTabItemView(int index) {
		// Inflated with no parent because setIndicator hands the view to the tab widget, which
		// attaches it.
		View view = layoutInflater.inflate(R.layout.test_tab_item_view, null);

		ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
		imageView.setImageResource(mImageViewArray[index]);

		TextView textView = (TextView) view.findViewById(R.id.textview);
		textView.setText(mTextviewArray[index]);

		return view;
	}

	public static class PlaceholderFragment extends Fragment {

		/**
		 * Fragments need a public no-argument constructor so the system can recreate them.
		 */
		public PlaceholderFragment() {}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.fragment_word_locker, container, false);
			return rootView;
		}
	}
}
