/*
 * Immutable value pairing a description and an enabled flag with a Runnable callback.
 */
package com.talvovex.slark.dynamic;

public class Command {
    public final String description;
    public final boolean enabled;
    public final Runnable callback;
    
    public Command(String description, boolean enabled, Runnable callback) {
        this.description = description;
        this.enabled = enabled;
        this.callback = callback;
    }
}
