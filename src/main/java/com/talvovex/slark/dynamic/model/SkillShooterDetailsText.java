package com.talvovex.slark.dynamic.model;

import java.util.HashMap;

/**
 * Chi tiết về một skill shooter
 *
 */
public class SkillShooterDetailsText {
	/**
	 * health is Integer here but Long in the hero details, and attack_delay and range stay null
	 * unless set.
	 */
	public Integer health;
	public Float speed = 0f;
	
	public Float start_x = 0f;
	public Float start_y = 0f;
	
	public Float life_time = 5f;
	
	/**
	 * Thời gian hồi phục khi skill shooter muốn attack
	 * liên tiếp
	 */
	public Float attack_delay;
	
	/**
	 * Phạm vi attack của shooter này
	 */
	public Float range;
	
	/**
	 * 1 hit có thể nhận bao nhiêu damage tối thiểu trước khi bằng DamageType_Absolute
	 */
	public Integer    armor = 0;
	
	public HashMap<String, Float>[] inc_levels;
	
	/**
	 * TRUE nếu như skillshooter muốn tìm và công kích enemy
	 */
	public Boolean target_enemy = true;
}
