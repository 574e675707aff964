/*
 * Runs the online battle lobby: a left panel with the player's own hero, rating and chat, and a
 * right panel of three tabs for matchmaking with daily, weekly and monthly race rankings, a paged
 * list of online players to invite, and a server boss panel. getFraction must create lobbyAssets
 * with the profile hero's icon before create runs, because create and the build methods read that
 * bag. create then loads shared resources, builds every panel, registers the screen as a network
 * listener and calls initOnShow to send the first requests. Incoming server objects arrive through
 * received, which passes them to the fast-command, chat and player-row handlers. The fields
 * needsRefresh and lastRequestIndex page the free-battle list, lastChatIndex and chatTimer drive
 * chat polling from update, and the boss panel is wired through helper objects that share one
 * requestQueue.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.crypto.EncryptedInt;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.ui.ActorLayouts;
import com.talvovex.jarvis.s.widgets.ActorSwitcher;
import com.talvovex.jarvis.s.widgets.LabeledActor;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.Tutorials;
import com.talvovex.slark.common.model.Profile;
import com.talvovex.slark.common.model.ServerBossUserData;
import com.talvovex.slark.dialog.AnimatedScreen;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.helper.DailyTimeUtil;
import com.talvovex.slark.helper.LoginUtils;
import com.talvovex.slark.helper.DeviceSpeed;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.RaceInfoHttp;
import com.talvovex.slark.http.model.RaceType;
import com.talvovex.slark.http.model.RaceUserInfoHttp;
import com.talvovex.slark.http.model.ServerBossHttp;
import com.talvovex.slark.http.model.ServerBossStatusHttp;
import com.talvovex.slark.ingame.model.Side;
import com.talvovex.slark.network.NetworkSerializer;
import com.talvovex.slark.network.model.ChatNCmd;
import com.talvovex.slark.network.model.FastNCmd;
import com.talvovex.slark.network.model.InviteNCmd;
import com.talvovex.slark.network.model.PlayerInfoSimpleNCmd;
import com.talvovex.slark.network.model.RequestFreeBattleListNCmd;
import com.talvovex.slark.network.model.RequestRecentChatsNCmd;
import com.talvovex.slark.network.model.ShowDealNCmd;
import com.talvovex.slark.network.model.StartBotBattleNCmd;
import com.talvovex.slark.ui.AutoScrollPane;
import com.talvovex.slark.ui.BarWidget;
import com.talvovex.slark.ui.ButtonActorStack;
import com.talvovex.slark.ui.ButtonBar;
import com.talvovex.slark.ui.ChatPanel;
import com.talvovex.slark.ui.CountdownLabel;
import com.talvovex.slark.ui.HeroModelActor;
import com.talvovex.slark.ui.RewardTable;
import com.talvovex.slark.ui.TripleStatButton;
import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.Listener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class ArenaLobbyScreen  extends AnimatedScreen
        implements ChatPanel.SubmitListener, Listener {

    // ========================================================================
    // Delay config
    // ========================================================================


    private static final float smallDelay = 2;

    /**
     * Period of the chat poll in update, and also the value onSubmit gives chatTimer so the next
     * poll comes one full period after a sent message.
     */
    private static final float chatRefreshSeconds = 5;

    private static final float statusRefreshSeconds = 5;

    /**
     * Seconds after an invite is sent before startFreeBattleWait runs a ReloadRunnable on the
     * free-battle switcher.
     */
    private static final float fightWaitSeconds = 10;

    private static final float longDelay = 30;

    // ========================================================================
    // Game config
    // ========================================================================

    private static final float slotSize = 96;

    /**
     * Side length of a portrait in an online-player row; ranking rows use half of it, so with 96 a
     * ranking portrait is 48 units.
     */
    private static final float portraitSize = 96;

    /**
     * Width of the tab column built in create; onShow passes the same value to the currency panel
     * so both line up.
     */
    private static final float panelWidth = 570;

    /**
     * Entry name of the matchmaking content in matchMakingStack; the failure branch of
     * onFastCommand and cancelMatchMaking switch back to it.
     */
    private static final String mmViewKey = "MM_View";

    /**
     * Entry shown while a match search is pending; cancelMatchMaking and onBackPressed compare
     * getCurrentName with this key to tell whether a search must be cancelled.
     */
    private static final String mmWaitKey = "MM_Wait";

    /**
     * Entry name of the player list in freeBattleStack; onFastCommand selects the literal
     * "FB_List" for the invite-result codes, so that literal and this key must stay equal.
     */
    private static final String fbListKey = "FB_List";

    /**
     * Entry shown while an invite awaits an answer; cancelFreeBattleWait acts only while this
     * entry is current.
     */
    private static final String fbWaitKey = "FB_Wait";

    /**
     * Name of the switcher entry holding the ongoing-boss panel, registered in
     * buildServerBossPanel next to a "none" entry.
     */
    static final String sbCurrentKey = "SB_Current";

    /**
     * Name of the switcher entry holding the countdown to the next boss.
     */
    static final String sbNextKey = "SB_Next";

    /**
     * Name of the switcher entry holding the error text and retry button.
     */
    static final String sbNoKey = "SB_No";

    private static final float tickSeconds = 5;
    private static final float tickDelay = 2;

    // ========================================================================
    // Utils
    // ========================================================================

    ResourceBag lobbyAssets;

    /**
     * Shown in place of a hero icon for banned players in both lists, and for the player's own
     * portrait once the server reports a ban.
     */
    TextureRegionDrawable placeholderIcon;

    /**
     * Shared background for the race tabs and the boss top list; loadAssets must create it before
     * the build methods, and create calls them in that order.
     */
    private NinePatchDrawable panelBackground;

    /**
     * Stays null when music is disabled or the resource fails to load, so onShow checks it before
     * playing.
     */
    private Music bgMusic;

    // ========================================================================
    // Tab properties
    // ========================================================================

    private ButtonActorStack heroPortrait;
    /**
     * Created in buildProfilePanel with this screen as its submit listener; onFastCommand and
     * onChatReceived write into it.
     */
    private ChatPanel chatPanel;

    /**
     * Tab bar of the three modes; initOnShow selects a tab by its translated title to show a
     * pending invite or the boss panel.
     */
    ButtonBar modeTabs;

    // == Tab1

    private final String matchMakingTab = GameContext.translations.match_making;

    /**
     * Switches between the ranking view and the waiting view of matchmaking, keyed by mmViewKey
     * and mmWaitKey.
     */
    ActorSwitcher matchMakingStack;

    // == Tab2

    private final String freeBattleTab = GameContext.translations.free_battle;

    /**
     * Receives one row per player from addOnlinePlayerRow and a More button from addMoreButton;
     * requestFreeBattleList(true) clears it.
     */
    private Table freeBattleTable;

    /**
     * Switches between the player list and the invite waiting panel, keyed by fbListKey and
     * fbWaitKey.
     */
    private ActorSwitcher freeBattleStack;

    // == Tab3

    final String serverBossTab = GameContext.translations.server_boss;

    // ========================================================================
    // Action listeners
    // ========================================================================

    private final TaskExecutor requestQueue = new TaskExecutor();

    /**
     * Find-match button, kept so initOnShow can hand it to the battle arena tutorial.
     */
    private Actor matchButton;

    // ========================================================================
    // Invite and return
    // ========================================================================

    private int pendingToConnectionId;

    /**
     * Together with pendingToConnectionId, an invite target given at construction; initOnShow
     * sends the invite only when both are non-zero, then zeroes both so it is sent once.
     */
    private int pendingToUserId;

    /**
     * When set and the tutorial call in initOnShow returns true, the boss tab is selected on show.
     */
    boolean serverBossPending;

    // ========================================================================
    // Player properties
    // ========================================================================

    boolean banned;

    // ========================================================================
    // Race properties
    // ========================================================================

    Container<Table> raceContainer;

    /**
     * Highest chat index received; starts at -1 so the first requestRecentChats asks from index 0.
     */
    private int lastChatIndex;

    /**
     * Whether new chat should follow the bottom of the log; the chat fast codes and onSubmit
     * change it.
     */
    private boolean chatEnabled;

    /**
     * Seconds left until the next chat poll; starts at 0, so the first update after create polls
     * at once.
     */
    private float chatTimer;

    /**
     * The five race arrays have three slots each and are indexed by RaceType.index, so each race
     * type index must lie in 0 to 2; createRaceTab fills them and refreshRaceInfo reads them.
     */
    private CountdownLabel[] raceBars;

    private Label[] raceLabels;

    private RewardTable[] raceLists;

    Table[] raceTables;

    private Table[] raceScrollTables;

    /**
     * Race type sent with every free-battle list request; it starts at 1 and this code does not
     * change it.
     */
    byte raceType;

    /**
     * Index of the last player row added; the next page request starts one after it, and -1 makes
     * the next request start at 0.
     */
    private int lastRequestIndex;

    /**
     * Allows one free-battle list request at a time: requestFreeBattleList clears it and server
     * codes 60, 61 and 62 set it again.
     */
    private boolean needsRefresh;

    // ========================================================================
    // Constructor
    // ========================================================================

    public ArenaLobbyScreen() {
        // No pending invite and no pending boss tab.
        this(0, 0, false);
    }

    public ArenaLobbyScreen(int pendingToConnectionId, int pendingToUserId) {
        // Opens the lobby and sends an invite to the given player once initOnShow runs.
        this(pendingToConnectionId, pendingToUserId, false);
    }

    private ArenaLobbyScreen(int pendingToConnectionId, int pendingToUserId,
                             boolean serverBossPending) {
        // All three race arrays hold one slot per race type (daily, weekly, monthly), matching the
        // three createRaceTab calls.
        this.pendingToConnectionId = pendingToConnectionId;
        this.pendingToUserId = pendingToUserId;
        this.serverBossPending = serverBossPending;
        this.banned = false;
        this.lastChatIndex = -1;
        this.chatEnabled = true;
        this.chatTimer = 0;
        this.raceBars = new CountdownLabel[3];
        this.raceLabels = new Label[3];
        this.raceLists = new RewardTable[3];
        this.raceTables = new Table[3];
        this.raceScrollTables = new Table[3];
        this.raceType = 1;
        this.lastRequestIndex = -1;
        this.needsRefresh = true;
    }

    public ArenaLobbyScreen(boolean serverBossPending) {
        // Opens the lobby with no invite; a true flag asks initOnShow to show the boss tab.
        this(0, 0, serverBossPending);
    }

    // ========================================================================
    // Event handlers
    // ========================================================================

    // == C2S

    final void requestFreeBattleList(boolean clear) {
        // A call while a request is still pending does nothing, even with clear set. Example:
        // after rows indexed up to 19, lastRequestIndex is 19 and the request asks from 20; with
        // clear the table is emptied and the request asks from 0.
        if (needsRefresh) {
            if (clear) {
                freeBattleTable.clearChildren();
                lastRequestIndex = -1;
            }
            needsRefresh = false;
            GameContext.network.sendTCP(new RequestFreeBattleListNCmd(raceType, lastRequestIndex + 1));
        }
    }

    // == S2C

    long getBossWaitSeconds(ServerBossHttp refData, ServerBossStatusHttp status) {
        // Times are in milliseconds. Returns -1 outside the event's start and due dates, 0 when
        // the player may fight now, a positive wait when the wait ends inside a time slot, and a
        // negated wait when it does not.
        long waitSeconds = 0;

        // Check phase
        if (status.current_time < DailyTimeUtil.parseDateTime(refData.start_date)
                || status.current_time >= DailyTimeUtil.parseDateTime(refData.due_date)) {
            return -1;
        }

        // Within a slot, the player must wait wait_after_fight seconds after the last fight; with
        // no saved user data the last fight counts as time 0, so the elapsed time is huge and
        // there is no wait.
        if (DailyTimeUtil.isInAnySlot(status.current_time, refData.info.timeRanges)) {
            ServerBossUserData userData = GameContext.profile.serverBossUserDataMap.get(refData.id);
            long lastFightTime = userData != null ? userData.lastFightTime : 0;
            long fightIn = TimeUnit.MILLISECONDS.toSeconds(status.current_time - lastFightTime);
            // Example: wait_after_fight 300 and the last fight 120 s ago gives fightIn 120 and
            // waitSeconds 180.
            if (fightIn < refData.info.wait_after_fight) {
                waitSeconds = refData.info.wait_after_fight - fightIn;
            }
        }

        // Check if after wait can fight
        if (!DailyTimeUtil.isInAnySlot(status.current_time
                + TimeUnit.SECONDS.toMillis(waitSeconds), refData.info.timeRanges)) {
            // Negates the larger of the pending wait and the time until the next slot. Example: a
            // 180 s wait ending outside every slot, with the next slot 3600 s away, returns -3600.
            waitSeconds = Math.max(waitSeconds,
                    DailyTimeUtil.secondsUntilNextSlot(status.current_time,
                            refData.info.timeRanges)) * -1;
        }
        return waitSeconds;
    }

    /**
     * Stores the countdown, reward label, rank list, content table and scroll table at the race's
     * index. The content table goes only into raceTables and is not placed in the returned table;
     * raceContainer displays it. The returned table holds only the scroll pane over scrollTable,
     * which refreshRaceInfo hands to RaceInfoRequest. lobbyAssets and panelBackground must already
     * exist.
     */
    private Actor createRaceTab(RaceType raceType) {
        // Setup race bar
        CountdownLabel countdownLabel = new CountdownLabel(null);
        countdownLabel.setDisplayMode(CountdownLabel.DisplayMode.Normal);
        countdownLabel.setColor(Color.YELLOW);
        raceBars[raceType.index] = countdownLabel;

        // Setup race label
        Label afterSpaceLabel = GameContext.uiTheme.createRegularLabel(GameContext.translations.after_space);
        afterSpaceLabel.setColor(Color.WHITE);
        Label rewardLabel = GameContext.uiTheme.createRegularLabel(null);
        rewardLabel.setColor(Color.WHITE);
        rewardLabel.setWrap(true);
        rewardLabel.setAlignment(Align.center, Align.center);
        raceLabels[raceType.index] = rewardLabel;

        // Setup race reward list
        Table scrollTable = GameContext.uiTheme.createTable().top().left();
        raceScrollTables[raceType.index] = scrollTable;
        AutoScrollPane scroll = GameContext.uiTheme.createScrollPane(true, scrollTable);
        focusNavigator.addFocusable(scroll);

        RewardTable ranks = new RewardTable(null, null, focusNavigator).setAssets(lobbyAssets);
        raceLists[raceType.index] = ranks;

        Table contentTable = GameContext.uiTheme.createTable();
        contentTable.add(afterSpaceLabel).row();
        contentTable.add(countdownLabel).row();
        contentTable.add(rewardLabel).width(200).padLeft(-15).padRight(-15).row();
        contentTable.add(ranks);

        raceTables[raceType.index] = contentTable;

        Table table = GameContext.uiTheme.createTable().top().left();
        table.add(scroll).expand().fill();
        table.setBackground(panelBackground);
        table.pad(0);

        return table;
    }

    /**
     * Works in two passes: first it collects the icon of every entry's last hero and loads them
     * all, then it builds the rows, so createSlotWithBadge finds each icon in lobbyAssets. A null
     * or empty list returns before touching contentTable, and null entries are skipped in both
     * passes.
     */
    void fillRaceRanking(RaceInfoHttp data, Table contentTable) {
        final int myUserId = GameContext.profile.getUserId();
        if (data.list == null || data.list.length <= 0) {
            return;
        }

        // Load resources for icons
        DynamicData dyn = GameContext.dynamicResources;
        ResourceGroup assets = new ResourceGroup();
        {
            int length = data.list.length;
            for (int i = 0; i < length; ++i) {
                if (data.list[i] == null) {
                    continue;
                }
                DynamicData.CampaignEntry e = dyn.getCampaign(data.list[i].last_hero);
                if (e == null) {
                    continue;
                }
                assets.add(e.icon);
            }
        }
        // finishLoading blocks until the group has loaded, so the second pass never reads an icon
        // that is still loading.
        GameContext.assetLoader.loadGroup(lobbyAssets, assets);
        lobbyAssets.finishLoading();

        int length = data.list.length;
        for (int i = 0; i < length; ++i) {
            RaceUserInfoHttp n = data.list[i];
            if (n == null) {
                continue;
            }

            Table contentRow = GameContext.uiTheme.createTable();
            contentRow.top().left();
            contentRow.defaults().left();
            Label rankLabel = GameContext.uiTheme.createLabel(
                    n.rank != null ? StringFormat.groupedShared(n.rank) : "-", Align.center);
            contentRow.add(rankLabel).minWidth(40);

            ButtonActorStack heroActor;
            // A banned entry gets the placeholder image with badge value 0 instead of its hero
            // icon.
            if (n.banned != null && n.banned) {
                heroActor = GameContext.uiTheme.createSlotWithBadge(new Image(placeholderIcon), 0, null);
            } else {
                heroActor = GameContext.uiTheme.createSlotWithBadge(
                        lobbyAssets, dyn.getCampaign(n.last_hero), null);
            }
            heroActor.setTouchable(Touchable.disabled);
            contentRow.add(heroActor).size(portraitSize * 0.5f).padLeft(10);

            Table shortTable = GameContext.uiTheme.createTable();
            String userId = LoginUtils.formatId(n.user_name, n.user_id);
            Label userIdLabel = GameContext.uiTheme.createRegularLabel(userId);
            // The null check comes first because user_id is compared after unboxing; the player's
            // own row is marked red.
            if (n.user_id != null && n.user_id == myUserId) {
                userIdLabel.setColor(Color.RED);
            }
            shortTable.add(userIdLabel).top().left().row();
            shortTable.add(GameContext.uiTheme.createDefaultSmallLabel(
                    n.score != null ? StringFormat.groupedShared((int)n.score) : "-")).top().left();
            contentRow.add(shortTable).left().top().padLeft(10);
            contentRow.row();

            Table finalRow = GameContext.uiTheme.createTable();
            finalRow.top().left();
            finalRow.add(contentRow).top().left().row();
            finalRow.add(new Image(GameContext.uiTheme.getTabLineDrawable())).expandX().fillX();
            focusNavigator.addFocusable(finalRow);
            contentTable.add(finalRow).top().left().padLeft(10).padRight(10).expandX().fill().row();
        }
    }

    /**
     * Builds one row of the free-battle list from a player record; only status 1 gives an invite
     * button, and statuses 1 and 2 add the ping when the platform shows pings. Each added row
     * moves lastRequestIndex to the record's index, so the next page continues after it.
     */
    private void addOnlinePlayerRow(PlayerInfoSimpleNCmd n) {
        boolean invitable;
        String status;
        switch (n.status) {
            case 1:
                status = GameContext.platform.showPing ? GameContext.translations.text_then_ping_tmp(
                        GameContext.translations.avaiable, n.ping) : GameContext.translations.avaiable;
                invitable = true;
                break;
            case 2:
                status = GameContext.platform.showPing ? GameContext.translations.text_then_ping_tmp(
                        GameContext.translations.in_free_battle, n.ping) : GameContext.translations.in_free_battle;
                invitable = false;
                break;
            case 3:
                status = GameContext.translations.queue_in_match_making;
                invitable = false;
                break;
            case 4:
                status = GameContext.translations.in_match_making;
                invitable = false;
                break;
            case 5:
                status = GameContext.translations.banned;
                invitable = false;
                break;
            default:
                status = GameContext.translations.none;
                invitable = false;
                break;
        }

        // A banned viewer gets no invite button on any row.
        if (banned) {
            invitable = false;
        }

        Label userIdLabel = GameContext.uiTheme.createRegularLabel(
                LoginUtils.formatIdWithLength(n.userName, n.userId, 16));

        DynamicData.CampaignEntry e = GameContext.dynamicResources.getCampaign(n.hero);
        // Blocks until the hero icon has loaded so createHeroStack can read it from lobbyAssets.
        if (e != null) {
            GameContext.assetLoader.loadPointer(lobbyAssets, e.icon);
            lobbyAssets.finishLoading();
        }

        ButtonActorStack heroPortrait;
        // Status 5 uses the placeholder image, matching the banned status text.
        if (n.status == 5) {
            heroPortrait = GameContext.uiTheme.createSlotWithBadge(
                    new Image(placeholderIcon), 0, null);
        } else {
            heroPortrait = GameContext.uiTheme.createSlotWithBadge(
                    lobbyAssets, GameContext.dynamicResources.getCampaign(n.hero), n.heroLevel);
        }
        heroPortrait.setTouchable(Touchable.disabled);
        LabeledActor ratingActor = GameContext.uiTheme.reversedLabelForNumber(n.rating);
        LabeledActor defenseActor = GameContext.uiTheme.reversedIconLabelForNumber(n.defense);
        Label statusLabel = GameContext.uiTheme.createRegularLabel(status);

        Table top = GameContext.uiTheme.createTable().top().left();
        top.defaults().left();
        top.add(userIdLabel).colspan(2).row();
        top.add(ratingActor);
        top.add(defenseActor).spaceLeft(10).expandX();
        top.row().spaceTop(5);
        top.add(statusLabel).colspan(2);

        // The invite button exists only for invitable rows, so the checks below skip the listener
        // and focus when it is null.
        TextButton inviteButton = invitable ? GameContext.uiTheme.createPrimaryButton(
                GameContext.translations.invite) : null;

        Table row = GameContext.uiTheme.createTable();
        row.add(heroPortrait).size(portraitSize);
        row.add(top).expand().fill().spaceLeft(5);
        if (inviteButton != null) {
            row.add(inviteButton).width(100).spaceLeft(10);
        }

        freeBattleTable.add(row).expandX().fill().top().left().padLeft(15).padRight(15).padTop(15).row();
        freeBattleTable.add(new Image(GameContext.uiTheme.getTabLineDrawable())).expandX().fillX().padRight(10).padLeft(10);
        freeBattleTable.row().spaceTop(15);

        if (inviteButton != null) {
            // The listener receives this row's connection and user id to invite that player.
            inviteButton.addListener(new PositionClickListener(this, n.connectionId, n.userId));
            focusNavigator.addFocusable(inviteButton);
        }
        lastRequestIndex = n.index;
    }

    // == Chat

    private void onChatReceived(Connection connection, ChatNCmd n) {
        // Keeps the highest index so requestRecentChats only asks for newer messages; an older
        // message arriving late does not lower it.
        if (n.index > lastChatIndex) {
            lastChatIndex = n.index;
        }
        // A message from a banned sender is shown with its text masked and a fixed color.
        if (n.banned) {
            n.color = 0x999999FF;
            n.content = "************";
        }
        chatPanel.addColoredMessage(n.sender, n.content, n.color);
    }

    // == Fast command

    private void onFastCommand(Connection connection, FastNCmd n) {
        // Handles single-code commands from the server; codes not listed are ignored.
        switch (n.code) {
            case 30:
                // Chat following starts again only if the player has scrolled the log back to the
                // bottom.
                if (!chatEnabled) {
                    chatEnabled = chatPanel.isScrolledToBottom();
                }
                break;
            case 31:
                // Jumps to the bottom once before following stops, so the latest message is
                // visible.
                if (chatEnabled) {
                    chatPanel.scrollToBottom();
                }
                chatEnabled = false;
                break;
            case 103:
                // Starts a bot battle in place of a real match when one matches the player's
                // difficulty.
                if (trySpawnBotBattle()) {
                    Log2.info("need bot");
                    break;
                }
                // No bot available: handled as a failed match

            case 102:
                // Failure path shared by codes 102 and 103: toast, back to the ranking view,
                // analytics, then a FastNCmd(200) reply on the same connection.
                UiHelper.showAutoToast(GameContext.translations.fail_to_match_making);
                matchMakingStack.select(mmViewKey);
                AnalyticsEvents.logOnlineFindMatchFail();
                connection.sendTCP(new FastNCmd(200));
                break;

            case 104: {
                // Answers with the player's invite data, flagged as a matchmaking invite.
                InviteNCmd n2 = buildInviteCmd();
                n2.isMatchMaking = true;
                connection.sendTCP(n2);
                break;
            }

            case 40:
                cancelMatchMaking();
                break;

            case 43:
                UiHelper.showAutoToast(GameContext.translations.inviting_player_invited_you);
                // Returns from the invite waiting panel to the list.
                freeBattleStack.select("FB_List");
                break;
            case 41:
                UiHelper.showAutoToast(GameContext.translations.opponent_cancel_invitation);
                freeBattleStack.select("FB_List");
                AnalyticsEvents.logOnlineInviteDenyClick();
                break;
            case 44:
                UiHelper.showAutoToast(GameContext.translations.invited_by_other_player);
                freeBattleStack.select("FB_List");
                break;
            case 42:
                AnalyticsEvents.logOnlineInviteAcceptClick();
                break;

            case 301:
                // After a ban the own portrait turns into the placeholder and every later row
                // loses its invite button; the list is cleared and requested again only if no
                // request is pending.
                heroPortrait.setActor(new Image(placeholderIcon));
                UiHelper.showMessage(GameContext.translations.banned, GameContext.translations.banned_description);
                banned = true;
                requestFreeBattleList(true);
                break;
            case 302:
                // onBackPressed cancels any free battle or matchmaking wait and navigates to
                // HomeScreen, so a duplicate login leaves this screen.
                onBackPressed();
                UiHelper.showMessage(GameContext.translations.same_user_in_server,
                        GameContext.translations.same_user_in_server_description);
                break;

            case 60:
                // Another page exists: a More button is appended and the next request is allowed.
                addMoreButton();
                needsRefresh = true;
                break;
            case 62:
                // Fills the list with random bot rows, then falls through so a new request is
                // allowed too.
                showRandomPlayers();
            case 61:
                needsRefresh = true;
                break;
        }
    }

    // ========================================================================
    // Rendering methods
    // ========================================================================

    private void refreshRaceInfo(RaceType raceType) {
        // Resets the countdown, reward text and both tables of this race before the request, so
        // old data does not stay visible while the new answer is pending.
        CountdownLabel bar = raceBars[raceType.index];
        bar.setRemainingSeconds(0);
        Label label = raceLabels[raceType.index];
        label.setText(GameContext.translations.top_players_will_receive_btmp(0));
        RewardTable ranks = raceLists[raceType.index];
        ranks.clearChildren();
        Table scrollTable = raceScrollTables[raceType.index];
        scrollTable.clearChildren();

        // The request object gets the shared requestQueue and the widgets to fill once the race
        // data arrives.
        HttpClient.requestRaceInfo(raceType, new RaceInfoRequest(this, requestQueue,
                ranks, bar, label, scrollTable));
    }

    private void loadAssets() {
        if (GameContext.config.enableMusic) {
            // If the music resource cannot be read, music is turned off and the setting is saved,
            // so it persists.
            try {
                bgMusic = (Music) resources.getResource(GameContext.gameAssets.backgroundMusic);
            } catch (Exception ex) {
                GameContext.config.enableMusic = false;
                GameContext.configStorage.save();
            }
        }

        // Placeholder drawable for banned players; panelBackground below uses 15-pixel nine-patch
        // borders.
        placeholderIcon = new TextureRegionDrawable(resources.getResourceAs(
                GameContext.gameAssets.campaignFacebookAvatar, TextureRegion.class));

        panelBackground = new NinePatchDrawable(new NinePatch(resources.getResourceAs(
                GameContext.gameAssets.commonPanelGroupSmall, TextureRegion.class), 15, 15, 15, 15));
    }

    /**
     * Called at the end of create, once every panel and the network listener exist.
     */
    private void initOnShow() {
        requestRaceInfos();
        requestFreeBattleList(true);

        // Sends FastNCmd(300), and also FastNCmd(200) when the network reports no connection.
        GameContext.network.sendTCP(new FastNCmd(300));
        if (!GameContext.network.isConnected()) {
            GameContext.network.sendTCP(new FastNCmd(200));
        }

        // A pending invite switches to the free-battle tab and sends the invite once; both ids are
        // then zeroed.
        if (pendingToConnectionId != 0 && pendingToUserId != 0) {
            modeTabs.select(freeBattleTab);
            inviteUser(pendingToConnectionId, pendingToUserId);
            pendingToConnectionId = 0;
            pendingToUserId = 0;
        }

        // When the tutorial call returns true, a pending boss request selects the boss tab; when
        // it returns false, serverBossPending is set to true.
        if (Tutorials.showBattleArenaTutorial(focusNavigator, stage, matchButton)) {
            if (serverBossPending) {
                modeTabs.select(serverBossTab);
            }
        } else {
            serverBossPending = true;
        }

        // Saves the profile after the show-time steps above.
        GameContext.profileStorage.save();
    }

    /**
     * Builds the left column; heroPortrait is kept because the ban code replaces its image later.
     * The shown level is the upgrade level index plus one, and the result puts an 85-unit empty
     * cell above the panel.
     */
    private Table buildProfilePanel() {
        // User profile and chat
        chatPanel = new ChatPanel(focusNavigator);
        chatPanel.setLogBackground(new NinePatchDrawable(
                new NinePatch(resources.getResourceAs(
                        GameContext.gameAssets.commonPanelGroupSmall, TextureRegion.class), 15, 15, 15, 15)));
        chatPanel.setListener(this);
        Table table = GameContext.uiTheme.createTable();
        table.setBackground(new NinePatchDrawable(GameContext.uiTheme.createPanelPatch()));
        table.pad(40f);
        {
            Table topTable = GameContext.uiTheme.createTable();
            topTable.left();
            {
                heroPortrait = GameContext.uiTheme.createSlotWithBadge(lobbyAssets,
                        GameContext.dynamicResources.getCampaign(GameContext.profile.hero),
                        GameContext.profile.upgradeData.getLevelIndexOf(GameContext.profile.hero) + 1);
                heroPortrait.setTouchable(Touchable.disabled);
                Label nickName = GameContext.uiTheme.createRegularLabel(
                        LoginUtils.formatIdWithLength(GameContext.profile.getUserName(),
                                GameContext.profile.getUserId(), 16));
                LabeledActor ratingLabel = GameContext.uiTheme.reversedLabelForNumber(GameContext.profile.rating.get());
                LabeledActor defenseLabel = GameContext.uiTheme.reversedIconLabelForNumber(DeviceSpeed.computeDefenseRating());

                Button ignoreInvite = GameContext.uiTheme.createIconButton();
                // The checkbox starts from the saved ignore-invite setting; IgnoreInviteListener
                // receives the button to track changes.
                ignoreInvite.setChecked(GameContext.config.ignoreInvite);
                ignoreInvite.addListener(new IgnoreInviteListener(this, ignoreInvite));

                Table shortTable = GameContext.uiTheme.createTable();
                shortTable.defaults().left();
                shortTable.add(nickName).colspan(2);
                shortTable.row().spaceTop(5);
                shortTable.add(ratingLabel).colspan(2);
                shortTable.row().spaceTop(5);
                shortTable.add(defenseLabel).colspan(2);
                shortTable.row().spaceTop(5);
                shortTable.add(ignoreInvite).spaceTop(5);
                shortTable.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.ignore_invite));

                topTable.add(heroPortrait).size(94);
                topTable.add(shortTable).spaceLeft(10).top().left();
            }
            Table chatTable = GameContext.uiTheme.createTable().top().left();
            chatTable.add(chatPanel).expand().fill();

            table.add(topTable).left().row();
            table.add(chatTable).bottom().expand().fill();
        }

        // Build result table
        Table result = GameContext.uiTheme.createTable();
        result.add().height(85).padLeft(80).row();
        result.add(table).expand().fill().padTop(-5);
        return result;
    }

    /**
     * All three tab panels are built here, which also fills matchMakingStack, freeBattleStack and
     * the race arrays, so this must run before initOnShow. The info button goes straight onto the
     * stage at a corner rather than into the returned table.
     */
    private Actor buildModeTabs() {
        Table result = GameContext.uiTheme.createTable();
        {
            modeTabs = new ButtonBar(ButtonBar.Mode.Pvp, focusNavigator);
            Actor firstPanel = buildMatchMakingPanel();
            Table secondPanel = buildFreeBattlePanel();
            Actor thirdPanel = buildServerBossPanel();
            Button firstTab = modeTabs.addPlainButton(matchMakingTab, firstPanel);
            Button secondTab = modeTabs.addPlainButton(freeBattleTab, secondPanel);
            Button thirdTab = modeTabs.addPlainButton(serverBossTab, thirdPanel);
            modeTabs.setBackground(new NinePatchDrawable(GameContext.uiTheme.createPanelPatch()));
            modeTabs.pad(40);

            // Info button
            TextButton infoButton = GameContext.uiTheme.createPrimaryButton(" ? ");
            // The info button's listener gets all three tab buttons.
            infoButton.addListener(new BossTabListener(this, firstTab, secondTab, thirdTab));
            focusNavigator.addFocusable(infoButton);

            // Key navigation between the first two panels is handled by ModeKeyListener.
            modeTabs.addKeyListener(new ModeKeyListener(this, firstPanel, secondPanel));

            result.add(modeTabs.getButtonTable())
                    .padTop(-15).padBottom(-10).padLeft(20).left().row();
            result.add(modeTabs).expand().fill();

            // Put info button on stage
            stage.addActor(infoButton);
            ActorLayouts.alignStageCorner(infoButton, stage, 10, 10);
        }
        return result;
    }

    /**
     * The three createRaceTab calls must come before setActor, because they fill raceTables, and
     * the container starts on the daily race.
     */
    private Actor buildMatchMakingPanel() {
        this.raceContainer = new Container<Table>();

        // Subtab buttons
        ButtonBar bar = new ButtonBar(ButtonBar.Mode.Normal, focusNavigator, 1);
        Actor dailyTable = createRaceTab(RaceType.Daily);
        Actor weeklyTable = createRaceTab(RaceType.Weekly);
        Actor monthlyTable = createRaceTab(RaceType.Monthly);
        bar.addPlainButton(GameContext.translations.daily, dailyTable);
        bar.addPlainButton(GameContext.translations.weekly, weeklyTable);
        bar.addPlainButton(GameContext.translations.monthly, monthlyTable);
        bar.addKeyListener(new RaceTabListener(this, dailyTable, weeklyTable, monthlyTable));
        this.raceContainer.setActor(this.raceTables[RaceType.Daily.index]);

        // Find match button
        Button findMatchButton = GameContext.uiTheme.createBigTextButton(
                GameContext.translations.find_match, false);
        this.matchButton = findMatchButton;

        // Center panel
        TextButton refreshButton = GameContext.uiTheme.createPrimarySmallButton(GameContext.translations.refresh);
        TextButton historyButton = GameContext.uiTheme.createPrimarySmallButton(GameContext.translations.history);

        // Large nine-patch borders with extra bottom room; together with the 85-unit bottom pad
        // and the negative pads below, the buttons sit over the lower panel edge.
        raceContainer.setBackground(new NinePatchDrawable(
                new NinePatch(resources.getResourceAs(
                        GameContext.gameAssets.commonPanelGroupSmall, TextureRegion.class),
                        50, 50, 50, 100)));
        raceContainer.pad(15, 5, 85, 5);
        raceContainer.fill();
        Table contentContainer = GameContext.uiTheme.createTable().top();
        contentContainer.add(raceContainer).padBottom(-100).padLeft(-50).padRight(-50).expand().fill(1, 1).row();
        contentContainer.add(refreshButton).width(150).spaceTop(5).fill().row();
        contentContainer.add(historyButton).width(150).spaceTop(5).fill().row();
        contentContainer.add(findMatchButton).width(230).padLeft(-40).padRight(-40).top().left();

        Table content = GameContext.uiTheme.createTable().top().left();
        content.add(bar.getButtonTable()).colspan(2).row();
        content.add(bar).expand().fill().top().left().padTop(5);
        content.add(contentContainer).expandY().fill().spaceLeft(10).padRight(10);

        // Matchmaking wait panel
        Label waitLabel = GameContext.uiTheme.createRegularLabel(GameContext.translations.waiting_for_match);
        Button cancelMmButton = GameContext.uiTheme.createPrimaryButton(GameContext.translations.cancel);
        Table mmWaitTable = GameContext.uiTheme.createTable();
        mmWaitTable.add(waitLabel).row();
        mmWaitTable.add(cancelMmButton).spaceTop(10);

        // Starts on its first entry, the ranking view; the find-match and cancel listeners move
        // between the two entries.
        this.matchMakingStack = new ActorSwitcher();
        matchMakingStack.addEntry(mmViewKey, content);
        matchMakingStack.addEntry(mmWaitKey, mmWaitTable);

        // Listeners
        findMatchButton.addListener(new FastStartListener(this, findMatchButton));
        focusNavigator.addFocusable(findMatchButton);
        focusNavigator.addFocusable(findMatchButton);
        refreshButton.addListener(new ResetButtonListener(this, refreshButton));
        focusNavigator.addFocusable(refreshButton);
        // Links the refresh button to the find-match button for controller focus movement.
        focusNavigator.linkNeighbors(refreshButton, null, null, findMatchButton, null);
        historyButton.addListener(new ConfirmButtonListener(this, historyButton));
        focusNavigator.addFocusable(historyButton);
        // Cancel in the waiting view uses the same BackListener as the back action.
        cancelMmButton.addListener(new BackListener(this));
        focusNavigator.addFocusable(cancelMmButton);

        return this.matchMakingStack;
    }

    /**
     * Each call clears its tab and sends its own request, so the three answers may arrive in any
     * order.
     */
    final void requestRaceInfos() {
        refreshRaceInfo(RaceType.Daily);
        refreshRaceInfo(RaceType.Weekly);
        refreshRaceInfo(RaceType.Monthly);
    }

    /**
     * freeBattleTable lives in a scroll pane inside listPanel; the switcher shows either that list
     * with its sort and refresh bar, or the invite waiting panel.
     */
    private Table buildFreeBattlePanel() {
        this.freeBattleTable = GameContext.uiTheme.createTable().top().left();

        // Center Table
        freeBattleTable.top().left();
        AutoScrollPane scroll = GameContext.uiTheme.createScrollPane(true, freeBattleTable);
        Table listTable = GameContext.uiTheme.createTable();
        listTable.setBackground(new NinePatchDrawable(
                new NinePatch(resources.getResourceAs(
                        GameContext.gameAssets.commonPanelGroupSmall, TextureRegion.class),
                        10, 10, 10, 10)));
        listTable.add(scroll).expand().fill();


        Label sortLabel = GameContext.uiTheme.createRegularLabel(GameContext.translations.sort_by_colon);
        TextButton sortByTime = GameContext.uiTheme.createPrimaryButton(GameContext.translations.time);
        TextButton sortByDefense = GameContext.uiTheme.createPrimaryButton(GameContext.translations.defense);
        Button refreshButton = GameContext.uiTheme.createPrimaryButton(GameContext.translations.refresh);

        Table confirmBar = GameContext.uiTheme.createTable();
        confirmBar.add(sortLabel);
        confirmBar.add(sortByTime).spaceLeft(5).width(100);
        confirmBar.add(sortByDefense).spaceLeft(5).width(100);
        confirmBar.add().expand();
        confirmBar.add(refreshButton).width(100);

        Table listPanel = GameContext.uiTheme.createTable();
        listPanel.add(listTable).expand().fill().row();
        listPanel.add(confirmBar).expandX().fill();

        // Waiting panel after press on invite
        Label waitLabel = GameContext.uiTheme.createLabel(
                GameContext.translations.wait_for_opponent_answer, Align.center, true);
        Button cancelFbButton = GameContext.uiTheme.createPrimaryButton(GameContext.translations.cancel);
        Table fbWaitTable = GameContext.uiTheme.createTable();
        fbWaitTable.add(waitLabel).width(300).row();
        fbWaitTable.add(cancelFbButton).spaceTop(15);

        freeBattleStack = new ActorSwitcher();
        freeBattleStack.addEntry(fbListKey, listPanel);
        freeBattleStack.addEntry(fbWaitKey, fbWaitTable);

        Table result = GameContext.uiTheme.createTable().top().left();
        result.add(freeBattleStack).expand().fill();

        // One task is shared by the refresh and both sort buttons, and each listener receives it.
        final PulseButtonsTask task = new PulseButtonsTask(this, refreshButton, sortByDefense, sortByTime);

        refreshButton.addListener(new RunAndRefreshListener(this, task));
        focusNavigator.addFocusable(refreshButton);
        sortByDefense.addListener(new ToggleSecondModeListener(this, task));
        focusNavigator.addFocusable(sortByDefense);
        sortByTime.addListener(new ToggleFirstModeListener(this, task));
        focusNavigator.addFocusable(sortByTime);
        // Cancel in the invite waiting panel uses RefreshListener.
        cancelFbButton.addListener(new RefreshListener(this));
        focusNavigator.addFocusable(cancelFbButton);

        return result;
    }

    /**
     * Builds the boss switcher with four entries and wires helper objects that share the widgets;
     * every callback gets the shared requestQueue, and BossPanelUpdater decides which entry shows.
     * The ongoing panel starts with the enter button disabled and the claim button, wait label and
     * skip button hidden.
     */
    private Actor buildServerBossPanel() {
        // During time
        Container<Actor> topActorContainer = new Container<Actor>().size(96);
        Label topLabel = GameContext.uiTheme.createEmptyLabel();
        Table topIconLabelTable = GameContext.uiTheme.createTable();
        topIconLabelTable.add(topLabel);
        topIconLabelTable.row().spaceTop(0);
        topIconLabelTable.add(topActorContainer);

        Label bossNameLabel = GameContext.uiTheme.createRegularLabel(null);
        NinePatchDrawable barBg = new NinePatchDrawable(new NinePatch(
                resources.getResourceAs(
                        GameContext.gameAssets.onlineBossHpBg, TextureRegion.class),
                30, 30, 7, 9));
        // The HP bar uses the boss HP background with fixed nine-patch borders and a corner
        // drawable as its end piece.
        BarWidget.Parts barStyle = new BarWidget.Parts(new Image(GameContext.uiTheme.createCornerDrawableA()),
                null, new Image(barBg), 22, 22, 7, 9);
        BarWidget bossHpBar = new BarWidget(Side.Left, barStyle, false);

        Label afterSpaceLabel = GameContext.uiTheme.createLabel(
                StringFormat.concat(GameContext.translations.kill_server_boss_and_get_reward,
                        GameContext.translations.before_it_gone_in_space), Align.center, true);

        CountdownLabel countdownLabel = new CountdownLabel("");

        bossHpBar.setSideHidden(true);
        Table topNameBarLabelTable = GameContext.uiTheme.createTable().top();
        topNameBarLabelTable.add(bossNameLabel).row();
        topNameBarLabelTable.add(bossHpBar).spaceTop(5).height(30).expandX().fill().row();
        topNameBarLabelTable.add(afterSpaceLabel).spaceTop(0).width(350).row();
        topNameBarLabelTable.add(countdownLabel).spaceTop(0);

        Table topScrollTable = GameContext.uiTheme.createTable().top();
        AutoScrollPane topScroll = GameContext.uiTheme.createScrollPane(true, topScrollTable);

        Table topListHpTable = GameContext.uiTheme.createTable();
        topListHpTable.add(topScroll).expand().fill();
        topListHpTable.setBackground(panelBackground);
        topListHpTable.pad(10);

        TextButton claimEnterButton = GameContext.uiTheme.createPrimaryButton(GameContext.translations.claim_enter_reward);
        Button.ButtonStyle claimOrEnterStyle = new Button.ButtonStyle(
                new TextureRegionDrawable(resources.getResourceAs(
                        GameContext.gameAssets.onlineBtnLeft, TextureRegion.class)),
                new TextureRegionDrawable(resources.getResourceAs(
                        GameContext.gameAssets.onlineBtnLeftDown, TextureRegion.class)),
                null);
        claimOrEnterStyle.disabled = new TextureRegionDrawable(
                resources.getResourceAs(
                        GameContext.gameAssets.onlineBtnLeftDisable, TextureRegion.class));
        Button claimOrEnterButton = GameContext.uiTheme.createButtonFromStyle(claimOrEnterStyle);
        claimOrEnterButton.setDisabled(true);
        CountdownLabel waitLabel = new CountdownLabel(GameContext.translations.please_wait_enter);
        waitLabel.setAlignment(Align.center);
        waitLabel.setVisible(false);
        // The stack overlays the claim button, the enter button and the wait countdown in one
        // 100-unit cell, so the updaters switch between them by visibility.
        Stack booleanStack = new Stack();
        claimEnterButton.setVisible(false);
        booleanStack.add(claimEnterButton);
        booleanStack.add(claimOrEnterButton);
        booleanStack.add(waitLabel);

        TripleStatButton skipWaitTimeLabel = new TripleStatButton(
                GameContext.translations.skip, 0, 0, TripleStatButton.Mode.Upgrade);
        skipWaitTimeLabel.setVisible(false);
        Button infoButton = GameContext.uiTheme.createPrimaryButton(GameContext.translations.info);

        Table buttonTable = GameContext.uiTheme.createTable();
        buttonTable.add(booleanStack).fill().height(100).minWidth(0).row();
        buttonTable.add(skipWaitTimeLabel).spaceTop(5).expandX().fill().row();
        buttonTable.add().expand().row();
        buttonTable.add(infoButton).fill();

        Table buttonTopTable = GameContext.uiTheme.createTable();
        buttonTopTable.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.top_damage_dealer)).row();
        buttonTopTable.add(topListHpTable).expand().fill();
        buttonTopTable.add(buttonTable).expandY().fill().width(180).spaceLeft(15);

        Table ongoingPanelTable = GameContext.uiTheme.createTable().top().left().pad(10).padBottom(0);
        ongoingPanelTable.add(topIconLabelTable);
        ongoingPanelTable.add(topNameBarLabelTable).spaceLeft(10).expandX().fill().row();
        ongoingPanelTable.add(buttonTopTable).spaceTop(5).colspan(2).expand().fill();

        // Until the boss appears
        Label nextCountdownLabel = GameContext.uiTheme.createRegularLabel(null);
        HeroModelActor bossActor = new HeroModelActor();
        Label dialogLabel = GameContext.uiTheme.createLabel(null, Align.top, true);
        CountdownLabel timeCountdown = new CountdownLabel(GameContext.translations.start_after_space, null, true, true);

        Table nextCountdownPanelTable = GameContext.uiTheme.createTable().top();
        nextCountdownPanelTable.add(nextCountdownLabel).row();
        nextCountdownPanelTable.add(bossActor).spaceTop(10).bottom().size(250).expand().fill().row();
        nextCountdownPanelTable.add(dialogLabel).spaceTop(10).height(100).fill().row();
        nextCountdownPanelTable.add(timeCountdown);
        bossActor.toBack();

        Table errorPanelTable = GameContext.uiTheme.createTable();
        Label errorLabel = GameContext.uiTheme.createLabel(null, Align.center, true);
        Button retryButton = GameContext.uiTheme.createPrimaryButton(GameContext.translations.retry);

        errorPanelTable.add(errorLabel).fill().width(350).row();
        errorPanelTable.add(retryButton).spaceTop(15);

        ActorSwitcher stack = new ActorSwitcher();
        // An empty actor entry named "none", next to the three key entries.
        stack.addEntry("none", new Actor());
        stack.addEntry(sbCurrentKey, ongoingPanelTable);
        stack.addEntry(sbNextKey, nextCountdownPanelTable);
        stack.addEntry(sbNoKey, errorPanelTable);

        // One gem counter is shared by SkipGemsUpdater and SkipListener, so the cost shown and the
        // cost charged read the same value.
        final EncryptedInt currentGems = new EncryptedInt(0);
        final BossGoneUpdater bossGoneUpdater = new BossGoneUpdater(this,
                claimOrEnterButton, claimEnterButton, waitLabel,
                skipWaitTimeLabel, afterSpaceLabel, countdownLabel);
        final BossDeadUpdater bossDeadUpdater = new BossDeadUpdater(this,
                claimOrEnterButton, bossHpBar, afterSpaceLabel,
                countdownLabel, waitLabel, skipWaitTimeLabel, claimEnterButton);
        final SkipGemsUpdater skipGemsUpdater = new SkipGemsUpdater(this, claimOrEnterButton,
                currentGems, skipWaitTimeLabel);
        final BossStatusCallback bossStatusCallback = new BossStatusCallback(this, requestQueue,
                claimOrEnterButton, bossHpBar, countdownLabel, waitLabel, skipWaitTimeLabel,
                skipGemsUpdater, bossGoneUpdater, bossDeadUpdater);
        final BossTopCallback topCallback = new BossTopCallback(this, requestQueue, topScrollTable);
        final BossFightCallback fightCallback = new BossFightCallback(this, requestQueue,
                claimOrEnterButton, bossStatusCallback, bossDeadUpdater);
        final BossRewardCallback rewardCallback = new BossRewardCallback(this, requestQueue,
                claimOrEnterButton, claimEnterButton, afterSpaceLabel);

        final BossRefreshScheduler bossRefreshScheduler = new BossRefreshScheduler(this,
                claimOrEnterButton, bossStatusCallback, topCallback);
        final BossPanelUpdater bossPanelUpdater = new BossPanelUpdater(this, requestQueue,
                claimOrEnterButton, stack, bossRefreshScheduler,
                nextCountdownLabel, dialogLabel, timeCountdown,
                topActorContainer, topLabel, countdownLabel,
                bossActor, bossNameLabel, errorLabel, retryButton);

        // End of the start countdown shows the next boss, end of the enter wait enables entry, and
        // end of the boss countdown runs the gone handler.
        timeCountdown.setOnFinish(new ShowNextBossRunnable(this, stack, bossRefreshScheduler));
        waitLabel.setOnFinish(new EnableEnterRunnable(this, claimOrEnterButton, waitLabel, skipWaitTimeLabel));
        countdownLabel.setOnFinish(new GoneBossRunnable(this, bossGoneUpdater));

        retryButton.addListener(new ServerBossRetryListener(this, bossPanelUpdater));
        focusNavigator.addFocusable(retryButton);
        claimOrEnterButton.addListener(new BossFightListener(this, claimOrEnterButton, fightCallback));
        focusNavigator.addFocusable(claimOrEnterButton);
        skipWaitTimeLabel.addListener(new SkipListener(this, currentGems,
                claimOrEnterButton, waitLabel, skipWaitTimeLabel));
        focusNavigator.addFocusable(skipWaitTimeLabel);
        claimEnterButton.addListener(new ClaimEnterListener(this, claimOrEnterButton, rewardCallback));
        focusNavigator.addFocusable(claimEnterButton);
        infoButton.addListener(new BossChooseListener(this, claimOrEnterButton));
        focusNavigator.addFocusable(infoButton);

        // The retry button starts in its checked state.
        retryButton.setChecked(true);

        return stack;
    }

    /**
     * Asks only for messages after the last one received; with none yet it asks from 0.
     */
    private void requestRecentChats() {
        GameContext.network.sendTCP(new RequestRecentChatsNCmd(lastChatIndex + 1));
    }

    /**
     * The button's cell goes to CellClearListener together with this screen.
     */
    private void addMoreButton() {
        TextButton moreButton = GameContext.uiTheme.createPrimaryButton(GameContext.translations.more);
        Cell<TextButton> cell = freeBattleTable.add(moreButton).expandX();
        freeBattleTable.row();

        moreButton.addListener(new CellClearListener(this, cell));
        focusNavigator.addFocusable(moreButton);
    }

    /**
     * Adds up to onlineBotsToShow bot rows by shuffling all bot indices and keeping the first
     * ones, so no bot appears twice. Example: 10 bots and a limit of 3 give three distinct bots; 2
     * bots and a limit of 3 give two.
     */
    private void showRandomPlayers() {
        ArrayList<DynamicData.OnlineBot> bots = GameContext.dynamicResources.onlineBots;
        int maxFill = GameContext.dynamicResources.constants.onlineBotsToShow;
        if (bots.size() <= 0 || maxFill <= 0) {
            return;
        }

        int fill = Math.min(maxFill, bots.size());
        Random random = new Random(System.currentTimeMillis());

        ArrayList<Integer> dice = new ArrayList<Integer>();
        {
            int size = bots.size();
            for (int i = 0; i < size; ++i) {
                dice.add(i);
            }
        }
        Collections.shuffle(dice, random);
        while (dice.size() > fill) {
            dice.remove(dice.size() - 1);
        }

        for (int i = 0; i < fill; ++i) {
            DynamicData.OnlineBot n = bots.get(dice.get(i));
            DynamicData.OnlineBotDetailsData details = n.getDetails();
            PlayerInfoSimpleNCmd msg = new PlayerInfoSimpleNCmd();
            msg.connectionId = 0;
            msg.hero = details.heroData.hero;
            msg.heroLevel = details.heroLevel;
            msg.index = 0;
            msg.rating = n.rating;
            msg.defense = details.defense;
            // Status 3 or 4 is picked at random; addOnlinePlayerRow gives neither an invite
            // button.
            msg.status = random.nextBoolean() ? (byte) 3 : (byte) 4;
            // Ping is drawn from 10 to 109.
            msg.ping = 10 + random.nextInt(100);
            // Bot rows carry index 0, so adding them sets lastRequestIndex to 0.
            msg.userId = 0;
            msg.userName = n.name;
            addOnlinePlayerRow(msg);
        }
    }

    /**
     * Keeps only bots whose difficulty equals the player's current difficulty capped by
     * maxOnlineHard, on a copy so the shared list is not changed. Example: max 5 and current 7
     * keep only bots with difficulty 5; with none it returns false and no scene change happens.
     */
    private boolean trySpawnBotBattle() {
        int choosedHard = Math.min(GameContext.dynamicResources.maxOnlineHard,
                GameContext.profile.currentOnlineBotHard);
        ArrayList<DynamicData.OnlineBot> withinHard = new ArrayList<DynamicData.OnlineBot>(
                GameContext.dynamicResources.onlineBots);
        {
            boolean found = false;
            Iterator<DynamicData.OnlineBot> it = withinHard.iterator();
            while (it.hasNext()) {
                DynamicData.OnlineBot n = it.next();
                if (n.hard == choosedHard) {
                    found = true;
                } else {
                    it.remove();
                }
            }
            if (!found) {
                return false;
            }
        }
        // MathUtils.random includes both bounds, so every remaining bot can be picked.
        DynamicData.OnlineBot picked = withinHard.get(MathUtils.random(0, withinHard.size() - 1));

        // Start battle
        GameContext.CommonState.launchCount = GameContext.profile.rating.get();
        GameContext.CommonState.ratingReward = 0;
        GameContext.sceneManager.goTo(new OnlineBotBattleScene(
                GameContext.dynamicResources.randomLevel().lid, Side.Left,
                DeviceSpeed.buildPickData(), GameContext.profile.upgradeData, picked));

        // Reports the picked bot's rating after the scene switch has been requested.
        GameContext.network.sendTCP(new StartBotBattleNCmd(picked.rating));

        return true;
    }

    // ========================================================================
    // Methods
    // ========================================================================

    private InviteNCmd buildInviteCmd() {
        // Fills only the sender fields; callers set the target or the matchmaking flag. The hero
        // level is the upgrade index plus one, as in the profile panel.
        Profile profile = GameContext.profile;
        InviteNCmd result = new InviteNCmd();
        result.fromUserId = profile.getUserId();
        result.fromUserName = profile.getUserName();
        result.fromPower = DeviceSpeed.computeDefenseRating();
        result.fromMmRating = profile.rating.get();
        result.fromHero = profile.hero;
        result.fromHeroLevel = profile.upgradeData.getLevelIndexOf(profile.hero) + 1;
        return result;
    }

    final boolean cancelFreeBattleWait() {
        // Acts only while the invite wait panel shows. The result tells onBackPressed whether a wait
        // was cancelled.
        if (freeBattleStack.getCurrentName().equals(fbWaitKey)) {
            freeBattleStack.select(fbListKey);
            GameContext.network.sendTCP(new FastNCmd(40));
            return true;
        }
        return false;
    }

    private void startFreeBattleWait() {
        freeBattleStack.select(fbWaitKey);
        // Removes earlier timers so repeated invites do not stack reload actions.
        freeBattleStack.clearActions();
        freeBattleStack.addAction(Actions.sequence(
                Actions.delay(fightWaitSeconds), Actions.run(new ReloadRunnable(this))));
    }

    final void cancelMatchMaking() {
        // Sends FastNCmd(101) and returns to the ranking view only while a search is pending;
        // otherwise it does nothing.
        if (matchMakingStack.getCurrentName().equals(mmWaitKey)) {
            GameContext.network.sendTCP(new FastNCmd(101));
            matchMakingStack.select(mmViewKey);
        }
    }

    final void inviteUser(int toConnectionId, int toUserId) {
        // Any pending search is cancelled before the invite, and player info is sent before the
        // invite itself.
        cancelMatchMaking();
        DeviceSpeed.sendPlayerInfo();
        InviteNCmd n = buildInviteCmd();
        n.toConnectionId = toConnectionId;
        n.toUserId = toUserId;
        GameContext.network.sendTCP(n);
        startFreeBattleWait();
        AnalyticsEvents.logOnlineInviteClick();
    }

    @Override
    public void onSubmit(String text) {
        // The text is cut before sending, and the chat index -1 goes with it.
        text = NetworkSerializer.truncate(text);
        GameContext.network.sendTCP(new ChatNCmd(text, -1));
        // Polls at once so the sent message shows up, then restarts the full poll period and turns
        // chat following back on.
        requestRecentChats();
        chatTimer = chatRefreshSeconds;
        chatEnabled = true;
        AnalyticsEvents.logOnlineSendChatClick();
    }

    // ========================================================================
    // Listener methods
    // ========================================================================

    // == Listener callbacks

    @Override
    public void connected(Connection connection) {
    }

    @Override
    public void create() {
        // loadAssets must run before the build methods, because they use panelBackground and
        // placeholderIcon.
        super.create();
        loadAssets();

        // Background screenshot
        Image bgImg = new Image(resources.getResourceAs(UiHelper.takeCachedTarget(), TextureRegion.class));
        bgImg.setScaling(Scaling.fill);
        bgImg.setFillParent(true);
        stage.addActor(bgImg);

        // Construct interface with delegate methods
        Table table = GameContext.uiTheme.createTable();
        table.setFillParent(true);
        // The profile panel takes the remaining width and the tab panel a fixed panelWidth.
        table.add(buildProfilePanel()).expandY().fill().pad(5, 5, 5, 0);
        table.add(buildModeTabs()).expandY().fill()
                .pad(5, 0, 5, 5).spaceLeft(10).width(panelWidth);
        stage.addActor(table);

        // Register for event handlers
        GameContext.network.addListener(this);
        initOnShow();
    }

    @Override
    public void disconnected(Connection connection) {
    }

    @Override
    public void dispose() {
        // Frees the lobby bag, stops the request queue and unregisters the listener, so no more
        // server objects reach this screen.
        super.dispose();
        lobbyAssets.dispose();
        requestQueue.dispose();
        GameContext.network.removeListener(this);
    }

    @Override
    public void idle(Connection connection) {
    }

    @Override
    public float getFraction(boolean isFirstCall) {
        // The first call builds lobbyAssets holding the profile hero's icon, which buildProfilePanel reads
        // during create.
        if (isFirstCall) {
            // Only the profile hero's icon is loaded here; a missing campaign entry would fail
            // when reading its icon.
            ResourceGroup assets = new ResourceGroup();
            DynamicData.CampaignEntry entry = GameContext.dynamicResources.getCampaign(GameContext.profile.hero);
            assets.add(entry.icon);
            this.lobbyAssets = GameContext.assetLoader.loadGroupInNewBag(assets);
        }
        this.lobbyAssets.update();
        // Called again until loading completes; returns the bag's progress.
        return this.lobbyAssets.getLoadProgress();
    }

    @Override
    public void received(Connection connection, Object object) {
        // Dispatches by type; other objects are ignored, and a ShowDealNCmd returns the
        // free-battle tab to its list.
        if (object instanceof FastNCmd) {
            onFastCommand(connection, (FastNCmd) object);
        } else if (object instanceof ChatNCmd) {
            onChatReceived(connection, (ChatNCmd) object);
        } else if (object instanceof PlayerInfoSimpleNCmd) {
            addOnlinePlayerRow((PlayerInfoSimpleNCmd) object);
        } else if (object instanceof ShowDealNCmd) {
            freeBattleStack.select(fbListKey);
        }
    }

    @Override
    public ResourceBag createResources() {
        // Bag read through resources by loadAssets and the build methods; every texture those
        // methods request must be listed here.
        ResourceGroup assets = new ResourceGroup();
        assets.add(UiHelper.takeCachedTarget());
        assets.add(GameContext.gameAssets.backgroundMusic);
        assets.add(GameContext.gameAssets.commonPanelGroupSmall);
        assets.add(GameContext.gameAssets.commonPanelGroup);
        assets.addPointers(GameContext.gameAssets.onlineBtnLeft, GameContext.gameAssets.onlineBtnLeftDown,
                GameContext.gameAssets.onlineBtnLeftDisable);
        assets.add(GameContext.gameAssets.campaignFacebookAvatar);
        assets.add(GameContext.gameAssets.commonPanelGroupSmall);
        assets.add(GameContext.gameAssets.onlineTab2);
        assets.add(GameContext.gameAssets.onlineTab2Active);
        assets.add(GameContext.gameAssets.onlineBossHpBg);
        return GameContext.assetResolver.loadGroupInNewBag(assets);
    }

    @Override
    public boolean onBackPressed() {
        // Cancels an invite wait first; if there was none and a search is pending, sends
        // FastNCmd(40). cancelMatchMaking then runs in every case, the screen goes to HomeScreen,
        // and true is always returned.
        boolean done = false;
        if (!done) {
            done = cancelFreeBattleWait();
        }

        if (!done) {
            if (matchMakingStack.getCurrentName().equals(mmWaitKey)) {
                GameContext.network.sendTCP(new FastNCmd(40));
                done = true;
            }
        }
        cancelMatchMaking();
        GameContext.sceneManager.goTo(new HomeScreen());
        return true;
    }

    @Override
    public void update(float delta) {
        // Runs the boss and race callbacks queued in requestQueue once per frame.
        super.update(delta);
        requestQueue.update(delta);
        // Adds the period to the leftover time instead of resetting it, so polls keep a steady
        // rhythm. Example: timer 0.1 and delta 0.3 give -0.2, then 4.8 until the next poll.
        if ((chatTimer -= delta) <= 0) {
            chatTimer += chatRefreshSeconds;
            requestRecentChats();
        }
    }

    // == Screen callbacks

    @Override
    public void onShow() {
        // Sets the currency panel to match panelWidth and plays music at full volume only when
        // enabled and loaded.
        super.onShow();
        GameContext.gameStage.currencyPanel.setFiveStatesWithSpacing(true, false, true, false, false, panelWidth);
        if (GameContext.config.enableMusic && bgMusic != null) {
            bgMusic.setVolume(1);
            GameContext.soundManager.playMusic(bgMusic);
        }
        // Cancels ads and logs this screen to analytics each time it is shown.
        AdManager.cancelAd();
        AnalyticsEvents.logScreen("BATTLE_ARENA_SCENE");
    }
}
