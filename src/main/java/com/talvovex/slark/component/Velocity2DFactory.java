/*
 * Supplies new Velocity2D instances to the pool that Velocity2D registers.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.PoolObjectFactory;

class Velocity2DFactory implements PoolObjectFactory {
    @Override public Velocity2D create() {
        return new Velocity2D();
    }
}
