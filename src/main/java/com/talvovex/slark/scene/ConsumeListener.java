/*
 * Handles a press on a gacha card whose required hero the player cannot use, by passing the
 * stack's requireHero to ProfileRewards.showHeroLocation. GachaCollectionScene attaches it only in
 * that case.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.dynamic.DynamicData.GachaCollectionConfig.GachaStackConfig;
import com.talvovex.slark.helper.ProfileRewards;

class ConsumeListener extends ChangeListener {

    private final GachaStackConfig item;
    final GachaCollectionScene scene;

    ConsumeListener(GachaCollectionScene scene, GachaStackConfig item) {
        this.scene = scene;
        this.item = item;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        ProfileRewards.showHeroLocation(item.requireHero);
    }
}
