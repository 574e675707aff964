/*
 * Change listener that sends a guild ranking open request and hands the reply to a
 * GuildRankingOpenHandler on the shared task executor.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.http.HttpClient;

class GuildIconChangeListener extends ChangeListener {

	final GuildDetailScreen2 owner;

	GuildIconChangeListener(GuildDetailScreen2 owner) {
		this.owner = owner;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		// The handler keeps a reference to this listener, not to the screen.
		HttpClient.requestGuildRankingOpen(new GuildRankingOpenHandler(this, GameContext.taskExecutor));
	}

}
