/*
 * Pooled component holding a single scale ratio. createZero is withRatio with a value of 0.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.ObjectPool;
import com.talvovex.slark.common.PoolManager;

public class ScaleRatio extends PoolableComponent {
	private static ObjectPool<ScaleRatio> pool = PoolManager.register(new ObjectPool<ScaleRatio>(2,
			new ScaleRatioFactory()));
	public float ratio;

	ScaleRatio() {
	}

	public static ScaleRatio withRatio(float ratio) {
		// The ratio is set on each obtain, because freeing leaves the old value in place.
		ScaleRatio o = pool.obtain();
		o.ratio = ratio;
		return o;
	}

	public static ScaleRatio createZero() {
		return withRatio(0);
	}
}
