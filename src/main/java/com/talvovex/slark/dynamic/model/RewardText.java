/*
 * Describes a fixed reward. The currency amounts default to 0, while the hero, equipment and unit
 * arrays and both string-keyed integer maps stay null unless set.
 */
package com.talvovex.slark.dynamic.model;

import java.util.HashMap;

public class RewardText {
	public Integer gold             = 0;
	public Integer gems             = 0;
	public Integer tickets          = 0;
	public String[] heroes;
	public String[] equipments;
	public String[] units;

	public HashMap<String, Integer> upgrade_level_map;
	public HashMap<String, Integer> cosmetic_use_map;
}
