/*
 * Pooled component for an attack that has not been resolved yet. It holds a side, an attack speed
 * bonus, an optional target id and hit count, and an owner and source effect set through bind.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.crypto.EncryptedInt;
import com.talvovex.jarvis.pool.ObjectPool;
import com.talvovex.slark.command.Command;
import com.talvovex.slark.common.PoolManager;
import com.talvovex.slark.dynamic.DynamicData.BossLevelEntry;
import com.talvovex.slark.ingame.model.Side;

public class PendingAttack extends PoolableComponent {
	private static ObjectPool<PendingAttack> pool = PoolManager
			.register(new ObjectPool<PendingAttack>(2, new PendingAttackFactory()));
	public EncryptedInt hits;
	public float attackSpeedBonus;
	public boolean active;
	public Side side;
	public Integer targetId;
	public BossLevelEntry owner;

	public Command sourceEffect;

	PendingAttack() {
		// The EncryptedInt is made once for each pooled object; create resets it to 0 rather than
		// replacing it.
		this.hits = new EncryptedInt(0);
	}

	public static PendingAttack create(Side side, float attackSpeedBonus) {
		PendingAttack a = pool.obtain();
		a.side = side;
		a.attackSpeedBonus = attackSpeedBonus;
		a.active = true;
		a.targetId = null;
		a.hits.set(0);
		a.owner = null;
		a.sourceEffect = null;
		return a;
	}

	public void bind(BossLevelEntry owner, Command sourceEffect) {
		this.owner = owner;
		this.sourceEffect = sourceEffect;
	}

	@Override
	protected void cleanBeforeFreeToPool() {
		owner = null;
		// A bound source effect goes back to its pool when this attack is freed.
		if (sourceEffect != null) {
			sourceEffect.freeToPool();
			sourceEffect = null;
		}
	}

	/**
	 * Drops the owner and effect references without freeing the effect, so afterwards this attack
	 * no longer frees it.
	 */
	public void clear() {
		this.owner = null;
		this.sourceEffect = null;
	}

}
