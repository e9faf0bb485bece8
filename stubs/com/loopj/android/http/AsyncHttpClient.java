package com.loopj.android.http;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the async HTTP client fork: a plain GET on its own thread through
 * HttpURLConnection, which honours the JVM's http.proxyHost and http.proxyPort.
 */
public class AsyncHttpClient {

	public void get(final String url, final AsyncHttpResponseHandler responseHandler) {
		new Thread(new Runnable() {
			public void run() {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setConnectTimeout(10000);
					connection.setReadTimeout(10000);
					int status = connection.getResponseCode();
					InputStream in = status < 300 ? connection.getInputStream() : connection.getErrorStream();
					byte[] body = in == null ? new byte[0] : in.readAllBytes();
					connection.disconnect();
					if (status >= 200 && status < 300) {
						responseHandler.handleBody(body);
					} else {
						responseHandler.sendFailure(new IOException("HTTP " + status),
								new String(body, StandardCharsets.UTF_8));
					}
				} catch (Exception e) {
					responseHandler.sendFailure(e, e.getMessage());
				}
			}
		}, "AsyncHttpClient").start();
	}
}
