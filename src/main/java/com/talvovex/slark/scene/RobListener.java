/*
 * Starts a rob against one listed player when its button fires. It locks the button and the whole
 * list, rolls the win chance on the client and sends the request, whose answer RobCallback
 * handles.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.IslandPlayersHttp.IslandPlayerHttp;

class RobListener extends ChangeListener {
	final RobScene scene;
	private final Button button;
	private final int chance;
	private final String message;
	private final IslandPlayerHttp player;

	RobListener(RobScene scene, Button button, int chance, String message, IslandPlayerHttp player) {
		this.scene = scene;
		this.button = button;
		this.chance = chance;
		this.message = message;
		this.player = player;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		button.setDisabled(true);
		scene.playersTable.setTouchable(Touchable.disabled);
		// nextInt(100) yields 0..99, so a chance of 40 lets rolls 0..39 through, which is 40 out
		// of 100.
		int roll = scene.random.nextInt(100);
		String message = null;
		if (roll < chance) {
			// The robbed-reward JSON is sent only on a winning roll; otherwise the request carries
			// null.
			message = this.message;
		}
		HttpClient.robIslandPlayer(scene.island.number, scene.userData.currentHero, player.user_id,
				player.user_name, player.hero, message, new RobCallback(this, scene.taskQueue, player, button));
	}
}
