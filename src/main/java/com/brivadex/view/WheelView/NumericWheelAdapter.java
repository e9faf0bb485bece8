/*
 * Presents an inclusive integer range as zero-padded strings for a wheel, with index 0 standing
 * for minValue.
 */
package com.brivadex.view.WheelView;

/**
 * The numbers from minValue to maxValue, two digits each.
 */
public class NumericWheelAdapter implements WheelAdapter {
	private int minValue;
	private int maxValue;

	public NumericWheelAdapter(int minValue, int maxValue) {
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	@Override
	public int getItemsCount() {
		// Both ends count, so the range 0 to 59 gives 60 items.
		return maxValue - minValue + 1;
	}

	@Override
	public int getMaximumLength() {
		return Math.max(2, String.valueOf(maxValue).length());
	}

	@Override
	public String getItem(int index) {
		// Pads to at least two digits: with minValue 0, index 5 gives "05", and three-digit values
		// keep all their digits.
		return String.format("%02d", minValue + index);
	}
}
