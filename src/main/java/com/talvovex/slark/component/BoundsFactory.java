/*
 * Supplies new Bounds objects, through create, to the pool that Bounds registers.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.PoolObjectFactory;
import com.talvovex.jarvis.pool.Poolable;

class BoundsFactory implements PoolObjectFactory {

	@Override
	public Poolable create() {
		return newBounds();
	}

	public Bounds newBounds() {
		return new Bounds();
	}

}
