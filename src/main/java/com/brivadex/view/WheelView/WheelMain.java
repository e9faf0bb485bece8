/*
 * Sets up the hour (0–23) and minute (0–59) wheels found in a given view and reports the selection
 * as text. initDateTimePicker must run before getTime, because getTime reads the wheels it looks
 * up. Both wheels share one change listener, which rebuilds the whole time string and passes it to
 * the registered OnChangeListener, if there is one. A hidden hour wheel still keeps its value and
 * still takes part in the result.
 */
package com.brivadex.view.WheelView;

import android.content.Context;
import android.view.View;

import com.brivadex.wordlocker.R;

/**
 * The hour and minute wheels of layout timepicker. getTime gives "hour:minute" in decimal, the
 * form ConfigStore stores.
 */
public class WheelMain {
	private View view;
	private boolean isHours;
	private WheelView wv_hours;
	private WheelView wv_mins;
	private OnChangeListener onChangeListener;

	public interface OnChangeListener {
		void change(String time);
	}

	public WheelMain(View view, boolean isHours) {
		this.view = view;
		this.isHours = isHours;
	}

	public void initDateTimePicker(Context context, int hour, int minute) {
		wv_hours = (WheelView) view.findViewById(R.id.hour);
		wv_hours.setAdapter(new NumericWheelAdapter(0, 23));
		wv_hours.setCurrentItem(hour);
		wv_hours.setVisibility(isHours ? View.VISIBLE : View.GONE);
		wv_mins = (WheelView) view.findViewById(R.id.min);
		wv_mins.setAdapter(new NumericWheelAdapter(0, 59));
		wv_mins.setCurrentItem(minute);
		OnWheelChangedListener wheelListener = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// The field is read at each change and not captured when the listener is built, so
				// a listener set after initDateTimePicker still receives changes.
				if (onChangeListener != null) {
					onChangeListener.change(getTime());
				}
			}
		};
		wv_hours.addChangingListener(wheelListener);
		wv_mins.addChangingListener(wheelListener);
	}

	public void setOnchangerlistener(OnChangeListener onChangeListener) {
		this.onChangeListener = onChangeListener;
	}

	public String getTime() {
		// Wheel indices equal the values because both ranges start at 0. There is no padding, so
		// hour 7 with minute 5 comes out as "7:5".
		return wv_hours.getCurrentItem() + ":" + wv_mins.getCurrentItem();
	}
}
