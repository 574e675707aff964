// Replacement of the artemis entity-component-system for this project: written from the project's
// callers, with only the members they use.
package com.artemis;

/**
 * Reads one component class from entities. Obtained from {@link World#getMapper(Class)} or filled
 * into {@link com.artemis.annotations.Mapper} fields when the world is initialized.
 */
public class ComponentMapper<A extends Component> {
    private final Class<A> type;
    private final int index;

    ComponentMapper(Class<A> type) {
        this.type = type;
        this.index = ComponentType.indexOf(type);
    }

    /**
     * The entity's component of this class. Meant for entities known to hold one (a system's
     * aspect); null otherwise.
     */
    public A get(Entity e) {
        return type.cast(e.getComponent(index));
    }

    /**
     * The entity's component of this class, or null when it holds none.
     */
    public A getSafe(Entity e) {
        return type.cast(e.getComponent(index));
    }
}
