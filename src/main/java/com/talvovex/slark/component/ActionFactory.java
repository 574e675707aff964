/*
 * Supplies new ActionList.Action2 objects, through create, to the pool that Action2 registers for
 * itself.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.PoolObjectFactory;
import com.talvovex.jarvis.pool.Poolable;

/**
 * Builds Action2 objects for the pool that Action2 registers.
 */
class ActionFactory implements PoolObjectFactory {

	@Override
	public Poolable create() {
		return newAction();
	}

	public ActionList.Action2 newAction() {
		return new ActionList.Action2();
	}

}
