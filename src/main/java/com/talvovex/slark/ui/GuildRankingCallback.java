/*
 * Handles the guild ranking HTTP response for a GuildRankingPanel. On a successful 200 reply it
 * parses the JSON body into GuildRankingHttp and hands the ranking list and the player's guild
 * entry to the panel. A nonzero error code or a missing list makes the panel show its load error.
 * Parse exceptions and failed requests only raise a toast.
 */
package com.talvovex.slark.ui;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.GuildRankingHttp;

class GuildRankingCallback extends HttpCallback {

    final GuildRankingPanel panel;

    GuildRankingCallback(GuildRankingPanel panel, TaskExecutor executor) {
        super(executor);
        this.panel = panel;
    }

    @Override
    protected void run() {
        // Both the success flag and an HTTP 200 are required; any other code, including other 2xx
        // codes, only shows the generic server error toast.
        if(success && this.responseCode == 200) {
            try {
                GuildRankingHttp data = HttpClient.fromJson(GuildRankingHttp.class, response);
                if (data.errorcode == 0) {
                    if (data.rank_list != null) {
                        panel.showRanking(data.rank_list, data.your_guild);
                    } else {
                        panel.showLoadError();
                    }
                } else {
                    panel.showLoadError();
                }
            } catch (Exception ex) {
                // A parse failure is logged and toasted, but the panel itself is not told.
                Log2.debug(ex.getMessage());
                // TODO: internationalize me
                UiHelper.showAutoToast("error parsing result from server");
            }

        } else {
            UiHelper.showAutoToast(GameContext.translations.error_processing_server);
        }

    }
}
