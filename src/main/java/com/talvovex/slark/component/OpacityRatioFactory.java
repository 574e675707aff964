/*
 * Supplies new OpacityRatio objects, through create, to the pool that OpacityRatio registers.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.PoolObjectFactory;
import com.talvovex.jarvis.pool.Poolable;

class OpacityRatioFactory implements PoolObjectFactory {

	@Override
	public Poolable create() {
		return newOpacityRatio();
	}

	public OpacityRatio newOpacityRatio() {
		return new OpacityRatio();
	}

}
