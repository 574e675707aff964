/*
 * Click listener that GachaOpenScene attaches to each revealed reward actor, opening the detail
 * view for that reward.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talvovex.slark.dynamic.DynamicData.CommonData;
import com.talvovex.slark.helper.UiHelper;

class ItemClickListener2 extends ClickListener {
    final GachaOpenScene scene;
    /**
     * The reward fixed at construction, so each actor opens its own item.
     */
    private final CommonData item;

    ItemClickListener2(GachaOpenScene scene, CommonData item) {
        this.scene = scene;
        this.item = item;
    }

    @Override
    public void clicked(InputEvent e, float x, float y) {
        UiHelper.showDetailFor(item, 0);
    }
}
