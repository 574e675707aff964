// Replacement of the artemis entity-component-system for this project: written from the project's
// callers, with only the members they use.
package com.artemis;

import java.util.BitSet;
import java.util.UUID;

import com.artemis.utils.Bag;

/**
 * An entity of one world: an id and the components added to it. Changes to its place in the
 * world (added, changed, deleted) take effect at the start of the next {@link World#process()}.
 * A world that pools entities hands a deleted entity out again; it then carries a new UUID, so
 * holders of the old one can tell.
 */
public class Entity {
    private final World world;
    private final int id;
    private UUID uuid;
    private Component[] components = new Component[16];
    final BitSet componentBits = new BitSet();
    private boolean available;
    private boolean allowPooling;

    Entity(World world, int id) {
        this.world = world;
        this.id = id;
        reset();
    }

    /**
     * Makes the entity new again: new UUID, no components, available, pooling allowed.
     */
    void reset() {
        uuid = UUID.randomUUID();
        for (int i = 0; i < components.length; i++) {
            components[i] = null;
        }
        componentBits.clear();
        available = true;
        allowPooling = true;
    }

    /**
     * Adds the component, replacing one of the same class. An entity already in the world needs
     * {@link #changedInWorld()} for systems to see it.
     */
    public void addComponent(Component component) {
        int index = ComponentType.indexOf(component.getClass());
        if (index >= components.length) {
            Component[] grown = new Component[Math.max(index + 1, components.length * 2)];
            System.arraycopy(components, 0, grown, 0, components.length);
            components = grown;
        }
        components[index] = component;
        componentBits.set(index);
    }

    /**
     * Removes the component when the entity holds it.
     */
    public void removeComponent(Component component) {
        int index = ComponentType.indexOf(component.getClass());
        if (getComponent(index) == component) {
            removeAt(index);
        }
    }

    public void removeComponent(Class<? extends Component> type) {
        removeAt(ComponentType.indexOf(type));
    }

    private void removeAt(int index) {
        if (index < components.length) {
            components[index] = null;
            componentBits.clear(index);
        }
    }

    Component getComponent(int index) {
        return index < components.length ? components[index] : null;
    }

    public <T extends Component> T getComponent(Class<T> type) {
        return type.cast(getComponent(ComponentType.indexOf(type)));
    }

    /**
     * Adds all components of this entity to fill, and returns fill.
     */
    public Bag<Component> getComponents(Bag<Component> fill) {
        for (int i = componentBits.nextSetBit(0); i >= 0; i = componentBits.nextSetBit(i + 1)) {
            fill.add(components[i]);
        }
        return fill;
    }

    public void addToWorld() {
        world.addEntity(this);
    }

    /**
     * Tells the world that components were added or removed, so systems re-check the entity.
     */
    public void changedInWorld() {
        world.changeEntity(this);
    }

    /**
     * Deletes the entity. It is unavailable at once; deleting it again does nothing.
     */
    public void deleteFromWorld() {
        if (available) {
            available = false;
            world.deleteEntity(this);
        }
    }

    public int getId() {
        return id;
    }

    public UUID getUuid() {
        return uuid;
    }

    public World getWorld() {
        return world;
    }

    /**
     * True from creation until deleteFromWorld() is called.
     */
    public boolean isAvailable() {
        return available;
    }

    public boolean isAllowPooling() {
        return allowPooling;
    }

    /**
     * With false, the world does not hand this entity out again after deletion, and the
     * project's PoolManager leaves its components alone.
     */
    public void setAllowPooling(boolean allowPooling) {
        this.allowPooling = allowPooling;
    }
}
