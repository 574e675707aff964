/*
 * Supplies new SoundPlayer.SoundPlay objects, through create, to the pool that SoundPlay
 * registers.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.PoolObjectFactory;
import com.talvovex.jarvis.pool.Poolable;

class SoundPlayFactory implements PoolObjectFactory {

	@Override
	public Poolable create() {
		return newSoundPlay();
	}

	public SoundPlayer.SoundPlay newSoundPlay() {
		return new SoundPlayer.SoundPlay();
	}

}
