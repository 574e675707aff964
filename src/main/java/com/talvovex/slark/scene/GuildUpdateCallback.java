/*
 * Handles the reply to a guild-info update sent by GuildEditScreen.submitGuildInfo. A transport
 * failure or a non-200 status gives a server-error toast. Errorcode 0 sets the static
 * GuildDetailScreen2.needsMemberReload flag, shows a success toast and closes the edit screen. A
 * nonzero errorcode or a parsing exception only shows a toast, leaving the screen open with its
 * edits.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.ErrorableHttp;

class GuildUpdateCallback extends HttpCallback {
    final GuildEditScreen screen;
    GuildUpdateCallback(GuildEditScreen screen, TaskExecutor taskExecutor) {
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
            ErrorableHttp httpResponse = HttpClient.fromJson(ErrorableHttp.class, response);
            if (httpResponse.errorcode == 0) {
                GuildDetailScreen2.needsMemberReload = true;
                UiHelper.showAutoToast(GameContext.translations.update_guild_info_successfully);
                screen.close();
                return;
            } else {
                UiHelper.showAutoToast(GameContext.translations.update_guild_info_failed);
            }
        } catch (Exception e) {
            UiHelper.showAutoToast(GameContext.translations.update_data_error);
        }
    }
}
