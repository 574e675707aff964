/*
 * Implements PoolObjectFactory by building a fresh AmmoController.AccelerateController;
 * createAccelerateController gives callers the concrete type.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.Poolable;
import com.talvovex.jarvis.pool.PoolObjectFactory;

class AccelerateControllerFactory implements PoolObjectFactory {

	@Override
	public Poolable create() {
		return createAccelerateController();
	}

	public AmmoController.AccelerateController createAccelerateController() {
		return new AmmoController.AccelerateController();
	}
}
