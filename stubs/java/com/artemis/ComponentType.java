// Replacement of the artemis entity-component-system for this project: written from the project's
// callers, with only the members they use.
package com.artemis;

import java.util.HashMap;

/**
 * Gives each component class a small index, the same for every world, so entities, aspects and
 * mappers can keep components and bits in arrays.
 */
final class ComponentType {
    private static final HashMap<Class<? extends Component>, Integer> indices = new HashMap<Class<? extends Component>, Integer>();

    private ComponentType() {
    }

    static synchronized int indexOf(Class<? extends Component> type) {
        Integer index = indices.get(type);
        if (index == null) {
            index = Integer.valueOf(indices.size());
            indices.put(type, index);
        }
        return index.intValue();
    }
}
