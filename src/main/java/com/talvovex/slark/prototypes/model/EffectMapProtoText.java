package com.talvovex.slark.prototypes.model;

import java.util.HashMap;

/**
 * Offsets exist both for the whole map and per play; play_always and plays default to null.
 */
public class EffectMapProtoText implements ComponentProtoText {

	public Float delta_x = 0f;
	public Float delta_y = 0f;
	public EffectPlayModel play_always;
	public HashMap<String, EffectPlayModel> plays;
	
	public static class EffectPlayModel {
		public String effect;
		public Float effect_time = 0f;
		public Float delta_x = 0f;
		public Float delta_y = 0f;
		/**
		 * delta_z defaults to 1, while every other offset defaults to 0.
		 */
		public Integer delta_z = 1;
		public Float ui_delta_x = 0f;
		public Float ui_delta_y = 0f;
		// Will it flip the effect's graphic to reflect parent's looking direction 
		public Boolean allow_flip = true;
		// Will it flip the effect's graphic to reflect parent's action
		public Boolean flip_in_action = false;
		public String atlas;
	}
	
}
