/*
 * Builds a panel where the player enters a mobile top-up card to buy currency: a carrier choice, a
 * PIN field, a serial field and a charge button. create wires the flow. The PIN keyboard's action
 * moves on to the serial field. The serial keyboard's action and the charge button both run one
 * shared ChargeTask, which sends the request and hands the reply to ChargeResponseListener.
 * useSandbox is fixed at construction and read both by the title text and by ChargeTask.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dialog.PanelScene;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.ui.GridTable;

public class MobileCardPaymentScene extends PanelScene {

	//	@formatter:off
	//	================================================================
	//	CONSTANTS
	//	================================================================
	private static final String[] carriers = new String[] {"Mobifone", "Vinaphone", "Viettel"};
	//	@formatter:on

	//	================================================================
	//	FIELDS
	//	================================================================
	final boolean useSandbox;

	//	@formatter:off
	//	================================================================
	//	CONSTRUCTORS
	//	================================================================
	//	@formatter:on

	public MobileCardPaymentScene(boolean useSandbox) {
		// The panel takes half the screen width and 55% of its height.
		super(GameConfig.SCREEN_WIDTH * 0.5f, GameConfig.SCREEN_HEIGHT * 0.55f);
		this.useSandbox = useSandbox;

	}

	@Override
	public void create() {
		super.create();

		// CREATE MAIN CONTENT
		final Label titleLabel = GameContext.uiTheme.createRegularLabel(GameContext.translations
			.pay_with_mobile_card(useSandbox));

		// Input for carrier
		final Table carrierBox = GameContext.uiTheme.createTable().left();
		// One group holds every carrier button, so only one carrier is checked at a time;
		// ChargeTask reads the checked one.
		final ButtonGroup carrierBoxGroup = new ButtonGroup();
		for (int i = 0; i < carriers.length; ++i) {
			final Label carrierLabel = GameContext.uiTheme.createRegularLabel(carriers[i]);
			final Button carrierTypeBox = GameContext.uiTheme.createIconButton();
			// The user object is what is sent as the carrier, e.g. "Viettel" becomes "VIETTEL".
			carrierTypeBox.setUserObject(carriers[i].toUpperCase());
			carrierBoxGroup.add(carrierTypeBox);
			carrierBox.add(carrierTypeBox);
			carrierBox.add(carrierLabel).spaceRight(20);
			// Ends the row after every second carrier: i = 1 closes row one, so the three carriers
			// are laid out as two, then one.
			if ((i + 1) % 2 == 0) {
				carrierBox.row().spaceTop(10);
			}
			// Clicking the label checks its button, so the text works as part of the toggle.
			carrierLabel.addListener(new CarrierClickListener(this, carrierTypeBox));
			// Each carrier button joins the focus order in the same order as the array.
			focusNavigator.addFocusable(carrierTypeBox);
		}

		// Input for pin and serial
		final TextField cardPinInput = GameContext.uiTheme.createTextField();
		cardPinInput.setMessageText(GameContext.translations.card_pin);
		final TextField cardSerialInput = GameContext.uiTheme.createTextField();
		cardSerialInput.setMessageText(GameContext.translations.card_serial);

		// Payment form
		final Table mainContent = GameContext.uiTheme.createTable();
		mainContent.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.carrier_colon)).right();
		mainContent.add(carrierBox).spaceLeft(15).expandX().fill();
		mainContent.row().spaceTop(10);
		mainContent.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.card_pin_colon)).right();
		mainContent.add(cardPinInput).spaceLeft(15).expandX().fill();
		mainContent.row().spaceTop(10);
		mainContent.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.card_serial_colon))
			.right();
		mainContent.add(cardSerialInput).spaceLeft(15).expandX().fill();
		mainContent.row().spaceTop(10);

		// Charge buttons
		final GridTable buttonTable = new GridTable();
		buttonTable.setCellSpacing(40).setCellMinWidth(120);
		final TextButton chargeButton = GameContext.uiTheme.createPrimaryButton(GameContext.translations.card_charge);
		buttonTable.add(chargeButton);
		buttonTable.pack();

		// ADD CONTENT TO PANEL
		panel.add(titleLabel);
		panel.row();

		// The form grows into the spare space, fills the width and is padded by 20 on every side.
		panel.add(mainContent).expand().fillX().pad(20);
		panel.row();
		panel.add(buttonTable);

		// CREAT LISTENERS
		Runnable chargeTask = new ChargeTask(this, chargeButton, cardPinInput, cardSerialInput,
			carrierBoxGroup);

		// Gives the PIN field a keyboard with a next label and ClearSerialTask, which brings up
		// the serial keyboard.
		UiHelper.openKeyboard(cardPinInput, GameContext.translations.next, new ClearSerialTask(this,
			cardSerialInput));
		// The serial keyboard runs the same chargeTask instance as the button, labelled with the
		// charge text.
		UiHelper.openKeyboard(cardSerialInput, GameContext.translations.card_charge, chargeTask);

		// The button's listener hides both keyboards before running the task.
		chargeButton.addListener(new ChargeButtonListener(this, cardPinInput, cardSerialInput,
			chargeTask));
		focusNavigator.addFocusable(chargeButton);
	}

	@Override
	public void dispose() {
		super.dispose();
	}

	@Override
	public ResourceBag createResources() {
		ResourceBag rb = super.createResources();
		ResourceGroup rg = new ResourceGroup();
		// An empty group is passed, so nothing is added here beyond the base class's bag.
		return GameContext.assetResolver.loadGroup(rb, rg);
	}

	@Override
	public void onShow() {
		super.onShow();

		AdManager.cancelAd();

		AnalyticsEvents.logScreen("MOBILE_CARD_PAYMENT_SCENE");
	}

}
