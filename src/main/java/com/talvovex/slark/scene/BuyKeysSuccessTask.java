/*
 * Completes a boss-party keys pack purchase on the task executor given at construction. On success
 * it grants the pack under the purchased product id and refreshes the scene's key count. Otherwise
 * it hands the failing step to the shared purchase-failure flow.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.platform.shared.PurchaseCallback;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.dynamic.DynamicData.BossParty;
import com.talvovex.slark.helper.GameFlow;
import com.talvovex.slark.helper.PurchaseGranter;

class BuyKeysSuccessTask extends PurchaseCallback.PurchaseResult {
    final BuyKeysClickListener listener;
    private final BossParty.BossPartyKeysPack pack;

    BuyKeysSuccessTask(BuyKeysClickListener listener, TaskExecutor taskScheduler, BossParty.BossPartyKeysPack pack) {
        super(taskScheduler);
        this.listener = listener;
        this.pack = pack;
    }

    @Override
    protected void run() {
        if (success) {
            PurchaseGranter.grantBossPartyKeyPurchase(pack, productId);
            listener.scene.refreshKeyCount();
        } else {
            GameFlow.onPurchaseFailed(step);
        }
    }
}
