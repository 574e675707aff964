package com.talvovex.jarvis.scene;

import com.talvovex.jarvis.asset.ResourceBag;

/**
 * A scene with no resources that draws nothing and counts its frames; it keeps the default
 * overlay, so the manager dims what lies under it.
 */
class PlainScene extends Scene {
	int renders;

	@Override
	public void create() {
	}

	@Override
	public void dispose() {
	}

	@Override
	public void render() {
		renders++;
	}

	@Override
	public ResourceBag createResources() {
		return null;
	}

	@Override
	public void update(float delta) {
	}
}
