/*
 * Opens an equipment details dialog when the attached slot button changes; ShopCombos attaches one
 * to each equipment slot in a combo pack.
 */
package com.talvovex.slark.helper;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.scene.ItemDetailsDialog;
import com.talvovex.slark.ui.DetailPanel;

class EquipPreviewListener extends ChangeListener {
    private final DynamicData.Equipment equipment;

    EquipPreviewListener(DynamicData.Equipment equipment) {
        this.equipment = equipment;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // Only the stored equipment is supplied; the other setEquipment arguments stay null and 0.
        GameContext.sceneManager
            .push(ItemDetailsDialog.newInstance(DetailPanel.Kind.Equip)
                .setEquipment(null, equipment, 0));
    }
}
