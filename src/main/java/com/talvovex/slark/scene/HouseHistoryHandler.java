/*
 * Handles a house-history reply for AdHouseScene. On error code 0 the list goes to the scene's
 * applyHistory. Any other code shows a toast built from that code, and parse errors are only
 * logged. Failed or non-200 requests are dropped without any message to the player.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.HouseHistoryHttp;

class HouseHistoryHandler extends HttpCallback {
	final AdHouseScene owner;

	HouseHistoryHandler(AdHouseScene owner, TaskExecutor executor) {
	    super(executor);
        this.owner = owner;
    }

	@Override
	protected void run() {
	    if (!success || responseCode != 200) { return; }
        try {
            HouseHistoryHttp httpResponse = HttpClient.fromJson(HouseHistoryHttp.class,  response);
            if (httpResponse.errorcode == 0) {
                owner.applyHistory(httpResponse.list);
            } else {
                UiHelper.showAutoToast(GameContext.translations.unknown_return_code(httpResponse.errorcode));
            }
        } catch (Exception e) {
            Log2.error("error processing house history", e);
        }
	}

}
