/*
 * Creates new AttackComponent instances for the object pool that AttackComponent registers,
 * returned through create as Poolable.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.PoolObjectFactory;
import com.talvovex.jarvis.pool.Poolable;

class AttackComponentFactory implements PoolObjectFactory {

	@Override
	public Poolable create() {
		return createAttackComponent();
	}

	public AttackComponent createAttackComponent() {
		return new AttackComponent();
	}
	
}
