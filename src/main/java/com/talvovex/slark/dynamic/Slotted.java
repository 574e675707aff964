/*
 * Implemented by objects that report an active flag and an integer index.
 */
package com.talvovex.slark.dynamic;

public interface Slotted {
    public boolean isActive();

    public int getIndex();
}
