/*
 * Pool factory whose create returns a new AmmoController through the typed createAmmoController
 * method.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.Poolable;
import com.talvovex.jarvis.pool.PoolObjectFactory;

class AmmoControllerFactory implements PoolObjectFactory {

	@Override
	public Poolable create() {
		return createAmmoController();
	}

	public AmmoController createAmmoController() {
		return new AmmoController();
	}
}
