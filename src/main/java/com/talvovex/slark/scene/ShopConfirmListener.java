/*
 * On a fight-button change, stores a SelectionState built from the shared selected list and
 * spentFangs, then closes the screen. Because result is then non-null, AttackShopScreen.dispose
 * skips the fang refund.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import java.util.ArrayList;

class ShopConfirmListener extends ChangeListener {

    final AttackShopScreen screen;
    private final ArrayList selected;

    ShopConfirmListener(AttackShopScreen screen, ArrayList selected) {
        this.screen = screen;
        this.selected = selected;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        screen.result = new SelectionState(selected, screen.spentFangs.get());
        screen.close();
    }
}
