/*
 * Shows one guild's details in a panel: its logo, name and member count, plus a tab bar that
 * switches between a member list, the about text and the notice text. Loading happens in two
 * stages. getFraction(true) creates the assets bag, which holds only the guild logo, and
 * createResources adds the frame and crown to the inherited resources bag. create builds the
 * layout from both bags and ends by requesting the members. GuildMembersCallback then calls
 * sortLeaderFirst and buildMemberList and puts the result into membersContainer.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.jarvis.ui.ActorLayouts;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dialog.PanelScene;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.helper.ResourceCollector;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.GuildListHttp;
import com.talvovex.slark.http.model.GuildMembersHttp;
import com.talvovex.slark.ui.ButtonBar;

public class GuildDetailScreen extends PanelScene {

	/**
	 * Created on the first getFraction call and null before it; it later also receives member
	 * campaign assets.
	 */
	private ResourceBag assets;
	Container<Actor> membersContainer;
	private GuildListHttp.GuildInfo guildInfo;

	public GuildDetailScreen(GuildListHttp.GuildInfo guildInfo) {
		super(GameConfig.SCREEN_WIDTH * 0.65f, GameConfig.SCREEN_HEIGHT * 0.85f);
		this.guildInfo = guildInfo;
	}

	/**
	 * Builds one member row as a two-row table: slot, name and, for the leader, a crown on top,
	 * then a frame separator spanning the full width.
	 */
	private Actor buildMemberRow(GuildMembersHttp.UserHttp user) {
		Table result = GameContext.uiTheme.createTable();
		DynamicData.CampaignEntry entry = GameContext.dynamicResources
				.getCampaign(user.donate_hero.lid);
		// The separator's span must equal the cell count of the first row: 2 for slot and name, 3
		// when the crown is added.
		int colSpan = 2;
		// The badge gets the donated hero's level plus one, so a stored level of 4 passes 5.
		Actor campaignIcon = GameContext.uiTheme.createSlotWithBadge(assets, entry,
				user.donate_hero.level + 1);
		result.add(campaignIcon).size(72).space(10);
		result.add(
				GameContext.uiTheme.createRegularLabel(StringFormat.ellipsizeShared(user.username,
						32))).expandX().left();
		// Compared through intValue because the ids are boxed objects, where == would compare
		// references; a null id or leaderId throws NullPointerException here.
		if (user.id.intValue() == guildInfo.leaderId.intValue()) {
			colSpan = 3;
			// The crown comes from the inherited resources bag, not assets, which is why
			// createResources adds guildIconLeader.
			Image crown = new Image(resources.getResourceAs(
					GameContext.gameAssets.guildIconLeader, TextureRegion.class));
			crown.setScaling(Scaling.fit);
			result.add(crown).size(64).row();
		} else {
			result.row();
		}
		result.add(new Image(GameContext.uiTheme.getFramePatchDrawable())).expandX().fillX().colspan(colSpan);
		return result;
	}

	// Moves the guild leader to the front of the list
	void sortLeaderFirst(GuildMembersHttp.UserHttp[] users) {
		// Swaps rather than shifts, so [A, B, L, C] becomes [L, B, A, C] and the other members'
		// order is not kept. It stops at the first match; without a leader, or with an empty
		// array, nothing changes.
		for (int i = 0; i < users.length; i++) {
			if (users[i].id.intValue() != guildInfo.leaderId.intValue()) {
				continue;
			} else {
				GuildMembersHttp.UserHttp temp = users[0];
				users[0] = users[i];
				users[i] = temp;
				return;
			}
		}
	}

	/**
	 * Works in two passes: first it gathers every member's campaign card assets, then it builds
	 * rows, because buildMemberRow reads those assets immediately.
	 */
	final Actor buildMemberList(GuildMembersHttp.UserHttp[] users) {
		Table contentTable = GameContext.uiTheme.createTable().top();
		ResourceGroup gearResources = new ResourceGroup();
		for (GuildMembersHttp.UserHttp user : users) {
			DynamicData.CampaignEntry entry = GameContext.dynamicResources
					.getCampaign(user.donate_hero.lid);
			ResourceCollector.addCardAssetsOptional(gearResources, entry,
					false);
		}
		// finishLoading blocks until the bag is fully loaded, so the rows below never read an
		// asset that is still loading.
		GameContext.assetLoader.loadGroup(assets, gearResources);
		assets.finishLoading();

		for (GuildMembersHttp.UserHttp user : users) {
			Actor row = buildMemberRow(user);
			contentTable.add(row).expandX().fillX().row();
		}
		return GameContext.uiTheme.createScrollPane(false, contentTable);
	}

	private void loadMembers() {
		requestMembers();
	}

	private void requestMembers() {

		HttpClient.fetchMembers(guildInfo.id, new GuildMembersCallback(this, GameContext.taskExecutor));
	}

	@Override
	public void create() {

		super.create();

		panel.moveBy(0, -45);

		// Decorations
		NinePatchDrawable frame = new NinePatchDrawable(new NinePatch(
				resources.getResourceAs(GameContext.gameAssets.commonPanelGroupSmall, TextureRegion.class),
				10, 10, 10, 10));

		// Main table
		Table mainTable = GameContext.uiTheme.createTable();

		// Info table

		DynamicData.Guild iconSet = GameContext.dynamicResources.guild;
		// Uses the same icons[guildInfo.icon] pointer that getFraction loaded into assets; an
		// out-of-range icon index already fails in getFraction.
		Image logo = new Image(assets.getResourceAs(
				iconSet.icons[guildInfo.icon], TextureRegion.class));
		Table infoTable = GameContext.uiTheme.createTable();
		infoTable.add(GameContext.uiTheme.createRegularLabel(guildInfo.name)).space(10).expandX().fill().row();
		infoTable.add(
				GameContext.uiTheme
						.createRegularLabel(StringFormat.concat(GameContext.translations.members_colon,
								GameContext.translations.a_splash_b_btmp(guildInfo.numMember,
										guildInfo.max_members)))).left();

		// buildButtonBar
		ButtonBar buttonBar = new ButtonBar(ButtonBar.Mode.Shop, focusNavigator);

		Table aboutTable = GameContext.uiTheme.createTable();
		Table noticeTable = GameContext.uiTheme.createTable();

		membersContainer = new Container<Actor>().fill().top();
		membersContainer.setBackground(frame);
		aboutTable.setBackground(frame);
		noticeTable.setBackground(frame);
		buttonBar.addPlainButton(GameContext.translations.guild_members,
				membersContainer);
		buttonBar.addPlainButton(GameContext.translations.guild_about, aboutTable);
		buttonBar.addPlainButton(GameContext.translations.guild_notice, noticeTable);

		Label aboutLabel = GameContext.uiTheme.createRegularLabel(guildInfo.about);
		aboutLabel.setWrap(true);
		aboutLabel.setAlignment(Align.top | Align.left);
		Label noticeLabel = GameContext.uiTheme.createRegularLabel(guildInfo.notice);
		noticeLabel.setWrap(true);
		noticeLabel.setAlignment(Align.top | Align.left);

		aboutTable.add(GameContext.uiTheme.createScrollPane(true, aboutLabel)).expand()
				.fill().row();
		noticeTable.add(GameContext.uiTheme.createScrollPane(true, noticeLabel))
				.expand().fill().row();

		// Build UI
		mainTable.add(logo).size(92);
		mainTable.add(infoTable).expandX().fill().row();
		mainTable.add(buttonBar).colspan(2).expand().fill().row();
		this.panel.add(mainTable).fill().expand();

		// The tab buttons are added as a free actor rather than a table cell, so they must be
		// packed and the panel laid out before alignCornerRight can place them using real sizes.
		Table navTable = buttonBar.getButtonTable();
		navTable.pack();
		panel.addActor(navTable);
		panel.layout();

		ActorLayouts.alignCornerRight(navTable, panel, 50, -navTable
				.getPrefWidth() + 5);
		this.showCenteredTitle(GameContext.translations.guild_info, 0, 30);

		loadMembers();

	}

	@Override
	public float getFraction(boolean newlyShown) {
		if (newlyShown) {
			ResourceGroup resources = new ResourceGroup();
			int iconIdx = guildInfo.icon;
			resources.add(GameContext.dynamicResources.guild.icons[iconIdx]);
			assets = GameContext.assetLoader.loadGroupInNewBag(resources);
		}
		assets.update();
		return assets.getLoadProgress();
	}

	@Override
	public ResourceBag createResources() {
		ResourceBag newResources = super.createResources();
		ResourceGroup oldResources = new ResourceGroup();
		// The frame and the crown are read through resources.
		oldResources.add(GameContext.gameAssets.commonPanelGroupSmall);
		oldResources.add(GameContext.gameAssets.guildIconLeader);
		return GameContext.assetResolver.loadGroup(newResources, oldResources);
	}

	@Override
	public void onShow() {
		super.onShow();
		GameContext.gameStage.currencyPanel.hide();
	}
}
