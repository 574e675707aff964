/*
 * Builds the attack shop for a campaign level. It combines the level's shop settings (slot count,
 * amount, price ratio, offered units and equipment, auto-refresh interval and refresh gem prices)
 * with the player's saved shop state for that level. The private constructor only forwards to
 * AttackShopScreen with the campaign shop title and description, so fromCampaign is the way to
 * create one.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.crypto.EncryptedLong;
import com.talvovex.jarvis.crypto.SimpleEncryptedInteger;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.CampaignLevelUserData;
import com.talvovex.slark.dynamic.DynamicData;

import java.util.ArrayList;

public class CampaignAttackShopScene extends AttackShopScreen {

	// ----------------------------------------------------
	// Constructors
	// ----------------------------------------------------

	private CampaignAttackShopScene(int slots, int amount, float priceRatio,
			String[] extraIds, String[] unitIds, String[] equipmentIds,
			SimpleEncryptedInteger autoRefreshInterval,
			SimpleEncryptedInteger[] refreshGemsPrices,
			ArrayList<String> extraNames, ArrayList<String> units,
			ArrayList<String> equipments,
			EncryptedLong lastAutoRefreshTime) {
		super(GameContext.translations.campaign_attack_shop_title,
				GameContext.translations.campaign_attack_shop_description,
				slots, amount,
				priceRatio, extraIds, unitIds, equipmentIds,
				autoRefreshInterval,
				refreshGemsPrices, extraNames,
				units, equipments,
				lastAutoRefreshTime);
	}

	// ----------------------------------------------------
	// Static methods
	// ----------------------------------------------------

	public static CampaignAttackShopScene fromCampaign(
			DynamicData.CampaignLevel campaignLevel) {
		final DynamicData.CampaignLevelDetails details = campaignLevel
				.getDetails();

		CampaignLevelUserData userData = GameContext.profile
				.getCampaignUserData(campaignLevel.lid);
		CampaignLevelUserData.CampaignLevelAttackShopUserData data = userData.getAttackShop();

		// Extra ids and extra names are passed as null, so the campaign shop offers only units and
		// equipment. The stored unit and equipment lists and the last auto-refresh time come from
		// the profile, not from the level.
		return new CampaignAttackShopScene(details.attackShopSlots,
				details.attackShopAmount, details.attackShopPriceRatio, null,
				details.attackShopUnits, details.attackShopEquipments,
				details.attackShopAutoRefreshInterval,
				details.attackShopRefreshGemsPrices, null,
				data.units, data.equipments, data.lastAutoRefreshTime);
	}

	// ----------------------------------------------------
	// Overridden methods
	// ----------------------------------------------------

	@Override
	protected String getScreenName() {
		return "CAMPAIGN_ATTACK_SHOP_SCENE";
	}

}
