/*
 * On a change of the hero name button, pushes a new hero chooser scene onto the scene manager.
 * With it goes a HeroNameCallback that carries this listener and its widgets, so the chosen name
 * flows back to the scene's selectHero.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;

class HeroNameClickListener extends ChangeListener {
    final IslandFarmScene panel;
    private final TextButton nameButton;
    private final Label titleLabel;
    private final Label descLabel;
    private final Container container;
    private final TextButton startButton;
    
	HeroNameClickListener(IslandFarmScene panel, TextButton nameButton,
			Label titleLabel, Label descLabel, Container container,
			TextButton startButton) {
		super();
		this.panel = panel;
		this.nameButton = nameButton;
		this.titleLabel = titleLabel;
		this.descLabel = descLabel;
		this.container = container;
		this.startButton = startButton;
	}

	public void changed(ChangeEvent event, Actor actor) {
		
        // A fresh chooser is built on every change, with its four boolean flags passed as fixed
        // values.
        HeroChooseScene popupHeroChooser = new HeroChooseScene(true, false, true, false);
        GameContext.sceneManager.pushScene(popupHeroChooser,
			new HeroNameCallback(this, nameButton, titleLabel, descLabel,
					container, startButton));
    }
}
