/*
 * Opens the hero chooser when a boss-party hero slot fires a change. The chooser excludes the
 * heroes of the last boss party and preselects the slot's current hero. The pick comes back
 * through a BossHeroPickCallback bound to the same slot index and current lid.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.CampaignEntry;

import java.util.Arrays;

class BossHeroPickListener extends ChangeListener {
    final BossPartyScene scene;

    BossHeroPickListener(BossPartyScene scene) {
        this.scene = scene;
    }

    @Override
    public void changed(ChangeListener.ChangeEvent event, Actor actor) {
        // The slot index is stored as the actor's user object, so every slot actor needs an
        // Integer there.
        int index = (Integer) actor.getUserObject();
        CampaignEntry campaignEntry = scene.heroSlots[index]
                .getTarget();
        // An empty slot gives a null lid, so the chooser opens with nothing preselected and any
        // pick fills the slot.
        String currentLid = campaignEntry != null ? campaignEntry.lid
                : null;
        GameContext.sceneManager.pushScene(new HeroChooseScene(true,
                false, true, false).setForceSelectable(true)
                .setExcludedLids(
                        Arrays.asList(GameContext.profile.lastBossPartyHeroes))
                .setSelectedLid(currentLid),
                new BossHeroPickCallback(this, currentLid, index));
    }
}
