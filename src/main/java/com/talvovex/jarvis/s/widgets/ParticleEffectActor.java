/*
 * Plays a ParticleEffect inside the scene graph, drawing it at an aligned point of the actor and
 * optionally following another actor. act advances the effect, and when the effect completes it is
 * either freed to its pool or kept for resumeEffect. An actor left without an effect and not
 * keeping one removes itself, and losing its parent frees any pooled effects. draw places the
 * effect directly, or through a scaled batch transform when a reference size is set.
 */
package com.talvovex.jarvis.s.widgets;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.misc.SingleCountChecker;

public class ParticleEffectActor extends Actor {

    private ParticleEffect effect;
    private ParticleEffect storedEffect;
    private int alignment;
    private Actor anchor;
    private float anchorOffsetX;
    private float anchorOffsetY;
    /**
     * A negative value updates without limit, and a positive value is how long the effect keeps
     * updating before the value reaches 0 and the effect freezes. A value of 0 means no updates at
     * all.
     */
    private float delay;
    private boolean keepEffect;

    private float deltaX = 0;
    private float deltaY = 0;

    private float referenceSize = 0;

    private final SingleCountChecker skipFirstAct = new SingleCountChecker();

    public ParticleEffectActor(ParticleEffect effect) {
        this(effect, Align.center);
    }

    public ParticleEffectActor(ParticleEffect effect, int alignment) {
        this.effect = effect;
        this.alignment = alignment;
        setSize(1, 1);
        setTouchable(Touchable.disabled);
        keepEffect = false;
        delay = -1;
    }

    public void attachTo(Actor anchor, float anchorOffsetX, float anchorOffsetY) {
        this.anchor = anchor;
        this.anchorOffsetX = anchorOffsetX;
        this.anchorOffsetY = anchorOffsetY;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // While tryConsume returns true the step ends here: super.act has already run the actor's
        // actions, but the anchor is not followed and the effect is not updated.
        if (skipFirstAct.tryConsume()) return;
        if (effect != null) {
            if (anchor != null) {
                // Follow the anchor: convert its offset point into this actor's parent coordinates
                anchor.localToStageCoordinates(v2tmp.set(anchorOffsetX, anchorOffsetY));
                this.stageToLocalCoordinates(v2tmp);
                this.localToParentCoordinates(v2tmp);
                // The anchor's offset point goes to stage coordinates, then into this actor's
                // local space, then out to its parent's space, which is the space setPosition
                // uses.
                this.setPosition(v2tmp.x, v2tmp.y);
            }
            if (delay > 0) {
                delay -= delta;
                // Example: delay 0.5 with steps of 0.2 updates at 0.3 and 0.1, then reaches -0.1
                // and is clamped to 0 without an update, after which the effect stops advancing.
                if (delay < 0) {
                    delay = 0;
                } else {
                    effect.update(delta);
                }
            } else if (delay != 0) {
                effect.update(delta);
            }
            // On completion the effect is dropped, and the next act removes the actor unless
            // keepEffect is set. With keepEffect, the finished effect also stays in storedEffect
            // for resumeEffect.
            if (effect.isComplete()) {
                if (keepEffect) {
                    storedEffect = effect;
                } else {
                    storedEffect = null;
                    if (effect instanceof ParticleEffectPool.PooledEffect) {
                        ((ParticleEffectPool.PooledEffect) effect).free();
                    }
                }
                effect = null;
            }
        } else {
            if (!keepEffect) {
                remove();
            }
        }
    }

    public void resumeEffect() {
        if (effect != null) {
            // suspend it
            storedEffect = effect;
            effect = null;
        }
        if (storedEffect != null) {
            // resume it
            storedEffect.reset();
            effect = storedEffect;
            storedEffect = null;
        }
    }

    public void freeEffects() {
        // Only pooled effects are released and cleared; a plain ParticleEffect reference stays as
        // it was.
        if (effect != null && effect instanceof ParticleEffectPool.PooledEffect) {
            ((ParticleEffectPool.PooledEffect) effect).free();
            effect = null;
        }
        if (storedEffect != null && storedEffect instanceof ParticleEffectPool.PooledEffect) {
            ((ParticleEffectPool.PooledEffect) storedEffect).free();
            storedEffect = null;
        }
    }

    private final Vector2 v2tmp = new Vector2();
    private final Matrix4 effectTransform = new Matrix4();
    private final Matrix4 savedTransform = new Matrix4();
    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (effect != null) {
            float halfWidth = this.getWidth() / 2f;
            float halfHeight = this.getHeight() / 2f;
            float x = this.getX() + halfWidth;
            float y = this.getY() + halfHeight;

            // Example: an actor of size 1 by 1 at (10, 20) has its centre at (10.5, 20.5).
            // Align.left moves x to 10, Align.top moves y to 21, and the setDelta offsets are
            // added last.
            if ((alignment & Align.left) != 0) {
                x += -halfWidth;
            } else if ((alignment & Align.right) != 0) {
                x += halfWidth;
            }
            if ((alignment & Align.bottom) != 0) {
                y += -halfHeight;
            } else if ((alignment & Align.top) != 0) {
                y += halfHeight;
            }

            x += deltaX;
            y += deltaY;

            if (referenceSize > 0) {
                // Scale the effect relative to the actor's size
                float scale = Math.min(this.getWidth(), this.getHeight()) / referenceSize;
                savedTransform.set(batch.getTransformMatrix());
                effectTransform.set(savedTransform);
                effectTransform.translate(x, y, 0);
                effectTransform.scale(scale, scale, 1f);
                batch.setTransformMatrix(effectTransform);
                effect.setPosition(0, 0);
                effect.draw(batch);
                batch.setTransformMatrix(savedTransform);
            } else {
                effect.setPosition(x, y);
                effect.draw(batch);
            }
        }
    }

    public void setDelta(float deltaX, float deltaY) {
        this.deltaX = deltaX;
        this.deltaY = deltaY;
    }

    @Override
    protected void setParent(Group parent) {
        super.setParent(parent);
        if (parent == null) {
            // Any removal, including the remove() in act, releases pooled effects here.
            freeEffects();
        } else {
            if (effect == null) {
                Log2.debug("have parent but null effect to play");
            }
        }
    }

    public void setKeepEffect(boolean keepEffect) {
        this.keepEffect = keepEffect;
    }

    public void setReferenceSize(float referenceSize) {
        this.referenceSize = referenceSize;
    }

    public void setDelay(float delay) {
        this.delay = delay;
    }

}
