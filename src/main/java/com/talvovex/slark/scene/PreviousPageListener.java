/*
 * Change listener that scrolls the campaign map screen to the chapter before the current one,
 * without checking for the first chapter here.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class PreviousPageListener extends ChangeListener {

    final CampaignMapScreen screen;

    PreviousPageListener(CampaignMapScreen screen) {
        this.screen = screen;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        screen.scrollToChapter(screen.currentChapter - 1);
    }

}
