/*
 * Handles the reply to a house info request. A valid house that is not banned goes to
 * AdHouseScene.applyHouse, while a banned one closes the scene and shows the ban message.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.HouseHttp;

class HouseInfoCallback extends HttpCallback {
    final AdHouseScene owner;

    HouseInfoCallback(AdHouseScene owner, TaskExecutor executor) {
        super(executor);
        this.owner = owner;
    }

    @Override
    protected void run() {
        // Anything other than a successful request with status 200 is reported as a connection
        // failure.
        if (success && responseCode == 200) {
            try {
                HouseHttp response = HttpClient.fromJson(HouseHttp.class, this.response);
                if (response.errorcode == 0) {
                    if (response.banned) {
                        owner.close();
                        UiHelper.showMessage(GameContext.translations.banned, GameContext.translations.banned_description);
                    } else {
                        owner.applyHouse(response);
                    }
                } else {
                    // A nonzero errorcode leaves the scene open and only shows the code in a
                    // toast.
                    UiHelper.showAutoToast(GameContext.translations.unknown_return_code(response.errorcode));
                }
            } catch (Exception e) {
                // A parse or apply exception is only logged and shows no toast, unlike the
                // connection failure below.
                Log2.error("error processing house", e);
            }
        } else {
            UiHelper.showAutoToast(
                    GameContext.translations.can_not_connect_to_server);
        }
    }
}
