/*
 * Component prototype with no assets, so both loading hooks are empty; createComponent builds an
 * expire component from delay alone.
 */
package com.talvovex.slark.prototypes;

import com.artemis.Component;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.talvovex.slark.component.ExpireFactory;
import com.talvovex.slark.prototypes.model.ExpireProtoText;

public class ExpirePrototype extends ExpireProtoText implements ComponentPrototype {

	@Override
	public void queueAssets(String filePath, Array<AssetDescriptor> out) {
	}

	@Override
	public void finishLoading(AssetManager assets, String filePath,
			FileHandle file) {
	}

	@Override
	public Component createComponent() {

		// Each call returns a new component from ExpireFactory carrying this prototype's delay.
		return ExpireFactory.obtain(delay);
	}
}
