package com.brivadex.view.WheelView;

/**
 * Wheel adapter
 */
public interface WheelAdapter {

	/**
	 * @return item counts
	 */
	public int getItemsCount();

	/**
	 * Maximum length among the items this adapter supplies.
	 */
	public int getMaximumLength();

	/**
	 * @return cell item by position
	 */
	public String getItem(int index);

}
