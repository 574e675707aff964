/*
 * RewardText that takes over a shop combo's heroes, units and equipments by assigning the combo's
 * own references.
 */
package com.talvovex.slark.scene;

import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.dynamic.model.RewardText;

class HeroesRewardText extends RewardText {

    HeroesRewardText(DynamicData.ShopData.ShopCombo combo) {
      this.heroes = combo.heroes;
      this.units = combo.units;
      this.equipments = combo.equipments;
    }
  }
