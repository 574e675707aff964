package com.talvovex.slark.scene;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.GuildBossHelper;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.ErrorableHttp;

/**
 * Handles the membership check reply on the executor passed in.
 */
class LeaveGuildCallback extends HttpCallback {

  final LeaveGuildListener owner;

  LeaveGuildCallback(LeaveGuildListener owner, TaskExecutor executor) {
    super(executor);
    this.owner = owner;
  }

  @Override
  protected void run() {
    if (success && responseCode == 200) {
      ErrorableHttp result = HttpClient.fromJson(ErrorableHttp.class, response);

      // Only code 0 means the player is still a member. Any other code is treated as having been kicked,
      // and guild info is requested again.
      if (result.errorcode == 0) {
        GameContext.sceneManager.push(new GuildLeftEvent());
      } else {
        UiHelper.showAutoToast(GameContext.translations.you_were_kicked_from_the_guild);

        GuildBossHelper.requestGuildInfo();
      }
    } else {
      // Any failed request or non-200 response gets the same generic server error toast.
      UiHelper.showAutoToast(GameContext.translations.error_processing_server);
    }
  }

}
