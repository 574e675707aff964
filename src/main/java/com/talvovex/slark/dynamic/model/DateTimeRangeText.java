package com.talvovex.slark.dynamic.model;

/**
 * Dates as read by DailyTimeUtil.parseDateTime.
 */
public class DateTimeRangeText {
	public String start;
	public String end;
}
