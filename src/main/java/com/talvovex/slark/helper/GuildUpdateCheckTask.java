/*
 * Runnable that starts a version check under the global_daily_quest key and hands the result, plus
 * the optional callback, to GuildUpdateCheckListener.
 */
package com.talvovex.slark.helper;

import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.http.HttpClient;

class GuildUpdateCheckTask implements Runnable {

  private final Runnable callback;

  GuildUpdateCheckTask(Runnable callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    HttpClient.checkGameVersion("global_daily_quest", GameContext.taskExecutor,
        new GuildUpdateCheckListener(this, callback));
  }
}
