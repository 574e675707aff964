/*
 * The libGDX ApplicationListener at the center of the game. create fills the shared GameContext
 * with storage, translations, assets, sound, input, renderers and the scene manager, in an order
 * where later steps read earlier ones. render advances the ping loop, network, scenes, stage,
 * sound and task executor each frame unless paused. dispose tears these down and resets static
 * state. The ping loop is a small state machine in the package-visible ping flags, which
 * updatePing and endPing here and PingCallback share. pauseGame and resumeGame serve both
 * lifecycle pause/resume and the desktop P and R keys.
 */
package com.talvovex.warcry;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.talvovex.jarvis.audio.ZipAwareAudio;
import com.talvovex.jarvis.audio.SoundManager;
import com.talvovex.jarvis.file.JFileHandle;
import com.talvovex.jarvis.file.JSuperEncryptedFileHandleResolver;
import com.talvovex.jarvis.input.InputProcessorChain;
import com.talvovex.jarvis.input.controller.ControllerManager;
import com.talvovex.jarvis.localsaving.LocalSavingManager;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.asset.ResourcePointer;
import com.talvovex.jarvis.scene.SceneManager;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameConfig2;
import com.talvovex.slark.common.GameConfig2.Language;
import com.talvovex.slark.common.GameConfig2.Platform;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameAssets;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.NewsManager;
import com.talvovex.slark.common.SpineAssetManager;
import com.talvovex.slark.common.model.Config;
import com.talvovex.slark.common.model.Profile;
import com.talvovex.slark.common.text.model.T_;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.dynamic.DynamicData.CommonData;
import com.talvovex.slark.dynamic.DynamicData.IapAds.GoldGemPurchaseOrder;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.network.NetworkClient;
import com.talvovex.slark.scene.SplashScene;
import com.talvovex.slark.scene.CashShopScene;
import com.talvovex.slark.scene.DynamicDataScene;
import com.talvovex.slark.scene.FreeGemsScene;
import com.talvovex.slark.scene.GlobalQuestScreen;
import com.talvovex.slark.scene.HomeScreen;
import com.talvovex.slark.scene.RewardEffectScene;
import com.talvovex.slark.helper.DeviceSpeed;
import com.talvovex.slark.helper.PurchaseGranter;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.helper.LoginUtils;
import com.talvovex.slark.ui.FontManager;
import com.talvovex.slark.ui.UiTheme;
import com.esotericsoftware.minlog.Log;
import com.esotericsoftware.spine.SkeletonMeshRenderer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class WarcryGame implements ApplicationListener {

    // =========================================================================
    // FIELDS
    // =========================================================================

    /**
     * Audio wrapper, to handle extra features for supported platforms
     */
    private ZipAwareAudio audioWrapper;

    /**
     * Flag to indicate whether game is paused or not
     */
    private boolean paused = false;

    /*
    boolean pingPending: whenever true, ping first time to server will call HttpClient.requestPingStart
    boolean pingNeedsCheck: indicate if pingPending is set because login or relogin
                            if this flag is set and a ping error occurs, the player may be asked to exit
    boolean pingReady: allow send new ping, if is false, then there is a ping request in progress
     */
    boolean pingPending = false, pingNeedsCheck = false;
    /**
     * Seconds left until the next ping. It starts at 0, so the first eligible frame pings at once,
     * and endPing sets it back to 0.
     */
    private float pingTimer = 0;
    /**
     * User id seen by updatePing. Because it starts at 0, the first logged-in user with a
     * different id marks the next ping as a start ping.
     */
    private int lastUserId = 0;
    boolean pingReady = true;
    /**
     * Set false by PingCallback.onInvalid. Only endPing checks it, and updatePing does not.
     */
    boolean pingEnabled = true;

    private final String[] args;

    /**
     * A single callback instance, passed to every requestPing and requestPingStart call.
     */
    private com.talvovex.slark.http.PingCallback pingCallback;

    // =========================================================================
    // CONSTRUCTORS
    // =========================================================================

    public WarcryGame(GameConfig2 platform) {
        // Delegates to the main constructor with an empty argument array.
        this(new String[0], platform);
    }

    public WarcryGame(String[] args, GameConfig2 platform) {
        this.args = args;

        // Initialize game context and other references
        GameContext.platform = platform;
        // GameContext.platform must be set here, since create and the lifecycle methods read it
        // before doing anything else.
        GameContext.platform.setGame(this);

        // The profiling flag switches both Log2 and minlog between debug and info logging.
        if (GameConfig.ENABLE_PROFILING) {
            Log2.LOG_DEBUG = true;
            Log.DEBUG();
        } else {
            Log2.LOG_DEBUG = false;
            Log.INFO();
        }

        pingCallback = new PingCallback(this);
    }

    // =========================================================================
    // METHODS
    // =========================================================================

    final void pauseGame() {
        // Setting paused stops render's per-frame work. Profile and config are saved before the
        // network, scenes and music are paused.
        paused = true;
        // Save data
        GameContext.profileStorage.save();
        GameContext.configStorage.save();
        // Stop pings
        endPing();
        GameContext.network.pause();
        GameContext.sceneManager.pause();
        // Pause music
        GameContext.soundManager.pauseMusic();
    }

    final void resumeGame() {
        paused = false;
        // restoreAudio runs first. Then Gdx.audio is set back to the wrapper when one exists (iOS
        // and desktop), so the wrapper is what it holds afterwards.
        GameContext.platform.restoreAudio();
        if (audioWrapper != null) {
            Gdx.audio = audioWrapper;
        }
        GameContext.network.resume();
        GameContext.sceneManager.resume();
        // Resume music
        GameContext.soundManager.resumeMusic();
    }

    /**
     * Called each unpaused frame to send a ping only when the interval is positive, purchases are
     * restored, the player is logged in and no request is pending. A new user id first marks the
     * ping as a start ping. When the timer runs out it is reloaded, pingReady is cleared, and
     * HttpClient is asked for a start ping or a normal ping, answered through pingCallback.
     */
    private void updatePing() {
        final float pingInterval = getPingInterval();
        // An interval of 0 means dynamic data is not loaded yet, or the constant is zero, so no
        // pings are sent.
        if (pingInterval <= 0) return;

        if (!HomeScreen.purchasesRestored) return;
        if (!LoginUtils.isLoggedIn()) return;
        // A request is still in flight. PingCallback sets pingReady back after a valid answer or a
        // recoverable error.
        if (!pingReady) return;

        // Reset timer whenever login or relogin
        final int newUser = GameContext.profile.getUserId();
        // A login or relogin makes the next request a start ping. pingNeedsCheck also lets a
        // failing start ping ask the player to exit.
        if (newUser != lastUserId) {
            lastUserId = newUser;
            pingPending = true;
            pingNeedsCheck = true;
        }

        // Process timer
        pingTimer -= Math.min(1, Gdx.graphics.getDeltaTime());
        // The line above takes at most 1 second off the timer per frame. With interval 30 and
        // 0.016 s frames, a ping goes out about every 1875 frames, and a single 5-second stall
        // counts as only 1 second.
        if (pingTimer <= 0) {
            pingTimer = pingInterval;
            // Blocks further pings until pingCallback answers.
            pingReady = false;
            if (pingPending) {
                HttpClient.requestPingStart(pingCallback);
            } else {
                HttpClient.requestPing(pingCallback);
            }
        }
    }

    /**
     * Run from pauseGame and dispose. Under the same gates as updatePing, apart from pingReady, it
     * marks the next ping as a checked start ping and clears the timer. It then detaches
     * HttpClient's callback and resets its ping state.
     */
    private void endPing() {
        if (!pingEnabled) return;
        final float pingInterval = getPingInterval();
        if (pingInterval <= 0) return;

        if (!HomeScreen.purchasesRestored) return;
        if (!LoginUtils.isLoggedIn()) return;

        pingPending = true;
        pingNeedsCheck = true;
        // A zero timer makes the first updatePing after resume send the start ping at once.
        pingTimer = 0;
        HttpClient.setPingCallback(null);
        Log2.debug("Ping end");
        HttpClient.resetPing();
    }

    /**
     * Seconds between pings. Under USE_DEV_PING_INTERVAL it is DEV_PING_INTERVAL; otherwise it is the
     * dynamic constant, or 0 (no pings) before dynamic data exists.
     */
    private float getPingInterval() {
        if (GameConfig.USE_DEV_PING_INTERVAL)
            return GameConfig.DEV_PING_INTERVAL;
        return GameContext.dynamicResources != null ? GameContext.dynamicResources.constants.pingCooldown : 0;
    }


    /**
     * Called on the render thread by PurchaseSuccessTask. The product id selects a gold/gem pack
     * from dynamic data, and PurchaseGranter grants it and returns any cosmetic rewards. Those are
     * shown in a pushed RewardEffectScene, and packs with gacha contents also show a message. An
     * unknown id is only logged.
     */
    public void onAdsPurchaseSuccess(String productId, String purchaseData) {
        GoldGemPurchaseOrder pack = GameContext.dynamicResources.iapAds.findPack(productId);
        if (pack != null) {
            ArrayList<CommonData> cosmeticRewards = PurchaseGranter.grantGoldGemPurchase(pack, purchaseData);
            if ((cosmeticRewards.size()>0)) {
                GameContext.sceneManager.push(new RewardEffectScene(cosmeticRewards));
            }

            // Only a non-null, non-empty contentsGacha array shows the gacha message.
            if ((pack.contentsGacha != null) && (pack.contentsGacha.length>0))
                UiHelper.showMessage( GameContext.translations.check_gacha_opens_in_gacha_title, GameContext.translations.check_gacha_opens_in_gacha_description );
        } else {
            Log2.debug("ads iap purchase successed but does not have pack ", productId, " in game to process");
        }
    }

    /**
     * Called on the render thread by PurchaseVerifyFailTask. A known pack shows a failure toast
     * and then a help message, and an unknown id is only logged.
     */
    public void onAdsPurchaseVerifyFailed(String productId) {
        GoldGemPurchaseOrder pack = GameContext.dynamicResources.iapAds.findPack(productId);
        if (pack != null) {
            UiHelper.showAutoToast(GameContext.translations.purchase_failed);
            UiHelper.showMessage( GameContext.translations.iap_verity_failed_help_title, GameContext.translations.iap_verity_failed_help_description );
        } else {
            Log2.debug("ads iap verify failed but does not have pack ", productId, " in game to process");
        }
    }

    @Override
    public void create() {
        AnalyticsEvents.logStartGame();

        // Background threads come from a cached pool, which dispose shuts down with shutdownNow.
        // The task executor instead runs on the render thread during render.
        GameContext.executor = Executors.newCachedThreadPool(new ExecutorThreadFactory(this));
        GameContext.taskExecutor = new TaskExecutor();

        // ---------
        // Load user progress and preferences
        // ---------
        {
            // STEP 1: Setup local saving managers, load from disk and read profile objects
            {
                {
                    // Config loads first, because the DISABLE_MUSIC override and the SoundManager
                    // below read it.
                    GameContext.configStorage = new LocalSavingManager<Config>(Config.class,
                            JFileHandle.local(GameConfig.ACTIVE_KEY_C, "config"));
                    GameContext.configStorage.load();
                    GameContext.config = GameContext.configStorage.getData();

                    // Forces music off in the loaded config before SoundManager reads the flag.
                    if (GameConfig.DISABLE_MUSIC) {
                        GameContext.config.enableMusic = false;
                    }
                }

                {
                    // Saving and backup are switched by GameConfig flags. A too-new profile below
                    // turns saving off again.
                    GameContext.profileStorage = new LocalSavingManager<Profile>(Profile.class, JFileHandle.local(GameConfig.ACTIVE_KEY_C, "profile"), null);
                    GameContext.profileStorage.setSaveDisabled(GameConfig.DISABLE_PROFILE_SAVE);
                    GameContext.profileStorage.setBackupDisabled(GameConfig.DISABLE_PROFILE_BACKUP);
                    // A fresh profile skips both loading and the version check, so its highest
                    // code version is not stamped.
                    if (GameConfig.USE_FRESH_PROFILE) {
                        GameContext.profileStorage.resetWithoutSave();
                    } else {
                        GameContext.profileStorage.load();
                        // Profile written by a newer game code version: don't overwrite it
                        if (GameContext.profileStorage.getData().highestGameCodeVersion > 9) {
                            // A value above 9 means a newer game code version wrote this profile.
                            // Saving is turned off so this build never overwrites it, and the home
                            // screen tells the player and exits.
                            GameContext.profileStorage.setSaveDisabled(true);
                            GameContext.CommonState.profileFromNewerVersion = true;
                        } else {
                            // A profile at or below 9 is raised to 9, so builds with a lower limit
                            // would then treat it as newer.
                            GameContext.profileStorage.getData().highestGameCodeVersion = 9; // update highest game code version
                        }
                    }
                }

                // Setup in-memory data
                GameContext.profile = GameContext.profileStorage.getData();
            }

            // STEP 2: Perform additional tasks here

            GameContext.network = new NetworkClient();

            // Setup localized string, based on user saved setting
            if (!GameContext.profile.hasSelectedLanguage) {
                // With no chosen language, the platform's language code picks one. It is written
                // to the profile, but hasSelectedLanguage stays false here, so the platform code
                // decides again on the next launch.
                Language lang = Language.fromCode(GameContext.platform.getLanguageCode());
                GameContext.profile.language = lang;
                GameContext.translations = T_.create(lang.code);
                GameContext.gameAssets = GameAssets.forLocale(lang.code);
            } else {
                GameContext.translations = T_.create(GameContext.profile.language.code);
                GameContext.gameAssets = GameAssets.forLocale(GameContext.profile.language.code);
            }
        }

        {
            // The asset resolver reads plain files, super-encrypted files through
            // JSuperEncryptedFileHandleResolver over internal files, or internal files keyed with
            // ACTIVE_KEY_A.
            if (GameConfig.PLAIN_ASSETS) {
                GameContext.assetResolver = new SpineAssetManager();
            } else if (GameConfig.USE_SUPER_ENCRYPTED_ASSETS) {
                GameContext.assetResolver = new SpineAssetManager(
                        new JSuperEncryptedFileHandleResolver(GameConfig.ACTIVE_KEY_A,
                                GameConfig.AUDIO_EXTENSIONS, GameConfig.TEXT_EXTENSIONS,
                                new InternalFileHandleResolver(), null));
            } else {
                GameContext.assetResolver = new SpineAssetManager(JFileHandle.internalResolver(GameConfig.ACTIVE_KEY_A, GameConfig.AUDIO_EXTENSIONS));
            }
            // Fonts follow profile.language, which both branches above have set.
            FontManager.loadFonts(GameContext.profile.language.code);
        }

        // Must come after config loading and the DISABLE_MUSIC override, since it takes the flags
        // from config.
        GameContext.soundManager = new SoundManager(
                GameContext.config.enableSound,
                GameContext.config.enableMusic);

        // Set up before the scenes, since getPingInterval and the purchase handlers read
        // GameContext.dynamicResources.
        DynamicData.init();

        // ---------
        // General input
        // ---------
        {
            // The game receives the back and menu keys instead of the system handling them.
            Gdx.input.setCatchBackKey(true);
            Gdx.input.setCatchMenuKey(true);

            GameContext.inputChain = new InputProcessorChain();
            {
                // On desktop, keys pause and resume the game
                if (GameContext.platform.platform == Platform.Desktop) {
                    GameContext.inputChain.addProcessor(new PauseKeyListener(this));
                }
            }
            GameContext.controllerManager = new ControllerManager();
            // The same chain is handed to the scene manager below, so scenes and the desktop pause
            // keys share one input path.
            Gdx.input.setInputProcessor(GameContext.inputChain);
        }

        // ---------
        // Various services and managers
        // ---------
        {
            GameContext.batch = new SpriteBatch();
            GameContext.polygonBatch = new PolygonSpriteBatch();
            GameContext.skeletonRenderer = new SkeletonMeshRenderer();
            GameContext.shapeRenderer = new ShapeRenderer();
            // TV mode, detected or forced, rescales the layout once the renderers exist.
            if (GameConfig.FORCE_TV_LAYOUT || GameContext.platform.isTvMode()) GameConfig.updateLayoutScale();
        }

        {
            GameContext.uiTheme = new UiTheme();
        }

        final DynamicDataScene dynamicDataScene = new DynamicDataScene(false);

        // Needs the batch and inputChain created above. The first scene is the splash, which carries
        // the dynamic data scene.
        GameContext.sceneManager = new SceneManager(
                GameContext.batch,
                20.0F,
                GameContext.inputChain,
                new SplashScene(dynamicDataScene));
        // Scene overlays are black at 0.7 alpha.
        GameContext.sceneManager.setOverlayColor(0, 0, 0, 0.7f);

        // The platform starts only after the scene manager exists.
        GameContext.platform.onStart();
        if ( (GameContext.platform.platform == Platform.iOS) || (GameContext.platform.platform == Platform.Desktop) ) {
            // On iOS and desktop, Gdx.audio is wrapped together with the platform's extended local
            // file. resumeGame reinstalls the same wrapper.
            audioWrapper = new ZipAwareAudio(Gdx.audio, GameContext.platform.getExtendedLocalFile());
            Gdx.audio = audioWrapper;
        }

        // With EXIT_IF_SERVER_UNREACHABLE, an unreachable server closes the app at startup.
        if ( (GameConfig.EXIT_IF_SERVER_UNREACHABLE) && !HttpClient.isServerReachable() ) Gdx.app.exit();
    }

    @Override
    public void dispose() {

        // Pings end first, while purchasesRestored and the login state still hold.
        // purchasesRestored is reset further down.
        endPing();

        GameContext.platform.dispose();

        // Each optional object is disposed only when present, then nulled so GameContext holds no
        // disposed objects.
        if (GameContext.adBanner != null) {
            GameContext.adBanner.dispose();
            GameContext.adBanner = null;
        }

        {
            GameContext.sceneManager.dispose();
            GameContext.sceneManager = null;

            if (GameContext.gameStage != null) {
                GameContext.gameStage.dispose();
                GameContext.gameStage = null;
            }
        }

        GameContext.uiTheme.dispose();
        GameContext.uiTheme = null;

        GameContext.batch.dispose();
        GameContext.batch = null;

        GameContext.polygonBatch.dispose();
        GameContext.polygonBatch = null;

        GameContext.inputChain = null;
        Gdx.input.setInputProcessor(null);

        // Dynamic data is dropped before DynamicData.dispose, and getPingInterval then returns 0.
        GameContext.dynamicResources = null;
        DynamicData.dispose();

        GameContext.soundManager.dispose();

        if (GameContext.assetLoader != null) {
            GameContext.assetLoader.dispose();
            GameContext.assetLoader = null;
        }

        FontManager.dispose();

        GameContext.assetResolver.dispose();
        GameContext.assetResolver = null;

        GameContext.gameAssets = null;
        GameContext.translations = null;

        GameContext.network.dispose();
        GameContext.network = null;

        NewsManager.dispose();

        // Profile and config are saved after the scenes and network are gone, then dropped.
        GameContext.profileStorage.save();
        GameContext.profileStorage = null;
        GameContext.profile = null;

        GameContext.configStorage.save();
        GameContext.configStorage = null;
        GameContext.config = null;

        GameContext.taskExecutor.dispose();
        GameContext.taskExecutor = null;

        { // When dispose main game, we may have some threads running
            // shutdownNow interrupts running threads and returns queued tasks that never started.
            // These are only counted in a warning.
            List<Runnable> notExecutedTasks = GameContext.executor.shutdownNow();
            if (notExecutedTasks.size() > 0) {
                Log2.warning("Still have ", notExecutedTasks.size(), " tasks that not executed when dispose game");
            }
            GameContext.executor = null;
        }

        Log2.debug("Total resource references count at the end: ", ResourcePointer.getTotalRefCount());

        // The platform is disposed again here and then nulled.
        GameContext.platform.dispose();
        GameContext.platform = null;

        if (audioWrapper != null) {
            audioWrapper.dispose();
            audioWrapper = null;
        }

        // Static flags go back to their start values, so a new WarcryGame in the same process
        // starts from these defaults, including no pending payload.
        GameContext.CommonState.newsEnabled = true;
        GameContext.CommonState.flagByKey.clear();
        GameContext.CommonState.tutorialShown = false;
        GameContext.CommonState.pageSize = 1;
        GameContext.CommonState.debugOverlay = false;

        HomeScreen.purchasesRestored = false;
        HomeScreen.pendingAction = null;
        CashShopScene.checkToServer = false;
        FreeGemsScene.mobileCardAvailable = false;
        DeviceSpeed.cachedDelay = null;
        HomeScreen.taskQueue.clear();
        HomeScreen.notificationScheduled = false;
        HttpClient.pingCallback = null;
        GlobalQuestScreen.instance = null;

        GameContext.shapeRenderer.dispose();
    }


    /**
     * Before purchases are restored only one payload is kept: a later one replaces
     * HomeScreen.pendingAction. After that, it runs as a task on the task executor during render.
     */
    public void processPayload(String payload) {
        final PayloadProcessor processor = new PayloadProcessor(this, payload);
        if (HomeScreen.purchasesRestored) new RunnableTask(this, GameContext.taskExecutor, processor).schedule();
        else HomeScreen.pendingAction = processor;
    }

    @Override
    public void pause() {
        // On desktop with the dev menu on, lifecycle pause is ignored. There the P key pauses
        // instead.
        if ( (GameContext.platform.platform != Platform.Desktop) || (!GameConfig.ENABLE_DEV_MENU) ) {
            pauseGame();
        }
    }

    @Override
    public void render() {
        // While paused nothing advances, including the task executor's timers.
        if (!paused) {
            // The ping loop runs before the network update in the same frame.
            updatePing();

            GameContext.network.update();
            GameContext.sceneManager.update();
            if (GameContext.gameStage != null) {
                GameContext.gameStage.update();
            }

            GameContext.soundManager.update();
            // The executor gets the raw frame delta, without the 1-second clamp that the ping
            // timer uses.
            GameContext.taskExecutor.update(Gdx.graphics.getDeltaTime());
        }
    }

    @Override
    public void resize(int width, int height) {
        // Scenes always resize, and the game stage only once it exists.
        GameContext.sceneManager.resize(width, height);
        if (GameContext.gameStage != null) {
            UiHelper.resizeStage(GameContext.gameStage, width, height);
        }
    }

    @Override
    public void resume() {
        // Mirrors pause: on desktop with the dev menu on, only the R key resumes.
        if ( (GameContext.platform.platform != Platform.Desktop) || (!GameConfig.ENABLE_DEV_MENU) ) {
            resumeGame();
        }
    }
}
