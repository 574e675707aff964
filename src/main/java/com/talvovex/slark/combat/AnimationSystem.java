/*
 * Advances each entity's presentation state every world tick: frame animation, Spine animation,
 * pooled particle effects, delayed sound cues and the VisualAnimator. process reads the optional
 * components with getSafe and updates them in this order: frames, Spine, particles, sound. It then
 * handles the VisualAnimator, which the aspect requires. While a VisualAnimator animation is set,
 * its progress is passed on to the entity's ActionQueue together with its ChaseComponent. inserted
 * primes particle storage with zero elapsed time, and removed stops the entity's sound.
 */
package com.talvovex.slark.combat;

import com.artemis.Aspect;
import com.artemis.ComponentMapper;
import com.artemis.Entity;
import com.artemis.annotations.Mapper;
import com.artemis.systems.EntityProcessingSystem;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.utils.Array;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.utils.ParticleFlipper;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.component.Animation2;
import com.talvovex.slark.component.Animation2.PlayMode;
import com.talvovex.slark.component.Animation2.AnimationPlay;
import com.talvovex.slark.component.ActionQueue;
import com.talvovex.slark.component.ChaseComponent;
import com.talvovex.slark.component.EffectMapFactory;
import com.talvovex.slark.component.EffectMapFactory.ParticleSlot;
import com.talvovex.slark.component.EffectMapFactory.EffectPlay;
import com.talvovex.slark.component.SoundPlayer;
import com.talvovex.slark.component.SoundPlayer.SoundPlay;
import com.talvovex.slark.component.SpineAnimator;
import com.talvovex.slark.component.SpriteState;
import com.talvovex.slark.component.VisualAnimator;
import com.talvovex.slark.component.VisualAnimator.VisualPlayMode;

import java.util.ArrayList;

/**
 * Runs for every entity with a VisualAnimator. Frames, Spine, particles and sound are each
 * advanced only when that component is present.
 */
public class AnimationSystem extends EntityProcessingSystem {

    @Mapper
    private ComponentMapper<Animation2> frameMapper;

    @Mapper
    private ComponentMapper<SoundPlayer> soundMapper;

    @Mapper
    private ComponentMapper<ChaseComponent> commandMapper;

    @Mapper
    private ComponentMapper<ActionQueue> actionQueueMapper;

    @Mapper
    private ComponentMapper<SpineAnimator> spineMapper;

    @Mapper
    private ComponentMapper<EffectMapFactory> particleMapper;

    @Mapper
    private ComponentMapper<SpriteState> transformMapper;

    @Mapper
    private ComponentMapper<VisualAnimator> animMapper;

    /**
     * Scratch list of effect indices that completed during one updateParticles pass. It is shared
     * by every entity and cleared at the start of each pass, so its contents only mean something
     * within a single call.
     */
    private final ArrayList<Integer> removedIndices;
    
    public AnimationSystem() {
        super(Aspect.getAspectForAll(VisualAnimator.class));
        
        removedIndices = new ArrayList<Integer>();
        
    }

    /**
     * Keeps effects and slots as parallel arrays, so index i of one always belongs with index i of
     * the other. Each pass repositions and advances the live effects, drops finished ones, then
     * appends the pending currentEffect and, once per component, the alwaysPlay template. When
     * effects is still null, the call only allocates both arrays and advances nothing.
     */
    private void updateParticles(float elapsedTime, Entity entity,
            EffectMapFactory particle) {
        
        SpriteState actionSprite = transformMapper.get(entity);

        Array<PooledEffect> resources = particle.effects;
        Array<ParticleSlot> slots = particle.slots;
        
        if (resources != null) {
            // The following logic will destroy particle if duration ends
            removedIndices.clear();
            PooledEffect ef;
            ParticleSlot pSlot;

            int size = resources.size;

            for (int i = 0; i < size; i++) {
                ef = resources.get(i);
                pSlot = slots.get(i);
                
                // A live effect follows the sprite's facing only when both mirror flags are set. A
                // slot with only mirrorX keeps the flip it was given when it was added.
                if (pSlot.mirrorY && pSlot.mirrorX) {
                    ParticleFlipper.setFlipped(ef, actionSprite.flipX);
                }

                // The x offset passes through applyFlip, so it mirrors with the sprite. The y
                // offset is added as is.
                ef.setPosition(actionSprite.x + actionSprite.applyFlip(particle.deltaX + pSlot.offsetX),
                        actionSprite.y + particle.deltaY + pSlot.offsetY);

                // timeScale scales only the effect's own update. The duration timer below adds
                // unscaled elapsed time.
                ef.update(pSlot.timeScale * elapsedTime);
                if (ef.isComplete()) {
                    ef.free();
                    pSlot.freeToPool();
                    removedIndices.add(i);
                }

                // A positive duration caps emission: once elapsed exceeds it, allowCompletion lets
                // the effect run out so it reports complete on a later pass. A duration of zero or
                // less leaves the effect to end by itself.
                if (pSlot.duration > 0) {
                    pSlot.elapsed += elapsedTime;
                    if (pSlot.elapsed > pSlot.duration) {
                        ef.allowCompletion();
                    }
                }
            }
            // Removal runs from the highest recorded index downwards, so each removal leaves the
            // indices still to be removed unchanged. For example, recorded indices 1 and 3 remove
            // 3 first, then 1.
            for (int i = removedIndices.size() - 1; i >= 0; i--) {
                int j = removedIndices.get(i);
                resources.removeIndex(j);
                slots.removeIndex(j);
            }
        } else {
            // The first call, normally made from inserted, creates both arrays with room for two
            // effects.
            resources = new Array<PooledEffect>(2);
            slots = new Array<ParticleSlot>(2);
            particle.effects = resources;
            particle.slots = slots;
        }

        // -------------- Add effect if any ----------------
        if (particle.currentEffect != null) {
            // A pending effect moves into the live arrays. Its fields are then cleared, so each
            // request is added exactly once.
            resources.add(particle.currentEffect);
            slots.add(particle.slot);

            if (particle.slot.mirrorX) {
                ParticleFlipper.setFlipped(particle.currentEffect, transformMapper.get(entity).flipX);
            } else {
                ParticleFlipper.setFlipped(particle.currentEffect, false);
            }

            particle.currentEffect = null;
            particle.slot = null;
        }

        // --------- Added template particles --------
        if (!particle.templateAdded) {
            EffectPlay particleSet = particle.alwaysPlay;
            if (particleSet != null) {
                PooledEffect pa = particleSet.effectPool.obtain();
                ParticleSlot particleSlot = ParticleSlot.obtain(0f,
                        particleSet.deltaX, particleSet.deltaY,
                        particleSet.loops, 1, particleSet.mirrorX,
                        particleSet.mirrorY);
                resources.add(pa);
                slots.add(particleSlot);
            }
            // The flag is set even when alwaysPlay is null, so the template check runs once per
            // component.
            particle.templateAdded = true;
        }
    }

    /**
     * Fires the pending SoundPlay once its delay has passed. soundSet.volume accumulates elapsed
     * time, and the play fires when volume / time reaches line.pitch; for example, with time 2 and
     * pitch 0.5 it fires after 1 second. Firing sets idle and clears currentPlay, so nothing more
     * happens until a new play is assigned.
     */
    private void updateSound(float elapsedTime, Entity entity,
            SoundPlayer soundSet) {
        SoundPlay line = soundSet.currentPlay;
        if (line == null) {
            // Do nothing
        } else {
            if (soundSet.idle) {
                // Do nothing
            } else {
                soundSet.volume += elapsedTime;
                float transitRatio = soundSet.volume / soundSet.time;
                if (transitRatio >= line.pitch) {
                    float volume = 1f;
                    // Playback volume defaults to 1. A positive line.volume is divided by
                    // soundSet.time, so line.volume 1 with time 2 plays at 0.5.
                    if (line.volume > 0f) {
                        volume = line.volume / soundSet.time;
                    }

                    soundSet.soundId = GameContext.soundManager.playSoundDelegate(line.sound,
                            1, volume, 1f, 0f);
                    soundSet.playingSound = line.sound;

                    // Only Loop mode makes the returned sound id loop, and stopOnSwitch records
                    // which of the two cases applies.
                    if (soundSet.mode == SoundPlayer.PlayMode.Loop) {
                        line.sound.setLooping(soundSet.soundId, true);
                        soundSet.stopOnSwitch = true;
                    } else {
                        soundSet.stopOnSwitch = false;
                    }

                    soundSet.idle = true;

                    soundSet.currentPlay = null;
                }
            }
        }
    }

    /**
     * Advances Spine state only while an animation is set, adding the same elapsed time to
     * stateTime and lastTime. For a stayed animation the sprite position is copied into stayX and
     * stayY only once, because stayX is non-null afterwards.
     */
    private void updateSpine(float elapsedTime, Entity entity,
            SpineAnimator spine) {
        if (spine.currentAnimation != null) {
            spine.stateTime += elapsedTime;
            spine.lastTime += elapsedTime;
            if (spine.stayed) {
                if (spine.stayX == null) {
                    SpriteState sprite = transformMapper.get(entity);
                    spine.stayX = sprite.x;
                    spine.stayY = sprite.y;
                }
            }
            spine.animationState.update(elapsedTime);
        }
    }

    /**
     * Chooses the frame from the playhead startX; startY is a running total that never wraps.
     * transition is computed before wrapping, so on the tick that passes the end it can exceed 1
     * and the clamp picks the last frame. With time 1 and four frames, startX 0.6 gives floor(2.4)
     * = frame 2, and startX 1.1 gives min(4, 3) = frame 3. Loop then wraps startX to 0.1; other
     * modes hold it at 1. A time of zero or less pins the first frame.
     */
    private void updateFrames(float elapsedTime, Entity entity,
            Animation2 frameAnimator) {

        // ------ Play frames --------- 
        AnimationPlay play = frameAnimator.currentPlay;

        if (play == null) {
            // Do nothing
        } else {
            frameAnimator.startX += elapsedTime;
            frameAnimator.startY += elapsedTime;
            float transition = frameAnimator.startX / frameAnimator.time;

            if (frameAnimator.time <= 0) {
                frameAnimator.stopFrame = play.frames[0];
            } else {
                if (frameAnimator.startX > frameAnimator.time) {
                    if (frameAnimator.playMode == PlayMode.Loop) {
                        frameAnimator.startX -= frameAnimator.time;
                    } else {
                        frameAnimator.startX = frameAnimator.time;
                    }
                }

                int frameIndex = Math.min(
                        (int) Math.floor(transition * play.frames.length),
                        play.frames.length - 1);

                frameAnimator.stopFrame = play.frames[frameIndex];
            }

        }
    }

    /**
     * Passes animation progress to the ActionQueue along with the ChaseComponent. shiftToDelay
     * selects update; otherwise flushIfReady is called. An entity without an ActionQueue is
     * skipped silently, while one that has a queue but no ChaseComponent only logs a warning.
     */
    private void playVisual(Entity entity, String key, float timeToAttack, boolean shiftToDelay) {
        ActionQueue actionQueue = actionQueueMapper.getSafe(entity);
        if (actionQueue != null) {
            ChaseComponent actorCommand = commandMapper.getSafe(entity);
            if (actorCommand != null) {
                if (shiftToDelay) {
                    actionQueue.update(key, timeToAttack, actorCommand);
                } else {
                    actionQueue.flushIfReady(key, timeToAttack, actorCommand);
                }
            } else {
                Log2.warning("Have visual play pending but does not have entity command holder to add pending command to");
            }
        }
    }

    /**
     * Advances the VisualAnimator clock and returns whether an animation is set. Normal mode sends
     * the fraction stateTime / time, so 0.3 seconds into a 0.6 second animation gives 0.5. Other
     * modes send lastTime through flushIfReady instead.
     */
    private boolean updateAnimation(float elapsedTime, Entity entity,
            VisualAnimator interactiveAnimation) {
        boolean found = true;
        if (interactiveAnimation.currentAnimation != null) {
            interactiveAnimation.stateTime += elapsedTime;
            float percent = interactiveAnimation.stateTime / interactiveAnimation.time;
            if (interactiveAnimation.playMode == VisualPlayMode.Normal) {
                playVisual(entity, interactiveAnimation.currentAnimation, percent, true);
            } else {
                playVisual(entity, interactiveAnimation.currentAnimation, interactiveAnimation.lastTime, false);
            }
        } else {
            found = false;
        }
        return found;
    }

    @Override
    protected void inserted(Entity entity) {

        EffectMapFactory particles = particleMapper.getSafe(entity);

        if (particles != null) {
            // Zero elapsed time allocates particle storage and adds any pending or template effect
            // as soon as the entity joins.
            updateParticles(0, entity, particles);
        }
    }

    @Override
    protected void process(Entity entity) {
        float elapsedTime = world.getDelta();

        Animation2 frameAnimator = frameMapper.getSafe(entity);

        SpineAnimator spine = spineMapper.getSafe(entity);

        EffectMapFactory particleSet = particleMapper.getSafe(entity);

        SoundPlayer soundSet = soundMapper.getSafe(entity);

        if (frameAnimator != null) {
            updateFrames(elapsedTime, entity, frameAnimator);
        }

        if (spine != null) {
            updateSpine(elapsedTime, entity, spine);
        }

        if (particleSet != null) {
            updateParticles(elapsedTime, entity, particleSet);
        }

        if (soundSet != null) {
            updateSound(elapsedTime, entity, soundSet);
        }

        VisualAnimator interactiveAnimation = animMapper.get(entity);
        updateAnimation(elapsedTime, entity, interactiveAnimation);

    }

    @Override
    protected void removed(Entity entity) {
        // Removal touches only the sound, through SoundPlayer.stop.
        SoundPlayer soundSet = soundMapper.getSafe(entity);
        if (soundSet != null) {
            soundSet.stop();
        }
    }

}
