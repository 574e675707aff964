/*
 * Handles a change on a guild boss party slot. Slots 0 and 1 open the hero chooser, excluding the
 * last guild boss hero and using a GuildBossHeroCallback. Slots from 2 upward open the guild
 * member list for member position index - 2 and use a GuildMemberPickCallback.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.CampaignEntry;

import java.util.Arrays;

class GuildBossHeroPickListener extends ChangeListener {
    final BossPartyScene scene;

    GuildBossHeroPickListener(BossPartyScene scene) {
        this.scene = scene;
    }

    @Override
    public void changed(ChangeListener.ChangeEvent event, Actor actor) {
        int index = (Integer) actor.getUserObject();
        CampaignEntry campaignEntry = (CampaignEntry) scene.heroSlots[index]
                .getTarget();
        // An empty slot gives a null lid, so the chooser preselects nothing.
        String currentLid = campaignEntry != null ? campaignEntry.lid
                : null;

        if (index < 2) {
            GameContext.sceneManager.pushScene(new HeroChooseScene(true,
                            false, true, false).setForceSelectable(true)
                            .setExcludedLids(
                                    Arrays.asList(GameContext.profile.lastGuildBossHero))
                            .setSelectedLid(currentLid),
                    new GuildBossHeroCallback(this, currentLid, index));
        } else {
            // The member array is offset by two; for example, slot 3 opens member position 1.
            GameContext.sceneManager.pushScene(
                    new GuildMembersScreen(scene.guildMembers, index - 2),
                    new GuildMemberPickCallback(this, index));
        }
    }
}
