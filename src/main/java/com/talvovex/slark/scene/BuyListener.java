/*
 * Handles a change event on a cosmetic shop item. Items with a price are granted through an
 * affordability check. Items with a cash cost either go to the platform purchase flow, which
 * reports back to the stored result task, or, when GameConfig.ENABLE_SHADOWS is set, have that
 * task marked successful and scheduled directly.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.jarvis.platform.shared.PurchaseCallback.PurchaseResult;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.helper.PurchaseGranter;
import com.talvovex.slark.helper.UiHelper;

class BuyListener extends ChangeListener {

	final ShopScene owner;

	private final DynamicData.CosmeticShop.CosmeticShopItem product;
	/**
	 * The same task instance is used on every change event for this listener.
	 */
	private final PurchaseResult purchaseTask;

	BuyListener(ShopScene shopScene,
			DynamicData.CosmeticShop.CosmeticShopItem product,
			PurchaseResult purchaseTask) {
		this.owner = shopScene;
		this.product = product;
		this.purchaseTask = purchaseTask;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		// The price check comes first, so an item with both price and cash is handled only as a
		// price purchase, and an item with neither does nothing.
		if (product.price != null) {
			boolean affordable = PurchaseGranter.grantCosmeticIfAffordable(product);
			if (affordable) {
				// The toast shows only when the grant reports the item as affordable.
				UiHelper.showAutoToast(GameContext.translations.purchase_success);
			}
		} else if (product.cash != null) {
			// is bought by cash
			if (GameConfig.ENABLE_SHADOWS) {
				// Marks the task as succeeded and schedules it without calling the platform.
				purchaseTask.success = true;
				purchaseTask.schedule();
			} else {
				GameContext.platform.purchase(product.lid,
						product.cash.get(),
						purchaseTask);
			}
		}
	}
}
