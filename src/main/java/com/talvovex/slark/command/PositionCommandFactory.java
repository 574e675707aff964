/*
 * Factory handed to the PositionCommand pool to build new instances through the package-private
 * constructor.
 */
package com.talvovex.slark.command;

import com.talvovex.jarvis.pool.PoolObjectFactory;

class PositionCommandFactory implements PoolObjectFactory {

	@Override
	public PositionCommand create() {
		return new PositionCommand();
	}

}
