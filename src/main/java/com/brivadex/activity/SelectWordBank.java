/*
 * Lists the word banks as a screen of group titles, each followed by its banks, and marks each
 * bank as selected, downloaded or not downloaded. The grouped list comes from ConfigStore, or from
 * Connection.fetchCiku when nothing is stored yet. Tapping a bank that is already on disk reports
 * its (i, j) position to the static listener and closes the screen. Tapping a bank that is not on
 * disk asks for confirmation first. It then downloads the bank behind a progress dialog, and the
 * result comes back through mHandler, which rebuilds the list on success.
 */
package com.brivadex.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivadex.locker.utils.ConfigStore;
import com.brivadex.locker.utils.Connection;
import com.brivadex.util.FileUtil;
import com.brivadex.word.bean.Ciku;
import com.brivadex.wordlocker.R;
import com.brivadex.wordlocker.WordLockerApplication;
import com.zzwx.utils.MD5;
import com.zzwx.utils.log;

import java.util.ArrayList;

public class SelectWordBank extends BaseActivity implements View.OnClickListener {
	private LinearLayout selectwordbank_ll;
	private RelativeLayout back_rl;
	private String[] wordbank;
	/**
	 * Outer index is the group, matching a title index in WordLockerApplication.wordbank_title;
	 * inner index is the bank within that group.
	 */
	private ArrayList<ArrayList<Ciku>> wordbanks;
	private ArrayList<Ciku> bankitem;
	private ArrayList<View> views = new ArrayList<View>();
	private Dialog wordbank_downloading_dialog;
	/**
	 * Static, so one listener is shared by every instance; it must be set through
	 * setOnSelectWordBankListener before a downloaded bank is tapped.
	 */
	private static OnSelectWordBankListener listener;
	private ConfigStore configStore;
	private Dialog downloadDialog;
	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selectwordbank_activity);
		mContext = this;
		configStore = new ConfigStore(mContext);
		wordbanks = configStore.getWordbankList();
		// Only an empty stored list triggers a fetch; on failure just a log line is written and
		// initview never runs.
		if (wordbanks.size() == 0) {
			Connection.fetchCiku(new Connection.OnCikuResultListener() {
				@Override
				public void onSuccess(ArrayList<Ciku> list) {
					log.i("select" + list.toString());
					// The fetched banks become a single group at index 0, so only the first title
					// gets entries under it.
					wordbanks = new ArrayList<ArrayList<Ciku>>();
					wordbanks.add(list);
					// Stores the grouping so the next launch skips the fetch.
					configStore.addWordbankList(wordbanks);
					initview();

				}

				@Override
				public void onFailure() {
					log.i("select=失败");
				}
			});
		} else {
			initview();
		}

	}

	private void initview() {
		selectwordbank_ll = (LinearLayout) findViewById(R.id.selectwordbank_ll);
		back_rl = (RelativeLayout) findViewById(R.id.back_rl);
		back_rl.setOnClickListener(this);
		wordbank = WordLockerApplication.wordbank_title;
		// Every title gets a header row, but banks are added only under titles whose index exists
		// in wordbanks. For example, with 3 titles and 1 group, titles 1 and 2 show bare headers.
		for (int i = 0; i < wordbank.length; i++) {
			View titleView = LayoutInflater.from(this).inflate(
					R.layout.selectwordbankitem, null);
			FrameLayout titlehint = (FrameLayout) titleView
					.findViewById(R.id.hint_fl);
			// Header rows reuse the item layout, so the hint frame and the word-count view are
			// hidden.
			titlehint.setVisibility(View.GONE);
			TextView titlecontent = (TextView) titleView
					.findViewById(R.id.wordnumbers_tv);
			titlecontent.setVisibility(View.GONE);
			TextView title_tv = (TextView) titleView
					.findViewById(R.id.wordbank_tv);
			title_tv.setText(wordbank[i]);
			title_tv.setTextColor(getResources().getColor(
					R.color.settings_title));
			title_tv.setTextSize(13);
			selectwordbank_ll.addView(titleView);
			if (wordbanks.size() > i) {
				bankitem = wordbanks.get(i);
				// A null group is treated as empty, so it gets a header and no rows.
				if (bankitem == null) {
					bankitem = new ArrayList<Ciku>();
				}
				for (int j = 0; j < bankitem.size(); j++) {
					View itemView = LayoutInflater.from(this).inflate(
							R.layout.selectwordbankitem, null);
					TextView itemtitle = (TextView) itemView
							.findViewById(R.id.wordbank_tv);
					itemtitle.setText(bankitem.get(j).getName());
					itemtitle.setTextColor(getResources().getColor(
							R.color.setting_item_title));
					TextView wordnumbers_tv = (TextView) itemView
							.findViewById(R.id.wordnumbers_tv);
					wordnumbers_tv.setText(bankitem.get(j).getCount() + "词");
					TextView nodownload = (TextView) itemView
							.findViewById(R.id.nodownload_tv);
					ImageView selected = (ImageView) itemView
							.findViewById(R.id.selected);
					// A bank counts as downloaded when a data file named by the MD5 of its name
					// exists.
					if (FileUtil
							.fileIsExistData(MD5.Md5(bankitem.get(j).getName()))) {
						nodownload.setVisibility(View.GONE);
						ConfigStore configStore = new ConfigStore(this);
						// The stored selection is an (I, j) pair. Only the bank at exactly that
						// group and position shows the tick; other downloaded banks show a text
						// label instead.
						if (configStore.getSelectWordBank_I() == i
								&& configStore.getSelectWordBank_j() == j) {
							selected.setVisibility(View.VISIBLE);
						} else {
							selected.setVisibility(View.GONE);
							nodownload.setVisibility(View.VISIBLE);
							nodownload.setText("已下载");
						}
					} else {
						nodownload.setVisibility(View.VISIBLE);
						nodownload.setText("未下载");
						selected.setVisibility(View.GONE);
					}
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					params.setMargins(
							(int) getResources().getDimension(
									R.dimen.setting_hint_left),
							0,
							(int) getResources().getDimension(
									R.dimen.setting_hint_left), 0);
					itemView.setLayoutParams(params);
					// Each row's listener keeps its own group, position and name, so a tap knows
					// which bank it stands for.
					itemView.setOnClickListener(new MyOnClick(i, j, bankitem
							.get(j).getName()));
					selectwordbank_ll.addView(itemView);
					// Collects every bank row; it is emptied before a rebuild so rows are not kept
					// twice.
					views.add(itemView);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_rl:
			finish();
			break;
		}
	}

	private class MyOnClick implements View.OnClickListener {
		private int i;
		private int j;
		private String name;

		public MyOnClick(int i, int j, String name) {
			this.i = i;
			this.j = j;
			this.name = name;
		}

		@Override
		public void onClick(View v) {
			// The file is checked again at tap time rather than trusting the label drawn when the
			// list was built.
			if (FileUtil.fileIsExistData(MD5.Md5(name))) {
				listener.selectWordBank(i, j);
				finish();
			} else {
				downloadWordBank(i, j, name);
			}
		}
	}

	/**
	 * The dialog is kept in a field so the confirm and cancel handlers can dismiss it.
	 */
	private void downloadWordBank(final int i, final int j, String name) {
		downloadDialog = new Dialog(this, R.style.MyDialog);
		Window window = downloadDialog.getWindow();
		window.setContentView(R.layout.downloadwordbank_dialog);
		LinearLayout dialog_ll = (LinearLayout) window
				.findViewById(R.id.dialog_ll);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		params.setMargins(60, 0, 60, 0);
		dialog_ll.setLayoutParams(params);
		TextView wordbank_tv = (TextView) window.findViewById(R.id.wordbank_tv);
		wordbank_tv.setText("是否下载\"" + name + "\"词库?");
		TextView confirm_tv = (TextView) window.findViewById(R.id.confirm_tv);
		confirm_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Starts the download before closing this dialog. The progress dialog is a
				// separate Dialog, so it stays up.
				wordbank_downloading(i, j);
				downloadDialog.dismiss();
			}
		});
		TextView cancle_tv = (TextView) window.findViewById(R.id.cancle_tv);
		cancle_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				downloadDialog.dismiss();
			}
		});
		downloadDialog.show();
	}

	private void wordbank_downloading(final int i, final int j) {
		wordbank_downloading_dialog = new Dialog(mContext, R.style.MyDialog);
		Window window = wordbank_downloading_dialog.getWindow();
		window.setContentView(R.layout.wordbank_downloading_dialog);
		// A touch outside cannot close the progress dialog; only the download callbacks dismiss
		// it.
		wordbank_downloading_dialog.setCanceledOnTouchOutside(false);
		LinearLayout dialog_ll = (LinearLayout) window
				.findViewById(R.id.dialog_ll);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		params.setMargins(60, 0, 60, 0);
		dialog_ll.setLayoutParams(params);
		ImageView load_progress = (ImageView) window
				.findViewById(R.id.load_progress);
		// Moves the bar from one width left of its spot to three widths right. It repeats without
		// end, every 2 s, until the dialog goes.
		TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF,
				3f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
				0);
		translateAnimation.setDuration(2000);
		translateAnimation.setFillBefore(true);
		translateAnimation.setRepeatMode(TranslateAnimation.RESTART);
		translateAnimation.setRepeatCount(Animation.INFINITE);
		load_progress.startAnimation(translateAnimation);
		wordbank_downloading_dialog.show();
		// Looks up the bank again by (i, j) in wordbanks, which holds the same grouping the rows
		// were built from.
		Connection.downloadCiku(wordbanks.get(i).get(j),
				new Connection.OnDownloadCikuListener() {
					@Override
					public void onSuccess(String path) {
						// The result is sent through mHandler, whose callback runs on the looper
						// of the thread that built the activity, so toasts and view changes happen
						// there.
						mHandler.sendEmptyMessage(1);
						wordbank_downloading_dialog.dismiss();
					}

					@Override
					public void onFailure() {
						mHandler.sendEmptyMessage(0);
						wordbank_downloading_dialog.dismiss();
					}
				});
	}

	// 0: download failed, 1: download succeeded and the list is rebuilt
	private Handler.Callback callback = new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				Toast.makeText(
						mContext,
						mContext.getResources().getString(
								R.string.download_fail), Toast.LENGTH_SHORT)
						.show();
				break;
			case 1:
				Toast.makeText(
						mContext,
						mContext.getResources().getString(
								R.string.download_sucess), Toast.LENGTH_SHORT)
						.show();
				// Clears all rows and rebuilds them from scratch, so the new download shows up
				// with its downloaded state.
				selectwordbank_ll.removeAllViews();
				views.removeAll(views);
				initview();
				break;
			default:
				break;
			}
			// Returning false lets Handler.handleMessage run as well; the plain Handler used here
			// does not override it.
			return false;
		}
	};

	/**
	 * Created during construction, so it binds to that thread's looper.
	 */
	private Handler mHandler = new Handler(callback);

	/**
	 * Replaces any earlier listener for every instance.
	 */
	public static void setOnSelectWordBankListener(OnSelectWordBankListener lsner) {
		listener = lsner;
	}

	public interface OnSelectWordBankListener {
		void selectWordBank(int i, int j);
	}

}
