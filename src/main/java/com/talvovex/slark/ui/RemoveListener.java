/*
 * On a change event, grants the panel's item as a hero when the price check passes, closes the
 * host scene if one is set, and then logs an analytics buy click.
 */
package com.talvovex.slark.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.helper.ProfileRewards;
import com.talvovex.slark.helper.ResourceConsumer;

class RemoveListener extends ChangeListener {
    final DetailPanel panel;

    private final DynamicData.Price price;

    RemoveListener(DetailPanel panel, DynamicData.Price price) {
        this.panel = panel;
        this.price = price;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // When canAfford returns false, nothing is granted, no scene closes and no event is
        // logged.
        if (ResourceConsumer.canAfford(price)) {
            ProfileRewards.addHero(panel.itemData.lid);
            // hostScene is optional, so nothing is closed when it is unset.
            if (panel.hostScene != null) {
                panel.hostScene.close();
            }
            AnalyticsEvents.logAcademyViewItemBuyClick(panel.getItemId());
        }
    }
}
