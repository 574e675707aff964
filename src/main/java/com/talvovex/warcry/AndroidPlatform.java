/*
 * Connects the shared game layer to Android services: billing, several ad networks, game sign-in,
 * analytics, permissions, local notifications, preferences and device queries. The constructor
 * builds each optional service only when its feature flag is set, and later methods check the same
 * flag before touching it, because a disabled service's field stays null. The host activity must
 * forward its lifecycle callbacks (onCreate, onActivityStart, onActivityResume, onPause,
 * onActivityStop, onDestroy, onActivityResult, permission results) so that each service sees them
 * in the usual order. Many device lookups are computed once and cached in instance fields, with a
 * placeholder string cached first so that a failed lookup is not retried.
 */
package com.talvovex.warcry;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.UiModeManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.appsflyer.AppsFlyerLib;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.files.FileHandle;
import com.talvovex.jarvis.crypto.CryptoUtils;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.platform.android.AdMobPlatform;
import com.talvovex.jarvis.platform.android.AndroidAudioWrapper;
import com.talvovex.jarvis.platform.android.AndroidPermissionManager;
import com.talvovex.jarvis.platform.android.BillingPlatform;
import com.talvovex.jarvis.platform.android.LocalNotificationScheduler;
import com.talvovex.jarvis.platform.android.PlayGamesService;
import com.talvovex.jarvis.platform.android.PlayGamesService2;
import com.talvovex.jarvis.platform.shared.PermissionManager;
import com.talvovex.jarvis.platform.shared.Session;
import com.talvovex.jarvis.platform.shared.SessionBase;
import com.talvovex.jarvis.platform.shared.OverlayHost.Alignment;
import com.talvovex.jarvis.platform.shared.PurchaseCallback.ProductFactory;
import com.talvovex.jarvis.platform.shared.PurchaseCallback.PurchaseResult;
import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.slark.common.GameConfig2;
import com.talvovex.slark.common.GameContext;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.analytics.ExceptionReporter;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyV4VCAd;
import com.unity3d.ads.UnityAds;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

public class AndroidPlatform extends GameConfig2 {

    /**
     * Audio wrapper created in onStart and installed as Gdx.audio; restoreAudio puts it back, and
     * dispose releases it and clears the field so a second dispose does nothing.
     */
    private AndroidAudioWrapper gdxAudio = null;
    public static final int buildNumber2 = 1914;
    private String cachedVersionName = null;
    private Boolean cachedRootedState = null;
    private String cachedChannelId = null;
    private String cachedAdvertisingId = null;
    private String cachedSignatureHash = null;
    private String cachedApkChecksum = null;
    private String cachedCountryCode = null;
    /**
     * Bound to the main looper, so every Runnable posted here runs on the UI thread whatever
     * thread posts it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Cached TV check used by isTvMode: 0 means not yet checked, 1 means TV, 2 means not TV.
     */
    private int tvModeState = 0;
    private final AndroidApplicationConfiguration gdxConfig;
    private boolean initialized;
    private BillingPlatform parseService;
    private AdMobPlatform adManager;
    private PlayGamesService2 gameServices;
    private PlayGamesService googleSignIn;
    private AndroidPermissionManager permissionManager;
    private LocalNotificationScheduler localNotifier;
    private SharedPreferences prefs;
    final Activity activity;
    /**
     * Maps the game's product ids to store product ids; purchase and findInstalledPackages
     * translate through it.
     */
    private final HashMap<String, String> idToNameMap;
    /**
     * Reverse of idToNameMap, filled in the constructor so store ids can be turned back into game
     * ids.
     */
    final HashMap<String, String> nameToIdMap;
    private Tracker analyticsTracker;
    private final String parseKey;
    private final String analyticsTrackingId;
    private final String appsFlyerKey;
    private final String adProviderKeyA;
    private final String adProviderKeyB;
    private final String adProviderKeyC;
    private final String adProviderKeyD;
    private final String adProviderKeyE;
    private final String unityPlacementId;
    private final String unityGameId;
    private final String adColonyClientOptions;
    private final String adColonyAppId;
    private final String[] adColonyZoneIds;
    private final String blankConfigA;
    private final String blankConfigB;
    private final String blankConfigC;
    public static final String blankConfigE = "";
    public static final String blankConfigF = "";
    /**
     * XOR mask applied to the user id on save and again on load, so the stored int differs from
     * the real id.
     */
    public static final int userIdXorKey = 91159387;
    public static final String blankConfigH = "";
    public static final String blankConfigI = "";
    private final String facebookFallbackUrl;
    private final String facebookPageUrl;
    public final String publicConfigF;
    public final String publicConfigG;
    public final String publicConfigH;
    public final String publicConfigI;
    public final String publicConfigJ;
    public final int expansionVersion;
    public final long mainExpansionSize;

    /**
     * Copies settings out of the config, then builds the optional services, starts the background
     * service and opens the preferences file; the billing object is created before the ad manager
     * because the ad manager is given it.
     */
    public AndroidPlatform(AndroidApplicationConfiguration gdxConfig,
            BaseConfig config, Activity activity, Class<?> serviceClass) {
        super(config);
        this.gdxConfig = gdxConfig;
        this.activity = activity;
        this.idToNameMap = config.productIdMap;
        this.nameToIdMap = new HashMap<String, String>();
        // Inverts the map; if two game ids share one store id, whichever entry the iteration
        // reaches last wins the reverse lookup.
        for (Map.Entry<String, String> e : this.idToNameMap.entrySet()) {
            nameToIdMap.put(e.getValue(), e.getKey());
        }
        this.parseKey = config.verifyPurchaseUrl;
        this.analyticsTrackingId = config.analyticsTrackingId;
        this.appsFlyerKey = config.billingPublicKey;
        this.adProviderKeyA = config.adMobBannerUnitId;
        this.adProviderKeyB = config.adMobInterstitialUnitId;
        this.adProviderKeyC = config.adMobRewardedUnitId;
        this.adProviderKeyD = config.facebookInterstitialId;
        this.adProviderKeyE = config.facebookBannerId;
        this.unityPlacementId = config.unityPlacementId;
        this.unityGameId = config.unityGameId;
        this.adColonyClientOptions = config.adColonyClientOptions;
        this.adColonyAppId = config.adColonyAppId;
        this.adColonyZoneIds = config.adColonyZoneIds;
        this.blankConfigA = config.offerwallKey;
        this.blankConfigB = config.offerwallPlacement;
        this.blankConfigC = config.videoAdsPlacement;
        this.facebookFallbackUrl = config.facebookPageUrl;
        this.facebookPageUrl = config.facebookPageDeepLink;
        this.publicConfigF = config.gameTitle;
        this.publicConfigG = config.shareTitle;
        this.publicConfigH = config.gameDescription;
        this.publicConfigI = config.playStoreUrl;
        this.publicConfigJ = config.iconUrl;
        this.expansionVersion = config.mainExpansionVersion;
        this.mainExpansionSize = config.mainExpansionSize;
        this.initialized = false;
        // Billing exists only when the card mode requires a server check; any other use of
        // parseService is guarded by the same test.
        if (mobileCardMode.requiresServerCheck) {
            this.parseService = new BillingPlatform(activity, parseKey);
            this.parseService.bindBillingService();
        }
        // The ad manager receives parseService, which is still null here when billing is disabled.
        if (adMobEnabled) {
            PurchaseCallback callback = new PurchaseCallback(this);
            this.adManager = new AdMobPlatform(activity, adProviderKeyA, adProviderKeyB, adProviderKeyC,
                    adProviderKeyD, adProviderKeyE, parseService, callback);
        }
        if (playGamesEnabled) {
            this.gameServices = new PlayGamesService2(activity);
        }
        if (googleSignInEnabled) {
            this.googleSignIn = new PlayGamesService(activity);
        }
        this.permissionManager = new AndroidPermissionManager(activity);
        // Permission requests are turned on only when an expansion version is configured; a
        // version of 0 disables them.
        this.permissionManager.setEnabled(expansionVersion != 0);
        this.localNotifier = new LocalNotificationScheduler(activity, serviceClass);
        // Starts the given service class right away, so it runs whether or not a notification is
        // ever scheduled.
        activity.startService(new Intent(activity, serviceClass));
        // Private preferences file used by the user id and user name save and load methods.
        prefs = activity.getSharedPreferences(blankConfigI, Context.MODE_PRIVATE);
    }

    private void initExtraSdk() {
    }

    /**
     * Posts the same task twice, once at once and again 500 ms later, so the task runs two times
     * on the UI thread.
     */
    final void scheduleImmersiveMode() {
        final ImmersiveModeTask action = new ImmersiveModeTask(this);
        handler.post(action);
        handler.postDelayed(action, 500);
    }

    /**
     * Writes both notification flags to the "jarvis_android" preferences with one synchronous
     * commit, so they are stored together and keep the same value.
     */
    @Override
    public void setNotificationsEnabled(boolean enabled) {
        String prefName = "jarvis_android";
        String parseKey = "parse_enable_notification";
        String localKey = "enable_local_notification";
        SharedPreferences prefs = activity.getSharedPreferences(prefName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor e = prefs.edit();
        e.putBoolean(parseKey, enabled);
        e.putBoolean(localKey, enabled);
        e.commit();
    }

    /**
     * Passes the result to each enabled service in turn; each service presumably ignores request
     * codes that are not its own.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mobileCardMode.requiresServerCheck) {
            parseService.onActivityResult(requestCode, resultCode, data);
        }
        if (playGamesEnabled) {
            gameServices.onActivityResult(requestCode, resultCode, data);
        }
        if (googleSignInEnabled) {
            googleSignIn.handleActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Back and volume keys trigger the immersive-mode task; every other key is ignored here.
     */
    public void onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                || (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
                || (keyCode == KeyEvent.KEYCODE_VOLUME_UP)) {
            scheduleImmersiveMode();
        }
    }

    public void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        permissionManager.handlePermissionResult(requestCode, permissions, grantResults);
    }

    /**
     * Configures the ad SDKs before the ad manager is initialised, then registers the listeners on
     * the window's decor view and finally lets the sign-in services restore their state from the
     * bundle.
     */
    @SuppressLint({ "NewApi" })
    public void onCreate(Bundle savedInstanceState) {
        if (adColonyEnabled) {
            AdColony.configure(activity, adColonyClientOptions, adColonyAppId, adColonyZoneIds);
        }
        if (tapjoyVideoEnabled) {
            initExtraSdk();
        }
        if (unityAdsEnabled) {
            UnityAds.initialize(activity, unityGameId, null, false);
        }
        if (adMobEnabled) {
            adManager.initAds(savedInstanceState);
        }
        // Tracking starts only when a key was configured; the same null check later decides
        // whether purchases are wrapped for tracking.
        if (appsFlyerKey != null) {
            AppsFlyerLib.setAppsFlyerKey(appsFlyerKey);
            AppsFlyerLib.setCurrencyCode(blankConfigE);
            AppsFlyerLib.sendTracking(activity.getApplicationContext());
        }
        View decorView = activity.getWindow().getDecorView();
        // The system UI visibility listener requires API 11 or newer, so older devices get only
        // the focus listener.
        if (Build.VERSION.SDK_INT >= 11) {
            decorView
                    .setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this));
        }
        decorView.setOnFocusChangeListener(new FocusChangeListener(this));
        if (playGamesEnabled) {
            gameServices.onCreate(savedInstanceState);
        }
        if (googleSignInEnabled) {
            googleSignIn.buildClient(savedInstanceState);
        }
    }

    public void setBannerContainer(ViewGroup bannerAdContainer) {
        if (adMobEnabled) {
            adManager.setContainer(bannerAdContainer);
        }
    }

    /**
     * The platform is ready once it is created: the callback is posted to the UI thread.
     */
    public void setLoadCallback(Runnable callback) {
        // The callback is queued on the main thread, not run inline, even when this is called from
        // the main thread.
        handler.post(callback);
    }

    @Override
    public void setAlignment(Alignment alignment) {
        if (adMobEnabled) {
            adManager.setAlignment(alignment);
        }
    }

    public void requestWriteStoragePermission(PermissionManager.PermissionRequest callback) {
        permissionManager.requestPermission(
                PermissionManager.Permission.WRITE_EXTERNAL_STORAGE, callback);
    }

    @Override
    public void setFactory(ProductFactory factory) {
        // The factory is wrapped in ProductIdMapper before the billing service gets it; when
        // billing is disabled the factory is dropped.
        if (mobileCardMode.requiresServerCheck) {
            ProductIdMapper mapper = new ProductIdMapper(this, factory);
            parseService.setFactory(mapper);
        }
    }

    @Override
    public void requestTapjoyPoints(BaseActor actor) {
    }

    @Override
    public void purchase(String productId, float price, PurchaseResult callback) {
        // Looks up the store id; an unknown game id fails at once by marking the callback
        // unsuccessful and scheduling it.
        String parseProductId = this.idToNameMap.get(productId);
        if (parseProductId != null) {
            if (mobileCardMode.requiresServerCheck) {
                PurchaseResult result = callback;
                if (appsFlyerKey != null) {
                    // When tracking is on, the result is wrapped with the product id and price so
                    // the tracker also sees the outcome before the original callback.
                    result = new PurchaseCallback2(this, callback.productId, price, callback);
                }
                parseService.onPurchaseResult(parseProductId, result);
            }
        } else {
            callback.success = false;
            callback.schedule();
        }
    }

    @Override
    public void showTextInputTimed(String title, String message, String defaultValue,
            Input.TextInputListener listener, boolean numeric, float duration) {
        // Dialog creation runs on the UI thread through the handler; the duration argument is not
        // passed on.
        handler.post(new TextInputDialogRunnable(this, message, title, numeric,
                defaultValue, listener));
    }

    @Override
    public boolean openUrl(String url) {
        // Opens the URL with an ACTION_VIEW intent; true only means an activity accepted it, and
        // when no app can handle the URL the error is logged and false is returned.
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Log2.error("can not open url", e);
            return false;
        }
    }

    @Override
    public void trackEvent(String category) {
    }

    @Override
    public void saveUserName(String message) {
        String nameKey = blankConfigF;
        // A null name is stored as null, which clears the value; other names are XOR-transformed
        // with blankConfigE before storing.
        String name = message != null ? CryptoUtils.xorWithKey(message, blankConfigE,
                true) : null;
        SharedPreferences.Editor e = prefs.edit();
        e.putString(nameKey, name);
        // commit writes synchronously and returns false on failure, which is logged but not
        // reported to the caller.
        if (!e.commit()) {
            Log2.warning("Save user name to Android Shared Preferences failed");
        }
    }

    @Override
    public void contactSupport(String message) {
        // The support email is built on the UI thread from the given message.
        activity.runOnUiThread(new ShareEmailTask(this, message));
    }

    @Override
    public void saveUserId(int id) {
        String idKey = blankConfigF;
        SharedPreferences.Editor e = prefs.edit();
        int id2 = id;
        // Stored as id ^ userIdXorKey; getSavedUserId applies the same XOR again, which gives back
        // the original id.
        id2 = id2 ^ userIdXorKey;
        e.putInt(idKey, id2);
        if (!e.commit()) {
            Log2.warning("Save user ID to Android Shared Preferences failed");
        }
    }

    @Override
    public void hideAds() {
        if (adMobEnabled) {
            adManager.reset();
        }
    }

    /**
     * Pauses the enabled ad SDKs while the activity is in the background.
     */
    public void onPause() {
        if (adMobEnabled) {
            adManager.pauseAds();
        }
        if (adColonyEnabled) {
            AdColony.pause();
        }
    }

    public void onActivityResume() {
        if (adMobEnabled) {
            adManager.resumeAds();
        }
        if (adColonyEnabled) {
            AdColony.resume(activity);
        }
        // Pending local notifications are cancelled whenever the game comes back to the
        // foreground.
        localNotifier.cancelAll();
        Intent localIntent = activity.getIntent();
        // A notification payload is handled only when the intent was not relaunched from the
        // recent-apps list, where the same old intent would come back.
        if ((localIntent != null)
                && ((localIntent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0)) {
            String payload = localIntent.getStringExtra("payload");
            if (payload != null) {
                // The extra is removed and the intent is stored back before processing, so a later
                // resume with the same intent does not handle the payload twice.
                localIntent.removeExtra("payload");
                activity.setIntent(localIntent);
                game.processPayload(payload);
            }
        }
    }

    /**
     * Releases ad resources and unbinds billing, pairing with the bind done in the constructor.
     */
    public void onDestroy() {
        if (adMobEnabled) {
            adManager.destroyAds();
        }
        if (mobileCardMode.requiresServerCheck) {
            parseService.unbindBillingService();
        }
    }

    public void onActivityStart() {
        // A new tracker is created on each start, using the Android id as the client id.
        analyticsTracker = GoogleAnalytics.getInstance(activity)
                .newTracker(analyticsTrackingId);
        analyticsTracker.setClientId(getAndroidId());
        analyticsTracker.enableAdvertisingIdCollection(true);
        GoogleAnalytics.getInstance(activity).reportActivityStart(activity);
        // The new exception reporter keeps the previous default handler, so crashes are reported
        // and still reach it.
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = Thread
                .getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionReporter(analyticsTracker,
                uncaughtExceptionHandler, activity));
        if (playGamesEnabled) {
            gameServices.connectClient();
        }
        if (googleSignInEnabled) {
            googleSignIn.connect();
        }
    }

    /**
     * Mirrors onActivityStart: ends analytics activity reporting and disconnects the sign-in
     * clients.
     */
    public void onActivityStop() {
        GoogleAnalytics.getInstance(activity).reportActivityStop(activity);
        if (playGamesEnabled) {
            gameServices.disconnectClient();
        }
        if (googleSignInEnabled) {
            googleSignIn.disconnectClient();
        }
    }

    public void onPermissionsResultCompat(int requestCode, String[] permissions, int[] grantResults) {
        permissionManager.handlePermissionResult(requestCode, permissions, grantResults);
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void trackTimedEvent(String category, String action, long duration) {
    }

    @Override
    public void trackEventWithParams(String group, HashMap<String, String> params) {
    }

    @Override
    public void scheduleNotification(int delaySeconds, String title, String content, String payload) {
        // Nothing is scheduled on a TV; isTvMode caches its answer on first use.
        if (!isTvMode()) {
            localNotifier.schedule(delaySeconds, title, content, payload);
        }
    }

    @Override
    public void addImageToGallery(FileHandle file) {
        // Saving the file to the gallery runs on the UI thread.
        activity.runOnUiThread(new SaveFileTask(this, file));
    }

    @Override
    public void showPopupAd(Task callback) {
        if (adMobEnabled) {
            adManager.showPopup(callback);
        }
    }

    @Override
    public ArrayList<String> findInstalledPackages(String[] packageNames) {
        // Translates each game id to a store id before asking billing for local prices; an unknown
        // id becomes a null element, and the result is null when billing is disabled.
        if (mobileCardMode.requiresServerCheck) {
            ArrayList<String> androidPackageNames = new ArrayList<String>();
            for (String pName : packageNames) {
                androidPackageNames.add(idToNameMap.get(pName));
            }
            return parseService.getLocalPrices(androidPackageNames);
        }
        return null;
    }

    @Override
    public void shareImage(FileHandle file) {
        activity.runOnUiThread(new ShareImageTask(this, file));
    }

    @Override
    public void showExitAd(Task callback) {
        if (adMobEnabled) {
            adManager.showExitPopup(callback);
        }
    }

    @Override
    public void dispose() {
        if (gdxAudio != null) {
            gdxAudio.dispose();
            gdxAudio = null;
        }
    }

    @Override
    public boolean showAdColonyVideo(Task callback) {
        if (adColonyEnabled) {
            // A fresh ad object is made on each call and shown only if ready; true means the ad
            // was shown, not that a reward was earned.
            AdColonyV4VCAd ad = new AdColonyV4VCAd();
            if (ad.isReady()) {
                ad.withListener(new AdColonyRewardListener(this, callback)).show();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean showUnityAdsVideo(Task callback) {
        // The listener is set before show so it catches the result; a RuntimeException from show
        // is turned into false.
        if (UnityAds.isReady(unityPlacementId)) {
            UnityAds.setListener(new UnityAdsRewardListener(this, callback));
            try {
                UnityAds.show(activity, unityPlacementId);
                return true;
            } catch (RuntimeException e) {
                return false;
            }
        }
        return false;
    }

    @Override
    public String getDeviceName() {
        // Avoids a repeated brand, for example manufacturer "Google" with model "Google Pixel"
        // gives "Google Pixel", while model "Pixel 5" gives "Google Pixel 5"; the prefix test is
        // case-sensitive.
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return model;
        } else {
            return manufacturer + " " + model;
        }
    }

    @Override
    public String getOsName() {
        return "Android";
    }

    @Override
    public String getSimOperator() {
        return "none";
    }

    @Override
    public String getChannelId() {
        // Reads the channelid property from a classpath properties file once; a missing file, read
        // error or missing key caches "none".
        if (cachedChannelId == null) {
            InputStream channel = getClass().getResourceAsStream(
                    blankConfigI + "/META-INF/id.conf");
            Properties channelProperties = new Properties();
            if (channel != null) {
                try {
                    channelProperties.load(channel);
                } catch (IOException e) {
                    Log2.error("error reading channel id", e);
                }
            }
            cachedChannelId = channelProperties.getProperty("channelid");
            if (cachedChannelId == null) {
                cachedChannelId = "none";
            }
        }
        return cachedChannelId;
    }

    @Override
    public String getVersionName() {
        // Cached after the first lookup; if the package cannot be found, "none" is cached instead.
        if (cachedVersionName == null) {
            try {
                cachedVersionName = activity.getPackageManager().getPackageInfo(
                        activity.getPackageName(), PackageManager.GET_META_DATA).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                cachedVersionName = "none";
            }
        }
        return cachedVersionName;
    }

    @Override
    public String getAdvertisingId() {
        if (cachedAdvertisingId == null) {
            // The placeholder is cached first, so any of the caught failures leaves "cannotget" in
            // place for good; the advertising library throws IllegalStateException when called on
            // the main thread, which is caught here.
            cachedAdvertisingId = "cannotget";
            try {
                AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(activity);
                if (adInfo != null) {
                    // If the returned id is null, the cache becomes null again and the next call
                    // repeats the lookup.
                    cachedAdvertisingId = adInfo.getId();
                }
            } catch (IOException e) {
            } catch (GooglePlayServicesNotAvailableException e) {
            } catch (GooglePlayServicesRepairableException e) {
            } catch (IllegalStateException e) {
            }
        }
        return cachedAdvertisingId;
    }

    @Override
    public String getDeviceBrand() {
        // Despite the name, returns the hashCode of the app's first signing signature as a decimal
        // string, cached once; "none" is kept when there is no signature or lookup fails.
        if (cachedSignatureHash == null) {
            cachedSignatureHash = "none";
            try {
                PackageInfo info = activity.getPackageManager().getPackageInfo(
                        activity.getPackageName(), PackageManager.GET_SIGNATURES);
                Signature[] signatures = info.signatures;
                if (signatures.length != 0) {
                    cachedSignatureHash = String.valueOf(signatures[0].hashCode());
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log2.error("can not get signature of application", e);
            }
        }
        return cachedSignatureHash;
    }

    @Override
    public boolean isOfflineMode() {
        // Returns true when the package "com.android.vending" is installed and false when the
        // lookup throws NameNotFoundException.
        try {
            activity.getPackageManager().getPackageInfo("com.android.vending", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public String getLanguageCode() {
        return Locale.getDefault().getLanguage();
    }

    @Override
    public void openFacebookPage() {
        PackageInfo info = null;
        try {
            info = activity.getPackageManager().getPackageInfo("com.facebook.katana", 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Uses the fallback URL when the Facebook app is missing or disabled, and the other URL
        // when the app is installed and enabled.
        if ((info == null) || !info.applicationInfo.enabled) {
            openUrl(facebookFallbackUrl);
        } else {
            openUrl(facebookPageUrl);
        }
    }

    @Override
    public boolean isRated() {
        return true;
    }

    /**
     * Null when Play Games is disabled, since the service is created only under that flag.
     */
    @Override
    public Session getSocialService() {
        return gameServices;
    }

    @Override
    public SessionBase getGoogleSignInService() {
        // Null when Google sign-in is disabled.
        return googleSignIn;
    }

    @Override
    public PermissionManager getPermissionManager() {
        return permissionManager;
    }

    @Override
    public void onExit() {
        // Only pending notifications are cancelled on exit, which is narrower than the cancelAll
        // done on resume.
        localNotifier.cancelPending();
    }

    @Override
    public int getSavedUserId() {
        String idKey = blankConfigF;
        // The default is the mask itself, so when nothing was saved the result is userIdXorKey ^
        // userIdXorKey = 0.
        int stored = prefs.getInt(idKey, AndroidPlatform.userIdXorKey);
        return stored ^ userIdXorKey;
    }

    @Override
    public String getSavedUserName() {
        String nameKey = blankConfigF;
        // A stored name is passed through xorWithKey with the decode flag; a missing entry gives
        // null.
        String name = prefs.getString(nameKey, null);
        return name != null ? CryptoUtils.xorWithKey(name, blankConfigF, false) : null;
    }

    @Override
    public boolean isTvMode() {
        if (tvModeState == 0) {
            UiModeManager mgr = (UiModeManager) activity.getSystemService(Context.UI_MODE_SERVICE);
            // Asks the UI mode manager once; the answer stays cached for the life of this object
            // even if the mode changes later.
            if (mgr.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
                tvModeState = 1;
            } else {
                tvModeState = 2;
            }
        }
        return tvModeState == 1;
    }

    @Override
    public boolean isVideoAdReady() {
        return false;
    }

    @Override
    public void onStart() {
        // Wraps the current libGDX audio and replaces Gdx.audio with the wrapper; it must run
        // before restoreAudio or dispose can use gdxAudio, and the billing executor is set here
        // rather than in the constructor.
        gdxAudio = new AndroidAudioWrapper(Gdx.audio, activity, gdxConfig);
        Gdx.audio = gdxAudio;
        if (mobileCardMode.requiresServerCheck) {
            this.parseService.setExecutor(GameContext.executor);
        }
    }

    @Override
    public void restoreAudio() {
        Gdx.audio = gdxAudio;
    }

    @Override
    public FileHandle getExtendedLocalFile() {
        // External app storage is used only on KitKat or newer with mounted media and a non-null
        // directory; otherwise a local "extended_local/" folder is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                File extPath = activity.getExternalFilesDir(null);
                if (extPath != null) {
                    return Gdx.files.absolute(extPath.getAbsolutePath());
                }
            }
        }
        return Gdx.files.local("extended_local/");
    }

    @Override
    public File getCacheDirectory() {
        // Despite the name, returns the installed APK file path, which getPushToken hashes.
        return new File(activity.getPackageResourcePath());
    }

    @Override
    public File[] listExpansionFiles() {
        // Looks for the main expansion file under <external storage>/Android/obb/<package>/, named
        // "main.<version>.<package>" followed by blankConfigE; for version 3 and package p that is
        // "main.3.p" plus the suffix.
        if (expansionVersion > 0
                && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            final String packageName = activity.getPackageName();
            final File root = Environment.getExternalStorageDirectory();
            final File obbDir = new File(root.toString() + "/Android/obb/" + packageName);
            if (obbDir.exists()) {
                final File mainFile = new File(obbDir, "main." + expansionVersion + "."
                        + packageName + blankConfigE);
                if (mainFile.isFile()) {
                    // Returns a one-element array when the file exists, and null in every other
                    // case, including a version of 0.
                    return new File[] { mainFile };
                }
            }
        }
        return null;
    }

    @Override
    public String getPushToken() {
        // Hashes the APK once and caches the result; "calculating" is cached before the hash
        // starts, so a call made meanwhile gets that text, and any failure caches "error".
        if (cachedApkChecksum == null) {
            cachedApkChecksum = "calculating";
            long time = System.currentTimeMillis();
            try {
                cachedApkChecksum = CryptoUtils.hashFile(getCacheDirectory(), false);
            } catch (Exception e) {
                cachedApkChecksum = "error";
                Log2.error("calculate android apk checksum fail", e);
            }
            // Logs how long the hash took, in milliseconds, together with the result.
            time = System.currentTimeMillis() - time;
            Log2.info("checksum android apk take: ", time, ". return ", cachedApkChecksum);
        }
        return cachedApkChecksum;
    }

    @Override
    public boolean isPushRegistered() {
        // Cached after the first run; it checks each listed directory joined with blankConfigE and
        // caches true at the first path that exists.
        if (cachedRootedState != null) {
            return cachedRootedState;
        }
        try {
            String[] paths = { "/sbin/", "/system/bin/", "/system/xbin/",
                    "/data/local/xbin/", "/data/local/bin/", "/system/sd/xbin/",
                    "/system/bin/failsafe/", "/data/local/" };
            for (String path : paths) {
                if ((new File(path + blankConfigE)).exists()) {
                    cachedRootedState = true;
                    return true;
                }
            }
        } catch (Exception e) {
            System.out.println("Get exception when check for rooted device");
            e.printStackTrace();
        }
        // Reached when no path exists or a check threw; false is cached too, so the file checks
        // run only once.
        cachedRootedState = false;
        return false;
    }

    @Override
    public void showOfferWall(Task callback) {
    }

    @Override
    public String getAndroidId() {
        // Reads the device's ANDROID_ID setting on every call, without caching; onActivityStart
        // uses it as the analytics client id.
        return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public String getCountryCode() {
        // On Android M and newer the locale country is returned in lower case on every call,
        // without caching, for example "US" becomes "us".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Locale.getDefault().getCountry().toLowerCase(java.util.Locale.US);
        }
        if (cachedCountryCode == null) {
            cachedCountryCode = "none";
            try {
                TelephonyManager mgr = (TelephonyManager) activity.getSystemService(
                        Context.TELEPHONY_SERVICE);
                String code = mgr.getSimCountryIso();
                // Before M, the SIM country is used when it is exactly two letters; otherwise the
                // network country is tried, except on CDMA phones, whose network country is known
                // to be unreliable.
                if ((code != null) && (code.length() == 2)) {
                    cachedCountryCode = code.toLowerCase(java.util.Locale.US);
                } else if (mgr.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
                    code = mgr.getNetworkCountryIso();
                    if ((code != null) && (code.length() == 2)) {
                        cachedCountryCode = code.toLowerCase(java.util.Locale.US);
                    }
                }
            } catch (Exception e) {
                // On any failure, or when no two-letter code is found, "none" stays cached.
                Log2.error("Error getting country code", e);
            }
        }
        return cachedCountryCode;
    }

    @Override
    public String getDeviceId() {
        // The device id is the same cached value as the advertising id, so it carries the same
        // "cannotget" placeholder.
        return getAdvertisingId();
    }

    @Override
    public String getInstallerPackageName() {
        try {
            String installer = activity.getPackageManager().getInstallerPackageName(
                    activity.getPackageName());
            // Returns blankConfigE when the installer is unknown (null) or the lookup throws.
            return installer != null ? installer : blankConfigE;
        } catch (Exception e) {
            return blankConfigE;
        }
    }

    @Override
    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    @Override
    public String getPackageName() {
        return activity.getPackageName();
    }
}
