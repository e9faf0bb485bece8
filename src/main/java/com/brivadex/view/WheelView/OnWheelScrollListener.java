/*
 * Callback pair fired when a wheel starts and stops scrolling.
 */
package com.brivadex.view.WheelView;

/**
 * 监听滚动的时候
 */
public interface OnWheelScrollListener {

	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
