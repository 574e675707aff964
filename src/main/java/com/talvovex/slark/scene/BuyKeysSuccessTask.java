package com.talvovex.slark.scene;

import com.talvovex.jarvis.platform.shared.PurchaseCallback;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.dynamic.data.BossPartyConfig;
import com.talvovex.slark.helper.GameFlow;
import com.talvovex.slark.helper.PurchaseGranter;

class BuyKeysSuccessTask extends PurchaseCallback {
    final BuyKeysClickListener listener;
    private final BossPartyConfig.Pack pack;

    BuyKeysSuccessTask(BuyKeysClickListener listener, TaskExecutor taskScheduler, BossPartyConfig.Pack pack) {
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
            GameFlow.showPurchaseFailed(step);
        }
    }
}
