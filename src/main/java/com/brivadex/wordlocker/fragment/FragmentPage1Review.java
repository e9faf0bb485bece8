/*
 * The review tab: it shows how many words are due for review and opens the review screen when the
 * button is pressed. The count is the size of LockerDataUtil's new review-word list. It is
 * recomputed on every resume and whenever the study-plan screen reports a saved plan through its
 * static listener. mContext is set in onAttach, which runs before onCreateView, so the click
 * handler and the refresh can use it.
 */
package com.brivadex.wordlocker.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivadex.activity.ReviseTheWordsActivity;
import com.brivadex.activity.StudyPlanActivity;
import com.brivadex.locker.utils.LockerDataUtil;
import com.brivadex.wordlocker.R;

/**
 * 复习: the number of words to review, and the way into ReviseTheWordsActivity.
 */
public class FragmentPage1Review extends Fragment {

	private Context mContext;
	private TextView review_number_tv;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With a null parent, the layout_ attributes on the XML root are not applied when it is
		// inflated.
		View v = inflater.inflate(R.layout.test_fragment_1, null);
		review_number_tv = (TextView) v.findViewById(R.id.review_number_tv);
		v.findViewById(R.id.review_bt).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(mContext, ReviseTheWordsActivity.class));
			}
		});
		// Saving a study plan refreshes the number.
		StudyPlanActivity.setOnReviseWordNumberUpdateListener(new StudyPlanActivity.OnReviseWordNumberUpdateListener() {
			@Override
			public void updateReviseWordNumber() {
				updateReviseNumber();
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
		updateReviseNumber();
	}

	private void updateReviseNumber() {
		// Fetches the whole list only to take its size, so an empty list shows "0".
		review_number_tv.setText(String.valueOf(LockerDataUtil.getInstance(mContext).get_New_ReviewWord().size()));
	}
}
