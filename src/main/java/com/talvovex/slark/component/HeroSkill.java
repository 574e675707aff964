/*
 * Tracks a hero's energy and which of its skills is selected, along with an optional target point.
 * The energy is kept in an EncryptedFloat and is capped at maxEnergy. skillIndex holds -1 when no
 * skill is selected, and it must otherwise be a valid index into skills.
 */
package com.talvovex.slark.component;

import com.artemis.Component;
import com.badlogic.gdx.math.MathUtils;
import com.talvovex.jarvis.crypto.EncryptedFloat;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.dynamic.DynamicData.BossLevelEntry;

public class HeroSkill extends Component {
	final private static int NO_SKILL = -1;
	public Float skillTargetX;
	public Float skillTargetY;
	public int maxEnergy;
	public float energyRate;
	public BossLevelEntry[] skills;

	public EncryptedFloat energy;
	public int skillIndex;

	public HeroSkill(int max, float rate, BossLevelEntry[] skills) {
		this.maxEnergy = max;
		this.energyRate = rate;
		this.skills = skills;
		this.energy = new EncryptedFloat(0f);
		this.skillIndex = NO_SKILL;
	}

	public void addEnergy(float amount) {
		// The result is clamped to the range 0 to maxEnergy. With max 10 and energy 8, adding 5
		// gives 10, and adding -20 gives 0.
		energy.assign(MathUtils.clamp(energy.get() + amount, 0, maxEnergy));
	}

	/**
	 * The fields are assigned before the index is checked, so an invalid index stays stored after
	 * the exception. The message counts skills from 1: with three skills, index 3 reports "skill
	 * 4".
	 */
	public void setSkill(int index, Float targetX, Float targetY) {
		skillIndex = index;
		skillTargetX = targetX;
		skillTargetY = targetY;
		if (skillIndex != NO_SKILL && (skillIndex < 0 || skillIndex >= skills.length))
			throw new RuntimeException(StringFormat.concatShared("Hero does not have skill ", skillIndex + 1));
	}

	public void selectSkill(int index) {
		setSkill(index, null, null);
	}

	public boolean hasSkill() {
		return skillIndex != NO_SKILL;
	}

	public void clearSkill() {
		this.skillIndex = NO_SKILL;
		this.skillTargetX = null;
		this.skillTargetY = null;
	}
}
