package com.talvovex.slark.combat;

import com.artemis.Aspect;
import com.artemis.ComponentMapper;
import com.artemis.Entity;
import com.artemis.annotations.Mapper;
import com.artemis.systems.EntityProcessingSystem;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.talvovex.slark.command.Command;
import com.talvovex.slark.command.PositionCommand;
import com.talvovex.slark.component.ActionList;
import com.talvovex.slark.component.PendingAttack;
import com.talvovex.slark.component.StepTimer;
import com.talvovex.slark.component.SpriteState;
import com.talvovex.slark.component.VisualAnimator;
import com.talvovex.slark.dynamic.DynamicData.PortableSkillData;
import com.talvovex.slark.ingame.GameConstants;

/**
 * Drives a phased visual: step 0 fades in, steps 1 and 2 hand off to a bound skill and wait,
 * steps 3 and 4 play the exit and fade out, and any higher step deletes the entity.
 */
public class AnimationSystem2 extends EntityProcessingSystem {

  @Mapper private ComponentMapper<VisualAnimator> spriteAnimMapper;
  @Mapper private ComponentMapper<ActionList> motionMapper;
  @Mapper private ComponentMapper<StepTimer> animMapper;
  @Mapper private ComponentMapper<PendingAttack> actionMapper;
  @Mapper private ComponentMapper<SpriteState> positionMapper;

  @SuppressWarnings("unchecked")
  public AnimationSystem2() {
    super(Aspect.getAspectForAll(
      StepTimer.class,
      PendingAttack.class,
      SpriteState.class,
      VisualAnimator.class,
      ActionList.class
    ));

  }

  private void startAnimation(Entity e, StepTimer anim) {

    if (anim.skill == null) {
      // Nothing to wait for: go straight to the exit step
      anim.step = 3;
    } else {

      // Bind the skill and move to the exit step once it is done
      PendingAttack action = actionMapper.get(e);
      // The command sets step 3 when the bound skill finishes; clearing skill keeps it from
      // being bound again.
      AnimationEndCommand nextCmd = new AnimationEndCommand(this, anim);
      action.bind(anim.skill, nextCmd);
      anim.skill = null;
    }

  }
  
  private void playAction(Entity e, PortableSkillData.ShooterTransitionData transition) {
    
    // Play animation action
    VisualAnimator spriteAnim = spriteAnimMapper.get(e);
    // Each cycle gets an equal share of the duration: 1.2 seconds over 3 cycles plays 0.4 seconds
    // per loop.
    spriteAnim.play(transition.play, transition.duration / transition.cycles, transition.cycles > 1 
            ? VisualAnimator.VisualPlayMode.Loop
            : VisualAnimator.VisualPlayMode.Normal);
    
    // Play motion
    if (transition.move != null && transition.flash == null) {
      
      PortableSkillData.ShooterTransitionData.ShooterTransitionMoveData move = transition.move;
      SpriteState position = positionMapper.get(e);
      ActionList motion = motionMapper.get(e);

      float duration = transition.duration;
      float vx0 = position.applyFlip(move.amount) / duration;
      // vy0 = jump / duration and ay = -2 * jump / duration², so the arc peaks at jump / 4 halfway
      // through and is back at the start height at the end. Example: jump 40, duration 0.5 gives
      // vy0 80, ay -320 and a peak of 10.
      float ay  = move.jump > 0 ? -move.jump * 2f / (duration  * duration) : 0;
      float vy0 = move.jump > 0 ? -ay * duration * 0.5f      : 0;

      Array<Command> done = new Array<>();
      // Pushed to the entity once the motion action finishes.
      done.add(PositionCommand.obtainAt(null, 0f));

      // Add motion action
      motion.addAction(true, vx0, vy0, 0, ay, 0, duration, done);

      // Auto flip
      if (move.auto_flip && move.amount < 0) {
        // The flip comes after vx0 was computed, so the move still goes in the pre-flip direction.
        position.flipX = !position.flipX;
      }
    }
    
  }
  
  private boolean tintByProgress(boolean entering, SpriteState position, float time, 
          PortableSkillData.ShooterTransitionData transition) {
    
    int finalColor = entering ? GameConstants.COLOR_WHITE : GameConstants.COLOR_CLEAR_WHITE;
    
    if (transition.fade > 0) {
      // Progress as a fraction of the duration. Entering with fade 0.25 and duration 2, time 0.25
      // gives progress 0.125 and alpha 0.5.
      float top = MathUtils.clamp(time / transition.duration, 0f, 1f);
      
      if ((entering && top >= transition.fade) 
              || (!entering && top <= 1 - transition.fade)) {
        position.color = GameConstants.COLOR_WHITE;
      } else {
        // fade alpha in or out with progress
        float timePercent = top / transition.fade;
        if (!entering) {
          timePercent = (1 - top) / transition.fade;
        }
        position.color = Color.rgba8888(1, 1, 1, timePercent);
      }
    } else {
      // With no fade the color jumps straight to its end value: white when entering, clear when
      // exiting.
      position.color = finalColor;
    }
    
    return time >= transition.duration;
    
  }

  @Override
  protected void inserted(Entity e) {
    StepTimer anim = animMapper.get(e);
    // The enter transition starts as soon as the entity joins the system, so step 0 already has
    // its animation playing.
    playAction(e, anim.shooter.enter);
    anim.step = 0;
    anim.time = 0;
  }

  @Override
  protected void process(Entity e) {
    StepTimer anim = animMapper.get(e);
    SpriteState position = positionMapper.get(e);
    
    // time keeps running through every step, so the exit phase has to subtract what came before.
    anim.time += world.getDelta();
    
    switch (anim.step) {
      case 0: {
        // Entering period
        boolean end = tintByProgress(true, position, anim.time, anim.shooter.enter);
        
        // End entering period and start animation period
        if (end) {
          anim.step = 1;
        }
        break;
      }

      case 1: {

        // We start new step, but no delete. we wait for animation post action
        anim.step = 2;

        // Setup start animation listener and moving actions
        startAnimation(e, anim);
        break;
      }

      case 2:
        // Just wait animation "post-action" system to push next step
        break;

      case 3: {
        // Start going out action
        playAction(e, anim.shooter.exit);
        anim.step = 4;
        
        break;
      }

      case 4: {
        // Exit period
        boolean end = tintByProgress(false, position, anim.time 
                - anim.shooter.enter.duration 
                - anim.totalTime, anim.shooter.exit);
        
        // End exit period and start post action
        if (end) {
          anim.step = 5;
        }
        break;
      }
        
      default: {
        e.deleteFromWorld();
        break;
      }
    }

  }
}
