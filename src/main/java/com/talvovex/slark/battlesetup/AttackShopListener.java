/*
 * On a change event, pushes the hire scene built from the first attack-defend region, with an
 * AttackShopCallback that later fills the given slot table from the scene's result.
 */
package com.talvovex.slark.battlesetup;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.scene.AdHireScene;
import com.talvovex.slark.ui.SlotTable;

class AttackShopListener extends ChangeListener {
	/**
	 * Package-visible because AttackShopCallback reads the screen through this listener.
	 */
	final BattleSetupScreen screen;
	private final SlotTable table;
	
	AttackShopListener(BattleSetupScreen screen, SlotTable table) {
		this.screen = screen;
		this.table = table;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		GameContext.sceneManager.pushScene(
				AdHireScene.fromUserData(screen.gameData.regions[0]),
				new AttackShopCallback(this, table));
	}
}
