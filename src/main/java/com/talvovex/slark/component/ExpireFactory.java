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
	
	public static ExpireFactory obtain(float delay, boolean instant) {
		ExpireFactory expire = pool.obtain();
		expire.delay = delay;
		expire.instant = instant;
		// The countdown starts at the full delay; instant defaults to false through obtain(delay).
		expire.remaining = expire.delay;
		return expire;
	}

	public float delay;
	public boolean instant;
	
	public float remaining;

	ExpireFactory() {
	}
}
