/*
 * Pooled persistent command carrying a strength and a duration. obtain overwrites both on each
 * reuse, so nothing needs resetting when an instance returns to the pool.
 */
package com.talvovex.slark.command;

import com.talvovex.jarvis.pool.ObjectPool;
import com.talvovex.slark.common.PoolManager;

public class ScaleCommand extends Command {

	private static ObjectPool<ScaleCommand> pool;

	static {
		pool = PoolManager.register(new ObjectPool<ScaleCommand>(2,
				new ScaleCommandFactory()));
	}

	public float strength;
	public float duration;

	ScaleCommand() {
		super(true);
	}

	public static ScaleCommand obtain(float strength, float duration) {
		ScaleCommand obtained = pool.obtain();
		obtained.strength = strength;
		obtained.duration = duration;
		return obtained;
	}

}
