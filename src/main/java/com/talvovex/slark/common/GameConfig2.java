/*
 * Holds the settings for one build of the game, copied once from a GameConfigBuilder, and supplies
 * do-nothing or fixed-value defaults for the device services that platform subclasses can
 * override. The constructor requires platform, store, language, payment and mobile card mode to be
 * non-null. It also requires the versions, API and news URLs unless a GameConfig flag swaps in a
 * fixed endpoint. Every other builder value is taken as given, and arrays and EncryptedInt objects
 * stay shared with the builder, except the daily gem amounts, which are rebuilt. The game
 * reference is the only field not final and stays null until setGame is called.
 */
package com.talvovex.slark.common;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.MathUtils;
import com.talvovex.jarvis.crypto.EncryptedInt;
import com.talvovex.jarvis.crypto.SimpleEncryptedInteger;
import com.talvovex.jarvis.platform.shared.PermissionManager;
import com.talvovex.jarvis.platform.shared.Session;
import com.talvovex.jarvis.platform.shared.SessionBase;
import com.talvovex.jarvis.platform.shared.OverlayHost.Alignment;
import com.talvovex.jarvis.platform.shared.PurchaseCallback.ProductFactory;
import com.talvovex.jarvis.platform.shared.PurchaseCallback.PurchaseResult;
import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.warcry.WarcryGame;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimeZone;

public class GameConfig2 {

	/**
	 * The name field holds the same text as each constant's identifier.
	 */
	static public enum Platform {
		Desktop("Desktop"), Android("Android"), iOS("iOS");

		Platform(String name) {
			this.name = name;
		}

		public final String name;
	}

	/**
	 * Several entries share a channel number (channels 1, 3, 4 and 5 each cover more than one
	 * store), and variant 11 appears in both GooglePlay_EN and GooglePlay_EN_Origin, so neither
	 * number alone identifies an entry; storeUrl and webUrl are equal in every entry except
	 * Development and FA_NormaliOS.
	 */
	static public enum StoreChannel {
		Development(0,
				0,
				"http://203.0.113.1/~aod/epicheroeswar-android.apk",
				"http://www.studio.example"),

		GooglePlay_EN(1, 11, "https://play.google.com/store/apps/details?id=com.example.legendsummoners",
				"https://play.google.com/store/apps/details?id=com.example.legendsummoners"),

		GooglePlay_EN_Origin(1,
				11,
				"https://play.google.com/store/apps/details?id=com.example.ageofheroes.braveheroes.battleheroes.epicheroeswar.epicheroes.en",
				"https://play.google.com/store/apps/details?id=com.example.ageofheroes.braveheroes.battleheroes.epicheroeswar.epicheroes.en"),

		SlideME_EN(1, 31, "market://details?id=com.example.ageofheroes.braveheroes.battleheroes.epicheroeswar.epicheroes.en",
				"market://details?id=com.example.ageofheroes.braveheroes.battleheroes.epicheroeswar.epicheroes.en"),

		AppStore_EN(1, 23, "https://itunes.apple.com/us/app/epic-heroes-war/idYOUR_APP_ID_1?ls=1&mt=8",
				"https://itunes.apple.com/us/app/epic-heroes-war/idYOUR_APP_ID_1?ls=1&mt=8"),

		FA_GooglePlay(3,
				12,
				"https://play.google.com/store/apps/details?id=com.example.ageofheroes.braveheroes.battleheroes.epicheroeswar.epicheroes.vi",
				"https://play.google.com/store/apps/details?id=com.example.ageofheroes.braveheroes.battleheroes.epicheroeswar.epicheroes.vi"),

		FA_Normal(
				3,
				13,
				"https://play.google.com/store/apps/details?id=com.example.ageofheroes.braveheroes.battleheroes.epicheroeswar.epicheroes.vi",
				"https://play.google.com/store/apps/details?id=com.example.ageofheroes.braveheroes.battleheroes.epicheroeswar.epicheroes.vi"),

		FA_AppStore(
				3,
				21,
				"https://itunes.apple.com/us/app/than-tuong-mobi/idYOUR_APP_ID_2?ls=1&mt=8",
				"https://itunes.apple.com/us/app/than-tuong-mobi/idYOUR_APP_ID_2?ls=1&mt=8"),

		FA_NormaliOS(
				3,
				22,
				"http://portal.example/ios/",
				"https://itunes.apple.com/us/app/than-tuong-mobi/idYOUR_APP_ID_2?ls=1&mt=8"),

		// Channel 4: For Korean Market
		GooglePlay_KR_For_Kakao(4,
				41,
				"https://play.google.com/store/apps/details?id=com.example.epicheroeswar.en",
				"https://play.google.com/store/apps/details?id=com.example.epicheroeswar.en"),

		AppStore_KR_For_Kakao(4,
				42,
				"https://itunes.apple.com/us/app/epic-heroes-war/idYOUR_APP_ID_1?ls=1&mt=8",
				"https://itunes.apple.com/us/app/epic-heroes-war/idYOUR_APP_ID_1?ls=1&mt=8"),

		// Channel 5: GToken
		GooglePlay_GToken_EN(5,
				51,
				"https://play.google.com/store/apps/details?id=com.example.epicheroeswar.en",
				"https://play.google.com/store/apps/details?id=com.example.epicheroeswar.en"),

		// Channel 5: GToken
		AppStore_GToken_EN(5,
				52,
				"https://itunes.apple.com/us/app/epic-heroes-war/idYOUR_APP_ID_1?ls=1&mt=8",
				"https://itunes.apple.com/us/app/epic-heroes-war/idYOUR_APP_ID_1?ls=1&mt=8"),

		GooglePlay_EN_Premium(1, 54, "https://play.google.com/store/apps/details?id=com.example.legendsummoners.premium",
				"https://play.google.com/store/apps/details?id=com.example.legendsummoners.premium"),;
		
		StoreChannel(int channel, int variant, String storeUrl, String webUrl) {
			this.channel = channel;
			this.variant = variant;
			this.storeUrl = storeUrl;
			this.webUrl = webUrl;
		}

		public final int channel;
		public final int variant;
		public final String storeUrl;
		public final String webUrl;
	}

	/**
	 * fromCode matches either code or shortCode, so Indonesian, the only constant with a
	 * shortCode, answers to both "id" and "in".
	 */
	static public enum Language {
		English("en", "English"),
		Vietnamese("vi", "Vietnamese"),
		Portugese("pt", "Portuguese"),
		Russian("ru", "Russian"),
		German("de", "Deutsch"),
		Spanish("es", "Spanish"),
		Thai("th", "Thai"),
		Indonesian("id", "in", "Indonesian"),
		France("fr", "France"),
		Chinese("zh", "Chinese"),;

		/**
		 * Both codes are cut to their first two characters, so "en-US" would be stored as "en",
		 * while a code shorter than two characters makes substring throw and the enum fails to
		 * initialise.
		 */
		Language(String code, String shortCode, String displayName) {
			this.code = code.substring(0, 2);
			this.displayName = displayName;
			if (shortCode != null) {
				this.shortCode = shortCode.substring(0, 2);
			} else {
				this.shortCode = null;
			}
		}

		/**
		 * A null shortCode makes fromCode test the code alone.
		 */
		Language(String code, String displayName) {
			this(code, null, displayName);
		}

		/**
		 * Vietnamese prices are multiplied by 20, rounded to a whole number and suffixed with k,
		 * so 0.99 gives 19.8, rounded to 20, shown as "đ 20k"; every other language gets "$ "
		 * followed by the price passed through StringFormat.roundTo with 2.
		 */
		public String formatPrice(float price) {
			String priceString;
			switch (this) {
				case Vietnamese:
					priceString = "\u0111 " + MathUtils.round(price * 20) + "k";
					break;
				default:
					priceString = "$ " + StringFormat.roundTo(price, 2);
			}
			return priceString;
		}

		public final String code;
		public final String shortCode;
		public final String displayName;

		/**
		 * Unknown codes fall back to English rather than failing, and matching is case sensitive,
		 * so "EN" yields English only through that fallback; a null code throws
		 * NullPointerException because equals is called on it.
		 */
		public static Language fromCode(String code) {
			for (Language l : values()) {
				if (code.equals(l.code) || (l.shortCode != null && code.equals(l.shortCode))) {
					return l;
				}
			}
			return English;
		}

	}

	static public enum PaymentType {
		None, 
		FA_Mobile,
	}
	
	/**
	 * requiresServerCheck is true for None and MobileCard_CheckToServer and false only for
	 * MobileCard_UseByDefault.
	 */
	static public enum MobileCardMode {
		None(true), 
		MobileCard_CheckToServer(true),
		MobileCard_UseByDefault(false),
		;

		private MobileCardMode(boolean requiresServerCheck) {
			this.requiresServerCheck = requiresServerCheck;
		}
		
		public final boolean requiresServerCheck;
	}

	/**
	 * Throws on null and otherwise hands the value back, so the check and a final-field assignment
	 * fit in one expression; the message names no field, so only the stack trace shows which value
	 * was missing.
	 */
	private <K> K requireNonNull(K value) {
		if (value == null) throw new RuntimeException("invalid null in run specific data");
		return value;
	}

	/**
	 * Fails with a RuntimeException if platform, store, language, payment or mobileCardMode is
	 * null, or if the versions, API or news URL is null while its flag is off; with a flag on, the
	 * builder's URL for it is ignored even when null.
	 */
	public GameConfig2(GameConfigBuilder config) {
		hosts = config.hosts;
		platform = requireNonNull(config.platform);
		store = requireNonNull(config.store);
		language = requireNonNull(config.language);
		payment = requireNonNull(config.payment);
		buildNumber = config.buildNumber;

		configRevision = config.configRevision;

		// Fixed endpoints replace the configured ones when the matching flag is set
		versionsUrl = GameConfig.USE_DEV_VERSIONS_URL
				? "http://203.0.113.1/~warvnbeta/dotawar/dynamic-data-version/versions.php"
				: requireNonNull(config.versionsUrl);
		apiUrl = GameConfig.USE_DEV_API_URL
				? "http://203.0.113.1/~warvnbeta/dotawar/api/"
				: requireNonNull(config.apiUrl);
		newsUrl = GameConfig.USE_DEV_NEWS_URL
				? "http://203.0.113.1/~warvnbeta/dotawar/news/news_vi.txt"
				: requireNonNull(config.newsUrl);

		// These URLs and the support email are copied unchecked and may stay null.
		shareUrl = config.shareUrl;
		supportEmail = config.supportEmail;
		storeUrl = config.storeUrl;
		forumUrl = config.forumUrl;
		privacyUrl = config.privacyUrl;
		termsUrl = config.termsUrl;
		helpUrl = config.helpUrl;

		firstGoldBonus = config.firstGoldBonus;
		firstGemsBonus = config.firstGemsBonus;

		showAds = config.showAds;
		showIntro = config.showIntro;

		// The EncryptedInt rewards are the builder's own objects, held by reference rather than
		// rebuilt.
		videoRewardGems = config.videoRewardGems;
		unityAdsEnabled = config.unityAdsEnabled;

		shareFacebookGold = config.shareFacebookGold;
		likeFacebookGems = config.likeFacebookGems;
		voteRewardGems = config.voteRewardGems;
		
		videoAdsWindowMinutes = config.videoAdsWindowMinutes;
		maxVideoAdsPerWindow = config.maxVideoAdsPerWindow;

		giftCodeEnabled = config.giftCodeEnabled;
		likeFacebookEnabled = config.likeFacebookEnabled;
		shareFacebookEnabled = config.shareFacebookEnabled;
		voteEnabled = config.voteEnabled;
		debugMode = config.debugMode;
		rateAppEnabled = config.rateAppEnabled;
		// A null array and an empty one both become null, so readers need a null check but never
		// see a zero-length array; otherwise each int is wrapped in order, so the builder's
		// default of ten amounts gives ten entries.
		if (config.everydayGemsAmounts == null || config.everydayGemsAmounts.length <= 0) {
			everydayGemsAmounts = null;
		} else {
			everydayGemsAmounts = new SimpleEncryptedInteger[config.everydayGemsAmounts.length];
			int i = 0;
			int n = everydayGemsAmounts.length;
			while (i < n) {
				everydayGemsAmounts[i] = new SimpleEncryptedInteger(config.everydayGemsAmounts[i]);
				i++;
			}
		}

		everydayGemsCooldownSeconds = config.everydayGemsCooldownSeconds;
		adColonyEnabled = config.adColonyEnabled;
		tapjoyVideoEnabled = config.tapjoyVideoEnabled;
		videoUrl = config.videoUrl;
		maxLevel = config.maxLevel;
		startLevel = config.startLevel;
		adMobEnabled = config.adMobEnabled;
		guestMode = config.guestMode;
		mobileCardMode = requireNonNull(config.mobileCardMode);
		
		skipFirstSplashImage = config.skipFirstSplashImage;
		chatEnabled = config.chatEnabled;
		betaMode = config.betaMode;
		
		playGamesEnabled = config.playGamesEnabled;
		
		googleSignInEnabled = config.googleSignInEnabled;

		linkA = config.linkA;
		linkB = config.linkB;
		linkC = config.linkC;
		linkD = config.linkD;
		linkE = config.linkE;
		linkF = config.linkF;
		linkG = config.linkG;
		linkH = config.linkH;
		linkI = config.linkI;
		linkJ = config.linkJ;
		linkK = config.linkK;
		linkL = config.linkL;
		linkM = config.linkM;
		linkN = config.linkN;
		linkO = config.linkO;
		linkP = config.linkP;
		linkQ = config.linkQ;
		linkR = config.linkR;
		linkS = config.linkS;
		linkT = config.linkT;
		linkU = config.linkU;
		linkV = config.linkV;
		linkW = config.linkW;
		linkX = config.linkX;
		
		isDemo = config.isDemo;

		iapEnabled = config.iapEnabled;
		specialOffersEnabled = config.specialOffersEnabled;
		reportComboPurchases = config.reportComboPurchases;
		pingEnabled = config.pingEnabled;
		showPing = config.showPing;
		shareEnabled = config.shareEnabled;
		shareImageId = config.shareImageId;
		smartSdkSupported = config.smartSdkSupported;
		equipmentAddedItemList = config.equipmentAddedItemList;
		equipmentRemovedItemList = config.equipmentRemovedItemList;
	}

	/**
	 * Not set by the constructor; it stays null until setGame is called, so code that runs before
	 * then must not read it.
	 */
	public WarcryGame game;
	
	/**
	 * Not checked, so it may be null; the array is the builder's own, so a change made through
	 * either reference is seen by both.
	 */
	public final String[] hosts;
	public final Platform platform;
	public final StoreChannel store;
	public final Language language;
	public final PaymentType payment;
	public final int buildNumber;

	public final int configRevision;
	public final String versionsUrl;
	public final String apiUrl;
	public final String newsUrl;
	public final String shareUrl;
	public final String supportEmail;
	public final String forumUrl;
	public final String privacyUrl;
	public final String termsUrl;
	public final String helpUrl;
	public final String storeUrl;


	public final int firstGoldBonus;
	public final int firstGemsBonus;

	public final boolean showAds;
	public final boolean showIntro;
	public final EncryptedInt videoRewardGems;
	public final boolean unityAdsEnabled;
	public final EncryptedInt shareFacebookGold;
	public final EncryptedInt likeFacebookGems;
	public final EncryptedInt voteRewardGems;

	/**
	 * With the builder defaults the window is 24 * 60 = 1440 minutes and the per-window limit is
	 * 20.
	 */
	public final long videoAdsWindowMinutes;
	public final int maxVideoAdsPerWindow;
	public final boolean giftCodeEnabled;
	public final boolean likeFacebookEnabled;
	public final boolean shareFacebookEnabled;
	public final boolean voteEnabled;
	public final boolean debugMode;
	public final boolean rateAppEnabled;

	public final SimpleEncryptedInteger[] everydayGemsAmounts;
	public final int everydayGemsCooldownSeconds;
	public final boolean adColonyEnabled;
	public final boolean tapjoyVideoEnabled;
	public final String videoUrl;
	public final int maxLevel;
	public final int startLevel;
	public final boolean adMobEnabled;
	public final boolean guestMode;
	public final MobileCardMode mobileCardMode;
	public final boolean googleSignInEnabled;
	public final boolean skipFirstSplashImage;
	public final boolean chatEnabled;
	public final boolean betaMode;
	public final boolean playGamesEnabled;

	public final boolean isDemo;

	public final boolean iapEnabled;
	public final boolean specialOffersEnabled;
	public final boolean reportComboPurchases;
	public final boolean pingEnabled;
	public final boolean showPing;
	public final boolean shareEnabled;
	public final int shareImageId;
	public final boolean smartSdkSupported;
	public final String equipmentAddedItemList;
	public final String equipmentRemovedItemList;

	/**
	 * Ids on the game service (getSocialService, present where playGamesEnabled is set): A the
	 * leaderboard shown, B the damage leaderboard; achievements C (win), D (campaign), E (online
	 * win), F (online wins), G (battle wins), H (hero bought), I (item unlocked), J (items), K
	 * and L (gem crafting); events M (conquer quest), N (daily reward), O (auto fight), P (unit
	 * upgrade), Q (skill upgrade), R (hero upgrade), S (hero level up), T (combination), U and V
	 * (gold earned and spent), W and X (gems earned and spent).
	 */
	public final String linkA;
	public final String linkB;
	public final String linkC;
	public final String linkD;
	public final String linkE;
	public final String linkF;
	public final String linkG;
	public final String linkH;
	public final String linkI;
	public final String linkJ;
	public final String linkK;
	public final String linkL;
	public final String linkM;
	public final String linkN;
	public final String linkO;
	public final String linkP;
	public final String linkQ;
	public final String linkR;
	public final String linkS;
	public final String linkT;
	public final String linkU;
	public final String linkV;
	public final String linkW;
	public final String linkX;

	/**
	 * From here on are defaults for platform subclasses. Callers must accept null from
	 * findInstalledPackages, the service getters, getCacheDirectory, listExpansionFiles and
	 * getSavedUserName.
	 */
	public void setNotificationsEnabled(boolean enabled) {
	}

	public void setAlignment(Alignment result) {
	}

	public void setFactory(ProductFactory result) {
	}

	public void requestTapjoyPoints(BaseActor actor) {
	}

	/**
	 * Nothing in this class reads the stored game; it is there for subclasses and other callers.
	 */
	public void setGame(WarcryGame game) {
		this.game = game;
	}

	/**
	 * A platform without a store fails every purchase: success is cleared before the result is
	 * scheduled, so that listeners see the failure.
	 */
	public void purchase(String itemCode, float cost, PurchaseResult result) {
		result.success = false;
		result.schedule();
		return;
	}

	/**
	 * Final so every text prompt goes through showTextInputTimed, with 0 passed as the time limit.
	 */
	public final void showTextInput(String actionTitle, String message, String intialString, Input.TextInputListener listener,
			boolean single) {
		showTextInputTimed(actionTitle, message, intialString, listener, single, 0);
	}

	/**
	 * The default shows nothing and never calls the listener, so a caller waiting on it gets no
	 * answer.
	 */
	public void showTextInputTimed(String actionTitle, String message, String intialString, Input.TextInputListener listener,
			boolean single, float timeAllowedSeconds) {
	}

	/**
	 * Reports true whether or not the libGDX backend managed to open the link.
	 */
	public boolean openUrl(String url) {
		Gdx.net.openURI(url);
		return true;
	}

	public void trackEvent(String fullMessage) {
	}

	public void saveUserName(String userName) {
	}

	public void contactSupport(String subjectTag) {
	}

	public void saveUserId(int userId) {

	}

	public void hideAds() {
	}

	public void trackTimedEvent(String name, String message, long length) {
	}

	@Deprecated
	public void trackEventWithParams(String category, HashMap<String, String> params) {
	}

	public void scheduleNotification(int delaySeconds, String title, String message, String payload) {
	}

	public void addImageToGallery(FileHandle file) {
	}

	/**
	 * The ad methods here return at once without running the callback, so a caller that continues
	 * only from the callback stops there.
	 */
	public void showPopupAd(Task callback) {
		return;
	}

	public void shareImage(FileHandle file) {
	}

	public ArrayList<String> findInstalledPackages(String[] packages) {
		return null;
	}

	public void showExitAd(Task callback) {
		return;
	}

	public void dispose() {
		return;
	}

	/**
	 * Both video methods report false here and never run their callback.
	 */
	public boolean showAdColonyVideo(Task callback) {
		return false;
	}

	public boolean showUnityAdsVideo(Task callback) {
		return false;
	}

	public String getDeviceName() {
		return "none";
	}

	public String getOsName() {
		return "none";
	}

	public String getSimOperator() {
		return "none";
	}

	public String getChannelId() {
		return "none";
	}

	public String getVersionName() {
		return "none";
	}

	public String getAdvertisingId() {
		return "none";
	}

	public String getDeviceBrand() {
		return "none";
	}

	public boolean isOfflineMode() {
		return false;
	}

	/**
	 * Language.fromCode gives English for this default.
	 */
	public String getLanguageCode() {
		return "en";
	}

	public void openFacebookPage() {
	}

	public boolean isRated() {
		return false;
	}

	public boolean isTrial() {
		return false;
	}

	public Session getSocialService() {
		return null;
	}

	public SessionBase getGoogleSignInService() {
		return null;
	}

	public PermissionManager getPermissionManager() {
		return null;
	}

	/**
	 * Only read where smartSdkSupported is set.
	 */
	public SmartSdk getSmartSdk() {
		return null;
	}

	/**
	 * The device SDK told of the player's items when equipment is added or removed.
	 */
	public interface SmartSdk {
		void updateItemList(String itemList);
	}

	/**
	 * A Task with an extra public flags word starting at 0; requestTapjoyPoints accepts one, and
	 * the default ignores it.
	 */
	public static abstract class BaseActor extends Task {
		public BaseActor(TaskExecutor execution) {
			super(execution);
		}

		public int flags = 0;
	}

	public void onExit() {
	}

	public int getSavedUserId() {
		return 0;
	}

	public String getSavedUserName() {
		return null;
	}

	public boolean isTvMode() {
		return false;
	}

	public boolean isVideoAdReady() {
		return false;
	}

	public void onStart() {
	}

	public void restoreAudio() {
	}

	/**
	 * Returns a libGDX local-storage handle named extended_local; a handle can be made before the
	 * file exists, so callers check before reading.
	 */
	public FileHandle getExtendedLocalFile() {
		return Gdx.files.local("extended_local");
	}

	public boolean isExternalStorageReady() {
		return true;
	}

	public File getCacheDirectory() {
		return null;
	}

	public File[] listExpansionFiles() {
		return null;
	}

	public String getPushToken() {
		return "none";
	}

	public boolean isPushRegistered() {
		return false;
	}

	public void showOfferWall(Task callback) {

	}

	public String getAndroidId() {
		return "none";
	}

	public String getCountryCode() {
		return "none";
	}

	public String getDeviceId() {
		return "none2";
	}

	public String getInstallerPackageName() {
		return "";
	}

	public String getOsVersion() {
		return "none";
	}

	public String getPackageName() {
		return "none";
	}

	/**
	 * The default time zone's offset from UTC at this moment, in milliseconds and including
	 * daylight saving, so a zone seven hours ahead gives 7 * 3600000 = 25200000.
	 */
	public long getTimeZoneOffset() {
		return TimeZone.getDefault().getOffset( System.currentTimeMillis());
	}
}
