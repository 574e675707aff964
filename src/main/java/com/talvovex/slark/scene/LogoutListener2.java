/*
 * Log-out button handler: it closes the account settings panel, pushes a LogOutScene and then
 * records the logout analytics event.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;

class LogoutListener2 extends ChangeListener {
	private final AccountSettingsDialog dialog;

	LogoutListener2(AccountSettingsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		dialog.close();
		GameContext.sceneManager.push(new LogOutScene());
		AnalyticsEvents.logout();
	}
}
