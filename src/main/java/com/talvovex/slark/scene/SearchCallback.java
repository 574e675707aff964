/*
 * Handles the server reply to a search sent by SearchListener. A reply with errorcode 0 is shown
 * through showSearchResults when the price can be paid, and is kept in pendingPlayers otherwise.
 * Failures show a message in the list. Every branch re-enables the search button, either directly
 * or through showSearchResults.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.Price;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.IslandPlayersHttp;
import com.talvovex.slark.helper.ResourceConsumer;
import com.talvovex.slark.helper.UiHelper;

class SearchCallback extends HttpCallback {
	final SearchListener listener;
	private final Price bet;

	SearchCallback(SearchListener listener, TaskExecutor taskQueue, Price bet) {
		super(taskQueue);
		this.listener = listener;
		this.bet = bet;
	}

	@Override
	protected void run() {
		IslandPlayersHttp result = null;
		if (success && responseCode == 200) {
			try {
				result = HttpClient.fromJson(IslandPlayersHttp.class, response);
				if (result.errorcode != 0) {
					UiHelper.showAutoToast(GameContext.translations.can_not_search_players_to_rob_error_code_tmp(result.errorcode));
					// Clearing the result sends error codes to the failure branch below, after the
					// toast.
					result = null;
				}
			} catch (Exception e) {
				Log2.error("error parsing players to rob", e);
				UiHelper.showAutoToast(GameContext.translations.can_not_search_players_to_rob);
			}
			if (result != null) {
				// Affordability is rechecked when the reply arrives; bet is passed on as the fee
				// that is refunded when no target can be listed.
				if (ResourceConsumer.canAfford(bet)) {
					listener.scene.showSearchResults(result, bet);
				} else {
					// The list is kept, so a later press can show it without a new request once
					// the price can be paid.
					listener.scene.pendingPlayers = result;
					listener.scene.searchButton.setDisabled(false);
				}
			} else {
				listener.scene.showMessage(GameContext.translations.can_not_search_players_to_rob);
				listener.scene.searchButton.setDisabled(false);
			}
		} else {
			listener.scene.showMessage(GameContext.translations.can_not_connect_to_server);
			listener.scene.searchButton.setDisabled(false);
		}
	}
}
