/*
 * Pooled hit box component with a center, half extents, a delay and a HitBoxType. Both factory
 * methods fill every field.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.ObjectPool;
import com.talvovex.slark.common.PoolManager;
import com.talvovex.slark.ingame.model.HitBoxType;

public class HitBox extends PoolableComponent {
	private static ObjectPool<HitBox> pool = PoolManager
			.register(new ObjectPool<HitBox>(2, new HitBoxFactory()));
	public float x;
	public float y;
	public float delay;
	public float halfWidth;
	public float halfHeight;
	public HitBoxType type;

	HitBox() {
	}

	public static HitBox createHitBox(HitBoxType type, float x, float y,
			float halfWidth, float halfHeight) {
		// An immediate hit box is the delayed form with a delay of 0.
		return createHitBoxDelayed(type, x, y, halfWidth, halfHeight, 0);
	}

	public static HitBox createHitBoxDelayed(HitBoxType type, float x, float y,
			float halfWidth, float halfHeight, float delay) {
		// Nothing is cleared when a hit box is freed, so the fields are overwritten here on every
		// reuse.
		HitBox h = pool.obtain();
		h.type = type;
		h.x = x;
		h.y = y;
		h.halfWidth = halfWidth;
		h.halfHeight = halfHeight;
		h.delay = delay;
		return h;
	}

}
