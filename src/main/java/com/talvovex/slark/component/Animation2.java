/*
 * Holds sprite frames and named frame sequences for one entity, and reuses instances through a
 * shared pool. obtain sets the regions and resets playback state, and addPlay registers sequences.
 * play, playOnce and stop then switch between them, and currentPlay, time and stopFrame carry the
 * result. The plays map serves lookup by name, while playList owns each AnimationPlay so that
 * cleanBeforeFreeToPool can return every one of them to its own pool.
 */
package com.talvovex.slark.component;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.talvovex.jarvis.pool.ObjectPool;
import com.talvovex.jarvis.pool.PooledObject;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.common.PoolManager;

import java.util.HashMap;

public class Animation2 extends PoolableComponent {

    /**
     * Shared pool registered with PoolManager; outside this package, instances come from obtain
     * because the constructor is package-private.
     */
    private static ObjectPool<Animation2> pool = PoolManager.register(new ObjectPool<Animation2>(2, new AnimationFactory()));

    /**
     * The stopFrame value when obtain gets null or empty regions, so no frame index exists.
     */
    public static final int NO_FRAME = -1;

    public TextureRegion[] regions;
    /**
     * Taken from the first region only; it is 0 when there are no regions, and regionHeight
     * follows the same rule.
     */
    public float regionWidth;
    public float regionHeight;
    /**
     * Lookup by name; a repeated name in addPlay replaces the map entry, while playList keeps
     * every instance.
     */
    public HashMap<String, AnimationPlay> plays;
    /**
     * Set by play: the raw timeFactor in Normal mode, or timeFactor times the play's timeScale in
     * Loop mode.
     */
    public float time;
    public int stopFrame;
    public PlayMode playMode;
    public AnimationPlay currentPlay;
    /**
     * Owns every AnimationPlay added, including ones shadowed in plays, so each can be freed on
     * cleanup; it is an unordered libGDX Array with initial room for 4.
     */
    private Array<AnimationPlay> playList;
    public float startX;
    public float startY;
    public float originX;
    public float originY;

    Animation2() {}

    public static Animation2 obtain(TextureRegion[] regions) {
        Animation2 animation2 = pool.obtain();
        animation2.regions = regions;
        animation2.regionWidth = animation2.regions != null && animation2.regions.length > 0 ? animation2.regions[0].getRegionWidth() : 0;
        animation2.regionHeight = animation2.regions != null && animation2.regions.length > 0 ? animation2.regions[0].getRegionHeight() : 0;
        // stopFrame defaults to the first frame, or to NO_FRAME when there is nothing to show.
        animation2.stopFrame = animation2.regions != null && animation2.regions.length > 0 ? 0 : NO_FRAME;
        // The map and list survive pool cycles and are created only on first use;
        // cleanBeforeFreeToPool empties them.
        if (animation2.plays == null) animation2.plays = new HashMap<String, AnimationPlay>();
        animation2.currentPlay = null;
        animation2.playMode = PlayMode.Loop;
        animation2.time = 0;
        animation2.startX = 0f;
        animation2.startY = 0f;
        animation2.originX = 0f;
        animation2.originY = 0f;
        if (animation2.playList == null) {
        	animation2.playList = new Array<AnimationPlay>(false, 4);
        }
        return animation2;
    }

    /**
     * Restarts with the named play unless the same play is re-requested with both the current and
     * the requested mode being Loop. Example: with timeScale 0.5, play(walk, 2, Loop) sets time to
     * 1.0 and resets startX and startY; a later play(walk, 4, Loop) only sets time to 2.0.
     */
    public void play(String name, float timeFactor, PlayMode playMode) {
        // Re-requesting the current looping play only rescales its time
        if ((currentPlay == null) ||
            !currentPlay.name.equals(name) ||
            this.playMode != PlayMode.Loop ||
            playMode != PlayMode.Loop) {
            currentPlay = plays.get(name);
            // currentPlay has already been overwritten with null here, so a failed lookup leaves
            // no play selected when the exception propagates.
            if (currentPlay == null) {
                throw new RuntimeException(StringFormat.concatShared("Animation does not have play: ", name));
            }
            this.time = timeFactor;
        	this.startX = 0f;
        	this.startY = 0f;
            this.playMode = playMode;
            // Normal mode keeps timeFactor unscaled; only Loop applies the play's timeScale.
            if (this.playMode == PlayMode.Loop) {
                this.time *= currentPlay.timeScale;
            }
        } else {
            this.time = timeFactor * currentPlay.timeScale;
        }
    }

    /**
     * frames is stored by reference, and a negative timeScale makes AnimationPlay.obtain throw
     * before anything is added to plays or playList.
     */
    public void addPlay(String name, int[] frames, float timeScale) {
        AnimationPlay animationPlay = AnimationPlay.obtain(name, frames, timeScale);
        this.plays.put(name, animationPlay);
        this.playList.add(animationPlay);
    }

    public boolean hasPlay(String name) {
        return this.plays.containsKey(name);
    }

    /**
     * Uses Normal mode, so the play always restarts and time is set to timeFactor without
     * timeScale.
     */
    public void playOnce(String name, float timeFactor) {
        this.play(name, timeFactor, PlayMode.Normal);
    }

    @Override
    protected void cleanBeforeFreeToPool() {
        this.regions = null;
        this.plays.clear();
        // Frees through playList rather than plays, so entries replaced under a duplicate name are
        // returned too.
        for (int i = 0, n = playList.size; i < n; i++) {
        	playList.get(i).freeToPool();
        }
        this.playList.clear();
        this.currentPlay = null;
    }

    /**
     * Re-applies the last stop frame, set either by obtain or by a previous stop(int).
     */
    public void stop() {
        this.stop(stopFrame);
    }

    /**
     * Only clears the play; time and playMode keep their values until the next play call.
     */
    public void stop(int finishFrame) {
        this.currentPlay = null;
        this.stopFrame = finishFrame;
    }

    public static enum PlayMode {
        Normal,
        Loop,
    }

    public static class AnimationPlay extends PooledObject {

        private static ObjectPool<AnimationPlay> pool = PoolManager.register(new ObjectPool<AnimationPlay>(2, new AnimationPlayFactory()));

        public String name;
        public int[] frames;
        public float timeScale;

        AnimationPlay() { }

        public static AnimationPlay obtain(String name, int[] frames, float timeScale) {
            AnimationPlay animationPlay = pool.obtain();
            // Interned, so equal names are also the same String object.
            animationPlay.name = name.intern();
            animationPlay.frames = frames;
            animationPlay.timeScale = timeScale;
            // The check runs after assignment; zero passes and only negative values throw.
            if (animationPlay.timeScale < 0) {
                throw new RuntimeException("Animation play time factor can not be negative");
            }
            return animationPlay;
        }

        /**
         * Nothing to reset, since obtain overwrites all three fields.
         */
        @Override
        protected void cleanBeforeFreeToPool() {}

    }

}
