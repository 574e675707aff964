/*
 * Pooled persistent command carrying red, green and blue values, a duration, and fade-in and
 * fade-out times. obtain overwrites all six on each reuse, so instances need no reset when they
 * return to the pool.
 */
package com.talvovex.slark.command;

import com.talvovex.jarvis.pool.ObjectPool;
import com.talvovex.slark.common.PoolManager;

public class TintCommand extends Command {

	private static ObjectPool<TintCommand> pool;

	static {
		pool = PoolManager.register(new ObjectPool<TintCommand>(2,
				new TintCommandFactory()));
	}

	public float r;
	public float g;
	public float b;
	public float duration;
	public float fadeIn;
	public float fadeOut;

	TintCommand() {
		super(true);
	}

	public static TintCommand obtain(float r, float g, float b, float duration,
			float fadeIn, float fadeOut) {
		TintCommand obtained = pool.obtain();
		obtained.r = r;
		obtained.g = g;
		obtained.b = b;
		obtained.duration = duration;
		obtained.fadeIn = fadeIn;
		obtained.fadeOut = fadeOut;
		return obtained;
	}

}
