/*
 * Click handler for a locked home menu tile. Each click opens a MessageDialog whose title names
 * the locked feature and whose text names the campaign map and level to win, both found from
 * requirement.showAfterWinCampaignLevel.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.CampaignMapEntry;
import com.talvovex.slark.dynamic.DynamicData.HomeButtons.HomeButtonShowHideCondition;
import com.talvovex.slark.dialog.MessageDialog;

class LockedLevelClickListener extends ClickListener {
    final HomeScreen.MenuTile owner;

    /**
     * Only its showAfterWinCampaignLevel is read.
     */
    private final HomeButtonShowHideCondition requirement;
    /**
     * Feature name placed into the dialog title by featured_locked.
     */
    private final String title;

    LockedLevelClickListener(HomeScreen.MenuTile owner, HomeButtonShowHideCondition requirement, String title) {
        this.owner = owner;
        this.requirement = requirement;
        this.title = title;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // requirement.showAfterWinCampaignLevel must have an entry here and in getCampaignLevel. The map name and
        // the level name both fill the message.
        CampaignMapEntry map = GameContext.dynamicResources.campaignMapByLevelId
                .get(requirement.showAfterWinCampaignLevel);
        GameContext.sceneManager.push(new MessageDialog(
                GameContext.translations.featured_locked(title),
                GameContext.translations.win_level_to_open(map.name,
                        GameContext.dynamicResources.getCampaignLevel(requirement.showAfterWinCampaignLevel).name)));
    }
}
