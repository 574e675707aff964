package com.talvovex.slark.prototypes;

import com.artemis.Component;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.talvovex.slark.prototypes.model.ComponentProtoText;

// Special interface for component prototypes
public interface ComponentPrototype extends ComponentProtoText {

	// This method is responsible for searching all required assets
	// (e.g. texture, sound, ...) data that is used by this component.
	public void queueAssets(String filePath, Array<AssetDescriptor> out);

	// Called after the queued assets have finished loading.
	public void finishLoading(AssetManager assets, String filePath,
			FileHandle file);

	// Factory method, creates the component from this prototype and the
	// data prepared during loading, including asset data.
	public Component createComponent();
}
