/*
 * Sends a bet proposal when its bet button is clicked. A DealNCmd carrying the button index goes
 * out only when gem betting is unlocked, no cooldown remains and no request is pending; otherwise
 * it shows why it can't.
 */
package com.talvovex.slark.scene;

import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.network.model.DealNCmd;

class BetClickTask implements Runnable {
    final DealScene deal;
    private final int betIndex;

    BetClickTask(DealScene dealScene, int betIndex) {
        this.deal = dealScene;
        this.betIndex = betIndex;
    }

    @Override
    public void run() {
        if (deal.isCampaignWon()) {
            // getBettingCooldown returns 0 when betting is free, -1 when server time is unknown,
            // and otherwise the remaining minutes shown in the message.
            int cooldown = deal.getBettingCooldown();
            if (cooldown == 0) {
                // readySent blocks a second proposal until a reply from the peer clears it in
                // DealScene.
                if (!deal.readySent) {
                    DealNCmd deal = new DealNCmd();
                    deal.gemsBetIndex = betIndex;
                    GameContext.network.sendTCP(deal);
                    // this.deal is the scene; the local deal above is the outgoing command.
                    this.deal.readySent = true;
                }
            } else if (cooldown == -1) {
                UiHelper.showAutoToast(GameContext.translations.can_not_connect_to_server);
            } else {
                UiHelper.showMessage(GameContext.translations.betting_gems_cooldown_title,
                        GameContext.translations.betting_cooldown_description_tmp(cooldown));
            }
        } else {
            DynamicData dynamicResources = GameContext.dynamicResources;
            String campaignName = dynamicResources.constants.winCampaignLevelToBetGems;
            UiHelper.showAutoToast(GameContext.translations.win_campaign_level_to_betting_tmp(
                    dynamicResources.getCampaignLevel(campaignName).name));
        }
    }
}
