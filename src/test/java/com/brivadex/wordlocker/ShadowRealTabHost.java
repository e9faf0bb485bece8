/*
 * Neither class adds a method, so nothing written here replaces any TabHost or TabSpec behaviour.
 * The empty nested class covers TabHost.TabSpec in the same way.
 */
package com.brivadex.wordlocker;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Lets the real TabHost run, so FragmentTabHost gets its tab views. */
@Implements(TabHost.class)
public class ShadowRealTabHost extends ShadowViewGroup {
	@Implements(TabHost.TabSpec.class)
	public static class ShadowRealTabSpec {
	}
}
