/*
 * On change, passes an OpenEventTask to LoginUtils.requireLogin; the switch to BossPartyScene
 * happens only when that task is run.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.helper.LoginUtils;

class OpenEventListener extends ChangeListener {

	final HomeScreen owner;

	OpenEventListener(HomeScreen owner) {
		this.owner = owner;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		LoginUtils.requireLogin(new OpenEventTask(this));
	}
}
