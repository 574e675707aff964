/*
 * Applies the hero chosen in HeroChooseScene to the ad house scene. Picking the same hero again
 * turns the selection off.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.scene.Callback;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.ProfileRewards;
import com.talvovex.slark.helper.UiHelper;

class HeroSelectCallback implements Callback<String> {
    final HeroPickListener parent;

    HeroSelectCallback(HeroPickListener callback) {
        this.parent = callback;
    }

    @Override
    public void accept(Object scene, String lid) {
        // A null id leaves the current selection unchanged.
        if (lid == null) return;

        // picking the already selected hero clears the selection
        if (lid.equals(parent.owner.selectedHeroId)) {
            parent.owner.updateHero(null);
        } else if (lid.equals(GameContext.profile.hero)) {
            boolean accepted = ProfileRewards.switchToUsableHero();
            if (accepted) {
                parent.owner.updateHero(lid);
            } else {
                UiHelper.showMessage(GameContext.translations.not_enough_heroes,
                        GameContext.translations.must_have_more_than_1_hero_to_pick);
            }
        } else {
            parent.owner.updateHero(lid);
        }

    }
}
