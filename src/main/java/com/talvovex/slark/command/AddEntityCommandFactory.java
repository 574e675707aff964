/*
 * Factory handed to the AddEntityCommand pool to build new instances through the package-private
 * constructor.
 */
package com.talvovex.slark.command;

import com.talvovex.jarvis.pool.PoolObjectFactory;

class AddEntityCommandFactory implements PoolObjectFactory {

	@Override
	public AddEntityCommand create() {
		return new AddEntityCommand();
	}

}
