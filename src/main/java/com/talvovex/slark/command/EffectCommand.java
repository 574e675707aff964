/*
 * Pooled command pairing an entity with a HealthComponent.Hit to apply to it. If it is dropped
 * unrun, releaseResources returns the hit to its pool and leaves the entity untouched. Both fields
 * are nulled when the command itself goes back to its pool.
 */
package com.talvovex.slark.command;

import com.artemis.Entity;
import com.talvovex.jarvis.pool.ObjectPool;
import com.talvovex.slark.common.PoolManager;
import com.talvovex.slark.component.HealthComponent;

public class EffectCommand extends Command {

	private static ObjectPool<EffectCommand> pool;

	static {
		pool = PoolManager.register(new ObjectPool<EffectCommand>(2,
				new EffectCommandFactory()));
	}

	public Entity entity;
	public HealthComponent.Hit effect;

	EffectCommand() {
		super(false);
	}

	public static EffectCommand obtain(Entity entity, HealthComponent.Hit effect) {
		EffectCommand obtained = pool.obtain();
		obtained.entity = entity;
		obtained.effect = effect;
		return obtained;
	}

	@Override
	protected void cleanBeforeFreeToPool() {
		super.cleanBeforeFreeToPool();
		this.entity = null;
		this.effect = null;
	}

	@Override
	public void releaseResources() {
		if (this.effect != null) {
			this.effect.freeToPool();
		}
	}
}
