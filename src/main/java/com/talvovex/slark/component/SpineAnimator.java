/*
 * Wraps a Spine skeleton and its AnimationState as a pooled component. create takes an instance
 * from the pool, merges the alias and speed maps into maps kept across reuse, and builds a fresh
 * AnimationState for the skeleton's data. play resolves a name through the aliases, starts it on
 * track 0 and sets the time scale so the animation's duration fits the requested time.
 * cleanBeforeFreeToPool drops the Spine objects and empties the maps for the next use.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.ObjectPool;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.common.PoolManager;
import com.talvovex.slark.ingame.GameConstants;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;

import java.util.HashMap;

public class SpineAnimator extends PoolableComponent {

    private static ObjectPool<SpineAnimator> pool = PoolManager.register(new ObjectPool<SpineAnimator>(2, new SpineAnimatorFactory()));

    public String[] stays;
    public float defaultMix;

    public Skeleton skeleton;
    public SkeletonData skeletonData;
    public float scale;
    public float originX;
    public float originY;

    // Spine animation state
    public AnimationState animationState;

    /**
     * Created once per instance and cleared in cleanBeforeFreeToPool, so putAll in create adds to
     * an empty map.
     */
    public HashMap<String, String> animationAliases;
    public HashMap<String, Float> speedScales;

    // Simulated state
    public String currentAnimation;
    /**
     * Requested play length, already multiplied by the speed scale for loops; play divides the
     * animation duration by it.
     */
    public float time;
    public float lastTime;
    public float stateTime;
    public SpinePlayMode playMode;
    public boolean stayed;

    /**
     * Boxed so they can be null; play resets all four to null on every fresh start.
     */
    public Float stayX;
    public Float stayY;
    public Float stayRotation;
    public Boolean stayFlipX;

    SpineAnimator() {
    }

    public static SpineAnimator create(Skeleton spineSkeleton, float scale,
                                       float originX, float originY,
                                       HashMap<String, String> animationAliases,
                                       HashMap<String, Float> speedScales, String[] stays,
                                       float defaultMix) {
        final SpineAnimator a = pool.obtain();

        a.skeleton = spineSkeleton;
        a.scale = scale;
        a.originX = originX;
        a.originY = originY;

        if (a.animationAliases == null) a.animationAliases = new HashMap<String, String>();
        if (animationAliases != null) a.animationAliases.putAll(animationAliases);

        if (a.speedScales == null) a.speedScales = new HashMap<String, Float>();
        if (speedScales != null) a.speedScales.putAll(speedScales);
        a.stays = stays;
        a.defaultMix = defaultMix;
        a.skeletonData = spineSkeleton.getData();

        AnimationStateData aStateData = new AnimationStateData(a.skeletonData);
        aStateData.setDefaultMix(GameConstants.elapsedTime);
        a.animationState = new AnimationState(aStateData);

        return a;
    }


    private String resolveAlias(String name) {
        String newName = animationAliases.get(name);
        if (newName == null) {
            return name;
        } else {
            return newName;
        }
    }

    private boolean isStayed(String name) {
        if (stays == null) {
            return false;
        } else {
            for (String r : stays) {
                if (name.equals(r))
                    return true;
            }
            return false;
        }
    }

    public void play(String name, float time, SpinePlayMode playMode) {
        Animation animation = skeletonData.findAnimation(resolveAlias(name));

        // A zero time becomes 1, so the later division of duration by time stays finite.
        if (time == 0) {
            time = 1;
        }

        // The lookup uses the alias-resolved name, but the message reports the name as passed in.
        if (animation == null) {
            throw new RuntimeException(StringFormat.concatShared(
                    "Spine animation does not have animation: ", name));
        }

        // A loop already playing under the same name is not restarted; only the time scale is
        // recomputed from the stored time, so the new time argument is not used.
        if (currentAnimation != null
                && currentAnimation.equals(name)
                && this.playMode == SpinePlayMode.Loop
                && playMode == SpinePlayMode.Loop
                ) {
            float newSpeedScale = animation.getDuration() / this.time;
            animationState.setTimeScale(newSpeedScale);
            return;
        }

        this.currentAnimation = name;
        this.time = time;
        this.stateTime = 0;
        this.lastTime = 0;
        this.playMode = playMode;

        this.stayed = isStayed(name);

        this.stayRotation = null;
        this.stayY = null;
        this.stayX = null;
        this.stayFlipX = null;

        // Clears the four stay values first, so nothing carries over from the previous
        // animation.
        animationState.setAnimation(0, animation, this.playMode == SpinePlayMode.Loop);
        // At zero elapsed time the skeleton is also reset to its setup pose.
        if (GameConstants.elapsedTime == 0) {
            skeleton.setToSetupPose();
        }

        if (this.playMode == SpinePlayMode.Loop) {
            Float speedScale = speedScales.get(name);
            this.time = this.time * (speedScale != null ? speedScale : 1f);
        }

        // Example: a 2-second animation with time 0.5 gets scale 4; when looped with speed scale
        // 2, time becomes 1 and the scale becomes 2.
        float newSpeedScale = animation.getDuration() / this.time;
        animationState.setTimeScale(newSpeedScale);
    }

    /**
     * Uses the same alias resolution as play, so true means play will find the animation.
     */
    public boolean hasAnimation(String name) {
        return skeletonData.findAnimation(resolveAlias(name)) != null;
    }

    @Override
    protected void cleanBeforeFreeToPool() {
        skeleton = null;
        skeletonData = null;
        animationState = null;
        animationAliases.clear();
        speedScales.clear();
        currentAnimation = null;
    }

    /**
     * Only forgets the current name and leaves the AnimationState untouched, so a later looped
     * play of the same name restarts instead of only rescaling.
     */
    public void stop() {
        currentAnimation = null;
    }

    public static enum SpinePlayMode {
        Normal, Loop
    }
}
