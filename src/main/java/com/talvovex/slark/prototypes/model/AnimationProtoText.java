/*
 * Frame animation settings: sprite sheet, split, a center defaulting to (0.5, 0.5), an optional
 * start play, and named plays, each with frames and a loop time factor.
 */
package com.talvovex.slark.prototypes.model;

import java.util.HashMap;

public class AnimationProtoText implements ComponentProtoText {

	public String sprite_sheet;
	public int[] split;
	public Float center_x = 0.5f;
	public Float center_y = 0.5f;
	public Integer init_frame = null;
	public String start_play = null;
	public Float start_play_time = 1f;
	public HashMap<String, AnimationPlayModel> plays;
	
	public static class AnimationPlayModel {
		public int[] frames;
		public Float loop_time_factor = 1f;
	}
	
}
