/*
 * Factory the EffectCommand pool uses to build new instances.
 */
package com.talvovex.slark.command;

import com.talvovex.jarvis.pool.PoolObjectFactory;

class EffectCommandFactory implements PoolObjectFactory {

	@Override
	public EffectCommand create() {
		return new EffectCommand();
	}

}
