/*
 * Runs when a reconnect attempt's connect throws IOException. It shows a cannot-reconnect toast
 * and logs analytics, and only on a lobby or battle screen it also closes the reconnect dialog and
 * goes to HomeScreen.
 */
package com.talvovex.slark.network;

import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.scene.HomeScreen;

class ReconnectFailedTask extends Task {

	final ReconnectTask parent;

	ReconnectFailedTask(ReconnectTask parent, TaskExecutor executor) {
		super(executor);
		this.parent = parent;
	}

	@Override
	protected void run() {
		UiHelper.showAutoToast(GameContext.translations.cant_reconnect);
		// Outside those screens the dialog reference is left alone; disconnected() only creates a
		// dialog on such screens.
		if (parent.owner.isInActiveScreen()) {
			if (parent.owner.reconnectDialog != null) { 
				parent.owner.reconnectDialog.close();
				parent.owner.reconnectDialog = null;
			}
			GameContext.sceneManager.goTo(new HomeScreen());
		}
		AnalyticsEvents.logOnlineReconnectFail();
	}

}
