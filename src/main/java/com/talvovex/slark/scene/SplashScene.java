/*
 * Splash screen that fades through the splash images, shows a loading label, and waits for its
 * startup requests before moving to the next scene. create adds a white background and the images,
 * each with a delayed fade, then starts the startup checks, whose handlers are mostly built on
 * taskRunner. When the bottom image finishes, ShowMenuRunnable sets noSplashImages. From then on,
 * update calls enterNextScreen once taskRunner has nothing pending, and startedLoading limits that
 * to one call. enterNextScreen sets up the theme, the main panel and an optional ad banner, clears
 * the stage and goes to nextScreen.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scene.Scene;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameConfig2;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.NewsManager;
import com.talvovex.slark.helper.DynamicDataLoader;
import com.talvovex.slark.helper.GameFlow;
import com.talvovex.slark.helper.LoginUtils;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.dialog.StageScreen;
import com.talvovex.slark.ui.FontManager;
import com.talvovex.slark.ui.UiTheme;

public class SplashScene extends StageScreen {

    private static final float DELAY_STEP = 0.6f;

    /**
     * Fade length in seconds for each splash image and for the white background.
     */
    private static final float FADE_DURATION = 0.2f;

    /** True once no splash image is left to show */
    boolean noSplashImages;

    /**
     * Keeps enterNextScreen to one call, because update's condition stays true on every later
     * frame.
     */
    private boolean startedLoading;

    /**
     * Carries most startup handlers; update waits for its pending count to reach 0 before leaving.
     */
    private final TaskExecutor taskRunner = new TaskExecutor();

    /**
     * Scene entered after the splash, fixed by the constructor.
     */
    private final Scene nextScreen;

    public SplashScene(Scene nextScreen) {
        this.nextScreen = nextScreen;
    }

    // Begin step 3
    private void runStartupChecks() {

        /** Load dynamic data */
        if (GameConfig.LOAD_DATA_AT_SPLASH) {
            DynamicDataLoader.initDynamicResolver();
            DynamicDataLoader.loadDynamicDataAsync(
                    GameContext.executor,
                    new DynamicIndexLoadedHandler(this, taskRunner));
        }

        HttpClient.checkStatus();

        /** Load news */
        NewsManager.requestNews();

        /** If the user has logged in, pass the user to the platform and start the user's online requests */
        if (LoginUtils.isLoggedIn()) {
            // The platform receives the profile's id and name before the per-user requests are
            // sent.
            GameContext.platform.saveUserId(GameContext.profile.getUserId());
            GameContext.platform.saveUserName(GameContext.profile.getUserName());
            HttpClient.requestRaceRewards(new RaceRewardsHandler(this, taskRunner));
            HttpClient.requestAutoGifts(new AutoGiftHandler(this, taskRunner));
            HttpClient.requestForceLoad(new ForceLoadHandler(this, taskRunner));
            // This handler is tied to GameContext.taskExecutor, not taskRunner, so it is not part
            // of the pending count that update checks.
            HttpClient.requestAdHousePlace(new AdHousePlaceHandler(this, GameContext.taskExecutor));
        }

        /** Check mobile card payments with the server */
        if (GameContext.platform.mobileCardMode == GameConfig2.MobileCardMode.MobileCard_CheckToServer) {
            HttpClient.requestMobileCardPayments(new MobileCardPaymentHandler(this, taskRunner));
        }

        // The gift code check runs only on iOS, when gift codes are enabled and the mobile card
        // mode is None.
        if (GameContext.platform.giftCodeEnabled
                && GameContext.platform.platform == GameConfig2.Platform.iOS
                && GameContext.platform.mobileCardMode == GameConfig2.MobileCardMode.None) {
            HttpClient.requestGiftCodeEnabled(new GiftCodeEnableHandler(this, taskRunner));
        }

        // The named capture file is deleted from the edw/ folder of the storage file type. The
        // name is cleared even when deletion fails, so the delete is tried only once.
        if (GameContext.config.screenCaptureToDelete != null) {
            FileHandle captureFile = Gdx.files.getFileHandle(StringFormat.concatShared("edw/", GameContext.config.screenCaptureToDelete), GameConfig.STORAGE_FILE_TYPE);
            if (!captureFile.delete()) {
                Log2.warning("can not delete screen capture");
            }
            GameContext.config.screenCaptureToDelete = null;
        }

        // Opened on the shared task executor, with no callback.
        HttpClient.openSession(GameContext.taskExecutor, null);

        if (GameConfig.ENABLE_EXPERIMENTAL) {
            GameContext.executor.execute(new ApkChecksumLogTask(this));
        }

        if (GameContext.platform.playGamesEnabled && GameContext.platform.platform == GameConfig2.Platform.iOS) {
            GameContext.platform.getSocialService().connect();
        }

        GameFlow.checkHackedNormalPayments();
    }

    /**
     * Adds a centred loading label over the whole stage. Called from create when no image is
     * shown, and from ShowMenuRunnable after the last fade.
     */
    final void showLoadingLabel() {
        Label loadingLabel = new Label(GameContext.translations.loading_dot,
                new Label.LabelStyle(FontManager.getFontTiny(), UiTheme.defaultColor));

        Table loadingTable = GameContext.uiTheme.createTable();
        loadingTable.setFillParent(true);
        loadingTable.add(loadingLabel);
        stage.addActor(loadingTable);
    }

    /**
     * Reached once, from update. The theme and main panel are set up only here, after the splash,
     * just before nextScreen is entered.
     */
    private void enterNextScreen() {
        GameContext.uiTheme.init();
        GameFlow.recreateMainPanel();

        if (GameContext.platform.adMobEnabled) {
            // Chooses the iOS or the general API path; the query then gets the app's package name
            // and a fixed landscape=1.
            final String baseUrl = (GameContext.platform.platform == GameConfig2.Platform.iOS) ?
                    "http://" + GameConfig.SERVER_HOST + ":" + GameConfig.HTTP_PORT + "/api/morev2ios/index.php?package="
                    :
                    "http://" + GameConfig.SERVER_HOST + ":" + GameConfig.HTTP_PORT + "/api/morev2/index.php?package=";

            int isLandscape = 1;
            final String adUrl = baseUrl
                    + GameContext.platform.getPackageName()
                    + "&landscape="
                    + isLandscape;

            // The banner loader gets both executors, the asset resolver, the close-button assets
            // and a house_ads folder under the extended local file; init follows right after.
            GameContext.adBanner = new TextureAssetLoader(
                    this,
                    adUrl,
                    GameContext.executor,
                    GameContext.taskExecutor,
                    GameContext.assetResolver,
                    GameContext.gameAssets.adsButtonClose,
                    GameContext.gameAssets.adsButtonCloseDown,
                    GameContext.platform.getExtendedLocalFile().child("house_ads/")
            );
            GameContext.adBanner.init();
        }

        stage.clear();
        GameContext.sceneManager.goTo(nextScreen);
    }

    /**
     * Needs every asset from createResources, including the first splash frame even when it is
     * skipped.
     */
    @Override
    public void create() {
        super.create();

        // Step 1
        Image background = new Image(resources.getResourceAs(GameContext.gameAssets.whiteImage, TextureRegion.class));
        background.setFillParent(true);
        stage.addActor(background);

        // With skipFirstSplashImage the first image is skipped: 3 images show indices 1 and 2, and a single
        // image leaves none.
        int startIndex = 0;
        int endIndex = GameContext.gameAssets.splashFrames.length;

        if (GameContext.platform.skipFirstSplashImage) {
            startIndex++;
        }

        // Whether there is any splash image to display
        noSplashImages = endIndex - startIndex == 0;

        // Cleared before the checks start, so update may enter the next screen once.
        startedLoading = false;

        // Step 2
        if (noSplashImages) {

            // Remove background in order to show loading text
            background.remove();

            // Show "Loading" text
            showLoadingLabel();

        // Otherwise, we'll show several splash images
        } else {

            // Added in reverse, so the image with the lowest index lies on top and is shown first
            for (int i = endIndex - 1; i >= startIndex; i--) {
                // Each frame is scaled to the stage width, keeping its aspect ratio, and centred.
                final Image splash = new Image(resources.getResourceAs(GameContext.gameAssets.splashFrames[i], TextureRegion.class));
                splash.setScaling(Scaling.fillX);
                splash.setAlign(Align.center);
                splash.setFillParent(true);
                stage.addActor(splash);

                // The first image added, index endIndex - 1, lies at the bottom and has the
                // longest delay, so it fades last.
                final boolean firstAnimatedImage
                        = i == endIndex - 1;

                // The bottom image fades out and then shows the loading text, the others fade out and are then removed
                Action endAction = firstAnimatedImage
                        ? Actions.run(new ShowMenuRunnable(this))
                        : Actions.removeActor();

                AlphaAction fadeOut = Actions.fadeOut(FADE_DURATION);

                // Image i leaves at 0.8 * (i + 1) seconds: index 0 at 0.8 s, index 1 at 1.6 s.
                // With skipFirstSplashImage the first image shown waits 1.6 s.
                float delay = 0.8f * (i + 1);
                DelayAction delayAction = Actions.delay(delay);

                splash.addAction(Actions.sequence(
                        delayAction,
                        fadeOut,
                        endAction));

                if (firstAnimatedImage) {
                    // The background fades with the bottom image and is then removed. With 3
                    // frames and no skip, both start fading at 2.4 s, and the loading label
                    // appears at about 2.6 s on an otherwise empty stage.
                    background.addAction(Actions.sequence(
                            Actions.delay(delay),
                            Actions.fadeOut(FADE_DURATION),
                            Actions.removeActor()));
                }
            }
        }

        // Step 3
        runStartupChecks();
    }

    @Override
    public void dispose() {
        super.dispose();
        taskRunner.dispose();
    }

    @Override
    public ResourceBag createResources() {
        // Requests the white image and every splash frame.
        ResourceGroup result = new ResourceGroup();
        result.add(GameContext.gameAssets.whiteImage);
        result.addPointers(GameContext.gameAssets.splashFrames);

        return GameContext.assetResolver.loadGroupInNewBag(result);
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        taskRunner.update(delta);
        GameContext.uiTheme.update();

        // Leaves only after the splash phase is over and taskRunner has nothing pending.
        // startedLoading is set right after the call, so later frames do nothing.
        if (noSplashImages) {
            if (taskRunner.getPending() == 0 && !startedLoading) {
                enterNextScreen();
                startedLoading = true;
            }
        }
    }

    @Override
    public void onShow() {
        AnalyticsEvents.logScreen("SPLASH_SCENE");
    }
}
