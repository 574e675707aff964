/*
 * Turns the farm-rob history response into what FarmRobHistoryScene shows, running on the executor
 * the scene passes in.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.FarmRobHistoryHttp;

class HistoryResponseListener extends HttpCallback {
    final FarmRobHistoryScene scene;

    HistoryResponseListener(FarmRobHistoryScene scene, TaskExecutor executor) {
        super(executor);
        this.scene = scene;
    }

    @Override
    protected void run() {
        // Only a successful call with status 200 is parsed; any other outcome shows the connection
        // message with a retry button.
        if (this.success && (this.responseCode == 200)) {
            try {
                FarmRobHistoryHttp history = HttpClient.fromJson(FarmRobHistoryHttp.class,
                        this.response);
                // errorcode 0 means the list is usable; any other code is shown in the message.
                if (history.errorcode == 0) {
                    // The offset is set before showHistory because every time label reads it; a
                    // missing offset counts as 0.
                    scene.timezoneOffset = (history.server_timezone_offset != null ?
                            history.server_timezone_offset : 0);
                    scene.showHistory(history.list);
                } else {
                    scene.showMessage(GameContext.translations.
                            can_not_get_island_history_error_code_btmp(history.errorcode), false);
                }
            } catch (Exception e) {
                // Parse errors and any exception thrown while building rows end here, with no
                // retry button.
                Log2.error("error parsing farm rob history", e);
                scene.showMessage(GameContext.translations.can_not_get_island_history, false);
            }
        } else {
            scene.showMessage(GameContext.translations.can_not_connect_to_server, true);
        }
    }
}
