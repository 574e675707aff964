/*
 * Handles the hero id returned by the chooser: a non-null id relabels the defender button with the
 * hero's skill levels and becomes the static selected defender; null changes nothing.
 */
package com.talvovex.slark.battlesetup;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.talvovex.jarvis.scene.Callback;

class DefenderPickCallback implements Callback<String> {

	final DefenderButtonListener parentListener;
	private final TextButton button;
	
	DefenderPickCallback(DefenderButtonListener parentListener, TextButton button) {
		this.parentListener = parentListener;
		this.button = button;
	}

	@Override
	public void accept(Object owner, String result) {
		if (result != null) {
			parentListener.screen.updateButtonText(button, "Defender", result);
			// Static, so the pick is restored when the screen is reopened and is read by
			// StartBattleListener.
			BattleSetupScreen.selectedDefender = result;
		}
	}
}
