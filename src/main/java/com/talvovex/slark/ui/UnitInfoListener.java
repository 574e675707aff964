/*
 * Opens a unit details dialog when a shop unit's slot is pressed, then logs the view for
 * analytics.
 */
package com.talvovex.slark.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.AttackDefendEntry;
import com.talvovex.slark.scene.ItemDetailsDialog;

class UnitInfoListener extends ChangeListener {

    private final AttackDefendEntry unit;
    final ItemGridTable owner;

    UnitInfoListener(ItemGridTable owner, AttackDefendEntry unit) {
        this.owner = owner;
        this.unit = unit;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // The dialog is pushed before logging, so it opens even though the log call follows it.
        GameContext.sceneManager.push(
                ItemDetailsDialog.newInstance(DetailPanel.Kind.Unit).setUnit(null, unit, null, null, false, 0));

        // Logged on every press, keyed by the unit's id.
        AnalyticsEvents.logShopViewUnitClick(unit.lid);
    }
}
