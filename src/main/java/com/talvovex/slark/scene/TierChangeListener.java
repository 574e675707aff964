/*
 * For HD builds, switches the profile's hero to the next tier up or down within the same hero
 * family. It searches all campaigns for a match, stores its id and reruns the screen's onShow to
 * redraw everything. If no match is found, the hero stays the same and a failure toast appears.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.dynamic.DynamicData.CampaignEntry;
import com.talvovex.slark.helper.ArrayHelper;
import com.talvovex.slark.helper.UiHelper;

class TierChangeListener extends ChangeListener {
    final HeroUpgradeScreen screen;
    private final Button tierButton;

    TierChangeListener(HeroUpgradeScreen screen, Button upperTierButton) {
        this.screen = screen;
        this.tierButton = upperTierButton;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        DynamicData dynamicResources = GameContext.dynamicResources;
        // tierButton holds the upper button, so it means +1, and any other actor (the lower
        // button) means -1.
        int tierChange = actor == tierButton ? 1 : -1;
        CampaignEntry cur = dynamicResources.getCampaign(GameContext.profile.hero);
        // The first campaign wins if it is in the same family and its name compares to the current
        // one with exactly the wanted direction; compare results other than 1 or -1 never match.
        for (CampaignEntry e : dynamicResources.campaigns) {
            if (ArrayHelper.isSameHeroFamily(e.lid, cur.lid)
                    && ArrayHelper.compareHeroNames(e.lid, cur.lid) == tierChange) {
                GameContext.profile.hero = e.lid;
                UiHelper.showAutoToast("dev change hero tier success");
                // Rerunning onShow reloads the loadout and assets and redraws the new hero.
                screen.onShow();
                return;
            }
        }
        UiHelper.showAutoToast("dev change hero tier failed");
    }
}
