/*
 * A dialog panel, 60% of the view width by 40% of its height, for setting or changing the account
 * password and for binding the account to Google sign-in. create() lays out the password fields
 * and two buttons, then hands them to listener objects. Those listeners start HTTP or sign-in
 * requests whose callbacks are queued on the dialog's taskGroup, which update() advances each
 * frame and dispose() releases. Callbacks reach back through the package-private members
 * taskGroup, bindAccount and handleBindResponse.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.GoogleSigninHttp;
import com.talvovex.slark.dialog.PanelScene;

public class BindAccountDialog extends PanelScene {

	/**
	 * Every listener and callback created for this dialog is given this executor, so their results
	 * are processed from this dialog's update loop.
	 */
	final TaskExecutor taskGroup = new TaskExecutor();

	public BindAccountDialog() {
		super(GameConfig.VIEW_WIDTH * 0.6f, GameConfig.VIEW_HEIGHT * 0.4f);
	}

	/**
	 * Parses the body as GoogleSigninHttp. Errorcode 0 means success; any other code logs the
	 * server message and shows it as a toast. Any exception thrown while parsing or handling falls
	 * back to the translated unknown-error toast.
	 */
	final void handleBindResponse(String response) {
		try {
			GoogleSigninHttp data = HttpClient.fromJson(GoogleSigninHttp.class, response);
			if (data.errorcode == 0) {
				UiHelper.showAutoToast("Bind Account Success");
				// The flag is set before save() so that the stored profile records the binding.
				GameContext.profile.bindedWithGoogle = true;
				GameContext.profileStorage.save();
			} else {
				// Every nonzero code reaches default, so the server's own message text is what the
				// player sees.
				switch (data.errorcode) {
                    default:
                        Log2.info(data.message);
                        UiHelper.showAutoToast(data.message);
                        break;
				}
			}
		} catch (Exception ex) {
			UiHelper.showAutoToast(GameContext.translations.unknown_error_when_binding_account);
		}
	}

	/**
	 * The BindGoogleResponse callback runs on taskGroup and calls handleBindResponse only on a
	 * successful HTTP 200.
	 */
	final void bindAccount(String idToken, int userId) {
		HttpClient.bindGoogle(idToken, userId, new BindGoogleResponse(this,
				taskGroup));
	}

	@Override
	public void create() {
		super.create();

		// All three fields are created even when the old-password row is not laid out, because
		// ChangePasswordListener always receives all three.
		TextField oldPasswordField = GameContext.uiTheme.createPasswordField();
		TextField passwordField = GameContext.uiTheme.createPasswordField();
		TextField repeatPasswordField = GameContext.uiTheme.createPasswordField();

        // The keyboard action key chains focus from old to new to retype; the retype field ends
        // with done and has no follow-up runnable.
        UiHelper.openSecureKeyboard(oldPasswordField, GameContext.translations.next,
				new FocusPasswordFieldRunnable(this, passwordField));
        UiHelper.openSecureKeyboard(passwordField, GameContext.translations.next,
				new FocusRetypeFieldRunnable(this, repeatPasswordField));
        UiHelper.openSecureKeyboard(repeatPasswordField, GameContext.translations.done,
				null);

		Label setPasswordLabel = GameContext.uiTheme.createRegularLabel("SetPassword");
		Label targetLabel = GameContext.uiTheme.createRegularLabel("Password:");
		Label oldPasswordLabel = GameContext.uiTheme.createRegularLabel("Old Password:");
		Label repeatPasswordLabel = GameContext.uiTheme.createRegularLabel("Retype Password:");

		Button googleButton = GameContext.uiTheme
				.createPrimaryButton("Google");
		Button changePasswordButton = GameContext.uiTheme
				.createPrimaryButton("change password");

		// colspan(2) lets the title span both the label column and the field column.
		panel.add(setPasswordLabel).colspan(2).left().row();
		// The old-password row is shown only when a password is already set; otherwise
		// ChangePasswordListener uses the stored profile password.
		if (GameContext.profile.isSetPassword) {
			panel.add(oldPasswordLabel);
			panel.add(oldPasswordField).width(200).row();
		}
		panel.add(targetLabel);
		panel.add(passwordField).width(200).row();
		panel.add(repeatPasswordLabel);
		panel.add(repeatPasswordField).width(200).row();
		panel.add(GameContext.uiTheme.createRegularLabel("Bind account with Google")).row();
		panel.add(googleButton);
		panel.add(changePasswordButton);

		googleButton.addListener(new GoogleLoginListener(this));
		changePasswordButton.addListener(new ChangePasswordListener(this,
				changePasswordButton, oldPasswordField, passwordField,
				repeatPasswordField));
	}

	@Override
	public void dispose() {
		super.dispose();
		taskGroup.dispose();
	}

	@Override
	public void update(float delta) {
		super.update(delta);
		// Queued callbacks are advanced after the panel's own update.
		taskGroup.update(delta);
	}

}
