/*
 * Shows a formatted hint naming the campaign level that must be won when a locked shop item's
 * button is pressed.
 */
package com.talvovex.slark.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.Condition;
import com.talvovex.slark.helper.UiHelper;

class LockedHintListener extends ChangeListener {

    private final Condition target;
    final ItemGridTable owner;

    LockedHintListener(ItemGridTable owner, Condition target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // Conditions without a campaign level to win show nothing, so the press has no visible
        // effect.
        if (target.winCampaignLevel != null) {
            UiHelper.showFormatted(
                    GameContext.translations.win_level_to_unlock(GameContext.dynamicResources.getCampaignLevel(target.winCampaignLevel).name));
        }
    }
}
