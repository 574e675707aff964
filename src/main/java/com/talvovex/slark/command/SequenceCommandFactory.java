/*
 * Factory handed to the SequenceCommand pool to build new instances through the package-private
 * constructor.
 */
package com.talvovex.slark.command;

import com.talvovex.jarvis.pool.PoolObjectFactory;

class SequenceCommandFactory implements PoolObjectFactory {

	@Override
	public SequenceCommand create() {
		return new SequenceCommand();
	}

}
