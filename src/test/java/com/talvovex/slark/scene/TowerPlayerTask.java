package com.talvovex.slark.scene;

import com.artemis.Entity;
import com.badlogic.gdx.Gdx;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.component.SpriteState;
import com.talvovex.slark.ingame.HeroController;
import com.talvovex.slark.ingame.model.Side;

import java.util.ArrayList;

/**
 * Plays the attacker's side of a tower attack on the GL thread with the hero's controls
 * (HeroController), as a player does: walks the hero towards the nearest of the defender's side
 * still standing (its hero, a wall it raised, the tower) and there uses the strongest skill that is
 * ready. Runs again each frame until the attack's result shows.
 */
class TowerPlayerTask implements Runnable {
	/** How near the hero goes to strike: within a melee hero's first skill. */
	private static final float REACH = 60f;

	private final TowerAttackScene scene;
	private final ArrayList<Entity> enemies = new ArrayList<Entity>();

	TowerPlayerTask(TowerAttackScene scene) {
		this.scene = scene;
	}

	@Override
	public void run() {
		if (GameContext.sceneManager.peekScene() instanceof HouseAttackResultScene) {
			return;
		}
		Gdx.app.postRunnable(this);
		HeroController controls = scene.heroController;
		Entity hero = scene.heroEntity;
		// The hero joins the battle field once the battle's clock runs.
		if (controls == null || scene.battleResult.time.get() <= 0 || hero == null || !hero.isAvailable()) {
			return;
		}
		enemies.clear();
		scene.arenaBounds.collectNeighbors(hero, Side.Right, enemies);
		Entity enemy = null;
		for (int i = 0; i < enemies.size() && enemy == null; i++) {
			enemy = enemies.get(i).isAvailable() ? enemies.get(i) : null;
		}
		if (enemy == null) {
			return;
		}
		float dx = enemy.getComponent(SpriteState.class).x - hero.getComponent(SpriteState.class).x;
		if (dx > REACH) {
			if (!controls.isMovingRight()) {
				controls.moveRight();
			}
		} else if (dx < -REACH) {
			if (!controls.isMovingLeft()) {
				controls.moveLeft();
			}
		} else {
			if (!controls.isStanding()) {
				controls.stopMoving();
			}
			int skills = GameContext.dynamicResources.getCampaign(scene.pickData.hero).getStats().skills.length;
			for (int i = skills - 1; i >= 0 && !controls.castSkill(i); i--) {
				// The strongest ready skill is used.
			}
		}
	}
}
