/*
 * Pooled persistent command holding a single direction value. obtain sets it on each reuse,
 * because the class does not reset it when the instance is freed.
 */
package com.talvovex.slark.command;

import com.talvovex.jarvis.pool.ObjectPool;
import com.talvovex.slark.common.PoolManager;

public class RotateCommand extends Command {

	private static ObjectPool<RotateCommand> pool;

	static {
		pool = PoolManager.register(new ObjectPool<RotateCommand>(2,
				new RotateCommandFactory()));
	}

	public float direction;

	RotateCommand() {
		super(true);
	}

	public static RotateCommand obtain(float direction) {
		RotateCommand obtained = pool.obtain();
		obtained.direction = direction;
		return obtained;
	}

}
