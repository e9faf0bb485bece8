/*
 * Immutable record for one word bank entry, holding its id, name, download url and word count.
 */
package com.brivadex.word.bean;

import android.text.TextUtils;

import com.zzwx.utils.MD5;

public class Ciku {
	private Integer id;
	private String name;
	private String url;
	private Integer count;

	public Ciku(Integer _id, String _name, String _url, Integer _count) {
		id = _id;
		name = _name;
		url = _url;
		count = _count;
	}

	public Integer getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	/**
	 * The database name is not stored; it is derived from the display name through MD5.Md5.
	 */
	public String getDBName() {
		return MD5.Md5(name);
	}

	public String getUrl() {
		return url;
	}

	public Integer getCount() {
		return count;
	}

	/**
	 * Valid only when both name and url are non-null and non-empty.
	 */
	public boolean isValid() {
		return !TextUtils.isEmpty(name) && !TextUtils.isEmpty(url);
	}

	@Override
	public String toString() {
		return "Ciku [id=" + id + ", name=" + name + ", url=" + url + ", count=" + count + "]";
	}
	

}
