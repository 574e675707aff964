/*
 * Pooled reference to an entity that also stores the entity's UUID at the moment the reference is
 * made, so isValid can later check that the same entity is still referenced.
 */
package com.talvovex.slark.component;

import com.artemis.Entity;
import com.talvovex.jarvis.pool.ObjectPool;
import com.talvovex.slark.common.PoolManager;

import java.util.UUID;

public class EntityRef extends PoolableComponent {
	private static ObjectPool<EntityRef> pool = PoolManager
			.register(new ObjectPool<EntityRef>(2, new EntityRefFactory2()));
	public Entity entity;
	public UUID uuid;

	EntityRef() {
	}

	public static EntityRef create(Entity e) {
		EntityRef er = pool.obtain();
		er.entity = e;
		// The entity passed in must not be null, because its UUID is read right away.
		er.uuid = er.entity.getUuid();

		return er;
	}

	@Override
	protected void cleanBeforeFreeToPool() {
		this.entity = null;
		this.uuid = null;
	}

	/**
	 * True only while an entity is set, its UUID still equals the stored one, and it reports
	 * itself available.
	 */
	public boolean isValid() {
		return this.entity != null
				&& this.uuid.equals(this.entity.getUuid())
				&& this.entity.isAvailable();
	}

}
