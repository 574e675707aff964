/*
 * Button listener that starts buying one shop combo: each change event on the attached actor
 * passes the stored lid to ShopCombos.purchaseCombo.
 */
package com.talvovex.slark.helper;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class ComboBuyListener extends ChangeListener {
    private final String comboLid;

    ComboBuyListener(String comboLid) {
        this.comboLid = comboLid;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        ShopCombos.purchaseCombo(comboLid);
    }
}
