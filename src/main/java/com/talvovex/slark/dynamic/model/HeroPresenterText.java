/*
 * Holds presentation settings for how a hero or a skill shooter plays its attack: an animation
 * name, timing values, one nested block per movement style, and optional sub-effects for
 * background tint, shake and attribute changes. Each nested block is a plain public-field holder
 * whose initializers give defaults when nothing else sets a field. A block left null carries no
 * settings. SkillDetailsText also uses the tint and shake block types directly.
 */
package com.talvovex.slark.dynamic.model;

import com.talvovex.slark.ingame.model.AttributeName;

/**
 * Dùng cho cả hero and skill shooter
 *
 */
public class HeroPresenterText {
	public String play;
	/**
	 * pending_ratio starts at 1f, while attack_speed has no initializer and stays null unless set.
	 */
	public Float pending_ratio = 1f;
	public Float attack_speed;
	public NormalPresenterText normal;
	public MultipleShootsPresenterText multiple_shoots;
	public MultipleGeneratePresenterText multiple_generate;
	public MoveForwardPresenterText move_forward;
	public YoyoPresenterText yoyo;
	public TeleportForwardPresenterText teleport_forward;
	public TeleportToNearestPresenterText teleport_to_nearest;
	
	public BackColorSubPresenterText back_color_sub;
	public ShakeSubPresenterText shake_sub;
	/**
	 * Unlike the single tint and shake blocks, this is an array, so several attribute changes can
	 * be listed at once.
	 */
	public AttributeSubPresenterText[] attributes_sub;
	
	/**
	 * Has no fields, so the only information it can carry is whether it is present or null.
	 */
	public static class NormalPresenterText {
		
	}
	
	public static class MultipleShootsPresenterText {
		public Float pause_time_ratio;
		public Integer count;
	}
	
	public static class MultipleGeneratePresenterText {
		public Integer amount;
		public Float generate_duration    = 1f;
		
		/**
		 * random starts true, while the width, height and step values all start at 0f.
		 */
		public Boolean random      = true;
		
		public Float random_width  = 0f;
		public Float random_height = 0f;
		public Float step_x        = 0f;
		public Float step_y        = 0f;
	}
	
	public static class MoveForwardPresenterText {
		public String play;
		public Float jump             = 0f;
		public Float amount;
		public Float duration_ratio;
		public Boolean use_skill_after_move = true;
	}
	
	public static class YoyoPresenterText {
		public String play_forward;
		public String play_backward;
		public Float pivot_x          = 0f;
		public Float distance;
		/**
		 * count starts at 2 and auto_flip at true; distance and duration_ratio stay null unless
		 * set.
		 */
		public Integer count          = 2;
		public Float duration_ratio;
		public Boolean auto_flip = true;
	}
	
	public static class TeleportForwardPresenterText {
		public String play;
		public Float play_time_ratio  = 0.2f;
		public Float play_pending_ratio  = 1f;
		public Float amount;
	}
	
	public static class TeleportToNearestPresenterText {
		public String play;
		public Float play_time_ratio  = 0.2f;
		public Float play_pending_ratio  = 1f;
		public Float space;
	}
	
	public static class BackColorSubPresenterText {
		/**
		 * Each tint channel defaults to 0.3f, while duration has no default and stays null unless
		 * set.
		 */
		public Float r                        = 0.3f;
		public Float g                        = 0.3f;
		public Float b                        = 0.3f;
		public Float duration;
		public Float transition_in_ratio      = 0.1f;
		public Float transition_out_ratio     = 0.2f;
	}
	
	public static class ShakeSubPresenterText {
		public Float force                    = 20f;
		public Float duration                 = 0.2f;
	}
	
	public static class AttributeSubPresenterText {
		public AttributeName attribute_name;
		public Float amount;
		public Float duration;
		/**
		 * multiple defaults to false and count to 0; attribute_name, amount and duration stay null
		 * unless set.
		 */
		public Boolean multiple = false;
		public Integer count = 0;
	}
	
	
}
