/*
 * Decides, from a server reply, whether the boss-party key tab appears in the cash shop. It first
 * runs the wrapped task that adds the gold and gems tabs. A 200 response with body "ok" then adds
 * the key tab and stores true in the shared static flag; any other body stores false.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;

class BossPartyKeyCheck extends HttpCallback {
    final CashShopScene shop;
    private final Runnable callback;

    BossPartyKeyCheck(CashShopScene shop, TaskExecutor loader, Runnable callback) {
        super(loader);
        this.shop = shop;
        this.callback = callback;
    }

    @Override
    protected void run() {
        // Runs before the key tab is added, so the key tab always lands after the gold and gems
        // tabs.
        callback.run();

        if (success && responseCode == 200) {
            if ("ok".equals(response)) {
                shop.shopPanel.addPlainButton(shop.bossPartyKeyItemKey, shop.buildBossPartyKeyList());
                CashShopScene.bossPartyKeysEnabled = true;
            } else {
                CashShopScene.bossPartyKeysEnabled = false;
            }
        } else {
            // The flag stays as it was, so while it is still null the next iOS opening asks the
            // server again.
            Log2.info("can not check enable boss party key shop to server");
        }
    }
}
