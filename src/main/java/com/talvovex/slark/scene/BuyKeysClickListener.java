/*
 * Starts a key purchase from a click. Outside guild mode, players who have bought 100 or more
 * boss-party keys go to the cash shop's key page, and others buy the first configured keys pack.
 * In guild mode the guild boss key order is bought. Results arrive through BuyKeysSuccessTask or
 * BuyCardSuccessTask.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talvovex.jarvis.platform.shared.PurchaseCallback;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.BossParty;
import com.talvovex.slark.dynamic.DynamicData.Guild;

class BuyKeysClickListener extends ClickListener {
    final BossPartyScene scene;

    BuyKeysClickListener(BossPartyScene scene) {
        this.scene = scene;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Clicks already handled by another listener are skipped.
        if (event.isHandled()) {
            // Ignore
            return;
        }
        if (!scene.guildMode) {
            // At exactly 100 bought keys the shop opens instead of the pack purchase.
            if (GameContext.profile.totalBoughtBossPartyKeys >= 100) {
                GameContext.sceneManager.push(new CashShopScene(
                        CashShopScene.ShopType.BossPartyKeys));
            } else {
                BossParty.BossPartyKeysPack pack = scene.bossPartyConfig.keysPacks[0];
                PurchaseCallback.PurchaseResult callback = new BuyKeysSuccessTask(this,
                        GameContext.taskExecutor, pack);
                // With ENABLE_SHADOWS set, the callback is marked successful and scheduled
                // directly, so the grant runs without a platform purchase.
                if (GameConfig.ENABLE_SHADOWS) {
                    callback.success = true;
                    callback.schedule();
                } else {
                    GameContext.platform.purchase(pack.lid,
                            pack.cash.get(), callback);
                }
            }
            // Logged for both the shop path and the pack path, but never in guild mode.
            AnalyticsEvents.logBossPartyBuyKeysClick();
        } else {
            Guild.GuildBossKeyPurchaseOrder order = scene.guildBossConfig.keysPack;
            PurchaseCallback.PurchaseResult callback = new BuyCardSuccessTask(this,
                    GameContext.taskExecutor, order);
            if (GameConfig.ENABLE_SHADOWS) {
                callback.success = true;
                callback.schedule();
            } else {
                GameContext.platform.purchase(order.lid,
                        order.cash.get(), callback);
            }
        }
    }
}
