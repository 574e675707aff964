/*
 * Reads the server's answer to a guild membership check: error code 0 opens the guild-left event,
 * any other code reports that the player is not in a guild and refetches guild info, and a failed
 * or non-200 request shows a server error toast.
 */
package com.talvovex.slark.helper;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.ErrorableHttp;
import com.talvovex.slark.scene.GuildLeftEvent;

class GuildMembershipCheckHandler extends HttpCallback {

  GuildMembershipCheckHandler(TaskExecutor taskExecutor) {
    super(taskExecutor);
  }

  @Override
  protected void run() {
    if (success && responseCode == 200) {
      ErrorableHttp result = HttpClient.fromJson(ErrorableHttp.class, response);
      if (result.errorcode== 0) {
        GameContext.sceneManager.push(new GuildLeftEvent());
      } else {
        UiHelper.showAutoToast(GameContext.translations.you_are_not_in_guild);
        GuildBossHelper.requestGuildInfo();
      }
    } else {
      UiHelper.showAutoToast(GameContext.translations.error_processing_server);
    }
  }
}
