/*
 * Supplies new HitBox objects, through create, to the pool that HitBox registers.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.PoolObjectFactory;
import com.talvovex.jarvis.pool.Poolable;

class HitBoxFactory implements PoolObjectFactory {

	@Override
	public Poolable create() {
		return newHitBox();
	}

	public HitBox newHitBox() {
		return new HitBox();
	}

}
