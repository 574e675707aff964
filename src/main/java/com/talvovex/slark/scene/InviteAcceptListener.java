/*
 * Accept-button listener for the invite dialog: on change it first sends the player's device info,
 * then sends a FastNCmd with code 42 over TCP, and then closes the dialog.
 */
package com.talvovex.slark.scene;

import static com.talvovex.slark.common.GameContext.network;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.helper.DeviceSpeed;
import com.talvovex.slark.network.model.FastNCmd;

class InviteAcceptListener extends ChangeListener {

	final InviteDialog scene;

	InviteAcceptListener(InviteDialog scene) {
		this.scene = scene;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		DeviceSpeed.sendPlayerInfo();
		network.sendTCP(new FastNCmd(42));
		scene.close();
	}

}
