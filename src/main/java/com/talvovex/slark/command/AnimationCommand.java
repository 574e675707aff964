/*
 * Pooled command naming an animation to play, with a time value and a play mode; obtainNormal
 * fixes the mode to Normal. obtainEmpty instead marks the command empty and clears the name, time
 * and mode. Both paths write all four fields, because the class has no cleanBeforeFreeToPool
 * override of its own to reset them when an instance goes back to the pool.
 */
package com.talvovex.slark.command;

import com.talvovex.jarvis.pool.ObjectPool;
import com.talvovex.slark.common.PoolManager;
import com.talvovex.slark.component.VisualAnimator;

public class AnimationCommand extends Command {

    private static ObjectPool<AnimationCommand> pool;

    static {
        pool = PoolManager.register(new ObjectPool<AnimationCommand>(2, new AnimationCommandFactory()));
    }

    public String name;
    public float time;
    public VisualAnimator.VisualPlayMode type;
    public boolean empty;

    AnimationCommand() {
        super(false);
    }

    public static AnimationCommand obtain(String name, float time, VisualAnimator.VisualPlayMode type) {
        AnimationCommand obtained = pool.obtain();
        obtained.empty = false;
        obtained.name = name;
        obtained.time = time;
        obtained.type = type;
        return obtained;
    }

    public static AnimationCommand obtainNormal(String name, float time) {
        return obtain(name, time, VisualAnimator.VisualPlayMode.Normal);
    }

    public static AnimationCommand obtainEmpty() {
        AnimationCommand obtained = pool.obtain();
        obtained.empty = true;
        obtained.name = null;
        obtained.time = 0.0f;
        obtained.type = null;
        return obtained;
    }

}
