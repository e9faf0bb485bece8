/*
 * Puts the adapter-style API onto NumberPicker: the adapter's items become the displayed strings,
 * and a position is the picker's value counted from 0.
 */
package com.brivadex.view.WheelView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * A wheel of the items of a WheelAdapter, built on the framework's NumberPicker.
 */
public class WheelView extends NumberPicker {
	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(WheelAdapter adapter) {
		// All item strings are built once, up front. The picker shows them while its value stays
		// the index, so an adapter for 0–59 gives values 0 to 59.
		String[] items = new String[adapter.getItemsCount()];
		for (int i = 0; i < items.length; i++) {
			items[i] = adapter.getItem(i);
		}
		setMinValue(0);
		setMaxValue(items.length - 1);
		setDisplayedValues(items);
	}

	public int getCurrentItem() {
		return getValue();
	}

	public void setCurrentItem(int index) {
		setValue(index);
	}

	/**
	 * NumberPicker keeps a single value-change listener, so each call replaces the one before it.
	 */
	public void addChangingListener(final OnWheelChangedListener listener) {
		setOnValueChangedListener(new OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				listener.onChanged(WheelView.this, oldVal, newVal);
			}
		});
	}
}
