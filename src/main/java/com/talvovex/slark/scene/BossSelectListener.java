/*
 * Debug dropdown handler for GuildBossScreen: on each change it takes the selected index, finds
 * the guild boss at that index in the guild config, and asks the screen to load and show that
 * boss.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.dynamic.DynamicData.Guild;

class BossSelectListener extends ChangeListener {

  final GuildBossScreen owner;

  BossSelectListener(GuildBossScreen owner, Guild conf, SelectBox<String> bossBox) {
    this.owner = owner;
    this.config = conf;
    this.bossBox = bossBox;
  }

  private final Guild config;
  private final SelectBox<String> bossBox;

  @Override
  public void changed(ChangeEvent event, Actor actor) {
    owner.loadBoss(config.bosses.get(bossBox.getSelectedIndex()).lid);
  }

}
