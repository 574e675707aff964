/*
 * Builds and runs the game's home screen: a horizontally scrolling world of feature tiles over a
 * background, a sidebar of shortcut buttons, a hero preview and a version label. create() builds
 * the menu, scroll pane and sidebar, then runStartupChecks() restores pending purchases, shows
 * one-time prompts and schedules local notifications. onShow() runs each time the screen
 * reappears; it walks the tutorial chain, refreshes badges on the tiles, syncs the profile on a
 * countdown and reloads the hero model. Assets come from two bags: the inherited resources bag
 * listed in createResources(), and a private assets bag that getFraction() creates and
 * loadHeroAssets() fills.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.asset.ResourcePointer;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.platform.shared.Session;
import com.talvovex.jarvis.scene.Transition;
import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.jarvis.ui.ActorLayouts;
import com.talvovex.slark.common.GameAssets;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.GameConfig2.Platform;
import com.talvovex.slark.common.NewsManager;
import com.talvovex.slark.common.Tutorials;
import com.talvovex.slark.common.model.Profile;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.dynamic.DynamicData.AcademyEntry;
import com.talvovex.slark.dynamic.DynamicData.BossParty.BossPartyKeysPack;
import com.talvovex.slark.dynamic.DynamicData.CampaignEntry;
import com.talvovex.slark.dynamic.DynamicData.CashShopModel.CashPackage;
import com.talvovex.slark.dynamic.DynamicData.GachaConfig.GachaPackConfig;
import com.talvovex.slark.dynamic.DynamicData.GachaConfig.GachaRangeConfig;
import com.talvovex.slark.dynamic.DynamicData.HomeButtons;
import com.talvovex.slark.dynamic.DynamicData.HomeSceneRes;
import com.talvovex.slark.dynamic.DynamicData.IapAds.GoldGemPurchaseOrder;
import com.talvovex.slark.dynamic.DynamicData.ShopData.ShopCombo;
import com.talvovex.slark.dynamic.DynamicData.SpecialOfferShop.SpecialOffer;
import com.talvovex.slark.dynamic.DynamicData.SuperBosses.SuperBoss;
import com.talvovex.slark.dynamic.Updatable;
import com.talvovex.slark.dynamic.model.RewardText;
import com.talvovex.slark.helper.AutoConnector;
import com.talvovex.slark.helper.Combiner;
import com.talvovex.slark.helper.ConquerProgress;
import com.talvovex.slark.helper.DailyQuestNotice;
import com.talvovex.slark.helper.DailyRewardHelper;
import com.talvovex.slark.helper.DailyTimeUtil;
import com.talvovex.slark.helper.GachaNotice;
import com.talvovex.slark.helper.ArrayHelper;
import com.talvovex.slark.helper.GameFlow;
import com.talvovex.slark.helper.LevelDropUtils;
import com.talvovex.slark.helper.LoginUtils;
import com.talvovex.slark.helper.OfferAvailability;
import com.talvovex.slark.helper.RewardUtil;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.AutoGiftHttp;
import com.talvovex.slark.prototypes.ReflectiveEntityPrototype;
import com.talvovex.slark.scene.CraftingScene.CraftingType;
import com.talvovex.slark.dialog.AnimatedScreen;
import com.talvovex.slark.dialog.ConfirmDialog;
import com.talvovex.slark.ui.FocusPopup;
import com.talvovex.slark.ui.HeroModelActor;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class HomeScreen extends AnimatedScreen {

    // ===============================================================
    // Fields
    // ===============================================================

    boolean tutorialsDone = false;

    /**
     * True while the social connect stage panel is shown; TogglePanelTask flips it.
     */
    boolean connectPanelShown = false;

    ////
    //// Debug mode
    ////

    private static boolean debugMode = GameConfig.ENABLE_DEBUG_MODE;
    /**
     * Debug-only tile made visible while right Alt is held; update() skips it while it is null,
     * which it stays unless initDebugOverlay() runs.
     */
    MenuTile debugMarker = null;
    boolean debugMarkerActive = false;

    /**
     * Created only in debug mode, so it is null otherwise; buildHomeMenu() and initDebugOverlay()
     * touch it only behind the same debugMode check.
     */
    ArrayList<MenuTile> debugTiles;
    Label debugLabel;

    /**
     * Reusable scratch vector held by the screen so callers need not allocate a new one.
     */
    final Vector2 v2tmp = new Vector2();

    ////
    //// Resources
    ////

    private ResourceBag assets;

    /**
     * Null when music is off or failed to load; onShow() checks for null before playing.
     */
    private Music bgMusic;

    ////
    ////
    ////

    ScrollPane mainScroll;

    /**
     * Parent of every tile and the hero panel; built as a Table in buildHomeMenu() but filled with
     * addActor(), so its children keep the absolute positions set there.
     */
    private Group homeGroup;

    /**
     * Each tile field is created in buildHomeMenu() and must exist before updateTiles() and
     * onShow() read it.
     */
    private MenuTile campaignTile;
    private MenuTile conquerTile;
    private MenuTile battleTile;
    private MenuTile academyTile;
    private MenuTile shopTile;
    private MenuTile gachaTile;
    private MenuTile craftGemsTile;
    private MenuTile craftFangsTile;

    /**
     * attackDefTile and weeklyDungeonTile have package access, unlike the other tiles.
     */
    MenuTile attackDefTile;
    MenuTile weeklyDungeonTile;
    private MenuTile superBossTile;
    private MenuTile bossPartyTile;
    private MenuTile treasureTile;
    private MenuTile guildTile;

    /**
     * Created in buildHomeMenu() and placed on the stage later by buildSidebar(), and only when
     * their unlock condition holds.
     */
    Button dailyQuestButton, dailyRewardButton;
    private Button newsButton;

    // Hero tab
    private Actor heroActor;
    /**
     * Renders the current hero; loadHeroAssets() sets its prototype and optional cosmetic model on
     * every onShow().
     */
    HeroModelActor heroView;
    private Stack heroStack;
    private Table heroPanel;

    /**
     * Tile buttons kept for onShow(), which passes them to the Tutorials steps and focuses them
     * when a step does not finish.
     */
    private Actor campaignActor, academyActor, conquerActor;

    /**
     * Shared label background for every MenuTile and the hero label; create() must build it before
     * buildHomeMenu() runs.
     */
    NinePatchDrawable panelBackground;
    /**
     * Read once when the screen object is built; create() reads it again before positions are
     * applied.
     */
    private HomeSceneRes layoutData = GameContext.dynamicResources.homeSceneRes;

    ////
    //// Static
    ////

    public static boolean purchasesRestored = false;
    /**
     * Static, so local notifications are scheduled at most once per process even when several
     * HomeScreen instances are created.
     */
    public static boolean notificationScheduled = false;
    /**
     * Shared static executor for the restore tasks made by createPendingPurchase(); only update()
     * advances it, so its tasks run while a HomeScreen is updating.
     */
    public static final TaskExecutor taskQueue = new TaskExecutor();
    /**
     * One-shot callback run by runStartupChecks() and then cleared; it is skipped when an earlier
     * startup branch (newer profile or recovery login) is taken.
     */
    public static Runnable pendingAction = null;

    // ===============================================================
    // Constructors
    // ===============================================================

    public HomeScreen() {
        // The debug list and red label exist only in debug mode; the label is placed on the stage
        // later by initDebugOverlay().
        super();

        if (HomeScreen.debugMode) {
            debugTiles = new ArrayList<MenuTile>();
            debugLabel = GameContext.uiTheme.createEmptyLabel();
            debugLabel.setColor(Color.RED);
        }
    }

    // ===============================================================
    // Methods
    // ===============================================================

    private Button createButton(ResourcePointer up, ResourcePointer down,
                                ResourcePointer disabled) {
        // Textures come from the inherited resources bag, so createResources() must list every
        // pointer passed here, or the lookup cannot succeed.
        TextureRegion upTex = resources.getResourceAs(up, TextureRegion.class);
        TextureRegion downTex = resources.getResourceAs(down, TextureRegion.class);
        TextureRegion disabledTex = resources.getResourceAs(disabled,
                TextureRegion.class);
        return GameContext.uiTheme.createButtonWithDisabled(upTex, downTex, disabledTex);
    }

    /**
     * Schedules the request directly when connected. Otherwise the request is handed to signIn()
     * together with a login-failure task.
     */
    final void submitRequest(Session service, Task request) {
        // Either branch eventually runs the request; when offline the sign-in path also gets a
        // LoginFailTask2 bound to the shared GameContext executor, not to taskQueue.
        if (service.isConnected())
            request.schedule();
        else
            service.signIn(request, new LoginFailTask2(this, GameContext.taskExecutor));
    }

    /**
     * Adds all tiles to homeGroup and enables each one only if its unlock level is reached. When
     * unlockAll or UNLOCK_ALL_HOME_FEATURES is true, every tile is enabled.
     */
    @SuppressWarnings({ "rawtypes" })
    private void updateTiles(boolean unlockAll) {
        // Folds the config switch into the argument, so buildHomeMenu()'s call with false still
        // unlocks everything when UNLOCK_ALL_HOME_FEATURES is set.
        unlockAll |= GameConfig.UNLOCK_ALL_HOME_FEATURES;

        // Runs after every tile has its listeners; MenuTile.addListener() drops listeners on a
        // disabled button, so disabling tiles first would leave them without click handlers.
        HomeButtons buttons  = GameContext.dynamicResources.homeButtons;

        homeGroup.addActor(weeklyDungeonTile);
        homeGroup.addActor(superBossTile);
        homeGroup.addActor(campaignTile);
        homeGroup.addActor(conquerTile);
        homeGroup.addActor(battleTile);
        homeGroup.addActor(shopTile);
        homeGroup.addActor(gachaTile);
        homeGroup.addActor(craftGemsTile);
        homeGroup.addActor(craftFangsTile);
        homeGroup.addActor(attackDefTile);
        homeGroup.addActor(academyTile);
        homeGroup.addActor(bossPartyTile);
        homeGroup.addActor(heroPanel);
        homeGroup.addActor(campaignTile);

        homeGroup.addActor(treasureTile);
        homeGroup.addActor(guildTile);

        ////
        //// lock by unlock level
        ////

        weeklyDungeonTile.setDisabled(!unlockAll && !buttons.weeklyDungeon.isUnlocked());
        superBossTile.setDisabled(!unlockAll && !buttons.superBoss.isUnlocked());
        campaignTile.setDisabled(!unlockAll && !buttons.campaign.isUnlocked());
        academyTile.setDisabled(!unlockAll && !buttons.academy.isUnlocked());
        conquerTile.setDisabled(!unlockAll && !buttons.conquer.isUnlocked());
        treasureTile.setDisabled(!unlockAll && !buttons.treasure.isUnlocked());
        bossPartyTile.setDisabled(!unlockAll && !buttons.bossParty.isUnlocked());
        battleTile.setDisabled(!unlockAll && !buttons.battle.isUnlocked());
        shopTile.setDisabled(!unlockAll && !buttons.shop.isUnlocked());
        gachaTile.setDisabled(!unlockAll && !buttons.gacha.isUnlocked());
        craftGemsTile.setDisabled(!unlockAll && !buttons.craftGems.isUnlocked());
        craftFangsTile.setDisabled(!unlockAll && !buttons.craftFangs.isUnlocked());
        attackDefTile.setDisabled(!unlockAll && !buttons.attackDef.isUnlocked());
        // The ternary binds looser than ||, so this reads as (unlockAll || unlocked) ? false :
        // true. That is the same rule as the tiles above.
        guildTile.setDisabled(unlockAll || buttons.guild.isUnlocked() ? false : true);

        // campaignLastWinLevel is cleared after a match, so each check below fires at most once
        // per recorded win, and a later check cannot match after an earlier one cleared it.
        if (buttons.craftGems.showAfterWinCampaignLevel.equals(GameContext.profile.campaignLastWinLevel)) {
            highlightActor(craftGemsTile);
            highlightActor(craftFangsTile);
            // Clearing the level here also stops the attack-def and arena checks from matching on
            // this call, unless a condition's level is the empty string.
            GameContext.profile.campaignLastWinLevel = "";
        }
        if (buttons.attackDef.showAfterWinCampaignLevel.equals(GameContext.profile.campaignLastWinLevel)) {
            highlightActor(attackDefTile);
            GameContext.profile.campaignLastWinLevel = "";
        }
        if (buttons.arena.showAfterWinCampaignLevel.equals(GameContext.profile.campaignLastWinLevel)) {
            highlightActor(dailyQuestButton);
            GameContext.profile.campaignLastWinLevel = "";
        }
    }

    /**
     * Called from every onShow(), so the hero preview follows a hero or cosmetic change made on
     * another screen; needs the assets bag made by getFraction().
     */
    private void loadHeroAssets() {
        Profile profile = GameContext.profile;
        CampaignEntry entry = GameContext.dynamicResources.getCampaign(profile.hero);

        // The cosmetic lookup may return null when the hero has no cosmetic; then only the base
        // variant is loaded and no academy model is set.
        AcademyEntry cosmeticEntry = GameContext.dynamicResources.cosmeticsById
                .get(GameContext.profile.getCosmeticOfHero(profile.hero));

        ResourceGroup group = new ResourceGroup();
        if (cosmeticEntry != null)
            group.add(cosmeticEntry.variantEntity);
        group.add(entry.variantEntity);
        // Blocks until both entities are loaded so the getResourceAs() calls below find them.
        loadAssets(group);

        ReflectiveEntityPrototype proto = assets
                .getResourceAs(entry.variantEntity, ReflectiveEntityPrototype.class);
        heroView.setPrototype(proto);
        if (cosmeticEntry != null) {
            ReflectiveEntityPrototype cosmeticProto = assets
                    .getResourceAs(cosmeticEntry.variantEntity,
                            ReflectiveEntityPrototype.class);
            heroView.setAcademyModel(cosmeticEntry, cosmeticProto);
        }
    }

    /**
     * Blocks until every resource in the group is loaded into assets.
     */
    private void loadAssets(ResourceGroup group) {
        // finishLoading() blocks the calling thread, so large groups stall the frame; it
        // guarantees every resource is ready when this returns.
        GameContext.assetLoader.loadGroup(assets, group);
        assets.finishLoading();
    }

    /**
     * Runs once at the end of create(), after mainScroll is laid out; covers install source,
     * purchase restore, startup prompts, rewards, focus hints and notification scheduling, in that
     * order.
     */
    private void runStartupChecks() {
        // The "talvovex" value marks a source not yet resolved. It is replaced with the real
        // installer package, so this block normally runs once per profile. Premium rewards stay
        // allowed only for the Google Play store package.
        if (GameContext.profile.installSource.equals("talvovex")) {
            GameContext.profile.canShowPremiumReward = true;
            GameContext.profile.installSource = GameContext.platform.getInstallerPackageName();
            if (!GameContext.profile.installSource.equals("com.android.vending")) {
                GameContext.profile.canShowPremiumReward = false;
            }
        }

        // Centres the scroll on the widget; for a 2000 px wide world and a 1130 px stage it
        // scrolls to 1000 - 565 = 435. It needs mainScroll.layout() to have run so the widget
        // width is known.
        mainScroll.setScrollX(mainScroll.getWidget().getWidth() / 2 - stage.getWidth() / 2);

        if (Tutorials.isCompleted(21)) {
            tutorialsDone = true;
        }

        // Static flag, so purchase restore and the social connect attempt happen once per process,
        // not on every HomeScreen creation.
        if (!HomeScreen.purchasesRestored) {
            HomeScreen.purchasesRestored = true;

            if (tutorialsDone && GameContext.platform.playGamesEnabled) {
                GameContext.platform.getSocialService().connect();
            }

            // restore purchases that were paid but not yet delivered
            int purchaseCount = 0;
            // Each stored lid maps to the purchase token; lids that match no known package yield
            // null and are skipped without counting.
            if (GameContext.profile.pendingPurchasedLids.size() > 0) {
                for (Map.Entry<String, String> e : GameContext.profile.pendingPurchasedLids.entrySet()) {
                    String lid = e.getKey();
                    String token = e.getValue();
                    Task task = createPendingPurchase(lid, token);
                    if (task != null) {
                        task.schedule();
                        purchaseCount++;
                    }
                }
            }

            // The purchase callback factory is installed only when no restore task was scheduled,
            // whether because nothing was pending or no lid matched a package.
            if (purchaseCount <= 0) {
                GameContext.platform.setFactory(new PurchaseCallback2(this));
            }
        }

        ////
        //// startup checks
        ////

        if (GameContext.CommonState.profileFromNewerVersion) {
            // The three branches are exclusive: an incompatible profile wins, then a recovery
            // login for a saved but logged-out user, and only then pendingAction.
            UiHelper.showToastThen(
                    GameContext.translations.new_profile_in_old_version_title,
                    GameContext.translations.new_profile_in_old_version_description,
                    new ExitRunnable(this));
        } else if (LoginUtils.isLoggedIn() == false && GameContext.platform.getSavedUserId() != 0) {
            // A non-zero saved user id while not logged in means the device knew an account; the
            // login scene is pushed and a recovery message shown on top.
            GameContext.sceneManager.push(new LoginRegisterScene(false, null));

            UiHelper.showMessage(
                    GameContext.translations.profile_recovery_title,
                    GameContext.translations.profile_recovery_description);
        } else if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }

        ////
        //// highlight next required action
        ////
        if (tutorialsDone) {
            // instant
            if (GameContext.CommonState.raceUserRewards != null) {
                // Only the first matching case of this chain runs per call: race rewards, then
                // auto gift, then campaign suggestion, else the news image check.
                RewardUtil.grantRaceRewards(GameContext.CommonState.raceUserRewards);
                GameContext.CommonState.raceUserRewards = null;
            } else if (GameContext.CommonState.autoGift != null) {
                RewardUtil.grantAutoGift(GameContext.CommonState.autoGift);
                GameContext.CommonState.autoGift = null;
            } else if (GameContext.profile.campaignNeedHighlightSuggest) {
                // The suggestion scene opens only when the last unlocked level has a campaign map;
                // the highlight flag is not cleared here.
                if (LevelDropUtils.hasCampaignMap(GameContext.profile.campaignLastUnlockedLevel)) {
                    GameContext.sceneManager.push(new CampaignSuggestScene());
                }
            } else {
                NewsManager.checkNewsImages();
            }

            // Both flags flip before the gift scene is considered, so this block runs at most once
            // per profile even if the gift was already received.
            if (GameContext.platform.isDemo && GameContext.profile.canShowPremiumReward
                    && !GameContext.profile.shownFreemiumReward) {
                GameContext.profile.canShowPremiumReward = false;
                GameContext.profile.shownFreemiumReward = true;

                RewardText rewardText = new RewardText();
                rewardText.cosmetic_use_map = null;
                rewardText.upgrade_level_map = null;
                rewardText.gems = 0;
                rewardText.gold = 0;
                rewardText.equipments = null;
                rewardText.heroes = new String[]{"h023"};
                rewardText.tickets = 0;
                rewardText.units = null;

                AutoGiftHttp autoGift = new AutoGiftHttp();
                autoGift.auto_gift_id = 1;
                autoGift.gold = 0;
                autoGift.gems = 0;
                autoGift.tickets = 0;
                autoGift.adPoint = 0;
                autoGift.guildPoint = 0;
                autoGift.boss_party_keys = 0;
                autoGift.guild_boss_keys = 0;
                autoGift.additional_reward = rewardText;
                autoGift.subtract_reward = null;
                autoGift.message = "Premium reward!";

                // The gift scene opens only when gift id 1 has not been received, which lets the
                // received list override the one-time flags above.
                if (!GameContext.profile.receivedAutoGift.contains(autoGift.auto_gift_id)) {
                    GameContext.sceneManager.push(new AutoGiftScene(autoGift));
                }
            }

            // One-shot: cleared on first pass so auto-connect starts at most once while the flag
            // stays false.
            if (GameContext.CommonState.newsEnabled) {
                GameContext.CommonState.newsEnabled = false;

                if (LoginUtils.isLoggedIn()) {
                    AutoConnector.startAutoConnect();
                }
            }

            // Only one focus hint is shown, by priority daily reward, then daily quest, then a
            // gacha notice; the reward case focuses without a popup.
            if (DailyRewardHelper.isDailyRewardAvailable()) {
                this.focusNavigator.focusActor(dailyRewardButton);
            } else if (DailyQuestNotice.checkDailyQuestNotice()) {
                new FocusPopup(stage, dailyQuestButton, false);
                this.focusNavigator.focusActor(dailyQuestButton);
            } else if (GachaNotice.checkGachaNotice()) {
                new FocusPopup(stage, gachaTile.getButton(), false);
                this.focusNavigator.focusActor(gachaTile.getButton());
            }
        }

        // show force load dialog if needed
        if (LoginUtils.isLoggedIn() && GameContext.CommonState.firstRunDone) {
            GameContext.CommonState.firstRunDone = false;
            UiHelper.showMessage(GameContext.translations.force_load, GameContext.translations.force_load_description);
        }

        ///
        /// local notifications
        ///

        if (GameContext.config.enableNotification && !HomeScreen.notificationScheduled && HttpClient.hasServerTime()) {
            HomeScreen.notificationScheduled = true;

            DynamicData res = GameContext.dynamicResources;
            long refTime = HttpClient.serverTime;
            // All times below are milliseconds on the timezone-adjusted server clock.
            refTime = DailyTimeUtil.applyTimezoneOffset(refTime);

            try {
                // schedule gacha pack
                int minLength = Math.min(res.gacha.ranges.length, GameContext.config.gachaLastNotificationTimes.length);
                for (int i = 1; i < minLength; i++) {
                    GachaRangeConfig range = res.gacha.ranges[i];

                    // first pack
                    GachaPackConfig firstPack = range.packs[0];
                    String firstKey = ArrayHelper.buildPickKey(range, firstPack);

                    // freeOpenInterval is in seconds; for 3600 s this gives 3,600,000 ms.
                    long interval = TimeUnit.SECONDS.toMillis(firstPack.freeOpenInterval);
                    long userLastTime = GameContext.profile.getGachaRangePackUserData(firstKey).lastFreeOpenTime;
                    long configLastTime = GameContext.config.gachaLastNotificationTimes[i];

                    // Fires only when the pack was opened at least once, this open has not already
                    // been scheduled, and the next free open is still ahead. Example: last open
                    // 1,000,000, now 2,000,000, interval 3,600,000 gives a next open at 4,600,000
                    // and a delay of 2600 s.
                    if (userLastTime > 0 && configLastTime <= userLastTime
                            && userLastTime + interval > refTime) {
                        // schedule the notification for open pack
                        // update notification time
                        GameContext.config.gachaLastNotificationTimes[i] = interval + userLastTime;
                        int delay = (int) TimeUnit.MILLISECONDS
                                .toSeconds(GameContext.config.gachaLastNotificationTimes[i]
                                        - refTime);
                        String notifyTitle = GameContext.translations.free_gacha_open_available;
                        String notifyMsg = range.name;
                        GameContext.platform.scheduleNotification(delay, notifyTitle, notifyMsg,
                                StringFormat.concatShared("gacha_free ", firstKey));
                        Log2.info("Schedule notification for gacha free open: ",
                                firstKey, " after ", delay, "s");
                    }
                }

                // schedule super boss
                if (GameContext.dynamicResources.homeButtons.superBoss.isUnlocked()) {
                    // Runs only when the super boss tile is unlocked; each boss is tracked by lid
                    // in a map, with a missing entry treated as 0.
                    int n = res.superBosses.bosses.length;
                    for (int i = 0; i < n; i++) {
                        SuperBoss boss = res.superBosses.bosses[i];

                        Long lastTime = GameContext.config.superBossesLastNotificationTimeMap.get(boss.lid);
                        lastTime = lastTime == null ? 0 : lastTime;

                        // A stored time still in the future means a notification is already
                        // pending for this boss, so it is skipped.
                        if (lastTime < refTime) {
                            int delay = (int) DailyTimeUtil.secondsUntilNextActive(refTime,
                                    boss.openDaysOfWeek, boss.openTimeRanges);

                            // A zero or negative delay schedules nothing and leaves the stored
                            // time as it was.
                            if (delay > 0) {
                                // update last time
                                lastTime = refTime + TimeUnit.SECONDS.toMillis(delay);
                                GameContext.config.superBossesLastNotificationTimeMap.put(boss.lid, lastTime);

                                String notifyTitle = GameContext.translations.super_boss_title;
                                String notifyMsg = res.getBossLevel(boss.bossLevel).name;

                                GameContext.platform.scheduleNotification(delay, notifyTitle, notifyMsg, "super_bosses");
                                Log2.info("Schedule notification for super boss available: ",
                                        boss.lid, " after ", delay, "s");
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Log2.error("error while check & schedule local notifications", e);
            }
            GameContext.configStorage.save();
        }
    }

    /**
     * The popup attaches itself to the stage in its constructor, so the new object needs no
     * reference.
     */
    private void highlightActor(Actor actor) {
        new FocusPopup(stage, actor, false);
    }

    /**
     * Requires debug mode: debugLabel and a non-empty debugTiles are set up only then, by the
     * constructor and buildHomeMenu().
     */
    private void initDebugOverlay() {
        stage.addActor(debugLabel);
        debugLabel.setX(200);
        // The marker is the first debug tile, the campaign copy; update() toggles it with right
        // Alt.
        debugMarker = debugTiles.get(0);
        addInput(new MouseTrackingInputProcessor(this));
    }

    /**
     * Builds all tiles, wires unlock, click and focus for each, positions them from layoutData,
     * then applies unlock state; panelBackground must already exist.
     */
    private Group buildHomeMenu() {
        homeGroup = new Table();

        ///
        /// menu tiles
        ///

        campaignTile = new MenuTile(
                // tile
                GameContext.gameAssets.homeObjCampaign,
                // button
                GameContext.gameAssets.homeObjCampaignPress,
                // image_disabled
                GameContext.gameAssets.homeObjCampaignDis,
                // title
                GameContext.translations.home_campaign, panelBackground, -20);

        conquerTile = new MenuTile(
                // tile
                GameContext.gameAssets.homeObjDomination,
                // button
                GameContext.gameAssets.homeObjDominationPress,
                // image_disabled
                GameContext.gameAssets.homeObjDominationDis,
                // title
                GameContext.translations.home_conquer, panelBackground);

        battleTile = new MenuTile(
                // tile
                GameContext.gameAssets.homeObjOnline,
                // button
                GameContext.gameAssets.homeObjOnlinePress,
                // image_disabled
                GameContext.gameAssets.homeObjOnlineDis,
                // title
                GameContext.translations.home_battle, panelBackground);

        academyTile = new MenuTile(
                // tile
                GameContext.gameAssets.homeObjAcademy,
                // button
                GameContext.gameAssets.homeObjAcademyPress,
                // image_disabled
                GameContext.gameAssets.homeObjAcademyDis,
                // title
                GameContext.translations.home_academy, panelBackground);

        shopTile = new MenuTile(
                // tile
                GameContext.gameAssets.homeObjShop,
                // button
                GameContext.gameAssets.homeObjShopPress,
                // image_disabled
                GameContext.gameAssets.homeObjShopDis,
                // title
                GameContext.translations.home_shop, panelBackground);

        gachaTile = new MenuTile(
                // tile
                GameContext.gameAssets.homeObjSummon,
                // button
                GameContext.gameAssets.homeObjSummonPress,
                // image_disabled
                GameContext.gameAssets.homeObjSummonDis,
                // title
                GameContext.translations.home_gacha, panelBackground);

        craftGemsTile = new MenuTile(
                // tile
                GameContext.gameAssets.homeObjGemCrafting,
                // button
                GameContext.gameAssets.homeObjGemCraftingPress,
                // image_disabled
                GameContext.gameAssets.homeObjGemCraftingDis,
                // title
                GameContext.translations.home_craftgems, panelBackground);

        craftFangsTile = new MenuTile(
                // tile
                GameContext.gameAssets.homeObjFangCraft,
                // button
                GameContext.gameAssets.homeObjFangCraftAlt,
                // image_disabled
                GameContext.gameAssets.homeObjFangCraftDis,
                // title
                GameContext.translations.home_craftfangs, panelBackground);

        treasureTile = new MenuTile(
                // tile
                GameContext.gameAssets.homeObjTreasury,
                // button
                GameContext.gameAssets.homeObjTreasuryPress,
                // image_disabled
                GameContext.gameAssets.homeObjTreasuryDis,
                // title
                GameContext.translations.home_treasure, panelBackground, -10);

        attackDefTile = new MenuTile(GameContext.gameAssets.homeObjTavern, GameContext.gameAssets.homeObjTavernPress,
                GameContext.gameAssets.homeObjTavernDis, GameContext.translations.home_attack_def, panelBackground,
                -50);

        weeklyDungeonTile = new MenuTile(GameContext.gameAssets.homeObjHellDungeon, GameContext.gameAssets.homeObjHellDungeonPress,
                GameContext.gameAssets.homeObjHellDungeonDis, GameContext.translations.home_weekly_dungeon, panelBackground,
                -30);

        superBossTile = new MenuTile(GameContext.gameAssets.homeObjSuperboss, GameContext.gameAssets.homeObjSuperbossPress,
                GameContext.gameAssets.homeObjSuperbossDis, GameContext.translations.home_super_boss, panelBackground);

        bossPartyTile = new MenuTile(GameContext.gameAssets.homeObjBossParty, GameContext.gameAssets.homeObjBossPartyPress,
                GameContext.gameAssets.homeObjBossPartyDis, GameContext.translations.home_bossparty, panelBackground);

        // The guild tile uses a literal title rather than a translation.
        guildTile = new MenuTile(GameContext.gameAssets.homeGuildOn, GameContext.gameAssets.homeGuildOff,
                GameContext.gameAssets.homeGuildDisabled, "Guild", panelBackground);

        //
        // Button
        //

        // daily quest
        dailyQuestButton = createButton(GameContext.gameAssets.homeIconDailyQuest, GameContext.gameAssets.homeIconDailyQuestAlt,
                GameContext.gameAssets.homeIconDailyQuestSecond);

        // daily reward
        dailyRewardButton = createButton(GameContext.gameAssets.homeIconDailyReward, GameContext.gameAssets.homeIconDailyRewardAlt,
                GameContext.gameAssets.homeIconDailyRewardSecond);

        // news
        newsButton = createButton(GameContext.gameAssets.homeIconNews, GameContext.gameAssets.homeIconNewsAlt,
                GameContext.gameAssets.homeIconNewsSecond);

        // Debug copies of each tile, built with the same assets but never wired with listeners.
        if (HomeScreen.debugMode) {
            debugTiles.add(new MenuTile(
                    GameContext.gameAssets.homeObjCampaign,
                    GameContext.gameAssets.homeObjCampaignPress,
                    GameContext.gameAssets.homeObjCampaignDis,
                    GameContext.translations.home_campaign,
                    panelBackground));

            debugTiles.add(new MenuTile(
                    GameContext.gameAssets.homeObjDomination,
                    GameContext.gameAssets.homeObjDominationPress,
                    GameContext.gameAssets.homeObjDominationDis,
                    GameContext.translations.home_conquer,
                    panelBackground));

            debugTiles.add(new MenuTile(
                    GameContext.gameAssets.homeObjOnline,
                    GameContext.gameAssets.homeObjOnlinePress,
                    GameContext.gameAssets.homeObjOnlineDis,
                    GameContext.translations.home_battle,
                    panelBackground));

            debugTiles.add(new MenuTile(
                    GameContext.gameAssets.homeObjAcademy,
                    GameContext.gameAssets.homeObjAcademyPress,
                    GameContext.gameAssets.homeObjAcademyDis,
                    GameContext.translations.home_academy,
                    panelBackground));

            debugTiles.add(new MenuTile(
                    GameContext.gameAssets.homeObjShop,
                    GameContext.gameAssets.homeObjShopPress,
                    GameContext.gameAssets.homeObjShopDis,
                    GameContext.translations.home_shop,
                    panelBackground));

            debugTiles.add(new MenuTile(
                    GameContext.gameAssets.homeObjSummon,
                    GameContext.gameAssets.homeObjSummonPress,
                    GameContext.gameAssets.homeObjSummonDis,
                    GameContext.translations.home_gacha,
                    panelBackground));

            debugTiles.add(new MenuTile(GameContext.gameAssets.homeObjGemCrafting, GameContext.gameAssets.homeObjGemCraftingPress,
                    GameContext.gameAssets.homeObjGemCraftingDis, GameContext.translations.home_craftgems, panelBackground));

            debugTiles.add(new MenuTile(GameContext.gameAssets.homeObjFangCraft, GameContext.gameAssets.homeObjFangCraftAlt,
                    GameContext.gameAssets.homeObjFangCraftDis, GameContext.translations.home_craftfangs, panelBackground));

            debugTiles.add(new MenuTile(GameContext.gameAssets.homeObjTavern, GameContext.gameAssets.homeObjTavernPress,
                    GameContext.gameAssets.homeObjTavernDis, GameContext.translations.home_attack_def,
                    panelBackground));

            debugTiles.add(new MenuTile(GameContext.gameAssets.homeObjHellDungeon, GameContext.gameAssets.homeObjHellDungeonPress,
                    GameContext.gameAssets.homeObjHellDungeonDis, GameContext.translations.home_weekly_dungeon,
                    panelBackground));

            debugTiles.add(new MenuTile(GameContext.gameAssets.homeObjSuperboss, GameContext.gameAssets.homeObjSuperbossPress,
                    GameContext.gameAssets.homeObjSuperbossDis, GameContext.translations.home_super_boss,
                    panelBackground));

            debugTiles.add(new MenuTile(GameContext.gameAssets.homeObjBossParty, GameContext.gameAssets.homeObjBossPartyPress,
                    GameContext.gameAssets.homeObjBossPartyDis, GameContext.translations.home_bossparty,
                    panelBackground));

            debugTiles.add(new MenuTile(
                    GameContext.gameAssets.homeObjTreasury,
                    GameContext.gameAssets.homeObjTreasuryPress,
                    GameContext.gameAssets.homeObjTreasuryDis,
                    GameContext.translations.like,
                    panelBackground, -10));

            // guild
            debugTiles.add(new MenuTile(GameContext.gameAssets.homeGuildOn, GameContext.gameAssets.homeGuildOff,
                    GameContext.gameAssets.homeGuildDisabled, "Guild", panelBackground));
        }

        ////
        //// ADD LISTENERS
        ////

        HomeButtons buttons = GameContext.dynamicResources.homeButtons;

        //
        // TREASURE
        //

        // unlock setup
        treasureTile.addUnlockListener(GameContext.translations.home_treasure, buttons.treasure);

        // click setup
        treasureTile.addListener(new OpenShopListener(this));

        // animation setup
        focusNavigator.addFocusable(treasureTile.getButton());

        //
        // CAMPAIGN
        //

        // unlock setup
        campaignTile.addUnlockListener(GameContext.translations.home_campaign, buttons.campaign);

        // click setup
        campaignTile.addListener(new SaveAndRefreshListener(this));

        // animation
        focusNavigator.addFocusable(campaignTile.getButton());
        // Kept for onShow(), which focuses this button when a tutorial step stops.
        campaignActor = campaignTile.getButton();

        ///
        /// CONQUER
        ///

        // unlock setup
        conquerTile.addUnlockListener(GameContext.translations.home_conquer, buttons.conquer);

        // click setup
        conquerTile.addListener(new ShowRankingListener(this));

        // animation
        focusNavigator.addFocusable(conquerTile.getButton());
        conquerActor = conquerTile.getButton();

        ///
        /// BATTLE
        ///

        // unlock setup
        battleTile.addUnlockListener(GameContext.translations.home_battle, buttons.battle);

        // click setup
        battleTile.addListener(new JoinOnlineCampaignListener(this));

        // animation
        focusNavigator.addFocusable(battleTile.getButton());

        ///
        /// ACADEMY
        ///

        // unlock setup
        academyTile.addUnlockListener(GameContext.translations.home_academy, buttons.academy);

        // click setup
        academyTile.addListener(new ShowAchievementsListener(this));

        // animation
        focusNavigator.addFocusable(academyTile.getButton());
        academyActor = academyTile.getButton();

        ///
        /// SHOP
        ///

        // unlock setup
        shopTile.addUnlockListener(GameContext.translations.home_shop, buttons.shop);

        // click setup
        shopTile.addListener(new ShowLeaderboardListener(this));

        // animation
        focusNavigator.addFocusable(shopTile.getButton());

        ///
        /// GACHA
        ///

        // unlock setup
        gachaTile.addUnlockListener(GameContext.translations.home_gacha, buttons.gacha);

        // click setup
        gachaTile.addListener(new OpenPlayerProfileListener(this));

        // animation
        focusNavigator.addFocusable(gachaTile.getButton());

        ///
        /// CRAFT GEMS
        ///

        // unlock setup
        craftGemsTile.addUnlockListener(GameContext.translations.home_craftgems, buttons.craftGems);

        // click setup
        craftGemsTile.addListener(new OpenGemsShopListener(this));

        // animation
        focusNavigator.addFocusable(craftGemsTile.getButton());

        ///
        /// CRAFT FANGS
        ///

        // unlock setup
        craftFangsTile.addUnlockListener(GameContext.translations.home_craftfangs, buttons.craftFangs);

        // click setup
        craftFangsTile.addListener(new OpenTicketsShopListener(this));

        // animation
        focusNavigator.addFocusable(craftFangsTile.getButton());

        ////
        //// Sidebar
        ////

        // DAILY QUEST

        // click setup
        dailyQuestButton.addListener(new DisableAndCloseListener(this));

        // animation
        focusNavigator.addFocusable(dailyQuestButton);

        // DAILY REWARD

        // click setup
        dailyRewardButton.addListener(new ShowInfoPanelListener(this));

        // animation
        focusNavigator.addFocusable(dailyRewardButton);

        // NEWS

        // click setup
        newsButton.addListener(new ShowNewsListener(this));

        // animation
        focusNavigator.addFocusable(newsButton);

        ////
        //// Menu tiles
        ////

        ////
        //// ATTACK DEF

        // click
        attackDefTile.addListener(new CheckUpdateListener(this));

        // unlock listener
        attackDefTile.addUnlockListener(GameContext.translations.home_attack_def, buttons.attackDef);

        // animation
        this.focusNavigator.addFocusable(attackDefTile.getButton());

        ////
        //// HERO

        // create
        heroStack = new Stack();
        // The hero view starts empty; loadHeroAssets() in onShow() gives it a prototype.
        heroView = new HeroModelActor();
        heroStack.add(heroView);
        // The click listener sits on the stack, so taps anywhere on the 150 px hero area count.
        heroStack.addListener(new OpenCampaignListener(this));

        // create table
        heroPanel = GameContext.uiTheme.createTable();
        heroPanel.add(heroStack).size(150).row();

        // label
        Label heroPanelLabel = GameContext.uiTheme.createRegularLabel(GameContext.translations.heroes);
        heroPanelLabel.setColor(Color.YELLOW);
        Container<Label> labelContainer = new Container<Label>(heroPanelLabel);
        labelContainer.setBackground(panelBackground);
        // Negative gaps are not used here; the label sits 35 px below the hero stack.
        heroPanel.add(labelContainer).height(50).padTop(35);
        // Validated now so the panel has its size before setPosition() below aligns it by its
        // bottom.
        heroPanel.validate();

        // animation
        focusNavigator.addFocusable(heroStack);
        // Kept as the actor for the first tutorial step in onShow().
        heroActor = heroStack;

        ////
        //// WEEKLY DUNGEON

        // click
        weeklyDungeonTile.addUnlockListener(
                GameContext.translations.home_weekly_dungeon,
                buttons.weeklyDungeon);

        weeklyDungeonTile.addListener(new OpenEventListener(this));

        // animation
        this.focusNavigator.addFocusable(weeklyDungeonTile.getButton());

        ////
        //// SUPER BOSS

        // click
        superBossTile.addUnlockListener(
                GameContext.translations.home_super_boss,
                buttons.superBoss);

        superBossTile.addListener(new OpenGuildListener(this));

        // animation
        this.focusNavigator.addFocusable(superBossTile.getButton());

        ////
        //// BOSS PARTY

        // click
        bossPartyTile.addUnlockListener(
                GameContext.translations.home_bossparty,
                buttons.bossParty);

        bossPartyTile.addListener(new WeeklyDungeonListener(this));

        // animation
        this.focusNavigator.addFocusable(bossPartyTile.getButton());

        ////
        //// Guild

        // click
        guildTile.addUnlockListener("Guild", buttons.guild);
        // The guild tile is not added to focusNavigator, unlike the other tiles.
        guildTile.addListener(new ShowRewardListener(this));

        ///
        /// Set positions
        ///

        campaignTile.setPosition(layoutData.campaign.x.intValue(), layoutData.campaign.y.intValue(), Align.bottom);
        conquerTile.setPosition(layoutData.conquer.x.intValue(), layoutData.conquer.y.intValue(), Align.bottom);
        battleTile.setPosition(layoutData.battle.x.intValue(), layoutData.battle.y.intValue(), Align.bottom);
        academyTile.setPosition(layoutData.academy.x.intValue(), layoutData.academy.y.intValue(), Align.bottom);
        shopTile.setPosition(layoutData.shop.x.intValue(), layoutData.shop.y.intValue(), Align.bottom);
        gachaTile.setPosition(layoutData.gacha.x.intValue(), layoutData.gacha.y.intValue(), Align.bottom);
        craftGemsTile.setPosition(layoutData.craftGems.x.intValue(), layoutData.craftGems.y.intValue(), Align.bottom);
        // The fangs tile reads the craftTickets layout entry.
        craftFangsTile.setPosition(layoutData.craftTickets.x.intValue(), layoutData.craftTickets.y.intValue(), Align.bottom);
        attackDefTile.setPosition(layoutData.attackDefend.x.intValue(), layoutData.attackDefend.y.intValue(), Align.bottom);
        heroPanel.setPosition(layoutData.heroAltar.x.intValue(), layoutData.heroAltar.y.intValue(), Align.bottom);

        weeklyDungeonTile.setPosition(layoutData.weeklyDungeon.x.intValue(), layoutData.weeklyDungeon.y.intValue(), Align.bottom);
        superBossTile.setPosition(layoutData.superBoss.x.intValue(), layoutData.superBoss.y.intValue(), Align.bottom);
        bossPartyTile.setPosition(layoutData.bossParty.x.intValue(), layoutData.bossParty.y.intValue(), Align.bottom);

        treasureTile.setPosition(layoutData.treasure.x.intValue(), layoutData.treasure.y.intValue(), Align.bottom);
        guildTile.setPosition(layoutData.guild.x.intValue(), layoutData.guild.y.intValue(), Align.bottom);

        // Applied last, after listeners, so addListener() found every button enabled.
        updateTiles(false);
        return homeGroup;
    }

    /**
     * Returns the restore task for the first package table that knows the lid, checked in a fixed
     * order; returns null when none does.
     */
    final Task createPendingPurchase(String lid, String token) {

        Task purchase = null;

        CashPackage cashPackage = GameContext.dynamicResources.cashShop.packageById.get(lid);
        ShopCombo itemPackage = GameContext.dynamicResources.shop.findCombo(lid);
        SpecialOffer offerPackage = GameContext.dynamicResources.specialOfferShop.offersById.get(lid);
        GoldGemPurchaseOrder gemPackage = GameContext.dynamicResources.iapAds.findPack(lid);
        BossPartyKeysPack bundlePackage = GameContext.dynamicResources.bossParty.findKeysPack(lid);
        // Compared last, so a lid that also appears in an earlier table is restored through that
        // table's task instead.
        boolean restoreHeroPackage = GameContext.dynamicResources.shop.heroesPackage.lid.equals(lid);

        if (cashPackage != null) {
            // Every restore task runs on the static taskQueue, so update() must run for it to
            // progress.
            purchase = new RestoreHeroTask(this, taskQueue, cashPackage, token, lid);
        } else if (itemPackage != null) {
            purchase = new RestoreItemTask(this, taskQueue, itemPackage, token, lid);
        } else if (offerPackage != null) {
            purchase = new RestorePropTask(this, taskQueue, offerPackage, token, lid);
        } else if (gemPackage != null) {
            purchase = new RestorePurchasedItemTask(this, taskQueue, gemPackage, token, lid);
        } else if (bundlePackage != null) {
            purchase = new RestorePurchasedBundleTask(this, taskQueue, bundlePackage, token, lid);
        } else if (restoreHeroPackage) {
            purchase = new RestorePurchasedHeroesTask(this, taskQueue, token, lid);
        }

        return purchase;
    }

    /**
     * A new LoadingScene is returned on each call.
     */
    @Override
    public Transition getTransition() {
        return new LoadingScene();
    }

    /**
     * Saves the profile before the base class tears down, so changes made on this screen are
     * written first.
     */
    @Override
    public void onExit() {
        GameContext.profileStorage.save();

        super.onExit();

    }

    // ===============================================================
    // Inherited Methods
    // ===============================================================

    @Override
    public void create() {
        // Builds the whole screen. panelBackground must exist before buildHomeMenu(), and the
        // sidebar must come after it because it reuses the daily quest, daily reward and news buttons.
        super.create();

        // Runs after super.create(), so the base stage and resources bag exist before anything
        // below uses them.
        GameFlow.decrementAndRefreshCounter();

        ((ExtendViewport) stage.getViewport())
                .setMinWorldWidth(GameConfig.VIEW_WIDTH - 150.0f);

        // The min width must be set before apply() for the new world size to take effect.
        stage.getViewport().apply();

        // BgMusic
        if (GameContext.config.enableMusic) {
            // A failed music load turns music off and saves the config, so later launches do not
            // try again.
            try {
                bgMusic = (Music) resources.getResource(GameContext.gameAssets.musicHome);
            } catch (Exception e) {
                Log2.info(e.getMessage());
                GameContext.config.enableMusic = false;

                // save
                GameContext.configStorage.save();
            }
        }

        ////
        //// Resources
        ////

        layoutData = GameContext.dynamicResources.homeSceneRes;

        // NinePatch borders of 25 left, 25 right, 5 top and 10 bottom pixels keep label corners
        // unstretched.
        panelBackground = new NinePatchDrawable(
                new NinePatch(resources
                        .getResourceAs(GameContext.gameAssets.homeLabelBorder, TextureRegion.class),
                        25, 25, 5, 10));

        ////
        //// Background
        ////

        Table bg = GameContext.uiTheme.createTable().bottom();
        Image mine = new Image(resources
                .getResourceAs(GameContext.gameAssets.homeBgHome, TextureRegion.class));
        mine.setScaling(Scaling.fill);
        bg.add(mine);

        ////
        //// home menu
        ////

        Group homeMenu = buildHomeMenu();

        // Background and menu share one Stack so they scroll together inside the pane.
        Stack contentStack = new Stack();
        contentStack.add(bg);
        contentStack.add(homeMenu);

        // add main screen to scroll pane
        mainScroll = GameContext.uiTheme.createScrollPane(false, contentStack);
        mainScroll.setFillParent(true);
        // Horizontal scrolling only, with no overscroll bounce at either edge.
        mainScroll.setScrollingDisabled(false, true);
        mainScroll.setOverscroll(false, false);

        stage.addActor(mainScroll);
        mainScroll.layout();
        // Smooth scrolling is off so the direct setScrollX() in runStartupChecks() jumps instead
        // of animating.
        mainScroll.setSmoothScrolling(false);

        // run every 5 seconds
        Action reloadAction = Actions.forever(Actions.sequence(Actions.delay(5f),
                Actions.run(new ReloadRunnable2(this))));
        stage.addAction(reloadAction);

        ////
        //// Sidebar
        ////

        UiHelper.resizeStage(stage, Gdx.graphics.getWidth(),
                Gdx.graphics.getHeight());

        // Must follow buildHomeMenu(), which created the sidebar's shared buttons, and the stage
        // resize so the top-left inset uses current size.
        buildSidebar();

        if (HomeScreen.debugMode) {
            initDebugOverlay();
        }

        Table versionTable = GameContext.uiTheme.createTable();

        if (LoginUtils.isLoggedIn()) {
            Label nameLabel = GameContext.uiTheme.createRegularLabel(GameContext.profile.getUserName());
            versionTable.row();
            versionTable.add(nameLabel).left().row();
        }

        // Builds "s<variant>_v<version>_<code>_<data>", where code is 9 unless overridden and data
        // is the dynamic data version unless overridden.
        String versionString = StringFormat.concatShared(
                "s", GameContext.platform.store.variant,
                "_v", GameContext.platform.getVersionName(),
                "_", GameConfig.OVERRIDE_GAME_CODE_VERSION ? GameConfig.GAME_CODE_VERSION_OVERRIDE : 9,
                "_", GameConfig.OVERRIDE_DATA_VERSION ? GameConfig.DATA_VERSION_OVERRIDE : GameContext.config.dynamicDataVersion);

        Label verLabel = GameContext.uiTheme.createLabel(versionString, Color.WHITE);
        versionTable.add(verLabel).left();
        versionTable.pack();
        versionTable.setPosition(GameConfig.VIEW_OFFSET_X, GameConfig.VIEW_OFFSET_Y);

        stage.addActor(versionTable);

        // Last step of create(): it needs the scroll laid out and the sidebar buttons on the stage
        // for focus.
        runStartupChecks();
    }

    /**
     * Disposes the stage and the hero assets bag after the base class; assets must already exist,
     * which the first getFraction() call ensures.
     */
    @Override
    public void dispose() {
        super.dispose();

        stage.dispose();
        assets.dispose();
    }

    /**
     * The loader polls this. The first call creates assets with an empty group, and
     * dispose() and loadAssets() depend on that having happened.
     */
    @Override
    public float getFraction(boolean first) {
        // The first poll creates the bag with an empty group, so progress is complete at once;
        // later polls only advance it.
        if (first) {
            ResourceGroup all = new ResourceGroup();
            assets = GameContext.assetLoader.loadGroupInNewBag(all);
        }

        assets.update();
        return assets.getLoadProgress();
    }

    /**
     * Sidebar with the return button, the unlocked feature buttons, an optional offer button and,
     * with Play Games enabled, the social connect panel. It is pinned 10 px inside the top left of the
     * stage.
     */
    public void buildSidebar() {
        // Add sidebar actors
        Table sidebarRoot = new Table();

        // sidebarMenu holds the buttons column, and sidebarRoot stacks it above the optional
        // social row.
        Table sidebarMenu = new Table();

        // Return button
        Button returnButton = GameContext.uiTheme.createButtonFromStyle(new Button.ButtonStyle(
                // up
                new TextureRegionDrawable(
                        resources.getResourceAs(
                                GameContext.gameAssets.menuSettingUp,
                                TextureRegion.class)),
                // down
                new TextureRegionDrawable(
                        resources.getResourceAs(
                                GameContext.gameAssets.menuSettingDown,
                                TextureRegion.class)),
                null));

        returnButton.addListener(new ReturnToMainListener(this));
        this.focusNavigator.addFocusable(returnButton);

        // The return button is always present, at 76 px, unlike the unlock-gated buttons below.
        sidebarMenu.add(returnButton).space(20).size(76).row();

        // Feature buttons are added only when unlocked, or always under UNLOCK_ALL_HOME_FEATURES. A locked
        // button is never on the stage.
        if (GameContext.dynamicResources.homeButtons.arena.isUnlocked() || GameConfig.UNLOCK_ALL_HOME_FEATURES) {
            sidebarMenu.add(dailyQuestButton).space(20).row();
        }

        if (GameContext.dynamicResources.homeButtons.dailyRewardButton.isUnlocked() || GameConfig.UNLOCK_ALL_HOME_FEATURES) {
            sidebarMenu.add(dailyRewardButton).space(20).row();
        }

        if (GameContext.dynamicResources.homeButtons.newsButton.isUnlocked() || GameConfig.UNLOCK_ALL_HOME_FEATURES) {
            sidebarMenu.add(newsButton).space(20).row();
        }

        // The offer button is added only when an offer is available at build time; it is not
        // re-checked in onShow().
        if (OfferAvailability.hasAvailableOffer()) {
            Button updateButton = GameContext.uiTheme.createButton(
                    resources.getResourceAs(GameContext.gameAssets.homeDecorButton, TextureRegion.class),
                    resources.getResourceAs(GameContext.gameAssets.homeDecorButtonTouch, TextureRegion.class));
            updateButton.addListener(new OpenStoreListener(this));
            sidebarMenu.add(updateButton);
        }

        sidebarMenu.pack();
        sidebarRoot.add(sidebarMenu).top().left();

        ////
        //// Social service
        ////

        if (GameContext.platform.playGamesEnabled) {
            Table socialContainer = new Table();

            final Session social = GameContext.platform.getSocialService();

            // connect screen
            final boolean isIos = GameContext.platform.platform == Platform.iOS;
            Image connectImage = new Image(resources
                    .getResourceAs(isIos ? GameContext.gameAssets.iosSocialMain : GameContext.gameAssets.androidSocialMain,
                            TextureRegion.class));

            Image connectStage1 = new Image(resources.getResourceAs(isIos ? GameContext.gameAssets.iosSocialFirst : GameContext.gameAssets.androidSocialFirst,
                    TextureRegion.class));
            Image connectStage2 = new Image(resources.getResourceAs(isIos ? GameContext.gameAssets.iosSocialSecond : GameContext.gameAssets.androidSocialSecond,
                    TextureRegion.class));
            Image connectStage3 = isIos ? null : new Image(resources
                    .getResourceAs(GameContext.gameAssets.androidSocialThird, TextureRegion.class));

            Table connectStageTable = GameContext.uiTheme.createTable();
            // Hidden and not touchable until TogglePanelTask shows it, so the hidden stage images
            // cannot take taps.
            connectStageTable.setVisible(false);
            connectStageTable.setTouchable(Touchable.disabled);
            connectStageTable.add(connectStage1).size(53).space(5);
            connectStageTable.add(connectStage2).size(53).space(5);
            if (connectStage3 != null)
                connectStageTable.add(connectStage3).size(53);

            // One task is shared by the connect image and the logout image, so both flip the same
            // panel and connectPanelShown flag.
            TogglePanelTask toggleStageTask = new TogglePanelTask(this, connectStageTable);

            connectImage.addListener(new ConnectClickListener2(this, social, toggleStageTask));
            this.focusNavigator.addFocusable(connectImage);

            connectStage1.addListener(new SignInClickListener(this, social));
            focusNavigator.addFocusable(connectStage1);

            connectStage2.addListener(new ResumeClickListener(this, social));
            this.focusNavigator.addFocusable(connectStage2);

            if (connectStage3 != null) {
                connectStage3.addListener(new LogoutClickListener2(this, social, toggleStageTask));
                this.focusNavigator.addFocusable(connectStage3);
            }

            socialContainer.add(connectImage).size(70).space(5);
            socialContainer.add(connectStageTable);

            sidebarRoot.row().spaceTop(10);
            sidebarRoot.add(socialContainer).top().left().padLeft(5);
        }

        sidebarRoot.pack();
        stage.addActor(sidebarRoot);

        // Pinned 10 px from the top and left edges, after pack() gave the root its final size.
        ActorLayouts.alignTopInset(sidebarRoot, stage, 10, 10);
    }

    /**
     * Drawing only; acting happens in update(), which the screen loop is expected to call
     * separately.
     */
    @Override
    public void render() {
        UiHelper.toggleDebugDraw(stage);

        stage.draw();
    }

    /**
     * Lists everything buildHomeMenu() and buildSidebar() take from the resources bag; a pointer
     * used there but missing here cannot be found by getResourceAs().
     */
    @Override
    public ResourceBag createResources() {
        GameAssets page = GameContext.gameAssets;

        ResourceGroup rg = new ResourceGroup();

        // Music is loaded even when disabled; create() decides whether to use it.
        rg.add(GameContext.gameAssets.musicHome);

        // assign MenuTile resources
        rg.addPointers(GameContext.gameAssets.homeObjCampaign, GameContext.gameAssets.homeObjCampaignDis, GameContext.gameAssets.homeObjCampaignPress);
        rg.addPointers(GameContext.gameAssets.homeObjDomination, GameContext.gameAssets.homeObjDominationDis, GameContext.gameAssets.homeObjDominationPress);
        rg.addPointers(GameContext.gameAssets.homeObjOnline, GameContext.gameAssets.homeObjOnlineDis, GameContext.gameAssets.homeObjOnlinePress);
        rg.addPointers(GameContext.gameAssets.homeObjAcademy, GameContext.gameAssets.homeObjAcademyDis, GameContext.gameAssets.homeObjAcademyPress);
        rg.addPointers(GameContext.gameAssets.homeObjShop, GameContext.gameAssets.homeObjShopDis, GameContext.gameAssets.homeObjShopPress);
        rg.addPointers(GameContext.gameAssets.homeObjSummon, GameContext.gameAssets.homeObjSummonDis, GameContext.gameAssets.homeObjSummonPress);
        rg.addPointers(GameContext.gameAssets.homeObjGemCrafting, GameContext.gameAssets.homeObjGemCraftingDis, GameContext.gameAssets.homeObjGemCraftingPress);
        // Three pointers per tile: normal, disabled and pressed images.
        rg.addPointers(GameContext.gameAssets.homeObjFangCraft, GameContext.gameAssets.homeObjFangCraftDis, GameContext.gameAssets.homeObjFangCraftAlt);

        // add sidebar actors
        rg.addPointers(GameContext.gameAssets.homeIconDailyQuest, GameContext.gameAssets.homeIconDailyQuestSecond, GameContext.gameAssets.homeIconDailyQuestAlt);
        rg.addPointers(GameContext.gameAssets.homeIconDailyReward, GameContext.gameAssets.homeIconDailyRewardSecond, GameContext.gameAssets.homeIconDailyRewardAlt);
        rg.addPointers(GameContext.gameAssets.homeIconNews, GameContext.gameAssets.homeIconNewsSecond, GameContext.gameAssets.homeIconNewsAlt);

        rg.addPointers(GameContext.gameAssets.homeObjTavern, GameContext.gameAssets.homeObjTavernDis, GameContext.gameAssets.homeObjTavernPress);
        rg.addPointers(GameContext.gameAssets.homeObjHellDungeon, GameContext.gameAssets.homeObjHellDungeonDis, GameContext.gameAssets.homeObjHellDungeonPress);
        rg.addPointers(GameContext.gameAssets.homeObjSuperboss, GameContext.gameAssets.homeObjSuperbossDis, GameContext.gameAssets.homeObjSuperbossPress);
        rg.addPointers(GameContext.gameAssets.homeObjBossParty, GameContext.gameAssets.homeObjBossPartyDis, GameContext.gameAssets.homeObjBossPartyPress);

        rg.add(page.menuSettingDown);
        rg.add(page.menuSettingUp);

        rg.addPointers(page.homeObjTreasuryDis, page.homeObjTreasury, page.homeObjTreasuryPress);
        rg.add(page.homeBgHome);
        rg.add(page.homeLabelBorder);

        rg.addPointers(GameContext.gameAssets.homeDecorButton, GameContext.gameAssets.homeDecorButtonTouch);
        rg.addPointers(GameContext.gameAssets.homeGuildOn, GameContext.gameAssets.homeGuildOff, GameContext.gameAssets.homeGuildDisabled);

        // Must match buildSidebar(): social images are needed only with Play Games enabled, with the
        // third Android image only on non-iOS platforms.
        if (GameContext.platform.playGamesEnabled) {
            rg.add(page.socialFrame);

            if (GameContext.platform.platform == Platform.iOS) {
                rg.addPointers(page.iosSocialMain, page.iosSocialFirst, page.iosSocialSecond);
            } else {
                rg.addPointers(page.androidSocialMain, page.androidSocialFirst, page.androidSocialSecond);
                rg.add(page.androidSocialThird);
            }
        }

        // Uses assetResolver, while getFraction() uses assetLoader for the separate assets bag.
        return GameContext.assetResolver.loadGroupInNewBag(rg);
    }

    /**
     * Asks for confirmation through a dialog with an exit callback; returning true stops the
     * default back handling.
     */
    @Override
    public boolean onBackPressed() {
        GameContext.sceneManager.pushScene(
                new ConfirmDialog(
                        "Exit Game?",
                        "Do you want to exit the game?",
                        true, false),
                new ExitAppCallback(this));

        return true;
    }

    /**
     * Acts the stage, which drives the 5 s reload action, then advances the shared restore tasks.
     */
    @Override
    public void update(float deltaTime) {
        stage.act();

        taskQueue.update(deltaTime);

        // Both debug actors are null outside debug mode, so these checks make the calls no-ops.
        if (debugMarker != null)
            debugMarker.setVisible(Gdx.input.isKeyPressed(Keys.ALT_RIGHT));

        if (debugLabel != null)
            debugLabel.setVisible(Gdx.input.isKeyPressed(Keys.ALT_RIGHT));
    }

    /**
     * Called every time the screen becomes visible; each badge below is removed before it is
     * re-added, so repeated shows keep at most one.
     */
    @SuppressWarnings("rawtypes")
    @Override
    public void onShow() {
        super.onShow();

        HomeButtons buttons = GameContext.dynamicResources.homeButtons;

        // check tutorial
        if (Tutorials.showAltarTutorial(focusNavigator, stage, heroActor)) {
            if (Tutorials.showUpgradeCampaignStep4(focusNavigator, stage, campaignActor)) {
                tutorialsDone = true;
                // This pair and the after-win pair below both run once step 4 passes, so the
                // after-win focus can override the remind focus.
                if (Tutorials.showAcademyRemindTutorial(focusNavigator, stage, academyActor, buttons.academy.showAfterWinCampaignLevel)) {

                    if (Tutorials.showConquerRemindTutorial(focusNavigator, stage, conquerActor, buttons.conquer.showAfterWinCampaignLevel)) {
                        tutorialsDone = true;
                    } else {
                        focusNavigator.focusActor(conquerActor);
                    }

                }

                if (Tutorials.showAcademyRemindAfterWin(focusNavigator, stage, academyActor, buttons.academy.showAfterWinCampaignLevel)) {
                    if (Tutorials.showConquerRemindAfterWin(focusNavigator, stage, conquerActor, buttons.conquer.showAfterWinCampaignLevel)) {
                        tutorialsDone = true;
                    } else {
                        focusNavigator.focusActor(conquerActor);
                    }
                } else {
                    focusNavigator.focusActor(academyActor);
                }
            } else {
                focusNavigator.focusActor(campaignActor);
            }
        } else {
            focusNavigator.focusActor(heroStack);
        }

        // One pending update is applied per show, taken from the end of the list; three entries
        // need three shows, and the list is nulled once empty.
        if (GameContext.dynamicResources.pendingDetails != null) {
            @SuppressWarnings("unchecked")
            ArrayList<Updatable> pendingDetails = GameContext.dynamicResources.pendingDetails;
            if (pendingDetails.size() > 0) {
                Updatable update = pendingDetails.remove(pendingDetails.size() - 1);
                update.update();
            }
            if (pendingDetails.isEmpty()) {
                GameContext.dynamicResources.pendingDetails = null;
            }
        }

        // Badges go only on enabled tiles; a disabled tile keeps no badge from an earlier show
        // because none was added.
        if (!superBossTile.getButton().isDisabled()) {
            UiHelper.removeFirstTaggedActor(superBossTile.getButton());

            // Shows the count of open bosses, with nothing added when it is zero.
            int availableBosses = SuperBossScene.countAvailable();
            if (availableBosses > 0) {
                superBossTile.getButton().addActor(
                        GameContext.uiTheme.createInfoText(availableBosses, 3));
            }
        }

        if (!conquerTile.getButton().isDisabled()) {
            UiHelper.removeFirstTaggedActor(conquerTile.getButton());
            int newQuests = ConquerProgress.countFinishedQuests();
            if (newQuests > 0) {
                Actor archiveActor = GameContext.uiTheme.createInfoText(
                        newQuests, 3);
                conquerTile.getButton().addActor(archiveActor);
            }
        }

        // A null status text means no badge.
        if (!craftGemsTile.getButton().isDisabled()) {
            UiHelper.removeFirstTaggedActor(craftGemsTile.getButton());
            String badge = CraftingScene
                    .getCraftingStatusText(CraftingType.Gems);
            if (badge != null) {
                Actor badgeActor = GameContext.uiTheme.createInfoText(badge, 3);
                craftGemsTile.getButton().addActor(badgeActor);
            }
        }

        if (!craftFangsTile.getButton().isDisabled()) {
            UiHelper.removeFirstTaggedActor(craftFangsTile.getButton());
            String badge = CraftingScene
                    .getCraftingStatusText(CraftingType.Tickets);
            if (badge != null) {
                Actor badgeActor = GameContext.uiTheme.createInfoText(badge, 3);
                craftFangsTile.getButton().addActor(badgeActor);
            }
        }

        ////
        //// Quest info
        ////

        if (dailyQuestButton != null) {
            // remove first container
            UiHelper.removeFirstContainer(dailyQuestButton);

            // if daily quest due, show alert
            if (DailyQuestNotice.isDailyQuestDue()) {
                Image alert = new Image(GameContext.uiTheme.createAlertIcon(),
                        Scaling.none, Align.topRight);
                Container<Image> container = new Container<Image>(alert)
                        .align(Align.topRight);
                container.setFillParent(true);

                dailyQuestButton.addActor(container);
            }
        }

        ////
        //// Daily reward
        ////

        if (dailyRewardButton != null && dailyRewardButton.getStage() != null) {

            // remove first container
            UiHelper.removeFirstContainer(dailyRewardButton);

            // if daily reward available, show alert
            if (DailyRewardHelper.isDailyRewardAvailable()) {
                Image alert = new Image(GameContext.uiTheme.createAlertIcon(),
                        Scaling.none, Align.topRight);
                Container<Image> container = new Container<Image>(alert)
                        .align(Align.topRight);
                container.setFillParent(true);

                dailyRewardButton.addActor(container);
            }
        }

        ////
        //// news info
        ////

        if (newsButton != null) {
            // remove first container
            UiHelper.removeFirstContainer(newsButton);

            // Any unviewed news shows a single alert, not a count.
            int newsCount = NewsManager.countUnviewedNews();

            // if there are unviewed news, show alert
            if (newsCount > 0) {
                Image alert = new Image(GameContext.uiTheme.createAlertIcon(),
                        Scaling.none, Align.topRight);
                Container<Image> container = new Container<Image>(alert)
                        .align(Align.topRight);
                container.setFillParent(true);

                newsButton.addActor(container);
            }
        }

        ////
        //// Gacha badge
        ////

        if (!gachaTile.getButton().isDisabled()) {
            // Removes the previous badge first, so repeated onShow() calls keep at most one badge.
            UiHelper.removeFirstTaggedActor(gachaTile.getButton());
            String freePackText = GachaService.freePackBadgeText();

            if (freePackText != null) {
                gachaTile.getButton().addActor(GameContext.uiTheme.createInfoText(freePackText,
                        3));
            }
        }

        ////
        //// Academy service
        ////

        if (!academyTile.getButton().isDisabled()) {
            // Badge shown only when at least one combination is complete. The previous badge is
            // removed first.
            UiHelper.removeFirstTaggedActor(academyTile.getButton());
            int count = Combiner.countCompletedCombinations();
            if (count > 0) {
                academyTile.getButton().addActor(GameContext.uiTheme.createInfoText(count, 3));
            }
        }

        ////
        //// Sync profile timer
        ////

        if (LoginUtils.isLoggedIn() && --GameContext.CommonState.profileSyncCountdown <= 0) {
            HttpClient.syncProfile();

            GameContext.CommonState.profileSyncCountdown = GameContext.CommonState.profileSyncInterval;
            Log2.info("update profile, new countdown: ", GameContext.CommonState.profileSyncCountdown);
        }

        // Music
        if (GameContext.config.enableMusic && bgMusic != null) {
            // Volume is reset to full each show before handing the track to the sound manager.
            bgMusic.setVolume(1);
            GameContext.soundManager.playMusic(bgMusic);
        }

        // Resets the shared currency panel's gold display each time this screen is shown.
        GameContext.gameStage.currencyPanel.setGoldState(Boolean.FALSE, Boolean.TRUE);

        // load hero assets on show
        loadHeroAssets();
    }

    @Override
    public void onHide() {
        super.onHide();
    }

    // ===============================================================
    // Subclasses
    // ===============================================================

    class MenuTile extends Table {
        /**
         * A Table of two rows: the button inside a Stack, and beneath it a label table whose top
         * padding is the offset.
         */
        private Stack buttonStack = new Stack();
        private Button button;
        private Table labelTable;
        private float offset;

        public MenuTile(ResourcePointer tile, ResourcePointer button,
                        ResourcePointer image_disabled, String text, NinePatchDrawable nine) {
            // Defaults the label offset to -10, so the label overlaps the button by 10 px.
            this(tile, button, image_disabled, text, nine, -10);
        }

        public MenuTile(ResourcePointer tile, ResourcePointer button,
                        ResourcePointer image_disabled, String text, NinePatchDrawable nine, float offset) {
            // Uses the outer screen's createButton(), so the pointers must be in the resources bag
            // before any tile is built.
            super();
            this.button = createButton(tile, button, image_disabled);
            this.labelTable = new Table();
            this.offset = offset;

            Label label = GameContext.uiTheme.createRegularLabel(text);
            label.setColor(Color.YELLOW);
            labelTable.add(label);
            labelTable.setBackground(nine);
            labelTable.padBottom(10);

            this.buttonStack.add(this.button);

            this.add(buttonStack).row();
            // A negative offset turns padTop into an overlap, pulling the label up onto the
            // button.
            this.add(labelTable).center().padTop(offset).height(50);
            this.pack();
        }

        /**
         * Adds the locked-click listener only if the condition is locked at wiring time; unlocking
         * later does not remove it.
         */
        public void addUnlockListener(String title, HomeButtons.HomeButtonShowHideCondition unlockLevel) {
            if (!unlockLevel.isUnlocked())
                button.addListener(new LockedLevelClickListener(this,
                        unlockLevel, title));
        }

        /**
         * Drops actors while the button is disabled; badge code in onShow() adds to the button
         * itself, not through this method.
         */
        @Override
        public void addActor(Actor actor) {
            if (!button.isDisabled())
                super.addActor(actor);
        }

        /**
         * Listeners go on the inner button, not the table; on a disabled button the listener is
         * dropped and false is returned.
         */
        @Override
        public boolean addListener(EventListener listener) {
            if (!button.isDisabled())
                return button.addListener(listener);
            return false;
        }

        public Button getButton() {
            return button;
        }

        /**
         * Disabling also hides the label, so a locked tile shows only its disabled image.
         */
        public void setDisabled(boolean disabled) {
            button.setDisabled(disabled);
            labelTable.setVisible(!disabled);
        }

        /**
         * Lowers the tile by label height and offset so the layout point marks the button's base;
         * for y 300, label height 50 and offset -20, the tile is set at 300 - 50 + 20 = 270.
         */
        @Override
        public void setPosition(float x, float y, int align) {
            super.setPosition(x, y - labelTable.getHeight() - offset, align);
        }

    }
}
