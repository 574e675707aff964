/*
 * Supplies new AccelerationComponent objects through create for a pool that uses this factory.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.PoolObjectFactory;
import com.talvovex.jarvis.pool.Poolable;

class EffectFactory implements PoolObjectFactory {

	@Override
	public Poolable create() {
		return newEffect();
	}

	public AccelerationComponent newEffect() {
		return new AccelerationComponent();
	}

}
