/*
 * Exits the application through Gdx.app.exit when the callback is given true, and does nothing
 * when given false.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.Gdx;
import com.talvovex.jarvis.scene.Callback;

class ExitAppCallback implements Callback<Boolean> {

	final HomeScreen owner;

	ExitAppCallback(HomeScreen owner) {
		this.owner = owner;
	}

	@Override
	public void accept(Object _this, Boolean value) {
		if (value) {
			Gdx.app.exit();
		}
	}
}
