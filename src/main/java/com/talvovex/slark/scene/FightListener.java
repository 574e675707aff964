/*
 * Fight button handler: each change event makes the owning GuildBossTestScreen start a test battle
 * with its current boss, level and hero slots.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class FightListener extends ChangeListener {

  final GuildBossTestScreen owner;

  FightListener(GuildBossTestScreen owner) {
    this.owner = owner;
  }

  @Override
  public void changed(ChangeEvent event, Actor actor) {
    owner.startTestBattle();
  }

}
