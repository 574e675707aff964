/*
 * Counts the profile's conquer quests whose timed duration has elapsed. Each quest's base duration
 * is scaled by the duration factor of the player's current conquer upgrade level.
 */
package com.talvovex.slark.helper;

import com.badlogic.gdx.math.MathUtils;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.ConquerQuestUserData;
import com.talvovex.slark.common.model.Profile;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.dynamic.DynamicData.Conquer;
import com.talvovex.slark.dynamic.DynamicData.Conquer.ConquerQuest;
import com.talvovex.slark.dynamic.DynamicData.Conquer.ConquerUpgrade;

import java.util.concurrent.TimeUnit;

public class ConquerProgress {
	
	public static int countFinishedQuests() {
		DynamicData d = GameContext.dynamicResources;
		Conquer conquer = d.conquer;
		Profile profile = GameContext.profile;
		// The profile's conquer level index selects the upgrade entry, so it must lie within the
		// upgrades array.
		ConquerUpgrade upgrade = d.conquer.upgrades[profile.conquerLevelIndex];
		
		// Calculate finished quest
        int finishedQuestCount = 0;
        long nowms = System.currentTimeMillis();
        for (int i = 0, len = profile.conquerQuestUserDataList.size(); i < len; i++) {
            ConquerQuestUserData ud = profile.conquerQuestUserDataList.get(i);
            ConquerQuest cq = conquer.getQuest(ud.questId);
            
            long start = ud.startTime;
            // A start time of 0 or less means the quest has not started. Elapsed time is truncated
            // to whole seconds and compared with the rounded scaled duration: duration 600 with
            // factor 0.5 finishes after 300 seconds.
            if (start > 0 && TimeUnit.MILLISECONDS.toSeconds(nowms - start) >= MathUtils.round(cq.duration * upgrade.durationFactor)) {
            	finishedQuestCount++;
            }
        }
		
		return finishedQuestCount;
	}
	
}
