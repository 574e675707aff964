/*
 * Plays a burst of animations on both auto fight actors, player first; the scene reruns it every
 * two seconds from the enemy actor's repeating action.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.math.MathUtils;
import com.talvovex.slark.ui.HeroModelActor;

class ActorActionTask implements Runnable {

	final CampaignAutoFightScene scene;

	private final HeroModelActor playerActor;

	private final HeroModelActor enemyActor;

	ActorActionTask(CampaignAutoFightScene scene, HeroModelActor playerActor, HeroModelActor enemyActor) {
		this.scene = scene;
		this.playerActor = playerActor;
		this.enemyActor = enemyActor;
	}

	@Override
	public void run() {
		// MathUtils.random(1, 4) includes both ends, so each side plays one to four times.
		int c = MathUtils.random(1, 4);
		for (int i = 0; i < c; ++i) {
			playerActor.playAnimation();
		}
		c = MathUtils.random(1, 4);
		for (int i = 0; i < c; ++i) {
			enemyActor.playAnimation();
		}
	}

}
