/*
 * Click listener for a campaign level button whose user object holds the level id. It looks up the
 * level's unlock condition. It then either shows a locked message describing the requirements, or
 * selects the level on the screen's map and logs an analytics click.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.Condition;
import com.talvovex.slark.helper.ArrayHelper;
import com.talvovex.slark.helper.DeviceSpeed;
import com.talvovex.slark.helper.UiHelper;

class UnlockClickListener extends ClickListener {

    final CampaignMapScreen screen;

    UnlockClickListener(CampaignMapScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // The cast requires the listener actor's user object to be a String level id.
        String levelId = (String) event.getListenerActor().getUserObject();
        Condition unlockCondition = GameContext.dynamicResources.getCampaignLevel(levelId).getDetails().conditionToUnlock;
        // When SKIP_CAMPAIGN_LEVEL_CONDITIONS is set, the unlock check is skipped and the level is always
        // selected.
        if (!GameConfig.SKIP_CAMPAIGN_LEVEL_CONDITIONS && !ArrayHelper.isUnlockConditionMet(unlockCondition)) {
            UiHelper.showMessage(GameContext.translations.locked, GameContext.translations.do_to_unlock_tmp(ArrayHelper
                    .describeRequirements(unlockCondition)));
        } else {
            DeviceSpeed.selectLevel(screen.mapData, levelId);
            AnalyticsEvents.logCampaignLevelClick(levelId);
        }
    }
}
