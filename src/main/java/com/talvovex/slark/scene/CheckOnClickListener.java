/*
 * Forces the given button into the checked state each time the actor this listener is attached to
 * is clicked.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CheckOnClickListener extends ClickListener {
    final IslandFarmScene panel;
    
    private final Button button;

	CheckOnClickListener(IslandFarmScene panel, Button button) {
		this.panel = panel;
		this.button = button;
	}

	@Override
    public void clicked(InputEvent event, float x, float y) {
        // Sets true instead of toggling, so repeated clicks leave the button checked.
        button.setChecked(true);
    }
	
}
