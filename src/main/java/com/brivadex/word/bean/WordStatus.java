/*
 * Word state; valueOf maps 0 to 2 by ordinal, and null or any other value to NONE.
 */
package com.brivadex.word.bean;

public enum WordStatus {
	NONE, MASTER, WORDBOOK;
	static public WordStatus valueOf(Integer val) {
		return null != val && val >= 0 && val < values().length ? values()[val] : NONE;
	}
}
