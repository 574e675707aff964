// Replacement of the artemis entity-component-system for this project: written from the project's
// callers, with only the members they use.
package com.artemis.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a ComponentMapper field of a system or manager; World.initialize() fills it with the
 * world's mapper for the field's component class.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Mapper {
}
