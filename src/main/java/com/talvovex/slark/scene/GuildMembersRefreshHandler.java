/*
 * Handles the pending request list reply. It rebuilds requestsContainer from the returned list, or
 * clears it when the list is null. When keepRefreshing is set, it schedules a delayed stage action
 * that runs DelayedRefreshRunnable, which calls fetchRequests(true) on the screen again. A parse
 * exception or a failed request schedules nothing, so polling stops there.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.GuildMembersHttp;

class GuildMembersRefreshHandler extends HttpCallback {

	final GuildDetailScreen2 owner;

	/**
	 * When true, each reply that parses without throwing schedules the next fetch.
	 */
	private final boolean keepRefreshing;

	GuildMembersRefreshHandler(GuildDetailScreen2 owner, TaskExecutor executor, boolean keepRefreshing) {
		super(executor);
		this.owner = owner;
		this.keepRefreshing = keepRefreshing;
	}

	@Override
	protected void run() {
		if (success && responseCode == 200) {
			try {
				GuildMembersHttp result = HttpClient.fromJson(GuildMembersHttp.class, response);
				if (result.errorcode == 0) {
					if (result.list != null) {
						owner.requestsContainer.setActor(owner.buildMemberList(result.list, true));
					} else {
						// A null list clears the container, so rows from the previous reply do not
						// stay on screen.
						owner.requestsContainer.setActor(null);
					}
				} else if (result.errorcode == -1) {
					UiHelper.showAutoToast("data error");
				} else if (result.errorcode == 1) {
					UiHelper.showAutoToast("error!");
				}

				// Rescheduling also happens for nonzero error codes, as long as fromJson and the
				// UI update did not throw.
				if (keepRefreshing) {
					// Actions.delay counts requestRefreshInterval in seconds of stage time, so the
					// delay only elapses while the screen's stage is acting.
					owner.stage.addAction(Actions.delay(GuildDetailScreen2.requestRefreshInterval,
							Actions.run(new DelayedRefreshRunnable(this))));
				}
			} catch (Exception e) {
				Log2.error("Error parsing retrive profile result", e);
			}
		} else {
			UiHelper.showAutoToast(GameContext.translations.can_not_connect_to_server);
			// A transport failure closes the screen, which also ends the polling.
			owner.close();
		}
	}



}
