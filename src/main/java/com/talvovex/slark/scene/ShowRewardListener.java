/*
 * On change, passes a ShowRewardTask to LoginUtils.requireLogin, so the guild info request in that
 * task goes through the login step first.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.helper.LoginUtils;

class ShowRewardListener extends ChangeListener {

	final HomeScreen owner;

	ShowRewardListener(HomeScreen owner) {
		this.owner = owner;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		LoginUtils.requireLogin(new ShowRewardTask(this));
	}
}
