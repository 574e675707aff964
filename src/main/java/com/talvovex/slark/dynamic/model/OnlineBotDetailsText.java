/*
 * A bot's loadout: hero, cosmetic, upgrades as a name-to-int map, equipments and unit waves.
 */
package com.talvovex.slark.dynamic.model;

import java.util.HashMap;

public class OnlineBotDetailsText {
	public AiHeroText hero;
	public String cosmetic;
	public HashMap<String, Integer> upgrades;
	public String[] equipments;
	public UnitWaveText[] waves;
}
