/*
 * On a click, shows the party suggestion tip anchored to the given table, with the translated
 * suggest title and the suggest-party-to-win text. It changes no scene state.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.ui.PopupTip;

class SuggestPartyClickListener extends ClickListener {
    final BossPartyScene scene;
    private final PopupTip tip;
    private final Table table;

    SuggestPartyClickListener(BossPartyScene scene, PopupTip tip, Table table) {
        this.scene = scene;
        this.tip = tip;
        this.table = table;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        tip.show(table, GameContext.translations.suggest,
                GameContext.translations.suggest_party_to_win);
    }
}
