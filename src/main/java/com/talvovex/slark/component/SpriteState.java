/*
 * Pooled render state for a sprite: position, rotation, scale, flip, color and depth. Every obtain
 * variant ends in obtainFull, which sets color to GameConstants.COLOR_DEFAULT each time.
 * obtainDefault and obtainScaled make depth equal to y, and obtainDefault also uses scale 1.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.ObjectPool;
import com.talvovex.slark.common.PoolManager;
import com.talvovex.slark.ingame.GameConstants;

public class SpriteState extends PoolableComponent {

    private static ObjectPool<SpriteState> pool = PoolManager.register(new ObjectPool<SpriteState>(2, new SpriteStateFactory()));

    public float x;
    public float y;
    public float z;

    public float rotation;

    public float scaleX;
    public float scaleY;

    public boolean flipX;

    public int color;

    public float depth;

    SpriteState() {
    }

    public static SpriteState obtainDefault(float x, float y, float z, boolean flipX, float rotation) {
        return obtainFull(x, y, z, flipX, rotation, 1f, 1f, y);
    }

    public static SpriteState obtainScaled(float x, float y, float z, boolean flipX, float rotation, float scaleX, float scaleY) {
        return obtainFull(x, y, z, flipX, rotation, scaleX, scaleY, y);
    }

    public static SpriteState obtainFull(float x, float y, float z, boolean flipX, float rotation, float scaleX, float scaleY, float depth) {
        SpriteState s = pool.obtain();
        s.x = x;
        s.y = y;
        s.z = z;
        s.rotation = rotation;
        s.flipX = flipX;
        s.scaleX = scaleX;
        s.scaleY = scaleY;
        s.color = GameConstants.COLOR_DEFAULT;
        s.depth = depth;
        return s;
    }

    /**
     * Copies every field except color, which obtainFull resets to the default.
     */
    public static SpriteState obtainCopy(SpriteState oth) {
        return obtainTranslated(oth, 0, 0, 0);
    }

    /**
     * The x offset is mirrored when oth is flipped: x 10, flipX true and dix 3 give x 7, while diy
     * and diz add directly.
     */
    public static SpriteState obtainTranslated(SpriteState oth, float dix, float diy, float diz) {
        return obtainFull(
                oth.x + dix * (oth.flipX ? -1 : 1),
                oth.y + diy,
                oth.z + diz,
                oth.flipX,
                oth.rotation,
                oth.scaleX,
                oth.scaleY,
                oth.depth
        );
    }

    /**
     * Not flipped, no rotation, scale 1 and depth equal to y.
     */
    public static SpriteState obtainAt(float x, float y, float z) {
        return obtainDefault(x, y, z, false, 0f);
    }

    public static SpriteState obtainZero() {
        return obtainAt(0f, 0f, 0f);
    }

    public static SpriteState obtainFlat(float x, float y) {
        return obtainAt(x, y, 0f);
    }

    /**
     * Mirrors a horizontal offset the same way obtainTranslated does.
     */
    public float applyFlip(float x) {
        return x * (flipX ? -1 : 1);
    }


}
