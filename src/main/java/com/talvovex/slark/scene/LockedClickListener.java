/*
 * Reacts to a boss slot's fight button. If the boss's fight condition is met, it starts the battle
 * with the boss's and level's lid values; otherwise it shows a locked message with the condition's
 * requirements.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.ArrayHelper;
import com.talvovex.slark.helper.DeviceSpeed;
import com.talvovex.slark.helper.UiHelper;

class LockedClickListener extends ChangeListener {
  final SuperBossScene.BossSlot item;

  LockedClickListener(SuperBossScene.BossSlot item) {
    this.item = item;
  }

  @Override
  public void changed(ChangeEvent event, Actor actor) {
    if (ArrayHelper.isUnlockConditionMet(item.boss.fightCondition)) {
      DeviceSpeed.startBattle(item.boss.lid, item.house.lid);
    } else {
      UiHelper.showMessage(GameContext.translations.locked,
          ArrayHelper.describeRequirements(item.boss.fightCondition));
    }
  }
}
