/*
 * Implements PoolObjectFactory by returning a fresh AmmoController.YoyoController, with a typed
 * createYoyoController for direct callers.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.Poolable;
import com.talvovex.jarvis.pool.PoolObjectFactory;

class YoyoControllerFactory implements PoolObjectFactory {

	@Override
	public Poolable create() {
		return createYoyoController();
	}

	public AmmoController.YoyoController createYoyoController() {
		return new AmmoController.YoyoController();
	}
}
