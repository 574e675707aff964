/*
 * Drives up to four per-entity backends (sprite, Spine, particle and sound) under one animation
 * name. obtain reads those components from the entity once. play forwards the name to each backend
 * that has it, using the matching mode from VisualPlayMode, and stops the sprite, Spine and
 * particle backends that lack it. The class also keeps its own simulated state of name, mode, time
 * and timers, which isFinished and isPlaying read.
 */
package com.talvovex.slark.component;

import com.artemis.Entity;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.pool.ObjectPool;
import com.talvovex.slark.common.PoolManager;

public class VisualAnimator extends PoolableComponent {

    private static ObjectPool<VisualAnimator> pool = PoolManager.register(new ObjectPool<VisualAnimator>(2, new VisualAnimatorFactory()));
    public Animation2 spriteAnimator;
    public SpineAnimator spineAnimator;
    public EffectMapFactory particleAnimator;
    public SoundPlayer soundPlayer;

    // Simulated state
    public String currentAnimation;
    public float time;
    public float lastTime;
    public float stateTime;

    public VisualPlayMode playMode;

    VisualAnimator() {
    }

    /**
     * Any backend the entity lacks stays null and is skipped by play and stop; components added to
     * the entity later are not picked up.
     */
    public static VisualAnimator obtain(Entity e) {
        final VisualAnimator a = pool.obtain();

        a.spriteAnimator = e.getComponent(Animation2.class);
        a.spineAnimator = e.getComponent(SpineAnimator.class);
        a.particleAnimator = e.getComponent(EffectMapFactory.class);
        a.soundPlayer = e.getComponent(SoundPlayer.class);

        return a;
    }

    public void play(String name, float time, VisualPlayMode playMode) {
        // Set when any backend accepts the name; a sound player without the name is not stopped,
        // unlike the other three backends.
        boolean playable = false;
        if (spriteAnimator != null && spriteAnimator.hasPlay(name)) {
            playable = true;
            spriteAnimator.play(name, time, playMode.spriteMode);
        } else {
            if (spriteAnimator != null) {
                spriteAnimator.stop();
            }
        }

        if (spineAnimator != null && spineAnimator.hasAnimation(name)) {
            playable = true;
            spineAnimator.play(name, time, playMode.spineMode);
        } else {
            if (spineAnimator != null) {
                spineAnimator.stop();
            }
        }

        if (particleAnimator != null && particleAnimator.hasPlay(name)) {
            playable = true;
            particleAnimator.play(name, time, playMode.particleMode);
        } else {
            if (particleAnimator != null) {
                particleAnimator.stop();
            }
        }

        if (soundPlayer != null && soundPlayer.hasPlay(name)) {
            playable = true;
            soundPlayer.play(name, time, playMode.soundMode);
        }

        // When no backend can play the name, the warning is logged and the state is still recorded
        // as a fresh start, so isPlaying turns true.
        if (!playable) {
            Log2.warning("Visual does not have play: ", name);
            // Still record the requested play state
            currentAnimation = name;
            this.playMode = playMode;
            this.time = time;
            this.stateTime = 0;
            this.lastTime = 0;
            return;
        }

        this.currentAnimation = name;
        this.playMode = playMode;

        if (this.currentAnimation != null
                && this.currentAnimation.equals(name)
                && this.playMode == VisualPlayMode.Loop
                && playMode == VisualPlayMode.Loop) {
            this.time = time;
            return;
        }

        // A Normal play restarts stateTime and lastTime from zero.
        this.time = time;
        this.stateTime = 0;
        this.lastTime = 0;
    }

    /**
     * Asks only the first present backend, in the order sprite, Spine, particle; the sound player
     * is not consulted, and with none present the answer is false.
     */
    public boolean hasAnimation(String name) {
        return spriteAnimator != null ? spriteAnimator.hasPlay(name) :
                spineAnimator != null ? spineAnimator.hasAnimation(name) :
                        particleAnimator != null ? particleAnimator.hasPlay(name) :
                                false;
    }

    public void playOnce(String name, float time) {
        play(name, time, VisualPlayMode.Normal);
    }

    /**
     * Resets the simulated state so a reused instance starts idle in Normal mode.
     */
    @Override
    protected void cleanBeforeFreeToPool() {
        spriteAnimator = null;
        spineAnimator = null;
        particleAnimator = null;
        soundPlayer = null;

        currentAnimation = null;
        playMode = VisualPlayMode.Normal;
        time = 0;
        stateTime = 0;
        lastTime = 0;
    }

    /**
     * Idle counts as finished. A Loop play never finishes while a name is set, and a Normal play
     * finishes once stateTime reaches time, which nothing in this class advances.
     */
    public boolean isFinished() {
        return currentAnimation == null
                || (playMode == VisualPlayMode.Normal && stateTime >= time);
    }

    public boolean isPlaying() {
        return currentAnimation != null;
    }

    /**
     * Stops all four backends, including sound, but keeps time and the timers.
     */
    public void stop() {
        if (spriteAnimator != null) {
            spriteAnimator.stop();
        }
        if (spineAnimator != null) {
            spineAnimator.stop();
        }
        if (particleAnimator != null) {
            particleAnimator.stop();
        }
        if (soundPlayer != null) {
            soundPlayer.stop();
        }
        currentAnimation = null;
    }

    /**
     * Maps one visual mode to the matching mode of each backend, so play passes a single choice to
     * all four.
     */
    public static enum VisualPlayMode {
        Normal(Animation2.PlayMode.Normal, SpineAnimator.SpinePlayMode.Normal, SoundPlayer.PlayMode.Normal, EffectMapFactory.PlayMode.Normal),
        Loop(Animation2.PlayMode.Loop, SpineAnimator.SpinePlayMode.Loop, SoundPlayer.PlayMode.Loop, EffectMapFactory.PlayMode.Loop),
        ;

        public final Animation2.PlayMode spriteMode;
        public final SpineAnimator.SpinePlayMode spineMode;
        public final SoundPlayer.PlayMode soundMode;
        public final EffectMapFactory.PlayMode particleMode;

        private VisualPlayMode(
                Animation2.PlayMode spriteMode,
                SpineAnimator.SpinePlayMode spineMode,
                SoundPlayer.PlayMode soundMode,
                EffectMapFactory.PlayMode particleMode
        ) {
            this.spriteMode = spriteMode;
            this.spineMode = spineMode;
            this.soundMode = soundMode;
            this.particleMode = particleMode;
        }
    }
}
