/*
 * Factory handed to the AnimationCommand pool to build new instances through the package-private
 * constructor.
 */
package com.talvovex.slark.command;

import com.talvovex.jarvis.pool.PoolObjectFactory;

class AnimationCommandFactory implements PoolObjectFactory {

	@Override
	public AnimationCommand create() {
		return new AnimationCommand();
	}

}
