/*
 * Callback that receives a wheel's old and new values when its selection changes.
 */
package com.brivadex.view.WheelView;

/**
 * WheelView改变的时候进行监听
 */
public interface OnWheelChangedListener {

	void onChanged(WheelView wheel, int oldValue, int newValue);
}
