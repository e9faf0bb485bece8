/*
 * The word-book tab: it shows the word book's size with a 词 suffix and opens either the word book
 * or the list of mastered words. The count is the size of LockerDataUtil.getDict, refreshed on
 * every resume and whenever DictActivity fires the static update listener registered here.
 * mContext comes from onAttach, so the click handlers have a context before there is any view to
 * tap.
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

import com.brivadex.activity.DictActivity;
import com.brivadex.activity.MasteredActivity;
import com.brivadex.locker.utils.LockerDataUtil;
import com.brivadex.wordlocker.R;

/**
 * 单词本: the word book with its word count, and the mastered words.
 */
public class FragmentPage3Wordbook extends Fragment {

	private Context mContext;
	private TextView dict_number_tv;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.test_fragment_3, null);
		dict_number_tv = (TextView) v.findViewById(R.id.dict_number_tv);
		v.findViewById(R.id.dict_ll).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(mContext, DictActivity.class));
			}
		});
		v.findViewById(R.id.mastered_ll).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(mContext, MasteredActivity.class));
			}
		});
		// DictActivity calls this on every delete.
		DictActivity.setOnUpdateDictListener(new DictActivity.OnUpdateDictListener() {
			@Override
			public void updateDict() {
				// Refreshes while DictActivity is still in front; onResume does it again when this
				// tab comes back.
				updateDictNumber();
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
		updateDictNumber();
	}

	private void updateDictNumber() {
		// Ten words in the book show as "10词", and an empty book shows "0词".
		dict_number_tv.setText(LockerDataUtil.getInstance(mContext).getDict().size() + "词");
	}
}
