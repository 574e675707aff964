/*
 * Briefly blocks repeat presses on the arena lobby's participate, refresh and auto-match buttons.
 * It passes the value 2 to UiHelper.disableButtonFor for each of the three buttons.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.talvovex.slark.helper.UiHelper;

class PulseButtonsTask implements Runnable {
	final ArenaLobbyScreen owner;
	private final Button participateButton;
	private final TextButton refreshButton;
	private final TextButton autoMatchButton;

	PulseButtonsTask(ArenaLobbyScreen owner, Button participateButton,
			TextButton refreshButton, TextButton autoMatchButton) {
		this.owner = owner;
		this.participateButton = participateButton;
		this.refreshButton = refreshButton;
		this.autoMatchButton = autoMatchButton;
	}

	@Override
	public void run() {
		UiHelper.disableButtonFor(participateButton, 2);
		UiHelper.disableButtonFor(refreshButton, 2);
		UiHelper.disableButtonFor(autoMatchButton, 2);
	}
}
