/*
 * Submit button handler for GlobalQuestScreen. When GameFlow.isNormalPaymentHacked() returns true,
 * it shows the banned message and sends nothing. Otherwise it disables the button, logs the submit
 * and sends it, and SubmitGlobalQuestCallback handles the reply.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.GameFlow;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.ServerTimeCallback;

class SubmitGlobalQuestListener extends ChangeListener {

	final GlobalQuestScreen owner;
	private final Button button;
	private final ServerTimeCallback request;

	SubmitGlobalQuestListener(GlobalQuestScreen owner, Button button,
			ServerTimeCallback request) {
		this.owner = owner;
		this.button = button;
		this.request = request;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		if (GameFlow.isNormalPaymentHacked()) {
			UiHelper.showMessage(GameContext.translations.banned,
					GameContext.translations.banned_description);
		} else {
			// Disabled before the request goes out; the callback re-enables it only when the
			// request fails or returns a non-200 code.
			button.setDisabled(true);
			AnalyticsEvents.logGdqSubmit();
			HttpClient.submitQuest(new SubmitGlobalQuestCallback(this,
					GameContext.taskExecutor, button, request));
		}
	}
}
