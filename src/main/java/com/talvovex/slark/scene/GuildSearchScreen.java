/*
 * Shows the guild screen: a left panel of guilds the player has applied to and a right panel with
 * a search box, search results and buttons to the ranking and create-guild screens. create builds
 * both panels, then requests the applied list and an all-guilds search; each reply handler
 * rebuilds its panel through buildGuildList and calls updateButtonStates. Search rows register
 * their apply buttons and applied rows their guild ids, so whichever reply comes last disables
 * apply on guilds already applied to or full.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.asset.ResourcePointer;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.CampaignEntry;
import com.talvovex.slark.dynamic.DynamicData.Guild;
import com.talvovex.slark.helper.ResourceCollector;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.GuildListHttp.GuildInfo;
import com.talvovex.slark.dialog.MessageDialog;
import com.talvovex.slark.dialog.PanelScene;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map.Entry;

public class GuildSearchScreen extends PanelScene {
	
	/**
	 * Static so the apply reply from the ranking screen can set it; onShow reloads both lists once
	 * and clears it.
	 */
	public static boolean refreshPending = false;
	
	/**
	 * Holds the applied-guild rows or a no-request label; it stays empty until the first reply.
	 */
	Container<Actor> guildListContainer;
	/**
	 * Holds search rows or a status label, and takes no touch while a search runs.
	 */
	Container<Actor> searchResultContainer;
	
	Drawable panelBackground;
	Button searchButton;

	/**
	 * Apply buttons of the current search rows keyed by guild id as text; cleared only when search
	 * rows are rebuilt.
	 */
	private HashMap<String, Button> donateButtonsById = new HashMap<String, Button>();
	/**
	 * Ids, as text, of guilds in the applied list, matched against donateButtonsById keys; cleared
	 * only when that list is rebuilt.
	 */
	private ArrayList<String> appliedGuildIds = new ArrayList<String>();

	/**
	 * Bag for icons and card art loaded on demand by rows, apart from the fixed art from
	 * createResources.
	 */
	private ResourceBag assets;
	
	public GuildSearchScreen() {
		super(GameConfig.VIEW_WIDTH * 0.9f, GameConfig.VIEW_HEIGHT * 0.85f, true);
	}
	
	/**
	 * Each call clears only the collection for its own row kind, so applied ids survive a search
	 * rebuild and search buttons survive an applied-list rebuild. Each guild gets a row followed
	 * by a frame image as divider, inside a scroll pane; an empty array gives an empty pane.
	 */
	Actor buildGuildList(GuildInfo[] list, boolean isSearch) {
		if (!isSearch)
			appliedGuildIds.clear();
		else
			donateButtonsById.clear();
		
		Table root = GameContext.uiTheme.createTable();
		root.top();
		for (GuildInfo info : list) {
			root.add(buildGuildRow(info, isSearch)).expandX().fill().spaceTop(10).row();
			root.add(new Image(GameContext.uiTheme.getFramePatchDrawable())).expandX().fillX().row();
		}
		
		return GameContext.uiTheme.createScrollPane(false, root);
	}
	
	/**
	 * One row: a clickable icon opening the guild's details, the name, and a button labelled apply
	 * on search rows and cancel on applied rows, both handled by GuildApplyListener with the row
	 * kind and guild info.
	 */
	private Table buildGuildRow(GuildInfo info, boolean isSearch) {
		// Icon
		Guild guildData = GameContext.dynamicResources.guild;
		int iconIndex = info.icon;
		// Icon numbers past the end fall back to the first icon, e.g. icon 7 with five icons
		// becomes 0.
		if (iconIndex >= guildData.icons.length) iconIndex = 0;  // protection
		// loadAssets blocks on finishLoading, so the region is in assets before assets.get reads it
		// below.
		ResourcePointer iconPointer = guildData.icons[iconIndex];
		
		// Load asset
		loadIconAssets(iconPointer);

		Table root = GameContext.uiTheme.createTable();
		
		// Icon
		Image icon = new Image(assets.getResourceAs(iconPointer, TextureRegion.class));
		icon.addListener(new GuildInfoClickListener(this, info));
		focusNavigator.addFocusable(icon);
		root.add(icon).size(64).spaceRight(10);
		
		// Button
		Button buttonClone = 
				GameContext.uiTheme.createPrimaryButton(isSearch ? GameContext.translations.apply : GameContext.translations.cancel);
		buttonClone.addListener(new GuildApplyListener(this, isSearch, info));
		focusNavigator.addFocusable(buttonClone);
		
		// Search results keep their buttons, applied guilds keep their ids
		if (isSearch) {
			// The GuildInfo rides on the button so updateButtonStates can check fullness; a guild
			// at 30 of 30 members starts disabled.
			buttonClone.setUserObject(info);
			if (info.numMember >= info.max_members) // full
				buttonClone.setDisabled(true);
			donateButtonsById.put(info.id.toString(), buttonClone);
		} else {
			appliedGuildIds.add(info.id.toString());
		}

		// Info
		Table info1 = GameContext.uiTheme.createTable();
		// Info 1
		info1.add(GameContext.uiTheme.createLabel(info.name, 8)).expand().fill();
		// Info 2.
		if (isSearch) {
			info1.row();
			info1.add(GameContext.uiTheme.createDefaultSmallLabel(
					StringFormat.concat("(",
					GameContext.translations.a_splash_b_btmp(info.numMember, info.max_members),
					")"))).left();
		}
		
		root.add(info1).spaceRight(5).expand().fill();

		// Button
		if (!isSearch) {
			// Card
			Table cardFrame = GameContext.uiTheme.createTable();
			CampaignEntry heroEntry = GameContext.dynamicResources.getCampaign(info.donate_hero.lid);
			
			ResourceGroup group = new ResourceGroup();
			ResourceCollector.addCardAssetsOptional(group, heroEntry, false);
			
			loadAssets(group);
			// The badge shows the level index plus one, so index 0 reads as 1.
			cardFrame.add(GameContext.uiTheme.createSlotWithBadge(assets, 
					heroEntry, 
					GameContext.profile.upgradeData.getLevelIndexOf(heroEntry.lid) + 1
					)).size(64).space(10).row();
			
			cardFrame.add(buttonClone).width(120);
			root.add(cardFrame);
		} else {
			root.add(buttonClone).width(120);
		}
		
		root.pad(10);
		return root;
	}

	/**
	 * Opens a hero chooser built with the guild's donateHeroLevelBorder as an Integer; the picked
	 * hero is sent with an application to this guild by DonateHeroCallback2.
	 */
	final void applyToGuild(GuildInfo info) {
		HeroChooseScene dlg = new HeroChooseScene(false, false, false, false, true, 
				Integer.valueOf(GameContext.dynamicResources.guild.donateHeroLevelBorder.get()));
		GameContext.sceneManager.pushScene(dlg, new DonateHeroCallback2(this, info));
	}

	/**
	 * Used by the search button and the keyboard action; passing true means an empty query still
	 * sends a search.
	 */
	final void search(String query) {
		searchGuilds(query, true);
	}	
	
	/**
	 * Queues the group into assets and blocks until the whole bag is loaded, so callers can read
	 * the resources at once.
	 */
	private void loadAssets(ResourceGroup group) {
		GameContext.assetLoader.loadGroup(assets, group);
		assets.finishLoading();
	}
	
	private void loadIconAssets(ResourcePointer pointer) {
		ResourceGroup group = new ResourceGroup();
		group.add(pointer);
		loadAssets(group);
	}

	private void refreshGuilds() {
		// Get applied guilds
		requestGuildList();
		
		// Get search guilds
		searchAll();
	}
	
	private Table buildMyGuildPanel() {
		Table rs = GameContext.uiTheme.createTable();
		guildListContainer = new Container<Actor>().fill();
		guildListContainer.setBackground(panelBackground);
		guildListContainer.pad(10);
		
		// Panel
		rs.add(guildListContainer).expand().fill().colspan(2);
		
		return rs;
	}
	
	private Table buildSearchPanel() {
		Table rs = GameContext.uiTheme.createTable();
		
		// Edit box
		TextField q = GameContext.uiTheme.createTextField();
		// When user press enter. Do search.
		Runnable hideStrategy = new SearchRunnable(this, q);
		UiHelper.openKeyboard(q, GameContext.translations.search, hideStrategy);
		// Hint.
		q.setMessageText(GameContext.translations.type_guild_name);

		// Button search
		searchButton = 
				GameContext.uiTheme.createButton(
						resources.getResourceAs(GameContext.gameAssets.guildSearch, TextureRegion.class),
						resources.getResourceAs(GameContext.gameAssets.guildSearchOn, TextureRegion.class));

		searchButton.addListener(new SearchButtonListener(this, q));
		focusNavigator.addFocusable(searchButton);

		// Button create guild
		Button buttonCreateGuild = 
				GameContext.uiTheme.createButton(
						resources.getResourceAs(GameContext.gameAssets.guildCreate, TextureRegion.class),
						resources.getResourceAs(GameContext.gameAssets.guildCreateOn, TextureRegion.class));

		// Add listener
		buttonCreateGuild.addListener(new CreateGuildListener(this));
		focusNavigator.addFocusable(buttonCreateGuild);

		// Button ranking
		Button buttonRanking = 
				GameContext.uiTheme.createButton(
						resources.getResourceAs(GameContext.gameAssets.guildRanking, TextureRegion.class),
						resources.getResourceAs(GameContext.gameAssets.guildRankingOn, TextureRegion.class));

		buttonRanking.addListener(new OpenGuildScreenListener(this));
		
		// Create layout
		Table searchTable = GameContext.uiTheme.createTable();
		searchTable.add(q).expandX().fill();
		searchTable.add(searchButton).fillY().row();
		
		// Search result
		searchResultContainer = new Container<Actor>().fill();
		searchResultContainer.setBackground(panelBackground);
		searchResultContainer.pad(10);
		
		// Panel
		rs.add(searchTable).expandX().fill().colspan(2);
		// Search box and button on top, results filling the middle, ranking and create buttons
		// side by side at the bottom.
		rs.row().spaceTop(5);
		rs.add(searchResultContainer).expand().fill().colspan(2).row();
		rs.add(buttonRanking).expandX().fill();
		rs.add(buttonCreateGuild).expandX().fill();
		
		return rs;
	}
	
	final void requestGuildList() {
		HttpClient.getAppliedGuilds(new GuildListResponseHandler(this, GameContext.taskExecutor));
	}	
	
	private void searchAll() {
		this.searchGuilds(null, true);
	}

	/**
	 * A button is enabled only when its guild is not among the applied ids and has room: 20 of 30
	 * members and not applied gives enabled, while 30 of 30 stays disabled even if never applied
	 * to.
	 */
	final void updateButtonStates() {
		for (Entry<String, Button> entry : donateButtonsById.entrySet()) {
			if (appliedGuildIds.contains(entry.getKey()))
				entry.getValue().setDisabled(true);
			else
				entry.getValue().setDisabled(false);
			
			GuildInfo info = (GuildInfo) entry.getValue().getUserObject();
			if (info.numMember >= info.max_members) // full
				entry.getValue().setDisabled(true);
		}
	}
	
	/**
	 * A request goes out when the query has text or clickButtonSearch is true, otherwise a message
	 * asks for a name. While waiting, both panels stop taking touch and the search button is
	 * disabled; SearchGuildResponseHandler restores all three.
	 */
	private void searchGuilds(String q, boolean clickButtonSearch) {
		if (!(q == null || q.equals("")) || clickButtonSearch) {
			// Loading
			searchResultContainer.setActor(GameContext.uiTheme.createLabel(GameContext.translations.searching_dot, 1));
			
			searchResultContainer.setTouchable(Touchable.disabled);

			guildListContainer.setTouchable(Touchable.disabled);
			searchButton.setDisabled(true); 
			
			HttpClient.searchGuilds(q, new SearchGuildResponseHandler(this, GameContext.taskExecutor));
		} else {
			MessageDialog dlg = new MessageDialog("Search Guild", "Enter Guild name to search");
			GameContext.sceneManager.push(dlg);
		}
	}

	/**
	 * Sends the application's request id with the guild id; CancelRequestHandler gets the reply.
	 */
	protected void cancelGuildApply(GuildInfo info) {
		CancelRequestHandler handler = new CancelRequestHandler(this, GameContext.taskExecutor);
		HttpClient.cancelGuildRequest(info.request_id, info.id, handler);
	}

	@Override
	public void create() {
		super.create();

		// Built before the panel builders below, which set it as background of both containers.
		this.panelBackground =  new NinePatchDrawable(new NinePatch(resources.getResourceAs(GameContext.gameAssets.commonPanelGroupSmall, TextureRegion.class), 
				10, 10, 10, 10));
		
		// Move panel
		panel.moveBy(0, -45);
		
		// The applied list gets a fixed 390-wide column; the search side takes the rest.
		panel.add(buildMyGuildPanel()).width(390).fill().spaceRight(10);
		// Both panels must exist before the refresh below, because searchGuilds and the reply
		// handlers use the containers and search button they create.
		panel.add(buildSearchPanel()).expand().fill();
		
		// Show title
		showCenteredTitle(GameContext.translations.guild, 0, 30);
		
		// Refresh guilds
		refreshGuilds();
	}

	@Override
	public void dispose() {
		super.dispose();
		// assets is created in getFraction, so it exists here only if loading has started.
		assets.dispose();
	}

	@Override
	public float getFraction(boolean isFirstCall) {
		if (isFirstCall) {
			assets = GameContext.assetLoader.newBag();
		}
		return assets.getLoadProgress();
	}

	@Override
	public ResourceBag createResources() {
		// Fixed art: the panel frame plus two images each for the search, ranking and create
		// buttons, resolved on top of the parent's resources.
		ResourceBag parent = super.createResources();
		
		ResourceGroup group = new ResourceGroup();

		//--- Frame
		group.add(GameContext.gameAssets.commonPanelGroupSmall);
		
		// Search
		group.addPointers(GameContext.gameAssets.guildSearch, GameContext.gameAssets.guildSearchOn);
		
		// Guild Ranking
		group.add(GameContext.gameAssets.guildRanking);
		group.add(GameContext.gameAssets.guildRankingOn);
		
		// Create guild
		group.add(GameContext.gameAssets.guildCreate);
		group.add(GameContext.gameAssets.guildCreateOn);
		
		return GameContext.assetResolver.loadGroup(parent, group);
	}
	
	@Override
	public void onShow() {
		super.onShow();
		
		// Require refresh
		if (refreshPending) {
			// Both lists reload together because an apply can change the applied list and so the
			// state of search buttons.
			requestGuildList();
			searchAll();
			refreshPending = false;
		}
		
		GameContext.gameStage.currencyPanel.hide();
	}
}
