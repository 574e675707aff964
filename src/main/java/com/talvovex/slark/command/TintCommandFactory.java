/*
 * Factory the TintCommand pool uses to build new instances.
 */
package com.talvovex.slark.command;

import com.talvovex.jarvis.pool.PoolObjectFactory;

class TintCommandFactory implements PoolObjectFactory {

	@Override
	public TintCommand create() {
		return new TintCommand();
	}

}
