/*
 * Implements PoolObjectFactory by returning a fresh AmmoController.CatapultController, with a
 * typed createCatapultController for direct callers.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.Poolable;
import com.talvovex.jarvis.pool.PoolObjectFactory;

class CatapultControllerFactory implements PoolObjectFactory {

	@Override
	public Poolable create() {
		return createCatapultController();
	}

	public AmmoController.CatapultController createCatapultController() {
		return new AmmoController.CatapultController();
	}
}
