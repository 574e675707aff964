/*
 * Opens a hero details dialog for the stored entry when the attached button changes. ShopCombos
 * attaches it to the slot showing the ArrayHelper.findBestHero entry, while the plain campaign
 * entry's slot gets HeroPreviewListener.
 */
package com.talvovex.slark.helper;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.scene.ItemDetailsDialog;
import com.talvovex.slark.ui.DetailPanel;

class HeroDetailListener extends ChangeListener {
    private final DynamicData.CampaignEntry hero;

    HeroDetailListener(DynamicData.CampaignEntry hero) {
        this.hero = hero;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        GameContext.sceneManager
            .push(ItemDetailsDialog.newInstance(DetailPanel.Kind.Hero)
                .setHero(hero, null, null, false, false, 0));
    }
}
