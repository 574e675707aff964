/*
 * Links one unit spawn slot to the screen's playerManager. Clicking spawns the unit, availability
 * means checkUnit returns OK, and progress is the unit's cooldown. Slots built with highlightOnUse
 * are emptied and restyled after a successful spawn.
 */
package com.talvovex.slark.ingame;

import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.ui.UpgradeButton;

/**
 * Button policy for a unit spawn slot at unitIndex.
 */
class AbilitySlotAction extends UpgradeButton.UpgradePolicy {

    final PickStage screen;

    private final int unitIndex;

    private final boolean highlightOnUse;

    AbilitySlotAction(PickStage screen, int unitIndex, boolean highlightOnUse) {
        this.screen = screen;

        this.unitIndex = unitIndex;
        this.highlightOnUse = highlightOnUse;
    }

    @Override
    public void onPurchase(UpgradeButton btn) {
        // generateUnit reports success. The slot's actor is cleared and its style swapped only
        // when the spawn worked and highlightOnUse is set, so failed clicks leave the slot as it
        // was.
        if (screen.playerManager.generateUnit(unitIndex)) {
            if (highlightOnUse) {
                btn.setActor(null);
                btn.getButton().setStyle(GameContext.uiTheme.getSlotStyle(1));
            }
        }
    }

    @Override
    public boolean isAvailable() {
        return screen.playerManager.checkUnit(unitIndex) == HeroController.UnitSpawnResult.OK;
    }

    @Override
    public float getProgress() {
        return screen.playerManager.getUnitCooldown(unitIndex);
    }

    @Override
    public void onUnavailableClick() {
        // Skip
    }
}
