/*
 * Starts a search when the search button fires. A stored pendingPlayers list is reused if its
 * price is now affordable; otherwise a request for players_each_find_to_rob players goes out, and
 * SearchCallback handles the answer.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.Price;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.helper.GameFlow;
import com.talvovex.slark.helper.ResourceConsumer;
import com.talvovex.slark.helper.UiHelper;

class SearchListener extends ChangeListener {
	final RobScene scene;

	SearchListener(RobScene scene) {
		this.scene = scene;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		// The ban check runs before the button is disabled, so nothing changes on screen except
		// the message.
		if (GameFlow.isNormalPaymentHacked()) {
			UiHelper.showMessage(GameContext.translations.banned, GameContext.translations.banned_description);
			return;
		}
		scene.searchButton.setDisabled(true);
		scene.showMessage(GameContext.translations.please_wait_dot);
		// The Price comes from refreshSearchButton, which stores it as the button's user object.
		Price price = (Price) scene.searchButton.getUserObject();
		if (scene.pendingPlayers != null) {
			if (ResourceConsumer.canAfford(price)) {
				scene.showSearchResults(scene.pendingPlayers, price);
				// Cleared after use, so the next press sends a fresh request.
				scene.pendingPlayers = null;
			} else {
				scene.searchButton.setDisabled(false);
				// Still unaffordable: the list is blanked and the pending result stays for a later
				// press.
				scene.showMessage("");
			}
		} else {
			HttpClient.fetchIslandPlayers(scene.island.number, scene.robConfig.players_each_find_to_rob,
					scene.userData.currentFarmDuration, new SearchCallback(this, scene.taskQueue, price));
		}
	}
}
