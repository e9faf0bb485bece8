/*
 * Shows the user's vocabulary-book words one per page in a ViewPager; every page is inflated up
 * front from LockerDataUtil.getDict(). Tapping a page's mark removes that word through several
 * LockerDataUtil calls and posts to mhandler. mhandler's callback rebuilds all pages from the
 * database and hands the new list to the adapter. isAnima makes the next page the adapter creates
 * slide in. A static listener, registered from outside, is told after each tap on the mark.
 */
package com.brivadex.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivadex.locker.utils.LockerDataUtil;
import com.brivadex.word.bean.Word;
import com.brivadex.word.bean.WordStatus;
import com.brivadex.wordlocker.R;

import java.util.ArrayList;

/**
 * 生词本
 */
public class DictActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout back_rl;// 左上角返回按钮
	private MyViewPageverAdaper myadapter;// viewpager的适配器
	private TextView word_number_tv;// 生词本页数的显示
	private ViewPager viewPager_vp;// viewpager控件
	private ArrayList<Word> words;// 单词数据源
	private ArrayList<View> viewlist;// viewpager界面对应控件的数据源
	private LockerDataUtil ld;// 数据请求工具类
	/**
	 * Static, so it is shared by every instance and holds whatever setOnUpdateDictListener last
	 * stored; dictOperate calls it.
	 */
	private static OnUpdateDictListener listener;// 更新生词本监听接口
	/**
	 * Set true by a removal; instantiateItem animates only the first page it creates afterwards
	 * and then resets it to false.
	 */
	private Boolean isAnima; // 是否做动画
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.dict_activity);
		isAnima=false;
		initdate();
		initview();

	}

	/**
	 * Called from onCreate and again from the handler callback; each call reloads words and builds
	 * a brand-new viewlist, so the adapter only sees the change once setNoTiDataSoruce is called.
	 */
	private void initdate() {
		// 从本地数据库中取出生词本单词
		ld = LockerDataUtil.getInstance(this);
		words = ld.getDict();
		// 将数据填充到viewlist中
		viewlist = new ArrayList<View>();
		LayoutInflater inflater = LayoutInflater.from(this);
		for (int i = 0; i < words.size(); i++) {
			// Copied into a final local so each page's click handler keeps its own index into
			// words.
			final int position = i;
			View view = inflater.inflate(R.layout.dict_viewpager, null);
			final Word word = words.get(i);
			// 单词
			TextView word_tv = (TextView) view.findViewById(R.id.word_tv);
			word_tv.setText(word.getWord());
			// 删除标志
			final ImageView dict_iv = (ImageView) view
					.findViewById(R.id.dict_iv);
			// Every page starts with the not-added icon; dictOperate compares against this
			// drawable to tell whether the word is still in the book.
			dict_iv.setImageResource(R.drawable.icon_weijiashengciben);
			dict_iv.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dictOperate(dict_iv, position);	
				}
			});
			// 音标
			TextView phonogram_tv = (TextView) view
					.findViewById(R.id.phonogram_tv);
			phonogram_tv.setText(word.getPs());
			// 翻译
			TextView interpretation_tv = (TextView) view
					.findViewById(R.id.interpretation_tv);
			interpretation_tv.setText(word.getInterpretation());
			TextView example_tv = (TextView) view.findViewById(R.id.example_tv);
			String en = word.getEn();
			String cn = word.getCn();
			// Null example parts become empty so the text never reads "null"; en "apple" with cn
			// null shows "apple" followed by an empty line.
			if (en == null) {
				en = "";
			}
			if (cn == null) {
				cn = "";
			}
			example_tv.setText(en + "\n" + cn);
			final RelativeLayout click_show_ll = (RelativeLayout) view
					.findViewById(R.id.click_show_ll);
			final LinearLayout interpretation_ll = (LinearLayout) view
					.findViewById(R.id.interpretation_ll);
			// The translation stays hidden until the prompt is tapped; the swap is one-way for
			// that page until the pages are rebuilt.
			click_show_ll.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					interpretation_ll.setVisibility(View.VISIBLE);
					click_show_ll.setVisibility(View.GONE);
				}
			});
			viewlist.add(view);
		}
	}

	/**
	 * 从生词本中删除单词
	 * @param dict_iv
	 *            被点击的删除标志
	 * @param position
	 *            需要更改的单词在viewlist数据源中的位置
	 */
	private void dictOperate( ImageView dict_iv,int position) {
		// 图标为未删除状态时，把单词从生词本中移除
		if(dict_iv.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.icon_weijiashengciben).getConstantState())){
			// 更换图标
			dict_iv.setImageResource(R.drawable.icon_yijiashengciben);
			
			// Reached only while the icon still matches the not-added drawable (compared by
			// constant state); the icon swap above makes a second tap skip this block. The word is
			// taken out of the book, its status set to NONE and saved, recorded as not-new
			// vocabulary, and setNoTimeWords is applied.
			LockerDataUtil.getInstance(DictActivity.this).deleteFromDict(words.get(position));
			words.get(position).setStatus(WordStatus.NONE);
			LockerDataUtil.getInstance(DictActivity.this).updateReviewWord(words.get(position));
			LockerDataUtil.getInstance(DictActivity.this).add_not_newVocab(words.get(position));
			LockerDataUtil.getInstance(DictActivity.this).deleteFromDict(words.get(position));
			LockerDataUtil.getInstance(DictActivity.this).setNoTimeWords(words.get(position));
			Toast.makeText(this, "已经从生词库中成功删除", Toast.LENGTH_SHORT).show();
			isAnima=true;
			// The rebuild runs later on the handler's thread, after this click has returned.
			mhandler.sendEmptyMessage(0);
		}
		// Runs on every tap of the mark, including taps that removed nothing.
		listener.updateDict();
	}
	
	// 定义监听接口
	public interface OnUpdateDictListener {
		void updateDict();
	}

	// 注册更新生词本监听
	public static void setOnUpdateDictListener(OnUpdateDictListener listener) {
		DictActivity.listener = listener;
	}

	private void initview() {
		// 左上角返回按钮
		back_rl = (LinearLayout) findViewById(R.id.back_rl);
		back_rl.setOnClickListener(this);
		// 单词页数
		word_number_tv = (TextView) findViewById(R.id.word_number_tv);
		// viewpager控件
		viewPager_vp = (ViewPager) findViewById(R.id.myviewpager);
		// viewpager的适配器
		myadapter = new MyViewPageverAdaper(viewlist);
		viewPager_vp.setAdapter(myadapter);
		// The page counter is updated only from onPageScrolled, never from onPageSelected.
		viewPager_vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				if (viewlist.size() != 0) {
					// arg0 is the zero-based leftmost page, so being on index 2 of 5 pages shows
					// "3/5".
					word_number_tv.setText((arg0 + 1) + "/" + viewlist.size());
				} else {
					word_number_tv.setText("0/0");
				}
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_rl:// 点击左上角返回按钮
			finish();
			break;


		default:
			break;
		}

	}

	/**
	 * Rebuilds the pages from the database and swaps them into the adapter; getItemPosition
	 * returning POSITION_NONE makes the pager drop every old page and create the new ones.
	 */
	private Handler.Callback callback = new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// 数据重置
			initdate();
			// viewPager的适配器
			myadapter.setNoTiDataSoruce(viewlist);
			// 生词数目为0时
			if (viewlist.size() == 0) {
				// An empty book gets no scroll callback, so the counter is cleared here.
				word_number_tv.setText("0/0");
			}
			return true;
		}
	};

	// 主线程
	Handler mhandler = new Handler(callback);

	// viewPager的适配器
	private class MyViewPageverAdaper extends PagerAdapter {

		/**
		 * The adapter's own reference; setNoTiDataSoruce replaces it with the list that initdate
		 * rebuilt.
		 */
		private ArrayList<View> viewlist;

		public MyViewPageverAdaper(ArrayList<View> viewlist) {
			this.viewlist = viewlist;
		}

		@Override
		public int getCount() {
			return viewlist.size();
		}

		public void setNoTiDataSoruce(ArrayList<View> viewlist) {
			this.viewlist = viewlist;
			notifyDataSetChanged();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Each page object is its view, so identity comparison is enough.
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			if(isAnima){
				// Slides the page in from the right edge, from the screen width to 0 over 500 ms.
				Display d = getWindowManager().getDefaultDisplay();
				Animation anim = new TranslateAnimation(
						d.getWidth(), 0,
						0, 0);
				anim.setDuration(500);
				viewlist.get(position).startAnimation(anim);
				isAnima=false;
			}
			container.addView(viewlist.get(position));
			return viewlist.get(position);
		}

		@Override
		public int getItemPosition(Object object) {
			// Forces every page to be recreated on notifyDataSetChanged, because the rebuilt list
			// holds newly inflated views.
			return POSITION_NONE;
		}
	}
}
