/*
 * A click listener that opens the popup tip at the click point, titled with the "more details"
 * translation and showing the card's achievement text.
 */
package com.talvovex.slark.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talvovex.slark.common.GameContext;

class CardClickListener extends ClickListener {
    final CardButton card;
    private final PopupTip tip;

    CardClickListener(CardButton card, PopupTip tip) {
        this.card = card;
        this.tip = tip;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        tip.show(this.card, x, y, GameContext.translations.more_details, this.card.card.text);
    }
}
