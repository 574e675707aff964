/*
 * Button handler for GlobalQuestScreen: it hides the pressed button, then asks the server for the
 * time on the screen's executor and hands the reply to the given ServerTimeCallback.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.ServerTimeCallback;

class HideAndLoadListener extends ChangeListener {

	final GlobalQuestScreen owner;
	private final Button button;
	private final ServerTimeCallback request;

	HideAndLoadListener(GlobalQuestScreen owner, Button button, ServerTimeCallback request) {
		this.owner = owner;
		this.button = button;
		this.request = request;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		button.setVisible(false);
		HttpClient.requestServerTime(owner.executor, request);
	}
}
