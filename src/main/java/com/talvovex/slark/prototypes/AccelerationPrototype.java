/*
 * Component prototype that needs no assets, so both loading hooks are empty; createComponent
 * builds an AccelerationComponent from the x and y values.
 */
package com.talvovex.slark.prototypes;

import com.artemis.Component;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.talvovex.slark.component.AccelerationComponent;
import com.talvovex.slark.prototypes.model.AccelerationProtoText;

public class AccelerationPrototype extends AccelerationProtoText implements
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

        // x and y are converted with intValue, so a fractional value such as 2.7 would be passed
        // on as 2.
        return AccelerationComponent.obtain(x.intValue(), y.intValue());
    }
}
