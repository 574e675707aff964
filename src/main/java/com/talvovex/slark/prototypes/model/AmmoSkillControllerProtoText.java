/*
 * Settings holder for a controller component: two flags that default to true, plus one optional
 * nested settings object per controller kind, each null unless set. Each nested class carries its
 * own defaults. CatapultControllerText reuses recoil and gravity_factor from ArrowControllerText
 * and adds height, which has no default.
 */
package com.talvovex.slark.prototypes.model;

public class AmmoSkillControllerProtoText implements ComponentProtoText {
	public Boolean rotation = true;
	public Boolean remove_at_ground = true;
	
	public ForwardControllerText forward;
	public ArrowControllerText arrow;
	public CatapultControllerText catapult;
	public SpinControllerText spin;
	public RotateAroundControllerText rotate_around;
	public AccelerateControllerText accelerate;
	public YoyoControllerText yoyo;
	public StickControllerText stick;
	
	public static class ForwardControllerText {
	}
	
	public static class ArrowControllerText {
		public Float recoil = 0f;
		public Float gravity_factor = 1f;
	}
	
	public static class CatapultControllerText extends ArrowControllerText {
		public Float height;
	}
	
	public static class SpinControllerText {
		public Float rotate_speed = 360f;
	}
	
	public static class RotateAroundControllerText {
		/**
		 * radius has no default and stays null unless set, unlike axis and the two offsets.
		 */
		public Float radius;
		public Integer axis = 1;
		public Float relative_x = 0f;
		public Float relative_y = 0f;
	}
	
	public static class AccelerateControllerText {
		public Float x = 1f;
		public Float y = 0f;
	}
	
	public static class YoyoControllerText {
		public Float distance = 0f;
	}
	
	public static class StickControllerText {
		public Float relative_x = 0f;
		public Float relative_y = 0f;
	}
}
