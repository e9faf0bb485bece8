package com.loopj.android.http;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the async HTTP client fork's response: the body of a finished request.
 */
public class AsynHttpResponse {
	private final byte[] data;

	AsynHttpResponse(byte[] data) {
		this.data = data;
	}

	public String getResponseBody() {
		return new String(data, StandardCharsets.UTF_8);
	}

	public byte[] getResponseData() {
		return data;
	}
}
