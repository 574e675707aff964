/*
 * Shows a boss party ranking panel with up to three tabs: a featured combination, the current
 * party's ranks and the previous party's ranks. The constructor decides whether the featured tab
 * exists. getFraction(true) must run before create, because create, the featured tab and the rank
 * callbacks all read and load into the assets bag it builds. The rank tabs first show a wait label
 * and send a fetch. CurrentRanksCallback or PreviousRanksCallback then runs through the scene's
 * TaskExecutor, which update advances, and either fills the same table or shows a retry view that
 * reloads it.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Scaling;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.jarvis.ui.ActorLayouts;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.CampaignEntry;
import com.talvovex.slark.dynamic.DynamicData.CombinationDetails;
import com.talvovex.slark.dynamic.DynamicData.CombinationItem;
import com.talvovex.slark.dynamic.DynamicData.CommonData;
import com.talvovex.slark.dynamic.DynamicData.Reward;
import com.talvovex.slark.dynamic.DynamicData.RewardByRank;
import com.talvovex.slark.dynamic.model.ItemKind;
import com.talvovex.slark.dynamic.model.RewardByRankText;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.helper.Combiner;
import com.talvovex.slark.helper.ArrayHelper;
import com.talvovex.slark.helper.ProfileRewards;
import com.talvovex.slark.helper.ResourceCollector;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.BossPartyInfoHttp;
import com.talvovex.slark.http.model.BossPartyRanksHttp;
import com.talvovex.slark.prototypes.VisualPrototype;
import com.talvovex.slark.dialog.PanelScene;
import com.talvovex.slark.ui.AutoScrollPane;
import com.talvovex.slark.ui.ButtonActorStack;
import com.talvovex.slark.ui.ButtonBar;
import com.talvovex.slark.ui.HeroModelActor;
import com.talvovex.slark.ui.RewardTable;
import com.talvovex.slark.ui.SlotTable;
import com.talvovex.slark.ui.UiTheme;

public class BossPartyRankingScene extends PanelScene {
    /**
     * Chooses which rank tab create selects. There is no value for the featured tab, and a null
     * value leaves the tab bar's own selection.
     */
    public static enum Tab {
        Current, Previous,
    }
    /**
     * Row count requested from the server for both the current and the previous rank fetch.
     */
    private static final int RANK_LIMIT = 25;
    
    /**
     * Built in getFraction(true). Hero icons and reward assets are later loaded into it with
     * finishLoading, so it holds everything the tables draw until dispose.
     */
    private ResourceBag assets;
    
    /**
     * Non-null only when the combination exists and ProfileRewards.hasHero and hasUnit both return
     * false for its result. It is package-private because CombineListener reads it, and
     * buildFeaturedTab dereferences it without a check.
     */
    final CombinationItem featuredItem;
    /**
     * Always set together with featuredItem. When it is non-null, the featured description
     * includes the end date.
     */
    private final String featuredEndDate;

    private final BossPartyInfoHttp info;
    private final Tab initialTab;

    /**
     * These strings are both the tab labels and the keys passed to tabBar.select, so a selection
     * only works if the two match exactly.
     */
    private final String currentTabKey = GameContext.translations.current; 
    private final String previousTabKey = GameContext.translations.previous;

    /**
     * Assigned in create only when a featured item exists, and handed to buildFeaturedTab as that
     * tab's container.
     */
    Table contentTable;

    /**
     * Executor given to both rank callbacks. update advances it, so responses are handled on the
     * scene's update, and dispose disposes it.
     */
    private final TaskExecutor tasks = new TaskExecutor();

    public BossPartyRankingScene(BossPartyInfoHttp info, Tab initialTab) {
        // The panel takes 85% of the screen width and 80% of its height.
        super(GameConfig.SCREEN_WIDTH * 0.85f, GameConfig.SCREEN_HEIGHT * 0.80f,
                true, true);

        this.info = info;
        this.initialTab = initialTab;
        
        // Check if this is a valid combination
        CombinationItem item = GameContext.dynamicResources
                .getCombination(info.info.featured_combination);
        // There are three outcomes: an unknown combination gives no featured tab, a result that
        // hasHero or hasUnit reports gives no featured tab, and any other result gives a tab with
        // the party's component end date.
        if (item != null) {
            CombinationDetails details = item.getDetails();
            if (ProfileRewards.hasHero(details.result)
                    || ProfileRewards.hasUnit(details.result)) {
                featuredItem = null;
                featuredEndDate = null;
            } else {
                featuredItem = item;
                featuredEndDate = info.info.combination_component_end_date;
            }
        } else {
            featuredItem = null;
            featuredEndDate = null;
        }
            
    }

    /**
     * Builds a four-column grid: rank, hero icon slot, player name (the icon and name share the
     * colspan-2 "player" header) and points. Each hero icon is loaded synchronously into assets
     * before its slot is created. A banned row or an unknown hero gets a null item and so an empty
     * slot.
     */
    private Table buildRankTable(BossPartyRanksHttp.RowHttp[] list) {
        Table table = GameContext.uiTheme.createTable().top();
        
        table.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.rank));
        table.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.player)).expandX().colspan(2);
        table.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.points));
        table.row().spaceTop(20f);
        
        for (BossPartyRanksHttp.RowHttp r : list) {
            CampaignEntry item = GameContext.dynamicResources.getCampaign(r.hero);
            if (item != null && !r.banned) {
                // finishLoading blocks until the icon is in the bag, so createSlotWithBadge can
                // draw it at once.
                GameContext.assetLoader.loadPointer(assets, item.icon).finishLoading();   
            } else {
                item = null;
            }
            Label rankLabel = GameContext.uiTheme.createRegularLabel(StringFormat.groupedShared(r.rank));
            // Highlights the signed-in player's own row by comparing user ids.
            if (r.user_id == GameContext.profile.getUserId()) {
                rankLabel.setColor(Color.RED);
            }
            ButtonActorStack slot = GameContext.uiTheme.createSlotWithBadge(assets, item, null);
            focusNavigator.addFocusable(slot);

            table.add(rankLabel);
            table.add(slot).size(48f).right();
            // Names are cut to 12 characters so long names do not widen the name column.
            table.add(GameContext.uiTheme.createRegularLabel(StringFormat.ellipsizeShared(r.user_name, 12))).spaceLeft(5f).left();
            table.add(GameContext.uiTheme.bossPointLabelForNumber(r.points)).spaceLeft(5f);
            table.row().spaceTop(10f);
        }

        // The length can only be zero here. In that case the header stays and a single "empty"
        // label spans all four columns.
        if (list.length <= 0) {
            table.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.empty)).expand().center().colspan(4);
        }
            
        return table;
    }
  
    /**
     * The button is disabled before the request so it cannot send a second claim while the first
     * is pending. The result task uses the global GameContext.taskExecutor, not the scene's tasks.
     */
    final void claimFeaturedReward(final int potId, int rank, Reward reward, final TextButton button) {
        button.setDisabled(true);
        HttpClient.claimBossPartyRankReward(potId, rank,
                new ClaimRankRewardTask(this, GameContext.taskExecutor, reward, potId, button));
    }

    /**
     * Called by CurrentRanksCallback after a successful fetch. It replaces the tab's content with
     * three columns: a scrolling rank table, a vertical separator and a scrolling rank-reward
     * list. The reward list comes from this scene's info, not from the fetched ranks.
     */
    final void fillCurrentRanks(Table table, final BossPartyRanksHttp ranks) {
        table.clear();
        table.center();
        Image separator = new Image(
                GameContext.uiTheme.createZeroMarginDrawable());
        separator.setColor(UiTheme.lightColor);
        
        Table rewards = GameContext.uiTheme.createTable().top();
        rewards.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.rank));
        rewards.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.reward)).spaceLeft(20);
        rewards.row().spaceTop(10f);
        
        RewardByRankText[] resRewards = info.info.rank_rewards;
        // The first pass converts every reward and collects its assets so that one blocking load
        // covers them all before any RewardTable is built.
        Reward[] rewardArr = new Reward[resRewards.length];
        ResourceGroup rewardResources = new ResourceGroup();
        for (int i = 0; i < rewardArr.length; i++) {
            rewardArr[i] = new Reward(resRewards[i].reward);
            ResourceCollector.addInventoryAssets(rewardResources, rewardArr[i]);
        }
        GameContext.assetLoader.loadGroup(assets, rewardResources).finishLoading();
        for (int i = 0; i < resRewards.length; i++) {
            RewardByRankText r = resRewards[i];
            Label rankLabel;
            // A range with two values shows as "from-to", for example [1, 3] gives "1-3". A single
            // value shows as open-ended, for example [26] gives "26+".
            if (r.rank_range.length >= 2) {
                rankLabel = GameContext.uiTheme.createRegularLabel(StringFormat.concatGrouped(r.rank_range[0], "-", r.rank_range[1]));
            } else {
                rankLabel = GameContext.uiTheme.createRegularLabel(StringFormat.concatGrouped(r.rank_range[0], "+"));
            }
            focusNavigator.addFocusable(rankLabel);
            RewardTable rewardTable = new RewardTable(assets, rewardArr[i], focusNavigator);
            rewardTable.populate(RewardTable.RewardLayout.Conquer, false);
            rewards.add(rankLabel);
            rewards.add(rewardTable).spaceLeft(20f);
            rewards.row().spaceTop(10f);
        }
        
        AutoScrollPane tableScroll;
        tableScroll = GameContext.uiTheme.createScrollPane(
                true, buildRankTable(ranks.list));
        focusNavigator.addFocusable(tableScroll);
        AutoScrollPane rewardsScroll;
        rewardsScroll = GameContext.uiTheme.createScrollPane(
                true, rewards);
        focusNavigator.addFocusable(rewardsScroll);
        
        // Only the rank column expands. The reward column fills its cell at its own preferred
        // width.
        table.add(tableScroll).expand().fill();
        table.add(separator).width(4f).expandY().fill().padLeft(15f).padRight(15f);
        table.add(rewardsScroll).fill();
    }
    
    /**
     * Replaces the tab's content with an error message and a retry button. The runnable passed in
     * reloads the same table, so retry keeps the tab in place.
     */
    void showConnectError(Table table, Runnable onRetryClick) {
        Button retryButton = GameContext.uiTheme.createPrimaryButton(GameContext.translations.retry);
        table.clear();
        table.center();
        table.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.can_not_connect_to_server));
        table.row().spaceTop(10f);
        table.add(retryButton);
        retryButton.addListener(new RunnableChangeListener2(this, onRetryClick));
        focusNavigator.addFocusable(retryButton);
    }
    
    /**
     * Clears the table and shows a wrapped message that fills it. It is used for the right-hand
     * column of the previous tab.
     */
    private void showMessage(Table table, String message) {
        table.clear();
        table.center();
        table.add(GameContext.uiTheme.createLabelNoWidth(message, 1, true)).expand().fill();
    }
    
    /**
     * Called by PreviousRanksCallback. It shows the rank table and, on the right, one of four
     * states: already claimed (the party id is in the profile's received set), not joined (the
     * player is not among the fetched rows), rank too low (no reward bracket matches) or a reward
     * with a claim button.
     */
    final void fillPreviousRanks(Table table, BossPartyRanksHttp ranks) {
        table.clear();
        table.center();
        Image separator = new Image(
                GameContext.uiTheme.createZeroMarginDrawable());
        separator.setColor(UiTheme.lightColor);
        
        Table lower = GameContext.uiTheme.createTable();

        if (!GameContext.profile.receivedBossPartyRankRewards.contains(ranks.info.boss_party_id)) {
            
            // Zero means "not found", which assumes that real ranks start at 1.
            int lastKnownRank = 0;
            for (BossPartyRanksHttp.RowHttp r : ranks.list) {
                if (r.user_id == GameContext.profile.getUserId()) {
                    lastKnownRank = r.rank;
                    break;
                }
            }
            
            if (lastKnownRank > 0) {
    
                // Get rewards and find if there is rank rewards for our reward
                RewardByRankText[] resRewards = ranks.info.info.rank_rewards;
                // Rewards come from the fetched party's own info, so the brackets are those of the
                // previous party, not this.info.
                RewardByRank[] rewardArr = new RewardByRank[resRewards.length];
                for (int i = 0; i < rewardArr.length; i++) {
                    rewardArr[i] = new RewardByRank(resRewards[i]);
                }
                // findRewardForLevel returns null when the rank falls in no bracket, and that
                // selects the rank-too-low message below.
                Reward reward = ArrayHelper.findRewardForLevel(
                        lastKnownRank, rewardArr);
    
                if (reward != null) {
                    ResourceGroup rewardResources = new ResourceGroup();
                    ResourceCollector.addInventoryAssets(rewardResources, reward);
                    GameContext.assetLoader.loadGroup(assets, rewardResources).finishLoading();
    
                    RewardTable rewardTable = new RewardTable(reward).setAssets(assets);
                    rewardTable.populate(RewardTable.RewardLayout.VerticalLarge, false);
                    TextButton claimButton = GameContext.uiTheme.createPrimaryBoldButton(GameContext.translations.claim);
                    
                    lower.add(GameContext.uiTheme.createRegularAltOrangeLabel(GameContext.translations.your_reward));
                    lower.row().spaceTop(15f);
                    lower.add(rewardTable);
                    lower.row().spaceTop(15f);
                    lower.add(claimButton).fillX().height(80f);
                    // The listener claims with the fetched party's boss_party_id and the rank
                    // found above.
                    claimButton.addListener(new ClaimListener(this, ranks, lastKnownRank, reward, claimButton));
                    focusNavigator.addFocusable(claimButton);
                    
                } else {
                    showMessage(lower, GameContext.translations.rank_too_low_no_reward);
                }
                
            } else {
                showMessage(lower, GameContext.translations.no_join_no_reward);
            }
        } else {
            showMessage(lower, GameContext.translations.you_have_claimed_this_reward);
        }

        AutoScrollPane tableScroll = GameContext.uiTheme.createScrollPane(
                true, buildRankTable(ranks.list));
        focusNavigator.addFocusable(tableScroll);
        
        table.add(tableScroll).expand().fill();
        table.add(separator).width(4f).expandY().fill().padLeft(15f).padRight(15f);
        // The minimum width keeps the reward column from being squeezed by the expanding rank
        // table.
        table.add(lower).fill().minWidth(350f);
    }

    /**
     * Builds the featured tab: component slots, a mirrored arrow, the result slot and a combine
     * button. A hero result adds a model on a background and podium. The hero's visual prototype
     * comes from assets, loaded in getFraction. The background and podium come from the bag built
     * in createResources.
     */
    final Actor buildFeaturedTab(Table table) {
        table.clear();
        table.center();
        
        Label description;
        if (featuredEndDate != null) {
            description = GameContext.uiTheme.createSmallLabel(GameContext.translations.feature_reward_desc_with_end_btmp(featuredEndDate), 1, true);
        } else {
            description = GameContext.uiTheme.createSmallLabel(GameContext.translations.featured_reward_desc, 1, true);
        }
        
        CombinationDetails comDetails = featuredItem.getDetails();
        
        // Components are loaded and their counts refreshed before they are resolved, so the slots,
        // labels and colors show the player's current holdings.
        Combiner.loadAllComponents();
        Combiner.updateComponentCounts(comDetails);
        CommonData[] comDetailsComponents = Combiner
                .resolveComponents(comDetails);
        CommonData resultItem = ArrayHelper.getItem(
                comDetails.resultKind, comDetails.result);

        SlotTable<CommonData> slots = new SlotTable<CommonData>(
                false, true, focusNavigator);

        slots.setUnitsWithLabelColors(assets, comDetailsComponents,
                Combiner.getComponentLabels(comDetails),
                Combiner.getComponentColors(comDetails),
                true, UiHelper.createEmptySlotCallback());

        Button arrow = GameContext.uiTheme
                .createButtonFromStyle(GameContext.uiTheme
                        .getActionButtonStyle());
        // Transform must be on for scaling to apply. With the origin at the horizontal center of
        // the 64-wide button, scaleX -1 mirrors it in place.
        arrow.setTransform(true);
        arrow.setSize(64, 64);
        arrow.setOrigin(64f / 2f, 0);
        arrow.setScaleX(-1);
        // The arrow is only decorative, so it takes no touches.
        arrow.setTouchable(Touchable.disabled);

        SlotTable<CommonData> resultSlot = new SlotTable<CommonData>(
                false, false, focusNavigator);
        resultSlot.setCellSize(96f);
        resultSlot.setUnits(assets, new CommonData[] { resultItem },
                UiHelper.createEmptySlotCallback());

        Table contentTable = GameContext.uiTheme.createTable();
        contentTable.add(slots).padBottom(-30);
        contentTable.add(arrow).pad(10).size(64f);
        contentTable.add(resultSlot);

        Button combineButton = GameContext.uiTheme.createPrimaryBoldButton(
                GameContext.translations.combine);
        // A moveLevel below 1 disables combining, for example 0.5 gives a disabled button and 1.0
        // an enabled one.
        combineButton.setDisabled(comDetails.moveLevel < 1f);

        Table upper = GameContext.uiTheme.createTable().top();
        upper.add(description).expandX().fill().padTop(20f);
        upper.row().spaceTop(5f);
        upper.add(contentTable).expand();
        upper.row();
        upper.add(combineButton).size(180f, 80f).padBottom(20f);

        table.add(upper).expand().fill();

        if (comDetails.resultKind == ItemKind.Hero) {
            CampaignEntry entry = GameContext.dynamicResources
                    .getCampaign(comDetails.result);

            // This cast assumes getFraction added the hero's card assets, which it does only when
            // resultKind is Hero, the same condition as this branch.
            VisualPrototype vtp = (VisualPrototype) assets.getResource(entry.variantEntity);

            HeroModelActor modelActor = new HeroModelActor(vtp);

            // Create model container
            Table modelTable = GameContext.uiTheme.createTable();
            Image lpBackImage = new Image(resources
                    .getResourceAs(GameContext.gameAssets.bossStartBg, TextureRegion.class));
            // The background is fitted and fills the model table behind its cells.
            lpBackImage.setScaling(Scaling.fit);
            lpBackImage.setFillParent(true);
            modelTable.addActor(lpBackImage);
            modelTable.add(modelActor).size(250f).fill().row();
            
            Image lpFrontImage = new Image(resources
                    .getResourceAs(GameContext.gameAssets.homePodium, TextureRegion.class));
            modelTable.add(lpFrontImage).padTop(-50f).size(200f, 120f);

            // The podium was added after the model, so without this the podium image would draw
            // over the model.
            modelActor.toFront();

            
            table.add(modelTable).expand().fill().padLeft(30f);
        }

        combineButton.addListener(new CombineListener(this, resultItem));
        focusNavigator.addFocusable(combineButton);
        return table;
    }

    /**
     * Shows a wait label and fetches the current party's ranks. It returns at once with the same
     * table, which the callback later refills. RetryCurrentRanks calls this again to reload in
     * place.
     */
    final Actor loadCurrentTab(Table table) {
        table.clear();
        table.center();
        table.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.please_wait_dot));
        HttpClient
                .fetchBossPartyRanks(info.boss_party_id
                                .intValue(), RANK_LIMIT, false,
                        new CurrentRanksCallback(this, tasks, table));
        return table;
    }

    final Actor loadPreviousTab(Table table) {
        table.clear();
        table.center();
        table.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.please_wait_dot));
        // Uses the previous party's id and passes true where the current fetch passes false.
        HttpClient.fetchBossPartyRanks(info.previous_boss_party_id.intValue(), RANK_LIMIT,
                true,
                new PreviousRanksCallback(this, tasks, table));
        return table;
    }

    @Override
    public void create() {
        // super.create must run first because it creates the panel used below.
        super.create();

        panel.moveBy(-30, -45);
        
        // Tabs are added in order: featured (only when featuredItem is set), current, previous.
        // Both rank fetches start here, whichever tab is shown.
        ButtonBar tabBar = new ButtonBar(ButtonBar.Mode.Shop, focusNavigator, 8);
 
        if (featuredItem != null) {
            contentTable = GameContext.uiTheme.createTable();
            tabBar.addPlainButton(
                    GameContext.translations.featured,
                    buildFeaturedTab(contentTable));
        }

        tabBar.addPlainButton(currentTabKey,
                loadCurrentTab(GameContext.uiTheme.createTable()));

        tabBar.addPlainButton(previousTabKey,
                loadPreviousTab(GameContext.uiTheme.createTable()));

        // With a null initialTab the tab bar keeps its default selection.
        if (initialTab != null) {
            switch (initialTab) {
                case Current: tabBar.select(currentTabKey); break;
                case Previous: tabBar.select(previousTabKey); break;
            }
        }
        
        panel.add(tabBar).expand().fill();
        // The button table is packed first so that its width is known when the side scroll pane is
        // sized.
        tabBar.getButtonTable().pack();

        // Tab bar
        ScrollPane tabScroll = GameContext.uiTheme.createScrollPane(
                false, tabBar.getButtonTable());
        // The scroll pane is as wide as the packed buttons and 75% as tall as the panel, so a long
        // tab list scrolls instead of overflowing.
        tabScroll.setSize(tabBar.getButtonTable().getWidth(),
                panel.getHeight() * 0.75f);
        panel.addActor(tabScroll);
        ActorLayouts.alignRightCenterYOther(tabScroll, panel,
                -tabScroll.getWidth() + 5);
    }

    /**
     * assets is created in getFraction, so it is only non-null after a first call.
     */
    @Override
    public void dispose() {
        super.dispose();
        // Only release resources here when getFraction(true) has run, because assets is still null
        // until then.
        assets.dispose();
        tasks.dispose();
    }

    /**
     * The bag is built only when isFirstCall is true. A first call with false finds assets null.
     * Without a featured item the bag is empty and only the later icon and reward loads fill it.
     */
    @Override
    public float getFraction(boolean isFirstCall) {
        if (isFirstCall) {
            ResourceGroup bag = new ResourceGroup();
            // The featured item's synthesis assets are loaded, and for a hero result also its card
            // assets, which the featured tab's model needs.
            if (featuredItem != null) {
                ResourceCollector.addSynthesisAssets(bag, featuredItem);
                if (featuredItem.getDetails().resultKind == ItemKind.Hero) {
                    ResourceCollector.addCardAssetsOptional(bag, GameContext.dynamicResources
                                    .getCampaign(featuredItem.getDetails().result),
                            true);
                }
            }
            assets = GameContext.assetLoader.loadGroupInNewBag(bag);
        }
        // Each call advances loading and reports progress, so a caller polls until loading is
        // done.
        assets.update();
        return assets.getLoadProgress();
    }

    @Override
    public ResourceBag createResources() {
        // Extends the base bag with the background and podium images used by the hero model in the
        // featured tab.
        ResourceBag old = super.createResources();

        ResourceGroup bag = new ResourceGroup();
        bag.addPointers(GameContext.gameAssets.bossStartBg, GameContext.gameAssets.homePodium);
        return GameContext.assetResolver.loadGroup(old, bag);
    }

    /**
     * Closes the scene and reports the back action as handled. CombineListener also calls it after
     * a successful combine.
     */
    public boolean goBack() {
        close();
        return true;
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        // Advancing tasks here is what lets queued HTTP callbacks run and update the tab tables.
        tasks.update(delta);
    }

    @Override
    public void onShow() {
        super.onShow();

        // Hides the currency panel and cancels any ad while the ranking is shown, then logs the
        // screen view.
        GameContext.gameStage.currencyPanel.hide();
        AdManager.cancelAd();

        AnalyticsEvents.logScreen("BOSS_PARTY_RANKING_SCENE");
    }
}
