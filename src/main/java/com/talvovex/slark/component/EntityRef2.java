/*
 * Holds a pooled reference to an entity along with the UUID it had when obtained, so isValid can
 * tell whether that same entity is still available.
 */
package com.talvovex.slark.component;

import com.artemis.Entity;
import com.talvovex.jarvis.pool.ObjectPool;
import com.talvovex.slark.common.PoolManager;

import java.util.UUID;

public class EntityRef2 extends PoolableComponent {

    private static ObjectPool<EntityRef2> pool = PoolManager.register(new ObjectPool<EntityRef2>(2, new EntityRefFactory()));

    public Entity entity;
    public UUID entityUuid;

    EntityRef2() {}

    public static EntityRef2 obtain(Entity entity) {
        EntityRef2 er = pool.obtain();
        er.entity = entity;
        // entity must be non-null, because its UUID is read at once.
        er.entityUuid = er.entity.getUuid();
        return er;
    }

    @Override
    protected void cleanBeforeFreeToPool() {
        this.entity = null;
        this.entityUuid = null;
    }

    // Valid while the entity still carries the captured UUID and is available
    public boolean isValid() {
    	// A null entity returns false before the UUID is compared.
    	return (this.entity != null) && (this.entityUuid.equals(this.entity.getUuid())) && this.entity.isAvailable();
    }

}
