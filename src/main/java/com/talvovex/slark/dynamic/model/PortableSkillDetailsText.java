package com.talvovex.slark.dynamic.model;

/**
 * Chi tiết về một kĩ năng có thể tự do mang theo 
 */
public class PortableSkillDetailsText {
	public PriceText price;
	public PriceText sell_price;
	
	public String description;
	
	/**
	 * border_level defaults to 0 here, while the hero and unit details default it to 1.
	 */
	public Integer border_level = 0;
	public Boolean buyable = true;
	public Boolean sellable = true;
	
	/**
	 * Thẻ kỹ năng này có bắt đầu bằng một skill shooter không? Null nếu không có
	 */
	public ShooterText shooter;
	
	/**
	 * Chi tiết về trạng thái ban đầu của một kĩ năng được người chơi khắc lên portable skill
	 */
	public SkillText skill;

	public Integer food_cost            = 0;
	
	public Integer skill_border_level   = 1;
	public Integer skill_level          = 1;
	public Float skill_delay            = 0f;
	
	public static class ShooterText {
		public String entity;
		
		public Float start_x           = 0f;
		public Float start_y           = 0f;
		
		public ShooterTransitionText enter;
		public ShooterTransitionText exit;
		
		public Integer inc_z           = 1;
	}
		
	public static class ShooterTransitionText {
		public static class ShooterTransitionMoveText {
			public Float amount;
			
			public Float jump          = 0f;
			
			public Boolean auto_flip   = true;
		}
		
		/**
		 * This class has no fields, so only whether the flash field is null or set carries
		 * information.
		 */
		public static class ShooterTransitionFlashText {
			
		}
		
		public Float duration;
		/**
		 * cycles defaults to 1 and fade to 0.5, but duration has no default and stays null.
		 */
		public Integer cycles          = 1;
		
		/**
		 * Thời gian chớp tắc cho mỗi cycle
		 */
		public Float fade              = 0.5f;
		
		public String play;
		
		public ShooterTransitionMoveText move;
		public ShooterTransitionFlashText flash;
	}
}
