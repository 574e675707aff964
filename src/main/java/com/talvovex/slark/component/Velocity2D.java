/*
 * Pooled component storing an x and y offset; of overwrites both fields of the instance it takes
 * from the shared pool.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.ObjectPool;
import com.talvovex.slark.common.PoolManager;

/**
 * Pooled 2D offset. Instances are obtained through of, never with new.
 */
public class Velocity2D extends PoolableComponent {

    /**
     * Registered with PoolManager when the class is initialized.
     */
    private static ObjectPool<Velocity2D> pool = PoolManager.register(new ObjectPool<Velocity2D>(2, new Velocity2DFactory()));

    public float offsetX;
    public float offsetY;

    Velocity2D() {
    }

    public static Velocity2D of(float offsetX, float offsetY) {
        Velocity2D v = pool.obtain();
        v.offsetX = offsetX;
        v.offsetY = offsetY;
        return v;
    }
}
