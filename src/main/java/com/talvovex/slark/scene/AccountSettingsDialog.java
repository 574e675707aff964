/*
 * Panel with two stacked 200-wide buttons, change password and log out, each registered with the
 * focus navigator in that order. Their listeners close this panel before opening the next scene.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dialog.PanelScene;

public class AccountSettingsDialog extends PanelScene {
	public AccountSettingsDialog() {
		super(GameConfig.VIEW_WIDTH * 0.45f, GameConfig.SCREEN_HEIGHT * 0.4f);
	}

	@Override
	public void create() {
		super.create();

		Button changePassButton = GameContext.uiTheme
				.createPrimaryButton("Change password");
		Button logOutButton = GameContext.uiTheme
				.createPrimaryButton(GameContext.translations.log_out);

		changePassButton.addListener(new ChangePasswordOpenListener(this));
		focusNavigator.addFocusable(changePassButton);

		logOutButton.addListener(new LogoutListener2(this));
		focusNavigator.addFocusable(logOutButton);

		// spaceBottom(30) separates the two buttons, and row() puts log out on its own line
		// beneath.
		panel.add(changePassButton).width(200).fill().spaceBottom(30).row();
		panel.add(logOutButton).width(200).fill();
	}
}
