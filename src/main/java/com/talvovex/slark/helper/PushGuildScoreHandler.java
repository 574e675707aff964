/*
 * Handles the reply to a guild score upload, keeping shouldUpdateGuildScoreToServer as the retry
 * flag and saving the profile after every outcome.
 */
package com.talvovex.slark.helper;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.http.model.ErrorableHttp;
import com.talvovex.slark.http.HttpClient;

class PushGuildScoreHandler extends HttpCallback {

  PushGuildScoreHandler(TaskExecutor taskExecutor) {
    super(taskExecutor);
  }

  @Override
  protected void run() {
    if (success && responseCode == 200) {
      ErrorableHttp result = HttpClient.fromJson(ErrorableHttp.class, response);
      if (result.errorcode == 0) {
        Log2.info("push guild score success");
        GameContext.profile.shouldUpdateGuildScoreToServer = false;
        GameContext.profileStorage.save();
      } else if (result.errorcode == 2) {
        UiHelper.showAutoToast(GameContext.translations.you_are_not_in_guild);
        GameContext.profile.shouldUpdateGuildScoreToServer = false;
        GameContext.profileStorage.save();
        GuildBossHelper.requestGuildInfo();
      } else {
        UiHelper.showAutoToast(GameContext.translations.error);
        GameContext.profile.shouldUpdateGuildScoreToServer = true;
        GameContext.profileStorage.save();
      }
    } else {
      UiHelper.showAutoToast(GameContext.translations.error_processing_server);
      GameContext.profile.shouldUpdateGuildScoreToServer = true;
      GameContext.profileStorage.save();
    }
  }
}
