/*
 * Runs a unit's behaviour as a stack of states on a StateMachine, with this controller acting as
 * the factory that builds each state class. The states are inner classes that share the owner,
 * target, side, battlefield and component mappers. The constructor seeds the stack according to
 * aiType, and update advances the machine only while both owner and target are available. States
 * steer the owner by setting Direction2D.x, turn it through SpriteState.flipX, start skills
 * through HeroSkill.selectSkill, and push or pop each other to chain moves, chases and casts.
 */
package com.talvovex.slark.ingame.ai;

import com.artemis.ComponentMapper;
import com.artemis.Entity;
import com.artemis.World;
import com.talvovex.jarvis.crypto.SimpleEncryptedInteger;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.combat.BattleFieldSystem;
import com.talvovex.slark.component.Direction2D;
import com.talvovex.slark.component.HeroSkill;
import com.talvovex.slark.component.SpriteState;
import com.talvovex.slark.component.Unit;
import com.talvovex.slark.dynamic.DynamicData.CampaignEntry;
import com.talvovex.slark.dynamic.DynamicData.HeroStats;
import com.talvovex.slark.ingame.ai.StateMachine.State;
import com.talvovex.slark.ingame.model.AiType;
import com.talvovex.slark.ingame.model.Side;

public class AiController implements Updatable,
		StateMachine.StateFactory {
	
	private final AiType aiType;
	private final int level;
	private final Entity owner;
	private final Side side;
	private final BattleFieldSystem battlefield;
	private final CampaignEntry unitTemplate; 
	private final HeroStats unitData; 
	/**
	 * Entity that the states face and that CastState checks; while it is unavailable the whole
	 * machine is paused.
	 */
	private final Entity target;
	private final World world;
	private StateMachine stateMachine;
	
	// Component mappers
	private ComponentMapper<SpriteState> positionMapper;
	private ComponentMapper<Direction2D> velocityMapper;
	private ComponentMapper<Unit> unitStateMapper;
	private ComponentMapper<HeroSkill> abilityMapper;
	
	public AiController(AiType aiType, int level, CampaignEntry unitTemplate,
            Entity owner, Side side, BattleFieldSystem battlefield,
            Entity target) {
	    super();
	    
	    // Init fields
	    this.aiType = aiType;
	    this.level = level;
	    this.unitTemplate = unitTemplate;
	    this.unitData = this.unitTemplate.getStats();
	    this.owner = owner;
	    this.side = side;
	    this.battlefield = battlefield;
	    this.target = target;
	    
	    world = this.owner.getWorld();
	    positionMapper = world.getMapper(SpriteState.class);
	    velocityMapper = world.getMapper(Direction2D.class);
	    unitStateMapper = world.getMapper(Unit.class);
	    abilityMapper = world.getMapper(HeroSkill.class);
	    
	    // State machine
	    stateMachine = new StateMachine(this);
	    
	    switch (aiType) {
	    case None:
	    	stateMachine.push(FaceTargetState.class);
	    	// The stack is last-in-first-out, so the Move pushed second runs first: the unit walks
	    	// for 1 second (direction +1 on the left side), then it pops and FaceTargetState runs
	    	// from then on.
	    	stateMachine.push(MoveState.class, side == Side.Left ? 1 : -1, 1F);
	    	
	    	break;
	    case Test0:
	    	// Cooldown is 5 minus level, e.g. level 3 gives 2 seconds; at level 5 or above it is
	    	// zero or negative, so the state's check runs on every update.
	    	stateMachine.push(EngageState.class, 0, 5F - level);
	    	stateMachine.push(MoveState.class, side == Side.Left ? 1 : -1, 5F);
	    	break;
	    case Simple:
	    	// After a 1-second walk, ability 0 is attacked with whenever the battlefield yields a
	    	// neighbour in range.
	    	stateMachine.push(AttackState.class, 0, 5F - level);
	    	stateMachine.push(MoveState.class, side == Side.Left ? 1 : -1, 1F);
	    	break;
	    }
    }

	@Override
    public State create(Class<? extends State> stateClass) {
	    try {
	        // State classes are inner classes, so reflection must pass the enclosing controller as
	        // the constructor argument; a class without that constructor makes this throw a
	        // RuntimeException.
	        return stateClass.getConstructor(AiController.class).newInstance(this);
        } catch (Exception ex) {
        	throw new RuntimeException(
        			StringFormat.concat("Can not create state by state class ", stateClass.getName()), ex);
        }
    }

	// ---------------------------------------------------------------------
	// -- Shared AI action
	// ---------------------------------------------------------------------

	protected void faceTarget() {
		Unit unit = unitStateMapper.get(target);
		// The unit turns only while the target can be hit; otherwise its facing is left unchanged.
		if (unit.state.canBeHit) {
			SpriteState ownPosition = positionMapper.get(owner);
        	ownPosition.flipX = positionMapper.get(target).x < ownPosition.x;
		}
	}

	// ---------------------------------------------------------------------
	// -- Loop method
	// ---------------------------------------------------------------------

	@Override
    public void update(float delta) {
		// Both checks gate the entire stack, so no state updates, timers included, while either
		// entity is unavailable.
		if (owner.isAvailable()) {
			if (target.isAvailable()) {
				stateMachine.update(delta);
			}
		}
    }

	// ---------------------------------------------------------------------
	// -- AI States
	// ---------------------------------------------------------------------

	private abstract class AiState extends StateMachine.State {
		@Override
        protected State cloneState() {
			try {
	            // Replaces the base clone, whose no-argument newInstance cannot build an inner
	            // class; the clone is a fresh instance, and its fields are filled only when
	            // onEnter runs with the params the machine sets.
	            return getClass().getConstructor(AiController.class).newInstance(AiController.this);
            } catch (Exception ex) {
            	throw new RuntimeException(StringFormat.concat(
            			"Can not clone state ", getClass(), ". Please override the clone method of this class.", ex));
            }
        }
	}
	
	public class FaceTargetState extends AiState {
		@Override
        public void update(float delta) {
			faceTarget();
        }
	}
	
	public class AttackState extends AiState {

		// Carry data
		private int abilityIndex;
		private float cooldown;
		private SimpleEncryptedInteger range;

		// Core data
		private float timer;

		@Override
        public void onEnter(Object... params) {
			// Params are the ability index and the cooldown as Integer and Float; a float
			// expression such as 5F - level boxes to Float, which this cast requires.
			abilityIndex = (Integer) params[0];
			cooldown = (Float) params[1];
			range = unitData.skills[abilityIndex].details.suggestRange;
			timer = 0F;
		}

		@Override
        public void update(float delta) {
			// faceTarget turns toward the controller's target, and a successful range check below
			// then overrides flipX toward the entity findNeighbor returned.
			faceTarget();
			
			SpriteState ownPosition = positionMapper.get(owner);
			
			timer -= delta;
			if (timer <= 0F) {
				boolean inRange = false;
				SpriteState targetPosition = null;
				Entity targetEntity = battlefield.findNeighbor(owner, side.getOpposite());
				if (targetEntity != null) {
					targetPosition = positionMapper.get(targetEntity);
					if (Math.abs(targetPosition.x - ownPosition.x) <= range.get()) {
						inRange = true;
					}
				}
				
				// On a hit, CastState is pushed on top, so this state pauses until it pops and
				// then waits cooldown seconds; a miss leaves the timer at zero, so the check
				// repeats on the next update.
				if (inRange) {
					// Cast ability
					ownPosition.flipX = targetPosition.x < ownPosition.x;
					push(CastState.class, new Object[] { abilityIndex });
					timer = cooldown;
				} else {
					timer = 0F;
				}
			}
        }
	}

	public class EngageState extends AiState {

		// Carry data
		private int abilityIndex;
		private float cooldown;
		private SimpleEncryptedInteger range;

		// Core data
		private float timer;
		private float originX;

		@Override
        public void onEnter(Object... params) {
			abilityIndex = (Integer) params[0];
			cooldown = (Float) params[1];
			range = unitData.skills[abilityIndex].details.suggestRange;
			timer = 0F;
			// originX is captured once, when the state first becomes the top (in Test0, after the
			// opening 5-second move), and it is where the unit backs off to.
			originX = positionMapper.get(owner).x;
		}

		@Override
        public void update(float delta) {
			faceTarget();
			
			SpriteState position = positionMapper.get(owner);

			timer -= delta;
			if (timer <= 0F) {
				// The unit engages only with strictly more units on its side, e.g. 3 against 2; at
				// 2 against 2 it backs off.
				if (battlefield.getSideCount(side) > battlefield.getSideCount(side.getOpposite())) {
					// In this side there are more units 
					// then enter engage mode
					Entity targetEntity = battlefield.findNeighbor(owner, side.getOpposite());
					if (targetEntity != null) {
						// The states run in reverse order of pushing: Chase runs until in range,
						// then Cast, then a 1-second Move; because flipX is true when the target
						// lies at smaller x, the direction chosen points away from the target, so
						// the unit retreats after casting.
						push(MoveState.class, new Object[] { position.flipX ? 1 : -1, 1F });
						push(CastState.class, new Object[] { abilityIndex, true });
						push(ChaseState.class, new Object[] { targetEntity, range });
					}
				} else {
					// In this side there are less or equals units 
					// then back off mode
					push(MoveToState.class, new Object[] { originX });
				}
				// The timer resets after either branch and does not run while the pushed states
				// are on top, because only the top state updates.
				timer = cooldown;
			}
        }
	}

	public class ChaseState extends AiState {

		// Carry data
		private Entity target;
		private SimpleEncryptedInteger range;

		@Override
        public void onEnter(Object... params) {
			// This field shadows the controller's target, so the chase follows the entity handed
			// over by EngageState.
			target = (Entity) params[0];
			range = (SimpleEncryptedInteger) params[1];
		}

		@Override
        public void update(float delta) {
			Unit ownUnit = unitStateMapper.get(owner);
			// While movement is blocked, the state waits without popping.
			if (!ownUnit.state.canMove) return;
			
			Unit targetUnit = unitStateMapper.getSafe(target);

			// A vanished, componentless or unhittable target ends the chase and lets the states
			// below it continue.
			if (!target.isAvailable() || targetUnit == null
					|| !targetUnit.state.canBeHit) {
				pop();
				return;
			}

			SpriteState ownPosition = positionMapper.get(owner);
			SpriteState targetPosition = positionMapper.get(target);
			ownPosition.flipX = targetPosition.x < ownPosition.x;

			// When the target cannot be seen, the unit still turns toward it, but its velocity is
			// left unchanged.
			if (targetUnit.state.canBeSeen) {
				boolean inRange = Math.abs(targetPosition.x
				        - ownPosition.x) <= range.get();

				Direction2D velocity = velocityMapper.get(owner);
				if (inRange) {
					// In range then stop
					velocity.x = 0F;
					// Stopping uses the same <= range test as AttackState, measured between sprite
					// x values only.
					pop();
				} else {
					// Bring the hero to range
					float speed = velocity.length;
					// Speed comes from velocity.length and the sign from the target's side, e.g.
					// length 100 with the target at smaller x gives x = -100.
					velocity.x = (targetPosition.x > ownPosition.x ? 1 : -1)
					        * speed;
				}
			}
		}
	}

	public class CastState extends AiState {

		// Carry data
		private int abilityIndex;
		private boolean needsTarget;

		// Core data
		private boolean casting;

		@Override
        public void onEnter(Object... params) {
			abilityIndex = (Integer) params[0];
			// needsTarget defaults to false when only the index is given; when it is true, the
			// cast also requires the controller's own target, not the chased entity, to be
			// hittable.
			needsTarget = params.length >= 2 ? (Boolean) params[1] : false;
			casting = false;
			
			HeroSkill abilities = abilityMapper.get(owner);
			Unit ownUnit = unitStateMapper.get(owner);
			if (ownUnit.state.canUseSkill 
					&& (!needsTarget || unitStateMapper.get(target).state.canBeHit)) {
				abilities.selectSkill(abilityIndex);
				casting = true;
			}
		}

		@Override
        public void update(float delta) {
			// The state stays on the stack while the skill runs and pops once HeroSkill no longer
			// reports one; a cast that never started pops on the first update.
			if (casting) {
				HeroSkill abilities = abilityMapper.get(owner);
				if (!abilities.hasSkill()) {
					pop();
				}
			} else {
				pop();
			}
		}
	}

	public class MoveState extends AiState {

		// Carry data
		private int direction;  // -1 or 1
		private float time;

		// Core data
		private float timer = 0F;

		@Override
        public void onEnter(Object... params) {
			direction = (Integer) params[0];
			time = (Float) params[1];
			timer = 0F;
        }

		@Override
        public void update(float delta) {
			Unit ownUnit = unitStateMapper.get(owner);
			if (!ownUnit.state.canMove) return;
			
			// Velocity is set only while the timer is still zero, i.e. on the first update that
			// can move; the timer does not advance while movement is blocked, so only movable
			// updates count toward time.
			if (timer == 0F) {
				Direction2D velocity = velocityMapper.get(owner);
				velocity.x = velocity.length * direction;
			}
			
			timer += delta;
			// E.g. time 1F with deltas of 0.25 ends on the fourth movable update; x is zeroed
			// before popping.
			if (timer >= time) {
				velocityMapper.get(owner).x = 0F;
				pop();
			}
		}
	}

	public class MoveToState extends AiState {

		// Carry data
		private float targetX;

		@Override
        public void onEnter(Object... params) {
			targetX = (Float) params[0];
        }

		@Override
        public void update(float delta) {
			Unit ownUnit = unitStateMapper.get(owner);
			if (!ownUnit.state.canMove) return;

			SpriteState ownPosition = positionMapper.get(owner);
			Direction2D velocity = velocityMapper.get(owner);

			// Arrival tolerance is a tenth of velocity.length, e.g. a length of 200 stops within
			// 20 of targetX.
			if (Math.abs(ownPosition.x - targetX) <= velocity.length * 0.1F) {
				velocity.x = 0F;
				pop();
			} else {
				float speed = velocity.length;
				velocity.x = (targetX > ownPosition.x ? 1 : -1) * speed;
			}
		}
	}
}
