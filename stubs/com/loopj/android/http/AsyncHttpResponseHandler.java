package com.loopj.android.http;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the async HTTP client fork's callback: runs onSuccess or onFailure on the looper
 * of the thread that made it.
 */
public class AsyncHttpResponseHandler {
	private final Handler handler = new Handler(Looper.myLooper());

	public void onSuccess(AsynHttpResponse response) {
	}

	public void onFailure(Throwable error, String content) {
	}

	/** Called on the request thread with a 2xx body. */
	void handleBody(byte[] body) throws Exception {
		final AsynHttpResponse response = new AsynHttpResponse(body);
		handler.post(new Runnable() {
			public void run() {
				onSuccess(response);
			}
		});
	}

	void sendFailure(final Throwable error, final String content) {
		handler.post(new Runnable() {
			public void run() {
				onFailure(error, content);
			}
		});
	}
}
