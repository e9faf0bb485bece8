/*
 * The record tab: on each resume it clears its container and rebuilds one fixed-height RectView
 * per stored usage day. Each card holds four centred texts: the day number, a date label, the
 * unlock count and the count of reviewed words. The list from LockerDataUtil.getDays is walked
 * backwards, so the last stored day appears at the top. A share button opens ShareActivity.
 */
package com.brivadex.wordlocker.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivadex.activity.ShareActivity;
import com.brivadex.locker.utils.LockerDataUtil;
import com.brivadex.util.TimeUtil;
import com.brivadex.view.RectView;
import com.brivadex.word.bean.Days;
import com.brivadex.wordlocker.R;

import java.util.ArrayList;

/**
 * 记录: one RectView a usage day, newest first, with its number, date, unlocks and reviewed words.
 */
public class FragmentPage2Record extends Fragment {

	private Context mContext;
	private LinearLayout days_ll;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.test_fragment_2, null);
		days_ll = (LinearLayout) v.findViewById(R.id.days_ll);
		v.findViewById(R.id.share_bt).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(mContext, ShareActivity.class));
			}
		});
		return v;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mContext = activity;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Without this clear, each resume would append another copy of every day's card.
		days_ll.removeAllViews();
		ArrayList<Days> days = LockerDataUtil.getInstance(mContext).getDays();
		// 160 dp converted to pixels: at density 2.0 each card is 320 px tall.
		int height = (int) (160 * getResources().getDisplayMetrics().density);
		// The index runs from size − 1 down to 0, so days stored as 1, 2, 3 are shown as 3, 2, 1
		// from top to bottom.
		for (int i = days.size() - 1; i >= 0; i--) {
			Days day = days.get(i);
			RectView rectView = new RectView(mContext);
			// TimeUtil.getCalendar gives 今天 for today and 昨天 for yesterday, and otherwise a
			// yy年MM月dd日 date. The other three texts wrap their counts in fixed Chinese prefixes
			// and suffixes.
			String[] figures = {"第" + day.getDayNumbers() + "天", TimeUtil.getInstance().getCalendar(day.getTime()),
					"解锁" + day.getUnlockNumbers() + "次", "复习" + day.getReviseWordNumbers() + "词"};
			for (String figure : figures) {
				TextView figure_tv = new TextView(mContext);
				figure_tv.setText(figure);
				figure_tv.setGravity(Gravity.CENTER);
				rectView.addView(figure_tv);
			}
			days_ll.addView(rectView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
		}
	}
}
