package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.helper.DailyQuestNotice;

class DisableAndCloseListener extends ChangeListener {

	final HomeScreen owner;

	DisableAndCloseListener(HomeScreen owner) {
		this.owner = owner;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		// dailyQuestButton stays disabled until CloseDialogTask runs, which is the only place here that
		// reenables it.
		owner.dailyQuestButton.setDisabled(true);
		DailyQuestNotice.runUnlessPopup(new CloseDialogTask(this));
	}
}
