/*
 * Change listener that opens a new GuildShopScene each time it fires.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;

class RankingClickListener extends ChangeListener {

	final GuildDetailScreen2 owner;

	RankingClickListener(GuildDetailScreen2 owner) {
		this.owner = owner;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		// A fresh scene is created for each event, so no shop state carries over between openings.
		GameContext.sceneManager.push(new GuildShopScene());
	}
}
