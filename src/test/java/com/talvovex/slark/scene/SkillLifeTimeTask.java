package com.talvovex.slark.scene;

import com.artemis.Entity;
import com.talvovex.jarvis.crypto.SimpleEncryptedFloat;
import com.talvovex.slark.component.ExpireFactory;
import com.talvovex.slark.component.HeroSkill;
import com.talvovex.slark.component.SpriteState;
import com.talvovex.slark.dynamic.DynamicData.BossLevelEntry;

import java.util.HashMap;

/**
 * On the GL thread, builds the battle hero's first skill at level 1 as if that level gave a
 * life_time bonus, and keeps how long the built entity lives and how long the skill lasts with
 * the bonus. The skill's data is left as it was.
 */
class SkillLifeTimeTask implements Runnable {
	private final BattleScene scene;
	private final float bonus;
	volatile float expected;
	volatile float lives = -1f;

	SkillLifeTimeTask(BattleScene scene, float bonus) {
		this.scene = scene;
		this.bonus = bonus;
	}

	@Override
	public void run() {
		BossLevelEntry skill = scene.heroEntity.getComponent(HeroSkill.class).skills[0];
		HashMap<String, SimpleEncryptedFloat> level = skill.details.incLevels[0];
		level.put("life_time", new SimpleEncryptedFloat(bonus));
		try {
			Entity entity = scene.entityFactory.createSkillEntity(skill, scene.localSide, scene.heroEntity,
					scene.heroEntity.getComponent(SpriteState.class), null, false, 0, 0, false);
			expected = skill.details.lifeTime + bonus;
			lives = entity.getComponent(ExpireFactory.class).delay;
		} finally {
			level.remove("life_time");
		}
	}
}
