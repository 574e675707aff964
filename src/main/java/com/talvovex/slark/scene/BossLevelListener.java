package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.CampaignEntry;
import com.talvovex.slark.ui.UnitSlot;

/**
 * On a boss change, it points the preview slot at the boss and refreshes the award label. It also
 * stores the boss lid in GuildDetailScreen2.pendingBossLid.
 */
class BossLevelListener extends ChangeListener {

  final GuildBossTestScreen owner;
  private final UnitSlot slot;

  BossLevelListener(GuildBossTestScreen owner, UnitSlot slot) {
    this.owner = owner;
    this.slot = slot;
  }

  @Override
  public void changed(ChangeEvent event, Actor actor) {
    CampaignEntry pt = GameContext.dynamicResources.getCampaign(owner.guild.bosses.get(owner.bossSelect.getSelectedIndex()).lid);
    slot.setTarget(pt);
    owner.awardLabel.setText(StringFormat.grouped(owner.selectedBossAward().get()));

    GuildDetailScreen2.pendingBossLid = pt.lid;
  }

}
