package com.talvovex.slark.dynamic.model;

/**
 * A wave starts at time seconds and repeats every loop_time seconds; 0 means once.
 */
public class UnitWaveText {
	public Float time = 0f;
	public Float loop_time = 0f;
	public String[] units;
}
