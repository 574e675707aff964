/*
 * Creates new DamageTextComponent instances for the object pool that DamageTextComponent
 * registers, returned through create as Poolable.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.PoolObjectFactory;
import com.talvovex.jarvis.pool.Poolable;

class DamageTextComponentFactory implements PoolObjectFactory {

	@Override
	public Poolable create() {
		return createDamageTextComponent();
	}

	public DamageTextComponent createDamageTextComponent() {
		return new DamageTextComponent();
	}
	
}
