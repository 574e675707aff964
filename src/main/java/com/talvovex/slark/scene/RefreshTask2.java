/*
 * Runnable that resyncs the auto fight countdown with the server clock.
 */
package com.talvovex.slark.scene;

class RefreshTask2 implements Runnable {

	final CampaignAutoFightScene scene;

	RefreshTask2(CampaignAutoFightScene scene) {
		this.scene = scene;
	}

	@Override
	public void run() {
		scene.syncTime();
	}

}
