/*
 * Exposes one hero skill, chosen by abilityIndex, as an UpgradeButton policy. Every callback asks
 * the screen's playerManager about that same index: a click casts the skill, availability means
 * checkSkill returns OK, and progress is the skill's cooldown.
 */
package com.talvovex.slark.ingame;

import com.talvovex.slark.ui.UpgradeButton;

class AbilityCastAction extends UpgradeButton.UpgradePolicy {

    final PickStage screen;

    private final int abilityIndex;

    AbilityCastAction(PickStage screen, int abilityIndex) {
        this.screen = screen;

        this.abilityIndex = abilityIndex;
    }

    @Override
    public void onPurchase(UpgradeButton slot) {
        screen.playerManager.castSkill(abilityIndex);
    }

    @Override
    public boolean isAvailable() {
        return screen.playerManager.checkSkill(abilityIndex) == HeroController.SkillCastResult.OK;
    }

    @Override
    public float getProgress() {
        return screen.playerManager.getSkillCooldown(abilityIndex);
    }

    @Override
    public void onUnavailableClick() {
        HeroController.SkillCastResult result = screen.playerManager.checkSkill(abilityIndex);
        // checkSkill is run again at click time, so the branch sees why the skill is blocked right
        // now; no case does anything yet.
        switch (result) {
        case OK:
            // Nothing to do
            break;
        case NotEnoughMana:
            // Skip for now
            break;
        case HeroIsBusy:
            // Skip for now
            break;
        }
    }
}
