/*
 * Maps key codes onto the same menu focus actions as the gamepad listener. Arrows move, CENTER
 * selects, NUM_0 goes back through the parent pane first, and NUM_8 triggers the other action.
 */
package com.talvovex.slark.helper;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.talvovex.jarvis.focus.FocusNavigator;
import com.talvovex.slark.common.GameConfig2;
import com.talvovex.slark.common.GameContext;

class KeyboardMenuListener extends InputAdapter {

	private final FocusNavigator menu;

	KeyboardMenuListener(FocusNavigator menu) { this.menu = menu; }

	@Override
	public boolean keyDown (int keycode) {
		boolean handled = true;
		// On desktop, Space, Z and C work as extra select, back and other keys
		if (keycode == Keys.UP) {
			menu.moveUp();
		} else if (keycode == Keys.DOWN) {
			menu.moveDown();
		} else if (keycode == Keys.LEFT) {
			menu.moveLeft();
		} else if (keycode == Keys.RIGHT) {
			menu.moveRight();
		} else if (keycode == Keys.CENTER
				|| (GameContext.platform.platform == GameConfig2.Platform.Desktop && keycode == Keys.SPACE)) {
			menu.select();
		} else if (keycode == Keys.NUM_0
				|| (GameContext.platform.platform == GameConfig2.Platform.Desktop && keycode == Keys.Z)) {
        	if (!menu.focusParentPane()) {
        		GameContext.sceneManager.onBackPressed();
        	}
		} else if (keycode == Keys.NUM_8
				|| (GameContext.platform.platform == GameConfig2.Platform.Desktop && keycode == Keys.C)) {
			menu.handleOther(0);
		} else {
			handled = false;
		}
		return handled;
	}

	@Override
	public boolean keyUp(int keycode) {
		// Any key release clears the move direction. It returns false so the event still reaches
		// later processors.
		menu.clearMoveDirection();
		return false;
	}
	
}
