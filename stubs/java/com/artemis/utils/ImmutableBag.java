// Replacement of the artemis entity-component-system for this project: written from the project's
// callers, with only the members they use.
package com.artemis.utils;

/**
 * A read-only view of a {@link Bag}.
 */
public interface ImmutableBag<E> {

    E get(int index);

    int size();
}
