/*
 * Date helpers that format dates as short year-month-day strings, parse them back, count whole
 * days between instants, turn an "HH:mm" time into a delay or an instant, and give month lengths.
 * getCalendar(String) combines getTime, CalendarToTime and getDayNumbers to label a stored date as
 * today, yesterday or a formatted date.
 */
package com.brivadex.util;

import android.annotation.SuppressLint;

import com.zzwx.utils.log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class TimeUtil {
	private static TimeUtil instance = null;

	private TimeUtil() {
		super();
	}

	public static TimeUtil getInstance() {
		synchronized (TimeUtil.class) {
			if (instance == null) {
				synchronized (TimeUtil.class) {
					instance = new TimeUtil();
				}
			}
		}
		return instance;
	}
	
	/**
	 * 利用 SimpleDateFormat 获取年月日信息
	 * 格式为:"yy-MM-dd "
	 * @param date
	 */
	@SuppressLint("SimpleDateFormat")
	public String  getTime(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd ");
		return sdf.format(date);
	}

	/**
	 * 获取两个时间之间的天数
	 * @param now 较早的日期
	 * @param later 较晚的日期
	 */
	public long getDayNumbers(Long now, Long later) {
		// Integer division truncates, so 36 hours gives 1, and a later value that comes before now
		// gives a negative count.
		return (later - now) / (1000 * 60 * 60 * 24);
	}
	@SuppressLint("SimpleDateFormat")
	public String getCalendar(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yy年MM月dd日");
		return sdf.format(date);
	}
	
	@SuppressLint("SimpleDateFormat")
	public long CalendarToTime(String time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd ");
		// On a parse failure the result stays 0. The pattern ends in a space, matching what
		// getTime produces.
		long s = 0;
		try {
			s = sdf.parse(time).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return s;
	}
	

	/**
	 * 返回今天指定时刻的毫秒数，用于设置闹钟
	 * @param time ,格式为：HH:mm
	 */
	@SuppressLint("SimpleDateFormat")
	public long getmillisecond(String time) {
		Calendar calendar=Calendar.getInstance();
		
		String[] times=time.split(":");
		java.util.Date date = new java.util.Date();
		 SimpleDateFormat df = new SimpleDateFormat("yyyy");
		 SimpleDateFormat df1 = new SimpleDateFormat("MM");
		 SimpleDateFormat df2 = new SimpleDateFormat("dd");
		log.i(df.format(date)+"-"+df1.format(date)+"-"+df2.format(date));
		// Calendar 的月份从 0 开始
		calendar.set(Integer.parseInt(df.format(date)), Integer.parseInt(df1.format(date)) - 1,
				Integer.parseInt(df2.format(date)), Integer.parseInt(times[0]),
				Integer.parseInt(times[1]));
		// calendar.set leaves seconds and milliseconds at their current values, so the result
		// keeps the present seconds.
		long millis= calendar.getTimeInMillis();
		return millis;
	}

	public long getReviewMillisecond(long time, String string) {
		long timelong;
		String[] t2= string.split(":");
		Date date = new Date(time);
		SimpleDateFormat sdf = new SimpleDateFormat("HH");
		SimpleDateFormat sdf1 = new SimpleDateFormat("mm");
		int hour_c =Integer.parseInt(sdf.format(date));
		int minute_c =Integer.parseInt(sdf1.format(date));
		int hour_1 = Integer.parseInt(t2[0]);
		int minute_1 = Integer.parseInt(t2[1]);
		// Counts whole minutes from now to the target. For example, at 22:30 with "08:15", temp =
		// (8-22)*60+15-30 = -855, and the next branch turns that into 1440-855 = 585 minutes, or
		// 35,100,000 ms. Current seconds are ignored, and the same minute gives 0.
		int temp = (hour_1-hour_c)*60+minute_1-minute_c;
		// 设定时刻已过，则顺延到第二天
		if(temp<0){
			timelong = (24*60+temp)*60*1000;
		}else{
			timelong=temp*60*1000;
		}
		return timelong;
	}

	@SuppressLint("SimpleDateFormat")
	public String getCalendar(String time) {
		long otherTime= CalendarToTime(time);
		Date d = new Date(System.currentTimeMillis());
		Date d2 = new Date(otherTime);
		// 以两天零点之间的天数判断今天、昨天
		long todayTime = CalendarToTime(getTime(d));
// Both values are local midnights, because getTime drops the time of day before CalendarToTime
// parses it back. For example, "24-03-09 " seen on 24-03-10 gives 1 and returns "昨天", while a
// future date gives a negative count and falls to default.
int temp =(int) getDayNumbers(otherTime, todayTime);
switch(temp){
case 0:
	return "今天";
case 1:
	return "昨天";
default:
	return getCalendar(d2);
}
	}
	
	public boolean isLeapYear (int year) {
		// && binds tighter than ||, so 1900 is not a leap year and 2000 is.
		return year% 4 == 0 && year % 100 != 0 || year% 400 == 0;
}
	
	public int getMouthDays (int year,int mouth) {
		int days = 0;
		// Months run from 1 to 12 here, not Calendar's 0-based values; any other value returns 0.
		switch (mouth) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			days = 31;
			break;
		case 4:
		case 6:
		case 9:
		case 11:
			days = 30;
			break;
		case 2:

			if(isLeapYear(year)) {
				days = 29;
			}else {
				days = 28;
			}

			break;
	}
		return days;
	}
}
