package com.talvovex.slark.prototypes.model;

import java.util.HashMap;

public class SpineAnimationProtoText implements ComponentProtoText {

	public String atlas;
	public String skeleton;
	public Float delta_x = 0f;
	public Float delta_y = 0f;
	// Scale of game view
	public Float scale = 1f;
	// Scale of ui view
	public Float ui_scale = 1f;
	// Offset of ui view
	public Float ui_delta_x = 0f;
	public Float ui_delta_y = 0f;
	// Scale of custom view
	public Float custom_ui_scale = 1f;
	// Offset of custom view
	public Float custom_ui_delta_x = 0f;
	public Float custom_ui_delta_y = 0f;
	public String start_play = null;
	public Float start_play_time = 1f;
	/**
	 * stays and both maps have no default and stay null unless set.
	 */
	public String[] stays;
	public HashMap<String, Float> loop_time_factor_map;
	public HashMap<String, String> name_map;

}
