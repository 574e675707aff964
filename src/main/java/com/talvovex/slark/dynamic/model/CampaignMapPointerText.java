/*
 * Plain public-field record of a campaign map pointer: lid, name, description, small_background
 * and map strings.
 */
package com.talvovex.slark.dynamic.model;

public class CampaignMapPointerText {
	public String lid;
	public String name;
	public String description;
	public String small_background;
	public String map;
}
