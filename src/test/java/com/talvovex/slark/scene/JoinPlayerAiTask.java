package com.talvovex.slark.scene;

import com.artemis.Entity;
import com.badlogic.gdx.Gdx;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.ingame.action.UnitAi;
import com.talvovex.slark.ingame.model.AiType;
import com.talvovex.slark.ingame.model.Side;

/**
 * Puts the player's hero of a campaign battle under the game's hero AI, joined as
 * CampaignBattleScene joins it to an enemy hero: a UnitAi among the scene's actors, with the
 * player's upgrades and pick, aimed at the opposing hero. Runs on the GL thread, again each frame
 * until the battle has placed the opposing hero.
 */
class JoinPlayerAiTask implements Runnable {
	private final CampaignBattleScene scene;
	private final int aiLevel;
	volatile boolean joined = false;

	JoinPlayerAiTask(CampaignBattleScene scene, int aiLevel) {
		this.scene = scene;
		this.aiLevel = aiLevel;
	}

	@Override
	public void run() {
		Entity enemyHero = scene.actors != null ? scene.battleController.findAvailableEntity(Side.Right) : null;
		if (enemyHero == null) {
			Gdx.app.postRunnable(this);
			return;
		}
		scene.actors.add(UnitAi.create(AiType.Offensive, aiLevel, scene.heroEntity,
				GameContext.dynamicResources.getCampaign(scene.pickData.hero),
				scene.upgradeDatas[Side.Left.index], scene.unitTemplates[Side.Left.index],
				scene.unitTemplates[Side.Right.index], Side.Left, scene.battleController,
				scene.arenaBounds, enemyHero));
		joined = true;
	}
}
