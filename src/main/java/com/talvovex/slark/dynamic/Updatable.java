/*
 * Interface for objects that take an update call with no arguments.
 */
package com.talvovex.slark.dynamic;

public interface Updatable {
    public void update();
}
