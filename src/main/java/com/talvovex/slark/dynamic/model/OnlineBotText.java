/*
 * An online bot index entry: lid, name, details, hard and rating.
 */
package com.talvovex.slark.dynamic.model;

public class OnlineBotText {
	public String lid;
	public String name;
	public String details;
	public int hard;
	public int rating;
}
