/*
 * Base for objects that hold sounds: a subclass names its resource group and an init step, and
 * assignResources stores the bag once and then calls init.
 */
package com.talvovex.jarvis.audio;

import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;

public abstract class SoundHolder {

	protected ResourceBag resources = null;

	public abstract ResourceGroup getSoundGroup();

	protected abstract void init();

	public final void assignResources(ResourceBag resources) {
		if (this.resources != null) {
			throw new RuntimeException(
					"Can not assign resources twice for sound holder");
		} else {
			this.resources = resources;
			// init runs after the field is set, so a subclass can read resources there.
			init();
		}
	}
}
