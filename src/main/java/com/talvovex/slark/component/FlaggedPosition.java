/*
 * Pooled component with an ended flag and an x value.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.ObjectPool;
import com.talvovex.slark.common.PoolManager;

public class FlaggedPosition extends PoolableComponent {
	private static ObjectPool<FlaggedPosition> pool = PoolManager.register(new ObjectPool<FlaggedPosition>(2,
			new FlaggedPositionFactory()));
	public boolean ended;
	public float x;

	FlaggedPosition() {
	}

	public static FlaggedPosition create() {
		// Only ended is reset here, so the caller has to set x on each instance it obtains.
		FlaggedPosition f = pool.obtain();
		f.ended = false;
		return f;
	}

}
