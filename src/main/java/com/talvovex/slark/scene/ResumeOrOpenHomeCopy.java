/*
 * Change listener that leads back home. If the scene manager already holds a HomeScreen, it closes
 * the owning scene. Otherwise it builds a new HomeScreen and goes to it with goTo.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;

class ResumeOrOpenHomeCopy extends ChangeListener {
	final CampaignSuggestScene owner;

	ResumeOrOpenHomeCopy(CampaignSuggestScene owner) {
		this.owner = owner;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		HomeScreen hsc = (HomeScreen) GameContext.sceneManager.findScene(HomeScreen.class);
		boolean hscOpened = hsc != null;
		if (!hscOpened) {
			hsc = new HomeScreen();
		}
		if (hscOpened) {
			// An existing HomeScreen is never passed to goTo; only the owner is closed.
			owner.close();
		} else {
			GameContext.sceneManager.goTo(hsc);
		}
	}
}
