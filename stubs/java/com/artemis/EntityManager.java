// Replacement of the artemis entity-component-system for this project: written from the project's
// callers, with only the members they use.
package com.artemis;

import java.util.ArrayDeque;

import com.artemis.utils.Bag;

/**
 * Keeps a world's entities: those added to it and those created but not added yet, each bag
 * indexed by entity id with null holes. With pooling, deleted entities that allow it are handed
 * out again by create().
 */
public class EntityManager {
    private final boolean pooling;
    private final Bag<Entity> entities = new Bag<Entity>(64);
    private final Bag<Entity> createdButNotAdded = new Bag<Entity>(64);
    private final ArrayDeque<Entity> free = new ArrayDeque<Entity>();
    private int nextId;
    private int totalRealCreated;
    private int totalReused;

    EntityManager(boolean pooling) {
        this.pooling = pooling;
    }

    Entity create(World world) {
        Entity e = free.poll();
        if (e != null) {
            e.reset();
            totalReused++;
        } else {
            e = new Entity(world, nextId++);
            totalRealCreated++;
        }
        createdButNotAdded.set(e.getId(), e);
        return e;
    }

    void added(Entity e) {
        createdButNotAdded.set(e.getId(), null);
        entities.set(e.getId(), e);
    }

    boolean isInWorld(Entity e) {
        return e.getId() < entities.size() && entities.get(e.getId()) == e;
    }

    void deleted(Entity e) {
        entities.set(e.getId(), null);
        createdButNotAdded.set(e.getId(), null);
        if (pooling && e.isAllowPooling()) {
            free.add(e);
        }
    }

    /**
     * Entities made new, not taken from the pool.
     */
    public int getTotalRealCreated() {
        return totalRealCreated;
    }

    /**
     * Entities taken from the pool of deleted ones.
     */
    public int getTotalReused() {
        return totalReused;
    }

    /**
     * The entities in the world, at the index of their id.
     */
    public Bag<Entity> getEntitiesBag() {
        return entities;
    }

    /**
     * The entities created but not added to the world yet, at the index of their id.
     */
    public Bag<Entity> getCreatedButNotAddedEntities() {
        return createdButNotAdded;
    }
}
