/*
 * Scene2D change listener that runs its stored action each time the button it is attached to fires
 * a change event; a null action makes the click do nothing.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class ButtonClickListener extends ChangeListener {
    final CashShopScene shop;
    private final Runnable onClick;

    ButtonClickListener(CashShopScene shop, Runnable onClick) {
        this.shop = shop;
        this.onClick = onClick;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        if (onClick != null) onClick.run();
    }
}
