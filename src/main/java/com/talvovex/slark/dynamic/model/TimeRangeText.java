package com.talvovex.slark.dynamic.model;

/**
 * Times of day as "HH:mm".
 */
public class TimeRangeText {
	public String start;
	public String end;
}
