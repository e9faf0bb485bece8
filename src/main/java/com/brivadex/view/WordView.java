/*
 * A plain LinearLayout subclass with only the constructor that inflation uses, so layout XML can
 * name it.
 */
package com.brivadex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root of a lock-screen word page (layout locker_word), holding the word's TextViews.
 */
public class WordView extends LinearLayout {
	public WordView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
