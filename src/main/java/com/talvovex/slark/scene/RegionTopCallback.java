/*
 * Handles the region-top leaderboard reply for a RegionTopScreen and runs on that screen's ticked
 * executor. A failed request replaces the table's content with a centered connection error. Error
 * code 0 passes the list to populateTracks. Any other code shows a toast and leaves the table as
 * it was. Exceptions are logged.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.RegionTopHttp;

class RegionTopCallback extends HttpCallback {
	
	final RegionTopScreen screen;	
	private final Table trackTable;
	
	RegionTopCallback(RegionTopScreen screen, TaskExecutor executor,
			Table trackTable) {
		super(executor);
		this.screen = screen;
		this.trackTable = trackTable;
	}
	
	@Override
	protected void run() {
		if (!success || responseCode != 200) {
			// Clearing removes the waiting label that create placed in the table.
			trackTable.clear();
			trackTable.center();
			trackTable.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.can_not_connect_to_server));
			return;
		}
		try {
			RegionTopHttp result = HttpClient.fromJson(RegionTopHttp.class, response);
			if (result.errorcode == 0) {
				screen.populateTracks(result.list, trackTable);
			} else {
				UiHelper.showAutoToast(GameContext.translations.unknown_return_code(result.errorcode));
			}
		} catch (Exception e) {
			Log2.error("error processing region top", e);
		}
		
	}
}
