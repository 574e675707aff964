/*
 * Pushes a RegionTopScreen built from the house scene's houseData on each change. The field is
 * read when the event fires, not when the listener is created.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;

class OpenOfferDialogListener extends ChangeListener {

    final AdHouseScene houseScene;

    OpenOfferDialogListener(AdHouseScene parent) {
        houseScene = parent;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        GameContext.sceneManager.push(new RegionTopScreen(houseScene.houseData));
    }
}
