/*
 * On any change event from its actor, pushes a new ContactSupportDialog onto the scene manager.
 * The stored options scene is not read.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;

class OpenInfoDialogListener extends ChangeListener {

    final OptionsScene settingsPanel;

    OpenInfoDialogListener(OptionsScene parent) {
        settingsPanel = parent;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        GameContext.sceneManager.push(new ContactSupportDialog());
    }
}
