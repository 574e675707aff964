/*
 * Decline-button listener for the invite dialog: on change it sends a FastNCmd with code 41 over
 * TCP and closes the dialog, without the player-info send that the accept path makes first.
 */
package com.talvovex.slark.scene;

import static com.talvovex.slark.common.GameContext.network;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.network.model.FastNCmd;

class InviteDeclineListener extends ChangeListener {

	final InviteDialog scene;

	InviteDeclineListener(InviteDialog scene) {
		this.scene = scene;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		network.sendTCP(new FastNCmd(41));
		scene.close();
	}

}
