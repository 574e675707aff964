/*
 * Panel scene that shows the player's past guild ranking results and grants their reward. create
 * adds a title and a padded container, then buildRankingTable fills a four-column table of season,
 * guild name, rank and reward. The table marks every entry as received, sums the per-rank rewards,
 * adds that total to the player's resources and saves the profile. createResources adds the panel
 * and small guild key assets, and onShow configures the currency panel.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.crypto.EncryptedInt;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.GuildRankingUserData;
import com.talvovex.slark.helper.GuildBossHelper;
import com.talvovex.slark.helper.ResourceConsumer;
import com.talvovex.slark.dialog.PanelScene;

import java.util.ArrayList;

public class GuildRankingRewardScreen extends PanelScene {

	/**
	 * Created in create, and filled at the end of buildRankingTable, so the table can only be
	 * built after create sets it.
	 */
	private Container<Actor> container;

	/**
	 * These are the caller's objects, so setting receivedReward below changes the caller's
	 * entries.
	 */
	private ArrayList<GuildRankingUserData> rankings;

	public GuildRankingRewardScreen(ArrayList<GuildRankingUserData> rankings) {
		// The panel is half the view width and 65% of the view height.
		super(GameConfig.VIEW_WIDTH * 0.5f, GameConfig.VIEW_HEIGHT * 0.65f);
		this.rankings = rankings;
	}

	private Actor createSpacer(Drawable drawable) {
		Image result = new Image(drawable);
		// Alpha 0.1 turns the white selection drawable into a faint divider line.
		result.getColor().a = 0.1f;
		return result;
	}

	private void buildRankingTable() {
		TextureRegionDrawable whiteDrawable = GameContext.uiTheme.createSelectionDrawable();

		Table content = GameContext.uiTheme.createTable().top();

		// Running sum of all row rewards, used for both the summary label and the grant.
		EncryptedInt total = new EncryptedInt(0);

		// Build header
		content.add(GameContext.uiTheme.createRegularLabel("Season")).space(5);
		content.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.guild_name)).expandX().space(5);
		content.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.rank)).space(5);
		content.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.reward)).space(5);
		content.row();
		// A one-pixel divider spanning all four columns under the header.
		content.add(createSpacer(whiteDrawable)).height(1).expandX().fill().colspan(4).row();

		// Fill rankings
		for (GuildRankingUserData ranking : rankings) {
			ranking.receivedReward = true;
			// The reward depends on the rank alone; for example, rows paying 50 and 20 give a
			// total of 70.
			EncryptedInt reward = GuildBossHelper.getBossRankData(ranking.rank);
			total.add(reward.get());

			content.add(GameContext.uiTheme.createRegularLabel(ranking.seasonId.toString())).space(5);
			// The guild name is cut to 16 characters, and this column takes the spare width,
			// aligned left.
			content.add(GameContext.uiTheme.createRegularLabel(StringFormat.ellipsize(ranking.guildName, 16))).expandX().left().space(5);
			content.add(GameContext.uiTheme.createRegularLabel(ranking.rank.toString())).space(5);
			content.add(GameContext.uiTheme.guildKeyLabelForNumber(reward.get())).space(5);
			content.row();
		}

		// An empty expanding row pushes the bottom divider and the total to the bottom of the
		// panel.
		content.add().colspan(4).expand().row();
		content.add(createSpacer(whiteDrawable)).height(1).expandX().fill().colspan(4).row();

		// Summary
		content.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.total_colon_space_space)).left().colspan(3).space(5);
		content.add(GameContext.uiTheme.guildKeyLabelForNumber(total.get())).space(5);

		// Grant the total reward once it has been shown
		ResourceConsumer.addResources(0, 0, 0, 0, total.get());
		// Saving right after the grant persists the added total; the grant runs whenever this
		// method builds the table.
		GameContext.profileStorage.save();

		container.setActor(content);
	}

	@Override
	public void create() {
		super.create();
		panel.add(GameContext.uiTheme.createTitleLabel("Last Guild Ranking Reward")).row();

		// fill makes the table occupy the container's whole area, inside a 10-unit padding.
		container = new Container<Actor>().fill();
		container.pad(10);
		panel.add(container).expand().fill().row();

		this.showCenteredTitle(GameContext.translations.reward, 0, 30);

		// This is called last, because it needs the container created above.
		buildRankingTable();
	}
	
	@Override
	public ResourceBag createResources() {
		// Merges the parent's resources with the panel group and small guild key icon in one bag.
		ResourceBag superResult = super.createResources();
		ResourceGroup additionalResources = new ResourceGroup();
		additionalResources.addPointers(
				GameContext.gameAssets.commonPanelGroup,
				GameContext.gameAssets.commonGuildKeySmall);
		return GameContext.assetResolver.loadGroup(superResult, additionalResources);
	}

	@Override
	public void onShow() {
		super.onShow();
		// Only the sixth of the six flags is true, with 0f as the last argument; what each
		// position means is defined by setStates.
		GameContext.gameStage.currencyPanel.setStates(
				false, false, false, false, false, true, 0f);

	}
}
