// Replacement of the artemis entity-component-system for this project: written from the project's
// callers, with only the members they use.
package com.artemis;

/**
 * Base of all components. A component is data only; systems find it on an entity by its class.
 */
public abstract class Component {
}
