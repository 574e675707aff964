/*
 * Scene showing a scrollable grid of flag buttons, one per supported language, with English
 * focused first. Pressing a flag shows a centered loading label through LanguageSelectListener,
 * which after a short delay runs LanguageSwitchTask. That task hides the label and calls
 * selectLanguage to set the language and reload its resources. createResources loads the same ten
 * flags that create maps to languages.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.asset.ResourcePointer;
import com.talvovex.jarvis.ui.ActorLayouts;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.GameConfig2.Language;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.helper.GameFlow;
import com.talvovex.slark.dialog.PanelScene;
import com.talvovex.slark.ui.AutoScrollPane;

import java.util.HashMap;

public class LanguageDialog extends PanelScene {
	/**
	 * Spacing around every cell in the grid, shared by both rows.
	 */
	private static int cellPadding = 10;
	/**
	 * Static, so every instance shares it; each create puts the same ten entries again,
	 * overwriting the earlier ones.
	 */
	private static HashMap<Language, ResourcePointer> languageIcons = new HashMap<Language, ResourcePointer>();
	/**
	 * Hidden until a flag is pressed; LanguageSelectListener shows it and LanguageSwitchTask hides
	 * it just before the switch.
	 */
	Label loadingIndicator;
	public LanguageDialog() {
		super(GameConfig.SCREEN_WIDTH * 0.75f, GameConfig.SCREEN_HEIGHT * 0.65f);
	}

	/**
	 * Builds an image-only button from two texture regions for its up and down states, with no
	 * checked image.
	 */
	private Button buildLanguageButton(ResourcePointer up, ResourcePointer down) {
		TextureRegionDrawable iconUp = new TextureRegionDrawable(resources
				.getResourceAs(up, TextureRegion.class));
		TextureRegionDrawable iconDown = new TextureRegionDrawable(resources
				.getResourceAs(down, TextureRegion.class));
		return GameContext.uiTheme.createButtonFromStyle(new Button.ButtonStyle(
				iconUp, iconDown, null));
	}

	/**
	 * Used for every language except English.
	 */
	private Table buildLanguageCell(Language language) {
		return buildLanguageCell(language, false);
	}

	/**
	 * The same pointer is used for the up and down states, so the icon does not change when
	 * pressed. Only cells built with selected=true take the focus.
	 */
	private Table buildLanguageCell(Language language, boolean selected) {
		Button icon = buildLanguageButton(languageIcons.get(language),
				languageIcons.get(language));
		Label text = GameContext.uiTheme.createRegularLabel(language.displayName);
		icon.addListener(new LanguageSelectListener(this, language));
		focusNavigator.addFocusable(icon);
		if (selected) {
			focusNavigator.focusActor(icon);
		}
		Table tab = GameContext.uiTheme.createTable();
		tab.add(icon).row();
		tab.add(text);
		return tab;
	}

	/**
	 * Called from LanguageSwitchTask once the loading label is hidden.
	 */
	final void selectLanguage(Language language) {
		GameFlow.setLanguage(language);
		GameFlow.reloadLanguageResources();
	}

	@Override
	public void create() {
		super.create();
		panel.moveBy(0, -45);
		panel.setBackground(GameContext.uiTheme.createBigRoundDrawable());
		// Must be filled before the cells below are built, because each cell looks up its flag
		// here. Every pointer mapped here is also added in createResources, so a new language
		// needs an entry in both places and a cell in the grid.
		languageIcons.put(Language.English, GameContext.gameAssets.flagEnglish);
		languageIcons.put(Language.Portugese, GameContext.gameAssets.flagPortuguese);
		languageIcons.put(Language.Vietnamese, GameContext.gameAssets.flagVietnamese);
		languageIcons.put(Language.Russian, GameContext.gameAssets.flagRussian);
		languageIcons.put(Language.German, GameContext.gameAssets.flagGerman);
		languageIcons.put(Language.Spanish, GameContext.gameAssets.flagSpanish);
		languageIcons.put(Language.Thai, GameContext.gameAssets.flagThai);
		languageIcons.put(Language.Indonesian, GameContext.gameAssets.flagIndonesian);
		languageIcons.put(Language.France, GameContext.gameAssets.flagFrench);
		languageIcons.put(Language.Chinese, GameContext.gameAssets.flagChinese);

		Table root = GameContext.uiTheme.createTable();
		loadingIndicator = GameContext.uiTheme.createSmallAltDefaultLabel(GameContext.translations.loading_dot);
		// Added straight to the stage rather than the panel, so it is centered over the whole
		// stage and not inside the scrolling grid.
		stage.addActor(loadingIndicator);
		ActorLayouts.centerIn(loadingIndicator, stage);
		loadingIndicator.setVisible(false);

		// First row: English, Vietnamese, Portuguese, Russian and German, with row() after German
		// starting a second row of five. Only English is built with selected=true.
		root.add(buildLanguageCell(Language.English, true)).expand()
				.space(cellPadding);
		root.add(buildLanguageCell(Language.Vietnamese)).expand()
				.space(cellPadding);
		root.add(buildLanguageCell(Language.Portugese)).expand()
				.space(cellPadding);
		root.add(buildLanguageCell(Language.Russian)).expand()
				.space(cellPadding);
		root.add(buildLanguageCell(Language.German)).expand().space(cellPadding)
				.row();

		root.add(buildLanguageCell(Language.Spanish)).expand()
				.space(cellPadding);
		root.add(buildLanguageCell(Language.Thai)).expand().space(cellPadding);
		root.add(buildLanguageCell(Language.Indonesian)).expand()
				.space(cellPadding);
		root.add(buildLanguageCell(Language.France)).expand()
				.space(cellPadding);
		root.add(buildLanguageCell(Language.Chinese)).expand()
		.space(cellPadding);

		AutoScrollPane sp = GameContext.uiTheme.createScrollPane(true, root);

		panel.add(sp).pad(10.0f).expand().fill();
		// Called once every flag has been registered with the focus navigator.
		focusNavigator.refocus();
	}

	@Override
	public ResourceBag createResources() {
		ResourceGroup group = new ResourceGroup();
		group.add(GameContext.gameAssets.flagPortuguese);
		group.add(GameContext.gameAssets.flagEnglish);
		group.add(GameContext.gameAssets.flagVietnamese);
		group.add(GameContext.gameAssets.flagRussian);
		group.add(GameContext.gameAssets.flagGerman);
		group.add(GameContext.gameAssets.flagSpanish);
		group.add(GameContext.gameAssets.flagThai);
		group.add(GameContext.gameAssets.flagIndonesian);
		group.add(GameContext.gameAssets.flagFrench);
		group.add(GameContext.gameAssets.flagChinese);
		// Lists the same ten flags that create maps, in a different order.
		return GameContext.assetResolver.loadGroupInNewBag(group);
	}

	@Override
	public void onShow() {
		super.onShow();
		// Each time the dialog is shown, AdManager.cancelAd is called and the screen is logged for
		// analytics.
		AdManager.cancelAd();
		AnalyticsEvents.logScreen("CHOOSE_LANGUAGE_SCENE");
	}
}
