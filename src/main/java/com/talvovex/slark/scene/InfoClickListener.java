/*
 * Click listener that shows its stored text in a message dialog titled with the translated info
 * string. The text is fixed when the listener is created, so each listener always shows the same
 * message.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.UiHelper;

class InfoClickListener extends ClickListener {

    final CampaignMapScreen screen;

    private final String text;

    InfoClickListener(CampaignMapScreen screen, String text) {
        this.screen = screen;
        this.text = text;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        UiHelper.showMessage(GameContext.translations.info, text);
    }
}
