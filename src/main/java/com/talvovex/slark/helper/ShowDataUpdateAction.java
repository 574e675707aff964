/*
 * Follow-up for the data update toast: moves to a DynamicDataScene built with false.
 */
package com.talvovex.slark.helper;

import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.scene.DynamicDataScene;

class ShowDataUpdateAction implements Runnable {

  final GuildUpdateCheckListener parent;

  ShowDataUpdateAction(GuildUpdateCheckListener parent) {
    this.parent = parent;
  }

  @Override
  public void run() {
    GameContext.sceneManager.goTo(new DynamicDataScene(false));
  }
}
