/*
 * Turns a pending attack into a scheduled chain of commands. process fills a shared effect queue
 * with the skill entity spawn, an optional half-second delay and the source effect. It then
 * derives the attack interval from attack speed plus level and bonus values. applySkillEffects
 * picks one presenter mode (plain, move forward, yoyo, two teleports, repeated shots or generated
 * copies) and wires the queue into animations, action queues, timelines or the chase component,
 * after which applySkillSide adds buffs, flash and shake. The effect fields and scratch arrays are
 * refilled for each entity, so their contents belong to the entity currently being processed.
 */
package com.talvovex.slark.combat;

import com.artemis.Aspect;
import com.artemis.ComponentMapper;
import com.artemis.Entity;
import com.artemis.annotations.Mapper;
import com.artemis.systems.EntityProcessingSystem;
import com.badlogic.gdx.utils.Array;
import com.talvovex.jarvis.crypto.SimpleEncryptedFloat;
import com.talvovex.jarvis.math.MathUtils2;
import com.talvovex.slark.command.AddEntityCommand;
import com.talvovex.slark.command.AnimationCommand;
import com.talvovex.slark.command.Command;
import com.talvovex.slark.command.DelayCommand;
import com.talvovex.slark.command.PositionCommand;
import com.talvovex.slark.command.ReleaseCommand;
import com.talvovex.slark.command.SequenceCommand;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.component.ActionList;
import com.talvovex.slark.component.ActionList.Action2;
import com.talvovex.slark.component.ActionQueue;
import com.talvovex.slark.component.Armor;
import com.talvovex.slark.component.AttackComponent;
import com.talvovex.slark.component.AttributeBuffs;
import com.talvovex.slark.component.ChaseComponent;
import com.talvovex.slark.component.EmptyModel;
import com.talvovex.slark.component.HealthComponent;
import com.talvovex.slark.component.HitBox;
import com.talvovex.slark.component.MoveSpec;
import com.talvovex.slark.component.PendingAttack;
import com.talvovex.slark.component.SpriteState;
import com.talvovex.slark.component.VisualAnimator;
import com.talvovex.slark.component.VisualAnimator.VisualPlayMode;
import com.talvovex.slark.dynamic.DynamicData.BossLevelEntry;
import com.talvovex.slark.dynamic.DynamicData.SkillDetails.HeroPresenter;
import com.talvovex.slark.dynamic.DynamicData.SkillDetails.HeroPresenter.BackColorSub;
import com.talvovex.slark.dynamic.DynamicData.SkillDetails.HeroPresenter.AttributeSub;
import com.talvovex.slark.dynamic.DynamicData.SkillDetails.HeroPresenter.MoveForwardSub;
import com.talvovex.slark.dynamic.DynamicData.SkillDetails.HeroPresenter.MultipleGenerate;
import com.talvovex.slark.dynamic.DynamicData.SkillDetails.HeroPresenter.MultipleShoots;
import com.talvovex.slark.dynamic.DynamicData.SkillDetails.HeroPresenter.TeleportForward;
import com.talvovex.slark.dynamic.DynamicData.SkillDetails.HeroPresenter.TeleportToNearest;
import com.talvovex.slark.dynamic.DynamicData.SkillDetails.HeroPresenter.Yoyo;
import com.talvovex.slark.ingame.BattleController;
import com.talvovex.slark.ingame.BackgroundLayer;
import com.talvovex.slark.ingame.EntityFactory;
import com.talvovex.slark.ingame.UpgradeCalculator;
import com.talvovex.slark.ingame.model.Side;

import java.util.HashMap;

public class SkillSystem extends EntityProcessingSystem {

	@Mapper
	private ComponentMapper<VisualAnimator> animationMapper;
	
	/**
	 * Receives command batches directly when no attack animation is there to release them.
	 */
	@Mapper
	private ComponentMapper<ChaseComponent> commandMapper;
	
	@Mapper
	private ComponentMapper<ActionList> timelineMapper;
	
	@Mapper
	private ComponentMapper<AttackComponent> damageMapper;

	@Mapper
	private ComponentMapper<AttributeBuffs> presentationMapper;
    
	@Mapper
	private ComponentMapper<HealthComponent> healthMapper;
	
	@Mapper
	private ComponentMapper<Armor> armorMapper;
	
	@Mapper
	private ComponentMapper<PendingAttack> skillMapper;
	
	@Mapper
	private ComponentMapper<MoveSpec> heroMapper;

    @Mapper
    private ComponentMapper<ActionQueue> actionQueueMapper;

	@Mapper
	private ComponentMapper<SpriteState> positionMapper;
	
	@Mapper
	private ComponentMapper<HitBox> hitBoxMapper;
    
    /**
     * Primary spawn command built in process; the move-forward and yoyo modes place it ahead of
     * their movement.
     */
    private Command primaryEffect = null;
    /**
     * Half-second DelayCommand added after the primary only under the damage check in process,
     * otherwise null.
     */
    private Command secondaryEffect = null;
    /**
     * The PendingAttack's sourceEffect, appended last to effectQueue; the movement modes instead
     * attach it to the end of the move.
     */
    private Command skillEffect = null;
	/**
	 * Effects for the current entity; effectCount counts every entry added besides the trailing
	 * source effect and is passed with the queue to the count-based starters.
	 */
	private Array<Command> effectQueue = new Array<Command>(2);
    private int effectCount = 0;

	/**
	 * Scratch arrays rebuilt by each mode: pendingActions holds commands released at an
	 * animation's pending point or after a move, followActions those attached to the end of a
	 * movement action.
	 */
	private Array<Command> pendingActions = new Array<Command>(2);
    private Array<Command> followActions = new Array<Command>(2);

    private final BattleController game;
    private final BackgroundLayer effectPresenter;
    private final EntityFactory entityFactory;
	/**
	 * Used by the teleport-to-nearest mode to find a target on the opposite side.
	 */
	private final BattleFieldSystem targetFinder;
	
	public SkillSystem(BattleController game, BackgroundLayer effectPresenter, EntityFactory entityFactory, BattleFieldSystem targetFinder) {
		super(Aspect.getAspectForAll(PendingAttack.class, VisualAnimator.class, ActionQueue.class, SpriteState.class));
		this.game = game;
        this.effectPresenter = effectPresenter;
		this.entityFactory = entityFactory;
		this.targetFinder = targetFinder;
	}
	
    /**
     * Splits damage among count shots with integer truncation: value 10 over count 3 gives 3.
     * Entities without an AttackComponent are left as they are.
     */
    private void scaleDamage(Entity entity, int count) {
        AttackComponent damage = damageMapper.getSafe(entity);
	    if (damage != null) {
	        damage.value.set((int) (damage.value.get() * 1f / count));
	    }
	}

	/**
	 * With an attack animation it plays once over time and the action queue releases effectQueue
	 * at pendingRatio of it; without one the effects go straight to the chase component.
	 */
	private void playSkillAnimation(Entity entity, HeroPresenter attack, float time) {
	    if (attack.play != null) {
	        animationMapper.get(entity).playOnce(attack.play, time);
	        actionQueueMapper.get(entity).startWithCount(attack.play, attack.pendingRatio, effectQueue, effectCount);
	    } else {
            commandMapper.get(entity).add(effectQueue);
	    }
	}
	
	/**
	 * Builds one batch: move to x with optional facing, then either the attack animation followed
	 * by the effect sequence or the raw effects. The move animation animName plays for playTime
	 * and the action queue releases that batch at movePartRatio of it.
	 */
	private void presentMove(Entity entity, HeroPresenter attack, float playTime, float
	        moveTime, float x, Boolean flipX, String animName, float movePartRatio) {
	    pendingActions.clear();
	    pendingActions.add(PositionCommand.obtainFull(x, null, null, flipX));
	    if (attack.play != null) {
	        pendingActions.add(AnimationCommand.obtainNormal(attack.play, moveTime));
	        pendingActions.add(SequenceCommand.obtainWithCount(attack.play, attack.pendingRatio,
	                effectQueue, effectCount));
	    } else {
	        pendingActions.addAll(effectQueue);
	    }
        animationMapper.get(entity).playOnce(animName, playTime);
        actionQueueMapper.get(entity).startWithCount(animName, movePartRatio, pendingActions, 1);
	}
	
    /**
     * Only AddEntityCommand entries carry an entity, so delays and other commands pass through
     * unscaled.
     */
    private void scaleEffects(Array<Command> effects, int scale) {
        int i, n = effects.size;
        for (i = 0; i < n; ++i) {
            Command e = effects.get(i);
            if (e instanceof AddEntityCommand) {
                Entity entity = ((AddEntityCommand)e).entity;
                scaleDamage(entity, scale);
            }
        }
    }

    /**
     * Exactly one presenter mode runs, checked in this order: normal, moveForward, yoyo,
     * teleportToNearest, teleportForward, multipleShoots, multipleGenerate. Each branch returns,
     * and a presenter with none of them set throws.
     */
    private void applySkillEffects(PendingAttack pendingSkill, BossLevelEntry entry,
            HeroPresenter attack, float intervalTime, Side ownerSide, Entity entity,
            SpriteState pos, Armor armor) {
        if (attack.normal != null) {
            // Normal skill
            playSkillAnimation(entity, attack, intervalTime);
            return ;
        }
        if (attack.moveForward != null) {
            MoveForwardSub sub = attack.moveForward;
            
            // jumpTime is the moving share of the interval and idleTime the rest, used for the
            // attack animation: ratio 0.6 of a 1 s interval gives 0.6 and 0.4.
            float jumpTime = sub.durationRatio * intervalTime;
            float idleTime = intervalTime - jumpTime;
            AnimationCommand ac;
            if (sub.jump == 0) {
	            // Toward x, simple animation
	            float totalFrames = Math.abs(sub.amount) / jumpTime;
	            // Without a jump the looping animation's rate comes from distance per second:
	            // amount 200 over 0.5 s gives 400 and fps 0.25.
	            float fps = 100 / totalFrames;
	            ac = AnimationCommand.obtain(sub.play, fps, VisualPlayMode.Loop);
            } else {
                // With jump, use one time play animation
                ac = AnimationCommand.obtain(sub.play, jumpTime, VisualPlayMode.Normal);
            }
            
            ActionList timeline = timelineOf(entity);
            // Horizontal speed covers amount in jumpTime, with its sign from pos.applyFlip.
            float vx = pos.applyFlip(sub.amount) / jumpTime;
            float vy;
            float ay;

            if (sub.jump > 0) {
                // Chosen so the vertical motion returns to its starting height after jumpTime:
                // jump 40 over 0.5 s gives ay -320 and vy 80, peaking 10 units up at 0.25 s.
                ay = -sub.jump * 2 / (jumpTime * jumpTime);
                vy = -ay * jumpTime * 0.5f;
            } else {
                ay = 0f;
                vy = 0f;
            }
            // The timeline moves the entity first and runs pendingActions when the move ends,
            // while the move animation goes to the chase component right away.
            if (sub.useSkillAfterMove) {
                // Will use skill right after move
                pendingActions.clear();
                if (attack.play != null) {
                    AnimationCommand ac2 = AnimationCommand.obtainNormal(attack.play, idleTime);
                    SequenceCommand sc2 = SequenceCommand.obtainWithCount(attack.play, attack.pendingRatio, effectQueue, effectCount);
                    pendingActions.add(ac2);
                    pendingActions.add(sc2);
                } else {
                    pendingActions.addAll(effectQueue);
                    pendingActions.add(AnimationCommand.obtainEmpty());
                }
                // After the move, the entity is put back at its stored depth.
                pendingActions.add(PositionCommand.obtainAt(null, pos.depth));
                timeline.addAction(true, vx, vy, 0, ay, 0, jumpTime, pendingActions);
                commandMapper.get(entity).add(ac);
            } else {
            	// Will jump and active skill immediately
                followActions.clear();
                if (skillEffect != null) {
                	followActions.add(skillEffect);
                }
                followActions.add(AnimationCommand.obtainEmpty());
                followActions.add(PositionCommand.obtainAt(null, pos.depth));
            		
                pendingActions.clear();
                
                if (effectCount > 0) {
                	pendingActions.add(primaryEffect);
    				if (secondaryEffect != null) {
    					pendingActions.add(secondaryEffect);
    				}
                }
                
                pendingActions.add(ac);
                
                Action2 action = Action2.createEmpty(true);
                action.xSpeed = vx;
                action.ySpeed = vy;
                action.yAccel = ay;
                action.duration = jumpTime;
	    		if (followActions != null && followActions.size > 0) {
	    			action.targets.addAll(followActions);
	    		}
	            pendingActions.add(ReleaseCommand.obtain(action));
                
	            // The chain starts at the attack animation's pending point when there is one,
	            // otherwise it is queued on the chase component directly.
	            if (attack.play != null) {
					animationMapper.get(entity).playOnce(attack.play, idleTime);
					actionQueueMapper.get(entity).startWithCount(attack.play, attack.pendingRatio, pendingActions, effectCount);
				} else {
					commandMapper.get(entity).add(pendingActions);
				}
            }
            return ;
        }
        
        if (attack.yoyo != null) {
        	Yoyo yoyo = attack.yoyo;
        	
            // The moving part of the interval is shared equally by the legs: ratio 0.6, interval 1
            // s and count 3 give 0.2 s per leg and 0.4 s idle.
            float itemTime = (yoyo.durationRatio * intervalTime) / yoyo.count;
            float idleTime = intervalTime - (yoyo.durationRatio * intervalTime);
            
            pendingActions.clear();
            
            if (effectCount > 0) {
            	pendingActions.add(primaryEffect);
            	if (secondaryEffect != null) {
            		pendingActions.add(secondaryEffect);
            	}
            }

            // A count of zero skips the legs, leaving only the spawn effects.
            if (yoyo.count > 0) {
            	followActions.clear();
                if (skillEffect != null) {
                	followActions.add(skillEffect);
                }
            	followActions.add(AnimationCommand.obtainEmpty());
            	
            	float vx = pos.applyFlip(yoyo.distance) / itemTime;
            	
            	AnimationCommand ac = null;
            	ReleaseCommand rc = null;
	            // Legs are built from last to first so each leg's action can hold the release
	            // command and animation of the leg after it; after the loop rc and ac belong to
	            // leg 0, which starts the chain.
	            for (int i = yoyo.count - 1; i >= 0; --i) {
	                // Even indices move forward and odd ones back: with count 3, legs 0 and 2 use
	                // vx with playForward and leg 1 uses -vx with playBackward.
	                int dir = ((i + 1) % 2) == 1?1:0;
	                Action2 action = Action2.createEmpty(true);
	                if (dir != 0) {
	                    action.xSpeed = vx;
	                } else {
	                    action.xSpeed = -vx;
	                }
		            action.duration = itemTime;
		            // A non-null rc means a later leg exists: at the end of this leg the facing is
		            // set for that leg, then it is released and animated.
		            if (rc != null) {
		            	if (yoyo.autoFlip) {
		            		action.targets.add(PositionCommand.obtainFull(null, null, null, dir != 0 ? !pos.flipX : pos.flipX));
		            	}
		            	action.targets.add(rc);
		            	action.targets.add(ac);
		            } else {
		            	// The final leg restores the original facing and carries the follow
		            	// actions.
		            	if (yoyo.autoFlip) {
		            		action.targets.add(PositionCommand.obtainFull(null, null, null, pos.flipX));
		            	}
			            if (followActions != null && followActions.size > 0) {
			            	action.targets.addAll(followActions);
			            }
		            }
		        
		            // build next
		            rc = ReleaseCommand.obtain(action);
		            ac = AnimationCommand.obtain(dir != 0 ? yoyo.playForward : yoyo.playBackward, itemTime, VisualPlayMode.Normal);
	            }
	            pendingActions.add(rc);
                pendingActions.add(ac);
            }
            if (attack.play != null) {
                animationMapper.get(entity).playOnce(attack.play, idleTime);
                actionQueueMapper.get(entity).startWithCount(attack.play, attack.pendingRatio, pendingActions, effectCount);
            } else {
                commandMapper.get(entity).add(pendingActions);
            }
            return ;
        }

        if (attack.teleportToNearest != null) {
            TeleportToNearest sub = attack.teleportToNearest;
            float playTime = sub.playTimeRatio * intervalTime;
            float moveTime = intervalTime - playTime;
            
            Entity targetEntity = targetFinder.findNeighbor(entity, ownerSide.getOpposite());
            if (targetEntity != null) {
                SpriteState position = positionMapper.get(targetEntity);
    
                // Stops space units short of the target on the entity's side: entity at 100,
                // target at 300 and space 50 give tx 250, with flipX passed as false.
                float tx = position.x - sub.space * MathUtils2.sign(position.x - pos.x);
                presentMove(entity, attack, playTime, moveTime, tx, Boolean.valueOf(tx > position.x), sub.play, sub.playPendingRatio);
            } else {
                // Play animation
                playSkillAnimation(entity, attack, playTime);
            }
            return ;
        }

        if (attack.teleportForward != null) {
            TeleportForward sub = attack.teleportForward;
            float playTime = sub.playTimeRatio * intervalTime;
            float moveTime = intervalTime - playTime;
            // Moves by amount in the facing direction from the current x; null leaves facing as it
            // is.
            float tx = pos.x + pos.applyFlip(sub.amount);
            presentMove(entity, attack, playTime, moveTime, tx, null, sub.play, sub.playPendingRatio);

            return ;
        }

        if (attack.multipleShoots != null) {
            MultipleShoots sub = attack.multipleShoots;
            // Decrease power
            scaleEffects(effectQueue, sub.count);

            // Pause time is split over the count-1 gaps between shots and the rest over count
            // animations: count 3, interval 1 s and ratio 0.4 give itemTime 0.2 and idleTime 0.2.
            float itemTime = (sub.pauseTimeRatio * intervalTime)
                    / (sub.count - 1);

            float idleTime = ((intervalTime - (sub.pauseTimeRatio * intervalTime)) / sub.count);
            // prev starts as the innermost sequence releasing the original effects. Each loop step
            // wraps it in a new sequence that spawns another bullet, replays the attack animation
            // after itemTime and then runs prev after the same delay, so bullets made here fire
            // before the original one.
            SequenceCommand prev = SequenceCommand.obtainWithCount(attack.play, attack.pendingRatio, effectQueue, effectCount);
            for (int i = 0, n = sub.count - 1; i < n; i++) {
                boolean empty = entity.getComponent(EmptyModel.class) != null;
                Entity skillBullet = entityFactory
                        .createSkill(entry, ownerSide, entity, pos, armor,
                                pendingSkill.active, pendingSkill.targetId,
                                pendingSkill.hits.get(), empty);
                // The bullet's offset from the caster is stored with the caster's facing.
                SpriteState shootPos = positionMapper.get(skillBullet);
                scaleDamage(skillBullet, sub.count);
                pendingActions.clear();
                pendingActions.add(AddEntityCommand.obtain(
                        shootPos.x - pos.x, shootPos.y - pos.y,
                        pos.flipX, skillBullet));
                pendingActions.add(AnimationCommand.obtainNormal(attack.play,
                        idleTime).setDelay(itemTime));
                pendingActions.add(prev.setDelay(itemTime));
                prev = SequenceCommand.obtain(attack.play, attack.pendingRatio,
                        pendingActions);
            }
            // Kick
            animationMapper.get(entity).playOnce(attack.play, idleTime);
            // Only the outermost sequence is started; it unfolds the rest shot by shot.
            actionQueueMapper.get(entity).startSingle(attack.play, attack.pendingRatio, prev);
            return ;
        }
        if (attack.multipleGenerate != null) {
            MultipleGenerate sub = attack.multipleGenerate;
            // Decrease power
            scaleEffects(effectQueue, sub.count);

            // Makes count-1 extra skill entities beside the primary one already in effectQueue,
            // each with damage divided by count.
            for (int i = 1; i < sub.count; i++) {
                Entity skillBullet = entityFactory.createSkill(entry,
                        ownerSide, entity, pos, armor, pendingSkill.active,
                        pendingSkill.targetId, pendingSkill.hits.get());
                scaleDamage(skillBullet, sub.count);
                SpriteState pos2 = positionMapper.get(skillBullet);
                // Random mode offsets each copy by up to randomWidth and randomHeight in either
                // direction and delays its spawn by a random share of generateDuration.
                if (sub.random) {
                    pos2.x = pos2.x
                            + (game.random.nextFloat() * sub.randomWidth)
                            * (game.random.nextBoolean() ? 1 : -1);
                    pos2.y = pos2.y
                            + (game.random.nextFloat() * sub.randomHeight)
                            * (game.random.nextBoolean() ? 1 : -1);

                    // Inserting at the front keeps the source effect last; effectCount grows so
                    // the count-based starter includes the new spawns.
                    effectQueue.insert(
                            0,
                            AddEntityCommand.obtainForEntity(skillBullet).setDelay(
                                    game.random.nextFloat()
                                            * sub.generateDuration));
                    effectCount++;
                } else {
                    // Stepped mode spaces copies by stepX (mirrored by facing) and stepY and
                    // staggers them evenly: count 4 and duration 1 give 1, 2 and 3 steps at 0.25,
                    // 0.5 and 0.75 s.
                    pos2.x = pos2.x + pos.applyFlip(sub.stepX * i);
                    pos2.y = pos2.y + sub.stepY * i;

                    effectQueue.insert(
                            0,
                            AddEntityCommand.obtainForEntity(skillBullet).setDelay(
                                    (sub.generateDuration / sub.count) * i));
                    effectCount++;
                }
            }
            // Unlike the shot mode, the generated copies are released together with the primary by
            // one full-interval animation.
            playSkillAnimation(entity, attack, intervalTime);
            return ;
        }

        throw new RuntimeException("Require a presenter for hero to play skill");
    }

    /**
     * Runs for every mode: each attribute entry becomes a buff on the entity, and flash and shake
     * run only when an effect presenter was supplied.
     */
    private void applySkillSide(BossLevelEntry entry, HeroPresenter attack,
            float intervalTime, Side ownerSide, Entity entity,
            SpriteState pos) {
        if (attack.attributesSub != null) {
            AttributeBuffs aps = presentationOf(entity);
            for (int i = 0, n = attack.attributesSub.length; i < n; ++i) {
                AttributeSub sub = attack.attributesSub[i];
                aps.addBuff(sub.attributeName, sub.multiple, sub.amount,
                        sub.duration, sub.count);
            }
        }
        // Background color
        if (attack.backColorSub != null) {
            BackColorSub sub = attack.backColorSub;
            if (effectPresenter != null) {
                effectPresenter.startFlash(sub.r, sub.g, sub.b, sub.duration,
                        sub.transitionInRatio, sub.transitionOutRatio);
            }
        }
        if (attack.shakeSub != null) {
            if (effectPresenter != null) {
                effectPresenter.startShake(attack.shakeSub.force,
                        attack.shakeSub.duration);
            }
        }
    }

	/**
	 * Creates and attaches an ActionList when missing; changedInWorld lets systems re-check the
	 * entity against their aspects.
	 */
	private ActionList timelineOf(Entity entity) {
        ActionList timeline = timelineMapper.getSafe(entity);
        if (timeline == null) {
            timeline = ActionList.create();
            entity.addComponent(timeline);
            entity.changedInWorld();
        }
        return timeline;
	}
	
	/**
	 * Same lazy attach as timelineOf, for the buff component.
	 */
	private AttributeBuffs presentationOf(Entity entity) {
		AttributeBuffs attributePresentation = presentationMapper.getSafe(entity);
		if (attributePresentation == null) {
			attributePresentation = AttributeBuffs.obtain();
			entity.addComponent(attributePresentation);
			entity.changedInWorld();
		}
		return attributePresentation;
	}
	
	@Override
	protected void process(Entity entity) {
		// Nothing happens while the pending attack has no owner entry.
		PendingAttack ps = skillMapper.get(entity);
        if (ps.owner != null) {
            BossLevelEntry entry = ps.owner;
			HeroPresenter attack = ps.owner.details.heroPresenter;
            
            SpriteState pos = positionMapper.get(entity);
            
            Armor armor = armorMapper.getSafe(entity);
            
			boolean empty = entity.getComponent(EmptyModel.class) != null;
			
			{
				// Reset per entity because the queue and counter are shared fields.
				effectQueue.clear();
				effectCount = 0;
				if (entry.entity != null) {
					Entity skillBullet;
					
					// Entities with a MoveSpec use the shorter createSkill overload; others also
					// pass active, target id, hits and whether an EmptyModel is present.
					if (heroMapper.getSafe(entity) != null) {
						skillBullet = entityFactory.createSkill(entry, ps.side, entity, pos, armor);
					} else {
						skillBullet = entityFactory.createSkill(entry, ps.side, entity, pos, armor, ps.active, ps.targetId, ps.hits.get(), empty);
					}
					
					SpriteState skillPos = positionMapper.get(skillBullet);
					// The spawned entity's offset from the caster is stored with the caster's
					// facing.
					effectQueue.add(primaryEffect = AddEntityCommand.obtain(skillPos.x - pos.x, skillPos.y - pos.y, pos.flipX, skillBullet));
					effectCount++;
	                
	                secondaryEffect = null;
					// For a player-side entry with skillIndex 3, while the game is paused or
					// GameConfig.ENABLE_CRASH_REPORT is on, a 0.5 s delay follows the spawn when
					// its damage is at least the opposing entity's remaining hp.
					if (ps.side == game.getPlayerSide() && entry.skillIndex == 3 && (game.isPaused() || GameConfig.ENABLE_CRASH_REPORT)) {
						Entity ene = game.findAvailableEntity(ps.side.getOpposite());
						if (ene != null && ene.isAvailable()) {
							HealthComponent enemyHealth = healthMapper.getSafe(ene);
							AttackComponent skillDamage = damageMapper.getSafe(skillBullet);
							if (enemyHealth != null && skillDamage != null) {
								int totalDamage = skillDamage.value.get();
				                long enemyLeft = enemyHealth.hp.get();
				                if (totalDamage >= enemyLeft) {
									effectQueue.add(secondaryEffect = DelayCommand.obtain(0.5f));
									effectCount++;
				                }
								
							}
						}
					}
				}
		        // Added last and not counted in effectCount.
		        effectQueue.add(skillEffect = ps.sourceEffect);
			}
			
            HashMap<String, SimpleEncryptedFloat>[] skillLevels = entry.details.incLevels;
            
            int bucket = entityFactory.getLevelIndex(ps.side, entry.lid);
            // Presenter attack speed plus the level value for this bucket plus the pending
            // attack's own bonus, converted by secondsToRate.
            float baseTime = attack.attackSpeed
                    + UpgradeCalculator.getLevelValueChecked(skillLevels, bucket,
                            "attack_speed", false)
                    + ps.attackSpeedBonus;
            float intervalTime = UpgradeCalculator.secondsToRate(baseTime);
            // Keeps the interval positive before it is split into move, idle and item times.
            if (intervalTime <= 0) {
                intervalTime = 0.01f;
            }

            // Both steps read the queue and fields built above, so they must follow it; ps.clear()
            // comes last, after both have read ps.
            applySkillEffects(ps, entry, attack, intervalTime, ps.side, entity, pos, armor);
            applySkillSide(entry, attack, intervalTime, ps.side, entity, pos);
			ps.clear();
        }
	}
	
}
