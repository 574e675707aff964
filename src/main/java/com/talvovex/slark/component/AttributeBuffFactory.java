/*
 * Supplies the AttributeBuff pool with new instances; create delegates to the typed
 * createAttributeBuff.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.Poolable;
import com.talvovex.jarvis.pool.PoolObjectFactory;

class AttributeBuffFactory implements PoolObjectFactory {

	@Override
	public Poolable create() {
		return createAttributeBuff();
	}

	public AttributeBuffs.AttributeBuff createAttributeBuff() {
		return new AttributeBuffs.AttributeBuff();
	}
}
