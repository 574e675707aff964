/*
 * Shows one guild's detail panel: a left column with the guild header, the join request list and
 * the member list, and a right column with the season ranking panel and an empty slot for the
 * guild boss banner. Guild icons load into a separate bag through getFraction before create builds
 * the widgets. create then calls reloadAll, which starts HTTP requests, each given a handler
 * object holding this screen. Row buttons route clicks through small listener classes back to
 * approveRequest, rejectRequest, kickMember, promoteMember and openChangeHeroScreen. The static
 * flags pendingBossLid and needsMemberReload are consumed by the next onShow.
 */
package com.talvovex.slark.scene;

import static com.talvovex.slark.common.GameContext.uiTheme;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.asset.ResourcePointer;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.jarvis.ui.ActorLayouts;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.GuildRankingUserData;
import com.talvovex.slark.dynamic.DynamicData.CampaignEntry;
import com.talvovex.slark.dynamic.DynamicData.Guild;
import com.talvovex.slark.helper.GuildBossHelper;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.GuildListHttp;
import com.talvovex.slark.http.model.GuildMembersHttp;
import com.talvovex.slark.prototypes.VisualPrototype;
import com.talvovex.slark.dialog.PanelScene;
import com.talvovex.slark.ui.CountdownLabel;
import com.talvovex.slark.ui.GuildRankingPanel;
import com.talvovex.slark.ui.ButtonActorStack;
import com.talvovex.slark.ui.HeroModelActor;

import java.util.ArrayList;

public class GuildDetailScreen2 extends PanelScene {

    /**
     * Guild being shown; its id keys the guild HTTP calls, and its leaderId decides whether the
     * request list, request fetching and the promote and kick buttons appear.
     */
    GuildListHttp.GuildInfo guildInfo;
    /**
     * Second bag, created by getFraction(true) with every guild icon and later extended
     * synchronously with donated hero icons and boss models. create reads it, so getFraction(true)
     * must have run before create; dispose releases it.
     */
    ResourceBag assets;
    /**
     * Null until buildBossBanner finds a campaign entry; onShow only swaps the boss prototype once
     * this is set.
     */
    private HeroModelActor bossModel;

    /**
     * Built in buildBossPanel; reloadAll calls requestSeasonRanking on it, so the panel must exist
     * before reloadAll runs.
     */
    private GuildRankingPanel bossPanel;
    // Actors of scene
    private Cell<Actor> bossCell;
    /**
     * requestsTable is built for every viewer but attached to the list only when the viewer is the
     * guild leader.
     */
    private Table membersTable, requestsTable;
    /**
     * Framed container holding one scroll pane, so the request list and the member list scroll
     * together.
     */
    private Container<Actor> listPanel;
    Label noticeLabel, membersCountLabel;
    Image guildIcon;
    /**
     * Their actor is swapped: a loading label first, then whatever list is set later.
     */
    Container<Actor> membersContainer, requestsContainer;
    /**
     * Built in create before buildMembersPanel runs, because listPanel uses it as its background.
     */
    NinePatchDrawable panelBackground;

    /**
     * Seconds between automatic refreshes of the join request list. Static, and overwritten from
     * the guild config by every constructor.
     */
    protected static float requestRefreshInterval;

    /**
     * Campaign lid of a boss model to show. onShow reads it only in debug mode and only once
     * bossModel exists, then clears it; otherwise it stays set for a later onShow.
     */
    public static String pendingBossLid = null;
    /**
     * When true, the next onShow requests guild info once and resets the flag to false.
     */
    public static boolean needsMemberReload = false;

    /**
     * Set through setRankingUsers; null makes claimGuildRankingRewards return without doing
     * anything.
     */
    private GuildRankingUserData[] rankingUsers;

    public GuildDetailScreen2(final GuildListHttp.GuildInfo gInfo) {
        // Panel takes 95% of the view width and 85% of its height.
        super(GameConfig.VIEW_WIDTH * 0.95f, GameConfig.VIEW_HEIGHT * 0.85f, false, false);
        this.guildInfo = gInfo;

        requestRefreshInterval = GameContext.dynamicResources.guild.autoRefreshRequestListInterval;
    }

    @Override
    public ResourceBag createResources() {
        ResourceBag bag = super.createResources();

        // Queues everything create and buildBossBanner later read from resources: the ranking
        // panel assets, the small panel frame, the cached background target, the ranking and boss
        // button image pairs, the boss banner frame and background, and the leader icon.
        ResourceGroup group = GuildRankingPanel.buildRankingAssetList();

        group.add(GameContext.gameAssets.commonPanelGroupSmall);
        group.add(UiHelper.takeCachedTarget());

        group.addPointers(
                GameContext.gameAssets.guildRanking,
                GameContext.gameAssets.guildRankingOn
        );
        group.addPointers(
                GameContext.gameAssets.guildBossMiniBg,
                GameContext.gameAssets.guildKhungBoss
        );
        group.addPointers(
                GameContext.gameAssets.guildBoss,
                GameContext.gameAssets.guildBossOn
        );

        group.add(GameContext.gameAssets.guildIconLeader);

        return GameContext.assetResolver.loadGroup(bag, group);
    }

    @Override
    public boolean onBackPressed() {
        // Back always replaces the current scene with HomeScreen; returning true reports the press
        // as handled.
        GameContext.sceneManager.goTo(new HomeScreen());
        return true;
    }

    @Override
    public void create() {
        super.create();

        // Full-screen background from the cached target; toBack puts it behind the panel so the
        // panel draws on top.
        Image mainbg = new Image(resources.getResourceAs(UiHelper.takeCachedTarget(), TextureRegion.class));
        mainbg.setFillParent(true);
        mainbg.setScaling(Scaling.fill);
        stage.addActor(mainbg);
        mainbg.toBack();

        // The 10-pixel borders keep their size while the centre stretches.
        panelBackground = new NinePatchDrawable(new NinePatch(resources.getResourceAs(GameContext.gameAssets.commonPanelGroupSmall, TextureRegion.class), 10, 10, 10, 10));

        panel.moveBy(0, -45);
        // The members column gets half the panel's inner width, assuming equal left and right
        // padding: a 1000-wide panel with left pad 20 gives (1000 - 40) / 2 = 480.
        panel.add(buildMembersPanel()).width((panel.getWidth() - panel.getPadLeft() * 2f) / 2f).fill().space(10);

        // The boss column expands into whatever width the members column leaves.
        panel.add(buildBossPanel()).expand().fill().space(10);

        if (GameConfig.SHOW_GUILD_BOSS_TEST_BUTTON) {
            Button testButton = uiTheme.createPrimaryButton("Test Guild Boss");
            testButton.addListener(new GuildBossTestListener(this));
            panel.addActor(testButton);
            // Centred horizontally, offset 50 from the panel's top edge.
            ActorLayouts.alignCenterXTop(testButton, panel, -50);
        }

        // Runs last because reloadAll needs membersContainer, the request widgets and bossPanel,
        // all built just above.
        reloadAll();
    }

    private void reloadAll() {
        // fetchRequests(true) starts a refresh chain, unlike refreshRequestList, which asks only
        // once.
        loadMembers();
        fetchRequests(true);
        loadGuildInfo();
        bossPanel.requestSeasonRanking();

        // The guild score is pushed only while the profile flag asks for it.
        if (GameContext.profile.shouldUpdateGuildScoreToServer) {
            GuildBossHelper.pushGuildScore();
        }

        // Rewards are checked from rankingUsers, so setRankingUsers must be called before create
        // for any reward screen to open.
        claimGuildRankingRewards();
    }

    private Table buildMembersPanel() {
        // CREATE AND ACTORS
        membersTable = uiTheme.createTable();
        // Placeholder count shown until something replaces the label text.
        membersCountLabel = uiTheme.createRegularLabel("(-/-)");
        // fill plus top keeps a short list pinned to the top of its area.
        membersContainer = new Container<Actor>().fill().top();
        membersTable.add(uiTheme.createRegularLabel(GameContext.translations.members_colon));
        membersTable.add(membersCountLabel).expandX().left().row();
        membersTable.add(membersContainer).colspan(2).expand().fill();

        requestsTable = uiTheme.createTable();
        requestsContainer = new Container<Actor>().fill().top();
        requestsTable.add(uiTheme.createRegularLabel(GameContext.translations.requests_list_colon)).expandX().left().row();
        requestsTable.add(requestsContainer).colspan(2).expand().fill();

        // CONFIGURE AND ATTACH TO PARENT TABLE
        Table listTable = uiTheme.createTable().top();

        // Only the leader sees the request list and the divider line under it.
        if (GameContext.profile.getUserId() == guildInfo.leaderId) {
            listTable.add(requestsTable).expandX().fill().row();
            listTable.add(new Image(uiTheme.getTabLineDrawable())).height(1).expandX().fillX().row();
        }

        listTable.add(membersTable).expandX().fill();

        listPanel = new Container<Actor>().fill();
        listPanel.setBackground(panelBackground);
        listPanel.setActor(uiTheme.createScrollPane(true, listTable));
        listPanel.pad(10);

        Table table = uiTheme.createTable();
        // The header spans both columns of the members table.
        table.add(buildGuildHeader()).colspan(2).expandX().fill().row();
        table.add(listPanel).colspan(2).expand().fill().row();

        return table;
    }

    private Table buildBossPanel() {
        Table table = uiTheme.createTable();
        // Ranking button

        Button seasonContent = uiTheme.createButton(
                resources.getResourceAs(GameContext.gameAssets.guildRanking, TextureRegion.class),
                resources.getResourceAs(GameContext.gameAssets.guildRankingOn, TextureRegion.class));
        seasonContent.addListener(new RankingClickListener(this));
        focusNavigator.addFocusable(seasonContent);

        // The ranking panel gets both bags and the focus navigator; the season button is passed in
        // as its content.
        bossPanel = new GuildRankingPanel(resources, assets).withFocusNavigator(focusNavigator).setSeasonContent(seasonContent);
        table.add(bossPanel).expand().fill().row();
        // Empty cell kept for the boss banner; it stays empty unless buildBossBanner finds a
        // campaign entry.
        bossCell = table.add();
        table.row();

        return table;
    }

    final void loadMembers() {
        // The loading label stays until another actor is set into membersContainer.
        membersContainer.setActor(uiTheme.createRegularLabel(GameContext.translations.loading_dot));
        HttpClient.getGuildMembers(guildInfo.id, new GuildMembersLoadHandler(this, GameContext.taskExecutor));
    }

    private void loadGuildInfo() {
        // Guild information loading starts from a server time request, with TimeTickListener
        // holding this screen.
        HttpClient.requestServerTime(GameContext.taskExecutor, new TimeTickListener(this));
    }

    private Table buildGuildHeader() {
        Table table = uiTheme.createTable();

        Guild staticGuild = GameContext.dynamicResources.guild;

        // guildInfo.icon indexes the guild icon array loaded in getFraction; an index outside that
        // array throws.
        guildIcon = new Image(assets.getResourceAs(staticGuild.icons[guildInfo.icon], TextureRegion.class));
        guildIcon.setScaling(Scaling.fit);
        guildIcon.addListener(new GuildDetailClickListener(this));
        focusNavigator.addFocusable(guildIcon);

        Button leaveButton = uiTheme.createPrimaryButton(GameContext.translations.leave_guild);
        leaveButton.addListener(new GuildLeaveClickListener(this));
        focusNavigator.addFocusable(leaveButton);

        Table infoTable = uiTheme.createTable();
        // The notice is cut to 40 characters, wraps, and sits in a box fixed at 50 high.
        noticeLabel = uiTheme.createRegularLabel(StringFormat.ellipsize(guildInfo.notice, 40));
        noticeLabel.setWrap(true);
        Container<Label> noticeContainer = new Container<Label>(noticeLabel).fill().top();
        infoTable.add(uiTheme.createRegularLabel(StringFormat.concat(GameContext.translations.guild_name, " ", guildInfo.name))).expand().fill().row();
        infoTable.add(noticeContainer).height(50).expand().fill();

        table.add(guildIcon).size(85).top().spaceRight(10f);
        table.add(infoTable).expandX().fill();
        table.add(leaveButton);

        return table;
    }

    final void refreshRequestList() {
        // Asks for the request list once, without scheduling another fetch.
        fetchRequests(false);
    }

    /**
     * Fills the reserved boss cell with a framed banner holding the boss model, a countdown and a
     * boss button.
     */
    final void buildBossBanner(float secondsLeft) {
        // With no campaign entry for the current boss lid nothing is built and the boss cell stays
        // empty.
        final CampaignEntry entry = GameContext.dynamicResources.getCampaign(GameContext.profile.currentGuildBossLid);
        if (entry != null) {
            Container<Actor> boxContainer = new Container<Actor>().fill();
            // Boss box background with 5-pixel unstretched borders.
            boxContainer.setBackground(new NinePatchDrawable(new NinePatch(resources.getResourceAs(GameContext.gameAssets.guildKhungBoss, TextureRegion.class), 5, 5, 5, 5)));

            Image frame = new Image(resources.getResourceAs(GameContext.gameAssets.guildBossMiniBg, TextureRegion.class));
            frame.setScaling(Scaling.stretch);
            Stack boxStack = new Stack();
            boxStack.add(frame);
            boxStack.add(boxContainer);

            // The boss model is loaded synchronously, blocking until done, so the prototype is
            // ready on the next line.
            GameContext.assetLoader.loadPointer(assets, entry.variantEntity);
            assets.finishLoading();
            bossModel = new HeroModelActor().useCustomUi();
            bossModel.setPrototype(assets.getResourceAs(entry.variantEntity, VisualPrototype.class));

            CountdownLabel countdownLabel = new CountdownLabel(GameContext.translations.guild_boss_escape_time_colon + "\n");
            // The cast drops the fraction: 90.7 seconds counts down from 90.
            countdownLabel.setRemainingSeconds((long) secondsLeft);
            countdownLabel.setStyle(GameContext.uiTheme.getRegularLabelStyle());
            countdownLabel.setAlignment(Align.center);

            Button boxButton = uiTheme.createButton(resources.getResourceAs(GameContext.gameAssets.guildBoss, TextureRegion.class),
                    resources.getResourceAs(GameContext.gameAssets.guildBossOn, TextureRegion.class));
            boxButton.addListener(new GuildIconChangeListener(this));
            focusNavigator.addFocusable(boxButton);

            Table infoTable = new Table();
            infoTable.add(countdownLabel).expand().top().row();
            infoTable.add(boxButton);

            Table overlayTable = new Table();
            // Model drawn in a 125-unit square on the left; the countdown and button sit to its
            // right.
            overlayTable.add(bossModel).size(125).expand().left().fill();
            overlayTable.add(infoTable).fill();

            boxContainer.setActor(overlayTable);
            // Clipping keeps the model from drawing outside the box.
            boxContainer.setClip(true);

            bossCell.setActor(boxStack).expand().fill().space(5);
        }
    }

    private void loadAssets(ResourceGroup group) {
        // Blocks until the whole group is loaded, so callers can read the resources right after.
        GameContext.assetLoader.loadGroup(assets, group);
        assets.finishLoading();
    }

    Actor buildMemberList(GuildMembersHttp.UserHttp[] memberList, boolean isRequest) {
        TextureRegionDrawable drawable = uiTheme.getTabLineDrawable();
        Table table = uiTheme.createTable().top();

        // Each donated hero icon is queued in one group and loaded in one blocking call before any
        // row is built, so createSlotWithBadge can read them from assets.
        ResourceGroup group = new ResourceGroup();
        for (GuildMembersHttp.UserHttp u : memberList) {
            group.add(GameContext.dynamicResources.getCampaign(u.donate_hero.lid).icon);
        }
        loadAssets(group);

        for (GuildMembersHttp.UserHttp u : memberList) {
            Table infoTable = buildMemberRow(u, isRequest);
            Image separator = new Image(drawable);
            // Separators drawn at 25% opacity between rows.
            separator.getColor().a = 0.25f;
            table.add(infoTable).expandX().fill().space(10).row();
            table.add(separator).height(1).expandX().fill().row();
        }
        return table;
    }

    private Table buildMemberRow(GuildMembersHttp.UserHttp userData, boolean isRequest) {
        Table line = uiTheme.createTable();

        // Add avatar
        GuildMembersHttp.UserHttp user = userData;
        CampaignEntry campaign = GameContext.dynamicResources.getCampaign(user.donate_hero.lid);
        // The badge shows the stored hero level plus one: a stored level of 0 displays as 1.
        ButtonActorStack stack = uiTheme.createSlotWithBadge(assets, campaign, user.donate_hero.level + 1);

        focusNavigator.addFocusable(stack);
        line.add(stack).size(76).space(5);

        // Add user name and score
        Table infoTable = uiTheme.createTable();
        infoTable.add(uiTheme.createRegularLabel(StringFormat.ellipsize(user.username, 16))).expandX().left();
        // Request rows show only the name; member rows add a score line.
        if (!isRequest) {
            infoTable.row();
            infoTable.add(uiTheme.createRegularLabel(StringFormat.concat(GameContext.translations.guild_score, ": ", user.score))).expandX().left();
        }
        line.add(infoTable).expandX().fill();

        // Only the first matching case applies: request rows get approve and cancel, the leader
        // viewing another member gets promote and kick, the viewer's own row gets change hero, and
        // the leader's row seen by anyone else gets the leader icon. The leader's own row
        // therefore shows change hero, not the leader icon.
        if (isRequest) {
            Button approveButton = uiTheme.createPrimaryButton(GameContext.translations.approve);
            approveButton.addListener(new ApproveRequestListener(this, user));
            focusNavigator.addFocusable(approveButton);

            Button rejectButton = uiTheme.createPrimaryButton(GameContext.translations.cancel);
            rejectButton.addListener(new RejectRequestListener(this, user));
            focusNavigator.addFocusable(rejectButton);

            Table buttons = uiTheme.createTable();
            buttons.add(approveButton).row();
            buttons.add(rejectButton);
            line.add(buttons);
        } else if (GameContext.profile.getUserId() == guildInfo.leaderId &&
                GameContext.profile.getUserId() != user.id) {
            Table buttons = uiTheme.createTable();

            Button promoteButton = uiTheme.createPrimaryButton(GameContext.translations.promote);
            promoteButton.addListener(new PromoteMemberListener(this, promoteButton, user));
            focusNavigator.addFocusable(promoteButton);

            Button kickButton = uiTheme.createPrimaryButton(GameContext.translations.kick);
            kickButton.addListener(new KickMemberListener(this, kickButton, user));
            focusNavigator.addFocusable(kickButton);

            buttons.add(promoteButton).expand().fill().row();
            buttons.add(kickButton).expand().fill();
            // Button column fixed at 100 wide.
            line.add(buttons).width(100);
        } else if (GameContext.profile.getUserId() == user.id) {
            Table buttons = uiTheme.createTable();

            Button changeHeroButton = uiTheme.createPrimaryButton(GameContext.translations.change_guild_hero);
            changeHeroButton.addListener(new ChangeGuildHeroListener(this));
            focusNavigator.addFocusable(changeHeroButton);

            buttons.add(changeHeroButton);
            line.add(buttons).width(150);
        } else if (guildInfo.leaderId.intValue() == user.id.intValue()) {
            // Leader badge, compared by int value of the two ids.
            Table leaderIconTable = uiTheme.createTable();

            Image leaderIcon = new Image(resources.getResourceAs(GameContext.gameAssets.guildIconLeader, TextureRegion.class));
            leaderIcon.setScaling(Scaling.fit);
            leaderIconTable.add(leaderIcon);

            line.add(leaderIconTable).size(40).padRight(20);
        }

        return line;
    }

    /**
     * When keepRefreshing is true, the handler schedules another such fetch requestRefreshInterval
     * seconds after the requests arrive.
     */
    final void fetchRequests(boolean keepRefreshing) {
        // For anyone but the leader this does nothing, which matches the request list being
        // attached only for the leader.
        if (GameContext.profile.getUserId() == guildInfo.leaderId) {
            HttpClient.getGuildRequests(guildInfo.id,
                    new GuildMembersRefreshHandler(this, GameContext.taskExecutor, keepRefreshing));
        }
    }

    private void moveSelfToFront(GuildMembersHttp.UserHttp[] memberList) {
        for (int i = memberList.length - 1; i > 0; --i) {
            if (memberList[i].id == GameContext.profile.getUserId()) {
                if (i > 0) {
                    GuildMembersHttp.UserHttp tmp = memberList[i - 1];
                    memberList[i - 1] = memberList[i];
                    memberList[i] = tmp;
                    i = 0;
                }
            }
        }
    }

    protected void approveRequest(GuildMembersHttp.UserHttp user) {
        // The requester's donated hero is sent along as JSON together with the request, guild and
        // user ids.
        HttpClient.approveRequest(user.request_id, guildInfo.id, user.id, HttpClient.toJson(user.donate_hero),
                new GuildJoinHandler(this, GameContext.taskExecutor));
    }

    protected void rejectRequest(GuildMembersHttp.UserHttp user) {
        HttpClient.rejectRequest(user.request_id, guildInfo.id, user.id,
                new GuildRequestAcceptHandler(this, GameContext.taskExecutor));
    }

    protected void kickMember(Integer membershipId, com.badlogic.gdx.scenes.scene2d.ui.Button button) {
        // The button is handed to the handler; it was disabled by KickMemberListener and is not
        // re-enabled here.
        HttpClient.kickMember(membershipId,
                new GuildKickHandler(this, GameContext.taskExecutor, button));
    }

    protected void promoteMember(Integer membershipId, com.badlogic.gdx.scenes.scene2d.ui.Button button) {
        HttpClient.promoteMember(membershipId,
                new GuildPromoteHandler(this, GameContext.taskExecutor, button));
    }

    protected void leaveGuild() {
        // Leaving uses the profile's own membership id, not the shown guild's id.
        HttpClient.leaveGuild(GameContext.profile.getGuildMembershipId(),
                new GuildLeaveHandler(this, GameContext.taskExecutor));
    }

    protected void openChangeHeroScreen() {
        // Hero picker limited by the guild's required hero level. HeroChangeListener receives the
        // choice.
        GameContext.sceneManager.pushScene(new HeroChooseScene(false, false, false, false, true,
                GameContext.dynamicResources.guild.donateHeroLevelBorder.get()), new HeroChangeListener(this));
    }

    @Override
    public float getFraction(boolean first) {
        // The first call creates the icon bag holding every guild icon; later calls only advance
        // it.
        if (first) {
            ResourceGroup scope = new ResourceGroup();
            for (ResourcePointer icon : GameContext.dynamicResources.guild.icons) {
                scope.add(icon);
            }
            assets = GameContext.assetLoader.loadGroupInNewBag(scope);
        }
        // Each call advances loading one step and returns the bag's progress.
        assets.update();
        return assets.getLoadProgress();
    }

    @Override
    public void dispose() {
        super.dispose();
        // The screen's own icon and model bag is released after the base disposal.
        assets.dispose();
    }

    @Override
    public void onShow() {
        super.onShow();

        GameContext.gameStage.currencyPanel.setSixStates(true, false, false, false, false, true);

        // Guild info is requested at most once per set flag, since it is cleared right after.
        if (needsMemberReload) {
            fetchGuildRanking();
            needsMemberReload = false;
        }

        // Need to reload a new boss model
        if (GameConfig.ENABLE_DEBUG_MODE) {
            // A debug boss swap needs an existing banner; the model loads synchronously before the
            // prototype is replaced.
            if (bossModel != null && pendingBossLid != null) {
                CampaignEntry entry = GameContext.dynamicResources.getCampaign(pendingBossLid);
                GameContext.assetLoader.loadPointer(assets, entry.variantEntity);
                assets.finishLoading();
                bossModel.setPrototype(assets.getResourceAs(entry.variantEntity, VisualPrototype.class));
                pendingBossLid = null;
            }
        }
    }

    private void fetchGuildRanking() {
        HttpClient.retrieveGuildInfo(new GuildInfoHandler(this, GameContext.taskExecutor));
    }

    private void claimGuildRankingRewards() {
        if (rankingUsers == null) return;

        ArrayList<GuildRankingUserData> rewards = new ArrayList<GuildRankingUserData>();
        for (int i = 0; i < rankingUsers.length; i++) {
            // Reward history is keyed by season id as a string, so a seasonId of 3 looks up "3".
            GuildRankingUserData ranking = GameContext.profile.guildRankingRewardHistory.get(rankingUsers[i].seasonId.toString());
            // An entry counts only when it belongs to the same guild and its reward is not yet
            // received: season 3 for guild 7 with rank 2 matches a history entry for guild 7 still
            // marked unreceived.
            if (ranking != null
                    && ranking.guildId.equals(rankingUsers[i].guildId)
                    && !ranking.receivedReward) {
                // The rank is written into the history entry itself before it is queued.
                ranking.rank= rankingUsers[i].rank;
                rewards.add(ranking);
            }
        }
        // At most one reward screen opens, listing every matching season.
        if (rewards.size() > 0) {
            GameContext.sceneManager.push(new GuildRankingRewardScreen(rewards));
        }
    }

    /**
     * Returns this so it can be chained onto the constructor.
     */
    public GuildDetailScreen2 setRankingUsers(GuildRankingUserData[] rankingUsers) {
        this.rankingUsers = rankingUsers;
        return this;
    }
}
