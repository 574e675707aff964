/*
 * Data record for one entry of the heroes array in CampaignLevelInGameDetailsText.
 */
package com.talvovex.slark.dynamic.model;

import com.talvovex.slark.ingame.model.AiType;

public class AiHeroText {
	public String hero;
	public AiType ai_type;
	public int ai_level;
	public float spawn_delta_x;
}
