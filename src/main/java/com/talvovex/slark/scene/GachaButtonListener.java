/*
 * Starts a pack purchase from one IapAdsScene button. Each change event builds a fresh
 * GachaResultCallback for the button's order, and that callback later grants the order or reports
 * the failure. The listener keeps its owner so the callback can close that scene.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.jarvis.platform.shared.PurchaseCallback;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.IapAds.IapAdsShow;
import com.talvovex.slark.dynamic.DynamicData.IapAds.GoldGemPurchaseOrder;

class GachaButtonListener extends ChangeListener {
    final IapAdsScene owner;

    private final IapAdsShow.IapAdsButton button;
    private final GoldGemPurchaseOrder gacha;

    GachaButtonListener(IapAdsScene owner, IapAdsShow.IapAdsButton button, GoldGemPurchaseOrder gacha) {
        this.owner = owner;
        this.button = button;
        this.gacha = gacha;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        PurchaseCallback.PurchaseResult callback = new GachaResultCallback(this,
                GameContext.taskExecutor, gacha);
        // With GameConfig.ENABLE_SHADOWS set, the platform purchase is skipped: the callback is
        // marked successful and scheduled directly, so the order is granted without a platform
        // purchase.
        if (GameConfig.ENABLE_SHADOWS) {
            callback.success = true;
            callback.schedule();
            return;
        }
		// The platform call gets the slot's pack with the order's cash price. The result arrives
		// through the callback, which runs on GameContext.taskExecutor.
		GameContext.platform.purchase(button.pack, gacha.cash, callback);
    }
}
