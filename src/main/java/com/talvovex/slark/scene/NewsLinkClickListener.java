/*
 * Turns a click on the news image into a call to NewsScene.openLink, which follows the link stored
 * for the item currently shown, if one exists.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class NewsLinkClickListener extends ClickListener {
    final NewsScene scene;


    NewsLinkClickListener(NewsScene scene) {
        this.scene = scene;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        scene.openLink();
    }
}
