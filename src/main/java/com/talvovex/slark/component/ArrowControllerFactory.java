/*
 * Implements PoolObjectFactory by returning a fresh AmmoController.ArrowController, with a typed
 * createArrowController for direct callers.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.Poolable;
import com.talvovex.jarvis.pool.PoolObjectFactory;

class ArrowControllerFactory implements PoolObjectFactory {

	@Override
	public Poolable create() {
		return createArrowController();
	}

	public AmmoController.ArrowController createArrowController() {
		return new AmmoController.ArrowController();
	}
}
