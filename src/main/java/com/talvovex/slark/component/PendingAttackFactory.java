/*
 * Supplies new PendingAttack objects, through create, to the pool that PendingAttack registers.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.PoolObjectFactory;
import com.talvovex.jarvis.pool.Poolable;

class PendingAttackFactory implements PoolObjectFactory {

	@Override
	public Poolable create() {
		return newAttack();
	}

	public PendingAttack newAttack() {
		return new PendingAttack();
	}

}
