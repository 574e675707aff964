/*
 * Stage-wide click listener that ShowContinuePrompt adds after a lost robbery; any click on the
 * stage closes the RobAnimateScene that the prompt holds.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ContinueClickListener2 extends ClickListener {
    final ShowContinuePrompt prompt;

    ContinueClickListener2(ShowContinuePrompt prompt) {
        this.prompt = prompt;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        prompt.scene.close();
    }
}
