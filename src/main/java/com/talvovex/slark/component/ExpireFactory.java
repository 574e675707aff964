/*
 * Pooled record of a delay, a fade flag and a remaining time. Both obtain overloads take an
 * instance from the registered pool and overwrite all three fields, so earlier values never carry
 * over.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.ObjectPool;
import com.talvovex.slark.common.PoolManager;

public class ExpireFactory extends PoolableComponent {

	private static ObjectPool<ExpireFactory> pool =
	        PoolManager.register(new ObjectPool<ExpireFactory>(2,
	                new ExpireFactoryFactory()));

	public static ExpireFactory obtain(float delay) {
		return obtain(delay, false);
	}
	
	public static ExpireFactory obtain(float delay, boolean fade) {
		ExpireFactory expire = pool.obtain();
		expire.delay = delay;
		expire.fade = fade;
		// The countdown starts at the full delay; fade defaults to false through obtain(delay).
		expire.remaining = expire.delay;
		return expire;
	}

	public float delay;
	public boolean fade;
	
	public float remaining;

	ExpireFactory() {
	}
}
