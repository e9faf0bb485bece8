/*
 * Lists the words marked as mastered, loading 20 at a time from LockerDataUtil.getMasteredWords
 * with the last loaded word's id as the next start key. When scrolling reaches the end, the finish
 * flag allows one load at a time. A footer is shown while a worker thread waits a second, fetches,
 * and posts the result to mHandler. On the main thread, mHandler appends the words, refreshes the
 * list, shows the empty hint if nothing exists, reopens the flag and removes the footer. Each
 * row's button moves its word back to new vocabulary.
 */
package com.brivadex.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brivadex.locker.utils.ConfigStore;
import com.brivadex.locker.utils.LockerDataUtil;
import com.brivadex.word.bean.Word;
import com.brivadex.wordlocker.R;
import com.zzwx.utils.log;

import java.util.ArrayList;

/**
 * 已经掌握的界面
 */
public class MasteredActivity extends BaseActivity implements View.OnClickListener {

	protected static final int SUCCESS_GET_DATA = 0;
	private ArrayList<Word> words;
	private ListView listView;
	private listviewAdapater adapater;
	private LockerDataUtil ld;
	private Context mContext;
	private LinearLayout back_rl;
	private TextView no_hint_tv;
	private View footer;
	/**
	 * True while no page load is running; onScroll clears it before starting a thread, and
	 * mHandler sets it again.
	 */
	private boolean finish = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.mastered_activity);
		mContext = this;
		initview();

	}

	private void initview() {
		listView = (ListView) findViewById(R.id.messageListView);
		no_hint_tv = (TextView) findViewById(R.id.no_hint_tv);// 无数据提示
		no_hint_tv.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);

		// The first page uses 0 as the start key and a size of 20.
		words = LockerDataUtil.getInstance(this).getMasteredWords(0, 20);

		// 设置适配器前先添加脚部条目，之后才能再次添加
		footer = View.inflate(this, R.layout.footer, null);
		listView.addFooterView(footer);

		adapater = new listviewAdapater(mContext, words);
		listView.setAdapter(adapater);
		// Removed at once so the footer appears only while a load is running.
		listView.removeFooterView(footer);
		// Used by the row buttons' click handlers.
		ld = LockerDataUtil.getInstance(mContext);

		listView.setOnScrollListener(new MyOnScrollListener());
		back_rl = (LinearLayout) findViewById(R.id.back_rl);
		back_rl.setOnClickListener(this);
	}

	private class MyOnScrollListener implements AbsListView.OnScrollListener {
		// 当ListView的状态改变的时候
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		// 当ListView在滚动的时候回调此方法
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// 判断最后一个条目是否可见，如果可见加载下一页数据
			int lastVisiblePosition = firstVisibleItem + visibleItemCount;// 最后一个可见条目
			// E.g. first 7, 13 visible, total 20 gives 20, so a load starts. With no words the
			// initial call sees 0 == 0, and that load is what reveals the empty hint.
			if (lastVisiblePosition == totalItemCount) {
				// 上一页加载完成后才加载下一页
				if (finish) {
					finish = false;
					// 显示脚部条目
					listView.addFooterView(footer);
					// 开启子线程加载下一页数据
					new Thread() {
						@Override
						public void run() {
							// 让脚部条目停留一会
							SystemClock.sleep(1000);
							// The key is the id of the last loaded word, or 0 if none; if the last
							// word has id 57, 57 is passed.
							ArrayList<Word> result = LockerDataUtil
									.getInstance(mContext).getMasteredWords(
											words.size() == 0 ? 0 : words.get(
													words.size() - 1).getId(),
											20);
							Message msg = new Message();
							msg.what = SUCCESS_GET_DATA;
							msg.obj = result;
							// The result goes to mHandler because only the main thread may touch
							// the list and its views.
							mHandler.sendMessage(msg);
						}
					}.start();
				}
			}
		}
	}

	// mHandler的初始化
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SUCCESS_GET_DATA:// 在这里我们获取了下一页的数据
				ArrayList<Word> result = (ArrayList<Word>) msg.obj;
				// words is the same list the adapter was built with, so notifyDataSetChanged shows
				// the appended rows.
				words.addAll(result);
				adapater.notifyDataSetChanged();
				// 没有数据时
				if (words.size() == 0) {
					listView.setVisibility(View.GONE);
					no_hint_tv.setVisibility(View.VISIBLE);// 展示无数据提示
				}
				finish = true;
				// Guarded so footer removal only happens when one was added.
				if (listView.getFooterViewsCount() > 0) {
					listView.removeFooterView(footer);
				}
				break;
			}
		}
	};

	private class listviewAdapater extends BaseAdapter {
		private Context context;
		private ArrayList<Word> words;

		public listviewAdapater(Context context, ArrayList<Word> words) {
			this.words = words;
			this.context = context;
		}

		@Override
		public int getCount() {
			return words.size();
		}

		@Override
		public Object getItem(int position) {
			return words.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			HolderView holderView;
			if (convertView == null) {
				holderView = new HolderView();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.mastered_xlistview_item, null);
				holderView.word_tv = (TextView) convertView
						.findViewById(R.id.word_tv);
				holderView.phonogram_tv = (TextView) convertView
						.findViewById(R.id.phonogram_tv);
				holderView.translate_tv = (TextView) convertView
						.findViewById(R.id.translate_tv);
				holderView.word_konw = (ImageButton) convertView
						.findViewById(R.id.word_konw);
				convertView.setTag(holderView);
			} else {
				holderView = (HolderView) convertView.getTag();
			}

			// Re-set on every getView so a recycled row acts on its current position.
			holderView.word_konw.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Word word = words.get(position);
					// The word is removed from the shared list before the database calls; if any
					// of them throws, ConfigStore.deleteRemaber runs instead and the row stays
					// removed.
					words.remove(word);
					try {
						ld.add_newVocab(word);
						ld.delMasteredWords(word);
						ld.setTimeWords(word);
					} catch (Exception e) {
						ConfigStore cs = new ConfigStore(mContext);
						cs.deleteRemaber();
					}
					adapater.notifyDataSetChanged();
				}
			});
			holderView.word_tv.setText(words.get(position).getWord());
			log.i(words.get(position).getPs());
			if (words.get(position).getPs() == null
					|| "".endsWith(words.get(position).getPs())) {
				holderView.phonogram_tv.setVisibility(View.GONE);
			} else {
				holderView.phonogram_tv.setVisibility(View.VISIBLE);
				holderView.phonogram_tv
						.setText(words.get(position).getPs());
			}
			holderView.translate_tv.setText(words.get(position)
					.getInterpretation());
			return convertView;
		}

		/**
		 * Caches the row's views in the tag so recycled rows skip findViewById.
		 */
		class HolderView {
			TextView word_tv;
			TextView phonogram_tv;
			TextView translate_tv;
			ImageButton word_konw;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_rl:
			finish();
			break;
		default:
			break;
		}

	}
}
