/*
 * Runs the panel where the player searches an island for other players and robs one of them. A
 * search (SearchListener, SearchCallback) fills playersTable through showSearchResults, with one
 * row per target built by tryAddPlayer, carrying a client-side reward and win percent. A rob
 * (RobListener, RobCallback) ends in afterRob, which updates the island's rob counters and
 * schedules RewardAction or RefreshAction. HTTP callbacks and refresh tasks run on taskQueue,
 * which update advances each frame. getFraction must run first, since it creates the assets bag
 * that tryAddPlayer and dispose use.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.IslandUserData;
import com.talvovex.slark.dynamic.DynamicData.AiHeroEntry;
import com.talvovex.slark.dynamic.DynamicData.CampaignEntry;
import com.talvovex.slark.dynamic.DynamicData.IslandFarmRobData;
import com.talvovex.slark.dynamic.DynamicData.Price;
import com.talvovex.slark.dynamic.DynamicData.Reward;
import com.talvovex.slark.dynamic.model.RewardText;
import com.talvovex.slark.dialog.ConfirmDialog;
import com.talvovex.slark.dialog.PanelScene;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.IslandPlayersHttp;
import com.talvovex.slark.http.model.IslandPlayersHttp.IslandPlayerHttp;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.helper.ArrayHelper;
import com.talvovex.slark.helper.LoginUtils;
import com.talvovex.slark.helper.ResourceCollector;
import com.talvovex.slark.helper.ResourceConsumer;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.ui.ButtonActorStack;
import com.talvovex.slark.ui.RewardTable;
import com.talvovex.slark.ui.TripleStatButton;

import java.util.Random;

public class RobScene extends PanelScene {

    final AiHeroEntry island;
    final IslandUserData userData;
    final IslandFarmRobData robConfig;
    /**
     * Scene-owned executor for the HTTP callbacks and RefreshAction; its tasks only progress while
     * update is called, and dispose disposes it.
     */
    final TaskExecutor taskQueue = new TaskExecutor();
    /**
     * Shared by the per-target reward rolls in tryAddPlayer and sampleRewards and by the win roll
     * in RobListener.
     */
    final Random random = new Random(System.currentTimeMillis());
    Table playersTable;
    /**
     * Search result that arrived when the current price could not be paid; SearchListener shows it
     * on a later press instead of sending a new request.
     */
    IslandPlayersHttp pendingPlayers;

    private final AiHeroEntry.IslandDetailsData islandConfig;
    private final String islandKey;

    private Table robsTable;
    private Drawable rewardDrawable;

    private ResourceBag assets;

    TripleStatButton searchButton;

    /**
     * -1 while no targets are shown, 0 once a search listed targets, and raised by afterRob after
     * a rob; only 0 makes onBackPressed ask before closing.
     */
    private int searchStage;

    public RobScene(AiHeroEntry island) {
        super(GameConfig.SCREEN_WIDTH * 0.7f, GameConfig.SCREEN_HEIGHT * 0.85f, true);
        this.island = island;
        this.islandConfig = island.details;
        this.islandKey = ArrayHelper.buildAdLevelKey(island);
        this.userData = GameContext.profile.getIslandUserData(islandKey);
        this.robConfig = GameContext.dynamicResources.islandFarmRob;
        this.pendingPlayers = null;
        this.searchStage = -1;
    }

    void afterRob(IslandPlayerHttp victim, RewardText robbedReward) {
        // A null reward in the server reply marks a lost rob.
        boolean win = robbedReward != null;
        // Moves searchStage off 0, so leaving after a rob needs no confirmation.
        searchStage++;
        // Resets the search count, so the next search is priced from the first entry of
        // prices_to_find_players_to_rob again.
        userData.currentSearch.set(0);
        if (!win) {
            // A loss uses up one rob, and once the count drops to zero or below it is reset to 1
            // or 0 depending on GameConfig.ENABLE_COMPRESSION. A win keeps the count and raises
            // robsWin, which lowers later win percents in tryAddPlayer.
            if (userData.availableRobs.subtractAndGet(1) <= 0) {
                userData.availableRobs.set(GameConfig.ENABLE_COMPRESSION ? 1 : 0);
            }
        } else {
            userData.robsWin++;
        }
        CampaignEntry myHero = GameContext.dynamicResources.getCampaign(userData.currentHero);
        CampaignEntry theirHero = GameContext.dynamicResources.getCampaign(victim.hero);
        Task task;
        // A win goes to RewardAction on the global GameContext.taskExecutor with a 0.1 s delay,
        // and a loss goes to RefreshAction on this scene's queue; both end by refreshing the
        // search button.
        if (win)
        	task = new RewardAction(this, GameContext.taskExecutor, 0.1f, win, robbedReward);
        else
            task = new RefreshAction(this, taskQueue);
        // When both heroes have campaign entries, the task is handed to RobAnimateScene; otherwise
        // it is scheduled at once so the outcome is still applied.
        if (myHero != null && theirHero != null)
            GameContext.sceneManager.push(new RobAnimateScene(myHero, theirHero, win, task));
        else
            task.schedule();
        if (win)
            AnalyticsEvents.logRobWin();
        else
            AnalyticsEvents.logRobLose();
    }

    void showSearchResults(IslandPlayersHttp players, Price spentMoney) {
        int numPlayers = 0;
        // Counting the search first raises the price tier of the next one; the count is taken back
        // below when no target could be listed.
        userData.currentSearch.add(1);
        searchButton.setDisabled(false);
        playersTable.clear();
        playersTable.top();
        if (players.list.length > 0) {
            // Adds at most players_each_find_to_rob rows and skips players with nothing to take;
            // with a limit of 3 and 10 players, the loop stops after the third accepted row.
            for (int i = 0, limit = robConfig.players_each_find_to_rob, n = players.list.length; i < n && numPlayers < limit; i++) {
                if (tryAddPlayer(players.list[i])) {
                    numPlayers++;
                }
            }
        }
        if (numPlayers <= 0) {
            playersTable.center();
            Label noTarget = GameContext.uiTheme.createLabel(GameContext.translations.can_not_find_any_player_to_rob, Align.center, true);
            playersTable.add(noTarget).expandX().fill().width(350f);
            // A null spentMoney skips the refund; otherwise the fee's gold and gems are added
            // back.
            if (spentMoney != null) {
                UiHelper.showAutoToast(GameContext.translations.return_search_fee);
                ResourceConsumer.addGoldGems(spentMoney.gold.get(), spentMoney.gems.get());
            }
            userData.currentSearch.subtract(1);
            searchStage = -1;
        } else {
            searchStage = 0;
        }
        // Re-prices the button from currentSearch, which may have just been reverted.
        refreshSearchButton();
    }

    /**
     * Builds one target row, or returns false when nothing can be robbed. The reward rolled here
     * is both shown to the player and serialized into the rob request, and the displayed percent
     * is the value RobListener rolls against.
     */
    private boolean tryAddPlayer(IslandPlayerHttp p) {
        RewardText robbedReward = new RewardText();
        RewardText remainReward = p.remain_reward;
        if (remainReward.gold > 0) {
            // Gold is always taken when the target has some: 250 gold with a ratio of 0.1 gives
            // 25, and a ratio so small that the floor is 0 still takes 1.
            robbedReward.gold = Math.max(1, MathUtils.floor(remainReward.gold * robConfig.rob_gold_ratio_from_remain_reward));
        }
        // Chance fields are fractions: 0.3 becomes 30, and nextInt(100) passes for 30 of its 100
        // values. Gems, tickets, equipment and units are each rolled independently.
        if (remainReward.gems > 0 && random.nextInt(100) < robConfig.chance_to_rob_gems * 100) {
            robbedReward.gems = Math.max(1, MathUtils.floor(remainReward.gems * robConfig.rob_gems_ratio_from_remain_reward));
        }
        if (remainReward.tickets > 0 && random.nextInt(100) < robConfig.chance_to_rob_tickets * 100) {
            robbedReward.tickets = Math.max(1, MathUtils.floor(remainReward.tickets * robConfig.rob_tickets_ratio_from_remain_reward));
        }
        if (random.nextInt(100) < robConfig.chance_to_rob_equipments * 100) {
            robbedReward.equipments = sampleRewards(remainReward.equipments, robConfig.rob_max_equipments);
        }
        if (random.nextInt(100) < robConfig.chance_to_rob_units * 100) {
            robbedReward.units = sampleRewards(remainReward.units, robConfig.rob_max_units);
        }
        // A target without anything to take is skipped, so it does not count toward the row limit.
        if (robbedReward.gold <= 0 && robbedReward.gems <= 0 && robbedReward.equipments == null
                && robbedReward.units == null && robbedReward.heroes == null)
            return false;
        String robMessage = HttpClient.toJson(robbedReward);
        // computeCurveValue compares the player's currentDefense with the target's defense; its
        // result is used as a fraction and scaled to a percent below.
        float chance = ArrayHelper.computeCurveValue(userData.currentDefense, p.defense,
                robConfig.rob_win_ratio_when_balance, robConfig.rob_different_win_ratio);
        float robPercent = chance * 100;
        // Each win beyond maxNormalRobs lowers the percent. For example, 60 percent with 5 wins,
        // maxNormalRobs 3 and a decrease of 10 gives 60 - 2 * 10 = 40, before clamping to
        // rob_min_win_percent..rob_max_win_percent.
        if (userData.robsWin > userData.maxNormalRobs) {
            robPercent -= robConfig.rob_decrease_win_percent_each_non_normal_rob * (userData.robsWin - userData.maxNormalRobs);
        }
        robPercent = MathUtils.clamp(robPercent, robConfig.rob_min_win_percent, robConfig.rob_max_win_percent);
        int percent = MathUtils.round(robPercent);
        CampaignEntry hero = GameContext.dynamicResources.getCampaign(p.hero);
        // Loads the target hero icon with blocking, because the slot below needs it right away; an
        // unknown hero leaves the slot built with null.
        if (hero != null) {
            GameContext.assetLoader.loadPointer(assets, hero.icon);
            assets.finishLoading();
        }
        Label vsLabel = GameContext.uiTheme.createLargeLabel(GameContext.translations.vs);
        vsLabel.setFontScale(1.2f);
        ButtonActorStack myHeroActor = GameContext.uiTheme.createSlotWithBadge(assets, GameContext.dynamicResources.getCampaign(userData.currentHero), null);
        myHeroActor.setTouchable(Touchable.disabled);
        Label nameLabel = GameContext.uiTheme.createRegularLabel(LoginUtils.formatIdWithLength(p.user_name, p.user_id, 16));
        ButtonActorStack theirHeroActor = GameContext.uiTheme.createSlotWithBadge(assets, hero, null);
        theirHeroActor.setTouchable(Touchable.disabled);
        // Left column: a label row over the two hero slots, with the vs label between them.
        Table leftTable = GameContext.uiTheme.createTable();
        leftTable.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.you));
        leftTable.add();
        leftTable.add(nameLabel).spaceLeft(5);
        leftTable.row().spaceTop(7);
        leftTable.add(myHeroActor).size(72);
        leftTable.add(vsLabel).spaceLeft(7);
        leftTable.add(theirHeroActor).size(72).spaceLeft(5);
        Reward reward = new Reward(robbedReward);
        // The reward's item assets are loaded into the same bag, with blocking, before RewardTable
        // draws them.
        ResourceGroup assetsGroup = new ResourceGroup();
        ResourceCollector.addInventoryAssets(assetsGroup, reward);
        GameContext.assetLoader.loadGroup(assets, assetsGroup);
        assets.finishLoading();
        RewardTable rewardTable = new RewardTable(assets, reward, focusNavigator);
        rewardTable.populate(RewardTable.RewardLayout.Vertical, false);
        Table middleTable = GameContext.uiTheme.createTable();
        middleTable.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.can_rob));
        middleTable.row().spaceTop(10);
        middleTable.add(rewardTable);
        Label chanceLabel = GameContext.uiTheme.createRegularLabel(StringFormat.buildShared(percent,
                GameContext.translations.percent_win));
        Button robButton = GameContext.uiTheme.createPrimaryButton(GameContext.translations.rob);
        Table rightTable = GameContext.uiTheme.createTable();
        rightTable.add(chanceLabel);
        rightTable.row().spaceTop(5);
        rightTable.add(robButton).expand().fill();
        Table playerTable = GameContext.uiTheme.createTable();
        playerTable.setBackground(GameContext.uiTheme.getRoundedPanelDrawable());
        playerTable.pad(15);
        playerTable.add(leftTable);
        playerTable.add().spaceLeft(10);
        playerTable.add(middleTable).expandX().fill();
        playerTable.add().spaceLeft(10);
        playerTable.add(rightTable).expandY().fill().minWidth(120);
        playersTable.add(playerTable).expandX().fill();
        playersTable.row().spaceTop(15);
        // The listener gets the rounded percent and the reward JSON, and the button is registered
        // for focus navigation.
        robButton.addListener(new RobListener(this, robButton, percent, robMessage, p));
        focusNavigator.addFocusable(robButton);
        return true;
    }

    /**
     * Returns null for null input or when the random count is zero, so tryAddPlayer finds nothing
     * in that field. The count is nextInt(max + 1), i.e. 0..max, capped by the array length: with
     * 5 entries and max 2 it is 0, 1 or 2.
     */
    private String[] sampleRewards(String[] rewards, int max) {
        if (rewards == null)
            return null;
        int num = Math.min(rewards.length, random.nextInt(max + 1));
        if (num <= 0)
            return null;
        // The first entries are kept, later ones may randomly replace a kept one.
        String[] result = new String[num];
        for (int i = 0, n = rewards.length; i < n; i++) {
            if (i < num)
                result[i] = rewards[i];
            else if (random.nextBoolean())
                result[random.nextInt(num)] = rewards[i];
        }
        return result;
    }

    /**
     * Shows one icon per remaining rob; at zero or fewer, a no_more_challenge label replaces them.
     */
    private void refreshRobIcons(int availableRobs) {
        robsTable.clear();
        if (availableRobs > 0) {
            for (int i = 0; i < availableRobs; i++) {
                robsTable.add(new Image(rewardDrawable)).size(45).spaceLeft(5);
            }
        } else {
            robsTable.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.no_more_challenge));
        }
    }

    /**
     * Replaces the list with a centred, wrapped message; used for the waiting, error and empty
     * states.
     */
    final void showMessage(CharSequence msg) {
        playersTable.clear();
        playersTable.center();
        Label messageLabel = GameContext.uiTheme.createLabel(msg, Align.center, true);
        playersTable.add(messageLabel).width(350f).fill();
    }

    private void loadDrawables() {
        // Uses a texture loaded by createResources, so it can only run once the scene's resources
        // exist, as in create.
        rewardDrawable = new TextureRegionDrawable(resources.getResourceAs(GameContext.gameAssets.commonPanelGroupSmall, TextureRegion.class));
    }

    /**
     * Either prices the search button for the current try or disables it when no robs remain, and
     * in both cases redraws the rob icons. The price is stored as the button's user object, where
     * SearchListener reads it.
     */
    final void refreshSearchButton() {
        if (userData.availableRobs.get() > 0) {
            int tries = userData.currentSearch.get();
            // The index is clamped, so tries beyond the table reuse the last price: with 3 prices,
            // tries 5 uses index 2.
            Price p = islandConfig.prices_to_find_players_to_rob[MathUtils.clamp(tries, 0, islandConfig.prices_to_find_players_to_rob.length - 1)];
            searchButton.setDisabled(false);
            searchButton.setFirstValue(p.gold.get());
            searchButton.setSecondValue(p.gems.get());
            searchButton.setUserObject(p);
        } else {
            searchButton.setSecondValue(0);
            searchButton.setFirstValue(0);
            searchButton.setText(GameContext.translations.no_more_challenge);
            searchButton.setDisabled(true);
        }
        refreshRobIcons(userData.availableRobs.get());
    }

    @Override
    public void create() {
        super.create();
        panel.moveBy(0, -45);
        // Drawables are loaded before refreshSearchButton, because its rob icons use
        // rewardDrawable.
        loadDrawables();
        robsTable = GameContext.uiTheme.createTable();
        playersTable = GameContext.uiTheme.createTable();
        ScrollPane scrollPane = GameContext.uiTheme.createScrollPane(true, playersTable);
        // Only vertical scrolling is enabled.
        scrollPane.setScrollingDisabled(true, false);
        Container<ScrollPane> c = new Container<>(scrollPane).fill();
        c.setBackground(new NinePatchDrawable(
                new NinePatch(resources.getResourceAs(GameContext.gameAssets.commonPanelGroupSmallSecond, TextureRegion.class), 15, 15, 15, 15)));
        c.pad(10, 15, 10, 15);
        searchButton = new TripleStatButton(GameContext.translations.search, null);
        panel.add(robsTable).expandX().fill();
        panel.row().spaceTop(5);
        panel.add(c).expand().fill();
        panel.row().spaceTop(10);
        panel.add(searchButton).minWidth(200);
        searchButton.addListener(new SearchListener(this));
        focusNavigator.addFocusable(searchButton);
        focusNavigator.addFocusable(searchButton);
        // Needs robsTable and searchButton from above; the list stays empty until the first
        // search.
        refreshSearchButton();
        showTitleAt(StringFormat.buildShared(GameContext.translations.rob_players_on, island.name), 0, 30);
    }

    @Override
    public void dispose() {
        super.dispose();
        assets.dispose();
        taskQueue.dispose();
    }

    @Override
    public float getFraction(boolean isFirstCall) {
        // The first call creates the assets bag with the island icon and the current hero icon;
        // each call then advances loading and returns its progress.
        if (isFirstCall) {
            ResourceGroup groups = new ResourceGroup();
            groups.add(island.icon);
            groups.add(GameContext.dynamicResources.getCampaign(userData.currentHero).icon);
            assets = GameContext.assetLoader.loadGroupInNewBag(groups);
        }
        assets.update();
        return assets.getLoadProgress();
    }

    @Override
    public ResourceBag createResources() {
        // Adds the two panel textures used by loadDrawables and by the list background in create.
        ResourceBag parentResources = super.createResources();
        ResourceGroup buttons = new ResourceGroup();
        buttons.add(GameContext.gameAssets.commonPanelGroupSmallSecond);
        buttons.add(GameContext.gameAssets.commonPanelGroupSmall);
        return GameContext.assetResolver.loadGroup(parentResources, buttons);
    }

    @Override
    public void onShow() {
        super.onShow();
        GameContext.gameStage.currencyPanel.hide();
        AdManager.cancelAd();
        AnalyticsEvents.logScreen("IFR_ROB_SCENE");
    }

    @Override
    public boolean onBackPressed() {
        // With targets listed but not yet robbed, leaving goes through a ConfirmDialog whose
        // answer QuitConfirmCallback handles; any other stage closes directly.
        if (searchStage == 0) {//Miss rob chance
            GameContext.sceneManager.pushScene(new ConfirmDialog(GameContext.translations.quit,
                    GameContext.translations.searched_but_not_rob_then_quit_warning, false), new QuitConfirmCallback(this));
        } else {
            close();
        }
        return true;
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        // Advances taskQueue, which runs queued HTTP callbacks and RefreshAction.
        taskQueue.update(delta);
    }

}
