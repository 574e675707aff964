/*
 * Dialog with three password fields that checks the entries locally and sends a password change
 * request. SubmitClickListener passes the field texts to submitPasswordChange, which checks them,
 * disables the OK button and hands the request to HttpClient with a ChangePasswordHttpCallback.
 * That callback re-enables the button and closes the dialog on success. Each field's keyboard next
 * action moves to the following field.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.dialog.PanelScene;

public class ChangePasswordDialog extends PanelScene {
	/**
	 * Assigned in create, so submitPasswordChange must not run before create; it stays disabled
	 * while a request is outstanding.
	 */
	TextButton okButton;

	public ChangePasswordDialog() {
		super(GameConfig.SCREEN_WIDTH * 0.6f, GameConfig.SCREEN_HEIGHT * 0.55f);
	}

	public void submitPasswordChange(String current, String newPassword,
			String retypePassword) {
		// Any null text ends the call silently, with no message and no request.
		if (current == null || newPassword == null || retypePassword == null)
			return;
		// Only the new password's length is checked: a 5-character entry such as abc12 is
		// rejected, while abc123 passes.
		if (newPassword.length() < 6) {
			UiHelper.showAutoToast("Password is too short");
			return;
		}
		if (!newPassword.equals(retypePassword)) {
			UiHelper.showAutoToast(GameContext.translations.mismatch_password);
			return;
		}
		// Disabled before the request so repeated taps cannot send another one;
		// ChangePasswordHttpCallback re-enables it when it runs.
		okButton.setDisabled(true);
		HttpClient.changePassword(current, newPassword,
				new ChangePasswordHttpCallback(this, GameContext.taskExecutor, newPassword));
	}

	@Override
	public void create() {
		super.create();

		TextField oldPassword = GameContext.uiTheme.createTextField();
		TextField newPassword = GameContext.uiTheme.createTextField();
		TextField retypePassword = GameContext.uiTheme.createTextField();
		Button cancelButton = GameContext.uiTheme
				.createPrimaryButton(GameContext.translations.cancel);

		oldPassword.setMessageText("Old password");
		newPassword.setMessageText("New Password");
		retypePassword
				.setMessageText(GameContext.translations.retype_password);

		// Next on the old-password keyboard shows the keyboard for the new-password field, and
		// next there moves to the retype field; the last field's next does nothing.
		Runnable switchOldToNew = new FocusOldPasswordTask(newPassword);

		Runnable switchNewToOld = new FocusNewPasswordTask(retypePassword);

		Runnable doNothing = new NoOpRunnable();

		UiHelper.openKeyboard(oldPassword,
				GameContext.translations.next,
				switchOldToNew);
		UiHelper.openKeyboard(newPassword, GameContext.translations.next,
				switchNewToOld);
		UiHelper.openKeyboard(retypePassword, GameContext.translations.next,
				doNothing);
		okButton = GameContext.uiTheme
				.createPrimaryButton(GameContext.translations.ok);

		// Three label and field rows, each field 300 wide; the last row ends when the panel starts
		// its own new row after the table.
		Table crosstab = GameContext.uiTheme.createTable();

		crosstab.add(
				GameContext.uiTheme
						.createRegularLabel("Old password"))
				.right().spaceRight(5f);

		crosstab.add(oldPassword).expandX().fill().spaceBottom(10f).width(300f)
				.row();

		crosstab.add(
				GameContext.uiTheme
						.createRegularLabel("New Password"))
				.right().spaceRight(5f);

		crosstab.add(newPassword).expandX().fill().spaceBottom(10f).width(300f)
				.row();

		crosstab.add(
				GameContext.uiTheme
						.createRegularLabel(GameContext.translations.retype_password))
				.right().spaceRight(5f);

		crosstab.add(retypePassword).expandX().spaceBottom(10f).width(300f)
				.fill();

		panel.add(crosstab).expand().colspan(2).row();

		panel.add(cancelButton).expand().width(150f);
		panel.add(okButton).expand().width(150f);

		okButton.addListener(new SubmitClickListener(this, oldPassword, newPassword,
				retypePassword));

		cancelButton.addListener(new CancelClickListener(this));

	}

}
