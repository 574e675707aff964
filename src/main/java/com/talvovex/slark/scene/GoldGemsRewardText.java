/*
 * RewardText that holds only the gold and gems amounts read from a cash-shop package's value.
 */
package com.talvovex.slark.scene;

import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.dynamic.model.RewardText;

class GoldGemsRewardText extends RewardText {

    GoldGemsRewardText(DynamicData.CashShopModel.CashPackage order) {
      gold = order.value.gold.get();
      gems = order.value.gems.get();
    }
  }
