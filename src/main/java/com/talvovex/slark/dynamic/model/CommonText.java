package com.talvovex.slark.dynamic.model;

/**
 * Fields shared by every catalog entry of the index (heroes, units, equipments, cosmetics,
 * islands, skills).
 */
public class CommonText {
	public String lid;
	public String name;
	public String icon;
}
