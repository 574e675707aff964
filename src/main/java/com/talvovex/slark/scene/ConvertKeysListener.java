/*
 * Opens the key-convert scene with the info's list of equipments allowed to convert to keys,
 * passing a ShopHideTask built on this listener. Until the party info is present, nothing opens
 * and nothing is logged.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;

class ConvertKeysListener extends ChangeListener {
    final BossPartyScene scene;

    ConvertKeysListener(BossPartyScene scene) {
        this.scene = scene;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        if (!scene.isInfoMissing()) {
            GameContext.sceneManager.push(new BossPartyKeyConvertScene(
                    scene.info.info.allowed_equipments_to_convert_to_keys,
                    new ShopHideTask(this)));
            AnalyticsEvents.logConvertBossPartyKeysClick();
        }
    }
}
