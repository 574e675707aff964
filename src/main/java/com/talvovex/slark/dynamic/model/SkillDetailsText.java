package com.talvovex.slark.dynamic.model;

import com.talvovex.slark.ingame.model.DamageType;
import com.talvovex.slark.ingame.model.SkillType;
import com.talvovex.slark.ingame.model.SuggestSituation;
import com.talvovex.slark.ingame.model.SuggestTarget;

import java.util.HashMap;

/**
 * Chi tiết một kỹ năng ngay khi bắn ra
 *
 */
public class SkillDetailsText {
	/**
	 * unlocked_hero_level has no default and stays null unless set.
	 */
	public Integer unlocked_hero_level;
	
	public Integer mana_cost            = 0;
	
	/**
	 * Sau khi phóng thì bao lâu mới được phóng tiếp. 
	 */
	public Float    cooldown            = 0f;
	
	/**
	 * skill_type defaults to Normal and damage_type to Once_Aoe, while the unit details default
	 * damage_type to Once_One.
	 */
	public SkillType   skill_type          = SkillType.Normal;
	
	public Integer  damage              = 0;
	
	public DamageType  damage_type         = DamageType.Once_Aoe;
	
	public Float    damage_cycle        = 0f;
	
	/**
	 * Số đối tượng tối đa gây sát thương
	 */
	public Integer  damage_max_hit_count = 0;

	public Boolean damage_to_hero_only      = false;
	
	public Float    critical_chance     = 0f;
	/**
	 * Tỷ lệ máu mà khi có sát thương xảy ra, skillshoot sẽ hút lại
	 * Ví dụ 0.1, thì 1 điểm damage của hero sẽ dồn 0.1 hp cho hero đang attack
	 */
	public Float    life_steal_ratio    = 0f;
	
	public Float    life_time           = 0f;
	public Boolean  fade                = false;
	public Float    speed               = 0f;
	
	public Float    play_loop_time      = 0f;
	public String   play;
	public HeroPresenterText.BackColorSubPresenterText back_color;
	public HeroPresenterText.ShakeSubPresenterText skill_shake;
	
	public CollideModifierText collide_modifier;
	
	public Float    start_x             = 0f;
	public Float    start_y             = 0f;
	/**
	 * inc_z defaults to 3 here, while the shooter text defaults it to 1.
	 */
	public Integer  inc_z               = 3;
	
	// null: nếu target được truyền vào
	public Float    target_x            = null;
	public Float    target_y            = null;
	
	public HeroPresenterText hero_presenter;
	
	/**
	 * The array and each map in it stay null until assigned.
	 */
	public HashMap<String, Float>[] inc_levels;
	
	public String description;
	
	/**
	 * Defaults to 20, the same as in the hero and unit details.
	 */
	public Integer max_level_for_player = 20;
	
	/**
	 * suggestion properties
	 */
	public Integer suggest_range = 100;
	public SuggestTarget suggest_target = SuggestTarget.Unit;
	public SuggestSituation suggest_situation = SuggestSituation.Normal;
}
