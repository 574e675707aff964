/*
 * Result of a pack purchase made from IapAdsScene, run on the task executor. On success it grants
 * the order, closes the offer scene, plays a reward effect for any granted items and, for orders
 * with gacha contents, shows an explanatory message. On failure it passes the failed step to
 * GameFlow.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.platform.shared.PurchaseCallback;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.CommonData;
import com.talvovex.slark.dynamic.DynamicData.IapAds.GoldGemPurchaseOrder;
import com.talvovex.slark.helper.GameFlow;
import com.talvovex.slark.helper.PurchaseGranter;
import com.talvovex.slark.helper.UiHelper;
import java.util.ArrayList;

class GachaResultCallback extends PurchaseCallback.PurchaseResult {
    final GachaButtonListener listener;

    private final GoldGemPurchaseOrder gacha;

    GachaResultCallback(GachaButtonListener listener, TaskExecutor taskExecutor, GoldGemPurchaseOrder gacha) {
        super(taskExecutor);
        this.listener = listener;
        this.gacha = gacha;
    }

    @Override
    protected void run() {
        if (success) {
            // productId is the purchase result's product, passed along with the order so the
            // granter can match what was bought.
            ArrayList<CommonData> addedItems = PurchaseGranter.grantGoldGemPurchase(gacha,
                    productId);
            listener.owner.onBackPressed();
			// An empty grant list pushes no reward scene.
			if (addedItems.size() > 0) {
				GameContext.sceneManager.push(new RewardEffectScene(addedItems));
			}

			// A null or empty contentsGacha array shows no message.
			if (gacha.contentsGacha != null && gacha.contentsGacha.length > 0) {
				UiHelper.showMessage(GameContext.translations.check_gacha_opens_in_gacha_title,
						GameContext.translations.check_gacha_opens_in_gacha_description);
            }
            return;
        }
        GameFlow.onPurchaseFailed(step);
    }
}
