/*
 * Attached in buildWinPanel to the global daily quest submit button; a click disables it so it
 * cannot fire twice, and DailyQuestNotice.runUnlessPopup receives a runnable that enables it
 * again.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.helper.DailyQuestNotice;

class PlayAgainClickListener extends ChangeListener {
	final CampaignLevelResult outer;
	private final Button button;

	PlayAgainClickListener(CampaignLevelResult handler, Button button) {
		outer = handler;
		this.button = button;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		button.setDisabled(true);
		DailyQuestNotice.runUnlessPopup(new ReenableButtonRunnable(this, button));
	}
}
