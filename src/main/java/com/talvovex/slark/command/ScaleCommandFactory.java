/*
 * Factory the ScaleCommand pool uses to build new instances.
 */
package com.talvovex.slark.command;

import com.talvovex.jarvis.pool.PoolObjectFactory;

class ScaleCommandFactory implements PoolObjectFactory {

	@Override
	public ScaleCommand create() {
		return new ScaleCommand();
	}

}
