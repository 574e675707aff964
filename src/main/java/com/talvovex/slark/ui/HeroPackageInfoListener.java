/*
 * Opens a hero detail dialog for one shop entry when its info button fires a change event. It
 * pushes the dialog onto the scene manager and then logs an analytics click with the entry's lid.
 * A new dialog is created on every press.
 */
package com.talvovex.slark.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.CampaignEntry;
import com.talvovex.slark.scene.ItemDetailsDialog;

class HeroPackageInfoListener extends ChangeListener {

    final HeroPackageList owner;
    private final CampaignEntry entry;

    HeroPackageInfoListener(HeroPackageList owner, CampaignEntry entry) {
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public void changed(ChangeListener.ChangeEvent event, Actor actor) {
        ItemDetailsDialog dialog = ItemDetailsDialog
                .newInstance(DetailPanel.Kind.Hero)
                .setHero(entry, null, null,
                        false,
                        false, 0);
        GameContext.sceneManager.push(dialog);

        AnalyticsEvents.logShopViewHeroClick(entry.lid);
    }
}
