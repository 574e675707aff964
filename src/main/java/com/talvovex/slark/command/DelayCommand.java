/*
 * Pooled persistent command holding a delay in a field declared here, separate from the inherited
 * Command.delay. obtain sets only this field on each reuse.
 */
package com.talvovex.slark.command;

import com.talvovex.jarvis.pool.ObjectPool;
import com.talvovex.slark.common.PoolManager;

public class DelayCommand extends Command {

	private static ObjectPool<DelayCommand> pool;

	static {
		pool = PoolManager.register(new ObjectPool<DelayCommand>(2,
				new DelayCommandFactory()));
	}

	public float delay;

	DelayCommand() {
		super(true);
	}

	public static DelayCommand obtain(float delay) {
		DelayCommand obtained = pool.obtain();
		obtained.delay = delay;
		return obtained;
	}

}
