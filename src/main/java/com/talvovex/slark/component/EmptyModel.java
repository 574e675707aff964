/*
 * Stateless component; each create call builds a new instance without a pool.
 */
package com.talvovex.slark.component;

public class EmptyModel extends PoolableComponent {

    private EmptyModel() {
    }

    public static EmptyModel create() {
        return new EmptyModel();
    }
}
