/*
 * Action that places its target just off the left edge of the view, at a random height where the
 * whole actor still fits vertically.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.talvovex.slark.common.GameConfig;

class RandomYSlideAction extends Action {

    final CampaignMapScreen screen;

    RandomYSlideAction(CampaignMapScreen campaignLevelScreen) {
        this.screen = campaignLevelScreen;
    }

    @Override
    public boolean act(float delta) {
        target.setPosition(-target.getWidth(),
                MathUtils.random(0f, GameConfig.VIEW_HEIGHT - target.getHeight())
        );
        // Returning true ends the action after this single step.
        return true;
    }

}
