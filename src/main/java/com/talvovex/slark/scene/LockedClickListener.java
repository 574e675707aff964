package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.GameDataUtils;
import com.talvovex.slark.helper.MatchLauncher;
import com.talvovex.slark.helper.UiHelper;

class LockedClickListener extends ChangeListener {
  final SuperBossScene.BossSlot item;

  LockedClickListener(SuperBossScene.BossSlot item) {
    this.item = item;
  }

  @Override
  public void changed(ChangeEvent event, Actor actor) {
    // Opening hours are not checked again here. Only fightCondition decides between starting the
    // battle and showing the requirements.
    if (GameDataUtils.isUnlockConditionMet(item.boss.fightCondition)) {
      MatchLauncher.startBattle(item.boss.lid, item.house.lid);
    } else {
      UiHelper.showMessage(GameContext.translations.locked,
          GameDataUtils.describeRequirements(item.boss.fightCondition));
    }
  }
}
