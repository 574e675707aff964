/*
 * Keeps a static list of registered object pools, switches each one to reusing, and clears or
 * totals them together. Stats sum free, created and reused counts across all pools.
 */
package com.talvovex.slark.common;

import com.badlogic.gdx.utils.Array;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.pool.ObjectPool;

public class PoolManager {
    private final static Array<ObjectPool<?>> pools = new Array<ObjectPool<?>>();
    public static final int defaultPoolSize = 2;

    private PoolManager() {
        // prevents instantiation
    }

    /**
     * The Array does not check for duplicates, so a pool registered twice is cleared twice and
     * counted twice in the totals. Returns the same pool typed as P so registration can be
     * chained.
     */
    public static <P extends ObjectPool<?>> P register(P pool) {
        pool.setReusing(true);
        pools.add(pool);
        return pool;
    }

    public static void clearAll() {
        for (ObjectPool<?> pool : pools) {
            pool.clear();
        }
    }

    public static int getTotalFree() {
        int totalFreeCount = 0;
        for (ObjectPool<?> pool : pools) {
            totalFreeCount += pool.getFreeCount();
        }
        return totalFreeCount;
    }

    public static void logPoolStats() {
        int totalFreeCount = 0;
        int totalCreatedCount = 0;
        int totalReusedCount = 0;
        for (ObjectPool<?> pool : pools) {
            totalFreeCount += pool.getFreeCount();
            totalCreatedCount += pool.getCreatedCount();
            totalReusedCount += pool.getReusedCount();

            Log2.debug("Pool of ", pool.getElementClass().getSimpleName(), ": created ",
                    pool.getCreatedCount(), ", now: ", pool.getFreeCount(), ", reused: ",
                    pool.getReusedCount());
        }
        Log2.debug("All pools: ", "created ", totalCreatedCount, ", now: ", totalFreeCount,
                ", reused: ", totalReusedCount);
    }
}
