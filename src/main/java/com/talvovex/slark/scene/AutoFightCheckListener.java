/*
 * Handles changes to the auto-fight toggle. When the toggle ends up checked while IAP is disabled
 * in the config, it turns the toggle back off and shows a toast, unless every mission of the owner
 * screen's level is completed.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.LevelDropUtils;
import com.talvovex.slark.helper.UiHelper;

class AutoFightCheckListener extends ChangeListener {

	final CampaignLevelScreen owner;
	private final Button toggleButton;

	AutoFightCheckListener(CampaignLevelScreen owner, Button toggleButton) {
		this.owner = owner;
		this.toggleButton = toggleButton;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		// The mission check only guards turning auto-fight on without IAP. An unchecked toggle, or
		// IAP being enabled, passes straight through.
		if (!(toggleButton.isChecked() && !GameConfig.ENABLE_IAP)) {
			return;
		}
		if (!LevelDropUtils.areAllMissionsCompleted(owner.levelDef)) {
			toggleButton.setChecked(false);
			UiHelper.showAutoToast(GameContext.translations.complete_all_mission_to_auto_fight);
		}
	}

}
