package com.talvovex.slark.ingame;

import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.ui.UpgradeButton;

/**
 * Button policy for a unit spawn slot at abilityIndex.
 */
class AbilitySlotAction extends UpgradeButton.UpgradePolicy {

    final PickStage screen;

    private final int abilityIndex;

    private final boolean highlightOnUse;

    AbilitySlotAction(PickStage screen, int abilityIndex, boolean highlightOnUse) {
        this.screen = screen;

        this.abilityIndex = abilityIndex;
        this.highlightOnUse = highlightOnUse;
    }

    @Override
    public void onPurchase(UpgradeButton btn) {
        if (screen.playerManager.generateUnit(abilityIndex)) {
            if (highlightOnUse) {
                // After a successful spawn with highlightOnUse, the icon is removed and the button
                // switches to style 1. A failed spawn leaves it unchanged.
                btn.setActor(null);
                btn.getButton().setStyle(GameContext.sceneState.getSlotStyle(1));
            }
        }
    }

    @Override
    public boolean isAvailable() {
        // The slot is usable only when checkUnit returns OK.
        return screen.playerManager.checkUnit(abilityIndex) == HeroController.UnitSpawnResult.OK;
    }

    @Override
    public float getProgress() {
        return screen.playerManager.getUnitCooldown(abilityIndex);
    }

    @Override
    public void onUnavailableClick() {
        // Skip
    }
}
