/*
 * Maps play names to sound settings, each with a sound name, a sound time and a start time ratio.
 */
package com.talvovex.slark.prototypes.model;

import java.util.HashMap;

public class SoundMapProtoText implements ComponentProtoText {

	public HashMap<String, SoundPlayModel> plays;
	
	public static class SoundPlayModel {
		public String sound = null;
		public Float sound_time = 0f;
		public Float sound_start_time_ratio = 0f;
	}
	
}
