/*
 * On a change, disables the given button and asks the scene to refresh its island.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class DisableAndRefreshListener extends ChangeListener {
    final IslandFarmScene panel;
    private final Button button;
    
	DisableAndRefreshListener(IslandFarmScene panel, Button button) {
		super();
		this.panel = panel;
		this.button = button;
	}

	@Override
    public void changed(ChangeEvent event, Actor actor) {
        // Disabled first so further changes cannot queue another refresh; this class never
        // re-enables the button.
        button.setDisabled(true);
        panel.refreshIsland();
    }
}
