package com.talvovex.slark.component;

import com.artemis.Entity;
import com.badlogic.gdx.utils.Array;
import com.talvovex.jarvis.crypto.EncryptedInt;
import com.talvovex.jarvis.pool.ObjectPool;
import com.talvovex.slark.common.PoolManager;
import com.talvovex.slark.ingame.model.DamageType;

public class AttackComponent extends PoolableComponent {

	public static AttackComponent obtain(int damage, DamageType damageType,
	        float range, float cooldown, int targetCount) {
		// Every per-use field is reset here, so a reused instance carries nothing from its
		// previous owner.
		AttackComponent attack = pool.obtain();
		// damage is reused and set in place rather than replaced.
		attack.damage.set(damage);
		attack.damageType = damageType;
		attack.range = range;
		attack.cooldown = cooldown;
		attack.elapsed = START_ELAPSED;
		attack.targetCount = targetCount;
		attack.targetKind = null;
		attack.hitCount = START_HIT_COUNT;
		attack.triggered = false;
		return attack;
	}

	private static ObjectPool<AttackComponent> pool =
	        PoolManager.register(new ObjectPool<AttackComponent>(2,
	                new AttackComponentFactory()));

	public DamageType damageType;
	public float range;
	public float cooldown;
	public EncryptedInt damage = new EncryptedInt(0);
	public float elapsed;
	public int targetCount;
	public TargetComponent.Kind targetKind;
	public boolean triggered;

	public int hitCount;
	
	/**
	 * Never assigned here and may be null; it is only cleared when freed, never reset on obtain.
	 */
	public Array<Entity> targets;
	public static final int MAX_TARGETS = 8;
	
	AttackComponent() {
	}

	@Override
    protected void cleanBeforeFreeToPool() {
	    if (targets != null) targets.clear();
    }
	
	public static final float START_ELAPSED = 0f;
	public static final int START_HIT_COUNT = 0;
}
