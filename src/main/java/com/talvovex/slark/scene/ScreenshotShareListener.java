/*
 * Starts the screenshot flow from the capture button. Without a server time it only shows a
 * connection toast. Otherwise it hides the button and adds a stage-filling table anchored
 * bottom-left, holding the user name and the timezone-adjusted server time on a translucent
 * backdrop. It then posts CaptureScreenRunnable to the game stage, so the capture runs later
 * rather than inside this handler.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.DailyTimeUtil;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.ui.UiTheme;

class ScreenshotShareListener extends ChangeListener {
	final InventoryPanel menu;

	ScreenshotShareListener(InventoryPanel menu) {
		this.menu = menu;
	}

	@Override
	public void changed(ChangeEvent event,
			Actor actor) {
		// A null server time means no time stamp can be shown, so nothing is hidden, added or
		// captured.
		Long t = HttpClient.getServerTime();
		if (t == null) {
			UiHelper.showAutoToast(GameContext.translations.can_not_connect_to_server);
		} else {
			this.menu.captureButton.setVisible(false);
			Table captureDate = GameContext.uiTheme.createTable().bottom().left();
			captureDate.setFillParent(true);

			Table bg = GameContext.uiTheme.createTable().pad(5f);

			Image bgImage = new Image(GameContext.uiTheme.createSelectionDrawable());
			// An alpha of 0.4 keeps the backdrop behind the two labels partly see-through.
			bgImage.setColor(1f, 1f, 1f, 0.4f);
			bgImage.setFillParent(true);
			bg.addActor(bgImage);

			Label slotUserName = GameContext.uiTheme.createSmallAltDefaultLabel(StringFormat.buildShared(
				GameContext.translations.user_name_colon,
				" ",
				GameContext.profile.getUserName()
			));
			slotUserName.setColor(UiTheme.lightColor);

			Label timeLabel = GameContext.uiTheme.createSmallAltDefaultLabel(
				StringFormat.buildShared(GameContext.translations.time_colon_space,
				DailyTimeUtil.formatDateTime(DailyTimeUtil.applyTimezoneOffset(t))));
			timeLabel.setColor(UiTheme.lightColor);

			bg.defaults().spaceTop(1f).left();
			bg.add(slotUserName);
			bg.row();
			bg.add(timeLabel);
			captureDate.add(bg);

			this.menu.stage.addActor(captureDate);

			// The overlay table travels down the capture chain so that ScreenshotSavedTask can
			// remove it once the file is written.
			Runnable run = new CaptureScreenRunnable(this,captureDate);

			GameContext.gameStage.postRunnable(run);
		}
	}
}
