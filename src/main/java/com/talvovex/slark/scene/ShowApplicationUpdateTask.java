package com.talvovex.slark.scene;

import com.talvovex.slark.helper.GameFlow;

class ShowApplicationUpdateTask implements Runnable {

	final UpdateCheckCallback owner;

	ShowApplicationUpdateTask(UpdateCheckCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Runs after the application-update toast. It calls openUpdatePage and nothing else.
		GameFlow.openUpdatePage();
	}
}
