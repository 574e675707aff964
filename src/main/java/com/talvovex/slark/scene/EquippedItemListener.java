package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.CosmeticUserData;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.ui.DefaultGestureListener;

/**
 * Tap handling for the equipped slot. Any even tap count unequips, and an odd count shows the
 * equipped cosmetic's details.
 */
class EquippedItemListener extends DefaultGestureListener {
    final CosmeticScene scene;

    EquippedItemListener(CosmeticScene scene) {
        this.scene = scene;
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        super.tap(event, x, y, count, button);
        // Get the equipped cosmetic of the current hero
        CosmeticUserData data = GameContext.profile.getCosmeticUserDataOfHero(GameContext.profile.hero);
        // Both taps do nothing when the hero has no cosmetic or its entry is not found.
        DynamicData.AcademyEntry cosmeticEntry = data != null ? GameContext.dynamicResources.getCosmetic(data.lid) : null;
        // If it's a double tap
        if (count % 2 == 0) {
            if (cosmeticEntry != null) {
                // Remove the equipped cosmetic
                scene.clearEquipped();
            }
            // On a single tap
        } else if (cosmeticEntry != null) {
            // Show equipped cosmetic in preview container
            scene.selectedId = cosmeticEntry.lid;
            // Details are shown here, but the hero preview is not changed because it already shows
            // this cosmetic.
            scene.previewContainer.setActor(scene.buildItemView(cosmeticEntry, data));
        }
    }
}
