package com.talvovex.slark.ingame.ai;

import com.artemis.Entity;
import com.talvovex.slark.combat.BattleFieldSystem;
import com.talvovex.slark.component.HealthComponent;
import com.talvovex.slark.component.HeroSkill;
import com.talvovex.slark.component.HitBox;
import com.talvovex.slark.component.SpriteState;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.ingame.model.Side;

/**
 * Keeps an academy cosmetic with the hero that wears it and uses the cosmetic's skill when its
 * condition is met: every eachSeconds, and once when the owner's health falls below
 * onceOwnerHealthPercentLowerThan percent. The skill is aimed at the enemy nearest the owner and is
 * not used while there is none.
 */
public class CosmeticFollower implements Updatable {

	private final DynamicData.CosmeticDetails details;
	private final Entity cosmetic;
	private final Entity owner;
	private final BattleFieldSystem lane;
	private final Side side;

	// The spawn offset from the owner, kept while following.
	private final float offsetX;
	private final float offsetY;

	private float elapsed;
	private boolean lowHealthUsed;

	public CosmeticFollower(DynamicData.AcademyEntry academy, Entity cosmetic, Entity owner,
			BattleFieldSystem lane, Side side) {
		this.details = academy.getDetails();
		this.cosmetic = cosmetic;
		this.owner = owner;
		this.lane = lane;
		this.side = side;

		SpriteState own = owner.getComponent(SpriteState.class);
		SpriteState sprite = cosmetic.getComponent(SpriteState.class);
		this.offsetX = sprite.x - own.x;
		this.offsetY = sprite.y - own.y;
		this.elapsed = 0f;
		this.lowHealthUsed = false;
	}

	@Override
	public void update(float delta) {
		if (!cosmetic.isAvailable() || !owner.isAvailable()) {
			return;
		}

		SpriteState own = owner.getComponent(SpriteState.class);
		SpriteState sprite = cosmetic.getComponent(SpriteState.class);
		// A cosmetic stuck to its owner is placed by AttachPositionSystem; any other one walks
		// along at its spawn offset, mirrored with the owner's facing.
		if (!details.stickToOwner) {
			sprite.x = own.x + own.applyFlip(offsetX);
			sprite.y = own.y + offsetY;
			sprite.flipX = own.flipX;
		}
		sprite.z = own.z + details.deltaZWithOwner;

		if (details.skill == null) {
			return;
		}
		DynamicData.CosmeticDetails.SkillCondition useOn = details.skill.useOn;
		boolean timeUp = false;
		boolean lowHealth = false;

		if (useOn.eachSeconds != null) {
			elapsed += delta;
			if (elapsed >= useOn.eachSeconds.get()) {
				// The timer restarts whether or not a target is found, as in AttackTriggerSystem.
				elapsed = 0f;
				timeUp = true;
			}
		}

		if (useOn.onceOwnerHealthPercentLowerThan != null && !lowHealthUsed) {
			HealthComponent health = owner.getComponent(HealthComponent.class);
			lowHealth = health != null && health.maxHp.get() > 0
					&& health.hp.get() * 100f / health.maxHp.get()
							< useOn.onceOwnerHealthPercentLowerThan.get();
		}

		if (timeUp || lowHealth) {
			HeroSkill skill = cosmetic.getComponent(HeroSkill.class);
			Entity target = lane.findNeighbor(owner, side.getOpposite());
			if (skill != null && !skill.hasSkill() && target != null) {
				SpriteState targetSprite = target.getComponent(SpriteState.class);
				HitBox targetBox = target.getComponent(HitBox.class);
				skill.setSkill(0, targetSprite.x,
						targetSprite.y + (targetBox != null ? targetBox.y : 0f));
				if (lowHealth) {
					lowHealthUsed = true;
				}
			}
		}
	}
}
