/*
 * Handles a tap on the upgrade button. The next level's unlock condition is checked first; if it
 * is unmet, a toast lists the requirements. If it is met, full progress applies the upgrade at
 * once, while partial progress first asks through a confirm dialog showing the price scaled by the
 * missing share.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.Profile;
import com.talvovex.slark.dynamic.DynamicData.Conquer;
import com.talvovex.slark.helper.ArrayHelper;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.dialog.ConfirmDialog;

/**
 * Triggers the Conquer upgrade flow, optionally offering to pay for the remaining progress
 * when below 100% completion.
 */
class UpgradeListener extends ChangeListener {
    final ConquerScene conquerScene;
    private final Conquer.ConquerUpgrade level;
    /**
     * Share of the required claims done when the upgrade section was built; a value below 1 means
     * the upgrade needs confirmation.
     */
    private final float progress;
    private final Profile profile;

	UpgradeListener(ConquerScene conquerScene, Conquer.ConquerUpgrade level,
                    float progress, Profile profile) {
        this.conquerScene = conquerScene;
		this.level = level;
        this.progress = progress;
        this.profile = profile;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        if (ArrayHelper.isUnlockConditionMet(level.conditionToUse)) {
            Runnable applyAction = new ApplyUpgradeRunnable(this, profile, level);
            if (progress < 1) {
                // Example: progress 0.25 sends 0.75 to the dialog along with level.price, and
                // SpeedUpConfirmCallback runs the upgrade only on confirmation.
                GameContext.sceneManager.pushScene(
                        new ConfirmDialog(GameContext.translations.speed_up_upgrade_conquer,
                                GameContext.translations.speed_up_upgrade_conquer_description,
                                level.price, 1 - progress),
                        new SpeedUpConfirmCallback(this, applyAction));
            } else {
                applyAction.run();
            }
        } else {
            UiHelper.showAutoToast(GameContext.translations
                    .do_to_upgrade_tmp(ArrayHelper.describeRequirements(level.conditionToUse)));
        }
    }
}
