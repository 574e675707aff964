/*
 * Factory the TweenCommand pool uses to build new instances.
 */
package com.talvovex.slark.command;

import com.talvovex.jarvis.pool.PoolObjectFactory;

class TweenCommandFactory implements PoolObjectFactory {

	@Override
	public TweenCommand create() {
		return new TweenCommand();
	}

}
