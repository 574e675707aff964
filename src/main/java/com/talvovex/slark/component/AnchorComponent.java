/*
 * Pooled component pairing an AnchorType with an x and y offset; obtain takes an instance from a
 * registered pool and overwrites all three fields, so no values carry over from earlier use.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.ObjectPool;
import com.talvovex.slark.common.PoolManager;

public class AnchorComponent extends PoolableComponent {

	public enum AnchorType {
		Unit,
		Hero,
		Tower,
		Other
	}

	private static ObjectPool<AnchorComponent> pool =
	        PoolManager.register(new ObjectPool<AnchorComponent>(2,
	                new AnchorComponentFactory()));

	public static AnchorComponent obtain(AnchorType type, float offsetX,
	        float offsetY) {
		AnchorComponent a = pool.obtain();
		a.type = type;
		a.offsetX = offsetX;
		a.offsetY = offsetY;
		return a;
	}

	public float offsetX;
	public float offsetY;
	public AnchorType type;

	AnchorComponent() {
	}
}
