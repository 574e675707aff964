/*
 * Factory the DelayCommand pool uses to build new instances.
 */
package com.talvovex.slark.command;

import com.talvovex.jarvis.pool.PoolObjectFactory;

class DelayCommandFactory implements PoolObjectFactory {

	@Override
	public DelayCommand create() {
		return new DelayCommand();
	}

}
