/*
 * Supplies new ActionList objects, through create, to the pool that ActionList registers.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.PoolObjectFactory;
import com.talvovex.jarvis.pool.Poolable;

class ActionListFactory implements PoolObjectFactory {

	@Override
	public Poolable create() {
		return newActionList();
	}

	public ActionList newActionList() {
		return new ActionList();
	}

}
