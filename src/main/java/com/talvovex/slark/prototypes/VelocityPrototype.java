/*
 * Component prototype with no assets, so both loading hooks are empty; createComponent builds a
 * Direction2D whose length is the configured max.
 */
package com.talvovex.slark.prototypes;

import com.artemis.Component;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.talvovex.slark.component.Direction2D;
import com.talvovex.slark.prototypes.model.VelocityProtoText;

public class VelocityPrototype extends VelocityProtoText implements
        ComponentPrototype {

    @Override
    public void queueAssets(String filePath, Array<AssetDescriptor> out) {

    }

    @Override
    public void finishLoading(AssetManager assets, String filePath,
                              FileHandle file) {

    }

    @Override
    public Component createComponent() {

        // max is converted with intValue, so a fractional value such as 5.9 would give a length of
        // 5.
        return Direction2D.ofLength(max.intValue());
    }
}
