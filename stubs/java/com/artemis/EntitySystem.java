// Replacement of the artemis entity-component-system for this project: written from the project's
// callers, with only the members they use.
package com.artemis;

import java.util.BitSet;

import com.artemis.utils.Bag;
import com.artemis.utils.ImmutableBag;

/**
 * Works on the entities whose components match its aspect, in the order they joined it.
 * World.process() runs every system that is not passive, in the order they were set; a passive
 * system runs only when its own process() is called.
 */
public abstract class EntitySystem {
    protected World world;
    private final Aspect aspect;
    private final Bag<Entity> actives = new Bag<Entity>(32);
    private final BitSet activeIds = new BitSet();

    public EntitySystem(Aspect aspect) {
        this.aspect = aspect;
    }

    /**
     * When checkProcessing() allows it: begin(), processEntities() with the matching entities,
     * end().
     */
    public final void process() {
        if (checkProcessing()) {
            begin();
            processEntities(actives);
            end();
        }
    }

    protected void begin() {
    }

    protected void end() {
    }

    protected abstract void processEntities(ImmutableBag<Entity> entities);

    protected abstract boolean checkProcessing();

    /**
     * An entity came to match the aspect.
     */
    protected void inserted(Entity e) {
    }

    /**
     * An entity of this system changed its components and still matches the aspect.
     */
    protected void changed(Entity e) {
    }

    /**
     * An entity stopped matching the aspect or was deleted; its components are still on it.
     */
    protected void removed(Entity e) {
    }

    /**
     * Takes or drops the entity as its components now match the aspect or not.
     */
    void check(Entity e) {
        boolean has = activeIds.get(e.getId());
        boolean matches = aspect.matches(e);
        if (matches && !has) {
            actives.add(e);
            activeIds.set(e.getId());
            inserted(e);
        } else if (!matches && has) {
            remove(e);
        } else if (matches) {
            changed(e);
        }
    }

    void remove(Entity e) {
        if (activeIds.get(e.getId())) {
            actives.remove(e);
            activeIds.clear(e.getId());
            removed(e);
        }
    }
}
