/*
 * Builds and shows a dialog that holds an hour/minute wheel picker and reports the picked time
 * through a confirm callback. The constructor only stores the activity and the mode flag.
 * WheelTimePicker inflates the picker, wraps it in a styled dialog and shows it, so
 * setOnConfirmlistener should be called before the user can tap confirm. Confirm passes
 * WheelMain's time string to the listener and then dismisses; cancel only dismisses.
 */
package com.brivadex.view.WheelView;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivadex.wordlocker.R;

public class WheelTimePickerDialog {
	private Activity context;
	private Dialog dialog;
	WheelMain wheelMain;
	/**
	 * Passed to WheelMain as its mode flag when the picker is built.
	 */
	private boolean isHours;
	private OnConfirmListener onConfirmlistener;

	public WheelTimePickerDialog(Activity context, boolean isHours) {
		super();
		this.context = context;
		this.isHours = isHours;
	}

	public void WheelTimePicker(int hour, int minute) {
		View timepickerview = LayoutInflater.from(context).inflate(
				R.layout.timepicker, null);
		wheelMain = new WheelMain(timepickerview, isHours);
		wheelMain.initDateTimePicker(context, hour, minute);
		wheelMain.setOnchangerlistener(new WheelMain.OnChangeListener() {

			@Override
			public void change(String time) {

			}
		});
		dialog = new Dialog(context, R.style.MyDialog);
		Window window = dialog.getWindow();
		window.setContentView(R.layout.hint_tiem_dialog);
		LinearLayout dialog_ll = (LinearLayout) window
				.findViewById(R.id.dialog_ll);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		// Leaves 60 px on the left and right, so the dialog body does not span the full window
		// width.
		params.setMargins(60, 0, 60, 0);
		dialog_ll.setLayoutParams(params);
		LinearLayout timepicker_ll = (LinearLayout) window
				.findViewById(R.id.timepicker_ll);
		// The inflated picker is inserted into the dialog's placeholder layout; it has no parent
		// yet because it was inflated with a null root.
		timepicker_ll.addView(timepickerview);
		TextView confirm_tv = (TextView) window.findViewById(R.id.confirm_tv);
		confirm_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onConfirmlistener.Confirm(wheelMain.getTime());
				dialog.dismiss();
			}
		});
		TextView cancle_tv = (TextView) window.findViewById(R.id.cancle_tv);
		cancle_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	public OnConfirmListener getOnConfirmlistener() {
		return onConfirmlistener;
	}

	public void setOnConfirmlistener(OnConfirmListener onConfirmlistener) {
		this.onConfirmlistener = onConfirmlistener;
	}

	public interface OnConfirmListener {
		public void Confirm(String time);
	}
}
