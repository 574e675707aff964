package com.talvovex.warcry;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.talvovex.slark.common.GameContext;

/**
 * Puts a text field of the game's theme on the stage over the screens, with the keyboard focus,
 * on the GL thread; as its listener it notes the Enter key typed into it.
 */
class FocusedFieldTask implements Runnable, TextField.TextFieldListener {
	volatile TextField field;
	volatile boolean enterTyped = false;

	@Override
	public void run() {
		TextField textField = GameContext.uiTheme.createTextField();
		textField.setTextFieldListener(this);
		textField.setSize(400, 50);
		GameContext.gameStage.addActor(textField);
		GameContext.gameStage.setKeyboardFocus(textField);
		field = textField;
	}

	@Override
	public void keyTyped(TextField textField, char c) {
		if (c == '\n' || c == '\r') {
			enterTyped = true;
		}
	}
}
