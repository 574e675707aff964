/*
 * Supplies new MoveSpec objects, through create, to the pool that MoveSpec registers.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.PoolObjectFactory;
import com.talvovex.jarvis.pool.Poolable;

class MoveSpecFactory implements PoolObjectFactory {

	@Override
	public Poolable create() {
		return newMoveSpec();
	}

	public MoveSpec newMoveSpec() {
		return new MoveSpec();
	}

}
