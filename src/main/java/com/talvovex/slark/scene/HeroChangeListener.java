/*
 * Callback for the hero chooser that takes a hero id, sends a donate hero request whose body
 * GuildBossHelper builds, and routes the reply to HeroChangeHandler.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.scene.Callback;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.GuildBossHelper;
import com.talvovex.slark.http.HttpClient;

class HeroChangeListener implements Callback<String> {

	final GuildDetailScreen2 owner;

	HeroChangeListener(GuildDetailScreen2 owner) {
		this.owner = owner;
	}

	@Override
	public void accept(Object sender, String heroId) {
		// A null id sends no request.
		if (heroId != null) {
			HttpClient.donateHero(HttpClient.toJson(GuildBossHelper.buildDonateHeroHttp(heroId)),
					new HeroChangeHandler(this, GameContext.taskExecutor));
		}
	}
}
