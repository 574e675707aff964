/*
 * Component prototype with no assets to load, so both loading hooks are empty; createComponent
 * passes this prototype itself to AmmoController.fromProto.
 */
package com.talvovex.slark.prototypes;

import com.artemis.Component;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.talvovex.slark.component.AmmoController;
import com.talvovex.slark.prototypes.model.AmmoSkillControllerProtoText;

public class AmmoSkillControllerPrototype extends AmmoSkillControllerProtoText
        implements ComponentPrototype {

    @Override
    public void queueAssets(String filePath, Array<AssetDescriptor> out) {

    }

    @Override
    public void finishLoading(AssetManager assets, String filePath,
                              FileHandle file) {

    }

    @Override
    public Component createComponent() {
        // The prototype object is passed rather than single values, so the factory sees every
        // setting this class inherits.
        return AmmoController.fromProto(this);
    }
}
