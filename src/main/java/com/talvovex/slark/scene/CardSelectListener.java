/*
 * Opens the details dialog for one cosmetic card. When the card's slot button reports a change, it
 * builds a CosmeticDetailsDialog from the cosmetic entry and the item's use count, then pushes it
 * onto the scene manager.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.AcademyEntry;
import com.talvovex.slark.dynamic.DynamicData.CosmeticShop.CosmeticShopItem;

class CardSelectListener extends ChangeListener {
    final ShopScene owner;
    private final AcademyEntry academyEntry;
    private final CosmeticShopItem product;

    CardSelectListener(ShopScene owner, AcademyEntry academyEntry,
                       CosmeticShopItem product) {
        this.owner = owner;
        this.academyEntry = academyEntry;
        this.product = product;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // The dialog gets the same useCount value that the card's price label shows.
        CosmeticDetailsDialog dialog = new CosmeticDetailsDialog(
                academyEntry, product.useCount.get());
        GameContext.sceneManager.push(dialog);
    }
}
