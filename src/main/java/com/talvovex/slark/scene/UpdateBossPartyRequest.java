/*
 * Handles the server reply to the boss party points submit that BossResultPopup makes on a win.
 * run treats a failed request, a non-200 status, an unparsable body or a nonzero errorcode as an
 * error. On an error it undoes what the popup granted: the party points, the level reward and each
 * dropped equipment. It then adds one boss party key and shows a refund message.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.Equipment;
import com.talvovex.slark.helper.ProfileRewards;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.ErrorableHttp;

import java.util.ArrayList;

class UpdateBossPartyRequest extends HttpCallback {
    final BossResultPopup owner;
    private final ArrayList rewards;

    UpdateBossPartyRequest(BossResultPopup owner, TaskExecutor taskExecutor, ArrayList rewards) {
        super(taskExecutor);
        this.owner = owner;
        this.rewards = rewards;
    }
    
    @Override
    protected void run() {
        boolean error = false;
        if (success && responseCode == 200) {
            try {
                ErrorableHttp errorCode = HttpClient.fromJson(ErrorableHttp.class, response);
                // A null errorcode throws here and is caught below, so it also counts as an error.
                error = errorCode.errorcode.intValue() == 0 ? false : true;
            } catch (Exception e) {
                Log2.debug("Error parsing update boss party", e);
                error = true;
            }
        } else {
            error = true;
        }
        if (error) {
            // Refund
            GameContext.profile.bossPartyPoints.subtract(owner.bossPartyScore.get());
            ProfileRewards.revokeRewards(owner.levelDefinition.reward);
            if (rewards != null) {
                // rewards is null when the level had no drops; otherwise each element is an
                // Equipment that is removed by its lid.
                for (int i = 0, isize = rewards.size(); i < isize; i++) {
                    Equipment tmpEquipment = (Equipment) rewards.get(i);
                    ProfileRewards.removeEquipment(tmpEquipment.lid);
                }
            }
            GameContext.profile.bossPartyKeys.add(1);
            UiHelper.showMessage(GameContext.translations.boss_party_refund_title, GameContext.translations.boss_party_refund_description);
        }
    }
}
