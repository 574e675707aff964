/*
 * Component prototype with no assets, so both loading hooks are empty; createComponent builds a
 * HealthComponent from the configured max.
 */
package com.talvovex.slark.prototypes;

import com.artemis.Component;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.talvovex.slark.component.HealthComponent;
import com.talvovex.slark.prototypes.model.HealthProtoText;

public class HealthPrototype extends HealthProtoText implements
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
        // Only max is passed, so any starting value of the health is decided inside
        // HealthComponent.obtain.
        return HealthComponent.obtain(max);
    }
}
