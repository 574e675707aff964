/*
 * Change listener that opens a campaign suggestion scene with the stored event text. With a null
 * text the change does nothing, so a button built without text stays inert.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;

class PostEventListener extends ChangeListener {

    final CampaignMapScreen screen;

    private final String eventText;

    PostEventListener(CampaignMapScreen screen, String eventText) {
        this.screen = screen;
        this.eventText = eventText;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        if (eventText != null) {
            CampaignSuggestScene scene = new CampaignSuggestScene(eventText);
            GameContext.sceneManager.push(scene);
        }
    }
}
