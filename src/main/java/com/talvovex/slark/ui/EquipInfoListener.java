/*
 * Opens an equipment details dialog when an equipment slot in the shop grid is pressed. Unlike the
 * hero and unit listeners, it logs no analytics event.
 */
package com.talvovex.slark.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.Equipment;
import com.talvovex.slark.scene.ItemDetailsDialog;

class EquipInfoListener extends ChangeListener {

    private final Equipment equip;
    final ItemGridTable owner;

    EquipInfoListener(ItemGridTable owner, Equipment equip) {
        this.owner = owner;
        this.equip = equip;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // Each press pushes a new dialog onto the scene stack, on top of the shop.
        GameContext.sceneManager.push(
                ItemDetailsDialog.newInstance(DetailPanel.Kind.Equip).setEquipment(null, equip, false, 0, null));
    }
}
