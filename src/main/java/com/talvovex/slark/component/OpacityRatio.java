/*
 * Pooled component holding a single opacity ratio. createZero is withRatio with a value of 0.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.ObjectPool;
import com.talvovex.slark.common.PoolManager;

public class OpacityRatio extends PoolableComponent {
	private static ObjectPool<OpacityRatio> pool = PoolManager.register(new ObjectPool<OpacityRatio>(2,
			new OpacityRatioFactory()));
	public float ratio;

	OpacityRatio() {
	}

	public static OpacityRatio withRatio(float ratio) {
		OpacityRatio o = pool.obtain();
		// The ratio is overwritten on every obtain, because freeing leaves it unchanged.
		o.ratio = ratio;
		return o;
	}

	public static OpacityRatio createZero() {
		return withRatio(0);
	}
}
