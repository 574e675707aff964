/*
 * Supplies new ScaleRatio objects, through create, to the pool that ScaleRatio registers.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.PoolObjectFactory;
import com.talvovex.jarvis.pool.Poolable;

class ScaleRatioFactory implements PoolObjectFactory {

	@Override
	public Poolable create() {
		return newScaleRatio();
	}

	public ScaleRatio newScaleRatio() {
		return new ScaleRatio();
	}

}
