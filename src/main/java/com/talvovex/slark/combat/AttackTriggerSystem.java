/*
 * Turns a cooldown-driven target search into an attack for units that carry HeroSkill, Unit and
 * PendingAttack. When the optional MoveSpec cooldown runs out and no skill is pending,
 * BattleFieldSystem picks a neighbor on the chosen side. The unit turns to face that neighbor and,
 * if it is within range, records the skill aimed at the neighbor's position. Energy regenerates
 * every frame. Once a skill is recorded and the unit can move, the skill goes to PendingAttack
 * with a command back to Normal, and the record is cleared.
 */
package com.talvovex.slark.combat;

import com.artemis.Aspect;
import com.artemis.ComponentMapper;
import com.artemis.Entity;
import com.artemis.annotations.Mapper;
import com.artemis.systems.EntityProcessingSystem;
import com.badlogic.gdx.math.MathUtils;
import com.talvovex.slark.component.Direction2D;
import com.talvovex.slark.component.HeroSkill;
import com.talvovex.slark.component.HitBox;
import com.talvovex.slark.component.MoveSpec;
import com.talvovex.slark.component.PendingAttack;
import com.talvovex.slark.component.SpriteState;
import com.talvovex.slark.component.Unit;
import com.talvovex.slark.command.TweenCommand;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.ingame.model.Side;

public class AttackTriggerSystem extends EntityProcessingSystem {

    @Mapper private ComponentMapper<PendingAttack> attackMapper;
    @Mapper private ComponentMapper<MoveSpec> cooldownMapper;
    @Mapper private ComponentMapper<Unit> unitMapper;
    @Mapper private ComponentMapper<HeroSkill> attackerMapper;
    @Mapper private ComponentMapper<SpriteState> spriteMapper;
    @Mapper private ComponentMapper<Direction2D> moverMapper;
    @Mapper private ComponentMapper<HitBox> hitBoxMapper;

    private final BattleFieldSystem targetFinder;

    public AttackTriggerSystem(BattleFieldSystem targetFinder) {
        super(Aspect.getAspectForAll(HeroSkill.class, Unit.class, PendingAttack.class));
        this.targetFinder = targetFinder;
    }

    @Override
    protected void process(Entity entity) {
        final float delta = world.getDelta();

        final HeroSkill att = attackerMapper.get(entity);
        final Unit unit = unitMapper.get(entity);

        // Without MoveSpec no target search runs here, but energy regeneration and the launch step
        // below still run.
        final MoveSpec cd = cooldownMapper.getSafe(entity);
        if (cd != null) {
            if (unit.state.canMove) {
                // The cooldown is frozen while the unit cannot move.
                cd.elapsed -= delta;
            }

            if (!att.hasSkill() && cd.elapsed <= 0) {
                final Side tarSide;
                // targetEnemy selects enemies; otherwise the unit targets its own side.
                tarSide = cd.targetEnemy ? unit.side.getOpposite() : unit.side;
                // Adding attackDelay instead of resetting keeps any overshoot. The cooldown also
                // restarts when no target is found.
                cd.elapsed += cd.attackDelay;
                Entity tar = targetFinder.findNeighbor(entity, tarSide);
                if (tar != null) {

                    final SpriteState ss = spriteMapper.get(entity);
                    final SpriteState sTar = spriteMapper.get(tar);
                    final HitBox tarHitBox = hitBoxMapper.get(tar);

                    ss.flipX = sTar.x < ss.x;
                    // A target farther than range is only faced, not attacked.
                    if (Math.abs(sTar.x - ss.x) > cd.range) {
                        // Do nothing
                    } else {
                        // The aim point is the target's x, and its y raised by the y offset of its
                        // hit box.
                        att.setSkill(cd.channel, sTar.x, sTar.y + tarHitBox.y);
                    }
                }
            }
        }

        // Energy changes by energyRate times delta and is held in [0, maxEnergy], so a negative
        // rate can drain it down to 0 but no lower.
        att.energy.assign(MathUtils.clamp(att.energy.get() + att.energyRate
                * delta, 0, att.maxEnergy));

        // Launching waits for canMove, so a skill recorded while the unit is blocked stays
        // pending, and that also keeps the search above from running.
        if (unit.state.canMove && (att.hasSkill())) {
            final DynamicData.BossLevelEntry skill = att.skills[att.skillIndex];

            final Direction2D m = moverMapper.get(entity);

            // Horizontal motion stops for the attack.
            m.x = 0f;
            unit.setState(Unit.UnitState.Attacking);
            final TweenCommand c = TweenCommand.obtain(Unit.UnitState.Normal);

            final PendingAttack pa = attackMapper.get(entity);
            pa.bind(skill, c);

            // Clearing the skill lets the cooldown search record the next one.
            att.clearSkill();
        }

    }

}
