/*
 * An equipment drop with its percent, first_drop_max_miss_count and a condition_to_see.
 */
package com.talvovex.slark.dynamic.model;

public class DropText {
	public String equipment;
	public float percent;
	public int first_drop_max_miss_count;
	public ConditionText condition_to_see;
}
