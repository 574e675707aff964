/*
 * Creates new DamageTextComponent.DamageNumber instances for the pool that DamageNumber registers,
 * returned through create as Poolable.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.PoolObjectFactory;
import com.talvovex.jarvis.pool.Poolable;

class DamageNumberFactory implements PoolObjectFactory {

	@Override
	public Poolable create() {
		return createDamageNumber();
	}

	public DamageTextComponent.DamageNumber createDamageNumber() {
		return new DamageTextComponent.DamageNumber();
	}
	
}
