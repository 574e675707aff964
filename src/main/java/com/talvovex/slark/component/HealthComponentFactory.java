/*
 * Creates new HealthComponent instances for the object pool that HealthComponent registers,
 * returned through create as Poolable.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.PoolObjectFactory;
import com.talvovex.jarvis.pool.Poolable;

class HealthComponentFactory implements PoolObjectFactory {

	@Override
	public Poolable create() {
		return createHealthComponent();
	}

	public HealthComponent createHealthComponent() {
		return new HealthComponent();
	}
	
}
