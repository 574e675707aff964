/*
 * Handles the finish-now button of the auto fight scene: with pass stones it pays the finish cost
 * before finishing, otherwise it finishes directly.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.jarvis.crypto.EncryptedInt;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.ProfileRewards;

class StoneFinishListener extends ChangeListener {

	final CampaignAutoFightScene scene;

	private final EncryptedInt ownedStones;

	StoneFinishListener(CampaignAutoFightScene scene,
	                    EncryptedInt ownedStones) {
		this.scene = scene;
		this.ownedStones = ownedStones;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		if (scene.useStone) {
			// Stones are removed one per call, finishCost times, and the profile is saved before
			// finish; with too few owned stones a click does nothing.
			if (ownedStones.get() >= scene.finishCost.get()) {
				int n = scene.finishCost.get();
				for (int i = 0; i < n; ++i) {
					ProfileRewards.removeEquipment(scene.passStoneKind.StoneLid);
				}
				GameContext.profileStorage.save();
				scene.finish();
			}
		} else {
			scene.finish();
		}
	}
}
