/*
 * Forwards a change event to the owning shop scene's purchase method with the hero package's id,
 * its normal price and the result task given at construction.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.jarvis.platform.shared.PurchaseCallback.PurchaseResult;
import com.talvovex.slark.dynamic.DynamicData.ShopData.HeroesPackage;

class CallbackListener extends ChangeListener {
	final ShopScene owner;

	private final HeroesPackage item;
	private final PurchaseResult task;

	CallbackListener(ShopScene shopScene, HeroesPackage heroesPack,
			PurchaseResult task) {
		this.owner = shopScene;
		this.item = heroesPack;
		this.task = task;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		// The same task instance is passed on every event, since it is created once with the
		// listener.
		owner.purchase(item.lid, item.normalPrice, task);

	}
}
