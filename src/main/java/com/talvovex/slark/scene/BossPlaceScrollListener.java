/*
 * Click listener that scrolls the campaign map to the boss place, reaching the screen through the
 * chapter slot it was built for.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talvovex.slark.scene.CampaignMapScreen.ChapterSlot;

class BossPlaceScrollListener extends ClickListener {

    final ChapterSlot owner;

    BossPlaceScrollListener(ChapterSlot vex) {
        this.owner = vex;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        owner.screen.scrollToBossPlace();
    }
}
