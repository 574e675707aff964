/*
 * Groups effect settings: attribute changes plus optional pull, push, stun, silence, mana, scale,
 * explode and attached-entity effects. Each effect is its own nested class, so an effect whose
 * field is null has no settings object at all.
 */
package com.talvovex.slark.dynamic.model;

import com.talvovex.slark.ingame.model.AttributeName;

public class CollideModifierText {
	public AttributeModifierText[] change_attributes;
	public PullModifierText pull;
	public PushModifierText push;
	public StunModifierText stun;
	public SilentModifierText silent;
	public ManaModifierText mana;
	public ScaleModifierText scale;
	public ExplodeModifierText explode;
	public AttachedModifierText attached;

	public static class AttachedModifierText {
		public String entity;
		public String play;
		public Float width = 0f;
		public Float height = 0f;
		public Float relative_x = 0f;
		public Float relative_y = 0f;
		public Float duration;
		public Float rotate_radius = 0f;
		/**
		 * rotate_speed starts at 600 and play_time at 0.5, while duration has no default.
		 */
		public Float rotate_speed = 600f;
		public Float play_time = 0.5f;
	}

	public static class ExplodeModifierText {
		public Float force;
		public Integer direction = 0;
		public Float xy_ratio = 0.5f;
	}

	public static class ScaleModifierText {
		public Float x = 1f;
		public Float y = 1f;
		public Float duration;
	}

	public static class ManaModifierText {
		public Float amount;
	}

	public static class SilentModifierText {
		public Float duration;
	}

	public static class StunModifierText {
		public Float duration;
	}

	public static class PushModifierText {
		public Float duration = 0.2f;
		public Float force;
	}

	/**
	 * x_center and max_distance default to 0, while force and radius start null.
	 */
	public static class PullModifierText {
		public Float force;
		public Float radius;
		public Float x_center = 0f;
		public Float max_distance = 0f;
	}

	/**
	 * multiple defaults to false and count to 0, while amount and duration have no default.
	 */
	public static class AttributeModifierText {
		public AttributeName attribute_name;
		public Boolean multiple = false;
		public Float amount;
		public Float duration;
		public Integer count = 0;
	}

}
