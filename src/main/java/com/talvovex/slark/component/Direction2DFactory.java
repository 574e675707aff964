/*
 * Supplies new Direction2D instances to the pool that Direction2D registers.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.PoolObjectFactory;

class Direction2DFactory implements PoolObjectFactory {
    @Override public Direction2D create() {
        return new Direction2D();
    }
}
