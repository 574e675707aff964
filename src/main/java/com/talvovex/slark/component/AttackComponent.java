/*
 * Pooled attack settings and progress: damage held in an EncryptedInt, damage type, critical, hit
 * interval, elapsed time, hit limit and count, target kind and a finished flag. obtain refills
 * every field except hitEntities, which cleanBeforeFreeToPool empties when the component goes back
 * to the pool.
 */
package com.talvovex.slark.component;

import com.artemis.Entity;
import com.badlogic.gdx.utils.Array;
import com.talvovex.jarvis.crypto.EncryptedInt;
import com.talvovex.jarvis.pool.ObjectPool;
import com.talvovex.slark.common.PoolManager;
import com.talvovex.slark.ingame.model.DamageType;

public class AttackComponent extends PoolableComponent {

	public static AttackComponent obtain(int damage, DamageType damageType,
	        float critical, float interval, int maxHits) {
		AttackComponent attack = pool.obtain();
		// value is reused and set in place rather than replaced.
		attack.value.set(damage);
		attack.type = damageType;
		attack.critical = critical;
		attack.interval = interval;
		// elapsed and hitCount restart from the shared START constants, and targetKind is cleared
		// so no target filter carries over from earlier use.
		attack.elapsed = START_ELAPSED;
		attack.maxHits = maxHits;
		attack.targetKind = null;
		attack.hitCount = START_HIT_COUNT;
		attack.finished = false;
		return attack;
	}

	private static ObjectPool<AttackComponent> pool =
	        PoolManager.register(new ObjectPool<AttackComponent>(2,
	                new AttackComponentFactory()));

	public DamageType type;
	public float critical;
	public float interval;
	public EncryptedInt value = new EncryptedInt(0);
	public float elapsed;
	public int maxHits;
	public Unit.UnitKind targetKind;
	public boolean finished;

	public int hitCount;
	
	/**
	 * Left as is by obtain and may be null, which is why cleanup checks it first.
	 */
	public Array<Entity> hitEntities;
	public static final int MAX_TARGETS = 8;
	
	AttackComponent() {
	}

	@Override
    protected void cleanBeforeFreeToPool() {
	    if (hitEntities != null) hitEntities.clear();
    }
	
	public static final float START_ELAPSED = 0f;
	public static final int START_HIT_COUNT = 0;
}
