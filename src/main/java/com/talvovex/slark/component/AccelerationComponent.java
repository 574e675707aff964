/*
 * Pooled component holding an x and y acceleration; outside this package instances come only from
 * obtain or zero, which take one from a registered pool and overwrite both fields.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.ObjectPool;
import com.talvovex.slark.common.PoolManager;

public class AccelerationComponent extends PoolableComponent {

	private static ObjectPool<AccelerationComponent> pool =
	        PoolManager.register(new ObjectPool<AccelerationComponent>(2,
	                new EffectFactory()));

	public static AccelerationComponent zero() {
		return AccelerationComponent.obtain(0, 0);
	}

	public static AccelerationComponent obtain(float x, float y) {
		AccelerationComponent t = pool.obtain();
		t.x = x;
		t.y = y;
		return t;
	}

	public float x;
	public float y;

	AccelerationComponent() {
	}
}
