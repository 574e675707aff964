/*
 * Creates new EffectMapFactory instances for the object pool that EffectMapFactory registers,
 * returned through create as Poolable.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.PoolObjectFactory;
import com.talvovex.jarvis.pool.Poolable;

class EffectMapFactoryFactory implements PoolObjectFactory {

	@Override
	public Poolable create() {
		return createEffectMapFactory();
	}

	public EffectMapFactory createEffectMapFactory() {
		return new EffectMapFactory();
	}
	
}
