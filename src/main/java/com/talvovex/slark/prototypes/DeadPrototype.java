/*
 * Component prototype with no assets, so both loading hooks are empty; createComponent passes the
 * configured death fields straight to DeadFactory.
 */
package com.talvovex.slark.prototypes;

import com.artemis.Component;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.talvovex.slark.component.DeadFactory;
import com.talvovex.slark.prototypes.model.DeadProtoText;

public class DeadPrototype extends DeadProtoText implements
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
		// Arguments follow the order of DeadFactory.obtain's parameters, so reordering them would
		// silently swap settings.
		return DeadFactory.obtain(play, time, fade, jump, inc_z_index, move_spine_animation_to_center);
	}
}
