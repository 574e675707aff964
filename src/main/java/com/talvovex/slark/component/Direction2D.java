/*
 * Pooled component holding an x, y pair with a separate length; of and ofLength fill it from the
 * shared pool.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.math.MathUtils2;
import com.talvovex.jarvis.pool.ObjectPool;
import com.talvovex.slark.common.PoolManager;

public class Direction2D extends PoolableComponent {

    private static ObjectPool<Direction2D> pool = PoolManager.register(new ObjectPool<Direction2D>(2, new Direction2DFactory()));

    public float x;
    public float y;

    public float length;

    Direction2D() {
    }

    public static Direction2D ofLength(float len) {
        return of(0, 0, len);
    }

    public static Direction2D of(float x, float y, float len) {
        Direction2D v = pool.obtain();
        v.x = x;
        v.y = y;
        v.length = len;
        return v;
    }

    /**
     * If x's magnitude equals the old length, x becomes MathUtils2.sign(x) times len; y is never
     * changed, and an equal length returns early.
     */
    public void setLength(float len) {
        if (len == length) {
            return;
        }

        if (Math.abs(x) == length) {
            x = MathUtils2.sign(x) * len;
        }

        length = len;
    }
}
