/*
 * Base class for pooled entity components. It keeps the pool given to setPool, and freeToPool
 * returns the object to that pool after the subclass's cleanup hook runs.
 */
package com.talvovex.slark.component;

import com.artemis.Component;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.pool.ObjectPool;
import com.talvovex.jarvis.pool.Poolable;
import com.talvovex.jarvis.text.StringFormat;

public class PoolableComponent extends Component implements Poolable {
	protected ObjectPool pool;

	PoolableComponent() {

	}

	@Override
	public void setPool(ObjectPool pool) {
		this.pool = pool;
	}

	@Override
	public ObjectPool getPool() {
		return pool;
	}

	protected void cleanBeforeFreeToPool() {
	}

	@Override
	public void freeToPool() {
		// The cleanup runs only when there is a pool to free to. Without one, a warning is logged
		// and the object is left untouched.
		if (pool != null) {
			cleanBeforeFreeToPool();
			pool.free(this);
		} else {
			Log2.warning(StringFormat.concat("Pool element (", getClass().getName(),
					") does not have pool to free to"));
		}
	}
}
