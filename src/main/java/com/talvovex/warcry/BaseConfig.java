package com.talvovex.warcry;

import com.talvovex.slark.common.GameConfigBuilder;

import java.util.HashMap;

/**
 * The Android part of the run settings, next to the shared ones of GameConfigBuilder: store
 * products, service ids, share texts, the expansion file and the start checks of
 * WarCryActivityCommon. A null id leaves its service unconfigured; a null check setting skips
 * that check.
 */
public class BaseConfig extends GameConfigBuilder {

    /**
     * Game product id to store product id.
     */
    public HashMap<String, String> productIdMap = new HashMap<String, String>();

    public String verifyPurchaseUrl;
    public String analyticsTrackingId;
    public String billingPublicKey;

    public String adMobBannerUnitId;
    public String adMobInterstitialUnitId;
    public String adMobRewardedUnitId;
    public String facebookInterstitialId;
    public String facebookBannerId;
    public String unityPlacementId;
    public String unityGameId;
    public String adColonyClientOptions;
    public String adColonyAppId;
    public String[] adColonyZoneIds;
    public String offerwallKey;
    public String offerwallPlacement;
    public String videoAdsPlacement;

    public String facebookPageUrl;
    public String facebookPageDeepLink;
    public String gameTitle;
    public String shareTitle;
    public String gameDescription;
    public String playStoreUrl;
    public String iconUrl;

    /**
     * Version and size of the main expansion file; a version of 0 means none.
     */
    public int mainExpansionVersion;
    public long mainExpansionSize;

    /**
     * Start checks: the expected signing certificate hash, a package started in place of the
     * game, and the packages whose presence stops the game with the dialog of extraValue (title)
     * and extraKey (message).
     */
    public String secondaryUrl;
    public String tertiaryUrl;
    public String[] extraIds;
    public String extraKey;
    public String extraValue;
}
