/*
 * Handles the fetched house for a closed region. If the house has a hero, it sends a details
 * update that keeps tower_level and nulls every hero field, and it leaves re-enabling the actor to
 * HouseDetailsCallback. With no hero, it only clears the local hero link for this house. Request
 * or processing failures show a connection toast.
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
import com.talvovex.slark.http.model.HouseHttp;

class HouseUpdateCallback extends HttpCallback {
	final AdRegionChooseScene owner;
	private final int houseId;
	private final Actor actor;

	HouseUpdateCallback(AdRegionChooseScene owner, TaskExecutor executor, int houseId, Actor actor) {
		super(executor);
		this.owner = owner;
		this.houseId = houseId;
		this.actor = actor;
	}

	@Override
	protected void run() {
		// Set to false only once a hero is found; the paths that send no second request re-enable
		// the actor here.
		boolean toClearRegionGroup = true;
		if (success && responseCode == 200) {
			try {
				HouseHttp houseInfo = HttpClient.fromJson(HouseHttp.class, response);
				if (houseInfo.details.hero != null) {
					// We have a hero, clean him up
					toClearRegionGroup = false;

					HouseHttp.HouseDetailsHttp details = new HouseHttp.HouseDetailsHttp();
					details.tower_level = houseInfo.details.tower_level;
					details.hero = null;
					details.hero_level = null;
					details.hero_skills_level = null;
					String detailsJson = HttpClient.toJson(details);
					// The follow-up callback runs on the global executor, not on the scene's
					// queue.
					HttpClient.updateHouseDetails(houseId, detailsJson, new HouseDetailsCallback(this, GameContext.taskExecutor, houseId, actor));
				} else {
					// No hero in this house
					{
						// Nothing is sent to the server; only the local record is cleared.
						ArrayHelper.updateHeroAdRegion(null, houseId);
						UiHelper.showAutoToast(
								GameContext.translations.done
						);
					}
				}
			} catch (Exception e) {
				Log2.error("error processing house response", e);
				UiHelper.showAutoToast(
						GameContext.translations.can_not_connect_to_server
				);
			}
		} else {
			UiHelper.showAutoToast(
					GameContext.translations.can_not_connect_to_server
			);
		}
		
		if (toClearRegionGroup) {
			actor.setTouchable(Touchable.enabled);
		}
	}
}
