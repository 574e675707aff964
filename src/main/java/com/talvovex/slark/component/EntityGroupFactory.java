/*
 * Supplies the EntityGroup pool with new instances; create delegates to createEntityGroup.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.Poolable;
import com.talvovex.jarvis.pool.PoolObjectFactory;

class EntityGroupFactory implements PoolObjectFactory {

	@Override
	public Poolable create() {
		return createEntityGroup();
	}

	public EntityGroup createEntityGroup() {
		return new EntityGroup();
	}
}
