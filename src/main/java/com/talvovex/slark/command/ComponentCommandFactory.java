/*
 * Factory handed to the ComponentCommand pool to build new instances through the package-private
 * constructor.
 */
package com.talvovex.slark.command;

import com.talvovex.jarvis.pool.PoolObjectFactory;

class ComponentCommandFactory implements PoolObjectFactory {

	@Override
	public ComponentCommand create() {
		return new ComponentCommand();
	}

}
