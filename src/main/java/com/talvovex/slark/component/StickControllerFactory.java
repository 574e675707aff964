/*
 * Implements PoolObjectFactory by returning a fresh AmmoController.StickController, with a typed
 * createStickController for direct callers.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.Poolable;
import com.talvovex.jarvis.pool.PoolObjectFactory;

class StickControllerFactory implements PoolObjectFactory {

	@Override
	public Poolable create() {
		return createStickController();
	}

	public AmmoController.StickController createStickController() {
		return new AmmoController.StickController();
	}
}
