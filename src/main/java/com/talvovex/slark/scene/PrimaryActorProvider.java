/*
 * Gives a tutorial step the upgrade button of the menu's shortcut panel, looked up again on every
 * call instead of being cached.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.talvovex.slark.common.TutorialStep;

class PrimaryActorProvider implements TutorialStep.ActorSource {
	final InventoryPanel menu;

	PrimaryActorProvider(InventoryPanel menu) {
		this.menu = menu;
	}

	@Override
	public Actor getActor() {
		return this.menu.shortcutPanel.getUpgradeButton();
	}
}
