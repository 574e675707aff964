/*
 * Holds one player's locally saved game state: currencies, roster lists, per-level and per-feature
 * progress, guild data, cosmetics and purchase records, with most counters kept in EncryptedInt or
 * EncryptedLong. Lookup methods for campaign, boss place, gacha, island and ad house data create
 * and store an empty entry for an unseen key, so callers get a non-null object they can change in
 * place. The JLocalSaving hooks shape the saved form: beforeSave copies encrypted values into
 * plain fields, trims lists, raises the save counter and takes claimed everyday gems out of the
 * gem total, and afterSave and loaded add them back. loaded also applies one-time forced values
 * and one-time conversions guarded by flags or sentinel values.
 */
package com.talvovex.slark.common.model;

import com.talvovex.jarvis.crypto.CryptoUtils;
import com.talvovex.jarvis.crypto.EncryptedInt;
import com.talvovex.jarvis.crypto.EncryptedLong;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.localsaving.model.JLocalSaving;
import com.talvovex.slark.common.GameConfig2;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.DailyTimeUtil;
import com.talvovex.slark.helper.ArrayHelper;
import com.talvovex.slark.ingame.model.UpgradeData;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

public class Profile extends JLocalSaving {

    /**
     * Removes nulls from the end of the list only, stopping at the first non-null entry found from
     * the back, so [a, null, b, null, null] becomes [a, null, b]; nulls in the middle stay and an
     * empty list is left as is.
     */
    private static void trimRight(ArrayList<?> list) {
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i) == null) {
                list.remove(i);
            } else {
                return;
            }
        }
    }

    /**
     * When one of these is non-null at load, loaded overwrites the matching currency with it and
     * then sets it back to null, so each forced value is applied once.
     */
    private Integer forceGold = null;
    private Integer forceGems = null;
    private Integer forceTicket = null;
    private String userName = null;
    private String password = null;
    /**
     * Marked transient and filled lazily by getUserPassToken from userName; setUserName clears it
     * so it never outlives the name it came from.
     */
    private transient String userPassToken = null;
    /**
     * Plain mirror of userIdEncrypted: beforeSave copies the encrypted value into it and loaded
     * copies it back into userIdEncrypted, so this is the value the saved profile carries.
     */
    private int userId = 0;
    private EncryptedInt userIdEncrypted = new EncryptedInt(0);
    private int unitSlots = 0;
    private int equipmentSlots = 0;
    private EncryptedInt guildIdEncrypted = new EncryptedInt(0);
    private EncryptedInt guildMembershipIdEncrypted = new EncryptedInt(0);
    public boolean bindedWithFacebook;
    public boolean bindedWithGoogle;
    public boolean isSetUsername;
    public boolean isSetPassword;
    public String hero = null;

    public ArrayList<Integer> receivedAutoGift = new ArrayList<>();

    public String currentGuildBossLidTemp = null;
    public boolean lastGuildBossWin = false;

    public int totalBoughtGuildBossKeys = 0;

    public int receivedGemsAutoGift = 0;


    public boolean didForceUseProfileFromServer = false;


    /**
     * Read only by loaded, which copies any value of zero or more into rating and then sets this
     * to -1 so the copy happens once.
     */
    @Deprecated
    public int mmRating = 0;

    private HashMap<String, Integer> heroPrivateGoldMap = new HashMap<String, Integer>();

    /**
     * Raised by one in every beforeSave and by increaseSaveCount; fixWithOtherSaving compares it
     * to decide which saving is newer.
     */
    private long savedCount = 0;

    /**
     * beforeSave drops entries from the front until at most 50 remain, so only the newest 50
     * survive a save.
     */
    protected ArrayList<String> logs = new ArrayList<>();

    public void log(String text) {
        logs.add(text);
    }

    public ArrayList<Integer> tutorialStatus = new ArrayList<>();

    public boolean hasSelectedLanguage = false;


    // == Profile status == //
    private long profileCreatedTime = 0;
    private long timeZoneOffset = 0;

    public long stamp;

    public EncryptedInt receivedFirstData = new EncryptedInt(0);

    public EncryptedInt gold = new EncryptedInt(0);
    public EncryptedInt gems = new EncryptedInt(0);
    public EncryptedInt tickets = new EncryptedInt(0);
    public EncryptedInt adPoint = new EncryptedInt(0);
    public EncryptedInt guildPoint = new EncryptedInt(0);

    public int bettingCooldown = 0;
    public long lastBettingTime = 0L;
    public int gachaNotice = 0;


    public boolean shouldUpdateGuildScoreToServer = false;

    public int usedGold = 0;
    public int usedGems = 0;
    public int usedTickets = 0;
    public int usedAdPoint = 0;
    public long boughtGold = 0;
    public int boughtGems = 0;
    public int usedGuildPoint = 0;
    /**
     * Plain copies refreshed in beforeSave; these initializers can read gold, gems, tickets and
     * adPoint only because those fields are declared above and Java runs field initializers in
     * order.
     */
    private int goldDecrypted = gold.get();
    private int gemsDecrypted = gems.get();
    private int ticketsDecrypted = tickets.get();
    private int adPointDecrypted = adPoint.get();


    public long lastDailyRewardReceivedTime = 0;
    public EncryptedInt receivedDailyRewards = new EncryptedInt(0);

    // Heroes and heroes screen
    public ArrayList<String> heroes = new ArrayList<String>();

    // == Armies == //
    public ArrayList<String> army = new ArrayList<String>();
    public ArrayList<String> armyOrder = new ArrayList<String>();
    public ArrayList<String> units = new ArrayList<String>();
    public ArrayList<String> unitsOrder = new ArrayList<String>();

    // == Inventory == //
    public ArrayList<String> inventory = new ArrayList<String>();
    public ArrayList<String> inventoryOrder = new ArrayList<String>();

    // == Equipments == //
    public ArrayList<String> equipments = new ArrayList<String>();
    public ArrayList<String> equipmentsOrder = new ArrayList<String>();

    public long onlineBattleLastScreenCaptureShareTime = 0L;
    public int onlineBattleScreenCapturesInRange = 0;

    public boolean hasNewHero = false;
    public boolean hasNewUnit = false;
    public boolean hasNewEquipment = false;

    public ArrayList<String> unitsToNotice = new ArrayList<String>();
    public ArrayList<String> equipmentsToNotice = new ArrayList<String>();

    public boolean isUnitSlotsUpdated = false;

    public UpgradeData upgradeData = new UpgradeData();

    /**
     * Set by loaded after its one-time upgradeData check, so later loads skip that check.
     */
    public boolean isUpgradeDataEncrypted = false;

    public String currentGuildBossLid = null;

    // == Campaigns == //

    protected HashMap<String, CampaignLevelUserData> campaignUserDataMap = new HashMap<String, CampaignLevelUserData>();
    public String campaignLastUnlockedLevel = null;
    public String campaignFirstLockedLevel = null;
    public String campaignLastWinLevel;
    public boolean campaignNeedHighlightSuggest = false;
    public String lastCampaignExtendedMap = null;



    // == Boss place == //

    private HashMap<String, BossPlaceUserData> bossPlaceUserDataMap = new HashMap<String, BossPlaceUserData>();

    public HashMap<String, Long> lastBossPlaceFightTimeMap = new HashMap<String, Long>();

    // == Items rewarded eff == //
    public ArrayList<String> itemsRewardedEffect = new ArrayList<String>();

    public ArrayList<String> combinationsNotified = new ArrayList<String>();

    public String installSource = "talvovex";


    // == Facebook user data ==//
    private String facebookUserId = null;
    private String facebookUserName = null;
    public boolean sharedFacebook = false;
    public boolean likedFacebook = false;
    public boolean voted = false;

    public String lastPurchasedTime;


    // == Video ads ==//
    public long videoAdsRangeStartTime = 0;
    public int videoAdsViewsInRange = 0;


    public ArrayList<String> normalPaymentOrdersId = new ArrayList<String>();
    public ArrayList<String> mobilePaymentOrdersId = new ArrayList<String>();
    public boolean hackedNormalPayment = false;

    public HashMap<String, String> iosPendingTransactionMap = new HashMap<String, String>();

    public boolean hasAtLeastOneValidNormalPayment = false;

    // == Everyday gems ==//
    public long everydayGemsLastClaimTime = 0;
    public EncryptedInt everydayGemsTodayClaimIndex = new EncryptedInt(0);
    public EncryptedInt everydayGemsClaimed = new EncryptedInt(0);

    public EncryptedInt rating = new EncryptedInt(0);
    public ArrayList<Integer> receivedRaceRewards = new ArrayList<>();


    // == Conquer == //
    public boolean conquerFirstTime = true;
    public int nextConquerQuestIndex = 0;
    public long lastConquerRefreshTime = 0;
    public ArrayList<ConquerQuestUserData> conquerQuestUserDataList = new ArrayList<>();
    public int conquerLevelIndex = 0;

    /**
     * Read only by loaded, which copies a value of zero or more into totalClaimedQuestsInConquer
     * and then sets this to -1.
     */
    @Deprecated
    public int totalClaimedQuestsInCurrentConquerLevel = 0;
    public EncryptedInt totalClaimedQuestsInConquer = new EncryptedInt(0);

    // Daily reward model
    public String currentDailyRewardGroup = null;

    public ArrayList<String> claimedSharedGiftCode = new ArrayList<>();


    public GlobalDailyQuestUserData globalDailyQuestUserData = new GlobalDailyQuestUserData();
    public ArrayList<String> favoriteCombinations = new ArrayList<>();


    public long lastAutoFightLocalTime = 0;


    public int currentOnlineBotHard = 1;

    // == Promotions ==//
    public boolean shownFreemiumReward = false;
    public boolean canShowPremiumReward = false;

    public int receivedGemsGift = 0;
    public int receivedGemsShareScreenCapture = 0;
    public int receivedGemsBetting = 0;
    public int receivedGemsWinRace = 0;
    public int receivedGemsInConquer = 0;
    public int receivedGemsInCrafting = 0;
    public int receivedGemsDailyRewards = 0;
    public int receivedGemsIfrFarm = 0;
    public int receivedGemsIfrRob = 0;
    public int receivedGemsServerBoss = 0;
    public int receivedGemsAds = 0;
    public int receivedGemsEveryday = 0;


    // == Count lose time == //
    public long lastTimeLoseBossGuild = 0;
    public long lastTimeUseBossGuildKey = 0;

    public long lastTimeViewAdsInCampaign = 0;

    public ArrayList<String> craftingEquipments = new ArrayList<>();
    public long craftingStartTime = 0;
    public EncryptedInt craftingGems = new EncryptedInt(0);
    public EncryptedInt craftingDuration = new EncryptedInt(0);
    public ArrayList<String> ticketCraftingEquipments = new ArrayList<>();
    public long ticketCraftingStartTime = 0;
    public EncryptedInt craftingTickets = new EncryptedInt(0);
    public EncryptedInt ticketCraftingDuration = new EncryptedInt(0);


    // == Server boss ==//
    public HashMap<Integer, ServerBossUserData> serverBossUserDataMap = new HashMap<Integer, ServerBossUserData>();
    public HashMap<String, String> pendingPurchasedLids = new HashMap<>();
    public EncryptedLong totalDamageDealed = new EncryptedLong(0);

    private HashMap<String, IslandUserData> islandUserDataMap = new HashMap<String, IslandUserData>();
    public HashMap<String, String> heroAtIslandMap = new HashMap<String, String>();

    public HashMap<String, GachaRangePackUserData> gachaUserDataMap = new HashMap<>();
    public AdShopUserData adShopUserData = new AdShopUserData();
    public HashMap<String, Integer> heroAtAdRegionMap = new HashMap<String, Integer>();
    public ArrayList<AdHouseUserData> adHousesUserData = new ArrayList<>();
    public ArrayList<String> listItemShopAttack = new ArrayList<>();


    // == Boss Party == //
    public int currentBossPartyId = 0;

    public EncryptedInt bossPartyPoints = new EncryptedInt(0);
    public long lastTimeLoseBossParty = 0;
    public EncryptedInt bossPartyKeys = new EncryptedInt(0);
    public long lastTimeUseBossPartyKey = 0;
    public int boughtBossPartyKeys = 0;
    public int spentBossPartyKeys = 0;
    public ArrayList<String> receivedBossPartyPointRewards = new ArrayList<String>();
    public ArrayList<Integer> receivedBossPartyRankRewards = new ArrayList<Integer>();
    public String lastBossPartyLevel = null;
    public String[] lastBossPartyHeroes = null;
    public String[] testHeroGuildBoss;
    public String[] lastGuildBossHero;

    /**
     * loaded fills this from boughtBossPartyKeys whenever it is zero or less.
     */
    public int totalBoughtBossPartyKeys = 0;

    public int highestGameCodeVersion = 0;

    public GameConfig2.Language language = GameConfig2.Language.English;

    public ArrayList<String> boughtHeroesInHeroesPackageFailed = new ArrayList<>();
    public ArrayList<String> boughtHeroesInHeroesPackage = new ArrayList<>();
    public ArrayList<String> boughtShopCombos = new ArrayList<>();
    public ArrayList<String> boughtSpecialOffers = new ArrayList<>();
    public ArrayList<String> crossPromoIdClaimed = new ArrayList<>();

    public ArrayList<CosmeticUserData> cosmetics = new ArrayList<>();

    public HashMap<String, Long> borrowedGuildHeroesTime = new HashMap<>();
    public HashMap<String, Integer> donatedGuildHeroForApplying = new HashMap<>();
    public String donatedGuildHero = null;

    /**
     * Records the creation time and the platform time zone offset, so GameContext.platform must be
     * set before any Profile is constructed.
     */
    public Profile() {
        profileCreatedTime = System.currentTimeMillis();
        timeZoneOffset = GameContext.platform.getTimeZoneOffset();
    }

    // == User name ==//
    public String getUserName() {
        return userName;
    }

    /**
     * Clearing the cached token makes the next getUserPassToken recompute it from the new name.
     */
    public void setUserName(String userName) {
        this.userName = userName;
        this.userPassToken = null;
    }

    /**
     * Computes the MD5 hex of the lower-cased user name on first use and caches it; while userName
     * is null it returns null and caches nothing.
     */
    public String getUserPassToken() {
        if (userPassToken == null && userName != null) {
            userPassToken = CryptoUtils.md5Hex(userName.toLowerCase());
        }
        return userPassToken;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setFacebookUserId(String facebookUserId) {
        this.facebookUserId = facebookUserId;
    }

    public void setFacebookUserName(String facebookUserName) {
        this.facebookUserName = facebookUserName;

    }

    public EncryptedInt guildScores = new EncryptedInt(0);

    public HashMap<String, EncryptedInt> userGuildBossLevel = new HashMap<String, EncryptedInt>();
    public EncryptedLong lastGuildBossFoundTime = new EncryptedLong(0);

    public EncryptedInt guildSeasonId = new EncryptedInt(0);

    public int totalGuildScoreEarned = 0;

    public EncryptedInt guildBossKey = new EncryptedInt(0);
    public EncryptedInt lastGuildBossEarnedPoint = new EncryptedInt(0);
    public int boughtGuildBossKeys = 0;
    public GuildShopUserData guildShopUserData = new GuildShopUserData();

    public HashMap<String, GuildRankingUserData> guildRankingRewardHistory = new HashMap<String, GuildRankingUserData>();


    /**
     * Reads the encrypted copy; the plain userId field exists only for saving.
     */
    public int getUserId() {
        return userIdEncrypted.get();
    }

    public void setUserId(int userId) {
        this.userId = userId;
        this.userIdEncrypted.set(userId);
    }

    public int getUnitSlots() {
        return unitSlots;
    }

    /**
     * True as soon as one stored normal payment order id is longer than five characters; an empty
     * list or only short ids give false.
     */
    public boolean isPaid() {
        boolean result = false;
        if (normalPaymentOrdersId.size() > 0) {


            for (int i = 0; i < normalPaymentOrdersId.size(); i++) {
                if (normalPaymentOrdersId.get(i).length() > 5) {
                    result = true;
                    break;
                }

            }
        }
        return result;
    }

    public void setUnitSlots(int unitSlots) {
        this.unitSlots = unitSlots;
    }

    public int getEquipmentSlots() {
        return equipmentSlots;
    }

    public void setEquipmentSlots(int equipmentSlots) {
        this.equipmentSlots = equipmentSlots;
    }

    public int getGuildId() {
        return guildIdEncrypted.get();
    }

    public void setGuildId(int guildId) {
        this.guildIdEncrypted.set(guildId);
    }

    public Integer getGuildMembershipId() {
        return guildMembershipIdEncrypted.get();
    }

    public void setGuildMembershipId(Integer guildMembershipId) {
        this.guildMembershipIdEncrypted.set(guildMembershipId);
    }

    /**
     * Getter and setter both pass the ref through ArrayHelper.getIdPrefix first, so they use the
     * same map key; a key with no entry reads as 0.
     */
    public int getHeroPrivateGold(String prefixedRef) {
        prefixedRef = ArrayHelper.getIdPrefix(prefixedRef);
        Integer gold = heroPrivateGoldMap.get(prefixedRef);
        return gold != null ? gold : 0;
    }

    public void setHeroPrivateGold(String prefixedRef, int heroPrivateGold) {
        prefixedRef = ArrayHelper.getIdPrefix(prefixedRef);
        heroPrivateGoldMap.put(prefixedRef, heroPrivateGold);
    }

    /**
     * Reads autoFightCount, declared further down; methods may use fields declared after them.
     */
    public int getAutofightCount() {
        return autoFightCount.get();
    }

    public void resetAutoFightCount() {
        autoFightCount.set(0);
    }

    public void increaseAutoFightCount() {
        autoFightCount.add(1);
    }

    private EncryptedInt autoFightCount = new EncryptedInt(0);

    /**
     * Adds to the same counter that beforeSave raises by one, which makes this profile look newer
     * to fixWithOtherSaving.
     */
    public void increaseSaveCount(int count) {
        savedCount += count;
    }

    public long getProfileCreatedTime() {
        return profileCreatedTime;
    }

    public long getTimeZoneOffset() {
        return timeZoneOffset;
    }

    /**
     * Marks that a valid normal payment exists and stamps lastPurchasedTime with the current time
     * as formatted by DailyTimeUtil.
     */
    public void storePurchasedData() {
        Date date = new GregorianCalendar().getTime();
        hasAtLeastOneValidNormalPayment = true;
        lastPurchasedTime = DailyTimeUtil.formatDateTime(date.getTime());
    }


    /**
     * Returns true only when the other saving is a Profile with a higher savedCount; equal or
     * lower counts give false, and a failed cast is logged and also gives false. Neither profile
     * is modified here.
     */
    @Override
    public boolean fixWithOtherSaving(JLocalSaving otherSalving) {
        Profile otherProfile = null;

        boolean needToSave = false;

        try {
            otherProfile = (Profile) otherSalving;
        } catch (Exception ex) {
            Log2.error("Convert local saving to profile failed", ex);
            return needToSave;
        }
        if (otherProfile.savedCount > this.savedCount) {
            needToSave = true;
        }
        return needToSave;
    }


    /**
     * Creates and stores an empty entry on first request, so later calls for the same lid return
     * that same object and changes to it stay in the map.
     */
    protected CampaignLevelUserData ensureCampaignUserData(String lid) {
        CampaignLevelUserData cus = campaignUserDataMap.get(lid);
        if (cus == null) {
            cus = new CampaignLevelUserData();
            campaignUserDataMap.put(lid, cus);
        }
        return cus;
    }

    public CampaignLevelUserData getCampaignUserData(String lid) {
        return ensureCampaignUserData(lid);
    }


    /**
     * Linear search by lid; when none matches a new entry is appended, so as long as entries are
     * added through here each lid has at most one entry.
     */
    public CosmeticUserData ensureCosmeticUserData(String lid) {
        int size = cosmetics.size();
        for (int i = 0; i < size; i++) {
            CosmeticUserData cud = cosmetics.get(i);
            if (cud.lid.equals(lid)) return cud;
        }
        CosmeticUserData ret = new CosmeticUserData(lid);
        cosmetics.add(ret);
        return ret;
    }

    /**
     * Returns the lid of the first cosmetic whose on_hero equals hero, or null; hero must not be
     * null because equals is called on it.
     */
    public String getCosmeticOfHero(String hero) {
        int size = cosmetics.size();
        for (int i = 0; i < size; i++) {
            CosmeticUserData cud = cosmetics.get(i);
            if (hero.equals(cud.on_hero)) return cud.lid;
        }
        return null;
    }

    /**
     * Unlike getCosmeticOfHero this accepts a null hero, since entries without on_hero are skipped
     * and equals is called on on_hero.
     */
    public CosmeticUserData getCosmeticUserDataOfHero(String hero) {
        for (CosmeticUserData cosmeticUserData : cosmetics) {
            if (cosmeticUserData.on_hero != null && cosmeticUserData.on_hero.equals(hero))
                return cosmeticUserData;
        }
        return null;
    }

    /**
     * Builds a new list, so changing the result does not touch cosmetics.
     */
    public ArrayList<String> getCosmeticUserDataLids() {
        ArrayList<String> ret = new ArrayList<>();
        for (CosmeticUserData cud : cosmetics) {
            ret.add(cud.lid);
        }
        return ret;
    }

    /**
     * Unlike ensureCosmeticUserData, returns null and adds nothing when no entry has this lid.
     */
    public CosmeticUserData getCosmeticUserData(String lid) {
        for (CosmeticUserData cosmeticUserData : cosmetics) {
            if (cosmeticUserData.lid.equals(lid))
                return cosmeticUserData;
        }
        return null;
    }

    public boolean decreaseCosmeticUseCount(String lid) {
        return this.decreaseCosmeticUseCount(lid, 1);
    }

    /**
     * Counts of zero or less are ignored; otherwise the entry is created first if it does not
     * exist.
     */
    public void increaseCosmeticUseCount(String lid, int count) {
        if (count > 0)
            ensureCosmeticUserData(lid).use_count.add(count);
    }

    /**
     * The entry is ensured first, so decreasing an unknown lid creates it and, if subtractAndGet
     * then yields zero or less, removes it again; true means the entry was removed, for example
     * when the result is 0.
     */
    public boolean decreaseCosmeticUseCount(String lid, int count) {
        CosmeticUserData cud = ensureCosmeticUserData(lid);
        if (cud.use_count.subtractAndGet(count) <= 0) {
            cosmetics.remove(cud);
            return true;
        }
        return false;
    }

    /**
     * A null lid returns 0 without touching the map; a first read for a new lid stores a level of
     * 0 and saves the profile through GameContext.profileStorage.
     */
    public Integer getUserGuildBossLevel(String servedGuildBossLid) {
        if (servedGuildBossLid != null) {
            EncryptedInt level = userGuildBossLevel.get(servedGuildBossLid);
            if (level == null) {
                level = new EncryptedInt(0);
                userGuildBossLevel.put(servedGuildBossLid, level);
                GameContext.profileStorage.save();
            }
            return level.get();
        }
        return 0;
    }

    /**
     * A missing entry starts at 0 before the increment; unlike the getter this does not save the
     * profile, and a null lid does nothing.
     */
    public void increaseUserGuildBossLevel(String servedGuildBossLid) {
        if (servedGuildBossLid != null) {
            EncryptedInt level = userGuildBossLevel.get(servedGuildBossLid);
            if (level == null) {
                level = new EncryptedInt(0);
                userGuildBossLevel.put(servedGuildBossLid, level);
            }
            level.add(1);
        }
    }

    /**
     * Never goes below zero: a level of 0 stays 0, and a missing entry is stored as 0.
     */
    public void decreaseUserGuildBossLevel(String servedGuildBossLid) {
        if (servedGuildBossLid != null) {
            EncryptedInt level = userGuildBossLevel.get(servedGuildBossLid);
            if (level == null) {
                level = new EncryptedInt(0);
                userGuildBossLevel.put(servedGuildBossLid, level);
            }
            if (level.get() > 0)
                level.subtract(1);
        }
    }

    // Comma separated ids of guilds whose ranking reward is not received yet
    public String getAllGuildUserHasJoined() {
        // Ids follow HashMap iteration order, which is unspecified; the trailing comma is removed,
        // so ids 12 and 34 give "12,34", and no pending rewards give an empty string.
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, GuildRankingUserData> entry : guildRankingRewardHistory.entrySet()) {
            GuildRankingUserData rankingData = entry.getValue();
            if (!rankingData.receivedReward) {
                builder.append(rankingData.guildId);
                builder.append(",");
            }
        }
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.lastIndexOf(","));
        }
        return builder.toString();
    }

    /**
     * Same lazy creation as the campaign lookup: an unseen key gets a new empty entry stored under
     * it.
     */
    public BossPlaceUserData getBossPlaceUserData(String bossPlaceIndex) {
        BossPlaceUserData bossData = bossPlaceUserDataMap.get(bossPlaceIndex);
        if (bossData == null) {
            bossData = new BossPlaceUserData();
            bossPlaceUserDataMap.put(bossPlaceIndex, bossData);
        }
        return bossData;
    }

    public GachaRangePackUserData getGachaRangePackUserData(String lid) {
        GachaRangePackUserData gachaData = gachaUserDataMap.get(lid);
        if (gachaData == null) {
            gachaData = new GachaRangePackUserData();
            gachaUserDataMap.put(lid, gachaData);
        }
        return gachaData;
    }

    public IslandUserData getIslandUserData(String lid) {
        IslandUserData islandData = islandUserDataMap.get(lid);
        if (islandData == null) {
            islandData = new IslandUserData();
            islandUserDataMap.put(lid, islandData);
        }
        return islandData;
    }

    /**
     * Pads the list with nulls up to index and fills only that slot, e.g. size 1 and index 3 adds
     * three nulls to reach size 4 and creates slot 3, while slots 1 and 2 stay null until asked
     * for; a negative index skips the loop and makes get throw.
     */
    public AdHouseUserData getAdHouseUserData(int index) {
        while (adHousesUserData.size() - 1 < index) {
            adHousesUserData.add(null);
        }
        AdHouseUserData houseData = adHousesUserData.get(index);
        if (houseData == null) {
            houseData = new AdHouseUserData();
            adHousesUserData.set(index, houseData);
        }
        return houseData;
    }

    // Claimed everyday gems are kept out of gems while saving; afterSave and loaded add them back
    @Override
    public void beforeSave() {
        // Claimed gems are capped at the current total so the saved gem count never goes negative;
        // e.g. 30 claimed with 20 gems lowers claimed to 20 and saves 0 gems, and afterSave adds
        // the 20 back.
        int claimed = everydayGemsClaimed.get();
        int currentGems = gems.get();
        if (claimed > currentGems) {
            everydayGemsClaimed.set(currentGems);
            claimed = currentGems;
        }
        gems.set(currentGems - claimed);
        gold.reEncrypt();
        gems.reEncrypt();
        // Taken after gems was reduced, so gemsDecrypted holds the total without claimed everyday
        // gems.
        goldDecrypted = gold.get();
        gemsDecrypted = gems.get();
        ticketsDecrypted = tickets.get();
        adPointDecrypted = adPoint.get();
        userId = userIdEncrypted.get();
        // Only trailing nulls are dropped, so positions of the remaining entries do not shift.
        trimRight(army);
        trimRight(armyOrder);
        trimRight(units);
        trimRight(unitsOrder);
        trimRight(inventory);
        trimRight(inventoryOrder);
        trimRight(equipments);
        trimRight(equipmentsOrder);
        // Raised on every save so this profile wins the savedCount comparison in
        // fixWithOtherSaving against an older copy.
        savedCount += 1;
        while (logs.size() > 50) {
            logs.remove(0);
        }
    }

    @Override
    public void afterSave() {
        // Undoes the gem reduction done in beforeSave; without it the in-memory total would stay
        // short by the claimed amount.
        gems.add(everydayGemsClaimed.get());
    }

    @Override
    public void loaded() {
        // Claimed gems are added back before the forced values below, so a forced gem value
        // replaces the whole total, including them.
        gems.add(everydayGemsClaimed.get());

        if (forceGold != null) {
            gold.set(forceGold);
            forceGold = null;
        }

        if (forceGems != null) {
            gems.set(forceGems);
            forceGems = null;
        }

        if (forceTicket != null) {
            tickets.set(forceTicket);
            forceTicket = null;
        }

        // The -1 sentinel makes this run once: the first load copies mmRating, which is 0 on a new
        // profile, into rating, and later loads skip it.
        if (mmRating >= 0) {
            rating.set(mmRating);
            mmRating = -1;
        }

        if (totalClaimedQuestsInCurrentConquerLevel >= 0) {
            totalClaimedQuestsInConquer.set(totalClaimedQuestsInCurrentConquerLevel);
            totalClaimedQuestsInCurrentConquerLevel = -1;
        }

        // Keys may be loaded as strings, so rebuild the map with real integer keys
        HashMap<Integer, ServerBossUserData> tmpMap = new HashMap<>();
        // Each key is converted through its string form with Integer.parseInt, so a key that is
        // not numeric throws NumberFormatException and stops loading.
        for (Map.Entry entry : serverBossUserDataMap.entrySet()) {
            tmpMap.put(Integer.parseInt(entry.getKey().toString()), (ServerBossUserData) entry.getValue());
        }
        serverBossUserDataMap = tmpMap;

        int rawLevelOfOneThing = 0;

        // Runs once per profile: upgradeData is converted only when its raw level reads between 1
        // and 999, and the flag is set either way.
        if (!isUpgradeDataEncrypted) {
            rawLevelOfOneThing = upgradeData.unsafeGetRawLevelOfOneThing();
            if (rawLevelOfOneThing > 0 && rawLevelOfOneThing < 1000) {
                upgradeData.unsafeEncryptCurrentData();
            }
            isUpgradeDataEncrypted = true;
        }

        // Runs once: profiles with 4 or fewer unit slots get 5; otherwise every unit past the
        // first three moves to the front of army, last one first, so units [a,b,c,d,e] leave
        // [a,b,c] and army starts with [d,e].
        if (!isUnitSlotsUpdated) {
            if (unitSlots <= 4) {
                unitSlots = 5;
            } else {
                for (int i = units.size() - 1; i >= 3; i--) {
                    army.add(0, units.get(i));
                    units.remove(i);
                }
            }
            isUnitSlotsUpdated = true;
        }

        // Runs once: hero-at-island values with publisher id 2 are gathered into a separate map
        // first, then rewritten under the same keys with publisher id 1 and the same part after
        // the separator, so heroAtIslandMap is not changed while it is being iterated.
        if (!fixedPublisherIdFrom2To1) {
            fixedPublisherIdFrom2To1 = true;
            HashMap<String, String> tmpHeroAtIslandMap = new HashMap<>();
            for (Map.Entry<String, String> entry : heroAtIslandMap.entrySet()) {
                if (ArrayHelper.getPublisherId(entry.getValue()) == 2) {
                    tmpHeroAtIslandMap.put(entry.getKey(), entry.getValue());
                }
            }
            for (Map.Entry<String, String> entry : tmpHeroAtIslandMap.entrySet()) {
                String newLid = ArrayHelper.buildIndexedKey(1, ArrayHelper.getIdAfterSeparator(entry.getValue()));
                heroAtIslandMap.put(entry.getKey(), newLid);
            }
        }

        // Restores the encrypted id from the plain copy written by beforeSave.
        userIdEncrypted.set(userId);

        // Profiles with no total yet take it from the bought key count.
        if (totalBoughtBossPartyKeys <= 0) {
            totalBoughtBossPartyKeys = boughtBossPartyKeys;
        }
    }

    /**
     * Set by loaded just before it rewrites heroAtIslandMap publisher ids, so the rewrite runs on
     * the first load only.
     */
    private boolean fixedPublisherIdFrom2To1 = false;

}
