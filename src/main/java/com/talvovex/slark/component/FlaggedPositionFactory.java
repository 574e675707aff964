/*
 * Supplies new FlaggedPosition objects, through create, to the pool that FlaggedPosition
 * registers.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.PoolObjectFactory;
import com.talvovex.jarvis.pool.Poolable;

class FlaggedPositionFactory implements PoolObjectFactory {

	@Override
	public Poolable create() {
		return newFlaggedPosition();
	}

	public FlaggedPosition newFlaggedPosition() {
		return new FlaggedPosition();
	}

}
