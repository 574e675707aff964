package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.http.HttpClient;

/**
 * Close button handler. It checks that the player is still a member of the guild, and
 * LeaveGuildCallback handles the reply on the task executor.
 */
class LeaveGuildListener extends ChangeListener {

  LeaveGuildListener(GuildBossScreen owner) {
    this.owner = owner;
  }

  final GuildBossScreen owner;

  @Override
  public void changed(ChangeEvent event, Actor actor) {
    HttpClient.checkGuildMembership(new LeaveGuildCallback(this, GameContext.taskExecutor));
  }

}
