package com.loopj.android.http;

import java.io.File;
import java.nio.file.Files;

/**
 * Stand-in for the async HTTP client fork's file download callback: saves the body at the given
 * path, then calls onSuccess.
 */
public class FileHttpResponseHandler extends AsyncHttpResponseHandler {
	private final String path;

	public FileHttpResponseHandler(String path) {
		this.path = path;
	}

	@Override
	void handleBody(byte[] body) throws Exception {
		Files.write(new File(path).toPath(), body);
		super.handleBody(body);
	}
}
