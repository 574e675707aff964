package com.talvovex.slark.dynamic.model;

/**
 * One level entry of the index: its details file and in-game details file.
 */
public class LevelText {
	public String lid;
	public String name;
	public String details;
	public String ingame_details;
}
