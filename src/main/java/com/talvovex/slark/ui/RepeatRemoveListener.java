package com.talvovex.slark.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.helper.ProfileRewards;
import com.talvovex.slark.helper.ResourceConsumer;

class RepeatRemoveListener extends ChangeListener {

    final DetailPanel panel;
    private final DynamicData.Price price;

    RepeatRemoveListener(DetailPanel panel, DynamicData.Price price) {
        this.panel = panel;
        this.price = price;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // canAfford takes the price when the balances cover it. Otherwise nothing is granted, the
        // host scene stays and no analytics event fires.
        if (ResourceConsumer.canAfford(price)) {
            // Grants the equipment once per unit of panel.buyIndex; a zero or negative buyIndex
            // grants nothing, but the host scene still closes and the analytics event still fires.
            for (int i = 0; i < panel.buyIndex; i++) {
                ProfileRewards.addEquipment(panel.equipData.lid);
            }
            if (panel.hostScene != null) {
                panel.hostScene.close();
            }
            AnalyticsEvents.logAcademyViewItemBuyClick(panel.getItemId());
        }
    }
}
