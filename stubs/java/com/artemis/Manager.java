// Replacement of the artemis entity-component-system for this project: written from the project's
// callers, with only the members they use.
package com.artemis;

/**
 * Hears of every entity's changes in the world it is set on. Its {@link com.artemis.annotations.Mapper}
 * fields are filled before initialize().
 */
public abstract class Manager {
    protected World world;

    /**
     * Called by World.initialize().
     */
    protected void initialize() {
    }

    /**
     * An entity joined the world.
     */
    public void added(Entity e) {
    }

    /**
     * An entity in the world changed its components.
     */
    public void changed(Entity e) {
    }

    /**
     * An entity was deleted; its components are still on it.
     */
    public void deleted(Entity e) {
    }
}
