/*
 * Per-day usage record holding a running day index, that day's unlock and revised-word counters,
 * and the date string the record belongs to.
 */
package com.brivadex.word.bean;

public class Days {
	/**
	 * Only the two counters have setters; the day index and the date are fixed at construction.
	 */
	private int dayNumbers;
	private int unlockNumbers;
	private  int reviseWordNumbers;
	private String time;

	public Days(int dayNumbers,int unlockNumbers, int reviseWordNumbers,String time) {
		super();
		this.dayNumbers=dayNumbers;
		this.unlockNumbers = unlockNumbers;
		this.reviseWordNumbers = reviseWordNumbers;
		this.time=time;
	}

	/**
	 * Leaves the counters at 0 and time null.
	 */
	public Days(){
		
	}
	
	
	public String getTime() {
		return time;
	}

	public int getDayNumbers() {
		return dayNumbers;
	}

	public int getUnlockNumbers() {
		return unlockNumbers;
	}

	public void setUnlockNumbers(int unlockNumbers) {
		this.unlockNumbers = unlockNumbers;
	}

	public int getReviseWordNumbers() {
		return reviseWordNumbers;
	}

	public void setReviseWordNumbers(int reviseWordNumbers) {
		this.reviseWordNumbers = reviseWordNumbers;
	}

}
