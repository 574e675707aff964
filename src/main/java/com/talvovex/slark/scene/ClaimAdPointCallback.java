/*
 * Handles the reply to an ad point claim. A successful reply credits the points, capped at what
 * the tower can hold at its level, then shows a toast, logs analytics and schedules
 * ClearAdPointCallback to reset the display. Every failure only shows a toast.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.ResourceConsumer;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.ClaimAdPointResultHttp;
import com.talvovex.slark.ingame.UpgradeCalculator;

class ClaimAdPointCallback extends HttpCallback {
    final AdPointClaimListener listener;

    ClaimAdPointCallback(AdPointClaimListener listener, TaskExecutor scheduler) {
        super(scheduler);
        this.listener = listener;
    }

    @Override
    protected void run() {
        if (success && responseCode == 200) {
            try {
                ClaimAdPointResultHttp response = HttpClient.fromJson(ClaimAdPointResultHttp.class, this.response);
                if (response.errorcode == 0) {

                    // Capacity is the tower's base hold plus the per-level increment read at index
                    // towerLevel - 1.
                    int maxHouseHoldPoint = listener.owner.gameModel.tower.getDetails().maxAdPointCanHold.get()
                            + UpgradeCalculator.getLevelValueInt(listener.owner.gameModel.tower.getDetails().incLevels, listener.owner.towerLevel.get() - 1, "max_ad_point_can_hold");

                    // Points above capacity are dropped. For example, 150 returned against a
                    // capacity of 100 + 20 = 120 credits 120.
                    int actualPoint = Math.min(response.point, maxHouseHoldPoint);

                    ResourceConsumer.addResourcesBasic(0, 0, 0, actualPoint);

                    UiHelper.showAutoToast(GameContext.translations.receive_ad_point(actualPoint));
                    // This task runs on the scene's updater rather than inline.
                    new ClearAdPointCallback(this, listener.owner.updater).schedule();
                    AnalyticsEvents.logAdClaimPoint(listener.owner.houseData.id, actualPoint);
                } else {
                    UiHelper.showAutoToast(GameContext.translations.unknown_return_code(response.errorcode));
                }
            } catch (Exception e) {
                Log2.error("Error claim ad point", e);
                UiHelper.showAutoToast(GameContext.translations.can_not_connect_to_server);
            }
        } else {
            UiHelper.showAutoToast(GameContext.translations.can_not_connect_to_server);
        }
        // The button is enabled again on every path, including failures. After a successful claim,
        // the scheduled ClearAdPointCallback disables it again when it runs.
        listener.owner.claimButton.setDisabled(false);
    }
}
