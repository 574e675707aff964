/*
 * Creates new ChaseComponent instances for the object pool that ChaseComponent registers, returned
 * through create as Poolable.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.PoolObjectFactory;
import com.talvovex.jarvis.pool.Poolable;

class ChaseComponentFactory implements PoolObjectFactory {

	@Override
	public Poolable create() {
		return createChaseComponent();
	}

	public ChaseComponent createChaseComponent() {
		return new ChaseComponent();
	}
	
}
