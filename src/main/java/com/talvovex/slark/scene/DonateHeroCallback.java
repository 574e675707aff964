/*
 * Receives the hero picked in HeroChooseScene and stores it on the create-guild screen as
 * donated-hero JSON, then redraws the donated-hero slot.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.scene.Callback;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.CampaignEntry;
import com.talvovex.slark.helper.GuildBossHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.GuildMembersHttp.DonateHeroHttp;

class DonateHeroCallback implements Callback<String> {
    final DonateHeroClickListener listener;

    DonateHeroCallback(DonateHeroClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void accept(Object source, String result) {
        // A null result changes nothing, so any earlier choice stays in place.
        if (result != null) {
            DonateHeroHttp donateHero = GuildBossHelper.buildDonateHeroHttp(result);
            CampaignEntry campaignEntry = GameContext.dynamicResources.getCampaign(result);
            // The hero's icon is loaded into iconAssets and finished before the slot widget reads
            // it.
            GameContext.assetLoader.loadPointer(this.listener.screen.iconAssets, campaignEntry.icon);
            this.listener.screen.iconAssets.finishLoading();
            this.listener.screen.donateHeroJson = HttpClient.toJson(donateHero);
            // The slot shows level + 1, the same offset GuildMembersScreen uses for donated
            // heroes.
            this.listener.screen.donateHeroContainer.setActor(GameContext.uiTheme.createSlotWithBadge(
                    this.listener.screen.iconAssets, campaignEntry, donateHero.level + 1));
        }
    }
}
