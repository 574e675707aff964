/*
 * Supplies new SectorShape objects, through create, to the pool that SectorShape registers.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.PoolObjectFactory;
import com.talvovex.jarvis.pool.Poolable;

class SectorShapeFactory implements PoolObjectFactory {

	@Override
	public Poolable create() {
		return newSectorShape();
	}

	public SectorShape newSectorShape() {
		return new SectorShape();
	}

}
