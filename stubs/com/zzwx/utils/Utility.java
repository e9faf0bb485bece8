package com.zzwx.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the zzwx utility library's file helpers.
 */
public class Utility {
	/** The app's own data folder. */
	public static String getApplicationDataDirectory(Context context) {
		return context.getFilesDir().getAbsolutePath();
	}

	public static class FileUtils {
		/** The file's text, or null when it can't be read. */
		public static String readStringFromFile(String path) {
			try {
				return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
			} catch (IOException e) {
				return null;
			}
		}

		public static void writeToFile(byte[] data, String path) {
			try {
				Files.write(new File(path).toPath(), data);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
