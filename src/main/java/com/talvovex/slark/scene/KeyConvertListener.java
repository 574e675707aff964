/*
 * Converts one owned key item into boss-party keys when its row's button is pressed, and reports
 * the outcome with a toast.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.helper.ProfileRewards;
import com.talvovex.slark.helper.UiHelper;

class KeyConvertListener extends ChangeListener {
    final BossPartyKeyConvertScene owner;
    private final DynamicData.Equipment keyInfo;
    private final Button btnConvert;

    KeyConvertListener(BossPartyKeyConvertScene owner, DynamicData.Equipment keyInfo, Button btnConvert) {
        this.owner = owner;
        this.keyInfo = keyInfo;
        this.btnConvert = btnConvert;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // Keys are credited only if removing the item from the profile succeeds; on success the
        // constant's value is added to the profile's bossPartyKeys, the scene's optional callback
        // runs, and the conversion is logged with the same count.
        if (ProfileRewards.removeEquipment(keyInfo.lid)) {
            // Done!
            GameContext.profile.bossPartyKeys.add(owner.keyProvider.get());
            if (owner.onConverted != null) {
                owner.onConverted.run();
            }
            UiHelper.showAutoToast(GameContext.translations.done);
            AnalyticsEvents.logConvertBossPartyKeySuccess(owner.keyProvider.get());
        } else {
            // Failed!
            UiHelper.showAutoToast(GameContext.translations.error);
        }
        // Disabled on success and on failure alike, so each row's button converts at most one
        // item.
        btnConvert.setDisabled(true);
    }
}
