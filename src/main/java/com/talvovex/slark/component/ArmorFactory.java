/*
 * Builds new Armor instances for the Armor pool; create delegates to createArmor.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.Poolable;
import com.talvovex.jarvis.pool.PoolObjectFactory;

class ArmorFactory implements PoolObjectFactory {

	@Override
	public Poolable create() {
		return createArmor();
	}

	public Armor createArmor() {
		return new Armor();
	}

}
