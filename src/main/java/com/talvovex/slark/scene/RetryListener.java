/*
 * Calls the scene's refresh when the retry button shown after a server-time timeout fires, so the
 * time is requested again.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class RetryListener extends ChangeListener {
  final BossListCallback owner;

  RetryListener(BossListCallback owner) {
    this.owner = owner;
  }

  @Override
  public void changed(ChangeEvent event, Actor actor) {
    owner.scene.refresh();
  }
}
