/*
 * Handles the version check started by CheckUpdateListener. Each outcome shows a toast, a message
 * or a login-gated scene change, and reenables the HomeScreen's attackDefTile except when the
 * login step takes over.
 */
package com.talvovex.slark.scene;

import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.LoginUtils;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.GameVersionCallback;

class UpdateCheckCallback implements GameVersionCallback {

	final CheckUpdateListener owner;

	UpdateCheckCallback(CheckUpdateListener owner) {
		this.owner = owner;
	}

	@Override
	public void onVersionMismatch(boolean applyUpdate, boolean dataUpdate) {
		// applyUpdate is checked first, so when both flags are set only the application update
		// toast appears.
		if (applyUpdate) {
			UiHelper.showToastThen(
					GameContext.translations.update_application,
					GameContext.translations.need_update_game_application_to_continue,
					new ShowApplicationUpdateTask(this));
		} else {
			UiHelper.showToastThen(
					GameContext.translations.update_data,
					GameContext.translations.need_update_game_data_to_continue,
					new ShowDataUpdateTask(this));
		}
		owner.owner.attackDefTile.setDisabled(false);
	}

	@Override
	public void onUpToDate() {
		// When requireLogin returns true the tile stays disabled here and ShowOnlineMessageTask
		// handles the scene change; a false return reenables it.
		if (!LoginUtils.requireLogin(new ShowOnlineMessageTask(this))) {
			owner.owner.attackDefTile.setDisabled(false);
		}
	}

	@Override
	public void onVersionCheckFailed() {
		UiHelper.showMessage(
				GameContext.translations.can_not_connect_to_server,
				GameContext.translations.cant_connect_to_server);
		owner.owner.attackDefTile.setDisabled(false);
	}
}
