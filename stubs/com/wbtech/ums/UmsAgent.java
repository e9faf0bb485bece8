package com.wbtech.ums;

import android.content.Context;

/**
 * Stand-in for the UMS analytics SDK: accepts every call and sends nothing.
 */
public class UmsAgent {
	public static void setBaseURL(String url) {
	}

	public static void setDefaultReportPolicy(Context context, int policy) {
	}

	public static void postClientData(Context context) {
	}

	public static void uploadLog(Context context) {
	}

	public static void update(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
