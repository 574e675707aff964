/*
 * Creates new DeadFactory instances for the object pool that DeadFactory registers, returned
 * through create as Poolable.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.PoolObjectFactory;
import com.talvovex.jarvis.pool.Poolable;

class DeadFactoryFactory implements PoolObjectFactory {

	@Override
	public Poolable create() {
		return createDeadFactory();
	}

	public DeadFactory createDeadFactory() {
		return new DeadFactory();
	}
	
}
