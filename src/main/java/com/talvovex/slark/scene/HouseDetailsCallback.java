/*
 * Handles the reply to the house-details update that removes a hero. On HTTP 200 it reads an error
 * code: 0 clears the local hero link for this house and shows a done toast, and any other code is
 * shown in a toast. Parse errors are logged, and failed requests show a connection toast.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.ArrayHelper;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.ErrorableHttp;

class HouseDetailsCallback extends HttpCallback {
	final HouseUpdateCallback owner;
	private final int houseId;
	private final Actor actor;

	HouseDetailsCallback(HouseUpdateCallback houseUpdateOwner, TaskExecutor executor, int houseId, Actor actor) {
		super(executor);
		this.owner = houseUpdateOwner;
		this.houseId = houseId;
		this.actor = actor;
	}

	@Override
	protected void run() {
		if (success && responseCode == 200) {
			try {
				ErrorableHttp e = HttpClient.fromJson(ErrorableHttp.class, response);
				if (e.errorcode == 0) {
					// Success
					ArrayHelper.updateHeroAdRegion(null, houseId);
					UiHelper.showAutoToast(
							GameContext.translations.done
					);
				} else {
					UiHelper.showAutoToast(
							GameContext.translations.unknown_return_code(e.errorcode)
					);
				}
			} catch (Exception e) {
				Log2.error("error parsing update house details response", e);
			}
		} else {
			UiHelper.showAutoToast(
					GameContext.translations.can_not_connect_to_server
			);
		}
		// Runs on every path, including parse errors, so the region disabled by
		// AdRegionClickListener can be tapped again.
		actor.setTouchable(Touchable.enabled);
	}
}
