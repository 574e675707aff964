/*
 * Handles the server reply to a rob request sent by RobListener. A parsed reply with errorcode 0
 * passes robbed_reward to RobScene.afterRob, where null counts as a loss. Error codes and parse
 * failures only show a toast.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.IslandPlayersHttp.IslandPlayerHttp;
import com.talvovex.slark.http.model.RobResultHttp;
import com.talvovex.slark.helper.UiHelper;

class RobCallback extends HttpCallback {
	final RobListener listener;
	private final IslandPlayerHttp player;
	private final Button button;

	RobCallback(RobListener listener, TaskExecutor taskQueue, IslandPlayerHttp robbedPlayer, Button button) {
		super(taskQueue);
		this.listener = listener;
		this.player = robbedPlayer;
		this.button = button;
	}

	@Override
	protected void run() {
		if (success && responseCode == 200) {
			try {
				RobResultHttp result = HttpClient.fromJson(RobResultHttp.class, response);
				if (result.errorcode == 0) {
					listener.scene.afterRob(player, result.robbed_reward);
				} else {
					UiHelper.showAutoToast(GameContext.translations.can_not_rob_player_error_code_tmp(result.errorcode));
				}
			} catch (Exception e) {
				Log2.error("error parse rob result from server", e);
				UiHelper.showAutoToast(GameContext.translations.can_not_rob_player);
			}
			// Any answered request empties the target list, so the shown opponents cannot be
			// robbed a second time and a new search is needed.
			listener.scene.playersTable.clear();
		} else {
			UiHelper.showAutoToast(GameContext.translations.can_not_connect_to_server);
			// On a network failure the list stays and the rob button is re-enabled, so the same
			// target can be tried again.
			button.setDisabled(false);
		}
		// Undoes the Touchable.disabled set by RobListener in both branches; childrenOnly keeps
		// the table itself untouchable while its buttons respond.
		listener.scene.playersTable.setTouchable(Touchable.childrenOnly);
	}
}
