/*
 * Passes every touch release to the scene's advance and returns true, so the touch counts as
 * handled.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.InputAdapter;

/** Tapping anywhere advances the story. */
class StoryTouchListener extends InputAdapter {

    final CampaignStoryScene scene;

    StoryTouchListener(CampaignStoryScene scene) {
        this.scene = scene;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        scene.advance();
        return true;
    }
}
