/*
 * Supplies new EntityRef objects, through create, to the pool that EntityRef registers.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.PoolObjectFactory;
import com.talvovex.jarvis.pool.Poolable;

class EntityRefFactory2 implements PoolObjectFactory {

	@Override
	public Poolable create() {
		return newEntityRef();
	}

	public EntityRef newEntityRef() {
		return new EntityRef();
	}
}
