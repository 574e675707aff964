/*
 * On a change event, closes the cosmetic scene and pushes a shop scene opened on its Cosmetics
 * tab.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;

class GetMoreListener extends ChangeListener {
    final CosmeticScene scene;

    GetMoreListener(CosmeticScene scene) {
        this.scene = scene;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        scene.close();
        GameContext.sceneManager.push(new ShopScene(ShopScene.Tab.Cosmetics));
    }
}
