package com.talvovex.slark.ingame.ai;

import com.artemis.Entity;
import com.artemis.World;
import com.badlogic.gdx.math.MathUtils;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.slark.component.HealthComponent;
import com.talvovex.slark.component.HeroSkill;
import com.talvovex.slark.component.Unit;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.ingame.BattleController;
import com.talvovex.slark.ingame.model.Side;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Ability controller for bots. Casts the hero's skills following a shuffled
 * sequence of skill slots and blank slots; timings scale with the bot level.
 */
public final class BotAbilityController implements Updatable {

	//=== CONSTANTS (tunable) ===

	/** Base interval between actions (level 1 = most frequent) */
	private static final float INTERVAL_AT_LEVEL_1 = 1f;
	/**
	 * Longer gaps at higher levels. Level 3 gives 1.25s.
	 */
	private static final float INTERVAL_AT_LEVEL_5 = 1.5f;

	/** HP threshold (0.0-1.0) to trigger reduced delays */
	private static final float LOW_HEALTH_RATIO = 0.3f;
	/** Delay multiplier when bot HP is below threshold */
	private static final float LOW_HEALTH_FACTOR = 0.6f;

	/** Highest level; levels are clamped to 1..MAX_LEVEL */
	private static final int MAX_LEVEL = 5;

	/** Length of the cast sequence */
	private static final int SEQUENCE_LENGTH_AT_LEVEL_1 = 12;
	private static final int SEQUENCE_LENGTH_AT_LEVEL_5 = 16;

	/** Number of blank (wait) slots in the sequence */
	private static final int BLANKS_AT_LEVEL_1 = 8;
	private static final int BLANKS_AT_LEVEL_5 = 4;

	/** Cooldown per skill (level 1 = slow, level 5 = fast) */
	private static final float DELAY_AT_LEVEL_1 = 1f;
	private static final float DELAY_AT_LEVEL_5 = 0.2f;

	//=== CONFIG ===

	private final BattleController battle;
	private final Side side;
	private final Entity ownerEntity;
	private final Unit unitComponent;
	private final HeroSkill abilityComponent;
	private final HealthComponent healthComponent;

	//=== STATE ===

	private float baseInterval;
	private float intervalTimer;

	private float[] delayPerSlot;
	private float[] cooldownPerSlot;

	private ArrayList<Integer> castSequence;
	private int sequenceIndex;
	private int currentSlot;

	private boolean lowHealthTriggered;

	//=== CONSTRUCTOR ===

	/**
	 * Builds the controller with randomly spaced blank sequence and per-level skill delays.
	 * @param ecsWorld the ECS world
	 * @param battle the battle controller
	 * @param side the bot's side
	 * @param ownerEntity the hero entity
	 * @param level bot level, clamped to 1-5
	 */
	public BotAbilityController(World ecsWorld, BattleController battle,
			Side side, Entity ownerEntity, int level) {
		this.battle = battle;
		this.side = side;
		this.ownerEntity = ownerEntity;
		this.unitComponent = ownerEntity.getComponent(Unit.class);
		this.abilityComponent = ownerEntity.getComponent(HeroSkill.class);
		this.healthComponent = ownerEntity.getComponent(HealthComponent.class);

		// Blank count and skill delay decrease as level rises
		int numBlanks = MathUtils.round(interpolateByLevel(level, BLANKS_AT_LEVEL_1, BLANKS_AT_LEVEL_5));
		float skillDelay = interpolateByLevel(level, DELAY_AT_LEVEL_1, DELAY_AT_LEVEL_5);
		baseInterval = interpolateByLevel(level, INTERVAL_AT_LEVEL_1, INTERVAL_AT_LEVEL_5);
		intervalTimer = baseInterval;

		// Initialize skill delays with uniform value
		final DynamicData.BossLevelEntry[] skills = abilityComponent.skills;
		delayPerSlot = new float[skills.length];
		cooldownPerSlot = new float[skills.length];
		for (int i = 0, n = skills.length; i < n; ++i) {
			delayPerSlot[i] = skillDelay;
			cooldownPerSlot[i] = skillDelay;
		}

		// Sequence length grows with level
		int seqLength = MathUtils.round(interpolateByLevel(level,
				SEQUENCE_LENGTH_AT_LEVEL_1, SEQUENCE_LENGTH_AT_LEVEL_5));

		// Build cast sequence: skill slots, then blanks, then shuffle
		castSequence = new ArrayList<Integer>(seqLength);
		int numSkills = skills.length > 0 ? seqLength - numBlanks : 0;
		for (int i = 0; i < numSkills; ++i) {
			// Skill slots cycle through the skills. With 3 skills and 8 slots the slots are
			// 0,1,2,0,1,2,0,1.
			castSequence.add(i % skills.length);
		}
		for (int i = 0; i < numBlanks; ++i) {
			castSequence.add(-1);
		}
		// Shuffled once. The same order then repeats on every pass.
		Collections.shuffle(castSequence);

		// Debug
		for (int i = 0, n = castSequence.size(); i < n; ++i) {
			// Prints slots as 1-based numbers and blanks as "_".
			Log2.debug((castSequence.get(i) < 0 ? "_" : castSequence.get(i) + 1) + " ");
		}

		// -1 means not started. The first update advances to index 0.
		sequenceIndex = -1;
		currentSlot = 0;
		lowHealthTriggered = false;
	}

	//=== PRIVATE HELPERS ===

	/**
	 * Linearly interpolates a value by level. Level is clamped to [1, MAX_LEVEL].
	 * At level 1 the value is atLevel1, at level MAX_LEVEL the value is atLevel5.
	 */
	private static float interpolateByLevel(int level, float atLevel1, float atLevel5) {
		// Equal endpoints are returned directly. Otherwise the two branches give the same straight
		// line between the endpoints.
		if (atLevel1 == atLevel5) return atLevel1;
		// t runs from 0 to 4. Levels below 1 or above 5 behave like 1 or 5.
		float t = MathUtils.clamp(level, 1, MAX_LEVEL) - 1;
		float maxT = MAX_LEVEL - 1;
		if (atLevel1 < atLevel5) {
			return atLevel1 + (atLevel5 - atLevel1) * t / maxT;
		} else {
			return atLevel5 + (atLevel1 - atLevel5) * (maxT - t) / maxT;
		}
	}

	/**
	 * Advances to the next slot in the cast sequence.
	 */
	private void advanceSequence() {
		if (delayPerSlot.length > 0) {
			++sequenceIndex;
			// The modulo wraps the index, so the sequence loops without end.
			currentSlot = castSequence.get(sequenceIndex % castSequence.size());
		}
	}

	//=== CORE ===

	@Override
	public void update(float delta) {
		// Does nothing while the hero entity is unavailable.
		if (!ownerEntity.isAvailable()) return;

		// Trigger low-HP delay reduction
		if (!lowHealthTriggered) {
			// Multiplying by 1.0 forces floating division. This triggers at most once per
			// controller.
			double hpRatio = healthComponent.hp.get() * 1.0 / healthComponent.maxHp.get();
			if (hpRatio <= LOW_HEALTH_RATIO) {
				lowHealthTriggered = true;

				// Reduce delays by factor
				for (int i = 0, n = delayPerSlot.length; i < n; ++i) {
					// Example: a 0.6s delay becomes 0.36s and a 1.25s interval becomes 0.75s.
					delayPerSlot[i] *= LOW_HEALTH_FACTOR;
					cooldownPerSlot[i] *= LOW_HEALTH_FACTOR;
				}
				baseInterval *= LOW_HEALTH_FACTOR;
				// The running gap is scaled too, so the current blank also gets shorter.
				intervalTimer *= LOW_HEALTH_FACTOR;
			}
		}

		// Initialize on first update
		if (sequenceIndex < 0) {
			advanceSequence();
		}

		// Skill slot active
		if (currentSlot >= 0) {
			// Tick skill cooldown only while the hero's state is active
			if (unitComponent.state.canMove) {
				// Cooldown drains only while the hero is active, but readiness is still checked
				// below every update.
				cooldownPerSlot[currentSlot] -= delta;
			}

			// Fire when ready and an opposing entity is available
			Entity target = battle.findAvailableEntity(side.getOpposite());
			// A skill slot is never skipped. It waits until a target exists, then resets that
			// skill's cooldown and moves on.
			if (target != null && target.isAvailable() && cooldownPerSlot[currentSlot] <= 0) {
				cooldownPerSlot[currentSlot] = delayPerSlot[currentSlot];
				abilityComponent.selectSkill(currentSlot);
				advanceSequence();
			}

		// Blank gap slot
		} else {
			intervalTimer -= delta;
			if (intervalTimer <= 0) {
				// A blank slot waits one full baseInterval, then advances.
				intervalTimer = baseInterval;
				advanceSequence();
			}
		}
	}
}
