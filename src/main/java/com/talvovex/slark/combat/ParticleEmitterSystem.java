/*
 * Turns the damage, heal and armor damage collected on a DamageTextComponent into floating numbers
 * and ages them. Damage and heal each emit one number carrying the amount accumulated since the
 * last one, at most once per delay. Armor damage is emitted at once and flagged true. Each
 * number's ratio grows by delta / speed, and the number is pooled when it reaches 1.
 */
package com.talvovex.slark.combat;

import com.artemis.Aspect;
import com.artemis.ComponentMapper;
import com.artemis.Entity;
import com.artemis.annotations.Mapper;
import com.artemis.systems.EntityProcessingSystem;
import com.talvovex.slark.component.DamageTextComponent;

import java.util.Iterator;

public class ParticleEmitterSystem extends EntityProcessingSystem {
    @Mapper private ComponentMapper<DamageTextComponent> damageTextMapper;

    @SuppressWarnings("unchecked")
    public ParticleEmitterSystem() {
        super(Aspect.getAspectForAll(DamageTextComponent.class));
    }

    @Override
    protected void process(Entity e) {
        float delta = world.getDelta();

        DamageTextComponent d = damageTextMapper.get(e);
        if (d.damage != 0) {
            // The timer only runs while damage is waiting. Adding the delay to the overshoot keeps
            // the rhythm, so elapsed 0.01, delta 0.02 and delay 0.5 leave 0.49.
            d.elapsed -= delta;
            if (d.elapsed <= 0) {
                d.numbers.add(DamageTextComponent.DamageNumber.obtain(d.damage, false));
                d.damage = 0;
                d.elapsed += d.delay;
            }
        }
        if (d.heal != 0) {
            // Heal uses lastTime as its own timer in the same way.
            d.lastTime -= delta;
            if (d.lastTime <= 0) {
                d.numbers.add(DamageTextComponent.DamageNumber.obtain(d.heal, false));
                d.heal = 0;
                d.lastTime += d.delay;
            }
        }
        if (d.armorDamage != 0) {
            d.numbers.add(DamageTextComponent.DamageNumber.obtain(d.armorDamage, true));
            d.armorDamage = 0;
        }
        if (d.numbers.size > 0) {
            Iterator<DamageTextComponent.DamageNumber> it = d.numbers.iterator();
            while (it.hasNext()) {
                DamageTextComponent.DamageNumber dn = it.next();
                // With a speed of 0.8, a number is removed after 0.8 seconds.
                dn.ratio += delta / d.speed;
                if (dn.ratio >= 1) {
                    // Removed from the list before going back to its pool.
                    it.remove();
                    dn.freeToPool();
                }
            }
        }
    }
}
