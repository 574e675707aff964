/*
 * Supplies new SoundPlayer objects, through create, to the pool that SoundPlayer registers.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.PoolObjectFactory;
import com.talvovex.jarvis.pool.Poolable;

class SoundPlayerFactory implements PoolObjectFactory {

	@Override
	public Poolable create() {
		return newSoundPlayer();
	}

	public SoundPlayer newSoundPlayer() {
		return new SoundPlayer();
	}

}
