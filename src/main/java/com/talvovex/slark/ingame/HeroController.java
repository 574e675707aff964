/*
 * Holds one side's hero state during a battle and turns player or AI requests into turn commands.
 * The constructor resolves the picked hero, units and equipment into per-slot mana costs, food
 * costs and cooldowns, which stay fixed for the battle. Each request (cast, spawn, move, use
 * equipment) first checks local resources and the hero entity's state. It then updates those
 * resources at once and hands a command to the TurnCommandManager, which applies the actual
 * effect. update(delta) must run every frame to count cooldowns down, regenerate food, repeat held
 * movement, move the camera with the hero and refresh the HUD health percentage.
 */
package com.talvovex.slark.ingame;

import com.artemis.Entity;
import com.badlogic.gdx.math.MathUtils;
import com.talvovex.jarvis.crypto.EncryptedFloat;
import com.talvovex.jarvis.crypto.SimpleEncryptedFloat;
import com.talvovex.jarvis.crypto.SimpleEncryptedInteger;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.component.Direction2D;
import com.talvovex.slark.component.HealthComponent;
import com.talvovex.slark.component.HeroSkill;
import com.talvovex.slark.component.SpriteState;
import com.talvovex.slark.component.UidComponent;
import com.talvovex.slark.component.Unit;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.helper.ArrayHelper;
import com.talvovex.slark.ingame.model.PickData;
import com.talvovex.slark.ingame.model.Side;
import com.talvovex.slark.ingame.model.UpgradeData;
import com.talvovex.slark.turncommands.model.GenerateUnitTCmd;
import com.talvovex.slark.turncommands.model.HeroAttackTCmd;
import com.talvovex.slark.turncommands.model.MoveTCmd;
import com.talvovex.slark.turncommands.model.MoveToTargetTCmd;
import com.talvovex.slark.turncommands.model.UseEquipmentTCmd;

/**
 * Controls the hero.
 */
public class HeroController {

    /**
     * True when a player drives this hero; only then are consumed units and equipment also removed
     * from GameContext.profile.
     */
    protected final boolean humanControlled;
    protected final BattleState hud;
    protected final PickData pickData;
    protected final UpgradeData upgradeData;
    protected final Side side;
    /**
     * X position passed to each GenerateUnitTCmd; not final because setSpawnX can move it during
     * battle.
     */
    protected       float     spawnX;
    // Data
    protected final DynamicData.CampaignEntry   heroType;
    protected final DynamicData.HeroStats       heroDef;
    /**
     * Upgrade level index of the picked hero, compared against each skill's unlockedHeroLevel in
     * checkSkill.
     */
    protected final int                         heroLevelIndex;
    // Dependency objects
    protected final Entity                      heroEntity;
    protected final TurnCommandManager          commandManager;
    protected final CameraController            camera;
    // Entity
    protected final int                        heroUid;
    protected final SpriteState                position;
    protected final HeroSkill heroSkill;
    protected final Unit      heroState;
    protected final Direction2D                movement;
    protected final HealthComponent            health;
    // Encrypted modifiable data
    protected DynamicData.AttackDefendEntry[] unitCards;
    /**
     * Per-slot equipment of this side; useEquipment sets a slot to null once it is consumed, so
     * indexes of the other slots stay stable.
     */
    protected DynamicData.Equipment[]         equipments;
    protected DynamicData.Equipment[]         opponentEquipments;
    /**
     * Skill arrays are indexed like heroDef.skills. Costs and full cooldowns are computed once in
     * the constructor; the timers start at 0 (ready), are set to the full cooldown on a cast and
     * count down in update.
     */
    protected SimpleEncryptedInteger[]        skillManaCosts;
    protected SimpleEncryptedFloat[]          skillCooldowns;
    protected EncryptedFloat[]                skillCooldownTimers;
    /**
     * Unit arrays are indexed like pickData.units; a slot with no unit gets cost 0 and cooldown 0.
     */
    protected SimpleEncryptedInteger[]        unitFoodCosts;
    protected SimpleEncryptedFloat[]          unitCooldowns;
    protected EncryptedFloat[]                unitCooldownTimers;
    /**
     * Food cap, never below 5; food itself is kept in [0, maxFood] by addFood and update.
     */
    protected SimpleEncryptedInteger  maxFood;
    /**
     * Food gained per unit of update delta, never below 0.2.
     */
    protected float                            foodRegenSpeed;
    protected EncryptedFloat          food;
    /**
     * Held-direction flags set by moveLeft and moveRight and cleared by stopMoving or
     * moveToTarget; update re-sends the move while a flag stays set.
     */
    private   boolean                  movingLeft, movingRight;
    /**
     * Hero x at the last camera check, used by update to detect that the hero moved.
     */
    private   float                   lastX;

    public HeroController(boolean humanControlled, BattleState hud,
                          PickData pickData, UpgradeData upgradeData, DynamicData.Equipment[] opponentEquipments,
                          Side side, float spawnX, Entity heroEntity, TurnCommandManager commandManager,
                          CameraController camera) {
        this.humanControlled = humanControlled;
        this.hud = hud;
        this.pickData = pickData;
        this.upgradeData = upgradeData;
        this.side = side;
        this.spawnX = spawnX;
        // The campaign entry, stats and level index all come from the picked hero id, so
        // pickData.hero must resolve in GameContext.dynamicResources.
        this.heroType = GameContext.dynamicResources.getCampaign(this.pickData.hero);
        this.heroDef = heroType.getStats();
        this.heroLevelIndex = upgradeData.getLevelIndexOf(this.pickData.hero);
        this.heroEntity = heroEntity;
        this.commandManager = commandManager;
        this.camera = camera;

        // The controller keeps references to this entity and its components for its whole life, so
        // pooling is turned off for it.
        this.heroEntity.setAllowPooling(false);

        this.heroUid = this.heroEntity.getComponent(UidComponent.class).uid;
        this.position = this.heroEntity.getComponent(SpriteState.class);
        this.heroSkill = this.heroEntity.getComponent(HeroSkill.class);
        this.heroState = this.heroEntity.getComponent(Unit.class);
        this.movement = this.heroEntity.getComponent(Direction2D.class);
        this.health = this.heroEntity.getComponent(HealthComponent.class);

        this.unitCards = ArrayHelper.unitsFromIdArray(this.pickData.units);
        // equipments and opponentEquipments are assigned before the cost loops below, because the
        // compute helpers read both arrays.
        this.equipments = ArrayHelper.equipmentsFromIdArray(this.pickData.equipments);
        this.opponentEquipments = opponentEquipments;

        // Compute skill mana costs
        final int skillCount = heroDef.skills.length;
        this.skillManaCosts = new SimpleEncryptedInteger[skillCount];
        for (int i = 0; i < skillCount; i++) {
            this.skillManaCosts[i] = new SimpleEncryptedInteger(computeSkillManaCost(i));
        }

        // Compute cooldowns of skills
        this.skillCooldowns = new SimpleEncryptedFloat[skillCount];
        this.skillCooldownTimers = new EncryptedFloat[skillCount];
        for (int i = 0; i < skillCount; i++) {
            this.skillCooldowns[i] = new SimpleEncryptedFloat(computeSkillCooldown(i));
            this.skillCooldownTimers[i] = new EncryptedFloat(0);
        }

        // Compute food costs
        final int unitSlotCount = this.pickData.units.length;
        this.unitFoodCosts = new SimpleEncryptedInteger[unitSlotCount];
        for (int i = 0; i < unitSlotCount; i++) {
            this.unitFoodCosts[i] = new SimpleEncryptedInteger(computeUnitFoodCost(i));
        }

        // Compute cooldown of units
        this.unitCooldowns = new SimpleEncryptedFloat[unitSlotCount];
        this.unitCooldownTimers = new EncryptedFloat[unitSlotCount];
        for (int i = 0; i < unitSlotCount; i++) {
            this.unitCooldowns[i] = new SimpleEncryptedFloat(computeUnitCooldown(i));
            this.unitCooldownTimers[i] = new EncryptedFloat(0);
        }

        // Compute max food
        this.maxFood = new SimpleEncryptedInteger(Math.max(5,
                (GameConstants.keyGenerator.get() +
                        UpgradeCalculator.sumAbilityValueInt(equipments, "food") +
                        UpgradeCalculator.sumAbilityValueInt(this.opponentEquipments, "opponent_food"))));
        // Compute food regen speed
        this.foodRegenSpeed = 1.0f + UpgradeCalculator.sumAbilityValue(equipments, "food_regen_speed")
                + UpgradeCalculator.sumAbilityValue(this.opponentEquipments, "opponent_food_regen_speed");
        // Example: if the equipment sums give 1 + 0.5 - 1.8 = -0.3, the speed is raised to 0.2
        // here, so food still regenerates.
        this.foodRegenSpeed = Math.max(0.2f, foodRegenSpeed);

        // Reset energy
        this.heroSkill.energy.assign(0);
        // Food, like the energy reset just above, starts at zero and is filled over time by
        // update.
        this.food = new EncryptedFloat(0);

        movingLeft = movingRight = false;
        // Starting from the spawn position keeps the first update from seeing a jump and scrolling
        // the camera.
        lastX = position.x;
    }

    /**
     * Each compute helper reads one slot and delegates to UpgradeCalculator with this side's
     * upgrades and equipment; the cooldown helpers also pass the opponent's equipment.
     */
    private int computeSkillManaCost(int skillIndex) {
        return UpgradeCalculator.getSkillManaCost(heroDef.skills[skillIndex], upgradeData, equipments);
    }

    private float computeSkillCooldown(int skillIndex) {
        return UpgradeCalculator.getSkillCooldown(heroDef.skills[skillIndex], upgradeData, equipments, opponentEquipments);
    }

    private int computeUnitFoodCost(int unitSlotIndex) {
        // A null unit id in the slot yields 0 without any lookup.
        return ((pickData.units[unitSlotIndex] != null) ? UpgradeCalculator.getUnitFoodCost(
                GameContext.dynamicResources.getAttackDefend(pickData.units[unitSlotIndex]),
                upgradeData, equipments) : 0);
    }

    private float computeUnitCooldown(int unitSlotIndex) {
        return ((pickData.units[unitSlotIndex] != null) ? UpgradeCalculator.getUnitCooldown(
                GameContext.dynamicResources.getAttackDefend(pickData.units[unitSlotIndex]),
                upgradeData, equipments, opponentEquipments) : 0f);
    }

    public void addMana(float mana) {
        heroSkill.addEnergy(mana);
    }

    /**
     * Consumes equipment slot equipmentIndex. The slot is emptied first, so isEquipmentUsable and
     * useFirstEquipment skip it afterwards. For a human player the item is removed from the
     * profile's equipments, or failing that from its inventory, with a warning if neither held it.
     * The slot must hold equipment, because equipment.lid is read directly. The effect itself
     * comes from the UseEquipmentTCmd, and the method returns true in every case.
     */
    public boolean useEquipment(int equipmentIndex) {
        DynamicData.Equipment equipment = equipments[equipmentIndex];
        equipments[equipmentIndex] = null;
        if (humanControlled) {
            if (!GameContext.profile.equipments.remove(equipment.lid)) {
                if (!GameContext.profile.inventory.remove(equipment.lid)) {
                    Log2.warning("Consume a equipment that does not in player profile");
                }
            }
        }
        commandManager.execute(new UseEquipmentTCmd(side, equipment.lid));
        return true;
    }

    public void setSpawnX(float spawnX) {
        this.spawnX = spawnX;
    }

    /**
     * Adds food and clamps the total to [0, maxFood]; e.g. with food 8 and maxFood 10, adding 5
     * gives 10 and adding -12 gives 0.
     */
    public void addFood(float food) {
        this.food.assign(MathUtils.clamp(this.food.get() + food, 0, maxFood.get()));
    }

    /**
     * Clears the held-direction flags so update does not override the target move with repeated
     * MoveTCmds; returns false without sending anything when the hero entity is not available.
     */
    public boolean moveToTarget(float x) {
        boolean moving = false;
        if (heroEntity.isAvailable()) {
            movingLeft = movingRight = false;
            commandManager.execute(MoveToTargetTCmd.create(heroUid, x));
            moving = true;
        }
        return moving;
    }

    public int getSkillManaCost(int skillIndex) {
        return skillManaCosts[skillIndex].get();
    }

    /**
     * Returns the remaining cooldown time, not the full cooldown; 0 or less means ready.
     */
    public float getSkillCooldown(int skillIndex) {
        return skillCooldownTimers[skillIndex].get();
    }

    public float getUnitCooldown(int unitIndex) {
        return unitCooldownTimers[unitIndex].get();
    }

    /**
     * The checks run in a fixed order, and the first failing rule decides the result: hero level,
     * then whether the entity is available and able to attack, then silence, mana and cooldown.
     * When the hero cannot act now but the skill itself is off cooldown and affordable, the result
     * is HeroIsAttackingOtherSkill rather than HeroIsBusy. Example: an idle hero with energy 40,
     * cost 30 and timer 0.5 gets InCooldown.
     */
    public SkillCastResult checkSkill(int skillIndex) {
        SkillCastResult result;
        DynamicData.SkillDetails skillDetails = heroDef.skills[skillIndex].details;
        if (heroLevelIndex < skillDetails.unlockedHeroLevel) {
            result = SkillCastResult.NotMeetRequiredHeroLevel;
        } else if (!heroEntity.isAvailable() || !heroState.state.canAttack) {
            if (skillCooldownTimers[skillIndex].get() <= 0 && skillManaCosts[skillIndex].get() <= heroSkill.energy.get()) {
                result = SkillCastResult.HeroIsAttackingOtherSkill;
            } else {
                result = SkillCastResult.HeroIsBusy;
            }
        } else {
            int manaCost = skillManaCosts[skillIndex].get();
            // A skill with a mana cost is refused while the hero is silenced. Zero-cost
            // skills are not refused.
            if (manaCost != 0 && heroState.silenced) {
                result = SkillCastResult.HeroIsBusy;
            } else if (heroSkill.energy.get() >= manaCost) {
                if (skillCooldownTimers[skillIndex].get() <= 0) {
                    result = SkillCastResult.OK;
                } else {
                    result = SkillCastResult.InCooldown;
                }
            } else {
                result = SkillCastResult.NotEnoughMana;
            }
        }
        return result;
    }

    /**
     * Only an OK check spends the mana, restarts this skill's timer at its full cooldown and sends
     * HeroAttackTCmd; the manager selects the skill when it runs that command.
     */
    public boolean castSkill(int skillIndex) {
        boolean cast = false;
        SkillCastResult result = checkSkill(skillIndex);
        if (result == SkillCastResult.OK) {
            int manaCost = skillManaCosts[skillIndex].get();
            heroSkill.energy.subtract(manaCost);
            skillCooldownTimers[skillIndex].assign(skillCooldowns[skillIndex].get());
            commandManager.execute(HeroAttackTCmd.create(heroUid, skillIndex));
            cast = true;
        }
        return cast;
    }

    public int getUnitFoodCost(int unitIndex) {
        return unitFoodCosts[unitIndex].get();
    }

    /**
     * Out-of-range indexes and null slots both report Used. Food is checked before cooldown, so a
     * slot short on food reports NotEnoughFood even while cooling down; e.g. food 3 against cost 5
     * gives NotEnoughFood.
     */
    public UnitSpawnResult checkUnit(int unitIndex) {
        if (unitIndex < 0 || unitIndex >= unitCards.length) return UnitSpawnResult.Used;
        if (unitCards[unitIndex] == null) return UnitSpawnResult.Used;
        int foodCost = unitFoodCosts[unitIndex].get();
        if (food.get() >= foodCost) {
            if (unitCooldownTimers[unitIndex].get() <= 0) {
                return UnitSpawnResult.OK;
            } else {
                return UnitSpawnResult.InCooldown;
            }
        } else {
            return UnitSpawnResult.NotEnoughFood;
        }
    }

    /**
     * On OK, food is paid and the slot's timer restarts at its full cooldown before the command is
     * sent.
     */
    public boolean generateUnit(int unitIndex) {
        boolean result;
        UnitSpawnResult spawnResult = checkUnit(unitIndex);
        if (spawnResult == UnitSpawnResult.OK) {
            result = true;

            final int foodCost = unitFoodCosts[unitIndex].get();
            DynamicData.AttackDefendEntry unitEntry = unitCards[unitIndex];
            food.subtract(foodCost);
            unitCooldownTimers[unitIndex].assign(unitCooldowns[unitIndex].get());
            // If unit is portable skill, mark this slot as used
            if (unitEntry != null && unitEntry.portableSkill) {
                // Nulling the card makes checkUnit report Used for this slot from now on;
                // pickData.units still holds the id, which the command below reads.
                unitCards[unitIndex] = null;
                if (humanControlled) {
                    if (!GameContext.profile.units.remove(unitEntry.lid)) {
                        Log2.warning("Consume a unit (portable skill) that does not in player profile");
                    }
                }
            }
            commandManager.execute(GenerateUnitTCmd.create(side, pickData.units[unitIndex], spawnX));
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Usable means the slot still holds equipment whose details are marked consumable.
     */
    public boolean isEquipmentUsable(int equipmentIndex) {
        DynamicData.Equipment equipment = equipments[equipmentIndex];
        return (equipment != null) && (equipment.getDetails().consumable);
    }

    public int getMana() {
        // Truncates fractional energy; getManaRatio uses the unrounded value.
        return (int) heroSkill.energy.get();
    }

    public int getMaxMana() {
        return heroSkill.maxEnergy;
    }

    /**
     * Float division, e.g. energy 30 of maxEnergy 60 gives 0.5.
     */
    public float getManaRatio() {
        return heroSkill.energy.get() / heroSkill.maxEnergy;
    }

    public int getFood() {
        return (int) food.get();
    }

    public int getMaxFood() {
        return maxFood.get();
    }

    public float getFoodRatio() {
        return food.get() / maxFood.get();
    }

    /**
     * With both flags set, none of these three checks is true, though moveLeft and moveRight each
     * clear the other flag.
     */
    public boolean isMovingLeft() {
        return movingLeft && !movingRight;
    }

    public boolean isMovingRight() {
        return !movingLeft && movingRight;
    }

    public boolean isStanding() {
        return !movingLeft && !movingRight;
    }

    /**
     * Records the held direction even when the move is refused, so update keeps retrying once the
     * hero can move again. Returns false without a command when the entity is unavailable or its
     * state forbids moving.
     */
    public boolean moveLeft() {
        boolean result = true;
        movingLeft = true;
        movingRight = false;
        boolean available = heroEntity.isAvailable();
        if (available && heroState.state.canMove) {
            this.commandManager.execute(MoveTCmd.create(heroUid, -1));
        } else {
            result = false;
        }

        return result;
    }

    public boolean moveRight() {
        boolean result = true;
        movingRight = true;
        movingLeft = false;
        boolean available = heroEntity.isAvailable();
        if (available && heroState.state.canMove) {
            this.commandManager.execute(MoveTCmd.create(heroUid, 1));
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Unlike moveLeft and moveRight, the flags are only cleared when the entity is available.
     */
    public boolean stopMoving() {
        boolean stop = false;
        if (heroEntity.isAvailable()) {
            movingLeft = movingRight = false;
            commandManager.execute(MoveTCmd.create(heroUid, 0));
            stop = true;
        }
        return stop;
    }

    /**
     * Counts slots holding a unit card that is not a portable skill.
     */
    public int getAvailableUnitCount() {
        int result = 0;
        for (int i = 0; i < unitCards.length; i++) {
            // Empty or used slots hold null
            if (unitCards[i] == null || unitCards[i].portableSkill) continue;
            result += 1;
        }
        return result;
    }

    /**
     * Uses the lowest-index slot holding consumable equipment; returns false if there is none.
     */
    public boolean useFirstEquipment() {
        boolean result = false;
        for (int i = 0, len = equipments.length; i < len; i++) {
            DynamicData.Equipment equipment = equipments[i];
            if (equipment == null) continue;
            if (equipment.getDetails().consumable) {
                result = useEquipment(i);
                break;
            }
        }
        return result;
    }

    public void updateCamera() {
        camera.scrollTo(this.position.x, this.position.y, position.flipX);
    }

    /**
     * Cooldown timers only count down while positive, so they stop less than one delta below zero;
     * e.g. 0.05 left with delta 0.1 ends at -0.05, which the checks treat as ready. Food then
     * grows by foodRegenSpeed * delta within [0, maxFood], e.g. speed 1.5 and delta 0.5 add 0.75.
     */
    public void update(float delta) {
        // Update skill cooldowns
        for (int i = 0, skillCooldownTimersLen = skillCooldownTimers.length; i < skillCooldownTimersLen; i++) {
            if (skillCooldownTimers[i].get() > 0) {
                skillCooldownTimers[i].subtract(delta);
            }
        }

        // Update food
        this.food.assign(MathUtils.clamp(this.food.get() + foodRegenSpeed * delta, 0, maxFood.get()));

        // Update unit cooldowns
        for (int i = 0, unitCooldownTimersLen = unitCooldownTimers.length; i < unitCooldownTimersLen; i++) {
            if (unitCooldownTimers[i].get() > 0) {
                unitCooldownTimers[i].subtract(delta);
            }
        }

        // Update hero
        boolean available = heroEntity.isAvailable();
        if (available) {
            // Held movement is re-sent only while the hero has no horizontal speed, can attack and
            // the command manager reports ready, so a stop that happened elsewhere is followed by
            // a fresh MoveTCmd.
            if (movement.x == 0 && heroState.state.canAttack) {
                if (movingLeft && this.commandManager.isReady()) {
                    moveLeft();
                }
                if (movingRight && this.commandManager.isReady()) {
                    moveRight();
                }
            }

            if (lastX != position.x) {
                // The camera follows while a direction is held, or when x changed by 100 or more
                // since the last check; smaller drift without held input leaves it in place.
                if (movingLeft || movingRight || Math.abs(position.x - lastX) >= 100) {
                    updateCamera();
                }
                lastX = position.x;
            }

            // HUD health is a percentage, with the 1f factor forcing float division; e.g. hp 45 of
            // maxHp 60 gives 75.
            hud.health.assign(health.hp.get() * 1f / health.maxHp.get() * 100);

        } else {
            // An unavailable hero shows 0 health.
            hud.health.assign(0);
        }
    }

    /**
     * Results of checkUnit; only OK lets generateUnit spawn.
     */
    public enum UnitSpawnResult {
        OK,
        NotEnoughFood,
        InCooldown,
        Used
    }

    /**
     * Results of checkSkill; only OK lets castSkill proceed.
     */
    public enum SkillCastResult {
        OK,
        NotMeetRequiredHeroLevel,
        NotEnoughMana,
        InCooldown,
        HeroIsBusy,
        HeroIsAttackingOtherSkill
    }

}
