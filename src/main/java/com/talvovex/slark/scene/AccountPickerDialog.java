/*
 * Popup that lists accounts, one row per entry with the username and a select button, and yields
 * the chosen AccountInfo as its result. Each button gets an AccountSelectListener holding its row
 * index, which sets result and closes the popup.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.http.model.GoogleSigninGetAccountsHttp.AccountInfo;
import com.talvovex.slark.dialog.PopupScene;
import com.talvovex.slark.ui.AutoScrollPane;

public class AccountPickerDialog extends PopupScene<AccountInfo> {
	/**
	 * AccountSelectListener reads this by index, so it must not change after the rows are built.
	 */
	AccountInfo[] list;

	public AccountPickerDialog(AccountInfo[] list) {
		super(GameConfig.VIEW_WIDTH * 0.5f, GameConfig.VIEW_HEIGHT * 0.56f, false);
		this.list = list;
	}

	private Table buildAccountList() {
		Table root = GameContext.uiTheme.createTable();
		// An empty array produces an empty table, so only the prompt is shown.
		for (int i = 0; i < list.length; i++) {
			Label usernameLabel = GameContext.uiTheme.createRegularLabel(list[i].username);
			Button selectButton = GameContext.uiTheme
					.createPrimaryButton(GameContext.translations.select);
			selectButton.addListener(new AccountSelectListener(this, i));
			root.add(usernameLabel).expandX().fillX().center();
			root.add(selectButton).fill().row();
		}
		return root;
	}

	@Override
	public void create() {
		super.create();
		// Shifts the panel 45 units down after the base layout is done.
		panel.moveBy(0, -45);
		Label chooseText = GameContext.uiTheme
				.createRegularLabel(GameContext.translations.choose_account_to_sync);
		AutoScrollPane scrollPane = GameContext.uiTheme
				.createScrollPane(false, buildAccountList());
		panel.add(chooseText).row();
		panel.add(scrollPane).pad(10.0f).expand().fill()
				.row();
	}

	@Override
	public void onShow() {
		super.onShow();
	}
}
