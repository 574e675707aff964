/*
 * Builds the same hero donation request as DonateHeroCallback2 for the hero picked in a chooser,
 * but on behalf of the guild ranking screen. The target guild id is read from the user object of
 * the stored actor, and the reply goes to ApplyGuildResponseHandler with the request and that id.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scene.Callback;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.BossLevelEntry;
import com.talvovex.slark.dynamic.DynamicData.CampaignEntry;
import com.talvovex.slark.dynamic.DynamicData.HeroStats;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.GuildMembersHttp.DonateHeroHttp;
import com.talvovex.slark.ingame.model.UpgradeData;

class DonateHeroSelectCallback implements Callback<String> {
	
	final GuildRankingScreen owner;

	/**
	 * Must be a Button whose user object is an Integer guild id, since accept casts it to both.
	 */
	private final Actor actor;
	
	DonateHeroSelectCallback(GuildRankingScreen owner, Actor actor) {
		this.owner = owner;
		this.actor = actor;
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
		// skill_level lines up with hero.skills by index and holds each skill's upgrade level
		// index.
		request.skill_level = new Integer[hero.skills.length];
		for (int i = 0; i < request.skill_level.length; i++) {
			BossLevelEntry skill = hero.skills[i];
			request.skill_level[i] = upgradeData.getLevelIndexOf(skill.lid);	
		}
		//---- End config
		
		Integer guildId = (Integer) ((Button)actor).getUserObject();
		
		String data = HttpClient.toJson(request);
		Log2.info(data);
		HttpClient.applyGuild(guildId, data, new ApplyGuildResponseHandler(this, GameContext.taskExecutor, request, guildId));
	}	
	
}
