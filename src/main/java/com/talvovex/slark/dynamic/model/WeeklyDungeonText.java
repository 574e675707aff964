/*
 * Holds a campaign map name, which is null by default, and an enable flag that starts true.
 */
package com.talvovex.slark.dynamic.model;

public class WeeklyDungeonText {
	public String use_campaign_map = null;
	public Boolean enable = true;
}
