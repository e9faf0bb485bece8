/*
 * Builds a settings screen at runtime by adding a title row for each section and then that
 * section's item rows to one vertical LinearLayout. Each item row gets a hint text read from
 * ConfigStore, an optional on/off icon and a click handler chosen by its section and item
 * position. Dialogs and other activities change the stored settings, and then updateItemHint
 * rewrites the matching row's hint. A broadcast and a static ReviewHintActivity listener also
 * refresh hints. The fragment registers its receiver in onCreateView and unregisters it in
 * onDestroy.
 */
package com.brivadex.wordlocker.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivadex.activity.LockBackgroundActivity;
import com.brivadex.activity.ReviewHintActivity;
import com.brivadex.activity.StudyPlanActivity;
import com.brivadex.locker.utils.ConfigStore;
import com.brivadex.locker.utils.LockerDataUtil;
import com.brivadex.util.Constant;
import com.brivadex.util.ReviewUtil;
import com.brivadex.word.bean.Ciku;
import com.brivadex.wordlocker.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FragmentPage4Settings extends Fragment {

	/**
	 * Receives every title and item row in display order, so a child index here identifies a row.
	 */
	private LinearLayout ll;
	public static final String ITEM_TITLE = "title";
	public static final String ITEM_CAPTION = "caption";
	private Context mContext;
	private String[] title_arr, item_arr, unlock_method_array, example_array;
	/**
	 * One item-array resource per section, indexed by section position, so settings_section must
	 * not have more than three entries.
	 */
	private int[] groupid = { R.array.settings_plan, R.array.settings_word, R.array.settings_lock };
	private int[] arrayid = { R.array.unityenglish, R.array.searchenglish, R.array.abroadtext, R.array.nqsx,
			R.array.othertext, R.array.evans };
	/**
	 * Each field holds the most recently built dialog so that its button listeners can dismiss it.
	 */
	private Dialog voicepageDialog, unlockMethodDialog, exampleDialog;

	private BroadcastReceiver mrReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			// A study plan change only alters the first item's hint, so only key 1 is refreshed,
			// and the row is looked up in ll.
			if (Constant.BC_STUDYPLAN.equals(intent.getAction())) {// 学习计划的广播
				updateItemHint(1, null);
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.test_fragment_4, null);
		initview(v);

		// Uses mContext, which onAttach sets before onCreateView runs; onDestroy removes this
		// registration.
		IntentFilter intentFilter = new IntentFilter();// 注册广播
		intentFilter.addAction(Constant.BC_STUDYPLAN);
		mContext.registerReceiver(mrReceiver, intentFilter);

		return v;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Every other method relies on this context, including the receiver registration in
		// onCreateView.
		mContext = activity;
	}

	private void initview(View v) {

		ll = (LinearLayout) v.findViewById(R.id.ll);

		title_arr = mContext.getResources().getStringArray(R.array.settings_section);
		unlock_method_array = mContext.getResources().getStringArray(R.array.unlock_method);
		example_array = mContext.getResources().getStringArray(R.array.example);

		// For each section, the title row is added before that section's items. With three items
		// in the first section, this gives children 0 (title), 1 to 3 (items), 4 (second title)
		// and 5 onward, which are the indexes updateItemHint later uses.
		for (int i = 0; i < title_arr.length; i++) {
			View titleView = LayoutInflater.from(mContext).inflate(R.layout.settings_listview_item, null);

			// 初始化title数据
			TextView title_tv = (TextView) titleView.findViewById(R.id.settings_title_tv);
			title_tv.setText(title_arr[i]);
			// Title rows reuse the item layout, but they hide the badge, the icon and the hint so
			// that only the text is shown.
			title_tv.setTextColor(mContext.getResources().getColor(R.color.settings_title));
			title_tv.setTextSize(13);
			ImageView newImageView = (ImageView) titleView.findViewById(R.id.settings_new_iv);
			newImageView.setVisibility(View.GONE);
			ImageView rightiImageView = (ImageView) titleView.findViewById(R.id.right_iv);
			rightiImageView.setVisibility(View.GONE);
			LinearLayout hint_ll = (LinearLayout) titleView.findViewById(R.id.settings_hint_ll);
			hint_ll.setVisibility(View.GONE);

			ll.addView(titleView);

			item_arr = mContext.getResources().getStringArray(groupid[i]);
			for (int j = 0; j < item_arr.length; j++) {

				View itemView = LayoutInflater.from(mContext).inflate(R.layout.settings_listview_item, null);

				// 初始化item数据
				TextView itemtitle_tv = (TextView) itemView.findViewById(R.id.settings_title_tv);
				itemtitle_tv.setText(item_arr[j]);
				itemtitle_tv.setTextColor(mContext.getResources().getColor(R.color.setting_item_title));
				ImageView itemnewImageView = (ImageView) itemView.findViewById(R.id.settings_new_iv);
				// Only the third item of the second section shows the new badge.
				if (i == 1 && j == 2) {
					itemnewImageView.setVisibility(View.VISIBLE);
				} else {
					itemnewImageView.setVisibility(View.GONE);
				}
				final ImageView itemrightiImageView = (ImageView) itemView.findViewById(R.id.right_iv);

				// The on/off state of this toggle is the drawable currently shown, starting from
				// the stored value. A click compares it with the selected icon, flips the icon and
				// saves the opposite value through updateChina.
				if ((i == 1 && j == 0) || (i == 2 && j == 2)) {
					itemrightiImageView.setVisibility(View.VISIBLE);
					itemrightiImageView.setImageResource(LockerDataUtil.getInstance(mContext).getChina()
							? R.drawable.icon_xuanzhong_dancishunxu : R.drawable.icon_weixuanzhong_dancishunxu);

					RelativeLayout top_rl = (RelativeLayout) itemView.findViewById(R.id.top_rl);
					top_rl.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Drawables are compared by constant state, because a fresh
							// getDrawable call returns a different object than the one the
							// ImageView holds.
							if (itemrightiImageView.getDrawable().getConstantState()
									.equals(mContext.getResources().getDrawable(R.drawable.icon_xuanzhong_dancishunxu).getConstantState())) {
								itemrightiImageView.setImageResource(R.drawable.icon_weixuanzhong_dancishunxu);
								LockerDataUtil.getInstance(mContext).updateChina(false);
							} else {
								itemrightiImageView.setImageResource(R.drawable.icon_xuanzhong_dancishunxu);
								LockerDataUtil.getInstance(mContext).updateChina(true);
							}
						}
					});

				} else {
					itemrightiImageView.setVisibility(View.GONE);
				}

				LinearLayout itemhint_ll = (LinearLayout) itemView.findViewById(R.id.settings_hint_ll);
				TextView itemHintTextView = (TextView) itemView.findViewById(R.id.setting_hint_tv);

				// The toggle row and every row of the third section show no hint text.
				if ((i == 1 && j == 0) || (i == 2)) {
					itemhint_ll.setVisibility(View.GONE);
				} else {
					itemhint_ll.setVisibility(View.VISIBLE);
					// This placeholder stays on visible rows that none of the keys below match.
					itemHintTextView.setText("shm");
					// Keys 1, 2, 3, 6 and 7 match these rows' child positions in ll, so the same
					// key can refresh the row later without a TextView.
					if (i == 0 && j == 0) {
						updateItemHint(1, itemHintTextView);
					} else if (i == 0 && j == 1) {
						updateItemHint(2, itemHintTextView);
					} else if (i == 0 && j == 2) {
						updateItemHint(3, itemHintTextView);
					}

					if (i == 1 && j == 1) {
						updateItemHint(6, itemHintTextView);
					}
					if (i == 1 && j == 2) {
						updateItemHint(7, itemHintTextView);
					}
				}
				ImageView fengge_iv = (ImageView) itemView.findViewById(R.id.fenge_iv);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// Indents the separator on both sides and pushes it down by the configured
				// dimensions.
				lp.setMargins((int) mContext.getResources().getDimension(R.dimen.setting_hint_left),
						(int) mContext.getResources().getDimension(R.dimen.setting_hint_top),
						(int) mContext.getResources().getDimension(R.dimen.setting_hint_left), 0);

				fengge_iv.setLayoutParams(lp);
				// Records the row's section and item position, and MyOnClick dispatches on them.
				itemView.setOnClickListener(new MyOnClick(i, j));

				ll.addView(itemView);
			}

		}

		// A static hook: when ReviewHintActivity reports a new time, this saves it, cancels and
		// reschedules the review notification, and then refreshes the third item of the first
		// section.
		ReviewHintActivity.setOnReviewHintActivityListener(new ReviewHintActivity.OnReviewHintActivityListener() {

			@Override
			public void setHintTiem(String time, boolean isEveryday) {
				ConfigStore configStore = new ConfigStore(mContext);
				configStore.setReviewHint(time);
				configStore.setIsEverydayHint(isEveryday);
				ReviewUtil reviewUtil = ReviewUtil.getInstance(mContext);
				reviewUtil.cancle();
				reviewUtil.reviewNotification();

				updateItemHint(3, null);
			}
		});

	}

	/**
	 * Sets a row's hint from stored settings. The key is both the case selector and, when no
	 * TextView is passed, the child index in ll, so it only finds the right row while the row
	 * order built in initview is unchanged.
	 */
	private void updateItemHint(int i, TextView itemHintTextView) {
		if (itemHintTextView == null) {
			itemHintTextView = (TextView) ll.getChildAt(i).findViewById(R.id.setting_hint_tv);
		}
		if (i == 1) {
			ConfigStore configStore = new ConfigStore(mContext);
			// A bank index of -1 means no word bank is selected, so the "not downloaded" string is
			// shown in its place.
			int wordbank_i = configStore.getSelectWordBank_I();
			int wordbank_j = configStore.getSelectWordBank_j();
			String sort = configStore.getSort();
			int newwordnumber = configStore.getNewWordNumberPosition();

			itemHintTextView.setTextColor(mContext.getResources().getColor(R.color.setting_item_hint));
			String wordbant_content = "";
			if (wordbank_i != -1 && wordbank_j != -1) {
				ArrayList<Ciku> wordbank = configStore.getWordbankList().get(wordbank_i);
				// If the outer list has no entry here, the name stays empty and the hint starts
				// with a comma.
				if (wordbank != null) {
					wordbant_content = wordbank.get(wordbank_j).getName();
				}
			} else {
				wordbant_content = mContext.getResources().getString(R.string.nodownload_wordbank);
			}
			// Joins the bank name, the sort text and the new-word count label. For example, with
			// bank "A", sort "B" and position 1, the hint is "A,B," followed by entry 1 of
			// newwordnumber.
			itemHintTextView.setText(wordbant_content + "," + sort + "," + mContext.getResources().getStringArray(R.array.newwordnumber)[newwordnumber]);
		} else if (i == 2) {
			ConfigStore configStore = new ConfigStore(mContext);
			// The stored unlock method is a position that indexes both this array and
			// unlock_method_select_ID.
			itemHintTextView.setText(unlock_method_array[configStore.getUnlockMethod()]);
		} else if (i == 3) {
			ConfigStore configStore = new ConfigStore(mContext);
			// An everyday reminder gets a daily prefix before the stored time. Otherwise the time
			// is shown as stored.
			if (configStore.getIsEverydayHint())
				itemHintTextView.setText("每日" + configStore.getReviewHint());
			else
				itemHintTextView.setText(configStore.getReviewHint());
		} else if (i == 6) {
			ConfigStore configStore = new ConfigStore(mContext);
			// The stored example setting indexes example_array, and the same position selects the
			// radio button in exampleDialog.
			itemHintTextView.setText(example_array[configStore.getExampleShow()]);
		} else if (i == 7) {
			itemHintTextView.setText("未下载");
		}

	}

	/**
	 * Packs a title and a caption into a map under the ITEM_TITLE and ITEM_CAPTION keys.
	 */
	public Map<String, ?> createItem(String title, String caption) {
		Map<String, String> item = new HashMap<String, String>();
		item.put(ITEM_TITLE, title);
		item.put(ITEM_CAPTION, caption);
		return item;
	}

	/**
	 * Shows a confirm/cancel dialog. Confirm only shows a toast and closes, and no setting is
	 * stored.
	 */
	private void voicepageDialog() {
		voicepageDialog = new Dialog(mContext, R.style.MyDialog);
		Window window = voicepageDialog.getWindow();
		window.setContentView(R.layout.voice_page);
		LinearLayout dialog_ll = (LinearLayout) window.findViewById(R.id.dialog_ll);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// These margins are raw pixel values, so the visible gap depends on screen density.
		params.setMargins(60, 0, 60, 0);
		dialog_ll.setLayoutParams(params);

		TextView confirm_tv = (TextView) window.findViewById(R.id.confirm_tv);
		confirm_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(mContext, mContext.getResources().getString(R.string.voicepage_downloaged), Toast.LENGTH_SHORT).show();
				voicepageDialog.dismiss();
			}
		});

		TextView cancle_tv = (TextView) window.findViewById(R.id.cancle_tv);
		cancle_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				voicepageDialog.dismiss();
			}
		});

		voicepageDialog.show();
	}

	/**
	 * Position in this array is the stored example setting (0 to 2), so stored values outside that
	 * range cannot be indexed.
	 */
	private int[] example_radio_ID = { R.id.noshow_rb, R.id.show_english_rb, R.id.show_all_rb };

	private void exampleDialog() {
		exampleDialog = new Dialog(mContext, R.style.MyDialog);
		Window window = exampleDialog.getWindow();
		window.setContentView(R.layout.example_diaog);
		LinearLayout dialog_ll = (LinearLayout) window.findViewById(R.id.dialog_ll);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		params.setMargins(60, 0, 60, 0);
		dialog_ll.setLayoutParams(params);

		final RadioGroup example_rg = (RadioGroup) window.findViewById(R.id.example_rg);
		ConfigStore configStore = new ConfigStore(mContext);
		// Preselects the radio button for the currently stored setting.
		example_rg.check(example_radio_ID[configStore.getExampleShow()]);

		TextView confirm_tv = (TextView) window.findViewById(R.id.confirm_tv);
		confirm_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Saves the position of the checked button. If no button matches, nothing is
				// written, but the hint is still refreshed.
				for (int i = 0; i < example_radio_ID.length; i++) {
					if (example_radio_ID[i] == example_rg.getCheckedRadioButtonId()) {
						ConfigStore configStore = new ConfigStore(mContext);
						configStore.setExampleShow(i);
					}
				}
				// Refreshes the row for key 6, which is the second item of the second section.
				updateItemHint(6, null);
				exampleDialog.dismiss();
			}
		});

		TextView cancle_tv = (TextView) window.findViewById(R.id.cancle_tv);
		cancle_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cancel closes the dialog without writing any setting.
				exampleDialog.dismiss();
			}
		});

		exampleDialog.show();
	}

	/**
	 * Position in this array is the stored unlock method (0 to 4), the same index used into
	 * unlock_method_array.
	 */
	private int[] unlock_method_select_ID = { R.id.one_rb, R.id.three_rb, R.id.five_rb, R.id.ten_rb, R.id.tenty_rb };

	private void unlockMethodDialog() {

		unlockMethodDialog = new Dialog(mContext, R.style.MyDialog);
		Window window = unlockMethodDialog.getWindow();
		window.setContentView(R.layout.unlock_method);
		LinearLayout dialog_ll = (LinearLayout) window.findViewById(R.id.dialog_ll);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		params.setMargins(60, 0, 60, 0);
		dialog_ll.setLayoutParams(params);

		final RadioGroup unlock_method_rg = (RadioGroup) window.findViewById(R.id.unlock_method);
		ConfigStore configStore = new ConfigStore(mContext);
		// Starts the group on the stored method, so confirming without a change writes the same
		// index back.
		unlock_method_rg.check(unlock_method_select_ID[configStore.getUnlockMethod()]);

		TextView confirm_tv = (TextView) window.findViewById(R.id.confirm_tv);
		confirm_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Maps the checked radio ID back to its position and stores that position.
				for (int i = 0; i < unlock_method_select_ID.length; i++) {

					if (unlock_method_select_ID[i] == unlock_method_rg.getCheckedRadioButtonId()) {
						ConfigStore configStore = new ConfigStore(mContext);
						configStore.setUnlockMethod(i);

					}
				}
				// Refreshes key 2, the second item of the first section, so the list shows the new
				// method.
				updateItemHint(2, null);
				unlockMethodDialog.dismiss();
			}
		});

		TextView cancle_tv = (TextView) window.findViewById(R.id.cancle_tv);
		cancle_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				unlockMethodDialog.dismiss();
			}
		});

		unlockMethodDialog.show();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Matches the registration in onCreateView. Both use mContext, the activity this fragment
		// was attached to.
		mContext.unregisterReceiver(mrReceiver);
	}

	/**
	 * Click handler for an item row, which keeps the row's section index i and item index j.
	 */
	private class MyOnClick implements View.OnClickListener {

		private int i, j;

		public MyOnClick(int i, int j) {
			this.i = i;
			this.j = j;
		}

		@Override
		public void onClick(View v) {

			// Positions that have no branch, including the toggle row handled by top_rl, do
			// nothing here.
			if (i == 0 && j == 0) {
				Intent toStudyPlanActivity = new Intent(mContext, StudyPlanActivity.class);
				startActivity(toStudyPlanActivity);
			} else if (i == 0 && j == 1) {
				unlockMethodDialog();
			} else if (i == 0 && j == 2) {
				Intent toReviewHintActivity = new Intent(mContext, ReviewHintActivity.class);
				startActivity(toReviewHintActivity);
			} else if (i == 1 && j == 0) {
			} else if (i == 1 && j == 1) {
				exampleDialog();
			} else if (i == 1 && j == 2) {
				voicepageDialog();
			} else if (i == 2 && j == 0) {
				Intent toLockBackgroundActivity = new Intent(mContext, LockBackgroundActivity.class);
				startActivity(toLockBackgroundActivity);
			}

		}

	}

}
