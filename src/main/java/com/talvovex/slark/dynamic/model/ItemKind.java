/*
 * Names the three item kinds and maps a DynamicData.CommonData instance to one of them by its
 * runtime class.
 */
package com.talvovex.slark.dynamic.model;

import com.talvovex.slark.dynamic.DynamicData;

public enum ItemKind {
	Hero,
	Unit,
	Equipment;

	/**
	 * CampaignEntry gives Hero, AttackDefendEntry gives Unit and Equipment gives Equipment. Any
	 * other class, or null input, returns null because instanceof is false for null.
	 */
	public static ItemKind getFromCommonData(DynamicData.CommonData commonData) {
		if (commonData instanceof DynamicData.CampaignEntry)
			return Hero;
		else
		if (commonData instanceof DynamicData.AttackDefendEntry)
			return Unit;
		else
		if (commonData instanceof DynamicData.Equipment)
			return Equipment;
		else
			return null;
	}
}
