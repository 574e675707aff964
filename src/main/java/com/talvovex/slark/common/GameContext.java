/*
 * Holds the game's shared services and session state in public static fields, so any class can
 * reach them through GameContext without passing references around. Nothing here creates or
 * assigns these objects; callers such as NewsManager read config, platform, sceneManager and the
 * executors directly and so need them assigned first. CommonState groups plain session values
 * apart from the service handles.
 */
package com.talvovex.slark.common;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.talvovex.jarvis.ads.AdBanner;
import com.talvovex.jarvis.asset.ResourceManager;
import com.talvovex.jarvis.input.InputProcessorChain;
import com.talvovex.jarvis.input.controller.ControllerManager;
import com.talvovex.jarvis.localsaving.LocalSavingManager;
import com.talvovex.jarvis.scene.SceneManager;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.jarvis.audio.SoundManager;
import com.talvovex.slark.common.model.Config;
import com.talvovex.slark.common.model.Profile;
import com.talvovex.slark.common.text.model.T_;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.http.model.AutoGiftHttp;
import com.talvovex.slark.http.model.RaceUserRewardHttp;
import com.talvovex.slark.network.NetworkClient;
import com.talvovex.slark.ui.GameStage;
import com.talvovex.slark.ui.UiTheme;
import com.esotericsoftware.spine.SkeletonMeshRenderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;

public class GameContext {

    /**
     * Static fields live as long as the class stays loaded and are shared by every caller; no code
     * in this class resets them.
     */
    public static class CommonState {
        public static boolean newsEnabled = true;
        public static ArrayList<String> viewedNewsList = new ArrayList<String>();

        public static int profileSyncCountdown = 1;

        public static int profileSyncInterval = 2;

        public static boolean firstRunDone = false;

        public static String pendingUrl = null;

        public static long onlineBattleLastScreenCaptureShareTime = 0;

        public static int launchCount = 0;

        public static int ratingReward = 0;

        public static boolean tutorialShown = false;

        /**
         * A get on a key that was never put returns null, so unboxing it straight into a boolean
         * throws; compare with Boolean.TRUE or check containsKey first.
         */
        public static HashMap<String, Boolean> flagByKey = new HashMap<String, Boolean>();

        /**
         * Has no initialiser, so it stays null until assigned, unlike the fields around it.
         */
        public static RaceUserRewardHttp[] raceUserRewards;

        public static int pageSize = 1;

        public static int maxItems = 16;

        public static boolean debugOverlay;
        
        public static AutoGiftHttp autoGift;
        
        public static boolean profileFromNewerVersion = false;
        
        public static String lastLanguage = null;
    }

    /* ==[Declaration]=================================== */

    public static Batch batch;

    /**
     * NewsManager passes this to each NewsDownloadTask and to the news HTTP callback.
     */
    public static TaskExecutor taskExecutor;

    public static ResourceManager assetResolver;

    public static SceneManager sceneManager;

    public static InputProcessorChain inputChain;

    public static ShapeRenderer shapeRenderer;

    /**
     * NewsManager uses this for the extended local file root under which news images are stored
     * and for the device country code.
     */
    public static GameConfig2 platform;

    /**
     * Handed to NewsDownloadTask as its output thread executor, next to taskExecutor.
     */
    public static ExecutorService executor;

    /**
     * Typed storage for Config; config below holds the loaded instance whose news lists and maps
     * NewsManager reads and edits.
     */
    public static LocalSavingManager<Config> configStorage;

    public static Config config;

    public static LocalSavingManager<Profile> profileStorage;

    public static Profile profile;

    public static NetworkClient network;

    public static T_ translations;

    public static GameAssets gameAssets;

    public static ResourceManager assetLoader;

    public static SoundManager soundManager;

    public static DynamicData dynamicResources;

    public static ControllerManager controllerManager;

    public static PolygonSpriteBatch polygonBatch;

    public static SkeletonMeshRenderer skeletonRenderer;

    public static UiTheme uiTheme;

    public static GameStage gameStage;

    public static AdBanner adBanner;

    /* ==[End declaration]=============================== */

}
