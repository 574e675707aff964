/*
 * Handles a buy button's change event. When ResourceConsumer.canAfford accepts the price fixed at
 * construction, it grants the panel's unit, closes the panel's host scene if one is set, and logs
 * the click.
 */
package com.talvovex.slark.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.dynamic.DynamicData.Price;
import com.talvovex.slark.helper.ProfileRewards;
import com.talvovex.slark.helper.ResourceConsumer;

class BuyListener extends ChangeListener {
    final DetailPanel detailPanel;
    private final Price price;

    BuyListener(DetailPanel detailPanel, Price price) {
        this.detailPanel = detailPanel;
        this.price = price;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // When the price can't be afforded nothing happens at all: no grant, no scene close and no
        // analytics event.
        if (ResourceConsumer.canAfford(price)) {
            ProfileRewards.addUnit(detailPanel.unitData.lid);
            // hostScene stays null unless setHostScene was called, and the grant still happens
            // without it.
            if (detailPanel.hostScene != null) {
                detailPanel.hostScene.close();
            }
            AnalyticsEvents.logAcademyViewItemBuyClick(detailPanel.getItemId());
        }
    }
}
