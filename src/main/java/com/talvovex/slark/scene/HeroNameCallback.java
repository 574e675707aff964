/*
 * Receives the result of the hero chooser that HeroNameClickListener pushes. It forwards the
 * result to the scene's selectHero together with the name button, labels, container and start
 * button captured at construction.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.talvovex.jarvis.scene.Callback;

class HeroNameCallback implements Callback<String> {
	
	/**
	 * Used only to reach the scene through owner.panel.
	 */
	final HeroNameClickListener owner;
	
    private final TextButton nameButton;
    private final Label titleLabel;
    private final Label descLabel;
    private final Container container;
    private final TextButton startButton;
    
	HeroNameCallback(HeroNameClickListener owner, TextButton nameButton,
			Label titleLabel, Label descLabel, Container container,
			TextButton startButton) {
		this.owner = owner;
		this.nameButton = nameButton;
		this.titleLabel = titleLabel;
		this.descLabel = descLabel;
		this.container = container;
		this.startButton = startButton;
	}

	/**
	 * When value is null, the name stored as the name button's user object is passed instead; the
	 * cast throws ClassCastException if that object is not a String.
	 */
	@Override
	public void accept(Object source, String value) {
	    // If user click X, nothing change
	    // Otherwise, update relative info
	    owner.panel.selectHero(value != null ? value : (String) nameButton.getUserObject(), 
	    		nameButton, titleLabel, descLabel, container, startButton);
	}
	
}
