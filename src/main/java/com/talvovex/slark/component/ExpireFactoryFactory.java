/*
 * Creates new ExpireFactory instances for the object pool that ExpireFactory registers, returned
 * through create as Poolable.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.PoolObjectFactory;
import com.talvovex.jarvis.pool.Poolable;

class ExpireFactoryFactory implements PoolObjectFactory {

	@Override
	public Poolable create() {
		return createExpireFactory();
	}

	public ExpireFactory createExpireFactory() {
		return new ExpireFactory();
	}
	
}
