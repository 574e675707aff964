/*
 * Click listener that ends the story through StoryScene.onBackPressed; StoryScene attaches it to
 * the skip label in the bottom-right corner.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class StoryLabelClickListener extends ClickListener {
	final StoryScene owner;
	StoryLabelClickListener(StoryScene owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        owner.onBackPressed();
    }

}
