/*
 * Supplies new Point2D instances to the pool that Point2D registers.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.PoolObjectFactory;

class Point2DFactory implements PoolObjectFactory {
    @Override public Point2D create() {
        return new Point2D();
    }
}
