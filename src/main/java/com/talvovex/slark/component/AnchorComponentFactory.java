/*
 * Creates new AnchorComponent instances for the object pool that AnchorComponent registers,
 * returned through create as Poolable.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.PoolObjectFactory;
import com.talvovex.jarvis.pool.Poolable;

class AnchorComponentFactory implements PoolObjectFactory {

	@Override
	public Poolable create() {
		return createAnchorComponent();
	}

	public AnchorComponent createAnchorComponent() {
		return new AnchorComponent();
	}
	
}
