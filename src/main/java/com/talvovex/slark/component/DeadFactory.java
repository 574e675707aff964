/*
 * Pooled record of a play name, time, fade flag, speed, z offset and centerSpine flag. obtain
 * takes an instance from the registered pool, marks it alive and sets lastTime to time, so the
 * countdown starts at the full duration.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.ObjectPool;
import com.talvovex.slark.common.PoolManager;

public class DeadFactory extends PoolableComponent {

	private static ObjectPool<DeadFactory> pool =
	        PoolManager.register(new ObjectPool<DeadFactory>(2,
	                new DeadFactoryFactory()));

	public static DeadFactory obtain(String play, float time, boolean fade,
			float speed, int zOffset, boolean centerSpine) {
	    
		DeadFactory dead = pool.obtain();
		dead.play = play;
		dead.time = time;
		dead.fade = fade;
		dead.speed = speed;
		dead.zOffset = zOffset;
		dead.centerSpine = centerSpine;
		dead.alive = true;
		dead.lastTime = dead.time;
		return dead;
	}

	public String play;
	public float time;
	public boolean fade;
	public float lastTime;
	public float speed;
	public int zOffset;
	public boolean centerSpine;
	public boolean alive;

	DeadFactory() {
	}
}
