/*
 * Creates new HealthComponent.Hit instances for the pool that Hit registers, returned as Poolable.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.PoolObjectFactory;
import com.talvovex.jarvis.pool.Poolable;

class HitFactory implements PoolObjectFactory {

	@Override
	public Poolable create() {
		return createHit();
	}

	public HealthComponent.Hit createHit() {
		return new HealthComponent.Hit();
	}
	
}
