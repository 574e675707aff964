/*
 * Supplies the AttributeBuffs pool with new instances; create delegates to createAttributeBuffs.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.Poolable;
import com.talvovex.jarvis.pool.PoolObjectFactory;

class AttributeBuffsFactory implements PoolObjectFactory {

	@Override
	public Poolable create() {
		return createAttributeBuffs();
	}

	public AttributeBuffs createAttributeBuffs() {
		return new AttributeBuffs();
	}
}
