/*
 * Responds to a change on a boss-screen control by cancelling the change and opening the
 * battle-arena help tutorial, which receives the screen's focus navigator, stage and the three
 * buttons.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.Tutorials;

class BossTabListener extends ChangeListener {

	private final Button 				firstButton;
	private final Button 				secondButton;
	private final Button 				thirdButton;
	
	final ArenaLobbyScreen 			bossScreen;

	BossTabListener(ArenaLobbyScreen _bossScreen, Button _firstButton, Button _secondButton, Button _thirdButton) {
		bossScreen = _bossScreen;
		firstButton = _firstButton;
		secondButton = _secondButton;
		thirdButton = _thirdButton;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		// Cancelling a change event makes scene2d undo the change, so a toggled button does not
		// stay checked.
		event.cancel();
		Tutorials.showHelpBattleArena(bossScreen.focusNavigator, bossScreen.stage, firstButton, secondButton, thirdButton);
	}

}
