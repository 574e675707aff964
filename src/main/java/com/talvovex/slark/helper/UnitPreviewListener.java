/*
 * Opens a unit details dialog for the stored entry when the attached button changes; ShopCombos
 * attaches one to each unit slot in a combo pack.
 */
package com.talvovex.slark.helper;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.scene.ItemDetailsDialog;
import com.talvovex.slark.ui.DetailPanel;

class UnitPreviewListener extends ChangeListener {
    private final DynamicData.AttackDefendEntry unit;

    UnitPreviewListener(DynamicData.AttackDefendEntry unit) {
        this.unit = unit;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // Only the unit is supplied; setUnit's other arguments stay null, false and 0.
        GameContext.sceneManager
            .push(ItemDetailsDialog.newInstance(DetailPanel.Kind.Unit)
                .setUnit(null, unit, null, null, false, 0));
    }
}
