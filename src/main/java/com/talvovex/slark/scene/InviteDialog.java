/*
 * Dialog that answers a battle invite, showing the inviter's name, hero slot, rating and power
 * beside an invite message, with No and Yes buttons. Loading comes first: getFraction builds a bag
 * holding only the inviter's hero icon and reports its progress, and create then reads that bag,
 * so getFraction(true) must run before create. The buttons hand control to InviteDeclineListener
 * and InviteAcceptListener, which send the reply and close this dialog. Accept starts checked and
 * focused, and dispose releases the hero bag after the base resources.
 */
package com.talvovex.slark.scene;

import static com.talvovex.slark.common.GameContext.assetLoader;
import static com.talvovex.slark.common.GameContext.assetResolver;
import static com.talvovex.slark.common.GameContext.dynamicResources;
import static com.talvovex.slark.common.GameContext.uiTheme;
import static com.talvovex.slark.common.GameContext.gameStage;
import static com.talvovex.slark.common.GameContext.translations;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.s.widgets.LabeledActor;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.network.model.InviteNCmd;
import com.talvovex.slark.dialog.PanelScene;
import com.talvovex.slark.ui.ButtonActorStack;
import com.talvovex.slark.ui.GridTable;

public class InviteDialog extends PanelScene {

	private final InviteNCmd invite;

	/**
	 * Created on the first getFraction call and read by create and dispose, so it is null until
	 * loading has started.
	 */
	private ResourceBag heroLoader;

	// ---------------------------------------------------------------
	// CONSTRUCTORS
	// ---------------------------------------------------------------

	public InviteDialog(InviteNCmd invite) {
		// Panel is 60% of the screen width and 55% of its height.
		super(GameConfig.SCREEN_WIDTH * 0.6f, GameConfig.SCREEN_HEIGHT * 0.55f, false);
		this.invite = invite;
	}

	// ---------------------------------------------------------------
	// METHODS FROM PanelScene
	// ---------------------------------------------------------------

	@Override
	public void create() {
		super.create();

		// ---------------------------------------
		// Initialize data
		// ---------------------------------------

		Label userNameLabel = uiTheme.createRegularLabel(invite.fromUserName);

		ButtonActorStack heroLabel = uiTheme.createSlotWithBadge(heroLoader,
				dynamicResources.getCampaign(invite.fromHero), invite.fromHeroLevel);
		// Display-only: touch is disabled so tapping the hero slot does nothing.
		heroLabel.setTouchable(Touchable.disabled);

		LabeledActor mmRatingLabel = uiTheme.reversedLabelForNumber(invite.fromMmRating);

		LabeledActor powerLabel = uiTheme.powerLabelForNumber(invite.fromPower);

		// ---------------------------------------
		// Initialize actor
		// ---------------------------------------

		Table left = uiTheme.createTable();
		// Name spans both columns, the hero slot spans both columns below it at 96 px, and the
		// rating and power labels share the last row side by side.
		left.add(userNameLabel).colspan(2);
		left.row().spaceTop(5);
		left.add(heroLabel).size(96f).colspan(2);
		left.row().spaceTop(5);
		left.add(mmRatingLabel);
		left.add(powerLabel).spaceLeft(10);

		Table core = uiTheme.createTable();
		core.add(left).padLeft(15);
		core.add(
				uiTheme.createLabel(translations.have_invited_for_battle, 8, true))
				.expandX().fill().spaceLeft(10);

		GridTable buttons = new GridTable().setCellSpacing(40f)
				.setCellMinWidth(120);
		Button decline = uiTheme.createPrimaryButton(translations.no);
		buttons.add(decline);
		Button accept = uiTheme.createPrimaryButton(translations.yes);
		// Accept gets the toggle style and starts checked so it is marked as the default choice,
		// matching the initial focus given to it below.
		accept.setStyle(uiTheme.getToggleButtonStyle());
		accept.setChecked(true);
		buttons.add(accept);
		buttons.pack();

		panel.add(core).expand().fill();
		panel.row().spaceTop(5);
		panel.add(buttons);

		// ---------------------------------------
		// Initialize action/listener
		// ---------------------------------------

		decline.addListener(new InviteDeclineListener(this));
		// Decline is registered before accept, so that is the order focus navigation follows;
		// accept then receives the starting focus.
		focusNavigator.addFocusable(decline);

		accept.addListener(new InviteAcceptListener(this));
		focusNavigator.addFocusable(accept);
		focusNavigator.focusActor(accept);

		showCenteredTitle(translations.here_come_a_challenge, 0, 30);
	}

	@Override
	public void dispose() {
		super.dispose();
		heroLoader.dispose();
	}

	@Override
	public float getFraction(boolean isFirstCall) {
		// ---------------------------------------
		// Initialize loader
		// ---------------------------------------

		if (isFirstCall) {
			// Only on the first call: a group holding just the inviter's hero campaign icon is
			// loaded into a fresh bag; later calls only advance that bag.
			ResourceGroup assets = new ResourceGroup();
			assets.add(dynamicResources.getCampaign(invite.fromHero).icon);
			heroLoader = assetLoader.loadGroupInNewBag(assets);
		}

		// ---------------------------------------
		// Loading hero asset
		// ---------------------------------------

		heroLoader.update();
		// The bag's load fraction is returned unchanged as this scene's loading progress.
		float progress = heroLoader.getLoadProgress();

		// ---------------------------------------
		// Returning
		// ---------------------------------------

		return progress;
	}

	@Override
	public ResourceBag createResources() {
		ResourceBag bag = super.createResources();
		// The added group is empty, so the result holds only what the base class loads.
		ResourceGroup assets = new ResourceGroup();
		return assetResolver.loadGroup(bag, assets);
	}

	@Override
	public boolean onBackPressed() {
		// Always returns true, unlike the login scene, which flushes its requests and defers to
		// the base class.
		return true;
	}

	@Override
	public void onShow() {
		super.onShow();
		// Hides the currency panel and cancels any ad while the invite is shown, then logs the
		// screen name for analytics.
		gameStage.currencyPanel.hide();
		AdManager.cancelAd();
		AnalyticsEvents.logScreen("INVITE_ANSWER_SCENE");
	}

}
