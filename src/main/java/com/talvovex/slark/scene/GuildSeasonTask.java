/*
 * Checks the guild season against the server. A failed request or a stale or out-of-range season
 * triggers a fresh guild info request. A nonzero error code only shows a toast, and a boss with no
 * time left is shown as escaped. Otherwise the escape timer, countdown, keys and lose state are
 * set up.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.GuildBossHelper;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.GuildSeasonHttp;

class GuildSeasonTask extends HttpCallback {
    final BossPartyScene scene;

    GuildSeasonTask(BossPartyScene scene, TaskExecutor taskScheduler) {
        super(taskScheduler);
        this.scene = scene;
    }
    @Override
    protected void run() {
        if (!success || responseCode != 200) {
            UiHelper.showAutoToast(GameContext.translations.error_processing_server);
            GuildBossHelper.requestGuildInfo();
            return;
        }

        GuildSeasonHttp resp = HttpClient.fromJson(GuildSeasonHttp.class, this.response);
        if (resp.errorcode != 0) {
            UiHelper.showAutoToast(GameContext.translations.error);
            return;
        }

        // Example: start 100, current 150 and end 200 passes, but current 250, or a season id
        // unlike the profile's, reloads guild info.
        if (resp.season_id != GameContext.profile.guildSeasonId.get()
            || resp.season_start > resp.current_time
            || resp.current_time > resp.season_end) {

            GuildBossHelper.requestGuildInfo();
            return;
        }

        // The remaining time is measured from the server's current_time; zero or less counts as
        // escaped.
        long diff = (int) scene.getBossRemainingSeconds(resp.current_time);
        if (diff <= 0) {
            scene.showBossEscaped();
            return;
        }

        scene.escapeTimer.setRemainingSeconds(diff);
        // When the countdown ends, the escaped state is shown through GuildSeasonRetryRunnable.
        scene.escapeTimer.setOnFinish(new GuildSeasonRetryRunnable(this));
        scene.updateCountdown(resp.season_start, resp.current_time, resp.season_end);
        scene.checkKeys();
        scene.checkLoseState();
    }
}
