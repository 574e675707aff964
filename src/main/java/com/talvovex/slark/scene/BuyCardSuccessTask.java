/*
 * Completes a guild boss key purchase on the task executor given at construction. On success it
 * grants the ordered pack under the purchased product id and refreshes the scene's key count.
 * Otherwise it hands the failing step to the shared purchase-failure flow.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.platform.shared.PurchaseCallback;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.dynamic.DynamicData.Guild;
import com.talvovex.slark.helper.GameFlow;
import com.talvovex.slark.helper.PurchaseGranter;

class BuyCardSuccessTask extends PurchaseCallback.PurchaseResult {
    final BuyKeysClickListener listener;
    private final Guild.GuildBossKeyPurchaseOrder card;

    BuyCardSuccessTask(BuyKeysClickListener listener, TaskExecutor taskScheduler, Guild.GuildBossKeyPurchaseOrder card) {
        super(taskScheduler);
        this.listener = listener;
        this.card = card;
    }

    @Override
    protected void run() {
        if (success) {
            PurchaseGranter.grantGuildBossKeyPurchase(card, productId);
            listener.scene.refreshKeyCount();
        } else {
            GameFlow.onPurchaseFailed(step);
        }
    }
}
