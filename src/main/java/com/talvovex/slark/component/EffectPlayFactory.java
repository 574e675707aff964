/*
 * Creates new EffectMapFactory.EffectPlay instances for the pool that EffectPlay registers,
 * returned through create as Poolable.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.PoolObjectFactory;
import com.talvovex.jarvis.pool.Poolable;

class EffectPlayFactory implements PoolObjectFactory {

	@Override
	public Poolable create() {
		return createEffectPlay();
	}

	public EffectMapFactory.EffectPlay createEffectPlay() {
		return new EffectMapFactory.EffectPlay();
	}
	
}
