/*
 * Settings for a dead component; by default time is 0.5, fade is false, and jump and inc_z_index
 * are 0.
 */
package com.talvovex.slark.prototypes.model;

public class DeadProtoText implements ComponentProtoText {

	public Float time = 0.5f;
	public String play;
	public Boolean fade = false;
	public Float jump = 0f;
	public Integer inc_z_index = 0;
	public Boolean move_spine_animation_to_center = true;
	
}
