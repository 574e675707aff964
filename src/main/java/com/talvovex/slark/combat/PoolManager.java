/*
 * Returns the PoolableComponent instances of entities to their pools. Components are collected
 * into pooledComponents, either from each entity as the world deletes it or from every entity
 * during recycleAll. They are freed only when recycle runs, so whoever owns the world must call
 * recycle after processing. Components that are not poolable are counted and logged instead.
 */
package com.talvovex.slark.combat;

import com.artemis.Component;
import com.artemis.Entity;
import com.artemis.Manager;
import com.artemis.utils.Bag;
import com.badlogic.gdx.utils.Array;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.slark.component.PoolableComponent;

public class PoolManager extends Manager {

	/**
	 * Scratch bag reused by poolEntity to avoid allocating on each call; it is cleared before each
	 * use.
	 */
	private final Bag<Component> tempComponents  = new Bag<Component>(8);
	private int                  deletedCount    = 0;
	
    /**
     * Unordered array: order does not matter when freeing, and an unordered array removes items
     * faster.
     */
    private final Array<PoolableComponent> pooledComponents = new Array<PoolableComponent>(false, 32);

    /**
     * Walks the whole bag capacity, not its size, because the entity bag can hold null slots. It
     * frees in batches once 100 or more components are waiting, which keeps the buffer small.
     */
    protected void recycleEntities(Bag<Entity> entities) {
        // Collect the poolable components of all entities
        for (int i = 0; i < entities.getCapacity(); i++) {
            Entity e = entities.get(i);
            if (e != null) {
                poolEntity(e);
                if (pooledComponents.size >= 100) {
                    recycle();
                }
            }
        }
        // Restores all to pool
        recycle();
    }

    @Override
    public void deleted(Entity e) {
        // Only collects the components; they go back to their pools at the next recycle call.
        poolEntity(e);
    }

    @Override
    protected void initialize() {
        // this is called when it is registered to world
    }

    /**
     * Covers both live entities and those created but never added to the world, so none of their
     * components are missed.
     */
    public void recycleAll() {
        recycleEntities(world.getEntityManager().getEntitiesBag());
        recycleEntities(world.getEntityManager().getCreatedButNotAddedEntities());
    }

    public void recycle() {
        if (pooledComponents.size > 0) {
            for (int i = 0; i < pooledComponents.size; i++) {
                PoolableComponent pd = pooledComponents.get(i);
                // Each component goes back to its own pool; the buffer is then cleared so nothing
                // is freed twice.
                pd.freeToPool();
            }
            pooledComponents.clear();
        }
    }

    protected void poolEntity(Entity entity) {
        // Entities that do not allow pooling keep their components.
        if(!entity.isAllowPooling()) {
            return;
        }

        tempComponents.clear();
        entity.getComponents(tempComponents);
        for (int j = 0, z = tempComponents.size(); z > j; j++) {
            Component c = tempComponents.get(j);
            if (c instanceof PoolableComponent) {
                pooledComponents.add((PoolableComponent) c);
            }
            else {
                deletedCount++;
                Log2.debug("delete component: ", c.getClass().getSimpleName(), ", total deleted: ", deletedCount);
            }
        }

    }

}
