package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.ObjectPool;
import com.talvovex.slark.common.PoolManager;

public class DeadFactory extends PoolableComponent {

	private static ObjectPool<DeadFactory> pool =
	        PoolManager.register(new ObjectPool<DeadFactory>(2,
	                new DeadFactoryFactory()));

	public static DeadFactory obtain(String play, float time, boolean loop,
			float speed, int priority, boolean hidden) {
	    
		// Every field is assigned, so a reused instance keeps nothing from earlier use.
		DeadFactory dead = pool.obtain();
		dead.play = play;
		dead.time = time;
		dead.loop = loop;
		dead.speed = speed;
		dead.priority = priority;
		dead.hidden = hidden;
		dead.alive = true;
		// lastTime starts equal to time.
		dead.lastTime = dead.time;
		return dead;
	}

	public String play;
	public float time;
	public boolean loop;
	public float lastTime;
	public float speed;
	public int priority;
	public boolean hidden;
	public boolean alive;

	DeadFactory() {
	}
}
