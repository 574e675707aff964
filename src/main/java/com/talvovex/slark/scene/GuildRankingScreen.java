/*
 * Panel scene that lists guild rankings. During loading, getFraction loads every guild icon into a
 * separate bag. create builds a GuildRankingPanel from the scene resources and that bag, then asks
 * it for the season ranking, and dispose releases the icon bag. setRankingActor opens a hero
 * chooser whose choice goes to a DonateHeroSelectCallback.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.asset.ResourcePointer;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dialog.PanelScene;
import com.talvovex.slark.ui.GuildRankingPanel;

public class GuildRankingScreen extends PanelScene {

	/**
	 * Set on the first getFraction call; create and dispose both use it, so the loading step must
	 * come first.
	 */
	private ResourceBag iconAssets;

	private GuildRankingPanel rankingTable;

	public GuildRankingScreen() {
		// The width is 55% of VIEW_WIDTH and the height is 85% of SCREEN_HEIGHT.
		super(GameConfig.VIEW_WIDTH * 0.55f, GameConfig.SCREEN_HEIGHT * 0.85f);
	}

	void setRankingActor(final Actor actor) {
		// Four false flags, one true flag and the donate hero level border configure the chooser,
		// and the actor travels to the callback with this screen.
		GameContext.sceneManager.pushScene(new HeroChooseScene(false, false, false,
			false, true, GameContext.dynamicResources.guild.donateHeroLevelBorder.get()),
			new DonateHeroSelectCallback(this, actor));
	}

	@Override
	public void create() {
		super.create();
		// Shifts the panel 45 units down in the stage's y-up coordinates.
		panel.moveBy(0, -45f);

		// Create listeners
		ApplyGuildClickListener applyListener = new ApplyGuildClickListener(this);
		// The panel shares the scene's focus navigator.
		rankingTable = new GuildRankingPanel(resources, iconAssets, applyListener).withFocusNavigator(focusNavigator);
		panel.add(rankingTable).expand().fill();

		// Show title
		showCenteredTitle(GameContext.translations.guild_ranking, 0, 40);
		// Requested after the panel has been added, so the reply has a table to fill.
		rankingTable.requestSeasonRanking();
	}

	@Override
	public void dispose() {
		super.dispose();
		iconAssets.dispose();
	}

	@Override
	public float getFraction(boolean firstTime) {
		if (firstTime) {
			ResourceGroup set = new ResourceGroup();
			for (ResourcePointer p : GameContext.dynamicResources.guild.icons) {
				set.add(p);
			}
			// All icon pointers go into one group, loaded in its own bag so dispose can release
			// them apart from the scene resources.
			iconAssets = GameContext.assetLoader.loadGroupInNewBag(set);
		}
		// Each call advances loading, and the bag's load progress is reported as the scene's load
		// fraction.
		iconAssets.update();
		return iconAssets.getLoadProgress();
	}
	@Override
	public ResourceBag createResources() {
		ResourceBag superResult = super.createResources();
		// The parent's resources are merged with the asset list GuildRankingPanel declares for
		// itself.
		ResourceGroup additionalResources = GuildRankingPanel.buildRankingAssetList();
		return GameContext.assetResolver.loadGroup(superResult, additionalResources);
	}

	@Override
	public void onShow() {
		super.onShow();
		GameContext.gameStage.currencyPanel.hide();
	}
}
