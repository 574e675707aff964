/*
 * Implements PoolObjectFactory by returning a fresh AmmoController.ForwardController, with a typed
 * createForwardController for direct callers.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.Poolable;
import com.talvovex.jarvis.pool.PoolObjectFactory;

class ForwardControllerFactory implements PoolObjectFactory {

	@Override
	public Poolable create() {
		return createForwardController();
	}

	public AmmoController.ForwardController createForwardController() {
		return new AmmoController.ForwardController();
	}
}
