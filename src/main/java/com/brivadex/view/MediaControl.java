/*
 * Declares registration, unregistration and view-setup hooks that implementers supply.
 */
package com.brivadex.view;

public interface MediaControl {
	public void registerComponent();
	public void unregisterComponent();
	public void initViews();
}
