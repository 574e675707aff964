package com.talvovex.slark.common;

import com.talvovex.jarvis.crypto.EncryptedInt;

/**
 * Mutable defaults for GameConfig2. platform, store, language and payment start null and must be
 * set before construction, or GameConfig2 throws.
 */
public class GameConfigBuilder {
	public boolean debugBuild;
	/**
	 * 0x01 is revision 1.
	 */
	public int configRevision = 0x01;
	public String[] hosts;

	public GameConfig2.Platform platform;
	public GameConfig2.StoreChannel store;
	public GameConfig2.Language language;
	public GameConfig2.PaymentType payment;
	public int buildNumber;

	public String apiUrl = "http://studio.example/api/epicheroeswar/epicheroeswar2/";
	public String versionsUrl = "http://203.0.113.2/~ehw/dynamic-data-versions/versions_vi.txt";
	public String newsUrl = "http://203.0.113.2/~ehw/news/news_vi.txt";
	public String shareUrl = null;
	public String supportEmail = null;
	public String forumUrl = null;
	public String privacyUrl = null;
	public String termsUrl = null;
	public String helpUrl = null;
	public String storeUrl = null;

	/**
	 * Added to the constants' first gold and gems when a new profile gets its starting data.
	 */
	public int firstGoldBonus = 0;
	public int firstGemsBonus = 0;

	public boolean showAds = true;
	public boolean showIntro = true;
	public EncryptedInt videoRewardGems = new EncryptedInt(2);

	public EncryptedInt shareFacebookGold = new EncryptedInt(10);
	public EncryptedInt likeFacebookGems = new EncryptedInt(10);
	public EncryptedInt voteRewardGems = new EncryptedInt(10);

	/**
	 * 24 * 60 = 1440 minutes, one day.
	 */
	public long videoAdsWindowMinutes = 24 * 60;
	public int maxVideoAdsPerWindow = 20;
	public boolean giftCodeEnabled = true;
	public boolean likeFacebookEnabled = true;
	public boolean shareFacebookEnabled = true;
	public boolean voteEnabled = true;
	public boolean debugMode = false;
	public boolean rateAppEnabled = true;
	/**
	 * Ten entries. GameConfig2 copies them into encrypted wrappers, and an empty array becomes
	 * null there.
	 */
	public int[] everydayGemsAmounts = new int[] { 2,4,6,2,4,8,4,4,4,10};
	public int everydayGemsCooldownSeconds = 60;
	public boolean adColonyEnabled = true;
	public boolean tapjoyVideoEnabled = true;
	public boolean unityAdsEnabled = true;
	public String videoUrl = "http://youtube.com";
	public int maxLevel = 10;
	public int startLevel = 1;
	public boolean adMobEnabled = true;
	public boolean guestMode = false;
	/**
	 * Non-null by default, which satisfies the check in GameConfig2.
	 */
	public GameConfig2.MobileCardMode mobileCardMode = GameConfig2.MobileCardMode.None;
	public boolean skipFirstSplashImage = false;
	public boolean chatEnabled = true;
	public boolean betaMode = false;
	public boolean playGamesEnabled = false;
	public boolean googleSignInEnabled;
	public String linkA;
	public String linkB;
	public String linkC;
	public String linkD;
	public String linkE;
	public String linkF;
	public String linkG;
	public String linkH;
	public String linkI;
	public String linkJ;
	public String linkK;
	public String linkL;
	public String linkM;
	public String linkN;
	public String linkO;
	public String linkP;
	public String linkQ;
	public String linkR;
	public String linkS;
	public String linkT;
	public String linkU;
	public String linkV;
	public String linkW;
	public String linkX;
	public boolean isDemo = false;

	/**
	 * Shop combos are sold through the store for cash; without it they cost gold and gems.
	 */
	public boolean iapEnabled = true;
	public boolean specialOffersEnabled = true;
	/**
	 * Combo purchases are reported to the game server like the other payments.
	 */
	public boolean reportComboPurchases = true;
	/**
	 * pingEnabled pings each game server in the server list; showPing shows the players' ping in
	 * the lobby.
	 */
	public boolean pingEnabled = true;
	public boolean showPing = true;
	/**
	 * A saved battle screenshot is handed to the platform to share; without it the file is
	 * deleted later.
	 */
	public boolean shareEnabled = true;
	public int shareImageId = 0;
	/**
	 * No build here has the item-list SDK; GameConfig2.getSmartSdk() gives null.
	 */
	public boolean smartSdkSupported = false;
	public String equipmentAddedItemList;
	public String equipmentRemovedItemList;
}
