package com.talvovex.slark.scene;

import com.talvovex.jarvis.text.StringFormat;

/**
 * Shows the award for the current boss and typed level, with digit grouping.
 */
class RefreshLevelTextRunnable implements Runnable {

  final GuildBossTestScreen owner;

  RefreshLevelTextRunnable(GuildBossTestScreen owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.awardLabel.setText(StringFormat.grouped(owner.selectedBossAward().get()));
  }

}
