/*
 * Moves the given ActorSwitcher to its next selection each time the listened actor changes.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.jarvis.s.widgets.ActorSwitcher;

class DismissListener extends ChangeListener {

	final CampaignLevelScreen owner;
	private final ActorSwitcher switcher;

	DismissListener(CampaignLevelScreen owner, ActorSwitcher switcher) {
		this.owner = owner;
		this.switcher = switcher;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		switcher.selectNext();
	}

}
