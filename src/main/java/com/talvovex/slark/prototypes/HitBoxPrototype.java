/*
 * Component prototype with no assets, so both loading hooks are empty; createComponent builds a
 * delayed HitBox from type, center, size and delay.
 */
package com.talvovex.slark.prototypes;

import com.artemis.Component;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.talvovex.slark.component.HitBox;
import com.talvovex.slark.prototypes.model.HitBoxProtoText;

public class HitBoxPrototype extends HitBoxProtoText implements
        ComponentPrototype {

    public HitBoxPrototype() {

    }

    @Override
    public void queueAssets(String filePath, Array<AssetDescriptor> out) {


    }

    @Override
    public void finishLoading(AssetManager assets, String filePath,
                              FileHandle file) {

    }

    @Override
    public Component createComponent() {

        // The box is given by half sizes around its center, so a width of 40 is passed as 20.
        return HitBox.createHitBoxDelayed(type, center_x, center_y,
                width / 2, height / 2, delay);

    }
}
