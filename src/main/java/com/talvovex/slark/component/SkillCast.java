/*
 * Pooled component naming the SkillType to cast, with a started flag.
 */
package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.ObjectPool;
import com.talvovex.slark.common.PoolManager;
import com.talvovex.slark.ingame.model.SkillType;

public class SkillCast extends PoolableComponent {
	private static ObjectPool<SkillCast> pool = PoolManager.register(new ObjectPool<SkillCast>(2, new SkillCastFactory()));
	public SkillType skill;
	public boolean started;

	SkillCast() {
	}

	public static SkillCast create(SkillType skill) {
		SkillCast s = pool.obtain();
		s.skill = skill;
		// started is reset so that a reused cast begins as not started.
		s.started = false;
		return s;
	}

}
