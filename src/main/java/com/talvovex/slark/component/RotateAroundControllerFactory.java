/*
 * Implements PoolObjectFactory by returning a fresh AmmoController.RotateAroundController, with a
 * typed createRotateAroundController for direct callers.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.Poolable;
import com.talvovex.jarvis.pool.PoolObjectFactory;

class RotateAroundControllerFactory implements PoolObjectFactory {

	@Override
	public Poolable create() {
		return createRotateAroundController();
	}

	public AmmoController.RotateAroundController createRotateAroundController() {
		return new AmmoController.RotateAroundController();
	}
}
