/*
 * Pooled component with a range, an attack delay, a channel and a targetEnemy flag, plus an
 * elapsed counter used during processing.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.ObjectPool;
import com.talvovex.slark.common.PoolManager;

public class MoveSpec extends PoolableComponent {
	private static ObjectPool<MoveSpec> pool = PoolManager.register(new ObjectPool<MoveSpec>(2, new MoveSpecFactory()));
	public float range;
	public float attackDelay;
	public int channel;
	public boolean targetEnemy;

	// Processing variable
	public float elapsed;

	MoveSpec() {
	}

	public static MoveSpec create(int channel, float range, float attackDelay, boolean targetEnemy) {
		MoveSpec s = pool.obtain();
		s.channel = channel;
		s.range = range;
		s.attackDelay = attackDelay;
		s.targetEnemy = targetEnemy;
		// elapsed is reset so that a reused spec does not carry time over from its previous use.
		s.elapsed = 0f;
		return s;
	}

}
