/*
 * Change listener for a cosmetic's equip button. It equips its fixed item and user data through
 * the scene, then disables the button so the same item cannot be equipped again from this view.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.model.CosmeticUserData;
import com.talvovex.slark.dynamic.DynamicData;

class EquipListener extends ChangeListener {
    final CosmeticScene scene;
    private final DynamicData.AcademyEntry item;
    private final CosmeticUserData data;
    private final Button button;

    EquipListener(CosmeticScene scene, DynamicData.AcademyEntry item, CosmeticUserData data, Button button) {
        this.scene = scene;
        this.item = item;
        this.data = data;
        this.button = button;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        scene.equipItem(item, data);
        // This matches buildItemView, which creates the button disabled when the item is already
        // worn.
        button.setDisabled(true);
    }
}
