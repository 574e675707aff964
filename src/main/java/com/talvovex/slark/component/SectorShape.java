/*
 * Pooled component describing a sector by its axis, radius, center and angle.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.ObjectPool;
import com.talvovex.slark.common.PoolManager;

public class SectorShape extends PoolableComponent {
	private static ObjectPool<SectorShape> pool = PoolManager.register(new ObjectPool<SectorShape>(2,
			new SectorShapeFactory()));
	public int axis;
	public float radius;
	public float centerX;
	public float centerY;
	public float angle;

	SectorShape() {
	}

	public static SectorShape create(int axis, float radius, float centerX, float centerY) {

		SectorShape o = pool.obtain();
		o.axis = axis;
		o.radius = radius;
		o.centerX = centerX;
		o.centerY = centerY;
		// The angle is always set to 90 here, whatever the arguments, so a caller who needs a
		// different angle must assign it after create.
		o.angle = 90;

		return o;
	}
}
