/*
 * Extends LevelText with in_main_flow, which defaults to true.
 */
package com.talvovex.slark.dynamic.model;

public class CampaignLevelText extends LevelText {
	public Boolean in_main_flow = true;
}
