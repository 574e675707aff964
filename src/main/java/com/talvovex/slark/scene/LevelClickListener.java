/*
 * Click listener on a level in the campaign map scene. Clicking the level that is already current
 * acts like the back button, and any other level opens its map by lid. In both cases the clicked
 * stack becomes the scene's focused actor.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talvovex.slark.dynamic.DynamicData.CampaignMapEntry;
import com.talvovex.slark.helper.DeviceSpeed;

class LevelClickListener extends ClickListener {

    final CampaignMapScene owner;

    private final Stack stack;

    private final CampaignMapEntry level;

    LevelClickListener(CampaignMapScene owner, CampaignMapEntry level, Stack stack) {
        this.owner = owner;
        this.level = level;
        this.stack = stack;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (this.level.lid.equals(owner.currentLevelId)) {
            owner.onBackPressed();
        } else {
            DeviceSpeed.openMap(this.level.lid);
        }

        owner.focusedActor = stack;
    }
}
