package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class BackgroundClickListener extends ClickListener {
    final GachaOpenScene scene;

    BackgroundClickListener(GachaOpenScene scene) {
        this.scene = scene;
    }

    /**
     * Calls onBackPressed() to advance the scene once the last reward is showing.
     */
    @Override
    public void clicked(InputEvent e, float x, float y) {
        scene.onBackPressed();
    }
}
