/*
 * Gesture listener for an inventory slot. An even tap count equips the slot's item and shows its
 * details. An odd count previews the item on the hero model and shows its details, unless it is
 * already selected.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.talvovex.slark.common.model.CosmeticUserData;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.ui.DefaultGestureListener;

class ItemTapListener extends DefaultGestureListener {
    final CosmeticScene scene;
    private final CosmeticUserData data;
    private final DynamicData.AcademyEntry item;

    ItemTapListener(CosmeticScene scene, CosmeticUserData data, DynamicData.AcademyEntry item) {
        this.scene = scene;
        this.data = data;
        this.item = item;
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        super.tap(event, x, y, count, button);
        // Empty slots are bound with null data, so taps on them do nothing.
        if (data == null) {
            return;
        }

        if (count % 2 == 0) {
            scene.equipItem(item, data);
            scene.previewContainer.setActor(scene.buildItemView(item, data));
        } else if (item != null
                && !scene.selectedId.equals(item.lid)) {
            scene.showPreview(item.lid);
            scene.previewContainer.setActor(scene.buildItemView(item, data));
            scene.selectedId = item.lid;
        }
    }
}
