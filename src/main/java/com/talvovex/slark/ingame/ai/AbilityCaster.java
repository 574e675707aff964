/*
 * Drives a unit's automatic skill use. The constructor works out each skill's mana cost, cooldown
 * and suggested range for the given level, and it collects the indices of skills unlocked at that
 * level. Each update counts every cooldown down while the unit is available. It keeps one randomly
 * chosen unlocked skill as the goal and casts it through HeroSkill.selectSkill once an opposing
 * entity is in range and the unit has enough energy.
 */
package com.talvovex.slark.ingame.ai;

import com.artemis.ComponentMapper;
import com.artemis.Entity;
import com.artemis.World;
import com.badlogic.gdx.math.MathUtils;
import com.talvovex.jarvis.crypto.SimpleEncryptedInteger;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.component.HeroSkill;
import com.talvovex.slark.component.HitBox;
import com.talvovex.slark.component.SpriteState;
import com.talvovex.slark.dynamic.DynamicData.BossLevelEntry;
import com.talvovex.slark.dynamic.DynamicData.SkillDetails;
import com.talvovex.slark.ingame.BattleController;
import com.talvovex.slark.ingame.UpgradeCalculator;
import com.talvovex.slark.ingame.model.Side;

import java.util.ArrayList;

public final class AbilityCaster implements Updatable {
	// Compositions
    private final BattleController game;
    private final Side side;
    private final Entity unit;
    private final ComponentMapper<SpriteState> positionMapper;
    private final SpriteState self;
    private final HitBox body;
    private final HeroSkill abilities;
    
    // Derived data
    private final int[] manaCosts;
    /**
     * Time left before each skill may be cast again, counted down by delta and clamped at zero;
     * zero means ready.
     */
    private final float[] cooldowns;
    private final float[] cooldownTimers;
    private final SimpleEncryptedInteger[] ranges;
    
    // Basic data
	private final ArrayList<Integer> castable;
    
    // State
    private int chosenIndex;
    
    private final int level;
    
    public AbilityCaster(World world, BattleController game,
    		Side side, Entity unit, int level) {
	    super();
	    this.game = game;
	    this.side = side;
	    this.unit = unit;
	    positionMapper = world.getMapper(SpriteState.class);
	    self = positionMapper.get(unit);
	    body = unit.getComponent(HitBox.class);
	    abilities = unit.getComponent(HeroSkill.class);
	    
	    // Derived data
	    
	    BossLevelEntry[] skills = abilities.skills;
	    manaCosts = new int[skills.length];
	    cooldowns = new float[skills.length];
	    cooldownTimers = new float[skills.length];
	    ranges = new SimpleEncryptedInteger[skills.length];
	    
	    int i = 0;
	    int count = skills.length;
	    for (i = 0; i < count; i++) {
	    	SkillDetails skillDetails = skills[i].details;
	    	// Cost is the base value plus the increment UpgradeCalculator returns for this level,
	    	// e.g. base 20 with increment 5 gives 25; the cooldown below is built the same way.
	    	manaCosts[i] = skillDetails.manaCost.get() + 
	    			UpgradeCalculator.getLevelValueInt(
	    					skillDetails.incLevels, level, "mana_cost");
	    	cooldowns[i] = skillDetails.cooldown.get() + 
	    			UpgradeCalculator.getLevelValueInt(
	    					skillDetails.incLevels, level, "cooldown");
	    	cooldownTimers[i] = 0F;
	    	ranges[i] = skillDetails.suggestRange;
	    }
	    
	    // Basic data
	    
	    castable = new ArrayList<Integer>();
    	count = skills.length;
	    for (i = 0; i < count; i++) {
	    	// A skill is castable only once the level reaches its unlockedHeroLevel; the list may
	    	// stay empty, and update then never picks a skill.
	    	if (level >= skills[i].details.unlockedHeroLevel) {
	    		castable.add(i);
	    	}
	    }
	    
	    // State
	    
	    chosenIndex = -1;

	    this.level = Math.max(1, UpgradeCalculator.getLevelValueInt(
    			GameContext.dynamicResources.attackDefend.tower.getDetails().incLevels, 
    			level, "ai_level"));
    }

	private void chooseRandomAbility() {
	    // Picks from castable rather than from all skills, so only unlocked indices are chosen; it
	    // is reached only when castable is non-empty, because update guards the first pick and
	    // later picks follow a cast of an already chosen index.
	    chosenIndex = castable.get(MathUtils.random(0, castable.size() - 1));
    }
	
	
	
	@Override
    public void update(float delta) {
    	if (!unit.isAvailable()) return;
    	
    	// -1 means nothing is chosen yet; the first pick happens here, and every later pick
    	// follows a cast.
    	if (chosenIndex == -1 && castable.size() > 0) chooseRandomAbility();
    	
    	int i = 0;
    	// Cooldowns run down before the early returns below, so they keep falling while there is
    	// no target, too little energy or too much distance.
    	for (i = 0; i < cooldownTimers.length; i++) {
    		cooldownTimers[i] = Math.max(0F, cooldownTimers[i] - delta);
    	}
    	
    	if (chosenIndex < 0) return;
    	
    	Entity target = game.findAvailableEntity(side.getOpposite());
    	if (target == null || !target.isAvailable()) return;
    	
    	int bestAbilityId = chosenIndex;

    	// The chosen skill is kept until it is cast; if it is on cooldown or too expensive, the
    	// unit waits rather than switching to another skill.
    	if (cooldownTimers[bestAbilityId] > 0F) return;
    	if (abilities.energy.get() < manaCosts[bestAbilityId]) return;
    	
    	SpriteState targetBody = positionMapper.get(target);
		// Distance is horizontal only, from the unit's x plus its hitbox offset (mirrored by
		// applyFlip) to the target's x; a target without SpriteState counts as distance 0, which
		// passes any positive range.
		float distanceToTarget = targetBody != null ? 
    			Math.abs((self.x + self.applyFlip(body.x)) - targetBody.x) : 0F;
		// The test is strict: a distance of 120 against a range of 120 is out of range.
		boolean outOfRange = !(distanceToTarget < ranges[bestAbilityId].get());
		if (outOfRange) return;

		// Cooldown and energy are charged before selectSkill, and the unit is turned toward the
		// target before the skill starts.
		cooldownTimers[bestAbilityId] = cooldowns[bestAbilityId];
		abilities.energy.subtract(manaCosts[bestAbilityId]);
		if (targetBody != null) self.flipX = targetBody.x < self.x;
		abilities.selectSkill(bestAbilityId);
		
		chooseRandomAbility();
    }

}
