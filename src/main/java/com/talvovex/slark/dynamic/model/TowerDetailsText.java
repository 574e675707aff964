package com.talvovex.slark.dynamic.model;

import java.util.HashMap;

/**
 * skills holds one list per tower level; a null list repeats the level before.
 */
public class TowerDetailsText {
	public long health;
	public int armor;
	public int mana;
	public float mana_regen_speed;
	public float reflect_damage_ratio;
	public int boost_armor;
	public int boost_damage;
	public int boost_duration;
	public int max_ad_point_can_hold;
	public int max_level_for_player;
	public HashMap<String, Float>[] inc_levels;
	public SkillText[][] skills;
}
