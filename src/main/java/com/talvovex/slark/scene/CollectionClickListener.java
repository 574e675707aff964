/*
 * Pushes a new gacha collection scene onto the scene manager on every change event; the stored
 * service is kept but not read here.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;

class CollectionClickListener extends ChangeListener {

    final GachaService service;

    CollectionClickListener(GachaService service) {
        this.service = service;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        GameContext.sceneManager.push(new GachaCollectionScene());
    }
}
