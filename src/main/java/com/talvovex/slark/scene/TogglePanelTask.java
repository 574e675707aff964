/*
 * Flips HomeScreen's connectPanelShown flag and animates the given panel to match, fading it out
 * and then hiding it when the flag turns false.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

class TogglePanelTask implements Runnable {

	final HomeScreen owner;
	private final Table panel;

	TogglePanelTask(HomeScreen owner, Table panel) {
		this.owner = owner;
		this.panel = panel;
	}

	@Override
	public void run() {
		// When connectPanelShown is true the panel is being shown: it becomes touchable and fades in
		// over 0.25 seconds.
		owner.connectPanelShown = ! owner.connectPanelShown;
		panel.setTouchable(owner.connectPanelShown ? Touchable.enabled : Touchable.disabled);
		Interpolation interpolation = owner.connectPanelShown ? Interpolation.pow2In
				: Interpolation.pow2Out;
		SequenceAction sequence;
		if (owner.connectPanelShown) {
			// Alpha is reset to 0 before showing, so the fade-in starts from transparent even if
			// an earlier fade-out was cut short.
			panel.getColor().a = 0;
			sequence = Actions.sequence(Actions.show(),
					Actions.alpha(1, 0.25f, interpolation));
		} else {
			// The panel is already untouchable here, and hide runs only after the 0.25-second fade
			// ends.
			sequence = Actions.sequence(Actions.alpha(0, 0.25f, interpolation),
					Actions.hide());
		}
		// Clearing pending actions first stops a half-done fade from the previous toggle from
		// running alongside the new one.
		panel.clearActions();
		panel.addAction(sequence);
	}
}
