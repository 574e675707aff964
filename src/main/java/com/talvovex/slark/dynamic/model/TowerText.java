/*
 * A tower index entry with arrays of icons, circle icons and entities.
 */
package com.talvovex.slark.dynamic.model;

public class TowerText {
	public String lid;
	public String name;
	public String details;
	public String[] icons;
	public String[] icons_circle;
	public String[] entities;
}
