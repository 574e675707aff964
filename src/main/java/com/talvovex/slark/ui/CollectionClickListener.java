/*
 * Opens the collection view from the random shop: when the attached button fires a change event, a
 * new GachaCollectionScene is pushed onto the scene manager.
 */
package com.talvovex.slark.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.scene.GachaCollectionScene;

class CollectionClickListener extends ChangeListener {

    final RandomShopPanel panel;

    CollectionClickListener(RandomShopPanel panel) {
        this.panel = panel;
    }

    @Override
    public void changed(ChangeEvent event,
            Actor actor) {
        GameContext.sceneManager.push(
                new GachaCollectionScene());
    }
}
