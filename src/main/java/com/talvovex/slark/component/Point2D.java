/*
 * Pooled component holding a plain x, y position; of takes an instance from the pool registered
 * with PoolManager and overwrites both coordinates.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.ObjectPool;
import com.talvovex.slark.common.PoolManager;

public class Point2D extends PoolableComponent {

    private static ObjectPool<Point2D> pool = PoolManager.register(new ObjectPool<Point2D>(2, new Point2DFactory()));

    public float x;
    public float y;

    Point2D() {
    }

    public static Point2D of(float x, float y) {
        Point2D v = pool.obtain();
        v.x = x;
        v.y = y;
        return v;
    }

}
