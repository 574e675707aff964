// Replacement of the artemis entity-component-system for this project: written from the project's
// callers, with only the members they use.
package com.artemis;

import java.util.BitSet;

/**
 * The component classes an entity must hold for a system to take it.
 */
public class Aspect {
    private final BitSet all = new BitSet();

    private Aspect() {
    }

    /**
     * An aspect matching the entities that hold a component of every one of the given classes.
     */
    public static Aspect getAspectForAll(Class<? extends Component>... types) {
        Aspect aspect = new Aspect();
        for (Class<? extends Component> type : types) {
            aspect.all.set(ComponentType.indexOf(type));
        }
        return aspect;
    }

    boolean matches(Entity e) {
        BitSet missing = (BitSet) all.clone();
        missing.andNot(e.componentBits);
        return missing.isEmpty();
    }
}
