/*
 * Keyboard action for the new-password field: when run, it opens the keyboard on its target field,
 * which BindAccountDialog sets to the retype field.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.talvovex.slark.helper.UiHelper;

class FocusRetypeFieldRunnable implements Runnable {

    final BindAccountDialog dialog;
	
	private final TextField targetField;

	FocusRetypeFieldRunnable(BindAccountDialog bindAccountDialog,
            TextField field) {
		this.dialog = bindAccountDialog;
		this.targetField = field;
	}

	@Override
	public void run() {
		UiHelper.showKeyboard(targetField);
	}
}
