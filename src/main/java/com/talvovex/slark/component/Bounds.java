/*
 * Pooled component with a center point, a rotation, a radius and a tolerance. Outside code gets
 * instances from copy or createDefault.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.ObjectPool;
import com.talvovex.slark.common.PoolManager;

public class Bounds extends PoolableComponent {
	private static ObjectPool<Bounds> pool = PoolManager.register(new ObjectPool<Bounds>(2, new BoundsFactory()));
	public float centerX;
	public float centerY;
	public float rotation;
	public float radius;
	public float tolerance;

	Bounds() {
	}

	public static Bounds copy(Bounds b) {
		// All five fields are copied, so nothing from the pooled object's earlier use remains.
		Bounds o = pool.obtain();

		o.centerX = b.centerX;
		o.centerY = b.centerY;
		o.rotation = b.rotation;
		o.radius = b.radius;
		o.tolerance = b.tolerance;

		return o;
	}

	public static Bounds createDefault() {
		// The defaults are radius -1, tolerance 0.2, and 0 for the center and the rotation.
		Bounds o = pool.obtain();

		o.centerX = 0;
		o.centerY = 0;
		o.rotation = 0;
		o.radius = -1;
		o.tolerance = 0.2f;

		return o;
	}
}
