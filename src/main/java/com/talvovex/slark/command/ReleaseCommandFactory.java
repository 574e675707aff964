/*
 * Factory the ReleaseCommand pool uses to build new instances.
 */
package com.talvovex.slark.command;

import com.talvovex.jarvis.pool.PoolObjectFactory;

class ReleaseCommandFactory implements PoolObjectFactory {

	@Override
	public ReleaseCommand create() {
		return new ReleaseCommand();
	}

}
