/*
 * Implements PoolObjectFactory by returning a fresh AmmoController.SpinController, with a typed
 * createSpinController for direct callers.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.Poolable;
import com.talvovex.jarvis.pool.PoolObjectFactory;

class SpinControllerFactory implements PoolObjectFactory {

	@Override
	public Poolable create() {
		return createSpinController();
	}

	public AmmoController.SpinController createSpinController() {
		return new AmmoController.SpinController();
	}
}
