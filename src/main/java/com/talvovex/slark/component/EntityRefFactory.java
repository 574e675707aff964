/*
 * Creates new EntityRef2 instances, returned through create as Poolable for an object pool.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.PoolObjectFactory;
import com.talvovex.jarvis.pool.Poolable;

class EntityRefFactory implements PoolObjectFactory {

	@Override
	public Poolable create() {
		return createEntityRef();
	}

	public EntityRef2 createEntityRef() {
		return new EntityRef2();
	}
	
}
