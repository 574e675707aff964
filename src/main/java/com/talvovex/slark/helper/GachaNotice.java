/*
 * Flags the gacha feature once. It returns true only on the call that sets gachaNotice to 1, which
 * needs no gacha data yet and a won cl010 campaign; afterwards it returns false.
 */
package com.talvovex.slark.helper;

import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.Profile;

public class GachaNotice {
    public static final boolean checkGachaNotice() {
        boolean hasGachaNotice = true;
        Profile profile = GameContext.profile;

        if (profile.gachaNotice > 0) hasGachaNotice = false;
        else {
            if (profile.gachaUserDataMap.size() == 0
                    && profile.getCampaignUserData("cl010").win) {
                profile.gachaNotice = 1;
            } else {
                hasGachaNotice = false;
            }
        }
        return hasGachaNotice;
    }
}
