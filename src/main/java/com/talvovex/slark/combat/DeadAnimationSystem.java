/*
 * Leaves a short-lived corpse entity in place of an entity that is removed from the world. The
 * system does no work per frame. Artemis calls removed() when an entity that has DeadFactory,
 * VisualAnimator and SpriteState leaves it, and only entities whose DeadFactory is alive get a
 * corpse. The corpse receives fresh copies of the removed entity's sprite, spine, particle and
 * sound animators, each reduced to the single play named by the DeadFactory and started at once.
 * It also gets copies of the hit box, side, aura and actions, an expiry timer and an optional
 * launch motion. At least one animator must hold that play, or an exception is thrown.
 */
package com.talvovex.slark.combat;

import com.artemis.Aspect;
import com.artemis.ComponentMapper;
import com.artemis.Entity;
import com.artemis.EntitySystem;
import com.artemis.annotations.Mapper;
import com.artemis.utils.ImmutableBag;
import com.talvovex.slark.component.Animation2;
import com.talvovex.slark.component.Bounds;
import com.talvovex.slark.component.DeadFactory;
import com.talvovex.slark.component.EffectMapFactory;
import com.talvovex.slark.component.ExpireFactory;
import com.talvovex.slark.component.HitBox;
import com.talvovex.slark.component.ActionList;
import com.talvovex.slark.component.SoundPlayer;
import com.talvovex.slark.component.SpineAnimator;
import com.talvovex.slark.component.SpriteState;
import com.talvovex.slark.component.Unit;
import com.talvovex.slark.component.VisualAnimator;
import com.talvovex.jarvis.text.StringFormat;

/**
 * When an entity is removed, creates a copy of it that plays the dead animation
 */
public class DeadAnimationSystem extends EntitySystem {
    @Mapper private ComponentMapper<VisualAnimator> animationsMapper;
    @Mapper private ComponentMapper<ActionList> passiveForceMapper;
    @Mapper private ComponentMapper<DeadFactory> deadMapper;
    @Mapper private ComponentMapper<Bounds> auraMapper;
    @Mapper private ComponentMapper<Unit> sideMapper;
    @Mapper private ComponentMapper<SpriteState> spatialMapper;
    @Mapper private ComponentMapper<HitBox> colliderMapper;

    @SuppressWarnings("unchecked")
    public DeadAnimationSystem() {
        // Only entities holding all three components are tracked, so removed() sees no others.
        super(Aspect.getAspectForAll(DeadFactory.class, VisualAnimator.class, SpriteState.class));
    }

    @Override
    protected boolean checkProcessing() {
        // Returning false keeps Artemis from calling processEntities, so the system only reacts to
        // removals.
        return false;
    }

    @Override
    protected void processEntities(ImmutableBag<Entity> entities) {

    }

    @Override
    protected void removed(Entity e) {
        // Called by Artemis when a tracked entity is deleted or stops matching the aspect. Nothing
        // happens when the DeadFactory is not alive.
        final DeadFactory df = deadMapper.get(e);

        if (df.alive) {
            boolean somethingProcessed = false;
            // -- Get all components of entity and create copy of seleted ones
            VisualAnimator animations = animationsMapper.get(e);

            HitBox collider = colliderMapper.getSafe(e);
            HitBox deadCollider = null;
            if (collider != null) {
                // A new HitBox with the same shape, so the corpse does not share the removed
                // entity's component.
                deadCollider = HitBox.createHitBox(collider.type, collider.x, collider.y, collider.halfWidth, collider.halfHeight);
            }

            // -- Create duplicated sprite animation
            Animation2 spriteAnimation = null;

            Animation2 tmpSpriteAnimation = animations.spriteAnimator;

            // The copy shares the texture regions and origin but holds only the dead play, played
            // once for df.time.
            if (tmpSpriteAnimation != null && tmpSpriteAnimation.hasPlay(df.play)) {
                Animation2.AnimationPlay originPlay = tmpSpriteAnimation.plays.get(df.play);

                spriteAnimation = Animation2.obtain(tmpSpriteAnimation.regions);
                spriteAnimation.originX = tmpSpriteAnimation.originX;
                spriteAnimation.originY = tmpSpriteAnimation.originY;
                spriteAnimation.addPlay(df.play, originPlay.frames, originPlay.timeScale);
                spriteAnimation.playOnce(df.play, df.time);

                somethingProcessed = true;
            }

            // -- Create duplicated spine animation
            SpineAnimator spineAnimation = null;

            SpineAnimator tmpSpineAnimation = animations.spineAnimator;

            // The spine copy keeps the skeleton, scale, aliases, speed scales, stays and default
            // mix, with only the root x shifted.
            if (tmpSpineAnimation != null && tmpSpineAnimation.hasAnimation(df.play)) {
                float rootX = 0;
                // With centerSpine and a collider, the spine root moves along x by the
                // collider's half height. For example, halfHeight 20 and originX 5 give a root x
                // of 25.
                if (collider != null && df.centerSpine) {
                    rootX = collider.halfHeight;
                }
                spineAnimation = SpineAnimator.create(tmpSpineAnimation.skeleton, tmpSpineAnimation.scale,
                    rootX + tmpSpineAnimation.originX, tmpSpineAnimation.originY,
                    tmpSpineAnimation.animationAliases, tmpSpineAnimation.speedScales,
                    tmpSpineAnimation.stays, tmpSpineAnimation.defaultMix);
                spineAnimation.play(df.play, df.time, SpineAnimator.SpinePlayMode.Normal);

                somethingProcessed = true;
            }

            // -- Create duplicated sprite particle animation
            EffectMapFactory particleAnimation = null;

            EffectMapFactory tmpParticleAnimation = animations.particleAnimator;

            // Only the named particle play is copied, with its pool, duration, offsets, loop count
            // and mirroring.
            if (tmpParticleAnimation != null && tmpParticleAnimation.hasPlay(df.play)) {
                EffectMapFactory.EffectPlay originPlay = tmpParticleAnimation.plays.get(df.play);
                particleAnimation = EffectMapFactory.obtain(tmpParticleAnimation.deltaX, tmpParticleAnimation.deltaY);
                particleAnimation.addPlay(df.play, originPlay.effectPool, originPlay.duration,
                    originPlay.deltaX, originPlay.deltaY, originPlay.loops, originPlay.mirrorX, originPlay.mirrorY);
                particleAnimation.play(df.play, df.time, EffectMapFactory.PlayMode.Normal);

                somethingProcessed = true;
            }

            // -- Create duplicated sound player
            SoundPlayer soundPlayer = null;

            SoundPlayer tmpSoundPlayer = animations.soundPlayer;

            // A new sound player holds just the dead play's sound, volume and pitch.
            if (tmpSoundPlayer != null && tmpSoundPlayer.hasPlay(df.play)) {
                SoundPlayer.SoundPlay originPlay = tmpSoundPlayer.plays.get(df.play);
                soundPlayer = SoundPlayer.create();
                soundPlayer.addPlay(df.play, originPlay.sound, originPlay.volume, originPlay.pitch);
                soundPlayer.play(df.play, df.time, SoundPlayer.PlayMode.Normal);

                somethingProcessed = true;
            }

            // -- Check if any animation play
            if (!somethingProcessed) {
                throw new RuntimeException(StringFormat.concat(
                    "Can not do dead animation because entity does not have play: ",
                    df.play
                ));
            }

            SpriteState spatial = spatialMapper.get(e);
            Unit side = sideMapper.getSafe(e);

            Entity dead = world.createEntity();
            // Same place as the original, moved only in depth by df.zOffset.
            SpriteState deadSpatial = SpriteState.obtainTranslated(spatial, 0, 0, df.zOffset);
            if (side != null && side.kind.collidable) {
                // Put the dead copy on its depth line, unrotated
                deadSpatial.y = spatial.depth;
                deadSpatial.rotation = 0;
            }
            dead.addComponent(deadSpatial);
            if (deadCollider != null) {
                dead.addComponent(deadCollider);
            }
            if (side != null) {
                // The corpse keeps the side but is marked DeadEntity.
                dead.addComponent(Unit.obtain(side.side, Unit.UnitKind.DeadEntity));
            }
            // FadeOutSystem counts this timer down to decide when the corpse leaves the world, and
            // fades it when df.fade is set.
            dead.addComponent(ExpireFactory.obtain(df.lastTime, df.fade));
            // -- Setup action
            ActionList actionList = passiveForceMapper.getSafe(e);
            ActionList diedActionList = null;
            // An empty list is not copied, which leaves diedActionList null for the launch step
            // below.
            if (actionList != null && !actionList.empty()) {
                diedActionList = ActionList.create();
                for (ActionList.Action2 action: actionList.actions) {
                    // Each copied action keeps its x and y speeds and accelerations, delay and duration.
                    diedActionList.addAction(true, action.xSpeed, action.ySpeed, action.xAccel, action.yAccel, action.delay, action.duration, null);
                }
                dead.addComponent(diedActionList);
            }

            {
                // A non-zero df.speed adds a hop lasting half the dead time. Its x speed is
                // df.speed turned by the facing, its y speed is 400 * time / 2, and its y
                // acceleration is -400. With df.time 1, time is 0.5 and the y speed of 100 is used
                // up after 0.25. Under constant acceleration the y offset is back to zero at 0.5,
                // so the corpse lands at the height it rose from.
                if (df.speed != 0) {
                    if (diedActionList == null) {
                        // Created here if no actions were copied.
                        diedActionList = ActionList.create();
                        dead.addComponent(diedActionList);
                    }

                    float time = df.time / 2;
                    diedActionList.addAction(true, spatial.applyFlip(df.speed), 400 * time / 2, 0, -400, 0, time, null);
                }
            }

            Bounds aura = auraMapper.getSafe(e);
            if (aura != null) {
                // Copied from the removed entity rather than shared with it.
                dead.addComponent(Bounds.copy(aura));
            }

            // -- Persistent copied animations to dead entity
            if (spriteAnimation != null) {
                // Each copied animator becomes a component of the corpse.
                dead.addComponent(spriteAnimation);
            }
            if (spineAnimation != null) {
                dead.addComponent(spineAnimation);
            }
            if (particleAnimation != null) {
                dead.addComponent(particleAnimation);
            }
            if (soundPlayer != null) {
                dead.addComponent(soundPlayer);
            }

            // -- Animations component of the dead entity
            VisualAnimator ca = VisualAnimator.obtain(dead);
            dead.addComponent(ca);

            // The corpse joins the world only when fully assembled.
            dead.addToWorld();
        }
    }
}
