/*
 * Runs timed commands stored on each entity's ChaseComponent. Every frame, process() subtracts the
 * frame delta from each pending command's delay; once the delay reaches zero or below, it hands
 * the command to executeCommand, returns it to its pool and drops it from the list. executeCommand
 * picks a branch by the command's concrete type and changes components of the entity, of another
 * entity, or of the background layer. A DelayCommand instead starts a single countdown in
 * pendingDelay, shared by all entities. end() runs that countdown down once per pass and, when it
 * runs out, schedules a ScreenCaptureTask through the scene manager, which reads the screen and
 * passes the pixels to a SavePngTask.
 */
package com.talvovex.slark.combat;

import com.artemis.Aspect;
import com.artemis.ComponentMapper;
import com.artemis.Entity;
import com.artemis.annotations.Mapper;
import com.artemis.systems.EntityProcessingSystem;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.slark.command.AddEntityCommand;
import com.talvovex.slark.command.AnimationCommand;
import com.talvovex.slark.command.CodeCommand;
import com.talvovex.slark.command.Command;
import com.talvovex.slark.command.ComponentCommand;
import com.talvovex.slark.command.DelayCommand;
import com.talvovex.slark.command.EffectCommand;
import com.talvovex.slark.command.PositionCommand;
import com.talvovex.slark.command.ReleaseCommand;
import com.talvovex.slark.command.RotateCommand;
import com.talvovex.slark.command.ScaleCommand;
import com.talvovex.slark.command.SequenceCommand;
import com.talvovex.slark.command.TintCommand;
import com.talvovex.slark.command.TweenCommand;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.component.ActionList;
import com.talvovex.slark.component.ActionQueue;
import com.talvovex.slark.component.ChaseComponent;
import com.talvovex.slark.component.Direction2D;
import com.talvovex.slark.component.HealthComponent;
import com.talvovex.slark.component.SpriteState;
import com.talvovex.slark.component.Unit;
import com.talvovex.slark.component.VisualAnimator;
import com.talvovex.slark.ingame.BackgroundLayer;

import java.util.Iterator;

/**
 * Executes the commands of an entity once their delay has run out.
 */
public class CommandProcessingSystem extends EntityProcessingSystem {
    /**
     * Injected by Artemis when the system is set up in the world. Branches that call get rather
     * than getSafe expect the entity to own that component.
     */
    @Mapper private ComponentMapper<VisualAnimator> animationsMapper;
    @Mapper private ComponentMapper<ActionQueue> actionQueueMapper;
    @Mapper private ComponentMapper<ActionList> passiveForceMapper;
    @Mapper private ComponentMapper<HealthComponent> healthMapper;
    @Mapper private ComponentMapper<ChaseComponent> commandsMapper;
    @Mapper private ComponentMapper<Unit> sideMapper;
    @Mapper private ComponentMapper<SpriteState> spatialMapper;
    @Mapper private ComponentMapper<Direction2D> velocityMapper;

    /**
     * May be null, in which case ScaleCommand and TintCommand are consumed without effect.
     */
    private BackgroundLayer background;
    /**
     * Seconds left before the screen capture, or NO_DELAY when no countdown runs. It is one value
     * for the whole system, not one per entity.
     */
    private float pendingDelay;

    @SuppressWarnings("unchecked")
    public CommandProcessingSystem(BackgroundLayer background) {
        // Only ChaseComponent is required, so an entity may lack the components a given command
        // touches.
        super(Aspect.getAspectForAll(ChaseComponent.class));
        this.background = background;
        this.pendingDelay = NO_DELAY;
    }

    /**
     * Tests command types in order and runs the first branch that matches. An unknown type only
     * logs a warning, and process() still frees and removes it.
     */
    protected void executeCommand(Entity e, Command command) {
        if (command instanceof RotateCommand) {
            RotateCommand rc = (RotateCommand) command;
            Direction2D v = velocityMapper.get(e);
            // Keeps the speed magnitude in length and points x by direction, so direction -1 with
            // length 3 gives x -3. The y value is left as it is.
            v.x = rc.direction * v.length;
        } else if (command instanceof AnimationCommand) {
            AnimationCommand ac = (AnimationCommand) command;
            VisualAnimator ca = animationsMapper.get(e);

            // The empty flag selects stopping the current animation instead of starting a named
            // one.
            if (!ac.empty) {
                ca.play(ac.name, ac.time, ac.type);
            } else {
                ca.stop();
            }
        } else if (command instanceof SequenceCommand) {
            SequenceCommand sc = (SequenceCommand) command;
            ActionQueue actionQueue = actionQueueMapper.get(e);
            actionQueue.startWithCount(sc.label, sc.triggerTime, sc.commands, sc.count);
        } else if (command instanceof EffectCommand) {
            EffectCommand ec = (EffectCommand) command;
            // If the target entity is gone, the effect goes back to its pool and nothing is
            // applied.
            if (ec.entity == null || !ec.entity.isAvailable()) {
                if (ec.effect != null) {
                    ec.effect.freeToPool();
                }
                return;
            }

            // A target without HealthComponent receives nothing.
            HealthComponent s = healthMapper.getSafe(ec.entity);
            if (s != null) {
                s.addHit(ec.effect);
            }
        } else if (command instanceof AddEntityCommand) {
            AddEntityCommand aec = (AddEntityCommand) command;

            // Both the triggering entity and the new one must carry SpriteState, because the new
            // entity's position is set relative to the trigger.
            SpriteState trigger = spatialMapper.get(e);
            Entity newEntity = aec.entity;
            SpriteState newSpatial = spatialMapper.get(newEntity);

            if (aec.offsetX != null) {
                // Whenever offsetX is set, flipX must be non-null too. When the trigger faces
                // differently from flipX, the offset is mirrored and the negated value is stored
                // back into the command.
                if (trigger.flipX != aec.flipX.booleanValue()) {
                    aec.offsetX = aec.offsetX * -1;
                }
                newSpatial.x = trigger.x + aec.offsetX;
            }
            if (aec.offsetY != null) {
                newSpatial.y = trigger.y + aec.offsetY;
            }
            // This toggles the new entity's own facing rather than copying the trigger's, so a
            // mismatch inverts whatever facing the new entity was built with.
            if (aec.flipX != null) {
                if (trigger.flipX != aec.flipX.booleanValue()) {
                    newSpatial.flipX = !newSpatial.flipX; 
                }
            }
            
            // The new entity is added to the world only after its position and facing are set.
            newEntity.addToWorld();
        } else if (command instanceof PositionCommand) {
            PositionCommand pc = (PositionCommand) command;
            SpriteState c = spatialMapper.get(e);

            // Each null field leaves the current value unchanged.
            if (pc.x != null) c.x = pc.x;
            if (pc.y != null) c.y = pc.y;
            if (pc.rotation != null) c.rotation = pc.rotation;

            if (pc.flipX != null) c.flipX = pc.flipX;

            if (pc.scaleX != null) c.scaleX = pc.scaleX;
            if (pc.scaleY != null) c.scaleY = pc.scaleY;
        } else if (command instanceof TweenCommand) {
            TweenCommand tc = (TweenCommand) command;
            Unit d = sideMapper.get(e);

            d.setState(tc.state);
        } else if (command instanceof CodeCommand) {
            CodeCommand cc = (CodeCommand) command;
            cc.execute();
        } else if (command instanceof ComponentCommand) {
            ComponentCommand cc = (ComponentCommand) command;
            e.addComponent(cc.component);
            // changedInWorld makes Artemis re-check which systems the entity belongs to now that
            // it has a new component.
            e.changedInWorld();
        } else if (command instanceof ReleaseCommand) {
            ReleaseCommand pfc = (ReleaseCommand) command;
            // Appends the action when the entity has an ActionList; otherwise the command is only
            // logged.
            ActionList pf = passiveForceMapper.getSafe(e);
            if (pf != null) {
                pf.add(pfc.action);
            } else {
                Log2.warning("Add passive force element to a entity does not have passive force component");
            }
        } else if (command instanceof ScaleCommand) {
            if (background != null) {
                ScaleCommand sc = (ScaleCommand) command;
                background.startShake(sc.strength, sc.duration);
            }
        } else if (command instanceof TintCommand) {
            if (background != null) {
                TintCommand tc = (TintCommand) command;
                background.startFlash(tc.r, tc.g, tc.b, tc.duration, tc.fadeIn, tc.fadeOut);
            }
        }
        // Passing delay command does not cause message
        else if (command instanceof DelayCommand) {
            DelayCommand dc = (DelayCommand) command;
            // A countdown already running is not restarted or extended. Later DelayCommands are
            // dropped until it ends.
            if (this.pendingDelay == NO_DELAY) {
                this.pendingDelay = dc.delay;
            }
        } else {
            Log2.warning("Entity commands (", command.getClass().getSimpleName(),
                ") is not processed because of having none code to handle it");
        }
    }

    @Override
    protected void end() {
        // end() runs once per pass after all entities, so the countdown drops by one frame delta
        // per frame however many entities sent delays. For example, a delay of 0.05 at a delta of
        // 0.02 runs out on the third frame.
        float delta = this.world.getDelta();

        if (this.pendingDelay != NO_DELAY) {
            this.pendingDelay -= delta;
            if (this.pendingDelay <= 0) {
                // Reset before scheduling so that the next DelayCommand can start a new countdown.
                this.pendingDelay = NO_DELAY;

                GameContext.sceneManager.runLater(new ScreenCaptureTask(this));
            }
        }
    }

    @Override
    protected void process(Entity e) {
        float delta = this.world.getDelta();
        ChaseComponent comp = commandsMapper.get(e);

        // A null list means there is nothing to run this frame.
        if (comp.commands == null) return;

        for (Iterator<Command> it = comp.commands.iterator(); it.hasNext(); ) {
            Command command = it.next();

            // Delays are counted down in place. A delay of 0.05 with a delta of 0.02 becomes 0.03,
            // then 0.01, then -0.01, and runs on the third frame. A delay already at or below zero
            // runs on the first pass.
            command.delay -= delta;
            if (command.delay <= 0) {
                this.executeCommand(e, command);
                // Freed only after executeCommand has used it, and removed through the iterator so
                // the list can shrink during the loop.
                command.freeToPool();
                it.remove();
            }
        }
    }

    /**
     * Sentinel value for pendingDelay, compared with == after widening to -1.0f.
     */
    private static final int NO_DELAY = -1;
}
