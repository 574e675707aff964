package com.talvovex.slark.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.jarvis.s.widgets.LabeledActor;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.AttackDefendData;
import com.talvovex.slark.dynamic.DynamicData.CampaignEntry;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.RegionTopHttp.RegionTopTrackHttp;
import com.talvovex.slark.dialog.PanelScene;
import com.talvovex.slark.ui.ButtonActorStack;
import com.talvovex.slark.ui.UiTheme;

/**
 * Shows the leaderboard for one attack region in a scrollable panel. create shows a waiting label
 * and requests the region top. The RegionTopCallback runs when update ticks httpRequests, and it
 * calls populateTracks. populateTracks loads the tower and hero icons into the bag that
 * getFraction created. It then lays out one four-column row per track, with dividers between rows
 * and a gap marker where places skip.
 */
public class RegionTopScreen extends PanelScene {
	/**
	 * Region whose id is sent in the request and whose name appears in the title.
	 */
	private final AttackDefendData.AttackRegion region;
	/**
	 * Created on the first getFraction call; populateTracks loads icons into it and dispose
	 * releases it.
	 */
	private ResourceBag assets;
	private final AttackDefendData dataCatalog;
	/**
	 * Executor that RegionTopCallback is bound to; ticked in update and disposed with the screen.
	 */
	private final TaskExecutor httpRequests = new TaskExecutor();

	public RegionTopScreen(AttackDefendData.AttackRegion region) {
		super(GameConfig.SCREEN_WIDTH * 0.55f, GameConfig.SCREEN_HEIGHT * 0.8f, true);
		this.region = region;
		dataCatalog = GameContext.dynamicResources.attackDefend;
	}

	/**
	 * Replaces the table contents with the leaderboard rows. Every icon is queued and fully loaded
	 * before the first row is built, because each row reads its images from the bag immediately.
	 * An empty list leaves the table empty.
	 */
	final void populateTracks(RegionTopTrackHttp[] list, Table trackTable) {

		trackTable.clear();
		trackTable.padTop(15);
		trackTable.top();

		ResourceGroup resourceGroup = new ResourceGroup();
		// The tower icon depends on each track's tower level; a hero icon is added only when the
		// hero id resolves to a campaign entry.
		for (RegionTopTrackHttp track : list) {
			resourceGroup.add(dataCatalog.tower.getIcon(track.tower_level));
			CampaignEntry hero = GameContext.dynamicResources.getCampaign(track.hero);
			if (hero != null) {
				resourceGroup.add(hero.icon);
			}
		}
		GameContext.assetLoader.loadGroup(assets, resourceGroup);
		// Blocks until every queued icon is ready, so the getResourceAs calls below can find them.
		assets.finishLoading();

		int yourUserId = GameContext.profile.getUserId();
		int itemCount = list.length;

		for (int i = 0; i < itemCount; ++i) {
			RegionTopTrackHttp track = list[i];

			Label placeLabel = GameContext.uiTheme.createLargeLabel(StringFormat
					.groupedShared(track.place));
			placeLabel.setColor(UiTheme.lightColor);
			
			Stack towerStack = new Stack();
			
			{
				Image towerImage = new Image( //
						assets.getResourceAs(dataCatalog.tower.getIcon(track.tower_level), TextureRegion.class));
				towerStack.add(towerImage);

				Label towerLabel = GameContext.uiTheme.createDefaultSmallLabel(StringFormat
						.buildShared(track.tower_level));
				towerLabel.setColor(UiTheme.lightColor);
				towerStack.add(new Container<>(towerLabel).bottom().left().padLeft(8));
			}

			ButtonActorStack heroStack = GameContext.uiTheme.createSlotWithBadge(assets,
					GameContext.dynamicResources.getCampaign(track.hero), track.hero_level);

			Label userNameLabel = GameContext.uiTheme
					.createDefaultSmallLabel(StringFormat.ellipsizeShared(
							track.user_name, 16));
			// The current player's own row shows its name in red.
			if (track.user_id == yourUserId)
				userNameLabel.setColor(Color.RED);

			LabeledActor pointLabel = GameContext.uiTheme
					.cyanLabelForNumber(track.point_gain_per_hour);

			// The first row holds the name across three columns; the second row holds the
			// right-aligned points and the per-hour label.
			Table scoreTable = GameContext.uiTheme.createTable();
			scoreTable.add(userNameLabel).colspan(3).left();
			scoreTable.row().expandY();
			scoreTable.add(pointLabel).expandX().right();
			scoreTable.add(
					GameContext.uiTheme.createRegularLabel(GameContext.translations.per_hour))
					.spaceLeft(0);

			trackTable.add(placeLabel);
			// The four columns are place, a 64-size tower stack, a 64-size hero slot and the
			// stretching score table.
			trackTable.add(towerStack).size(64).spaceLeft(10);
			trackTable.add(heroStack).size(64).spaceLeft(10);
			trackTable.add(scoreTable).expandX().fill().spaceLeft(10);

			// The four cells are registered for focus navigation in row order.
			focusNavigator.addFocusable(placeLabel);
			focusNavigator.addFocusable(towerStack);
			focusNavigator.addFocusable(heroStack);
			focusNavigator.addFocusable(scoreTable);

			// Dividers go only between rows, so none follows the last track.
			if (i < itemCount - 1) {

				addDivider(trackTable);

				// Places are not consecutive: mark the gap
				if (track.place != list[i + 1].place - 1) {
					// Example: places 3 then 7 add a divider, a ". . ." row and another divider;
					// places 3 then 4 add only the one divider.
					trackTable.add(
							GameContext.uiTheme.createRegularLabel(". . ."))
							.colspan(4);
					addDivider(trackTable);
				}
			}
		}
	}

	/**
	 * Ends the current row and adds a 2-high line across all four columns, tinted black at 40%
	 * alpha. It then starts a new row so the next cell begins on its own line.
	 */
	private void addDivider(Table table) {
		table.row();

		Image divider = new Image(
				GameContext.uiTheme.createSelectionDrawable());
		divider.setColor(0, 0, 0, 0.4f);
		table.add(divider).height(2).expandX().fill().pad(5).colspan(4);

		table.row();
	}

	@Override
	public void create() {
		super.create();

		panel.moveBy(0, -45);

		Table holderTable = GameContext.uiTheme.createTable().pad(0, 10, 0, 10);

		ScrollPane scrollPane = GameContext.uiTheme.createScrollPane(
				true, holderTable);
		// Horizontal scrolling is off, so the list only scrolls vertically.
		scrollPane.setScrollingDisabled(true, false);

		Container<ScrollPane> containerPane = new Container<ScrollPane>(
				scrollPane).fill();
		// Nine-patch background with 30-pixel borders, taken from commonPanelGroup loaded in
		// createResources.
		containerPane.setBackground(new NinePatchDrawable(new NinePatch(
				resources.getResourceAs(GameContext.gameAssets.commonPanelGroup, TextureRegion.class), 30, 30,
				30, 30)));
		containerPane.pad(10, 10, 10, 10);

		panel.add(containerPane).expand().fill().padLeft(5).padRight(5);

		// Placeholder shown until the callback clears the table.
		holderTable.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.please_wait_dot));

		// The callback is bound to httpRequests, which update ticks each frame.
		HttpClient.fetchRegionTop(this.region.id, new RegionTopCallback(this, httpRequests, holderTable));

		focusNavigator.addFocusable(scrollPane);
		focusNavigator.addFocusable(scrollPane);

		showTitleAt(GameContext.translations.region_top(region.name), 0, 30);
	}

	@Override
	public void dispose() {
		super.dispose();
		assets.dispose();
		httpRequests.dispose();
	}

	@Override
	public float getFraction(boolean isFirstTime) {
		// The first call creates the bag from an empty group; icons are added to it later by
		// populateTracks once the reply arrives.
		if (isFirstTime) {
			// Resources
			ResourceGroup resourceGroup = new ResourceGroup();
			assets = GameContext.assetLoader.loadGroupInNewBag(resourceGroup);
		}
		assets.update();
		return assets.getLoadProgress();
	}

	@Override
	public ResourceBag createResources() {
		ResourceBag parentResources = super.createResources();

		ResourceGroup resourceGroup = new ResourceGroup();
		resourceGroup.add(GameContext.gameAssets.commonPanelGroupSmall);
		resourceGroup.add(GameContext.gameAssets.commonPanelGroup);

		return GameContext.assetResolver.loadGroup(parentResources, resourceGroup);
	}

	@Override
	public boolean onBackPressed() {
		close();
		return true;
	}
	
	@Override
	public void update(float dt) {
		super.update(dt);
		// Ticking httpRequests is what lets RegionTopCallback run and fill the table.
		httpRequests.update(dt);
	}

	@Override
	public void onShow() {
		super.onShow();
		// Same currency panel call as the ad shop, but with the third flag false.
		GameContext.gameStage.currencyPanel.setFiveStates(false, false, false, false, true);
		AdManager.cancelAd();
		AnalyticsEvents.logScreen("AD_TOP_SCENE");
	}
}
