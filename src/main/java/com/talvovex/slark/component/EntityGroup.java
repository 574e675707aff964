/*
 * Groups the entities affected by one CollideModifier source, together with a duration and value,
 * and reuses instances through a pool. entities and uuids are parallel lists, matched index for
 * index. addEntity and addEntities fill them, pairing each entity with the UUID it had when added.
 */
package com.talvovex.slark.component;

import com.artemis.Entity;
import com.talvovex.jarvis.pool.ObjectPool;
import com.talvovex.slark.common.PoolManager;
import com.talvovex.slark.dynamic.DynamicData.CollideModifier;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class EntityGroup extends PoolableComponent {

    private static ObjectPool<EntityGroup> pool = PoolManager.register(new ObjectPool<EntityGroup>(2, new EntityGroupFactory()));

    public CollideModifier source;
    public float duration;
    public float value;
    /**
     * Created together with uuids by ensureList, so both are null or both exist.
     */
    public ArrayList<Entity> entities;
    public ArrayList<UUID> uuids;
    public boolean deleteAfterDone;

    EntityGroup() {}

    public static EntityGroup obtain(CollideModifier source, float duration, float value) {
        EntityGroup eg = pool.obtain();
        eg.source = source;
        eg.duration = duration;
        eg.value = value;
        eg.deleteAfterDone = false;
        return eg;
    }

    /**
     * Checking entities alone is enough, because both lists are created in the same step.
     */
    private void ensureList() {
        if (this.entities == null) {
            this.entities = new ArrayList<Entity>();
            this.uuids = new ArrayList<UUID>();
        }
    }

    public void addEntity(Entity e) {
        this.ensureList();
        this.entities.add(e);
        // A null entity is allowed and gets a null UUID, which keeps the two lists the same
        // length.
        this.uuids.add(e != null ? e.getUuid() : null);
    }

    /**
     * entities must not be null; its elements are copied in with their UUIDs, so later changes to
     * the caller's list do not affect this group.
     */
    public void addEntities(List<Entity> entities) {
        this.ensureList();
        for (int i = 0, n = entities.size(); i < n; i ++) {
            Entity e = entities.get(i);
            this.entities.add(e);
            this.uuids.add(e != null ? e.getUuid() : null);
        }
    }

    @Override
    protected void cleanBeforeFreeToPool() {
        // Duration, value and deleteAfterDone are reset by obtain instead.
        this.source = null;
        if (this.entities != null) {
            this.entities.clear();
            this.uuids.clear();
        }
    }

    /**
     * Empties both lists but keeps source, duration, value and deleteAfterDone.
     */
    public void clear() {
        if (this.entities != null) {
            this.entities.clear();
            this.uuids.clear();
        }
    }

}
