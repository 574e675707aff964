/*
 * Hero slot press handler: opens HeroChooseScene with a HeroPickCallback bound to this slot, so
 * the pick lands back in the slot that was pressed.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.ui.UnitSlot;

class HeroSlotListener extends ChangeListener {

  final GuildBossTestScreen owner;

  HeroSlotListener(GuildBossTestScreen owner, UnitSlot slot) {
    this.owner = owner;
    this.slot = slot;
  }

  private final UnitSlot slot;

  @Override
  public void changed(ChangeEvent event, Actor actor) {
    GameContext.sceneManager.pushScene(new HeroChooseScene(), new HeroPickCallback(this, slot));
  }

}
