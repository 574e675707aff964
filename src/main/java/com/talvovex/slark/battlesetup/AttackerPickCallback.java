/*
 * Handles the hero id returned by the chooser: a non-null id relabels the attacker button with the
 * hero's skill levels and becomes the static selected attacker; null changes nothing.
 */
package com.talvovex.slark.battlesetup;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.talvovex.jarvis.scene.Callback;

class AttackerPickCallback implements Callback<String> {

	final AttackerButtonListener parentListener;
	private final TextButton button;
	
	AttackerPickCallback(AttackerButtonListener parentListener, TextButton button) {
		this.parentListener = parentListener;
		this.button = button;
	}

	@Override
	public void accept(Object owner, String result) {
		if (result != null) {
			parentListener.screen.updateButtonText(button, "Attacker", result);
			// Static, so the pick is restored when the screen is reopened and is read by
			// StartBattleListener.
			BattleSetupScreen.selectedAttacker = result;
		}
	}
}
