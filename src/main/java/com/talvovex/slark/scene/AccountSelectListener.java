/*
 * Select-button handler for one row of AccountPickerDialog: it stores the account at its index as
 * the dialog's result, then closes the dialog.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class AccountSelectListener extends ChangeListener {
	private final AccountPickerDialog dialog;
	private final int i;

	AccountSelectListener(AccountPickerDialog dialog, int i) {
		this.dialog = dialog;
		this.i = i;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		dialog.result = dialog.list[i];
		dialog.close();
	}
}
