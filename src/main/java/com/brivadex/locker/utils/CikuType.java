/*
 * Lists the word-list types, each paired with a Chinese display label that toString returns in
 * place of the constant name.
 */
package com.brivadex.locker.utils;

public enum CikuType {
	CIKU_PRIMARY("小学词汇"), CIKU_JUNIOR("初中词汇"), CIKU_SENIOR("高中词汇"), CIKU_CET4_HF(
			"四级高频"), CIKU_CET4_CORE("四级核心"), CIKU_CET4("四级词汇"), CIKU_CET6(
			"英语六级"), CIKU_TEM4("专业四级"), CIKU_TEM6("专业六级"), CIKU_TOEFL_CORE(
			"托福词库"), CIKU_CRE_HF("GRE高频"), CIKU_GRE_CORE("GRE词库");

	private final String name;

	private CikuType(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
