package com.talvovex.slark.component;

import com.talvovex.jarvis.pool.ObjectPool;
import com.talvovex.slark.common.PoolManager;
import com.talvovex.slark.dynamic.DynamicData.BossLevelEntry;
import com.talvovex.slark.dynamic.DynamicData.PortableSkillData.ShooterData;
import com.talvovex.slark.ingame.UpgradeCalculator;

/**
 * Pooled timer tied to a shooter and a skill.
 */
public class StepTimer extends PoolableComponent {
	private static ObjectPool<StepTimer> pool = PoolManager.register(new ObjectPool<StepTimer>(2, new StepTimerFactory()));
	public ShooterData shooter;
	public BossLevelEntry skill;
	public float totalTime;
	public float time;
	public int step;

	StepTimer() {
	}

	public static StepTimer create(ShooterData shooter, BossLevelEntry skill) {
		StepTimer t = pool.obtain();

		t.shooter = shooter;
		t.skill = skill;
		// skill must not be null, since totalTime is read from its speed stat.
		t.totalTime = UpgradeCalculator.secondsToRate(skill.details.speed.get());
		t.step = 0;
		t.time = 0;

		return t;
	}

	@Override
	protected void cleanBeforeFreeToPool() {
		// Only skill is dropped; shooter keeps its reference until the next create.
		skill = null;
	}

}
