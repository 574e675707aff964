/*
 * Factory the RotateCommand pool uses to build new instances.
 */
package com.talvovex.slark.command;

import com.talvovex.jarvis.pool.PoolObjectFactory;

class RotateCommandFactory implements PoolObjectFactory {

	@Override
	public RotateCommand create() {
		return new RotateCommand();
	}

}
