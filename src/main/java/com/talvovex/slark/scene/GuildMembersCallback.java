/*
 * Handles the guild-members response for a GuildDetailScreen. A failed request or a non-200 status
 * shows a server-error toast. Otherwise the JSON is parsed; on errorcode 0 the list is reordered
 * leader-first and rendered into the screen's membersContainer, while a null list empties it. A
 * nonzero errorcode or a parsing exception shows an error message instead.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.GuildMembersHttp;

class GuildMembersCallback extends HttpCallback {
    final GuildDetailScreen screen;
    GuildMembersCallback(GuildDetailScreen screen, TaskExecutor taskExecutor) {
        super(taskExecutor);
        this.screen = screen;
    }

    @Override
    protected void run() {
        if (! success || responseCode != 200) {
            UiHelper.showAutoToast(GameContext.translations.error_processing_server);
            return;
        }
        try {
            GuildMembersHttp httpResponse = HttpClient.fromJson(GuildMembersHttp.class, response);
            if (httpResponse.errorcode == 0) {
                if (httpResponse.list != null) {
                    // Sorting must happen first because buildMemberList adds rows in array order.
                    screen.sortLeaderFirst(httpResponse.list);
                    screen.membersContainer.setActor(screen.buildMemberList(httpResponse.list));
                } else {
                    screen.membersContainer.setActor(null);
                }
            } else {
                UiHelper.showFormatted(GameContext.translations.error, "failed to get members list");
            }
        } catch (Exception e) {
            UiHelper.showFormatted(GameContext.translations.error, e);
        }
    }
}
