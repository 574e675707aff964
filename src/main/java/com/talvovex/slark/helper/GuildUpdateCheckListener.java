/*
 * Receives the result of a version check made before the global quest screen: an app update notice
 * takes precedence over a data update notice, an up-to-date result opens GlobalQuestScreen, and a
 * failure shows a connection toast.
 */
package com.talvovex.slark.helper;

import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.http.GameVersionCallback;
import com.talvovex.slark.scene.GlobalQuestScreen;

class GuildUpdateCheckListener implements GameVersionCallback {

  final GuildUpdateCheckTask parent;
  private final Runnable callback;

  GuildUpdateCheckListener(GuildUpdateCheckTask parent, Runnable callback) {
    this.parent = parent;
    this.callback = callback;
  }

  @Override
  public void onVersionMismatch(boolean mustUpdateApp, boolean mustUpdateData) {
    if (mustUpdateApp) {
      UiHelper.showToastThen(GameContext.translations.update_application, GameContext.translations.need_update_game_application_to_continue, new ShowAppUpdateAction(this));
    } else {
      UiHelper.showToastThen(GameContext.translations.update_data, GameContext.translations.need_update_game_data_to_continue, new ShowDataUpdateAction(this));
    }
    // The optional callback runs after every outcome, right after the toast or screen is queued
    // rather than after the user acts on it.
    if (callback != null) {
      callback.run();
    }
  }

  @Override
  public void onUpToDate() {
    GameContext.sceneManager.push(new GlobalQuestScreen());
    if (callback != null) {
      callback.run();
    }
  }

  @Override
  public void onVersionCheckFailed() {
    UiHelper.showAutoToast(GameContext.translations.can_not_connect_to_server);
    if (callback != null) {
      callback.run();
    }
  }
}
