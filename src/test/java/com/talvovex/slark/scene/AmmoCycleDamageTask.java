package com.talvovex.slark.scene;

import com.artemis.Entity;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.component.AttackComponent;
import com.talvovex.slark.component.Damage;
import com.talvovex.slark.component.SpriteState;
import com.talvovex.slark.dynamic.DynamicData.UnitDetails.UnitAmmo;
import com.talvovex.slark.dynamic.model.UnitDetailsText.UnitAmmoDetailsText;
import com.talvovex.slark.ingame.model.DamageType;

/**
 * On the GL thread, loads the bowman's ammo entity into the battle's assets and builds, from the
 * battle hero, an ammo with no life_time for a unit whose LongLast damage of the given value has
 * a damage_cycle of 1 s, and keeps the damage of the ammo's attack.
 */
class AmmoCycleDamageTask implements Runnable {
	private final BattleScene scene;
	private final int value;
	volatile boolean done;
	volatile int damage;

	AmmoCycleDamageTask(BattleScene scene, int value) {
		this.scene = scene;
		this.value = value;
	}

	@Override
	public void run() {
		UnitAmmoDetailsText text = new UnitAmmoDetailsText();
		text.entity = "entities/ammo/unit_bowman_ammo.json";
		text.speed = 0.33f;
		UnitAmmo ammo = new UnitAmmo(text);
		GameContext.assetLoader.loadPointer(scene.assets, ammo.entity);
		scene.assets.finishLoading();

		Damage cause = Damage.obtain(value, DamageType.LongLast, 1f, 0, 0f, null, 0f, 0f, 0f, 0f, ammo);
		Entity entity = scene.entityFactory.createAmmo(ammo, scene.localSide, scene.heroEntity,
				scene.heroEntity.getComponent(SpriteState.class), null, cause, 0f, 0f);
		damage = entity.getComponent(AttackComponent.class).value.get();
		done = true;
	}
}
