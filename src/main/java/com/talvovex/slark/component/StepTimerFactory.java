/*
 * Supplies new StepTimer objects, through create, to the pool that StepTimer registers.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.PoolObjectFactory;
import com.talvovex.jarvis.pool.Poolable;

class StepTimerFactory implements PoolObjectFactory {

	@Override
	public Poolable create() {
		return newStepTimer();
	}

	public StepTimer newStepTimer() {
		return new StepTimer();
	}

}
