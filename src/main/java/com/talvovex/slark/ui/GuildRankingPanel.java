/*
 * A Table that shows a season countdown over a progress bar and, below it, a framed scrollable
 * list of guild rankings. setup builds the fixed layout once. requestGuildRanking and
 * requestSeasonRanking start HTTP fetches with callbacks that hold this panel, while showRanking,
 * showLoadError and updateSeasonTimer refill the frame and the timer. The assets from
 * buildRankingAssetList must be loaded before construction, and a FocusNavigator must be set
 * before showRanking. Each ranking row can carry an apply button when a row listener was given.
 */
package com.talvovex.slark.ui;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.focus.FocusNavigator;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.GuildRankingHttp.GuildScoreInfo;
import com.talvovex.slark.ingame.model.Side;

import java.util.concurrent.TimeUnit;

public class GuildRankingPanel extends Table {

    /**
     * Must be set through withFocusNavigator before showRanking, because buildEntryRow registers
     * focusables on it without a null check.
     */
    private FocusNavigator focusNavigator;

    /**
     * Holds the current list or error label, and is replaced on each showRanking or showLoadError.
     */
    private Container<Actor> rankingFrame;
    /**
     * First cell of the top row. It starts with the season-ends label and can be swapped by
     * setSeasonContent.
     */
    private Cell seasonEndCell;
    /**
     * Empty cell above the countdown bar, filled only by setSeasonContent.
     */
    private Cell seasonLabelCell;
    private CountdownLabel seasonTimer;
    private BarWidget seasonProgress;

    private ResourceBag iconAssets;
    private ResourceBag assets;
    /**
     * Shared by every apply button; null means rows get no apply button.
     */
    private ChangeListener rowClickListener;

    public GuildRankingPanel(ResourceBag assets, ResourceBag iconAssets) {
        this(assets, iconAssets, null);
    }

    public GuildRankingPanel(
            ResourceBag assets, ResourceBag iconAssets,
            ChangeListener rowClickListener) {

        this.iconAssets = iconAssets;
        this.assets = assets;
        this.rowClickListener = rowClickListener;
        setup();
    }

    /**
     * setup and buildEntryRow read these regions from assets, so this group has to be loaded
     * before the panel is constructed.
     */
    public static ResourceGroup buildRankingAssetList() {
        ResourceGroup ass = new ResourceGroup();
        ass.add(GameContext.gameAssets.commonPanelGroupSmall);
        ass.add(GameContext.gameAssets.guildNo1);
        ass.add(GameContext.gameAssets.guildNo2);
        ass.add(GameContext.gameAssets.guildNo3);
        return ass;
    }

    private Actor buildEntryRow(GuildScoreInfo scoreInfo) {

        Table row = GameContext.uiTheme.createTable();

        // Ranks 1 to 3 get their medal image. Other ranks get a text label 80 wide, the same width
        // as the images, so the icon column lines up.
        if (scoreInfo.rank <= 3) {
            Image rankImg = null;
            if (scoreInfo.rank == 1) {
                rankImg = new Image(assets.getResourceAs(GameContext.gameAssets.guildNo1, TextureRegion.class));
            } else if (scoreInfo.rank == 2) {
                rankImg = new Image(assets.getResourceAs(GameContext.gameAssets.guildNo2, TextureRegion.class));
            } else if (scoreInfo.rank == 3) {
                rankImg = new Image(assets.getResourceAs(GameContext.gameAssets.guildNo3, TextureRegion.class));
            }
            rankImg.setScaling(Scaling.none);
            row.add(rankImg).size(80).space(10);
        } else {
            Actor rankLabel = GameContext.uiTheme.createLabel(scoreInfo.rank.toString(), 1);
            row.add(rankLabel).space(10).width(80);
        }
        
        // The row's icon index selects a region from the guild icon list loaded in iconAssets.
        Image img = new Image(iconAssets.getResourceAs(GameContext.dynamicResources.guild.icons[scoreInfo.icon], TextureRegion.class));
        img.addListener(new GuildRankClickListener(this, scoreInfo));
        img.setScaling(Scaling.fit);
        // Both the icon and the apply button become focus targets, in row order.
        focusNavigator.addFocusable(img);
        row.add(img).size(78).space(10);

        Table nameTable = GameContext.uiTheme.createTable();

        nameTable.add(GameContext.uiTheme.createRegularLabel(scoreInfo.name)).space(5).colspan(2).expandX().left().row();
        nameTable.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.guild_score + ": "));
        nameTable.add(GameContext.uiTheme.createRegularLabel(scoreInfo.score.toString())).expandX().left();
        row.add(nameTable).expand().fill();

        if (rowClickListener != null) {

            Table joinTable = GameContext.uiTheme.createTable();
            Button jbtn = GameContext.uiTheme.createPrimaryButton(GameContext.translations.apply);
            // The guild id is stored on the button so the one shared listener can tell which guild
            // was chosen.
            jbtn.setUserObject(scoreInfo.id);
            jbtn.addListener(rowClickListener);
            focusNavigator.addFocusable(jbtn);
            joinTable.add(GameContext.uiTheme.createRegularLabel(StringFormat.concat("(", GameContext.translations.a_splash_b_btmp(scoreInfo.numMember, scoreInfo.max_members), ")"))).row();
            joinTable.add(jbtn);
            // A full guild keeps the button visible but disabled, for example at 30 of 30 members.
            if (scoreInfo.numMember >= scoreInfo.max_members) {
                jbtn.setDisabled(true);
            }

            row.add(joinTable);
        }

        return row;
    }

    private Actor buildListTable(
            GuildScoreInfo []topGuilds,
            GuildScoreInfo myGuildRank) {

        Table listTable = GameContext.uiTheme.createTable();
        listTable.top();
        for (int i = 0; i < topGuilds.length; i++) {
            // Each top guild row is followed by a frame image used as a divider.
            listTable.add(buildEntryRow(topGuilds[i])).space(10).expandX().fill().row();
            listTable.add(new Image(GameContext.uiTheme.getFramePatchDrawable())).expandX().fillX().row();
        }

        // The player's own guild is appended only when ranked beyond 10, without a divider; null
        // means there is no own entry.
        if (myGuildRank != null && myGuildRank.rank > 10) {
            listTable.add(buildEntryRow(myGuildRank)).space(10).expandX().fill().row();
        }

        // The list table is returned inside the theme's scroll pane.
        return GameContext.uiTheme.createScrollPane(false, listTable);
    }

    final void requestGuildRanking() {
        GuildRankingCallback callback
        = new GuildRankingCallback(this, GameContext.taskExecutor);
        HttpClient.fetchGuildRanking(callback);
    }

    private Actor createSeasonHeader() {

        BarWidget.Parts frame = new BarWidget.Parts(
                new Image(GameContext.uiTheme.createCornerDrawableC()),
                null,
                new Image(GameContext.uiTheme.createCornerDrawableA()),
                3, 3, 3, 3);
        // The countdown is added after the bar, so it is drawn over it.
        seasonProgress = new BarWidget(Side.Left, frame, false);
        seasonTimer = new CountdownLabel(null, null, true);
        seasonTimer.setHideDays(true);
        seasonTimer.setAlignment(Align.center);

        Stack stack = new Stack();
        stack.add(seasonProgress);
        stack.add(seasonTimer);

        return stack;
    }

    private void setup() {

        // Create the ranking frame
        rankingFrame = new Container<Actor>().fill();

        // Ten-pixel nine-patch borders keep the frame corners unscaled at any size.
        NinePatch rectPatch = new NinePatch(assets.getResourceAs(GameContext.gameAssets.commonPanelGroupSmall, TextureRegion.class), 10, 10, 10, 10);
        rankingFrame.setBackground(new NinePatchDrawable(rectPatch));
        rankingFrame.pad(10);

        Table headerContainer = GameContext.uiTheme.createTable();
        seasonLabelCell = headerContainer.add();
        headerContainer.row();
        headerContainer.add(createSeasonHeader());

        // The top row holds the season-ends label on the left and the header (label cell and bar)
        // on the right. The ranking frame below spans both columns.
        seasonEndCell = add(GameContext.uiTheme.createRegularLabel(GameContext.translations.season_ends_in_colon));
        add(headerContainer).row();
        add(rankingFrame).expand().colspan(2).fill().space(10);
    }

    /**
     * The timer shows the remaining seconds and the bar shows the remaining share of the season.
     * For example, start 0, end 1000000 and now 250000 ms give 750 s and a ratio of 0.75.
     */
    public void updateSeasonTimer(long seasonStartAt, long now, long endAt) {
        seasonTimer.setRemainingSeconds(TimeUnit.MILLISECONDS.toSeconds(endAt - now));
        seasonProgress.setRatio((float) ((endAt - now)*1.0/(endAt - seasonStartAt)));
    }

    public void showRanking(GuildScoreInfo[] topGuilds, GuildScoreInfo myGuildRank) {
        rankingFrame.setActor(buildListTable(topGuilds, myGuildRank));
    }

    public GuildRankingPanel withFocusNavigator(FocusNavigator focusNavigator) {
        this.focusNavigator = focusNavigator;
        return this;
    }
    
    /**
     * Replaces any shown list with an error label.
     */
    public void showLoadError() {
        rankingFrame.setActor(GameContext.uiTheme.createLabel("Could not get ranking list", 1));

    }

    public void requestSeasonRanking() {
        GuildSeasonCallback callback
        = new GuildSeasonCallback(this, GameContext.taskExecutor);
        HttpClient.fetchSeasonRanking(callback);
    }

    /**
     * Replaces the left top cell with content and moves the season-ends label above the countdown
     * bar.
     */
    public GuildRankingPanel setSeasonContent(Actor content) {
        seasonEndCell.setActor(content);
        seasonLabelCell.setActor(GameContext.uiTheme.createRegularLabel(GameContext.translations.season_ends_in_colon));
        return this;
    }
}
