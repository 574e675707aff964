/*
 * Carries a unit's attack numbers and its current target as a pooled component. obtain fills every
 * stat and starts the countdown at attackDelay; reduceAttackCountdown and resetAttackCountdown
 * keep it between zero and that delay. setTarget stores the target together with its UUID at that
 * moment. getTarget returns it only while the entity still carries that UUID and reports itself
 * available, so an entity object whose UUID has changed reads as null.
 */
package com.talvovex.slark.component;

import com.artemis.Entity;
import com.talvovex.jarvis.pool.ObjectPool;
import com.talvovex.slark.common.PoolManager;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.ingame.model.DamageType;

import java.util.UUID;

public class Damage extends PoolableComponent {

    public static final float BASE_VALUE = 100f;

    private static ObjectPool<Damage> pool = PoolManager.register(new ObjectPool<Damage>(2, new DamageFactory()));

    public int value;
    public float critical;
    public DamageType damageType;
    public float damageCycle;
    public float attackCountdown;
    public float attackDelay;
    public float range;
    public int pierceCount;
    public DynamicData.UnitDetails.UnitAmmo ammo;

    public DynamicData.CollideModifier collideModifier;

    // pooled
    private Entity target;
    private UUID targetUuid; // when target has been pooled

    public float attackSpeed;
    public float attackPendingRatio;

    Damage() {
    }

    public static Damage obtain(int value, DamageType damageType, float damageCycle, int pierceCount, float critical,
                                DynamicData.CollideModifier collideModifier, float attackDelay, float attackSpeed, float attackPendingRatio, float range,
                                DynamicData.UnitDetails.UnitAmmo ammo) {
        Damage m = pool.obtain();
        m.value = value;
        m.damageType = damageType;
        m.damageCycle = damageCycle;
        m.pierceCount = pierceCount;
        m.critical = critical;
        m.collideModifier = collideModifier;
        m.attackDelay = attackDelay;
        m.attackSpeed = attackSpeed;
        m.attackPendingRatio = attackPendingRatio;
        m.range = range;
        m.ammo = ammo;
        // The countdown always starts full at attackDelay.
        m.attackCountdown = m.attackDelay;
        return m;
    }

    /**
     * Clamps at zero, so the countdown never goes negative. For example, 0.1 with dt 0.3 gives 0.
     */
    public void reduceAttackCountdown(float dt) {
        attackCountdown -= dt;
        if (attackCountdown < 0) {
            attackCountdown = 0;
        }
    }

    /**
     * Drops the entity and modifier references; the numeric stats stay until the next obtain
     * overwrites them.
     */
    @Override
    protected void cleanBeforeFreeToPool() {
        collideModifier = null;
        target = null;
        targetUuid = null;
    }

    /**
     * Passing null clears both the entity and its recorded UUID.
     */
    public void setTarget(Entity target) {
        this.target = target;
        this.targetUuid = target != null ? target.getUuid() : null;
    }

    public Entity getTarget() {
        // targetUuid is non-null whenever target is, since setTarget and cleanBeforeFreeToPool set
        // the two together.
        return this.target != null && targetUuid.equals(target.getUuid()) && target.isAvailable() ? target : null;
    }

    public void resetAttackCountdown() {
        attackCountdown = attackDelay;
    }
}
