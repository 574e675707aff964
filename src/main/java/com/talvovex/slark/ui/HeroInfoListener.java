/*
 * Opens a hero details dialog from the info button on a shop hero card, then records the view in
 * analytics.
 */
package com.talvovex.slark.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.CampaignEntry;
import com.talvovex.slark.scene.ItemDetailsDialog;

class HeroInfoListener extends ChangeListener {

    private final CampaignEntry hero;
    final ItemGridTable owner;

    HeroInfoListener(ItemGridTable owner, CampaignEntry hero) {
        this.owner = owner;
        this.hero = hero;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // The dialog is pushed before logging, so it opens even though the log call follows it.
        GameContext.sceneManager.push(
                ItemDetailsDialog.newInstance(DetailPanel.Kind.Hero).setHero(hero, null, null, false, false, 0));

        // Logged on every press, keyed by the hero's id.
        AnalyticsEvents.logShopViewHeroClick(hero.lid);
    }
}
