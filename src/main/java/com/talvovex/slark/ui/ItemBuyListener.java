/*
 * Handles a click on a shop item button. The panel's purchase handler decides whether the buy
 * succeeds, and only on success is the button disabled, the id recorded if the panel records
 * purchases, and the item checked against the current lists.
 */
package com.talvovex.slark.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.jarvis.crypto.SimpleEncryptedInteger;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.slark.dynamic.DynamicData;

class ItemBuyListener extends ChangeListener {

    final RandomShopPanel panel;
    private final DynamicData.CommonData item;
    private final SimpleEncryptedInteger price;
    private final Button button;

    ItemBuyListener(RandomShopPanel panel,
            DynamicData.CommonData item,
            SimpleEncryptedInteger price,
            Button button) {
        this.panel = panel;
        this.item = item;
        this.price = price;
        this.button = button;
    }

    @Override
    public void changed(ChangeEvent event,
            Actor actor) {
        // A false result leaves the button enabled and the panel unchanged, so the player can
        // click again.
        if (panel.purchaseHandler.accept(item,
                price.get())) {
            button.setDisabled(true);
            if (panel.recordPurchases) {
                panel.markPurchased(item.lid);
            }
            // isCurrent also removes the first matching id from its current list, so this check
            // changes that list. It runs only when verifyCurrent is set.
            if (panel.verifyCurrent
                    && (!panel.isCurrent(item))) {
                Log2.warning("random shop remove from current but not found");
            }
        }
    }
}
