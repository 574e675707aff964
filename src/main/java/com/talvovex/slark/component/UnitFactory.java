/*
 * Supplies the Unit pool with new instances; create delegates to createUnit.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.Poolable;
import com.talvovex.jarvis.pool.PoolObjectFactory;

class UnitFactory implements PoolObjectFactory {

	@Override
	public Poolable create() {
		return createUnit();
	}

	public Unit createUnit() {
		return new Unit();
	}
}
