/*
 * Displays the stored item by calling UiHelper.createEmptySlotCallback's onSelected with index 0
 * and false; GachaCollectionScene builds it with the config returned by dynamicData.getEquipment.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.dynamic.DynamicData.CommonData;
import com.talvovex.slark.helper.UiHelper;

/**
 * Attached to the equipment requirement button; shows the required equipment.
 */
class ShowDetailListener extends ChangeListener {

    private final CommonData item;
    final GachaCollectionScene scene;
    
    ShowDetailListener(GachaCollectionScene scene, CommonData item) {
        this.scene = scene;
        this.item = item;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        UiHelper.createEmptySlotCallback().onSelected(0, item, false);
    }
}
