package com.talvovex.slark.scene;

import com.talvovex.slark.common.TutorialStep;

/**
 * On the GL thread, shows on a campaign battle two text steps that both pause the battle (the
 * second without a delay) and closes the first, as its highlight's onClose does: the second one
 * is then showing.
 */
class PausingStepsTask implements Runnable {
	private final CampaignBattleScene scene;
	volatile boolean done;

	PausingStepsTask(CampaignBattleScene scene) {
		this.scene = scene;
	}

	@Override
	public void run() {
		TutorialStep first = new TutorialStep(null, scene.battleStage, "first").setPausesControl();
		TutorialStep second = new TutorialStep(null, scene.battleStage, "second").setPausesControl();
		first.setNext(second);
		first.play();
		first.onClose();
		done = true;
	}
}
