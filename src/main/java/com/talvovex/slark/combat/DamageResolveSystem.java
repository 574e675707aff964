/*
 * Each frame resolves the queued hits of every entity with a HealthComponent. It adds their signed
 * amounts to hp, keeps hp in [0, maxHp], feeds the damage text and queues follow-up hits on each
 * hit's source, both a positive share back and reflected damage. It then adds to the battle score
 * and kill count, deletes dead entities unless their unit state forbids skills, and runs a short
 * red hit flash.
 */
package com.talvovex.slark.combat;

import com.artemis.Aspect;
import com.artemis.ComponentMapper;
import com.artemis.Entity;
import com.artemis.annotations.Mapper;
import com.artemis.systems.EntityProcessingSystem;
import com.badlogic.gdx.math.MathUtils;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.slark.component.Animation2;
import com.talvovex.slark.component.Armor;
import com.talvovex.slark.component.DamageTextComponent;
import com.talvovex.slark.component.EntityRef2;
import com.talvovex.slark.component.HealthComponent;
import com.talvovex.slark.component.HealthComponent.Hit;
import com.talvovex.slark.component.OpacityRatio;
import com.talvovex.slark.component.ScaleRatio;
import com.talvovex.slark.component.SpriteState;
import com.talvovex.slark.component.Unit;
import com.talvovex.slark.ingame.BattleState;
import com.talvovex.slark.ingame.GameConstants;
import com.talvovex.slark.ingame.model.ArmorKind;
import com.talvovex.slark.ingame.model.Side;

public class DamageResolveSystem extends EntityProcessingSystem {

    @Mapper private ComponentMapper<Animation2> bodyMapper;
    @Mapper private ComponentMapper<EntityRef2> linkMapper;
    @Mapper private ComponentMapper<HealthComponent> healthMapper;
    @Mapper private ComponentMapper<OpacityRatio> ratioMapper;
    @Mapper private ComponentMapper<Armor> armorMapper;
    @Mapper private ComponentMapper<ScaleRatio> bonusMapper;
    @Mapper private ComponentMapper<DamageTextComponent> listenerMapper;
    @Mapper private ComponentMapper<Unit> unitMapper;
    @Mapper private ComponentMapper<SpriteState> spriteMapper;

    private final BattleState battleState;

    public DamageResolveSystem(BattleState battleState) {
        super(Aspect.getAspectForAll(HealthComponent.class));
        this.battleState = battleState;
    }

    /**
     * Only negative amounts (damage) change; heals pass through. Damage is raised 1.5x when the
     * hit kind beats the armor kind (UnitB on UnitA, UnitC on UnitB, UnitA on UnitC), then
     * armor.value is added. E.g. -10 at 1.5x is -15, plus 4 is -11.
     */
    protected static int applyArmor(Armor armor, Hit hit) {
        float amount = hit.amount;
        if (hit.amount < 0) {
            final ArmorKind hitArmorKind = hit.kind;
            float multiply = 1;
            // A missing armor or hit kind is logged and leaves the damage unscaled; missing armor
            // also skips the flat value.
            if (armor == null || hitArmorKind == null) {
                multiply = 1;
                Log2.warning("Armor: ", armor != null ? armor.kind : null,
                             " vs ", hitArmorKind);
            } else {
                if ((armor.kind == ArmorKind.UnitA && hitArmorKind == ArmorKind.UnitB)
                        || (armor.kind == ArmorKind.UnitB && hitArmorKind == ArmorKind.UnitC)
                        || (armor.kind == ArmorKind.UnitC && hitArmorKind == ArmorKind.UnitA)) {
                    multiply = 1.5f;
                } else {
                    multiply = 1;
                }
            }
            amount *= multiply;
            if (armor != null) {
                amount += armor.value.get();
            }
            // Damage that armor cancels or reverses is floored at -1: -3 plus 5 gives 2, which
            // becomes -1, so a damaging hit always removes at least 1 hp.
            if (amount >= 0) {
                amount = -1;
            }
        }
        // The cast truncates toward zero: -7 at 1.5x is -10.5, returned as -10 when the armor
        // value is zero.
        return (int) amount;
    }

    private void updateHitFlash(Entity e, HealthComponent health, int hurtDamage) {
        // While a flash runs, it counts down by frame delta and tints the sprite soft red;
        // dropping below zero ends it and restores the default color.
        if (health.flashTime > 0) {
            health.flashTime -= world.getDelta();
            final SpriteState sprite = spriteMapper.get(e);
            if (health.flashTime < 0) {
                health.flashTime = 0;
                sprite.color = GameConstants.COLOR_DEFAULT;
            } else {
                sprite.color = GameConstants.COLOR_SOFT_RED_VALUE;
            }
        }
        // Hurt this frame restarts the flash at 0.2 rather than stacking it; because the countdown
        // above runs first, a new flash tints from the next call onward.
        if (hurtDamage < 0) {
            health.flashTime += .2f;
            if (health.flashTime > .2f) {
                health.flashTime = .2f;
            }
        }
    }

    /**
     * Turns part of the dealt damage into a positive hit on hit.source. The ratio is the source's
     * ScaleRatio plus hit.scale, so -20 damage at 0.25 queues +5.
     */
    private void applyRatioDamage(Entity entity, Side side, ArmorKind kind, Hit hit, int damage) {

        // Heals and hits without a source give nothing back.
        if (damage < 0 && hit.hasSource()) {

            final ScaleRatio bonus = bonusMapper.getSafe(hit.source);
            float bonusRatio = bonus != null ? bonus.ratio : 0;
            bonusRatio += hit.scale;
            // A total ratio of 0 or less queues nothing, e.g. a source ScaleRatio of 0.1 with
            // hit.scale -0.2.
            if (bonusRatio > 0) {

                // Damage bonus
                HealthComponent health = null;

                // Try to get component from the target
                final Entity target = hit.source;
                health = healthMapper.getSafe(target);
                // When the source has no health, a valid EntityRef2 link leads to the entity that
                // owns it; without one, the source is looked up again, which again finds nothing.
                if (health == null) {
                    // Try to get component via Link
                    final EntityRef2 link = linkMapper.getSafe(hit.source);
                    Entity realTarget = link != null && link.isValid() ? link.entity
                                                                       : target;
                    health = healthMapper.getSafe(realTarget);
                }
                if (health != null) {
                    // Rounding can lose small gains: -1 at 0.25 rounds to 0 and is not queued.
                    final int ratioDamage = MathUtils.round(-damage
                            * bonusRatio);
                    if (ratioDamage > 0) {
                        health.addHit(Hit.obtain(ratioDamage, false, entity,
                                                 side, kind));
                    }
                }

            }

        }
    }

    /**
     * Sends ratio.ratio of the damage back to hit.source as damage, so -30 at 0.2 returns -6.
     */
    private void applyReflectDamage(Entity entity, Side side, ArmorKind kind,
            OpacityRatio ratio, Hit hit, int damage) {
        // With no OpacityRatio nothing is reflected; a positive ratio on damage gives a negative
        // amount.
        final int reflectDamage = ratio != null ? MathUtils.round(ratio.ratio
                * damage) : 0;
        // Do not reflect the reflect-damage!!!
        if (hit.reflect && damage < 0 && reflectDamage < 0
                && hit.hasSource()) {

            HealthComponent health = null;

            // Try to get component from the target
            health = healthMapper.getSafe(hit.source);
            if (health == null) {
                // Try to get component via Link
                final EntityRef2 link = linkMapper.getSafe(hit.source);
                if (link != null && link.isValid()) {
                    health = healthMapper.getSafe(link.entity);
                }
            }
            if (health != null) {
                Hit reflectHit = Hit.obtain(reflectDamage, false, entity, side, kind);
                // Clearing reflect stops the returned hit from being reflected again, and it also
                // makes process apply that hit without the armor step.
                reflectHit.reflect = false;
                health.addHit(reflectHit);
            }
        }
    }

    @Override
    protected void process(Entity e) {

        final HealthComponent health = healthMapper.get(e);

        final Unit unit = unitMapper.getSafe(e);
        final Side side = unit != null ? unit.side : null;
        final Armor armor = armorMapper.getSafe(e);
        final ArmorKind kind = armor != null ? armor.kind : null;
        final OpacityRatio ratio = ratioMapper.getSafe(e);
        final DamageTextComponent damageListener = listenerMapper.getSafe(e);

        int totalHitDamage = 0;
        int totalHurtDamage = 0;
        // Hits are only resolved while hp is positive; at 0 the queue is neither applied nor
        // cleared.
        if (health.hp.get() > 0) {

            boolean dead = false;
            for (Hit hit : health.hits) {
                // After a lethal hit the remaining hits are skipped but still freed to the pool.
                if (!dead) {
                    final int damage;

                    // Only hits flagged reflect go through applyArmor; all others apply their
                    // amount unchanged.
                    if (hit.reflect) {
                        damage = applyArmor(armor, hit);
                    } else {
                        damage = hit.amount;
                    }

                    // Update total damage
                    totalHitDamage += damage;
                    // Only kinds with causeHurtEffect feed the flash; hits with no kind count
                    // toward the score total only.
                    if (hit.kind != null && hit.kind.causeHurtEffect) {
                        totalHurtDamage += damage;
                    }

                    health.hp.add(damage);

                    if (health.hp.get() <= 0) {
                        health.hp.set(0);
                        dead = true;

                    } else {
                        if (health.hp.get() > health.maxHp.get()) {
                            health.hp.set(health.maxHp.get());
                        }
                    }

                    // Follow-up effects use the damage before the hp clamp, so a 50-damage hit on
                    // 10 hp still returns its full share.
                    applyRatioDamage(e, side, kind, hit, damage);
                    applyReflectDamage(e, side, kind, ratio, hit, damage);

                    if (damageListener != null) {
                        damageListener.accumulate(damage, hit.critical);
                    }

                }

                hit.freeToPool();
            }
            health.hits.clear();
        }

        // Increase score
        if (unit != null && unit.kind == Unit.UnitKind.Hero && unit.side.getOpposite() == battleState.side) {
            battleState.score.add(totalHitDamage);
        }

        if (health.hp.get() <= 0) {
            if (unit != null) {
                // Such an entity stays at hp 0 and is checked again each frame until canUseSkill
                // holds; entities without a Unit die at once.
                if (!unit.state.canUseSkill) {
                    // We do not allow dying if the unit is undergo a unskillable state.
                    return;
                }
            }
            Log2.debug("entity (", e.getId(), ") dead");

            // Returning right after deletion skips the flash update for the removed entity.
            e.deleteFromWorld();

            // Increase kill
            if (unit != null && unit.kind == Unit.UnitKind.Unit && unit.side.getOpposite() == battleState.side) {
                battleState.kills.add(1);
            }

            return;
        }

        updateHitFlash(e, health, totalHurtDamage);


    }

}
