/*
 * Handles the guild-members reply that GuildMembersScreen requests once the server time is known.
 * It fills the screen's membersContainer with a member list or a no-member label.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.GuildMembersHttp;

class GuildMembersHttpCallback extends HttpCallback {
    final GuildMembersScreen screen;

    GuildMembersHttpCallback(GuildMembersScreen screen, TaskExecutor executor) {
        super(executor);
        this.screen = screen;
    }

    @Override
    protected void run() {
        if (success && responseCode == 200) {
            try {
                // Skips the update when the screen has been disposed in the meantime, since
                // dispose() frees heroAssets, which the row builder loads into.
                if ( !screen.heroAssets.isDisposed()) {
                    GuildMembersHttp temp = HttpClient.fromJson(GuildMembersHttp.class, response);
                    // A null list leaves the container unchanged.
                    if (temp.list != null) {
                        // Fewer than two entries shows the no-member label instead of a list;
                        // buildMemberList itself also leaves out the current user's own row.
                        if (temp.list.length >= 2) {
                            this.screen.membersContainer.setActor(this.screen.buildMemberList(temp.list));
                        } else {
                            this.screen.membersContainer.setActor(GameContext.uiTheme.createLabel(
                                    GameContext.translations.guild_has_no_member, 1));
                        }
                    }
                }
            } catch (Exception ex) {
                // Errors are logged and reported to the user; the container keeps whatever it showed before.
                Log2.info(ex.getMessage());
                UiHelper.showAutoToast(GameContext.translations.error_processing_server);
            }
        } else {
        	// A failed request or a non-200 status only shows a toast.
        	UiHelper.showAutoToast(GameContext.translations.error_processing_server);
        }
    }
}
