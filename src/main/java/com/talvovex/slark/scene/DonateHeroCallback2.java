/*
 * Turns the hero picked in the chooser opened by GuildSearchScreen.applyToGuild into a donation
 * request and sends it as an application to the guild in guildInfo. The reply goes to
 * DonateApplyResponseHandler, which is given the request and guild info so it can record the
 * donation on success.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scene.Callback;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.BossLevelEntry;
import com.talvovex.slark.dynamic.DynamicData.CampaignEntry;
import com.talvovex.slark.dynamic.DynamicData.HeroStats;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.GuildListHttp.GuildInfo;
import com.talvovex.slark.http.model.GuildMembersHttp.DonateHeroHttp;
import com.talvovex.slark.ingame.model.UpgradeData;

class DonateHeroCallback2 implements Callback<String> {
	final GuildSearchScreen owner;
	
	private final GuildInfo guildInfo;
	
	DonateHeroCallback2(GuildSearchScreen owner, GuildInfo guildInfo) {
		this.owner = owner;
		this.guildInfo = guildInfo;
	}

	@Override
	public void accept(Object sender, String lid) {
		if (lid == null) return;
		
		DonateHeroHttp request = new DonateHeroHttp();
		
		//---- Config request
		CampaignEntry card = GameContext.dynamicResources.getCampaign(lid);
		HeroStats hero = card.getStats();
		UpgradeData upgradeData = GameContext.profile.upgradeData;
		
		request.lid = lid;
		request.level = upgradeData.getLevelIndexOf(card.lid);
		// One entry per hero skill, in the order of hero.skills, each the player's upgrade level
		// index for that skill; a hero with three skills sends three entries.
		request.skill_level = new Integer[hero.skills.length];
		for (int i = 0; i < request.skill_level.length; i++) {
			BossLevelEntry skill = hero.skills[i];
			request.skill_level[i] = upgradeData.getLevelIndexOf(skill.lid);	
		}
		//---- End config

		String data = HttpClient.toJson(request);
		Log2.info(data);
		HttpClient.applyGuild(guildInfo.id, data, new DonateApplyResponseHandler(this, GameContext.taskExecutor, request, guildInfo));
	}
}
