/*
 * Filters rewards against what the profile has already received: auto gifts and race rewards open
 * their popup scenes only once, and item lists are reduced to entries not yet shown as rewarded.
 */
package com.talvovex.slark.helper;

import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.CommonData;
import com.talvovex.slark.dynamic.DynamicData.Equipment;
import com.talvovex.slark.dynamic.DynamicData.Reward;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.AutoGiftHttp;
import com.talvovex.slark.http.model.RaceUserRewardHttp;
import com.talvovex.slark.scene.AutoGiftScene;
import com.talvovex.slark.scene.RaceRewardScene;

import java.util.ArrayList;

public class RewardUtil {

    public static void grantAutoGift(AutoGiftHttp response) {
        // A gift already in receivedAutoGift is not shown again; only the receipt confirmation is
        // sent to the server.
        boolean alreadyClaimed = GameContext.profile.receivedAutoGift.contains(response.auto_gift_id);
        if (!alreadyClaimed) {
            AutoGiftScene popup = new AutoGiftScene(response);
            GameContext.sceneManager.push(popup);
        } else {
            HttpClient.confirmAutoGiftReceived(response.auto_gift_id);
        }
    }

    public static void grantRaceRewards(RaceUserRewardHttp[] list) {
        ArrayList<Integer> rewardedRaceIds = GameContext.profile.receivedRaceRewards;
        for (RaceUserRewardHttp reward : list) {
            // Entries with a null race id are skipped. The id is recorded before its scene is
            // pushed, and rewardedRaceIds is that same profile list, so a repeated id later in the
            // array opens no second popup.
            if (reward.race_info_id != null) {
                if (!rewardedRaceIds.contains(reward.race_info_id)) {
                    GameContext.profile.receivedRaceRewards.add(reward.race_info_id);
                    RaceRewardScene popup = new RaceRewardScene(reward);
                    GameContext.sceneManager.push(popup);
                }
            }
        }
    }

    public static void addUnrewardedItems(ArrayList<CommonData> unrewardedItems,
                                          ArrayList<CommonData> itemQueue) {
        ArrayList<String> rewardedItemIds = GameContext.profile.itemsRewardedEffect;
        ArrayList<String> rewardedItemIdsInThisGroup = new ArrayList<String>();
        for (int i = 0, n = itemQueue.size(); i < n; i++) {
            CommonData item = itemQueue.get(i);
            String itemLid = item.lid;
            // Both checks go by lid: queue [x, x, y] with y already in the profile adds only one
            // x. The profile list itself is not updated here.
            if (!rewardedItemIds.contains(itemLid)
                    && !rewardedItemIdsInThisGroup.contains(itemLid)) {
                unrewardedItems.add(item);
                rewardedItemIdsInThisGroup.add(itemLid);
            }
        }
    }

    public static void addUnrewardedEquipments(ArrayList<CommonData> unrewardedItems,
                                               ArrayList<Equipment> rewardEquipments) {
        ArrayList<String> rewardedItemIds = GameContext.profile.itemsRewardedEffect;
        for (int i = 0, n = rewardEquipments.size(); i < n; i++) {
            Equipment item = rewardEquipments.get(i);
            // Unlike addUnrewardedItems there is no per-call dedupe, so an equipment listed twice
            // is added twice.
            if (!rewardedItemIds.contains(item.lid)) {
                unrewardedItems.add(item);
            }
        }
    }

    public static boolean isEmptyReward(Reward reward) {
        // Null or empty hero, unit and equipment arrays count as empty.
        boolean emptyReward = (reward.gold.get() == 0) && (reward.gems.get() == 0)
                && (reward.heroes == null || reward.heroes.length == 0)
                && (reward.units == null || reward.units.length == 0)
                && (reward.equipments == null || reward.equipments.length == 0);
        return emptyReward;
    }

}
