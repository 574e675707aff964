/*
 * Applies turn commands from both sides to the ECS world and keeps the battle clock. Subclasses
 * implement execute, isReady and update to decide when commands run. executeCommand then
 * dispatches on the command's type to change movement components, select a hero skill, spawn units
 * or portable skills, or apply equipment effects, and records local-side statistics on the HUD.
 * setHeroController must be called before any equipment command runs, because applying mana and
 * food reads heroController.
 */
package com.talvovex.slark.ingame;

import com.artemis.ComponentMapper;
import com.artemis.Entity;
import com.artemis.World;
import com.talvovex.jarvis.crypto.SimpleEncryptedFloat;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.slark.combat.BattleFieldSystem;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.component.Armor;
import com.talvovex.slark.component.Direction2D;
import com.talvovex.slark.component.FlaggedPosition;
import com.talvovex.slark.component.HealthComponent;
import com.talvovex.slark.component.HeroSkill;
import com.talvovex.slark.component.SpriteState;
import com.talvovex.slark.component.Unit;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.ingame.model.Side;
import com.talvovex.slark.turncommands.model.GameTCmd;
import com.talvovex.slark.turncommands.model.GenerateUnitTCmd;
import com.talvovex.slark.turncommands.model.HeroAttackTCmd;
import com.talvovex.slark.turncommands.model.MoveTCmd;
import com.talvovex.slark.turncommands.model.MoveToTargetTCmd;
import com.talvovex.slark.turncommands.model.UseEquipmentTCmd;

import java.util.Iterator;
import java.util.Map.Entry;

public abstract class TurnCommandManager {
    
    /**
     * Side of the local hero, copied from the hero controller; HUD statistics count only commands
     * of this side.
     */
    protected Side           localSide;
    protected HeroController heroController;
    
    protected final BattleController    battle;
    protected final BattleState     hud;
    protected final World               world;
    protected final EntityFactory       entityFactory;
    protected final BattleFieldSystem   battleField;
    protected final ComponentMapper<Unit>          heroStateMapper;
    protected final ComponentMapper<Direction2D>               movementMapper;
    protected final ComponentMapper<HeroSkill> heroAttackMapper;
    protected final ComponentMapper<FlaggedPosition>       keepMoveMapper;
    
    /**
     * Elapsed battle time, summed from the advanceTime deltas.
     */
    private float time;

    public TurnCommandManager(BattleController battle, BattleState hud,
                              World world, EntityFactory entityFactory, BattleFieldSystem battleField) {
        this.battle = battle;
        this.hud = hud;
        this.world = world;
        this.entityFactory = entityFactory;
        this.battleField = battleField;
        this.heroStateMapper = this.world.getMapper(Unit.class);
        this.movementMapper = this.world.getMapper(Direction2D.class);
        this.heroAttackMapper = this.world.getMapper(HeroSkill.class);
        this.keepMoveMapper = this.world.getMapper(FlaggedPosition.class);
        this.time = 0;
    }

    /**
     * Walks the equipment's incMap and applies each known ability. hero_health becomes a hit on
     * that side's available hero carrying the value truncated to int (25.7 becomes 25). hero_mana
     * and food apply only when the command's side is the controller's side, and opponent_food only
     * when it is the other side. unit_health and unknown keys change nothing here.
     */
    private void applyEquipment(UseEquipmentTCmd cmd) {
        DynamicData.Equipment e = GameContext.dynamicResources.getEquipment(cmd.equipmentLid);
        Iterator<Entry<String, SimpleEncryptedFloat>> iter = e.getDetails().incMap.entrySet().iterator();
        while (iter.hasNext()) {
            Entry<String, SimpleEncryptedFloat> entry = iter.next();
            String ability = entry.getKey();
            float value = entry.getValue().get();
            int valueInt = (int) value;
            if (ability.equals("hero_health")) {
                Entity heroEntity = battle.findAvailableEntity(cmd.side);
                if ((heroEntity != null) && (heroEntity.isAvailable())) {
                    HealthComponent hp = heroEntity.getComponent(HealthComponent.class);
                    if (hp != null) {
                        hp.addHit(HealthComponent.Hit.obtain(valueInt, false, null, cmd.side, null));
                    }
                }
            } else if (ability.equals("hero_mana")) {
                if (cmd.side == heroController.side) {
                    heroController.addMana(value);
                }
            } else if (ability.equals("unit_health")) {
                // Unit health bonus is not applied here
            } else if (ability.equals("food")) {
                if (cmd.side == heroController.side) {
                    heroController.addFood(value);
                }
            } else if (ability.equals("opponent_food")) {
                if (cmd.side.getOpposite() == heroController.side) {
                    heroController.addFood(value);
                }
            }
        }
        
        // When the platform's play games service is enabled, using equipment unlocks and
        // increments achievements; the same pair is triggered for portable-skill spawns.
        if (GameContext.platform.playGamesEnabled) {
            GameContext.platform.getSocialService().unlockAchievement(GameContext.platform.linkI);
            GameContext.platform.getSocialService().incrementAchievement(GameContext.platform.linkJ);
        }
    }

    public void setHeroController(HeroController heroController) {
        this.heroController = heroController;
        this.localSide = heroController.side;
    }

    abstract public void execute(GameTCmd cmd);
    
    /**
     * Subclasses call this to move the clock; the copy in hud.time keeps the displayed time in
     * step.
     */
    protected void advanceTime(float delta) {
        time += delta;
        hud.time.assign(time);
    }

    protected void executeCommand(GameTCmd cmd) {
        // A MoveTCmd sets horizontal speed to direction times the component's length
        // (HeroController sends -1, 0 or 1) and resets ended on any FlaggedPosition, which
        // MoveToTargetTCmd sets to true together with the target x.
        if (cmd instanceof MoveTCmd) {
            MoveTCmd moveCmd = (MoveTCmd) cmd;
            Entity entity = battle.getEntity(moveCmd.entityUid);
            Direction2D move = movementMapper.getSafe(entity);
            if (move != null) {
                move.x = moveCmd.direction * move.length;
            }
            FlaggedPosition km = keepMoveMapper.getSafe(entity);
            if (km != null) {
                km.ended = false;
            }
        } else if (cmd instanceof MoveToTargetTCmd) {
            MoveToTargetTCmd moveTargetCmd = (MoveToTargetTCmd) cmd;
            Entity entity = battle.getEntity(moveTargetCmd.entityUid);
            FlaggedPosition km = keepMoveMapper.getSafe(entity);
            if (km != null) {
                km.ended = true;
                km.x = moveTargetCmd.x;
            } else {
                Log2.error("Turn command manager", "execute move to target command to entity does not have keep move to target component");
            }
            
        } else if (cmd instanceof HeroAttackTCmd) {
            // Selects the skill by index on the entity's HeroSkill; skillUses is indexed by that
            // same skill index and counts only local-side casts.
            HeroAttackTCmd heroCastCmd = (HeroAttackTCmd) cmd;
            Entity entity = battle.getEntity(heroCastCmd.entityUid);
            HeroSkill heroAttack = heroAttackMapper.getSafe(entity);
            if (heroAttack != null) {
                heroAttack.selectSkill(heroCastCmd.attackIndex);
            }
            FlaggedPosition km = entity.getComponent(FlaggedPosition.class);
            if (km != null) {
                km.ended = false;
            }

            // Count skill uses of the local hero
            Unit heroState = heroStateMapper.getSafe(entity);
            if (heroState != null) {
                if (heroState.side == localSide) {
                    hud.skillUses[heroCastCmd.attackIndex] += 1;
                }
            }
        } else if (cmd instanceof GenerateUnitTCmd) {
            GenerateUnitTCmd spawnUnitCmd = (GenerateUnitTCmd) cmd;
            DynamicData.AttackDefendEntry unitCard = GameContext.dynamicResources.attackDefendsById.get(spawnUnitCmd.unit);
            // unitCount stays 1 for a portable skill; for a regular unit it is the card's
            // generateAmount, and each spawned unit gets its own random offset.
            int unitCount = 1;
            if (!unitCard.portableSkill) {
                unitCount = unitCard.getUnitDetails().generateAmount.get();
                for (int i = 0; i < unitCount; i++) {
                    // The x spread runs positive for Side.Left and negative otherwise. The y
                    // offset falls in [-0.2, 0.8) times spawnSpreadY, and negative y gets z 26
                    // while other y gets 14.
                    float currentXRand = spawnUnitCmd.x + battle.random.nextFloat() * battle.spawnSpreadX * (spawnUnitCmd.side == Side.Left ? 1 : -1);
                    // Example: x 100, spawnSpreadX 50 and random 0.4 give 120 for Side.Left and 80
                    // otherwise; a y random of 0.1 with spawnSpreadY 30 gives -3, so z is 26.
                    float currentYRand = (battle.random.nextFloat() - 0.2f) * battle.spawnSpreadY;
                    float currentZ = currentYRand < 0 ? 26 : 14;
                    entityFactory.createUnit(unitCard, spawnUnitCmd.side,
                            SpriteState.obtainAt(currentXRand, currentYRand, currentZ)).addToWorld();
                }
            } else {
                // A portable skill creates a skill entity from the card's portable skill details
                // on that side's available hero, using the hero's position and armor; without an
                // available hero nothing is created.
                Entity heroEntity = battle.findAvailableEntity(spawnUnitCmd.side);
                if ((heroEntity != null) && (heroEntity.isAvailable())) {
                    // Perform the skill now
                    Entity skillEntity = entityFactory.createSkillOrUnitEntity(unitCard.getPortableSkillDetails(), spawnUnitCmd.side, heroEntity, heroEntity.getComponent(SpriteState.class), heroEntity.getComponent(Armor.class));
                    if (skillEntity != null) {
                        skillEntity.addToWorld();
                    }
                }
                
                if (GameContext.platform.playGamesEnabled) {
                    GameContext.platform.getSocialService().unlockAchievement(GameContext.platform.linkI);
                    GameContext.platform.getSocialService().incrementAchievement(GameContext.platform.linkJ);
                }
            }
            
            // The host, when present, hears of every spawn with the count set above.
            if (battle.host != null) {
                battle.host.spawnNamedEntity(spawnUnitCmd.side, spawnUnitCmd.unit, unitCount);
            }
            
            // hud.generated counts local units one by one, e.g. a card with generateAmount 3 adds
            // 3.
            if (spawnUnitCmd.side == this.localSide) {
                hud.generated.add(unitCount);
            }
        } else if (cmd instanceof UseEquipmentTCmd) {
            UseEquipmentTCmd useEquipmentCmd = (UseEquipmentTCmd) cmd;

            // The effects are applied before the host plays the effect and before the HUD records
            // the use.
            applyEquipment(useEquipmentCmd);
            
            if (battle.host != null) {
                battle.host.playEffect(useEquipmentCmd.side, useEquipmentCmd.equipmentLid);
            }
            
            if (useEquipmentCmd.side == this.localSide) {
                hud.equipmentsUsed.add(useEquipmentCmd.equipmentLid);
            }
            
        }

    }
    
    abstract public boolean isReady();
    
    abstract public float update(float delta);

    public float getElapsedTime() {
        return time;
    }

    /**
     * Nothing to release by default.
     */
    public void dispose() {
    }
}
