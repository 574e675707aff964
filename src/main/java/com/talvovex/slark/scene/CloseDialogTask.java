package com.talvovex.slark.scene;

import com.talvovex.slark.helper.UiHelper;

class CloseDialogTask implements Runnable {

	final DisableAndCloseListener owner;

	CloseDialogTask(DisableAndCloseListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Reaches the screen through the listener's owner to reenable dailyQuestButton.
		UiHelper.reenableButton(owner.owner.dailyQuestButton);
	}
}
