/*
 * Builds an in-memory catalogue of game content from JSON text files reached through a libGDX
 * FileHandleResolver, starting at index.txt, which names every other file. The DynamicData
 * constructor reads the sections in a fixed order and turns each text model into a runtime object.
 * Display strings go through a shared StringResolver, asset paths become ResourcePointer handles,
 * and many numbers are wrapped in SimpleEncryptedInteger, SimpleEncryptedFloat or similar holders.
 * Static state ties the pieces together: init() must create the shared string builder and texture
 * parameters before construction, the constructor installs the string resolver that the static
 * lookupString helper reads, and dispose() clears all three. Several entry types keep their
 * resolver and Json only until a details file is read on first access, and the constructor queues
 * campaign levels in pendingDetails so their details can be loaded later through update().
 */
package com.talvovex.slark.dynamic;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.talvovex.jarvis.asset.ResourcePointer;
import com.talvovex.jarvis.asset.loader.TextureRegionLoader;
import com.talvovex.jarvis.crypto.SimpleEncryptedFloat;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.dynamic.model.AcademyText;
import com.talvovex.slark.dynamic.model.AttackDefendText;
import com.talvovex.slark.dynamic.model.BossLevelDetailsText;
import com.talvovex.slark.dynamic.model.BossPartyText;
import com.talvovex.slark.dynamic.model.CampaignLevelDetailsText;
import com.talvovex.slark.dynamic.model.CampaignLevelText;
import com.talvovex.slark.dynamic.model.CampaignMapPointerText;
import com.talvovex.slark.dynamic.model.CampaignMapText;
import com.talvovex.slark.dynamic.model.CampaignSuggestText;
import com.talvovex.slark.dynamic.model.CashShopText;
import com.talvovex.slark.dynamic.model.ConquerText;
import com.talvovex.slark.dynamic.model.CosmeticShopText;
import com.talvovex.slark.dynamic.model.CrossPromotionText;
import com.talvovex.slark.dynamic.model.DailyRewardsText;
import com.talvovex.slark.dynamic.model.DiscountText;
import com.talvovex.slark.dynamic.model.DynamicConstantsText;
import com.talvovex.slark.dynamic.model.DynamicIndexText;
import com.talvovex.slark.dynamic.model.EquipmentDetailsText;
import com.talvovex.slark.dynamic.model.EquipmentKind;
import com.talvovex.slark.dynamic.model.EquipmentText;
import com.talvovex.slark.dynamic.model.GachaCollectionText;
import com.talvovex.slark.dynamic.model.GachaText;
import com.talvovex.slark.dynamic.model.GlobalDailyQuestText;
import com.talvovex.slark.dynamic.model.GuildText;
import com.talvovex.slark.dynamic.model.HomeSceneResText;
import com.talvovex.slark.dynamic.model.IapAdsText;
import com.talvovex.slark.dynamic.model.IslandFarmRobText;
import com.talvovex.slark.dynamic.model.LevelBackgroundText;
import com.talvovex.slark.dynamic.model.LevelText;
import com.talvovex.slark.dynamic.model.OnlineBotDetailsText;
import com.talvovex.slark.dynamic.model.OnlineBotText;
import com.talvovex.slark.dynamic.model.OnlineLevelDetailsText;
import com.talvovex.slark.dynamic.model.ShopText;
import com.talvovex.slark.dynamic.model.SpecialOfferShopText;
import com.talvovex.slark.dynamic.model.SuperBossesText;
import com.talvovex.slark.dynamic.model.WeeklyDungeonText;
import com.talvovex.slark.helper.JsonDefaults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.talvovex.jarvis.asset.loader.ParticleEffectPoolLoader;
import com.talvovex.jarvis.crypto.SimpleEncryptedInteger;
import com.talvovex.slark.dynamic.model.AiHeroText;
import com.talvovex.slark.dynamic.model.OnlineLevelInGameDetailsText;
import com.talvovex.slark.dynamic.model.RewardByPointText;
import com.talvovex.slark.dynamic.model.RewardByRankText;
import com.talvovex.slark.ingame.model.AiType;
import com.badlogic.gdx.audio.Music;
import com.talvovex.slark.d.SkeletonLoader;
import com.talvovex.slark.dynamic.model.AutoFightPassStoneKind;
import com.talvovex.slark.dynamic.model.CampaignLevelInGameDetailsText;
import com.talvovex.slark.dynamic.model.DropText;
import com.talvovex.slark.dynamic.model.LevelDescriptionText;
import com.talvovex.slark.dynamic.model.LevelInGameDetailsText;
import com.talvovex.slark.dynamic.model.RewardInTimeText;
import com.talvovex.slark.dynamic.model.UnitWaveText;
import com.talvovex.slark.helper.DailyTimeUtil;
import com.talvovex.slark.ingame.model.PickData;
import com.esotericsoftware.spine.SkeletonData;
import com.talvovex.slark.dynamic.model.CommonText;
import com.talvovex.slark.dynamic.model.CosmeticDetailsText;
import com.talvovex.slark.dynamic.model.CosmeticText;
import com.talvovex.slark.dynamic.model.DateTimeRangeText;
import com.talvovex.slark.dynamic.model.PriceText;
import com.talvovex.slark.dynamic.model.RandomRewardText;
import com.talvovex.slark.prototypes.ReflectiveEntityPrototype;
import com.talvovex.slark.prototypes.VisualPrototype;
import com.talvovex.jarvis.crypto.EncryptedFloat;
import com.talvovex.jarvis.crypto.EncryptedInt;
import com.talvovex.jarvis.crypto.SimpleEncryptedLong;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.model.HeroDetailsText;
import com.talvovex.slark.dynamic.model.HeroText;
import com.talvovex.slark.dynamic.model.HomeButtonsShowHideConditionText;
import com.talvovex.slark.dynamic.model.HttpConditionText;
import com.talvovex.slark.dynamic.model.HttpMessageText;
import com.talvovex.slark.dynamic.model.IslandText;
import com.talvovex.slark.dynamic.model.LevelStructureText;
import com.talvovex.slark.dynamic.model.PortableSkillDetailsText;
import com.talvovex.slark.dynamic.model.RewardGachaText;
import com.talvovex.slark.dynamic.model.RewardText;
import com.talvovex.slark.helper.ArrayHelper;
import com.talvovex.slark.helper.DeviceSpeed;
import com.talvovex.slark.dynamic.model.HeroPresenterText;
import com.talvovex.slark.dynamic.model.SkillDetailsText;
import com.talvovex.slark.dynamic.model.SkillShooterDetailsText;
import com.talvovex.slark.dynamic.model.SkillText;
import com.talvovex.slark.ingame.model.AttributeName;
import com.talvovex.slark.ingame.model.DamageType;
import com.talvovex.slark.ingame.model.SkillType;
import com.talvovex.slark.ingame.model.SuggestSituation;
import com.talvovex.slark.ingame.model.SuggestTarget;
import com.talvovex.slark.dynamic.model.TimeRangeText;
import com.talvovex.slark.dynamic.model.TowerDetailsText;
import com.talvovex.slark.dynamic.model.TowerText;
import com.talvovex.slark.dynamic.model.UnitDetailsText;
import com.talvovex.slark.dynamic.model.UnitText;
import com.talvovex.slark.ingame.model.ArmorKind;
import java.util.concurrent.TimeUnit;
import com.talvovex.slark.dynamic.model.CollideModifierText;
import com.talvovex.slark.dynamic.model.CombinationDetailsText;
import com.talvovex.slark.dynamic.model.CombinationText;
import com.talvovex.slark.dynamic.model.ConditionText;
import com.talvovex.slark.dynamic.model.ItemKind;

/**
 * Holds every loaded section as a public final field. Most sections appear twice, as an ordered
 * list plus a HashMap keyed by interned lid. The lookup methods further down are thin wrappers
 * over those maps and return null for an id that was not loaded.
 */
public class DynamicData {

    /**
     * Static resolver that lookupString uses for every nested constructor that localizes text. The
     * constructor assigns it before loading any section that calls lookupString. init() and
     * dispose() reset it to null, and from then on lookupString throws until another DynamicData
     * is built.
     */
    private static StringResolver currentStrings;

    /**
     * Mutable list of entries whose details have not been read yet. The constructor fills it with
     * the campaign levels in reverse order. Nothing in this class removes items from it.
     */
    public ArrayList<Updatable> pendingDetails;


    public final ConstantsConfig constants;
    /**
     * The same StringResolver instance that the constructor also stores in the static
     * currentStrings field, kept here for callers that hold a DynamicData reference.
     */
    public final StringResolver strings;
    public final HomeButtons homeButtons;

    /**
     * Heroes keyed by their interned lid. If two index entries share a lid, the later one replaces
     * the earlier one in this map, while the campaigns list keeps both.
     */
    public final HashMap<String, CampaignEntry> campaignsById;

	/**
	 * Heroes in index.txt order. findBossLevel walks this list front to back, so the order decides
	 * which skill wins when skill lids repeat.
	 */
	public final ArrayList<CampaignEntry> campaigns;
    public final HashMap<String, AttackDefendEntry> attackDefendsById;
    /**
     * Entries parsed from indexText.units in index order; attackDefendsById holds the same objects
     * keyed by lid.
     */
    public final ArrayList<AttackDefendEntry> units;
    public final HashMap<String, Equipment> equipmentsById;
    public final ArrayList<Equipment> equipments;
    /**
     * Level backgrounds keyed by the interned key of index.txt's level_backgrounds map. The key
     * comes from the index map, not from any field inside the background file.
     */
    public final HashMap<String, LevelBackground> backgroundsByLid;
    /**
     * Campaign levels in index order, including levels outside the main flow. Each level's own
     * index field gives its position among main-flow levels only, so it can differ from its
     * position in this list.
     */
    public final ArrayList<CampaignLevel> campaignLevels;
    public final HashMap<String, CampaignLevel> campaignLevelsById;
    public final ArrayList<BossLevel> bossLevels;
    public final HashMap<String, BossLevel> bossLevelsById;
    public final ArrayList<CampaignMapEntry> campaignMapEntries;
    /**
     * The BossPartyEntry built for each campaign map entry, in the same order as
     * campaignMapEntries, so position i in both lists refers to the same map file.
     */
    public final ArrayList<BossPartyEntry> campaignMaps;
	public final HashMap<String, BossPartyEntry> bossPartiesById;
    /**
     * This map's key is level ID
     */
    public final HashMap<String, CampaignMapEntry> campaignMapByLevelId;
    public final CampaignSuggestModel campaignSuggest;
    /**
     * Online levels in index order. randomLevel picks from this list, and levelsById holds the
     * same objects keyed by lid.
     */
    public final ArrayList<LevelEntry> onlineLevels;
    public final HashMap<String, LevelEntry> levelsById;
    public final ArrayList<OnlineBot> onlineBots;
    /**
     * Highest hard value among the online bots. It is 0 when there are no bots, and also when
     * every bot's hard value is below 0, because the running maximum starts at 0.
     */
    public final int maxOnlineHard;
    /**
     * Combination items in index order. Each item's position here is passed to it as its index,
     * which CombinationItem.compareByMoveLevel uses as a tie-breaker.
     */
    public final ArrayList<CombinationItem> combinations;
    public final HashMap<String, CombinationItem> combinationsById;
    public final Academy academy;
    public final IslandFarmRobData islandFarmRob;
    /**
     * Entries from indexText.islands. Each AiHeroEntry parses its details file and derives its
     * number while it is being constructed.
     */
    public final ArrayList<AiHeroEntry> islands;
    public final HashMap<String, AiHeroEntry> islandsById;
    public final GachaConfig gacha;
    public final GachaCollectionConfig gachaCollection;
    public final ShopData shop;
    public final CashShopModel cashShop;
    public final SpecialOfferShop specialOfferShop;
    public final IapAds iapAds;
    public final CrossPromotion crossPromotion;
    public final Conquer conquer;
    public final DailyRewards dailyRewards;
    public final GlobalDailyQuest globalDailyQuest;
    public final AttackDefendData attackDefend;
    public final SuperBosses superBosses;
    public final WeeklyDungeon weeklyDungeon;
    public final HomeSceneRes homeSceneRes;
    public final BossParty bossParty;
    /**
     * Cosmetics keyed by lid. Each AcademyEntry has already read its details file by the time it
     * is added here.
     */
    public final HashMap<String, AcademyEntry> cosmeticsById;
    public final ArrayList<AcademyEntry> cosmetics;
    public final CosmeticShop cosmeticShop;
    public final Discount discount;
    public final Guild guild;

    /**
     * Wraps a path as a TextureRegion pointer with the flag false. Campaign-map sky and background
     * layers call textureRegion with true instead, so this helper covers the other images.
     */
    private static ResourcePointer resolveAsset(String path) {
        return textureRegion(path, false);
    }

    /**
     * Converts per-level stat increase maps into maps of SimpleEncryptedFloat, keeping the array
     * length and each map's keys. A null array returns null, and a null value inside a map stays
     * null instead of being wrapped. For example [{"damage": 1.5}] becomes a one-element array
     * whose map sends damage to an encrypted 1.5. The raw HashMap array is used because Java
     * cannot create a generic array directly.
     */
    @SuppressWarnings("rawtypes")
    private static HashMap<String, SimpleEncryptedFloat>[] toCryptoMaps(
            HashMap<String, Float>[] level_events_timer
    ) {
        HashMap[] cryptoMaps = null;
        if (level_events_timer != null) {
            cryptoMaps = new HashMap[level_events_timer.length];
        }
        if (cryptoMaps != null) {
            // One output map is created per level, so index i of the result always corresponds to
            // index i of the input.
            int eventCount = cryptoMaps.length;
            for (int i = 0; i < eventCount; i++) {
                HashMap<String, Float> oldEvt = level_events_timer[i];
                // A new map is built for each level, so the text model's own maps are left
                // unchanged.
                HashMap cryptoMap = new HashMap<String, SimpleEncryptedFloat>();
                cryptoMaps[i] = cryptoMap;
                for (Map.Entry<String, Float> evt : oldEvt.entrySet()) {
                    Float f = evt.getValue();
                    cryptoMap.put(evt.getKey(), f != null ? new SimpleEncryptedFloat(evt.getValue().floatValue()) : null);
                }
            }
            return cryptoMaps;
        }
        return cryptoMaps;
    }

    /**
     * Loads every section named in index.txt, in this order: constants, strings, home buttons,
     * heroes, units, equipment, backgrounds, campaign levels, boss levels, maps, online levels,
     * bots, combinations, academy, islands, gacha, then shops and the remaining configs. init()
     * must have run first, because textureRegion and addSuffixedEntries read the static builder
     * and texture parameters it creates. A missing required value, an unknown language with no
     * "en" fallback, or a failed check throws RuntimeException out of this constructor.
     */
    public DynamicData(FileHandleResolver r, String language) {
        // A single configured Json instance is shared by every section. Lazily loaded entries also
        // keep a reference to it until they read their details file.
        Json json = JsonDefaults.configure(new Json());

        pendingDetails = new ArrayList<Updatable>();
        // Each section below is timed between two currentTimeMillis reads. The difference is only
        // written to the debug log and has no effect on loading.
        long t1, t2;

        ///////////////////////////////////
        // Load index text

        t1 = System.currentTimeMillis();
        // index.txt is resolved through the given resolver. Every later file path comes from a
        // field of this index object, so the index must name all sections.
        DynamicIndexText indexText = json.fromJson(DynamicIndexText.class, r.resolve("index.txt"));
        t2 = System.currentTimeMillis();
        Log2.debug("load index text take: ", t2 - t1);

        ///////////////////////////////////
        // Constants

        t1 = System.currentTimeMillis();
        // Constants load before strings because ConstantsConfig only interns and copies values. It
        // never calls lookupString, which would throw while currentStrings is still unset.
        constants = new ConstantsConfig(json, json.fromJson(DynamicConstantsText.class, r.resolve(indexText.constants)));
        t2 = System.currentTimeMillis();
        Log2.debug("load constants take: ", t2 - t1);

        ///////////////////////////////////
        // Load string text

        t1 = System.currentTimeMillis();
        StringResolver finalStringResolver = null;
        // Map from language code to strings file. The requested language is tried first, and "en"
        // is the fallback.
        HashMap<String, String> selectLangMap = indexText.strings_by_language;

        // If language is "fr" and the map holds only "en", the first lookup returns null, a
        // warning is logged and the "en" file is parsed. If neither key exists, construction stops
        // with RuntimeException.
        String stringTextFile = selectLangMap.get(language);
        if (stringTextFile == null) {
            stringTextFile = selectLangMap.get("en");
            if (stringTextFile == null) {
                throw new RuntimeException("Not have any strings for dynamic data");
            } else {
                Log2.warning("Do not have strings for language: ", language, ". Use strings of default language (", "en",
                        ")");
                finalStringResolver = new StringResolver(new JsonReader().parse(r.resolve(stringTextFile)));
            }
        } else {
            finalStringResolver = new StringResolver(new JsonReader().parse(r.resolve(stringTextFile)));
        }
        // The resolver is installed in the static field before heroes, levels and shops are built,
        // because their constructors call lookupString. Moving this assignment further down would
        // make those constructors throw.
        currentStrings = strings = finalStringResolver;
        t2 = System.currentTimeMillis();
        Log2.debug("load strings take: ", t2 - t1);

        ///////////////////////////////////
        // Home Buttons

        homeButtons = new HomeButtons(indexText.home_buttons_show_hide_condition);

        ///////////////////////////////////
        // Resource unloading policy

        ResourcePointer.permanentDisabled = true;
        // These three static ResourcePointer settings are assigned before the first
        // ResourcePointer in this constructor is created. GameConfig supplies the unload delay and
        // the maximum count.
        ResourcePointer.unloadDelay = GameConfig.RESOURCE_UNLOAD_DELAY;
        ResourcePointer.unloadMaxCount = GameConfig.RESOURCE_UNLOAD_MAX_COUNT;

        ///////////////////////////////////
        // Heroes

        t1 = System.currentTimeMillis();
        campaignsById = new HashMap<String, CampaignEntry>();
        campaigns = new ArrayList<CampaignEntry>();
        // count is reused by each section below and is reset from the matching index array length
        // before each loop.
        int count = indexText.heroes.length;
        for (int i = 0; i < count; i++) {
            // Each CampaignEntry keeps the resolver and Json so its hero stats can be read later.
            // It reads them immediately only if the current profile's hero has this lid.
            CampaignEntry cam = new CampaignEntry(r, json, indexText.heroes[i]);
            campaignsById.put(cam.lid, cam);
            campaigns.add(cam);
        }
        t2 = System.currentTimeMillis();
        Log2.debug("load heroes take: ", t2 - t1);

        ///////////////////////////////////
        // Units

        t1 = System.currentTimeMillis();
        attackDefendsById = new HashMap<String, AttackDefendEntry>();
        units = new ArrayList<AttackDefendEntry>();
        count = indexText.units.length;
        for (int i = 0; i < count; i++) {
            // An AttackDefendEntry needs either details or portable_skill_details in its text;
            // with neither, its constructor throws.
            AttackDefendEntry elite = new AttackDefendEntry(r, json, indexText.units[i]);
            attackDefendsById.put(elite.lid, elite);
            units.add(elite);
        }
        t2 = System.currentTimeMillis();
        Log2.debug("load units take: ", t2 - t1);

        ///////////////////////////////////
        // Equipments

        t1 = System.currentTimeMillis();
        equipmentsById = new HashMap<String, Equipment>();
        equipments = new ArrayList<Equipment>();
        count = indexText.equipments.length;
        for (int i = 0; i < count; i++) {
            // Equipment details are not read here. They load on the first call to getDetails,
            // isActive, getIndex or update.
            Equipment equipment = new Equipment(r, json, indexText.equipments[i]);
            equipmentsById.put(equipment.lid, equipment);
            equipments.add(equipment);
        }
        t2 = System.currentTimeMillis();
        Log2.debug("load equipments take: ", t2 - t1);

        ///////////////////////////////////
        // Level background

        t1 = System.currentTimeMillis();
        backgroundsByLid = new HashMap<String, LevelBackground>();
        for (Map.Entry<String, String> e : indexText.level_backgrounds.entrySet()) {
            // Each background file is parsed immediately. The map key is interned, so lookups with
            // interned ids find the same String instance.
            backgroundsByLid.put(e.getKey().intern(), new LevelBackground(json.fromJson(LevelBackgroundText.class, r.resolve(e.getValue()))));
        }
        t2 = System.currentTimeMillis();
        Log2.debug("load backgrounds take: ", t2 - t1);

        ///////////////////////////////////
        // Campaigns

        t1 = System.currentTimeMillis();
        campaignLevels = new ArrayList<CampaignLevel>();
        campaignLevelsById = new HashMap<String, CampaignLevel>();
        count = indexText.campaign_levels.length;
        // skipLevelCount counts the levels outside the main flow seen so far, which gives
        // main-flow levels consecutive indexes. With A (main), B (side) and C (main): A gets 0; B
        // is passed 1 but stores -1 and raises the counter to 1; C gets 2 - 1 = 1.
        int skipLevelCount = 0;
        for (int i = 0; i < count; i++) {
            CampaignLevel level = new CampaignLevel(r, i - skipLevelCount, json, indexText.campaign_levels[i]);
            campaignLevels.add(level);
            campaignLevelsById.put(level.lid, level);
            // The counter rises only after the level is built, so a side level is passed an
            // unreduced index. CampaignLevel replaces that value with -1 in any case.
            if (!level.inMainFlow) skipLevelCount++;
        }
        t2 = System.currentTimeMillis();
        Log2.debug("load campaign levels take: ", t2 - t1);

        ///////////////////////////////////
        // Bosses

        t1 = System.currentTimeMillis();
        bossLevels = new ArrayList<BossLevel>();
        bossLevelsById = new HashMap<String, BossLevel>();
        count = indexText.boss_levels.length;
        for (int i = 0; i < count; i++) {
            // Boss levels read their details file immediately, unlike campaign levels, whose
            // details are deferred.
            BossLevel level = new BossLevel(r, json, indexText.boss_levels[i]);
            bossLevels.add(level);
            bossLevelsById.put(level.lid, level);
        }
        t2 = System.currentTimeMillis();
        Log2.debug("load boss levels take: ", t2 - t1);

        ///////////////////////////////////
        // Map

        t1 = System.currentTimeMillis();
        campaignMapEntries = new ArrayList<>();
        campaignMaps = new ArrayList<>();
        bossPartiesById = new HashMap<>();
        campaignMapByLevelId = new HashMap<>();

        count = indexText.campaign_maps.length;
        for (int i = 0; i < count; i++) {
            // Each map entry parses its map file now and builds a BossPartyEntry that carries the
            // entry's own lid.
            CampaignMapEntry map = new CampaignMapEntry(r, json, indexText.campaign_maps[i]);
            campaignMapEntries.add(map);
            campaignMaps.add(map.map);
            // Despite the field name, this maps each campaign map entry's lid to its BossPartyEntry.
            bossPartiesById.put(map.lid, map.map);
            // Each level key in the map points back to the whole CampaignMapEntry, so a level id
            // leads to its map, name and description in one lookup.
            for (Map.Entry<String, BossPartyEntry.CampaignLevelPosition> e : map.map.levels.entrySet()) {
                campaignMapByLevelId.put(e.getKey(), map);
            }
        }
        // The suggestion file is a single map keyed by campaign level id. It is loaded once,
        // outside the map loop.
        campaignSuggest = new CampaignSuggestModel(json.fromJson(CampaignSuggestText.class, r.resolve(indexText.campaign_suggest)));
        t2 = System.currentTimeMillis();
        Log2.debug("load campaign map take: ", t2 - t1);

        ///////////////////////////////////
        // Online level

        t1 = System.currentTimeMillis();
        onlineLevels = new ArrayList<LevelEntry>();
        levelsById = new HashMap<String, LevelEntry>();
        count = indexText.online_levels.length;
        for (int i = 0; i < count; i++) {
            // Online levels also read their details file during construction.
            LevelEntry onlineLevel = new LevelEntry(r, json, indexText.online_levels[i]);
            onlineLevels.add(onlineLevel);
            levelsById.put(onlineLevel.lid, onlineLevel);
        }
        t2 = System.currentTimeMillis();
        Log2.debug("load online levels take: ", t2 - t1);

        ///////////////////////////////////
        // Bots

        t1 = System.currentTimeMillis();
        onlineBots = new ArrayList<OnlineBot>();
        int hardValue = 0;
        count = indexText.online_bots.length;
        for (int i = 0; i < count; i++) {
            OnlineBot bot = new OnlineBot(r, json, indexText.online_bots[i]);
            onlineBots.add(bot);
            // Example: bots with hard values 2, 5 and 3 leave hardValue at 5. The start value of 0
            // acts as a floor.
            hardValue = Math.max(bot.hard, hardValue);
        }
        maxOnlineHard = hardValue;
        t2 = System.currentTimeMillis();
        Log2.debug("load online bots take: ", t2 - t1);

        ///////////////////////////////////
        // Combinations

        t1 = System.currentTimeMillis();
        combinations = new ArrayList<CombinationItem>();
        combinationsById = new HashMap<String, CombinationItem>();
        count = indexText.combinations.length;
        for (int i = 0; i < count; i++) {
            // The loop index is passed in and becomes the combination's tie-breaking order in
            // compareByMoveLevel.
            CombinationItem com = new CombinationItem(r, i, json, indexText.combinations[i]);
            combinations.add(com);
            combinationsById.put(com.lid, com);
        }
        t2 = System.currentTimeMillis();
        Log2.debug("load combinations take: ", t2 - t1);

        ///////////////////////////////////
        // Academy

        t1 = System.currentTimeMillis();
        academy = new Academy(json.fromJson(AcademyText.class, r.resolve(indexText.academy)));
        t2 = System.currentTimeMillis();
        Log2.debug("load academy take: ", t2 - t1);

        ///////////////////////////////////
        // Island

        t1 = System.currentTimeMillis();
        // The farm and rob rules come from their own file and are loaded before the island list.
        islandFarmRob = new IslandFarmRobData(json.fromJson(IslandFarmRobText.class, r.resolve(indexText.island_farm_rob)));
        islands = new ArrayList<>();
        islandsById = new HashMap<>();
        count = indexText.islands.length;
        for (int i = 0; i < count; i++) {
            // Each island parses its details file in its constructor and takes its number from
            // three digits of its lid.
            AiHeroEntry island = new AiHeroEntry(r, json, indexText.islands[i]);
            islands.add(island);
            islandsById.put(island.lid, island);
        }
        t2 = System.currentTimeMillis();
        Log2.debug("load island take: ", t2 - t1);

        ///////////////////////////////////
        // Gacha

        t1 = System.currentTimeMillis();
        gacha = new GachaConfig(json.fromJson(GachaText.class, r.resolve(indexText.gacha)));
        gachaCollection = new GachaCollectionConfig(json.fromJson(GachaCollectionText.class, r.resolve(indexText.gacha_collection)));
        t2 = System.currentTimeMillis();
        Log2.debug("load gacha take: ", t2 - t1);

        ///////////////////////////////////
        // Shops and other stuffs

        t1 = System.currentTimeMillis();
        shop = new ShopData(json.fromJson(ShopText.class, r.resolve(indexText.shop)));
        cashShop = new CashShopModel(json.fromJson(CashShopText.class, r.resolve(indexText.cash_shop)));
        specialOfferShop = new SpecialOfferShop(json.fromJson(SpecialOfferShopText.class, r.resolve(indexText.special_offer_shop)));
        iapAds = new IapAds(json.fromJson(IapAdsText.class, r.resolve(indexText.iap_ads)));
        crossPromotion = new CrossPromotion(json.fromJson(CrossPromotionText.class, r.resolve(indexText.cross_promotion)));
        conquer = new Conquer(json.fromJson(ConquerText.class, r.resolve(indexText.conquer)));
        dailyRewards = new DailyRewards(json.fromJson(DailyRewardsText.class, r.resolve(indexText.daily_rewards)));
        globalDailyQuest = new GlobalDailyQuest(json.fromJson(GlobalDailyQuestText.class, r.resolve(indexText.global_daily_quest)));
        // AttackDefendData also resolves its two nested shop files with the same resolver and
        // Json, so it receives both in addition to its own parsed text.
        attackDefend = new AttackDefendData(r, json, json.fromJson(AttackDefendText.class, r.resolve(indexText.attack_defend)));
        superBosses = new SuperBosses(r, json, json.fromJson(SuperBossesText.class, r.resolve(indexText.super_bosses)));
        // Weekly dungeon settings are read directly from the index object; there is no separate
        // file for them.
        weeklyDungeon = new WeeklyDungeon(indexText.weekly_dungeon);
        homeSceneRes = new HomeSceneRes(json.fromJson(HomeSceneResText.class, r.resolve(indexText.home_scene_res)));
        bossParty = new BossParty(json.fromJson(BossPartyText.class, r.resolve(indexText.boss_party)));
        cosmeticsById = new HashMap<>();
        cosmetics = new ArrayList<>();
        count = indexText.cosmetics.length;
        for (int i = 0; i < count; i++) {
            // Constructing an AcademyEntry reads its cosmetic details at once, because its
            // constructor calls getDetails.
            AcademyEntry entry = new AcademyEntry(r, json, indexText.cosmetics[i]);
            cosmeticsById.put(entry.lid, entry);
            cosmetics.add(entry);
        }
        cosmeticShop = new CosmeticShop(json.fromJson(CosmeticShopText.class, r.resolve(indexText.cosmetic_shop)));
        discount = new Discount(json.fromJson(DiscountText.class, r.resolve(indexText.discount)));
        guild = new Guild(json.fromJson(GuildText.class, r.resolve(indexText.guild)));
        t2 = System.currentTimeMillis();
        Log2.debug("load other stuffs take: ", t2 - t1);

        ///////////////////////////////////
        // Validation

        t1 = System.currentTimeMillis();
        // Registration runs only when GameConfig.ENABLE_PARTICLES is set. The timing log line is
        // written either way.
        if (GameConfig.ENABLE_PARTICLES) {
            CatalogRegistry.registerAll(this);
        }
        t2 = System.currentTimeMillis();
        Log2.debug("validate dynamic data take: ", t2 - t1);
        // Walking from the last campaign level down to the first leaves the first level as the
        // final element of pendingDetails.
        for (int i = campaignLevels.size() - 1; i >= 0; i--) {
            pendingDetails.add(campaignLevels.get(i));
        }
        Log2.debug("pending to load details count: ", pendingDetails.size());
    }

    /**
     * Copies each base entry under six extra keys built from the base key, "!" and the numbers 1
     * to 6, without replacing keys already present. For example {"knight": 3} adds knight!1
     * through knight!6, all with value 3. If the map already holds knight!2, that key keeps its
     * own value. tempMap is only read, and callers pass a copy of it as borderLevels. It uses the
     * shared static builder, so init() must have run.
     */
    private static void addSuffixedEntries(HashMap<String, Integer> tempMap,
            HashMap<String, Integer> borderLevels) {
        for (Map.Entry<String, Integer> bases : tempMap.entrySet()) {
            for (int i = 1; i <= 6; i++) {
                String key = StringFormat.concatTo(sharedBuilder, bases.getKey(), "!", i);
                if (!borderLevels.containsKey(key)) {
                    borderLevels.put(key, bases.getValue());
                }
            }
        }
    }

    /**
     * Shared libGDX StringBuilder created by init() and cleared by dispose(). addSuffixedEntries
     * and textureRegion both pass it to StringFormat.concatTo, so these helpers share one buffer.
     */
    private static com.badlogic.gdx.utils.StringBuilder sharedBuilder;

	/**
	 * Equipment entry whose lid, name and icon come from CommonData. Its details file is read on
	 * first use, and afterwards the resolver, Json and path are dropped.
	 */
	public static class Equipment extends CommonData implements Slotted,
			Updatable {
		private EquipmentDetails details;
		/**
		 * Held only until details load; getDetails sets resolver, json and detailsPath to null
		 * after reading the file.
		 */
		private FileHandleResolver resolver;
		private Json json;
		private String detailsPath;

		public Equipment(FileHandleResolver resolver, Json json,
				EquipmentText data) {
			super(data);
			this.resolver = resolver;
			this.json = json;
			this.detailsPath = data.details;
		}

		@Override
		public void update() {
			// update() only forces the lazy load. Once details exist, further calls do nothing
			// more.
			getDetails();
		}

		@Override
		public boolean isActive() {
			// Reports active only for equipment whose details kind is GachaPiece. Calling it reads
			// the details file if that has not happened yet.
			return getDetails().kind == EquipmentKind.GachaPiece;
		}

		@Override
		public int getIndex() {
			// Returns the details' borderLevel, which EquipmentDetails clamps to the range 1 to 8.
			return getDetails().borderLevel;
		}

		// Loaded lazily on first access; the loading state is released afterwards
		public EquipmentDetails getDetails() {
			// After the first load, resolver, json and detailsPath are null, so this branch can
			// succeed only once; later calls return the cached object.
			if (details == null) {
				// The resolver is still set at this point because it is cleared only after the
				// EquipmentDetails constructor returns.
				details = new EquipmentDetails(
						this,
						resolver,
						json,
						json.fromJson(EquipmentDetailsText.class,
								resolver.resolve(detailsPath)));
				resolver = null;
				json = null;
				detailsPath = null;
			}
			return details;
		}
	}
	
	/**
	 * Back and front layers each get a TextureRegion pointer through resolveAsset, plus a vertical
	 * offset copied from the text.
	 */
	public static class LevelBackground {
		
		public final ResourcePointer back;
		public final ResourcePointer front;
		public final float backDy;
		public final float frontDy;

		public LevelBackground(LevelBackgroundText text) {
			this.back = resolveAsset(text.back);
			this.front = resolveAsset(text.front);
			this.backDy = text.back_dy;
			this.frontDy = text.front_dy;
		}
	}

    public static class WeeklyDungeon {
        public final String campaignMapName;
        public final boolean enabled;

        public WeeklyDungeon(WeeklyDungeonText data) {
            // use_campaign_map is required here because intern() is called on it directly.
            this.campaignMapName = data.use_campaign_map.intern();
            this.enabled = data.enable;
        }
    }

	/**
	 * Processed data read from an {@link AcademyText}.
	 */
	public static class Academy {

		/**
		 * One AcademyTab per tab text, in the same order.
		 */
		public final AcademyTab[] tabs;

		public Academy(AcademyText in) {
			tabs = new AcademyTab[in.tabs.length];
			for (int i = 0, n = tabs.length; i < n; i++) {
				tabs[i] = new AcademyTab(in.tabs[i]);
			}
		}

        public static class AcademyTab {

            public final String   name;
            public final String[]  inCampaignLevelsToSee;
            public final boolean  openAtFirst;
            public final String[] list;

            /**
             * name is localized. The two id arrays are interned in place, so the text model's own
             * arrays are modified and then stored here.
             */
            public AcademyTab(AcademyText.AcademyTabText text) {
                name  = DynamicData.lookupString(text.name);
                inCampaignLevelsToSee = DynamicData.internAll(text.in_campaign_levels_to_see);
                openAtFirst = text.open_at_first;
                list  = DynamicData.internAll(text.list);
            }

        }

	}

    /**
     * Campaign level whose in-game details are referenced only through a ResourcePointer, while
     * its other details file is read lazily. inMainFlow decides whether index holds a main-flow
     * position or -1.
     */
    public static class CampaignLevel extends LevelBase implements Updatable {
        public final boolean inMainFlow;
        public final int index;
        private CampaignLevelDetails details;
        private FileHandleResolver resolver;
        private Json json;
        private String detailsPath;

        public CampaignLevel(FileHandleResolver r, int mainFlowIndex, Json json, CampaignLevelText data) {
            // The in-game details pointer is built from the text path with class
            // CampaignLevelInGameDetails and flag false; nothing is read from disk here.
            super(data, new ResourcePointer(CampaignLevelInGameDetails.class, data.ingame_details, false));
            this.inMainFlow = data.in_main_flow;
            // Side levels store -1 whatever mainFlowIndex was passed. Main-flow levels keep the
            // position computed by the DynamicData constructor.
            this.index = !inMainFlow ? -1 : mainFlowIndex;
            this.resolver = r;
            this.json = json;
            this.detailsPath = data.details;
        }

        /**
         * Reads the details on the first call and clears the loading references. Later calls
         * return the cached CampaignLevelDetails.
         */
        public CampaignLevelDetails getDetails() {
            if (details == null) {
                details = new CampaignLevelDetails(json, json.fromJson(CampaignLevelDetailsText.class, resolver
                        .resolve(detailsPath)));
                this.resolver = null;
                this.json = null;
                this.detailsPath = null;
            }
            return details;
        }

        @Override
        public void update() {
            // update() forces this lazy load. The DynamicData constructor queues campaign levels
            // in pendingDetails as Updatable items so this can be triggered later.
            getDetails();
        }
    }

    /**
     * Boss level that reads its details file during construction, so details is always set once
     * the object exists.
     */
    public static class BossLevel extends LevelBase {
        public final BossLevelDetails details;

        public BossLevel(FileHandleResolver r, Json json, LevelText data) {
            super(data, new ResourcePointer(CampaignLevelInGameDetails.class, data.ingame_details, false));
            this.details = new BossLevelDetails(json,
                    json.fromJson(BossLevelDetailsText.class, r.resolve(data.details)));
        }
    }

    /**
     * Online level whose in-game details pointer is typed OnlineLevelInGameDetailsData. Its
     * description details are read immediately.
     */
    public static class LevelEntry extends LevelBase {
        public final LevelDetails details;

        public LevelEntry(FileHandleResolver r, Json json, LevelText data) {
            super(data, new ResourcePointer(OnlineLevelInGameDetailsData.class, data.ingame_details, false));
            this.details = new LevelDetails(json, json.fromJson(OnlineLevelDetailsText.class, r
                    .resolve(data.details)));
        }
    }

    public static class OnlineBot {
        public final String lid;
        public final int hard;
        public final String name;
        public final int rating;
        private OnlineBotDetailsData details;
        private FileHandleResolver resolver;
        private Json json;
        private String detailsPath;

        public OnlineBot(FileHandleResolver r, Json json, OnlineBotText data) {
            this.lid = data.lid.intern();
            this.hard = data.hard;
            // requireValue runs first, so a bot without a name fails with RuntimeException.
            // lookupString alone would have returned null instead.
            this.name = lookupString(requireValue(data.name));
            this.rating = data.rating;
            this.resolver = r;
            this.json = json;
            this.detailsPath = data.details;
        }

        /**
         * Reads the bot details on the first call, then drops the resolver, Json and path; later
         * calls return the cached object.
         */
        public OnlineBotDetailsData getDetails() {
            if (details == null) {
                details = new OnlineBotDetailsData(
                        json.fromJson(OnlineBotDetailsText.class, resolver.resolve(detailsPath)));
                this.resolver = null;
                this.json = null;
                this.detailsPath = null;
            }
            return details;
        }
    }

    /**
     * Map entry that combines localized name and description, an optional small background, and
     * the BossPartyEntry parsed from the map file.
     */
    public static class CampaignMapEntry {
        public final String lid;
        public final String name;
        public final String description;
        public final ResourcePointer smallBackground;
        public final BossPartyEntry map;

        public CampaignMapEntry(FileHandleResolver r, Json json, CampaignMapPointerText data) {
            this.lid = data.lid.intern();
            this.name = lookupString(data.name);
            this.description = lookupString(data.description);
            // small_background is optional; without it the pointer is null.
            this.smallBackground = (data.small_background != null ? resolveAsset(data.small_background) : null);
            // The BossPartyEntry receives this entry's interned lid, which is also its key in
            // bossPartiesById.
            this.map = new BossPartyEntry(lid, json.fromJson(CampaignMapText.class, r.resolve(data.map)));
        }
    }

    private static TextureRegionLoader.TextureRegionParameters textureRegionParameters;

    //------------------------------------------------------------------------
    // AiHero
    //------------------------------------------------------------------------

    public static class AiHero {

        /**
         * The hero id is interned. The AI type, AI level and spawn offset are copied from the text
         * unchanged.
         */
        public final String hero;
        public final AiType aiType;
        public final int aiLevel;
        public final float spawnDeltaX;

        public AiHero(AiHeroText text) {
            hero = text.hero.intern();
            aiType = text.ai_type;
            aiLevel = text.ai_level;
            spawnDeltaX = text.spawn_delta_x;
        }

    }

	public static class LevelDetails {

		/**
		 * Keeps only the description, whose title and content are localized through Description.
		 */
		public final Description description;

		public LevelDetails(Json json, OnlineLevelDetailsText text) {
			this.description = new Description(text.description);
		}

	}

	public static class OnlineLevelInGameDetailsData extends BaseIngameDetails {

		public OnlineLevelInGameDetailsData(OnlineLevelInGameDetailsText text) {
			super(text);
		}

	}
	
	/**
	 * Boss party rules. Each array matches its text array in length, and many numbers are wrapped
	 * in SimpleEncryptedInteger.
	 */
	public static class BossParty {
		
		public final BossPartyLevel[] levels;
		public final SimpleEncryptedInteger[] keysRegenEachXHours;
		public final SimpleEncryptedInteger loseCooldown;
		public final BossPartyKeysPack[] keysPacks;
		public final BossPartyRewardByPoint[][] rewardByPointLists;

		public BossParty(BossPartyText text) {
			levels = new BossPartyLevel[text.levels.length];
			for (int i = 0; i < levels.length; ++i) {
				levels[i] = new BossPartyLevel(text.levels[i]);
			}
			// One encrypted value per text entry; the length follows keys_regen_each_x_hours.
			keysRegenEachXHours = new SimpleEncryptedInteger[text.keys_regen_each_x_hours.length];
			for (int i = 0; i < keysRegenEachXHours.length; ++i) {
				keysRegenEachXHours[i] = new SimpleEncryptedInteger(text.keys_regen_each_x_hours[i]);
			}
			loseCooldown = new SimpleEncryptedInteger(text.lose_cooldown);
			keysPacks = new BossPartyKeysPack[text.keys_packs.length];
			for (int i = 0; i < text.keys_packs.length; ++i) {
				keysPacks[i] = new BossPartyKeysPack(text.keys_packs[i]);
			}
			// The first list is reward_by_points, followed by the additional lists.
			rewardByPointLists = new BossPartyRewardByPoint[(text.additional_reward_by_points_lists != null ? text.additional_reward_by_points_lists.length : 0) + 1][];
			// Example: with two additional lists the array has three slots. i = 0 reads
			// reward_by_points, and i = 1 and 2 read additional lists 0 and 1.
			for (int i = 0; i < rewardByPointLists.length; ++i) {
				BossPartyText.BossPartyRewardByPointText[] reward_by_points = (i == 0 ? text.reward_by_points : text.additional_reward_by_points_lists[i - 1]);
				rewardByPointLists[i] = new BossPartyRewardByPoint[reward_by_points.length];
				for (int j = 0; j < rewardByPointLists[i].length; ++j) {
					rewardByPointLists[i][j] = new BossPartyRewardByPoint(reward_by_points[j]);
				}
			}
		}

		public static class BossPartyLevel {
			
			public final String level;
			public final SimpleEncryptedInteger winPoints;
			public final int suggestedAmountOfHeroes;
			public final int suggestedHeroBorderLevel;

			/**
			 * Level id interned; the suggested hero count and border level are copied as plain
			 * ints.
			 */
			public BossPartyLevel(BossPartyText.BossPartyLevelExtraText text) {
				level = text.level.intern();
				// The flag is read when each level is built, so changing it later does not rescale
				// levels already loaded.
				if (!GameConfig.MULTIPLY_BOSS_PARTY_POINTS) {
					winPoints = new SimpleEncryptedInteger(text.win_points);
				} else {
					// Under MULTIPLY_BOSS_PARTY_POINTS the configured points are multiplied by 20, so
					// win_points 5 becomes 100.
					winPoints = new SimpleEncryptedInteger(text.win_points * 20);
				}
				suggestedAmountOfHeroes = text.suggested_amount_of_heroes;
				suggestedHeroBorderLevel = text.suggested_hero_border_level;
			}
		}
		
		public static class BossPartyKeysPack {

			public final String lid;
			public final String name;
			public final SimpleEncryptedFloat cash;
			public final SimpleEncryptedInteger value;

			public BossPartyKeysPack(BossPartyText.BossPartyMoreKeysPacksText text) {
				// The pack's lid comes from the text's pack field. The name is localized, and cash
				// and value are encrypted.
				lid = text.pack.intern();
				name = lookupString(text.name);
				cash = new SimpleEncryptedFloat(text.cash);
				value = new SimpleEncryptedInteger(text.value);
			}
		}
		
		public static class BossPartyRewardByPoint extends RewardByPoint {
			
			public final String id;
			
			/**
			 * Adds a required, interned id on top of the points threshold and reward built by
			 * RewardByPoint.
			 */
			public BossPartyRewardByPoint(BossPartyText.BossPartyRewardByPointText text) {
				super(text);
				id = text.id.intern();
			}
		}
		
		/**
		 * Linear scan comparing each pack's lid with equals; returns the first match or null. A
		 * null argument finds nothing, because equals(null) is false.
		 */
		public BossPartyKeysPack findKeysPack(String lid) {
			for (int i = 0; i < keysPacks.length; ++i) {
				if (keysPacks[i].lid.equals(lid)) {
					return keysPacks[i];
				}
			}
			return null;
		}
	}
	
	public static class BossLevelDetails {
		
		public final Description description;
		public final Reward reward;
		public final boolean dropAtMostOne;
		public final Drop[] drops;

		/**
		 * drops is null when the text has no drops; otherwise there is one Drop per text entry in
		 * the same order.
		 */
		public BossLevelDetails(Json json, BossLevelDetailsText text) {
			description = new Description(text.description);
			reward = new Reward(text.reward);
			dropAtMostOne = text.drop_at_most_one;
			drops = text.drops != null ? new Drop[text.drops.length] : null;
			if (drops != null) {
				for (int i = 0; i < drops.length; ++i) {
					drops[i] = new Drop(text.drops[i]);
				}
			}
		}

	}
	
	public static class RewardByPoint {
		
		public final SimpleEncryptedInteger abovePoints;
		public final Reward reward;

		/**
		 * The threshold is encrypted, and the reward is built from its RewardText.
		 */
		public RewardByPoint(RewardByPointText text) {
			abovePoints = new SimpleEncryptedInteger(text.above_points);
			reward = new Reward(text.reward);
		}
	}
	
	public static class RewardByRank {
		
		public final int[] rankRange;
		public final Reward reward;

		/**
		 * rank_range is required and stored as the text's own array.
		 */
		public RewardByRank(RewardByRankText text) {
			rankRange = requireValue(text.rank_range);
			reward = new Reward(text.reward);
		}
	}
	
	public static class AttackDefendData {
		
		/**
		 * Attack and defend mode settings. Durations and gem prices are encrypted, while revive
		 * delays are stored as the text's own float arrays.
		 */
		public final SimpleEncryptedInteger battleDuration;
		public final SimpleEncryptedInteger maxBoostDuration;
		public final float[] reviveMaxDelays;
		public final float[] reviveMinDelays;
		public final Tower tower;
		public final int attacksPerDay;
		public final AttackShop attackShop;
		public final SimpleEncryptedInteger[] oneMoreAttackGemsPrices;
		public final Reward attackWinReward;
		public final RewardByRank[] firstReachRewards;
		public final ResourcePointer[] skies;
		public final ResourcePointer[] backgrounds;
		public final AttackRegion[] regions;
		public final AttackDefendShop shop;

		public AttackDefendData(FileHandleResolver resolver, Json json, AttackDefendText text) {
			battleDuration = new SimpleEncryptedInteger(text.battle_duration);
			maxBoostDuration = new SimpleEncryptedInteger(text.max_boost_duration);
			reviveMaxDelays = text.revive_defender_hero_max_delays;
			reviveMinDelays = text.revive_defender_hero_min_delays;
			// Accepts both arrays null, or both present with equal length. For example max [3, 5]
			// with min [1] throws, and so does max [3] with min null.
			if ((reviveMinDelays == null && reviveMaxDelays != null) || (reviveMaxDelays == null && reviveMinDelays != null)
				|| (reviveMaxDelays != null && reviveMinDelays != null && reviveMaxDelays.length != reviveMinDelays.length)) {
				throw new RuntimeException("revive defender hero max and min delays must be same size or both null");
			}
			tower = new Tower(resolver, json, text.tower);
			attacksPerDay = text.attacks_per_day;
			// The attack shop and the regular shop are separate files, resolved through the same
			// resolver and parsed with the same Json.
			attackShop = new AttackShop(json.fromJson(AttackDefendText.AdAttackShopText.class, resolver.resolve(text.attack_shop)));
			oneMoreAttackGemsPrices = new SimpleEncryptedInteger[text.one_more_attack_gems_prices.length];
			for (int i = 0; i < oneMoreAttackGemsPrices.length; ++i) {
				oneMoreAttackGemsPrices[i] = new SimpleEncryptedInteger(text.one_more_attack_gems_prices[i]);
			}
			attackWinReward = new Reward(text.attack_win_reward);
			firstReachRewards = new RewardByRank[text.reward_first_reach_places.length];
			for (int i = 0; i < firstReachRewards.length; ++i) {
				firstReachRewards[i] = new RewardByRank(text.reward_first_reach_places[i]);
			}
			// Every sky and background path is resolved with resolveAsset, so the arrays keep the
			// text's order and length.
			skies = new ResourcePointer[text.sky.length];
			for (int i = 0; i < skies.length; ++i) {
				skies[i] = resolveAsset(text.sky[i]);
			}
			backgrounds = new ResourcePointer[text.background.length];
			for (int i = 0; i < backgrounds.length; ++i) {
				backgrounds[i] = resolveAsset(text.background[i]);
			}
			regions = new AttackRegion[text.regions.length];
			for (int i = 0; i < regions.length; ++i) {
				regions[i] = new AttackRegion(text.regions[i]);
			}
			shop = new AttackDefendShop(json.fromJson(AttackDefendText.AdShopText.class, resolver.resolve(text.shop)));
		}
		
		public static class AttackShop {
			
			public final int amount;
			public final int maxSlots;
			public final SimpleEncryptedInteger autoRefreshInterval;
			public final SimpleEncryptedInteger[] refreshGemsPrices;
			public final float priceRatio;
			public final String[] units;
			public final String[] equipments;
			
			/**
			 * Copies shop sizing, encrypts the refresh interval and gem prices, and interns the
			 * unit and equipment ids in place.
			 */
			public AttackShop(AttackDefendText.AdAttackShopText text) {
				amount = text.amount;
				maxSlots = text.max_slots;
				autoRefreshInterval = new SimpleEncryptedInteger(text.auto_refresh_interval);
				refreshGemsPrices = new SimpleEncryptedInteger[text.refresh_gems_prices.length];
				for (int i = 0; i < refreshGemsPrices.length; ++i) {
					refreshGemsPrices[i] = new SimpleEncryptedInteger(text.refresh_gems_prices[i]);
				}
				priceRatio = text.price_ratio;
				units = internAll(text.units);
				equipments = internAll(text.equipments);
			}
			
		}
		
		public static class AttackRegion {
			
			public final int id;
			public final String name;
			public final ResourcePointer icon;
			public final boolean open;
			public final String closedReason;
			public final Condition conditionToJoin;
			public final ResourcePointer spriteSheet;
			public final int[] split;
			public final int[] floorClosed;
			public final float floorClosedTime;
			public final boolean floorClosedLoop;
			public final int[] floorOpen;
			public final float floorOpenTime;
			public final boolean floorOpenLoop;
			public final int[] floorPressed;
			public final float floorPressedTime;
			public final boolean floorPressedLoop;
			public final float x;
			public final float y;
			public final float nameDy;
			public final float firstPlaceDx;
			public final float firstPlaceDy;
			
			/**
			 * Region tile. The name and closed reason are localized, images become TextureRegion
			 * pointers, and the join condition is optional.
			 */
			public AttackRegion(AttackDefendText.AdRegionText text) {
				id = text.id;
				name = lookupString(text.name);
				icon = resolveAsset(text.icon);
				open = text.open;
				closedReason = lookupString(text.closed_reason);
				conditionToJoin = text.condition_to_join != null ? new Condition(text.condition_to_join) : null;
				spriteSheet = resolveAsset(text.sprite_sheet);
				split = text.split;
				// Frame numbers are shifted down by one in place.
				floorClosed = text.floor_closed;
				// For example floor_closed [1, 2, 3] becomes [0, 1, 2]. The array belongs to the
				// text model, so building a second region from the same text object would shift it
				// again.
				for (int i = 0; i < floorClosed.length; ++i) { floorClosed[i]--; }
				floorClosedTime = text.floor_closed_time;
				floorClosedLoop = text.floor_closed_loop;
				floorOpen = text.floor_open;
				for (int i = 0; i < floorOpen.length; ++i) { floorOpen[i]--; }
				floorOpenTime = text.floor_open_time;
				floorOpenLoop = text.floor_open_loop;
				floorPressed = text.floor_pressed;
				for (int i = 0; i < floorPressed.length; ++i) { floorPressed[i]--; }
				floorPressedTime = text.floor_pressed_time;
				floorPressedLoop = text.floor_pressed_loop;
				x = text.x;
				y = text.y;
				nameDy = text.name_dy;
				firstPlaceDx = text.first_place_dx;
				firstPlaceDy = text.first_place_dy;
			}
		}
		
		/**
		 * Shop settings together with its button animation. Guild.GuildShop extends this class.
		 * The normal and pressed frame arrays may be null; when present, they are shifted down by
		 * one in place.
		 */
		public static class AttackDefendShop {
			
			public final int amount;
			public final SimpleEncryptedInteger autoRefreshInterval;
			public final SimpleEncryptedInteger[] refreshGemsPrices;
			public final float priceRatio;
			public final String[] heroes;
			public final String[] units;
			public final String[] equipments;
			
			public final ResourcePointer spriteSheet;
			public final int[] split;
			public final int[] normal;
			public final float normalTime;
			public final boolean normalLoop;
			public final int[] pressed;
			public final float pressedTime;
			public final boolean pressedLoop;
			
			public final float x;
			public final float y;
			
			public final float nameDy;

			public AttackDefendShop(AttackDefendText.AdShopText text) {
				amount = text.amount;
				autoRefreshInterval = new SimpleEncryptedInteger(text.auto_refresh_interval);
				refreshGemsPrices = new SimpleEncryptedInteger[text.refresh_gems_prices.length];
				for (int i = 0; i < refreshGemsPrices.length; ++i) {
					refreshGemsPrices[i] = new SimpleEncryptedInteger(text.refresh_gems_prices[i]);
				}
				priceRatio = text.price_ratio;
				// Each id array is interned in place; a null array stays null.
				heroes = internAll(text.heroes);
				units = internAll(text.units);
				equipments = internAll(text.equipments);
				
				spriteSheet = resolveAsset(text.sprite_sheet);
				split = text.split;
				normal = text.normal;
				if (normal != null) {
					for (int i = 0; i < normal.length; ++i) { normal[i]--; }
				}
				normalTime = text.normal_time;
				normalLoop = text.normal_loop;
				pressed = text.pressed;
				if (pressed != null) {
					for (int i = 0; i < pressed.length; ++i) { pressed[i]--; }
				}
				pressedTime = text.pressed_time;
				pressedLoop = text.pressed_loop;
				
				x = text.x;
				y = text.y;
				
				nameDy = text.name_dy;
			}
		}
	}

	/**
	 * TextureRegion parameters created by init() with the Linear filter. textureRegion passes them
	 * to every pointer it builds.
	 */
	private static TextureRegionLoader.TextureRegionParameters assetCache;

	private static SimpleEncryptedInteger[] wrapIntegers(Integer[] src) {
		// Wraps each element in a SimpleEncryptedInteger, keeping order and length; a null array
		// returns null.
		if (src != null) {
			//@formatter:off
			SimpleEncryptedInteger[] dst = new SimpleEncryptedInteger[src.length];
			for (int i = 0, len = dst.length; i < len; ++i) {
				dst[i] = new SimpleEncryptedInteger(src[i]);
			}
			return dst;
			//@formatter:on
		} else {
			return null;
		}
	}

	/**
	 * Wraps each value in a SimpleEncryptedFloat under the same key. A null map returns null, and
	 * null values stay null.
	 */
	private static HashMap<String, SimpleEncryptedFloat> wrapFloats(HashMap<String, Float> src) {
		//@formatter:off
		HashMap<String, SimpleEncryptedFloat> dst = null; 
		{
			if (src != null) {
				dst = new HashMap<String, SimpleEncryptedFloat>(); 
			}
		}
		{
			if (dst != null) {
				for (Map.Entry<String, Float> ele: src.entrySet()) {
					dst.put(
							ele.getKey(), ele.getValue() != null ? new SimpleEncryptedFloat(ele.getValue()) : null);
				}
				return dst;
			} else {
				return null;
			}
		}
		//@formatter:on
	}

	//@formatter:off
	private static String lookupString(String literal) {
		// Throws while no DynamicData has installed strings, that is, after init() or dispose().
		// Otherwise a null literal returns null, and any other literal is passed to the
		// StringResolver.
		if (currentStrings == null) {
			throw new RuntimeException(
					"Dynamic strings not available to get");
		}
		
		if (literal != null) {
			return currentStrings.get(literal);
		} else {
			return null;
		}
	}
	
	private static String[] lookupStrings(String[] literal) {
		// Replaces each entry in place with its localized string and returns the same array. A
		// null array returns null.
		if (literal != null) {
			for (int i = 0, len = literal.length; i < len; ++i) {
				literal[i] = lookupString(literal[i]);
			}
			
			return literal;
		} else {
			return null;
		}
	}
	//@formatter:on
	
	private static String[] internAll(String[] values) {
		// Interns each element in place and returns the same array, so the ids can be compared
		// with == as well as equals. A null array is returned as null.
		if (values != null) {
			for (int i = 0, len = values.length; i < len; ++i) {
				if (values[i] == null) {
					System.out.println("afdsa");
				}
				values[i] = values[i].intern();
			}
			return values;
		}
		return values;
	}
	
	private static <T> T requireValue(T value) {
		// Throws RuntimeException for null and otherwise returns the value unchanged, which lets
		// required fields be checked inline during assignment.
		if (value == null) {
			throw new RuntimeException("A required value is null while reading dynamic index");
		}
		return value;
	}
	
	private static ResourcePointer textureRegion(String path, boolean flag) {
		// The path gets "::" appended through the shared builder and is paired with the static
		// assetCache parameters. The flag is passed through unchanged.
		return new ResourcePointer(TextureRegion.class, StringFormat.concatTo(sharedBuilder, path, "::"), assetCache, flag);
	}
	
	private static ResourcePointer particleEffect(String path) {
		// Creates fresh pool parameters on each call with atlasFile set to null. The "::" suffix
		// is added with StringFormat.concat rather than the shared builder.
		ParticleEffectPoolLoader.ParticleEffectPoolParameters params = new ParticleEffectPoolLoader.ParticleEffectPoolParameters();
		params.atlasFile = null;
		return new ResourcePointer(ParticleEffectPool.class, StringFormat.concat(path, "::"), params, false);
	}
	
	private static ResourcePointer soundFile(String path) {
		// Sound pointer for the raw path with the flag false and no parameters.
		return new ResourcePointer(Sound.class, path, false);
	}

	/**
	 * Must run before a DynamicData is constructed. It also resets currentStrings, so lookupString
	 * throws until a new constructor installs strings.
	 */
	public static void init() {
		sharedBuilder = new com.badlogic.gdx.utils.StringBuilder();
		assetCache = new TextureRegionLoader.TextureRegionParameters(Texture.TextureFilter.Linear);
		currentStrings = null;
	}

	public CampaignEntry getCampaign(String id) {
		// Direct map lookup; an id that was not loaded returns null.
		return campaignsById.get(id);
	}

	/**
	 * Searches the skills of every hero in campaigns order and returns the first skill whose lid
	 * equals the argument, or null. getStats reads each hero's details file the first time, so one
	 * search can trigger several file loads.
	 */
	public BossLevelEntry findBossLevel(String lid) {
		for (int i = 0; i < campaigns.size(); ++i) {
			for (BossLevelEntry l : campaigns.get(i).getStats().skills) {
				if (l.lid.equals(lid)) {
					return l;
				}
			}
		}
		return null;
	}
	
	public AttackDefendEntry getAttackDefend(String id) {
		return attackDefendsById.get(id);
	}
	
	public Equipment getEquipment(String id) {
		return equipmentsById.get(id);
	}
	
	public AcademyEntry getCosmetic(String id) {
		return cosmeticsById.get(id);
	}
	
	public LevelBackground getLevelBackground(String id) {
		return backgroundsByLid.get(id);
	}

	public CampaignLevel getCampaignLevel(String id) {
		return campaignLevelsById.get(id);
	}
	
	public BossPartyEntry getBossParty(String id) {
		return bossPartiesById.get(id);
	}
	
	public BossLevel getBossLevel(String id) {
		return bossLevelsById.get(id);
	}
	
	public LevelEntry getLevel(String id) {
		return levelsById.get(id);
	}
	
	public CombinationItem getCombination(String id) {
		return combinationsById.get(id);
	}

	public AiHeroEntry getIsland(String id) {
		return islandsById.get(id);
	}
	
	public LevelEntry randomLevel() {
		// MathUtils.random(0, n - 1) includes both ends, so with three levels each of indexes 0, 1
		// and 2 can be chosen. An empty list returns null.
		return onlineLevels.size() > 0 ? onlineLevels.get(MathUtils.random(0, onlineLevels.size() - 1)) : null;
	}

	/**
	 * Clears the static builder, strings and texture parameters. lookupString then throws, and
	 * textureRegion passes null for both until init() runs again.
	 */
	public static void dispose() {
		sharedBuilder = null;
		currentStrings = null;
		assetCache = null;
	}

	public static class BaseIngameDetails {
		public final String             background;
		public final ResourcePointer    music;
		public final LevelStructureData structure;

		/**
		 * background is required and interned, music is an optional Music pointer, and structure
		 * is always built from its text.
		 */
		public BaseIngameDetails(LevelInGameDetailsText text) {
			this.background = text.background.intern();
			if (text.music != null) {
				this.music = new ResourcePointer(Music.class, text.music, false);
			}
			else {
				this.music = null;
			}
			this.structure = new LevelStructureData(text.structure);
		}
	}

	/**
	 * Campaign level rules: description, unlock rules, gold, drops, missions and an optional
	 * forced loadout with its own attack shop.
	 */
	public static class CampaignLevelDetails {

		public static class CampaignObjective {
			/**
			 * Each Boolean here stays null when the text omits it, so callers can tell an unset
			 * objective from false.
			 */
			public final Boolean win;
			public final String useHero;
			public final SimpleEncryptedInteger heroRemainHpPercent;
			public final SimpleEncryptedInteger unitsKilled;
			public final SimpleEncryptedInteger unitsGenerated;
			public final SimpleEncryptedInteger battleEndBeforeSeconds;
			public final SimpleEncryptedInteger battleEndAfterSeconds;
			public final Boolean notUseConsumableEquipment;
			public final Boolean notCarryEquipment;
			public final Boolean notGenerateUnit;
			public final Boolean onlyNormalAttack;

			public CampaignObjective(CampaignLevelDetailsText.CampaignObjectiveText in) {
				this.win = in.win;
				this.useHero = in.use_hero;
				this.heroRemainHpPercent = in.hero_remain_hp_percent != null ? new SimpleEncryptedInteger(in.hero_remain_hp_percent.intValue()) : null;
				this.unitsKilled = in.units_killed != null ? new SimpleEncryptedInteger(in.units_killed.intValue()) : null;
				this.unitsGenerated = in.units_generated != null ? new SimpleEncryptedInteger(in.units_generated.intValue()) : null;
				this.battleEndBeforeSeconds = in.battle_end_before_seconds != null ? new SimpleEncryptedInteger(in.battle_end_before_seconds.intValue()) : null;
				// Only one time limit is kept. If battle_end_before_seconds is set,
				// battle_end_after_seconds is ignored even when the text has it.
				this.battleEndAfterSeconds = battleEndBeforeSeconds == null && in.battle_end_after_seconds != null ? new SimpleEncryptedInteger(in.battle_end_after_seconds.intValue()) : null;
				this.notUseConsumableEquipment = in.not_use_consumable_equipment;
				this.notCarryEquipment = in.not_carry_equipment;
				this.notGenerateUnit = in.not_generate_unit;
				this.onlyNormalAttack = in.only_normal_attack;
			}
		}

		public static class CampaignMission {
			public final String mid;
			public final String name;
			public final String description;
			public final CampaignObjective objective;
			public final Reward reward;
			public final Condition conditionToSee;

			public CampaignMission(Json json, CampaignLevelDetailsText.CampaignMissionText in) {
				// mid is required; once this check passes, the conditional that follows always
				// interns it.
				if (in.mid == null) {
					throw new RuntimeException("Mission must have mid");
				}
				this.mid = in.mid != null ? in.mid.intern() : null;
				this.name = lookupString(in.name);
				this.description = lookupString(in.description);
				this.objective = new CampaignObjective(in.objective);
				this.reward = new Reward(in.reward);
				// The visibility condition is optional, and the reward is always built from the
				// mission text.
				this.conditionToSee = in.condition_to_see != null ? new Condition(in.condition_to_see) : null;
			}
		}

		public final DescriptionData description;
		public final int dayOfWeekToOpen;
		public final Condition conditionToUnlock;
		public final SimpleEncryptedInteger adPointEachFight;
		public final SimpleEncryptedInteger winGold;
		public final SimpleEncryptedInteger loseGold;
		public final RewardInTimeData winRewardOncePerDay;
		public final boolean dropAtMostOne;
		public final Drop[] drops;
		public final CampaignMission[] missions;
		public final String[] beginSays;

		// ------------
		// Force player pick
		public final PickData forcePlayerPick;
		public final HashMap<String, Integer> forcePlayerUpgrades;

		// ------------
		// Attack shop
		public final int attackShopSlots;
		public final int attackShopAmount;
		public final SimpleEncryptedInteger[] attackShopRefreshGemsPrices;
		public final SimpleEncryptedInteger attackShopAutoRefreshInterval;
		public final float attackShopPriceRatio;
		public final String[] attackShopUnits;
		public final String[] attackShopEquipments;

		public CampaignLevelDetails(Json json, CampaignLevelDetailsText in) {
			this.description = new DescriptionData(in.description);
			// day_of_week_to_open is required and shifted down by one, so 1 in the file becomes 0
			// here.
			this.dayOfWeekToOpen = in.day_of_week_to_open.intValue() - 1;
			this.conditionToUnlock = in.condition_to_unlock != null ? new Condition(in.condition_to_unlock) : null;
			this.adPointEachFight = new SimpleEncryptedInteger(in.ad_point_each_fight);
			this.winGold = new SimpleEncryptedInteger(in.win_gold);
			this.loseGold = new SimpleEncryptedInteger(in.lose_gold);
			// The once-a-day win reward is optional.
			this.winRewardOncePerDay = in.win_reward_once_per_day != null ? new RewardInTimeData(in.win_reward_once_per_day) : null;
			this.dropAtMostOne = in.drop_at_most_one;
			// drops and missions are required arrays; each element is converted in order.
			this.drops = new Drop[in.drops.length];
			for (int i = 0, n = this.drops.length; i < n; i++) {
				this.drops[i] = new Drop(in.drops[i]);
			}
			this.missions = new CampaignMission[in.missions.length];
			for (int i = 0, n = this.missions.length; i < n; i++) {
				this.missions[i] = new CampaignMission(json, in.missions[i]);
			}
			// Begin lines are localized in place in the text array; a null array stays null.
			this.beginSays = lookupStrings(in.begin_says);

			this.forcePlayerPick = in.force_player_pick;
			this.forcePlayerUpgrades = in.force_player_upgrades;

			// Attack shop slots are read only when forcePlayerPick is set. Without it slots is 0,
			// and the other attack-shop values fall back: amount 0, interval null, ratio 1.0,
			// units and equipments null.
			this.attackShopSlots = this.forcePlayerPick != null ? in.attack_shop_slots.intValue() : 0;
			// The amount is at least the slot count: 3 slots with amount 2 give 3, and 3 slots
			// with amount 5 give 5.
			this.attackShopAmount = this.attackShopSlots > 0 ? Math.max(this.attackShopSlots, in.attack_shop_amount.intValue()) : 0;
			// Unlike the other attack-shop values, refresh gem prices are always read, so this
			// array must be present even when slots is 0.
			this.attackShopRefreshGemsPrices = new SimpleEncryptedInteger[in.attack_shop_refresh_gems_prices.length];
			for (int i = 0, n = this.attackShopRefreshGemsPrices.length; i < n; i++) {
				this.attackShopRefreshGemsPrices[i] = new SimpleEncryptedInteger(in.attack_shop_refresh_gems_prices[i]);
			}
			this.attackShopAutoRefreshInterval = this.attackShopSlots > 0 ? new SimpleEncryptedInteger(in.attack_shop_auto_refresh_interval.intValue()) : null;
			this.attackShopPriceRatio = this.attackShopSlots > 0 ? in.attack_shop_price_ratio.floatValue() : 1.0f;
			this.attackShopUnits = this.attackShopSlots > 0 ? internAll(in.attack_shop_units) : null;
			this.attackShopEquipments = this.attackShopSlots > 0 ? internAll(in.attack_shop_equipments) : null;
		}

	}

	public static class CampaignLevelInGameDetails extends BaseIngameDetails {
		public final CampaignStory story;
		public final int additionalHeroSpawnPointX;
		public final AiHero[] heroes;
		public final String cosmetic;
		public final HashMap<String, Integer> upgrades;
		public final String[] equipments;
		public final UnitWave[] waves;

		public CampaignLevelInGameDetails(CampaignLevelInGameDetailsText in) {
			super(in);
			// story is optional and null when absent.
			this.story = in.story != null ? new CampaignStory(in.story) : null;
			this.additionalHeroSpawnPointX = in.additional_hero_spawn_point_x;
			// The heroes array is sized before cosmetic is set and filled in the loop just after.
			this.heroes = new AiHero[in.heroes.length];
			this.cosmetic = in.cosmetic != null ? in.cosmetic.intern() : null;
			for (int i = 0, n = this.heroes.length; i < n; i++) {
				this.heroes[i] = new AiHero(in.heroes[i]);
			}
			// The upgrades are copied before the suffixed keys are added, so the text model's own
			// map is not modified.
			this.upgrades = new HashMap<String, Integer>(in.upgrades);
			addSuffixedEntries(in.upgrades, this.upgrades);
			this.equipments = internAll(in.equipments);
			this.waves = new UnitWave[in.waves.length];
			for (int i = 0, n = this.waves.length; i < n; i++) {
				this.waves[i] = new UnitWave(in.waves[i]);
			}
		}
	}

	public static class RewardInTimeData {
		public final boolean[] openDaysOfWeek;
		public final Reward reward;

		public RewardInTimeData(RewardInTimeText in) {
			this.openDaysOfWeek = in.open_days_of_week;
			// open_days_of_week is either absent or exactly seven entries long; any other length
			// throws.
			if (this.openDaysOfWeek != null && this.openDaysOfWeek.length != 7) {
				throw new RuntimeException("Open days in week must have 7 elements");
			}
			this.reward = new Reward(in.reward);
		}
	}

	public static class DescriptionData {
		public final String title;
		public final String content;

		public DescriptionData(LevelDescriptionText in) {
			// Same shape as Description: title and content are both localized.
			this.title = lookupString(in.title);
			this.content = lookupString(in.content);
		}
	}

    /************ Drop ************/

    public static class Drop {
        /**
         * The equipment id is required and interned, the percent and miss count are copied, and
         * the visibility condition is optional.
         */
        public final String equipment;
        public final float percent;
        public final int firstDropMaxMissCount;

        public final Condition conditionToSee;

        public Drop(DropText text) {
            this.equipment            = text.equipment.intern();
            this.percent              = text.percent;
            this.firstDropMaxMissCount= text.first_drop_max_miss_count;
            this.conditionToSee       = text.condition_to_see != null
                                      ? new Condition(text.condition_to_see) : null;
        }
    }

	public static class UnitWave {
		public final float time;
		public final float loopTime;
		public final String[] units;

		public UnitWave(UnitWaveText in) {
			this.time = in.time;
			this.loopTime = in.loop_time;
			// The unit list is required, and its ids are interned in place.
			this.units = internAll(requireValue(in.units));
		}
	}
	/**
	 * Campaign map layout and access rules. bossParties and campaignMaps in DynamicData hold these
	 * objects.
	 */
	public static class BossPartyEntry {
		public final String lid;
		public final boolean needChooser;
		public final boolean needLevelPointer;
		public final Condition conditionToOpen;
		public final boolean[] openDaysOfWeek;
		public final boolean allowAutoFight;
		public final boolean allowPassAutoFight;
		public final AutoFightPassStoneKind autoFightPassStoneKind;
		public final SimpleEncryptedInteger autoFightRequirePassStones;
		public final ResourcePointer[] sky;
		public final ResourcePointer[] background;
		// bgcols can = 0
		public final int bgcols;
		// decorations can be null
		public final MapDecoration[] decorations;
		public final HashMap<String, CampaignLevelButton> levelButtons;
		public final HashMap<String, CampaignLevelPosition> levels;
		public final BossPlace[] bossPlaces;
		// islands can be null
		public final HashMap<String, CampaignLevelPosition> islands;
		// worlds can be null
		public final WorldPosition[] worlds;

		public BossPartyEntry(String lid, CampaignMapText in) {
			this.lid = lid;
			this.needChooser = in.need_chooser;
			this.needLevelPointer = in.need_level_pointer;
			this.conditionToOpen = in.condition_to_open != null ? new Condition(in.condition_to_open) : null;
			// The days are copied element by element into a new array, so later changes to the
			// text array do not affect this one. The length must be seven.
			this.openDaysOfWeek = in.open_days_of_week != null ? new boolean[in.open_days_of_week.length] : null;
			if (this.openDaysOfWeek != null) {
				if (this.openDaysOfWeek.length != 7) {
					throw new RuntimeException("Open days in week must have 7 elements");
				}
				for (int i = 0, n = this.openDaysOfWeek.length; i < n; i++) {
					this.openDaysOfWeek[i] = in.open_days_of_week[i];
				}
			}
			this.allowAutoFight = in.allow_auto_fight;
			this.allowPassAutoFight = in.allow_pass_auto_fight;
			this.autoFightPassStoneKind = in.auto_fight_pass_stone_kind;
			this.autoFightRequirePassStones = new SimpleEncryptedInteger(in.auto_fight_require_pass_stones);
			// Sky and background layers use textureRegion with the flag true, unlike resolveAsset,
			// which passes false.
			this.sky = new ResourcePointer[in.sky.length];
			for (int i = 0, n = this.sky.length; i < n; i++) {
				this.sky[i] = textureRegion(in.sky[i], true);
			}
			this.background = new ResourcePointer[in.background.length];
			for (int i = 0, n = this.background.length; i < n; i++) {
				this.background[i] = textureRegion(in.background[i], true);
			}
			// bgcols becomes 0 when the text omits it.
			this.bgcols = in.bgcols != null ? in.bgcols.intValue() : 0;
			if (in.decorations != null) {
				this.decorations = new MapDecoration[in.decorations.length];
				for (int i = 0, n = this.decorations.length; i < n; i++) {
					this.decorations[i] = new MapDecoration(in.decorations[i]);
				}
			}
			else {
				this.decorations = null;
			}
			// level_buttons and levels are required maps; their keys are stored as given, without
			// interning.
			this.levelButtons = new HashMap<String, CampaignLevelButton>();
			for (Map.Entry<String, CampaignMapText.CampaignLevelButtonText> entry : in.level_buttons.entrySet()) {
				this.levelButtons.put(entry.getKey(), new CampaignLevelButton(entry.getValue()));
			}
			this.levels = new HashMap<String, CampaignLevelPosition>();
			for (Map.Entry<String, CampaignMapText.CampaignLevelPositionText> entry : in.levels.entrySet()) {
				this.levels.put(entry.getKey(), new CampaignLevelPosition(entry.getValue()));
			}
			// boss_places is required; each place is converted in order.
			this.bossPlaces = new BossPlace[in.boss_places.length];
			for (int i = 0, n = in.boss_places.length; i < n; i++) {
				this.bossPlaces[i] = new BossPlace(in.boss_places[i]);
			}

			// islands and worlds stay null when the text omits them.
			if (in.islands != null) {
				this.islands = new HashMap<String, CampaignLevelPosition>();
				for (Map.Entry<String, CampaignMapText.CampaignLevelPositionText> entry : in.islands.entrySet()) {
					this.islands.put(entry.getKey(), new CampaignLevelPosition(entry.getValue()));
				}
			}
			else {
				this.islands = null;
			}

			if (in.worlds != null) {
				this.worlds = new WorldPosition[in.worlds.length];
				for (int i = 0, n = in.worlds.length; i < n; i++) {
					this.worlds[i] = new WorldPosition(in.worlds[i]);
				}
			}
			else {
				this.worlds = null;
			}
		}

		/**
		 * Linear scan by lid with equals; returns the first match or null.
		 */
		public BossPlace findBossPlace(String bossPlaceLid) {
			for (int i = 0, n = bossPlaces.length; i < n; i++) {
				if (bossPlaces[i].lid.equals(bossPlaceLid)) {
					return bossPlaces[i];
				}
			}
			return null;
		}

		public boolean isOpenAt(long now) {
			// A null day array means open on every day. Otherwise the seven-entry array is indexed
			// with DailyTimeUtil.dayOfWeek(now).
			if (openDaysOfWeek != null) {
				int dayOfWeek = DailyTimeUtil.dayOfWeek(now);
				return openDaysOfWeek[dayOfWeek];
			}
			return true;
		}

		public static class BossPlace {
			public final String lid;

			public final float x;
			public final float y;
			public final String button;
			public final String[] levels;
			public final boolean loopLastLevel;
			public final HttpMessage httpCase;
			public final TimeRange[] openTimeRanges;
			public final HttpMessage httpMessage;
			public final ResourcePointer customNavigator;
			public final ResourcePointer customNavigatorDisable;
			public final ResourcePointer customPreviewBackground;

			public BossPlace(CampaignMapText.BossPlaceText in) {
				// The lid is interned, and the level list is required and interned in place.
				// open_time_ranges is required, while both HTTP messages are optional.
				this.lid = in.lid.intern();
				this.x = in.x;
				this.y = in.y;
				this.button = in.button;
				this.levels = internAll(requireValue(in.levels));
				this.loopLastLevel = in.loop_last_level;
				this.httpCase = in.http_case != null ? new HttpMessage(in.http_case) : null;
				this.openTimeRanges = new TimeRange[in.open_time_ranges.length];
				for (int i = 0, n = this.openTimeRanges.length; i < n; i++) {
					this.openTimeRanges[i] = new TimeRange(in.open_time_ranges[i]);
				}
				this.httpMessage = in.http_message != null ? new HttpMessage(in.http_message) : null;
				// Custom navigator images are set only when both paths are present; if only one is
				// given, both fields stay null.
				if (in.custom_navigator != null && in.custom_navigator_disable != null) {
					this.customNavigator = resolveAsset(in.custom_navigator);
					this.customNavigatorDisable = resolveAsset(in.custom_navigator_disable);
				}
				else {
					this.customNavigator = null;
					this.customNavigatorDisable = null;
				}
				this.customPreviewBackground = in.custom_preview_background != null ? resolveAsset(in.custom_preview_background) : null;
			}
		}

		public static class CampaignLevelButton {

			public static class ButtonState {
				public final int[] frames;
				public final boolean loop;
				public final float time;

				public ButtonState(CampaignMapText.CampaignLevelButtonText.CampaignLevelButtonStateText in) {
					// Frames are copied into a new array and shifted down by one, so [1, 4]
					// becomes [0, 3] and the text array is left as it was.
					this.frames = new int[in.frames.length];
					for (int i = 0, n = frames.length; i < n; i++) {
						this.frames[i] = in.frames[i].intValue() - 1;
					}
					this.loop = in.loop;
					this.time = in.time;
				}
			}

			public final float centerX;
			public final float centerY;
			public final float nameDy;
			public final int[] split;
			public final ResourcePointer spriteSheet;
			public final ButtonState decor;
			public final ButtonState locked;
			public final ButtonState unlocked;
			public final ButtonState pressed;
			public final ButtonState passed;
			public final ButtonState passedPressed;

			public CampaignLevelButton(CampaignMapText.CampaignLevelButtonText in) {
				// split copies only the first two values. decor is optional, while the locked,
				// unlocked, pressed, passed and passed_pressed states are required.
				this.centerX = in.center_x;
				this.centerY = in.center_y;
				this.nameDy = in.name_dy;
				this.split = new int[2];
				this.split[0] = in.split[0];
				this.split[1] = in.split[1];
				this.spriteSheet = resolveAsset(in.sprite_sheet);
				this.decor = in.decor != null ? new ButtonState(in.decor) : null;
				this.locked = new ButtonState(in.locked);
				this.unlocked = new ButtonState(in.unlocked);
				this.pressed = new ButtonState(in.pressed);
				this.passed = new ButtonState(in.passed);
				this.passedPressed = new ButtonState(in.passed_pressed);
			}
		}

		public static class CampaignLevelPosition {

			public final float x;
			public final float y;
			public final String button;
			public final String winLevelToUnlock;

			public CampaignLevelPosition(CampaignMapText.CampaignLevelPositionText in) {
				// x and y are copied as given; the button and unlock level ids are stored without
				// interning.
				this.x = in.x;
				this.y = in.y;
				this.button = in.button;
				this.winLevelToUnlock = in.win_level_to_unlock;
			}
		}

		public static class MapDecoration {

			public final float x;
			public final float y;
			public final int z;
			public final float hudAnchorX;
			public final float hudAnchorY;
			public final float width;
			public final float height;
			public final boolean touchable;
			public final ResourcePointer sheet;
			public final int frameColumns;
			public final int frameRows;
			public final float frameDuration;
			public final int[] frameIndices;
			public final ResourcePointer spine;
			public final String spineAnimation;
			public final ResourcePointer effect;

			public MapDecoration(CampaignMapText.CampaignMapDecorationText in) {
				// A decoration may combine a sprite sheet animation, a Spine skeleton and a
				// particle effect; each part is independent and null when absent.
				this.x = in.x;
				this.y = in.y;
				this.z = in.z;
				this.hudAnchorX = in.hud_anchor_x;
				this.hudAnchorY = in.hud_anchor_y;
				this.width = in.width;
				this.height = in.height;
				this.touchable = in.touchable;
				if (in.animation != null) {
					// The animation string is five fields separated by "::". For example
					// "deco.png::4::2::1,2,3::0.1" gives sheet deco.png, 4 columns, 2 rows, frame
					// indices [0, 1, 2] and a frame duration of 0.1. Field 3 is the frame list and
					// field 4 the duration.
					String[] aniStr = in.animation.split("::");
					this.sheet = resolveAsset(aniStr[0]);
					this.frameColumns = Integer.parseInt(aniStr[1]);
					this.frameRows = Integer.parseInt(aniStr[2]);
					this.frameDuration = Float.parseFloat(aniStr[4]);
					String[] frameStrings = aniStr[3].split(",");
					this.frameIndices = new int[frameStrings.length];
					for (int i = 0, n = this.frameIndices.length; i < n; i++) {
						this.frameIndices[i] = Integer.parseInt(frameStrings[i]) - 1;
					}
				}
				else {
					this.sheet = null;
					this.frameColumns = 0;
					this.frameRows = 0;
					this.frameIndices = null;
					this.frameDuration = 0.0f;
				}

				if (in.spine != null) {
					// The Spine string is three fields separated by "::": path, scale and
					// animation name. For example "tree::0.5::idle" loads skeleton tree at scale
					// 0.5 and plays idle.
					String[] aniStr = in.spine.split("::");
					SkeletonLoader.SkeletonParameters params = new SkeletonLoader.SkeletonParameters();
					params.scale = Float.parseFloat(aniStr[1]);
					this.spine = new ResourcePointer(SkeletonData.class, aniStr[0], params, false);
					this.spineAnimation = aniStr[2];
				}
				else {
					this.spine = null;
					this.spineAnimation = null;
				}

				if (in.effect != null) {
					// The effect path is wrapped by particleEffect, which appends "::" and clears
					// the atlas file.
					this.effect = particleEffect(in.effect);
				}
				else {
					this.effect = null;
				}
			}
		}

		public static class WorldPosition {
			public final float x;
			public final float y;
			public final String name;

			public WorldPosition(CampaignMapText.CampaignWorldPositionText in) {
				// The world position and name are copied as given; the name is not localized.
				this.x = in.x;
				this.y = in.y;
				this.name = in.name;
			}
		}
	}


    /************ Cross Promotion ************/

    public static class CrossPromotion {
        /**
         * One entry per text entry, in the same order.
         */
        public final CrossPromotionEntry[] entries;

        public static class CrossPromotionEntry {
            public final  String              lid;
            public final  String              name;
            public final  ResourcePointer     icon;
            public final  String              androidUrl;
            public final  String              iosUrl;
            public final  SimpleEncryptedInteger gemsReward;

            public CrossPromotionEntry(CrossPromotionText.EntryText text) {
                this.lid        = text.lid.intern();
                // The name is stored as raw text without localization, the icon is resolved, and
                // the gems reward is encrypted.
                this.name       = text.name;
                this.icon       = resolveAsset(text.icon);
                this.androidUrl = text.android_url;
                this.iosUrl     = text.ios_url;
                this.gemsReward = new SimpleEncryptedInteger(text.gems_reward);
            }
        }

        public CrossPromotion(CrossPromotionText text) {
            entries = new CrossPromotionEntry[text.entries.length];
            for (int i = 0, n = entries.length; i < n; i++) {
                entries[i] = new CrossPromotionEntry(text.entries[i]);
            }
        }
    }

    /************ Common Data ************/

    public static class CommonData {
        public final String          lid;
        public final String          name;
        public final ResourcePointer icon;

        public CommonData(CommonText text) {
            // lid, name and icon are each optional. When present, the lid is interned, the name is
            // localized and the icon becomes a TextureRegion pointer.
            this.lid  = text.lid  != null ? text.lid.intern()       : null;
            this.name = text.name != null ? lookupString(text.name) : null;
            this.icon = text.icon != null ? resolveAsset(text.icon) : null;
        }
    }

    //------------------------------------------------------------------------
    // Price
    //------------------------------------------------------------------------

    public static class Price {
        /**
         * Cost in three currencies, each held in a SimpleEncryptedInteger.
         */
        public final SimpleEncryptedInteger gold;
        public final SimpleEncryptedInteger gems;
        public final SimpleEncryptedInteger tickets;

        /**
         * The two-argument form sets tickets to 0.
         */
        public Price(int gold, int gems) {
            this(gold, gems, 0);
        }

        public Price(int gold, int gems, int tickets) {
            this.gold = new SimpleEncryptedInteger(gold);
            this.gems = new SimpleEncryptedInteger(gems);
            this.tickets = new SimpleEncryptedInteger(tickets);
        }

        public Price(PriceText text) {
            // A missing price text fails here with a message, before any field is read.
            if (text == null) throw new RuntimeException("Price text is null");
            this.gold = new SimpleEncryptedInteger(text.gold);
            this.gems = new SimpleEncryptedInteger(text.gems);
            this.tickets = new SimpleEncryptedInteger(text.tickets);
        }

        /**
         * Returns a new Price whose amounts are each multiplied by the argument. Gold 100, gems 5
         * and tickets 0 times 3 give 300, 15 and 0, and this object is not changed.
         */
        public Price multiply(int money) {
            return new Price(gold.get() * money, gems.get() * money, tickets.get() * money);
        }

    }

    /************ Random Reward ************/

    public static class RandomReward {
        /**
         * When true, Reward keeps only one of the available kinds; which one is chosen by a random
         * starting position.
         */
        public final boolean onlyOneKind;

        public final SimpleEncryptedInteger[] goldList;
        public final SimpleEncryptedInteger[] gemsList;
        public final SimpleEncryptedInteger[] ticketsList;

        /**
         * Each element is one alternative hero list, so a pick yields a whole String[], not a
         * single id.
         */
        public final String[][]         heroesList;

        public final String[][]         unitsList;

        public final String[][]         equipmentsList;

        public RandomReward(RandomRewardText text) {
            this.onlyOneKind   = text.only_one_kind;
            this.goldList      = wrapIntegers(text.gold_list);
            this.gemsList      = wrapIntegers(text.gems_list);
            this.ticketsList   = wrapIntegers(text.tickets_list);
            this.heroesList    = text.heroes_list;
            this.unitsList     = text.units_list;
            this.equipmentsList= text.equipments_list;
        }
    }

    /************ Conquer ************/

    public static class Conquer {
        /**
         * Conquer quest rules: refresh windows, quest limits, upgrades and one or more quest
         * lists, with every quest also indexed by qid.
         */
        public final TimeRange[] allowRefreshTimeRanges;
        public final int         questsEachRefresh;
        public final int         maxConcurrentQuests;
        public final Price       getNewQuestsPrice;
        public final ConquerUpgrade[] upgrades;
        public final HashMap<String, ConquerQuest> questsById;
        public final ConquerQuestList[] questLists;

        public ConquerQuest getQuest(String qid) {
            // Returns the quest with that qid from any list, or null.
            return questsById.get(qid);
        }

        public static class ConquerQuest {
            public final String qid;

            public final String           name;
            public final int              borderLevel;
            public final float            showRatio;
            public final float            duration;
            public final Reward           reward;
            public final Price            fastCompletePrice;

            public ConquerQuest(ConquerText.ConquerQuestText text) {
                // The qid is interned and the name localized. The fast-complete price is optional.
                this.qid               = text.qid.intern();
                this.name              = lookupString(text.name);
                this.borderLevel       = text.border_level;
                this.showRatio         = text.show_ratio;
                this.duration          = text.duration;
                this.reward            = new Reward(text.reward);
                this.fastCompletePrice = text.fast_complete_price != null
                                       ? new Price(text.fast_complete_price)
                                       : null;
            }
        }

        public static class ConquerQuestList {
            /**
             * condition is null for the default list; upgradeAffectedFactor is 1.0 there.
             */
            public final Condition       condition;
            public final float           upgradeAffectedFactor;
            public final ConquerQuest[]  quests;

            public ConquerQuestList(ConquerText.ConquerQuestListText text) {
                // The visibility condition is optional, and upgrade_affected_factor is a required
                // boxed value.
                this(text.condition_to_see != null
                    ? new Condition(text.condition_to_see) : null,
                    text.upgrade_affected_factor.floatValue(),
                    text.quests);
            }

            public ConquerQuestList(ConquerText.ConquerQuestText[] quests) {
                // Builds the default list: no condition and a factor of 1.0.
                this(null, 1.0f, quests);
            }

            private ConquerQuestList(Condition cond,
                    float upgradeAffectedFactor, ConquerText.ConquerQuestText[] questsText) {
                this.quests               = new ConquerQuest[questsText.length];
                this.condition            = cond;
                this.upgradeAffectedFactor= upgradeAffectedFactor;

                for (int i = 0, n = this.quests.length; i < n; i++) {
                    this.quests[i] = new ConquerQuest(questsText[i]);
                }
            }
        }

        public static class ConquerUpgrade {
            public final float                rewardFactor;
            public final float                durationFactor;
            public final int                  incQuestsEachRefresh;
            public final int                  incMaxConcurrentQuests;
            public final float                fastCompletePriceFactor;
            public final Condition            conditionToUse;
            public final Price                price;
            public final SimpleEncryptedInteger totalQuestsToFinish;

            public ConquerUpgrade(ConquerText.ConquerUpgradeText text) {
                // Factors and increments are copied. The usage condition and price are optional,
                // and the total quest count is encrypted.
                this.rewardFactor              = text.reward_factor;
                this.durationFactor            = text.duration_factor;
                this.incQuestsEachRefresh      = text.inc_quests_each_refresh;
                this.incMaxConcurrentQuests    = text.inc_max_concurrent_quests;
                this.fastCompletePriceFactor   = text.fast_complete_price_factor;
                this.conditionToUse            = text.condition_to_use != null
                                               ? new Condition(text.condition_to_use) : null;
                this.price                     = text.price != null
                                               ? new Price(text.price) : null;
                this.totalQuestsToFinish       = new SimpleEncryptedInteger(
                                                    text.total_quests_to_finish);
            }
        }

        public Conquer(ConquerText text) {
            this.allowRefreshTimeRanges = new TimeRange[
                    text.allow_refresh_time_ranges.length];

            for (int i = 0, n = allowRefreshTimeRanges.length; i < n; i++) {
                this.allowRefreshTimeRanges[i] = new TimeRange(
                    text.allow_refresh_time_ranges[i]);
            }

            this.questsEachRefresh = text.quests_each_refresh;
            this.maxConcurrentQuests = text.max_concurrent_quests;
            this.getNewQuestsPrice = new Price(text.get_new_quests_price);

            this.upgrades = new ConquerUpgrade[text.upgrades.length];
            for (int i = 0, n = upgrades.length; i < n; i++) {
                this.upgrades[i] = new ConquerUpgrade(text.upgrades[i]);
            }

            this.questsById = new HashMap<String, ConquerQuest>();
            {
                // The list count is the number of conditional lists plus one for the default list.
                // With two conditional lists, index 0 holds text.quests and indexes 1 and 2 hold
                // the conditional lists.
                int n = text.conditional_quest_lists != null
                    ? text.conditional_quest_lists.length : 0;
                n += 1;
                this.questLists = new ConquerQuestList[n];

                // First list is always default
                for (int i = 0, len = questLists.length; i < len; i++) {
                    if (i == 0) {
                        this.questLists[i] = new ConquerQuestList(text.quests);
                    } else {
                        this.questLists[i] = new ConquerQuestList(
                            text.conditional_quest_lists[i - 1]);
                    }
                    // Register each quest by its id
                    for (ConquerQuest cq : this.questLists[i].quests) {
                        // Quests from every list share one map, so a qid repeated across lists
                        // keeps the quest registered last.
                        this.questsById.put(cq.qid, cq);
                    }
                }
            }
        }


    }


    /************ Cosmetic ************/

    public static class AcademyEntry extends CommonData implements Slotted {
        /**
         * entity points to a ReflectiveEntityPrototype for the text path, and variantEntity to a
         * VisualPrototype for the same path with "::" appended.
         */
        public final ResourcePointer entity;
        public final ResourcePointer variantEntity;

        private FileHandleResolver resolver;
        private Json json;
        private String detailsPath;
        private CosmeticDetails details;

        public AcademyEntry(FileHandleResolver resolver, Json json, CosmeticText text) {
            super(text);

            this.entity        = new ResourcePointer(ReflectiveEntityPrototype.class,
                                    text.entity, null, false);
            this.variantEntity = new ResourcePointer(VisualPrototype.class,
                                    text.entity + "::", null, false);

            this.resolver    = resolver;
            this.json        = json;
            this.detailsPath = text.details;

            // details is always null at this point, so the details file is read during
            // construction. The resolver, json and detailsPath are already cleared when the
            // constructor returns.
            if (details == null) getDetails();
        }

        /**
         * Reads the cosmetic details once and drops the loading references; later calls return the
         * cached object.
         */
        public CosmeticDetails getDetails() {
            if (details == null) {
                details = new CosmeticDetails(resolver, json, json
                        .fromJson(CosmeticDetailsText.class, resolver
                                .resolve(detailsPath)));
                resolver    = null;
                json        = null;
                detailsPath = null;
            }
            return details;
        }

        @Override
        public boolean isActive() {
            // Cosmetics report inactive in every case.
            return false;
        }

        @Override
        public int getIndex() {
            // Returns the details' border level exactly as it was read, without clamping.
            return getDetails().borderLevel;
        }
    }

    /************ Cosmetic Details ************/

    public static class CosmeticDetails {
        /**
         * Cosmetic effects: a localized description, placement relative to its owner, owner stat
         * boosts and an optional skill.
         */
        public final int borderLevel;
        public final String description;
        public final int deltaZWithOwner;
        public final CosmeticIncStatsByPercent increaseOwnerStatsByPercent;
        public final boolean stickToOwner;
        public final CosmeticSkill skill;
        public final float xRatioOnOwnerHitbox;
        public final float yRatioOnOwnerHitbox;

        public CosmeticDetails(FileHandleResolver resolver, Json json,
                CosmeticDetailsText text) {
            this.borderLevel              = text.border_level;
            this.description              = lookupString(text.description);
            this.deltaZWithOwner          = text.delta_z_with_owner;
            // increase_owner_stats_by_percent is required; each of its five values is encrypted.
            this.increaseOwnerStatsByPercent= new CosmeticIncStatsByPercent(
                                              text.increase_owner_stats_by_percent);
            this.stickToOwner             = text.stick_to_owner;
            // The skill is optional. When present, it loads its own details file through the
            // resolver and Json.
            if (text.skill != null) {
           	 this.skill                 = new CosmeticSkill(resolver, json, text.skill);
            } else {
           	 this.skill				   = null;
            }
            this.xRatioOnOwnerHitbox      = text.x_ratio_on_owner_hitbox;
            this.yRatioOnOwnerHitbox      = text.y_ratio_on_owner_hitbox;
        }

        public static class CosmeticIncStatsByPercent {
            public final SimpleEncryptedFloat health;
            public final SimpleEncryptedFloat damage;
            public final SimpleEncryptedFloat armor;
            public final SimpleEncryptedFloat attackSpeed;
            public final SimpleEncryptedFloat criticalChance;

            public CosmeticIncStatsByPercent(CosmeticDetailsText.CosmeticIncStatsByPercentText text) {
                // Each stat is wrapped as given; missing values are not checked here.
                this.health          = new SimpleEncryptedFloat(text.health);
                this.damage          = new SimpleEncryptedFloat(text.damage);
                this.armor           = new SimpleEncryptedFloat(text.armor);
                this.attackSpeed     = new SimpleEncryptedFloat(text.attack_speed);
                this.criticalChance  = new SimpleEncryptedFloat(text.critical_chance);
            }
        }

        public static class SkillCondition {
            public final SimpleEncryptedFloat eachSeconds;
            public final SimpleEncryptedFloat
                    onceOwnerHealthPercentLowerThan;

            public SkillCondition(CosmeticDetailsText.SkillConditionText text) {
                // Each trigger is optional and stays null when the text omits it.
                this.eachSeconds = text.each_seconds != null
                                 ? new SimpleEncryptedFloat(text.each_seconds
                                         .floatValue())
                                 : null;
                this.onceOwnerHealthPercentLowerThan = text
                        .once_owner_health_percent_lower_than != null
                        ? new SimpleEncryptedFloat(
                                text.once_owner_health_percent_lower_than
                                        .floatValue())
                        : null;
            }
        }

        public static class CosmeticSkill extends BossLevelEntry {
            public final SkillCondition useOn;

            public CosmeticSkill(FileHandleResolver resolver, Json json,
                    CosmeticDetailsText.CosmeticSkillText text) {
                // Cosmetic skills use skill index 0 and level 1, so their getIndex always returns
                // 1.
                super(0, resolver, json, text, 1);
                this.useOn = new SkillCondition(text.use_on);
            }
        }
    }

    /************ Cosmetic Shop ************/

    public static class CosmeticShop {
        public final CosmeticShopItem[] items;

        public CosmeticShop(CosmeticShopText text) {
            // One item per text entry, in order.
            this.items = new CosmeticShopItem[text.list.length];
            for (int i = 0; i < text.list.length; i++) {
                this.items[i] = new CosmeticShopItem(text.list[i]);
            }
        }

        public static class CosmeticShopItem {
            public final String lid;
            public final String cosmetic;
            public final SimpleEncryptedInteger useCount;
            public final SimpleEncryptedFloat cash;
            public final Price price;

            public CosmeticShopItem(CosmeticShopText.CosmeticShopItemText text) {
                // lid and cosmetic are stored without interning. cash and price are optional and
                // null when absent.
                this.lid      = text.lid;
                this.cosmetic = text.cosmetic;
                this.useCount = new SimpleEncryptedInteger(text.use_count);
                this.cash     = text.cash != null
                              ? new SimpleEncryptedFloat(text.cash.floatValue())
                              : null;
                this.price    = text.price != null
                              ? new Price(text.price)
                              : null;
            }

        }
    }

    /************ Daily Rewards ************/

    public static class DailyRewards {
        public final DailyRewardGroup[] groups;
        /**
         * Groups keyed by lid; a lid that repeats keeps the group read last.
         */
        public final HashMap<String, DailyRewardGroup> map;

        public static class DailyReward {
            public final RandomReward               chest;

            public final String                     hero;
            public final String                     unit;
            public final int                        unitCount;
            public final String                     equipment;
            public final int                        equipmentCount;
            public final SimpleEncryptedInteger     gold;
            public final SimpleEncryptedInteger     gems;
            public final SimpleEncryptedInteger     tickets;

            public DailyReward(DailyRewardsText.RewardOneText text) {
                // Unlike Reward, missing currencies here stay null rather than 0, and the chest is
                // null when absent.
                this.chest               = text.chest != null
                                         ? new RandomReward(text.chest)
                                         : null;

                this.hero                = text.hero;
                this.unit                = text.unit;
                this.unitCount           = text.unit_count;
                this.equipment           = text.equipment;
                this.equipmentCount      = text.equipment_count;
                this.gold                = text.gold != null
                                         ? new SimpleEncryptedInteger(text.gold.intValue())
                                         : null;
                this.gems                = text.gems != null
                                         ? new SimpleEncryptedInteger(text.gems.intValue())
                                         : null;
                this.tickets             = text.tickets != null
                                         ? new SimpleEncryptedInteger(text.tickets.intValue())
                                         : null;
            }
        }

        public static class DailyRewardGroup {
            public final String         lid;
            public final DailyReward[]  rewards;

            public DailyRewardGroup(DailyRewardsText.RewardOneGroupText text) {
                // The lid is interned, and the rewards are converted in order.
                this.lid         = text.lid.intern();
                this.rewards     = new DailyReward[text.rewards.length];

                for (int i = 0, n = rewards.length; i < n; i++) {
                    this.rewards[i] = new DailyReward(text.rewards[i]);
                }
            }
        }

        public DailyRewards(DailyRewardsText text) {
            this.groups = new DailyRewardGroup[text.groups.length];
            this.map = new HashMap<String, DynamicData.DailyRewards.DailyRewardGroup>();

            for (int i = 0, n = groups.length; i < n; i++) {
                DailyRewardGroup drg = new DailyRewardGroup(text.groups[i]);
                groups[i] = drg;
                this.map.put(drg.lid, drg);
            }
        }

        /**
         * Returns the group with that lid, or null.
         */
        public DailyRewardGroup getGroup(String id) {
            return map.get(id);
        }
    }

    /************ Date Time Range ************/

    public static class DateTimeRange {
        public final long start;
        public final long end;

        public DateTimeRange(DateTimeRangeText text) {
            // Both ends are parsed by DailyTimeUtil.parseDateTime into long values.
            this.start = DailyTimeUtil.parseDateTime(text.start);
            this.end   = DailyTimeUtil.parseDateTime(text.end);
        }
    }

    /************ Discount ************/

    public static class Discount {

        public static class DiscountItem {
            /**
             * Stays empty when the item text has no country list.
             */
            public final ArrayList<String>    countries = new ArrayList<String>();
            public final String               link;
            public final ResourcePointer      image;
            public final String               lid;
            public final String               hero;
            public final String[]             equips;
            public final SimpleEncryptedFloat cash;

            public DiscountItem(DiscountText.DiscountItemText text) {
                if (text.country != null) {
                    for (String c : text.country) countries.add(c);
                }
                this.link                   = text.link;
                // image is required and resolved. The equipment ids are interned in place, and
                // cash is optional.
                this.image                  = resolveAsset(text.image);
                this.lid                    = text.lid;
                this.hero                   = text.hero;
                this.equips                 = internAll(text.equips);
                this.cash                   = text.cash != null
                                            ? new SimpleEncryptedFloat(text.cash)
                                            : null;
            }

        }

        /**
         * Country codes from every item that has any, in item order. Duplicates are kept.
         */
        public final ArrayList<String> countries = new ArrayList<String>();
        // True when some item has no country restriction.
        public boolean anyWithoutCountry = false;

        public final ResourcePointer title;
        public final DiscountItem[] items;

        public Discount(DiscountText text) {
            // title is resolved even when the list is absent; with no list, items is null.
            this.title      = resolveAsset(text.title);
            if (text.list != null) {
                this.items      = new DiscountItem[text.list.length];
                for (int i = 0; i < text.list.length; i++) {
                    this.items[i] = new DiscountItem(text.list[i]);
                    // countries is a final initialized field and so never null; the size decides.
                    // An item with no countries sets anyWithoutCountry, while items ["VN", "TH"]
                    // and ["TH"] leave countries as ["VN", "TH", "TH"].
                    if (items[i].countries == null || items[i].countries.size() <= 0) {
                        anyWithoutCountry = true;
                    } else {
                        countries.addAll(items[i].countries);
                    }
                }
            } else {
                this.items      = null;
            }
        }
    }

	public static class EquipmentDetails {
		public final String description;
		public final int borderLevel;
		public final Price price;
		public final boolean buyable;
		public final Price sellPrice;
		public final boolean sellable;
		public final String craftableWhenHaveHeroOrHigherHero;
		public final float hirePriceAdditionalRatio;
		public final float buyPriceInAdPointAdditionalRatio;
		public final EquipmentKind kind;
		public final boolean consumable;
		public final ResourcePointer useSound;
		public final HashMap<String, SimpleEncryptedFloat> incMap;

		/**
		 * Equipment stats read from the details file. Prices are wrapped in Price, and the stat
		 * increase map is encrypted.
		 */
		public EquipmentDetails(Equipment equipment, FileHandleResolver resolver,
				Json json, EquipmentDetailsText data) {
			this.description = lookupString(data.description);
			// border_level is a required boxed value clamped to 1 to 8, so 0 becomes 1, 10 becomes
			// 8 and 5 stays 5.
			this.borderLevel = MathUtils.clamp(data.border_level.intValue(), 1, 8);
			this.price = new Price(data.price);
			this.buyable = data.buyable;
			this.sellPrice = data.sell_price != null ? new Price(data.sell_price) : null;
			this.sellable = data.sellable;
			// The hero id is optional and interned when present.
			this.craftableWhenHaveHeroOrHigherHero = data.craftable_when_have_hero_or_higher_hero != null
					? data.craftable_when_have_hero_or_higher_hero.intern() : null;
			this.hirePriceAdditionalRatio = data.hire_price_additional_ratio;
			this.buyPriceInAdPointAdditionalRatio = data.buy_price_in_ad_point_additional_ratio;
			this.kind = data.kind;
			this.consumable = data.consumable;
			// The use sound is optional; when present it becomes a Sound pointer.
			this.useSound = data.use_sound != null ? soundFile(data.use_sound) : null;
			this.incMap = wrapFloats(data.inc_map);
		}
	}

	/**
	 * Starting player values, exchange ratios, sell ratios, slot prices, auto-fight tuning and
	 * crafting parameters, mostly copied as plain numbers.
	 */
	public static class ConstantsConfig {
		public final int playerFirstGold;
		public final int playerFirstGems;
		public final int playerFirstTickets;
		public final int playerFirstUnitSlots;
		public final int playerFirstEquipmentSlots;
		public final String playerFirstHero;
		public final String[] playerFirstUnits;
		public final String[] playerFirstEquipments;
		public final HashMap<String, Integer> playerFirstUpgradeMap;
		public final HashMap<String, Integer> playerFirstCosmeticUseCountMap;
		public final int playerFirstMatchMakingRating;

		public final float gemsToGoldRatio;
		public final float gemsToTicketsRatio;
		public final float gemsToAdPointRatio;
		public final float gemsToGuildPointRatio;

		public final float equipmentSellRatio;
		public final float unitSellRatio;
		public final float heroSellRatio;
		public final Price[] unitSlotPrices;
		public final Price[] equipmentSlotPrices;

		public final String winCampaignLevelToJoinOnline;
		public final String winCampaignLevelToBetGems;
		public final float betGemsCooldownPerGem;

		public final float campaignAutoFightWinRatioWhenBalance;
		public final float campaignAutoFightMultipleHeroesFactor;
		public final float campaignAutoFightDifferentWinRatio;
		public final float campaignAutoFightMinDuration;
		public final float campaignAutoFightMaxDuration;
		
		public final int onlineBotsToShow;

		public final int adAttackerHeroAddSpeed;
		public final int adAttackerHeroAddAttackSpeed;
		public final int adDefenderHeroAddSpeed;
		public final int adDefenderHeroAddAttackSpeed;

		public final float gemsCraftingReceiveGemsRatio;
		public final int gemsCraftingDurationBase;
		public final float gemsCraftingDurationByEquipmentsAmountFactor;
		public final float gemsCraftingDurationByReceivedGemsFactor;
		public final int gemsCraftingDurationMax;
		public final float gemsCraftingReceiveGemsDurationRatio;
		public final int gemsCraftingGoldPriceBase;
		public final float gemsCraftingGoldPriceByReceiveGemsFactor;
		public final int gemsCraftingMaxSlots;

		public final float ticketsCraftingReceiveTicketsRatio;
		public final int ticketsCraftingDurationBase;
		public final float ticketsCraftingDurationByEquipmentsAmountFactor;
		public final float ticketsCraftingDurationByReceivedTicketsFactor;
		public final int ticketsCraftingDurationMax;
		public final float ticketsCraftingReceiveTicketsDurationRatio;
		public final int ticketsCraftingGoldPriceBase;
		public final float ticketsCraftingGoldPriceByReceiveTicketsFactor;
		public final int ticketsCraftingMaxSlots;

		public final float boughtGoldToCashFactor;
		public final float boughtGemsToCashFactor;
		public final boolean allowToSellHero;
		public final float pingCooldown;
		
		public final int bossPartyHeroAddSpeed;
		public final int bossPartyHeroAddAttackSpeed;
		
		public final SimpleEncryptedInteger bossPartyKeysConvertedFromAllowedEquipment;

		public ConstantsConfig(Json json, DynamicConstantsText data) {
			playerFirstGold = data.player_first_gold;
			playerFirstGems = data.player_first_gems;
			playerFirstTickets = data.player_first_tickets;
			playerFirstUnitSlots = data.player_first_unit_slots;
			playerFirstEquipmentSlots = data.player_first_equipment_slots;
			// player_first_hero is required, because intern() is called on it directly.
			playerFirstHero = data.player_first_hero.intern();
			// Both starting lists are required; requireValue throws for a null list before
			// interning.
			playerFirstUnits = internAll(requireValue(data.player_first_units));
			playerFirstEquipments = internAll(requireValue(data.player_first_equipments));
			// These two fields store the text model's own map objects.
			playerFirstUpgradeMap = data.player_first_upgrade_map;
			playerFirstCosmeticUseCountMap = data.player_first_cosmetic_use_count_map;
			playerFirstMatchMakingRating = data.player_first_match_making_rating;
			
			gemsToGoldRatio = data.gems_to_gold_ratio;
			gemsToTicketsRatio = data.gems_to_tickets_ratio;
			gemsToAdPointRatio = data.gems_to_ad_point_ratio;
			gemsToGuildPointRatio = data.gems_to_guild_point_ratio;

			equipmentSellRatio = data.equipment_sell_ratio;
			unitSellRatio = data.unit_sell_ratio;
			heroSellRatio = data.hero_sell_ratio;

			// One Price per slot; a null element makes the Price constructor throw.
			unitSlotPrices = new Price[data.unit_slot_prices.length];
			for (int i = 0, n = unitSlotPrices.length; i < n; i++) {
				unitSlotPrices[i] = new Price(data.unit_slot_prices[i]);
			}
			equipmentSlotPrices = new Price[data.equipment_slot_prices.length];
			for (int i = 0, n = equipmentSlotPrices.length; i < n; i++) {
				equipmentSlotPrices[i] = new Price(
						data.equipment_slot_prices[i]);
			}

			// The level that unlocks online play is optional. The level for betting gems is
			// required.
			winCampaignLevelToJoinOnline = data.win_campaign_level_to_join_online != null ?
					data.win_campaign_level_to_join_online.intern() : null;
			winCampaignLevelToBetGems = data.win_campaign_level_to_bet_gems.intern();
			betGemsCooldownPerGem = data.bet_gems_cooldown_per_gem;
			
			campaignAutoFightWinRatioWhenBalance = data.campaign_auto_fight_win_ratio_when_balance;
			campaignAutoFightMultipleHeroesFactor = data.campaign_auto_fight_multiple_heroes_factor;
			campaignAutoFightDifferentWinRatio = data.campaign_auto_fight_different_win_ratio;
			campaignAutoFightMinDuration = data.campaign_auto_fight_min_duration;
			campaignAutoFightMaxDuration = data.campaign_auto_fight_max_duration;
			
			onlineBotsToShow = data.online_bots_to_show;

			adAttackerHeroAddSpeed = data.ad_attacker_hero_add_speed;
			adAttackerHeroAddAttackSpeed = data.ad_attacker_hero_add_attack_speed;
			adDefenderHeroAddSpeed = data.ad_defender_hero_add_speed;
			adDefenderHeroAddAttackSpeed = data.ad_defender_hero_add_attack_speed;

			gemsCraftingReceiveGemsRatio = data.gems_crafting_receive_gems_ratio;
			gemsCraftingDurationBase = data.gems_crafting_duration_base;
			gemsCraftingDurationByEquipmentsAmountFactor = data.gems_crafting_duration_by_equipments_amount_factor;
			gemsCraftingDurationByReceivedGemsFactor = data.gems_crafting_duration_by_received_gems_factor;
			gemsCraftingDurationMax = data.gems_crafting_duration_max;
			gemsCraftingReceiveGemsDurationRatio = data.gems_crafting_receive_gems_duration_ratio;
			gemsCraftingGoldPriceBase = data.gems_crafting_gold_price_base;
			gemsCraftingGoldPriceByReceiveGemsFactor = data.gems_crafting_gold_price_by_receive_gems_factor;
			gemsCraftingMaxSlots = data.gems_crafting_max_slots;

			ticketsCraftingReceiveTicketsRatio = data.tickets_crafting_receive_tickets_ratio;
			ticketsCraftingDurationBase = data.tickets_crafting_duration_base;
			ticketsCraftingDurationByEquipmentsAmountFactor = data.tickets_crafting_duration_by_equipments_amount_factor;
			ticketsCraftingDurationByReceivedTicketsFactor = data.tickets_crafting_duration_by_received_tickets_factor;
			ticketsCraftingDurationMax = data.tickets_crafting_duration_max;
			ticketsCraftingReceiveTicketsDurationRatio = data.tickets_crafting_receive_tickets_duration_ratio;
			ticketsCraftingGoldPriceBase = data.tickets_crafting_gold_price_base;
			ticketsCraftingGoldPriceByReceiveTicketsFactor = data.tickets_crafting_gold_price_by_receive_tickets_factor;
			ticketsCraftingMaxSlots = data.tickets_crafting_max_slots;

			boughtGoldToCashFactor = data.bought_gold_to_cash_factor;
			boughtGemsToCashFactor = data.bought_gems_to_cash_factor;
			allowToSellHero = data.allow_to_sell_hero;
			pingCooldown = data.ping_cooldown;
			
			bossPartyHeroAddSpeed = data.boss_party_hero_add_speed;
			bossPartyHeroAddAttackSpeed = data.boss_party_hero_add_attack_speed;
			
			// The only encrypted constant, wrapped from its int value.
			bossPartyKeysConvertedFromAllowedEquipment = new SimpleEncryptedInteger(
					data.boss_party_keys_converted_from_allowed_equipment);
			
		}

	}

	public static class GachaCollectionConfig {
		public final GachaStackConfig[] all;
		public final HashMap<String, GachaStackConfig> byLid;
		public final GachaCollectionTabConfig[] tabs;

		/**
		 * Builds the stack list with each stack's position, a lid map over the same stacks, and
		 * the tabs in order.
		 */
		public GachaCollectionConfig(GachaCollectionText data) {
			// Copy gacha stack
			this.all = new GachaStackConfig[data.all.length];
			this.byLid = new HashMap<String, GachaCollectionConfig.GachaStackConfig>();
			for (int i = 0, n = all.length; i < n; i++) {
				// The position i becomes the stack's index, used as the tie-breaker when sorting.
				GachaStackConfig e = new GachaStackConfig(i, data.all[i]);
				all[i] = e;
				// A lid that repeats keeps the stack read last in byLid, while all keeps both.
				byLid.put(e.lid, e);
			}

			// Copy gacha tabs
			this.tabs = new GachaCollectionTabConfig[data.tabs.length];
			for (int i = 0, n = tabs.length; i < n; i++) {
				tabs[i] = new GachaCollectionTabConfig(data.tabs[i]);
			}
		}

		public GachaStackConfig getStack(String lid) {
			// Returns the stack with that lid, or null.
			return byLid.get(lid);
		}

		public static class GachaCollectionTabConfig {
			public final String name;
			public final Condition conditionToSee;

			public final String[] list;

			public GachaCollectionTabConfig(GachaCollectionText.GachaCollectionTabText data) {
				// The name is localized, the condition is optional, and the ids are interned in
				// place.
				this.name = lookupString(data.name);
				this.conditionToSee = data.condition_to_see != null ? new Condition(
						data.condition_to_see) : null;
				this.list = internAll(data.list);
			}
		}

		public static class GachaStackConfig implements Comparable {
			public final int index; // Used as tie-breaker when sorting
			public final String lid;

			public final String hero;
			public final String unit;
			public final String equipment;

			public final String requireHero;

			public final String requireUnit;
			public final int requireUnitAmount;

			public final String requireEquipment;
			public final int requireEquipmentAmount;

			public final Price price;

			/**
			 * The only mutable field. It starts at 0 and is the primary sort key in
			 * comparePriority.
			 */
			public float priority;

			public GachaStackConfig(int index, GachaCollectionText.GachaStackText data) {
				this.index = index;
				this.lid = data.lid.intern();

				this.hero = data.hero != null ? data.hero.intern() : null;
				this.unit = data.unit != null ? data.unit.intern() : null;
				this.equipment = data.equipment != null ? data.equipment
						.intern() : null;

				this.requireHero = data.require_hero != null ? data.require_hero
						.intern() : null;

				this.requireUnit = data.require_unit != null ? data.require_unit
						.intern() : null;
				this.requireUnitAmount = data.require_unit_amount != null ? data.require_unit_amount
						: 0;
				// A required unit needs a positive amount, so require_unit with the amount missing
				// or 0 throws. An amount without a unit is accepted.
				if (this.requireUnit != null && this.requireUnitAmount <= 0) {
					throw new RuntimeException(
							"Require unit but have no amount");
				}

				this.requireEquipment = data.require_equipment != null ? data.require_equipment
						.intern() : null;
				this.requireEquipmentAmount = data.require_equipment_amount != null ? data.require_equipment_amount
						.intValue() : 0;
				// The same rule applies to required equipment and its amount.
				if (this.requireEquipment != null
						&& this.requireEquipmentAmount <= 0) {
					throw new RuntimeException(
							"Require equipment but have no amount");
				}

				this.price = data.price != null ? new Price(data.price) : null;

				this.priority = 0f;
			}

			// Higher priority first, then higher index first
			public int comparePriority(GachaStackConfig o) {
				// Example: A has priority 2 and index 0, B has priority 2 and index 3. The
				// priorities tie, so A.comparePriority(B) returns 3 - 0 = 3, and B sorts before A.
				int r = Float.compare(o.priority, this.priority);
				if (r == 0) {
					return o.index - this.index;
				} else {
					return r;
				}
			}

			@Override
			public int compareTo(Object o) {
				// The argument is cast to GachaStackConfig, so comparing with any other type
				// throws ClassCastException.
				return comparePriority((GachaStackConfig) o);
			}
		}
	}

	public static class GachaConfig {
		public final GachaRangeConfig[] ranges;

		public GachaConfig(GachaText data) {
			// One range per text entry, in order.
			this.ranges = new GachaRangeConfig[data.ranges.length];
			for (int i = 0, n = ranges.length; i < n; i++) {
				ranges[i] = new GachaRangeConfig(data.ranges[i]);
			}
		}

		/**
		 * Linear scan by lid with equals; returns the first match or null.
		 */
		public GachaRangeConfig findRange(String lid) {
			for (int i = 0, n = ranges.length; i < n; i++) {
				if (ranges[i].lid.equals(lid)) {
					return ranges[i];
				}
			}
			return null;
		}

		public static class GachaRangeConfig {
			public final String lid;
			public final String name;
			public final String description;
			public final Condition conditionToSee;

			public final GachaPackConfig[] packs;
			public final GachaItemConfig[] items;
			public final int weightLimit;

			public GachaRangeConfig(GachaText.GachaRangeText data) {
				this.lid = data.lid.intern();
				this.name = lookupString(data.name);
				this.description = lookupString(data.description);
				this.conditionToSee = data.condition_to_see != null ? new Condition(
						data.condition_to_see) : null;

				this.packs = new GachaPackConfig[data.packs.length];
				for (int i = 0, n = packs.length; i < n; i++) {
					packs[i] = new GachaPackConfig(data.packs[i]);
				}
				// The maximum item weight is tracked while the items are built.
				int maxWeight = 0;
				this.items = new GachaItemConfig[data.items.length];
				for (int i = 0, n = items.length; i < n; i++) {
					GachaItemConfig e = new GachaItemConfig(data.items[i]);
					items[i] = e;
					if (e.weight > maxWeight) {
						maxWeight = e.weight;
					}
				}
				// weightLimit is one more than the largest weight, so weights 10, 50 and 30 give
				// 51. With no items, or only weights of 0 or less, it is 1.
				this.weightLimit = maxWeight + 1;
			}
		}

		public static class GachaPackConfig {
			public final String pid;
			public final String name;
			public final String description;

			public final int quantity;
			public final int minItemWeight;
			public final int firstOpenGoodItems;
			public final int goodItemMinWeight;
			public final int ensureGoodItems;
			public final int badOpenCountToGetGoodItem;
			public final int freeOpenInterval;

			public final boolean freeOpenAtFirstTime;
			public final int maxFreeOpenPerDay;

			public final Price price;
			public final Price fastPrice;
			public final int multipleTimes;

			public GachaPackConfig(GachaText.GachaPackText data) {
				// The pid is interned and the name and description localized. price is required,
				// fastPrice is optional, and the remaining counts are copied.
				this.pid = data.pid.intern();
				this.name = lookupString(data.name);
				this.description = lookupString(data.description);
				this.quantity = data.quantity;
				this.minItemWeight = data.min_item_weight;
				this.firstOpenGoodItems = data.first_open_good_items;
				this.goodItemMinWeight = data.good_item_min_weight;
				this.ensureGoodItems = data.ensure_good_items;
				this.badOpenCountToGetGoodItem = data.bad_open_count_to_get_good_item;
				this.freeOpenInterval = data.free_open_interval;

				this.freeOpenAtFirstTime = data.free_open_at_first_time;
				this.maxFreeOpenPerDay = data.max_free_open_per_day;

				this.price = new Price(data.price);
				this.fastPrice = data.fast_price != null ? new Price(
						data.fast_price) : null;
				this.multipleTimes = data.multiple_times;
			}
		}

		public static class GachaItemConfig {
			public final String hero;
			public final String unit;
			public final String equipment;
			public final int weight;
			public final int minPackQuantityToGet;

			public GachaItemConfig(GachaText.GachaItemText data) {
				// Each of hero, unit and equipment is optional and interned when present.
				this.hero = data.hero != null ? data.hero.intern() : null;
				this.unit = data.unit != null ? data.unit.intern() : null;
				this.equipment = data.equipment != null ? data.equipment
						.intern() : null;
				this.weight = data.weight;
				this.minPackQuantityToGet = data.min_pack_quantity_to_get;
			}
		}
	}

	public static class GlobalDailyQuest {
		public final boolean enabled;
		public final String description;
		public final TimeRange openTimeRange;

		public final String equipmentToFind;
		public final String campaignLevelHaveIt;
		public final RewardByRank[] rewardByRanks;

		public GlobalDailyQuest(GlobalDailyQuestText data) {
			// The open time range, the equipment id and the campaign level id are required; both
			// ids are interned.
			this.enabled = data.enable;
			this.description = lookupString(data.description);
			this.openTimeRange = new TimeRange(data.open_time_range);

			this.equipmentToFind = data.equipment_to_find.intern();
			this.campaignLevelHaveIt = data.campaign_level_have_it.intern();
			this.rewardByRanks = new RewardByRank[data.reward_by_ranks.length];
			for (int i = 0, n = rewardByRanks.length; i < n; i++) {
				rewardByRanks[i] = new RewardByRank(data.reward_by_ranks[i]);
			}
		}
	}

    public static class Guild {
        /**
         * Guild settings. Several values use EncryptedInt or EncryptedFloat, while others use the
         * Simple encrypted types.
         */
        public final ResourcePointer[] icons;
        public final GuildBossKeyPurchaseOrder keysPack;
        public final Price createGuildFee;
        public final EncryptedInt donateHeroLevelBorder;
        public final EncryptedInt heroCooldownTimeInSeconds;
        public final GuildBossLevel[] bossLevels;
        public final HashMap<String, GuildBoss> bossesById;
        public final ArrayList<GuildBoss> bosses;
        public final SimpleEncryptedInteger[] keysRegenEachXHours;
        public final GuildShop shop;
        public final float autoRefreshRequestListInterval;
        public final EncryptedInt[] top10RankingRewardPoints;

        public Guild(GuildText text) {
            // The icons array is sized before keysPack is built and filled in the loop just after
            // it.
            this.icons = new ResourcePointer[text.icons_path.length];
            this.keysPack = new GuildBossKeyPurchaseOrder(text.keys_pack);
            for (int i = 0; i < text.icons_path.length; i++) {
                this.icons[i] = resolveAsset(text.icons_path[i]);
            }
            this.createGuildFee = new Price(text.create_guild_fee);
            this.donateHeroLevelBorder = new EncryptedInt(text.donate_hero_level_border);
            this.heroCooldownTimeInSeconds = new EncryptedInt(text.hero_cooldown_time_in_seconds);
            this.bossLevels = new GuildBossLevel[text.boss_level.length];
            for (int i = 0; i < text.boss_level.length; i++) {
                this.bossLevels[i] = new GuildBossLevel(text.boss_level[i]);
            }
            this.bossesById = new HashMap<String, GuildBoss>();
            this.bosses = new ArrayList<GuildBoss>();
            for (int i = 0; i < text.boss_list.length; i++) {
                GuildBoss boss = new GuildBoss(text.boss_list[i]);
                // Bosses are keyed by the raw text lid without interning; a repeated lid keeps the
                // boss read last, while the list keeps both.
                bossesById.put(text.boss_list[i].lid, boss);
                bosses.add(boss);
            }
            // Only the first two entries of keys_regen_each_x_hours are read, so the text must
            // have at least two.
            this.keysRegenEachXHours = new SimpleEncryptedInteger[2];
            this.keysRegenEachXHours[0] = new SimpleEncryptedInteger(text.keys_regen_each_x_hours[0]);
            this.keysRegenEachXHours[1] = new SimpleEncryptedInteger(text.keys_regen_each_x_hours[1]);
            this.shop = new GuildShop(text.shop);
            this.autoRefreshRequestListInterval = text.auto_refresh_request_list_interval;
            // The top-10 reward points are optional; without them, the field is null.
            if (text.top_10_guild_ranking_reward_point != null) {
                this.top10RankingRewardPoints = new EncryptedInt[text.top_10_guild_ranking_reward_point.length];
                for (int i = 0; i < top10RankingRewardPoints.length; i++) {
                    this.top10RankingRewardPoints[i] = new com.talvovex.jarvis.crypto.EncryptedInt(text.top_10_guild_ranking_reward_point[i]);
                }
            } else {
                this.top10RankingRewardPoints = null;
            }
        }

        public static class GuildShop extends AttackDefendData.AttackDefendShop {
            public final HashMap<String, ItemStateRecord> cosmeticItems;

            /**
             * Reuses the AttackDefendShop fields and adds cosmetic items keyed by their raw lid.
             * The map is empty when the text has none.
             */
            public GuildShop(GuildText.GuildShopText text) {
                super(text);
                cosmeticItems = new HashMap<String, ItemStateRecord>();
                if (text.cosmetics != null) {
                    for (int i = 0; i < text.cosmetics.length; i++) {
                        cosmeticItems.put(text.cosmetics[i].lid, new ItemStateRecord(text.cosmetics[i]));
                    }
                }
            }
        }

        public static class ItemStateRecord {
            public final String lid;
            public final EncryptedInt gpoint;
            public final EncryptedInt use_count;

            public ItemStateRecord(GuildText.CosmeticGuildShopText text) {
                // The lid is kept as given; gpoint and use_count are encrypted.
                this.lid = text.lid;
                this.gpoint = new EncryptedInt(text.gpoint);
                this.use_count = new EncryptedInt(text.use_count);
            }
        }

        public static class GuildBoss {
            public final String lid;
            public final EncryptedFloat rate;
            public final String level;

            GuildBoss(GuildText.GuildBossText text) {
                // The lid and level are kept as given; the rate is encrypted.
                this.lid = text.lid;
                this.rate = new EncryptedFloat(text.rate);
                this.level = text.level;
            }
        }

        public static class GuildBossKeyPurchaseOrder {
            public final String lid;
            public final EncryptedFloat cash;
            public final EncryptedInt count;

            GuildBossKeyPurchaseOrder(GuildText.GuildBossKeysPackText text) {
                // The pack's count comes from the text's value field.
                this.lid = text.lid;
                this.cash = new EncryptedFloat(text.cash);
                this.count = new EncryptedInt(text.value);
            }
        }

        public static class GuildBossLevel {
            public final SimpleEncryptedInteger[] winPoints;
            public final EncryptedInt escapeTimeInSeconds;
            public final EncryptedFloat rate;

            GuildBossLevel(GuildText.GuildBossLevelText text) {
                // One encrypted win point per text entry; the escape time and rate are encrypted
                // too.
                this.winPoints = new SimpleEncryptedInteger[text.win_point.length];
                for (int i = 0; i < text.win_point.length; i++) {
                    this.winPoints[i] = new SimpleEncryptedInteger(text.win_point[i]);
                }
                this.escapeTimeInSeconds = new EncryptedInt(text.escape_time_in_seconds);
                this.rate = new EncryptedFloat(text.rate);
            }
        }

    }

    /**
     * Hero entry. Its stats file is read lazily, or immediately when it is the current profile's
     * hero.
     */
    public static class CampaignEntry extends CommonData implements Slotted, Updatable {
        public final ResourcePointer iconCircle;
        public final ResourcePointer entity;
        public final ResourcePointer variantEntity;
        private FileHandleResolver resolver;
        private Json json;
        private String detailsPath;
        private HeroStats stats;

        public CampaignEntry(FileHandleResolver resolver, Json json, HeroText text) {
            super(text);
            // Without icon_circle the circle icon reuses the regular icon pointer, which may
            // itself be null.
            this.iconCircle = (text.icon_circle != null) ? resolveAsset(text.icon_circle) : this.icon;
            this.entity = new ResourcePointer(ReflectiveEntityPrototype.class, text.entity, null, false);
            this.variantEntity = new ResourcePointer(VisualPrototype.class, text.entity + "::", null, false);
            this.resolver = resolver;
            this.json = json;
            this.detailsPath = text.details;

            // When GameContext.profile is set and its hero equals this lid, the stats are read now
            // instead of on first use.
            if (GameContext.profile != null && GameContext.profile.hero != null
                    && GameContext.profile.hero.equals(this.lid)) {
                getStats(); // force get stats for the profile's hero
            }

        }

        @Override
        public void update() {
            // Forces the lazy stats load; does nothing more once the stats exist.
            getStats(); // force get stats
        }

        /**
         * Reads the hero details once and drops the loading references; later calls return the
         * cached HeroStats.
         */
        public HeroStats getStats() {
            if (stats == null) {
                stats = new HeroStats(resolver, json, json.fromJson(HeroDetailsText.class, resolver.resolve(detailsPath)));

                // Clear reference
                resolver = null;
                json = null;
                detailsPath = null;
            }
            return stats;
        }

        @Override
        public boolean isActive() {
            // Heroes report inactive in every case.
            return false;
        }

        @Override
        public int getIndex() {
            // Returns the stats' border level, clamped to 1 to 8.
            return getStats().borderLevel;
        }

    }

    public static class HeroStats {

        // Common
        public final String description;
        public final String attackType;
        public final int borderLevel;
        public final Price price;
        public final boolean buyable;
        public final Price sellPrice;
        public final boolean sellable;
        public final float hirePriceAdditionalRatio;
        public final float buyPriceInAdPointAdditionalRatio;
        public final boolean bigBoss;
        public final boolean flying;

        // Entity
        public final SimpleEncryptedLong health;
        public final SimpleEncryptedInteger armor;
        public final SimpleEncryptedFloat reflectDamageRatio;
        public final SimpleEncryptedFloat speed;
        public final SimpleEncryptedInteger mana;
        public final SimpleEncryptedFloat manaRegenSpeed;
        public final BossLevelEntry[] skills;

        // Inc. levels
        public final int maxLevelForPlayer;
        public final HashMap<String, SimpleEncryptedFloat>[] incLevels;

        public HeroStats(FileHandleResolver resolver, Json json, HeroDetailsText text) {

            this.description = lookupString(text.description);
            this.attackType = lookupString(text.attack_type);
            // The border level is clamped to 1 to 8, so 0 becomes 1 and 12 becomes 8. Each skill
            // then receives it as its level.
            this.borderLevel = MathUtils.clamp(text.border_level, 1, 8);
            this.price = new Price(text.price);
            this.buyable = text.buyable;
            this.sellPrice = (text.sell_price != null) ? new Price(text.sell_price) : null;
            this.sellable = text.sellable;
            this.hirePriceAdditionalRatio = text.hire_price_additional_ratio;
            this.buyPriceInAdPointAdditionalRatio = text.buy_price_in_ad_point_additional_ratio;
            this.bigBoss = text.big_boss;
            this.flying = text.flying;

            // Health is held as an encrypted long, while armor and mana are encrypted ints.
            this.health = new SimpleEncryptedLong(text.health);
            this.armor = new SimpleEncryptedInteger(text.armor);
            this.reflectDamageRatio = new SimpleEncryptedFloat(text.reflect_damage_ratio);
            this.speed = new SimpleEncryptedFloat(text.speed);
            this.mana = new SimpleEncryptedInteger(text.mana);
            this.manaRegenSpeed = new SimpleEncryptedFloat(text.mana_regen_speed);
            this.skills = new BossLevelEntry[text.skills.length];
            for (int i = 0, len = this.skills.length; i < len; i++) {
                // Each skill gets its position as skillIndex and the hero's clamped border level
                // as its level, and it reads its own details file.
                this.skills[i] = new BossLevelEntry(i, resolver, json, text.skills[i], borderLevel);
            }

            this.maxLevelForPlayer = text.max_level_for_player;
            // The per-level increase maps are encrypted by toCryptoMaps; a null array stays null.
            this.incLevels = toCryptoMaps(text.inc_levels);
        }

    }

    public static class HomeButtons {

        public final HomeButtons.HomeButtonShowHideCondition campaign;
        public final HomeButtons.HomeButtonShowHideCondition bossParty;
        public final HomeButtons.HomeButtonShowHideCondition weeklyDungeon;
        public final HomeButtons.HomeButtonShowHideCondition superBoss;
        public final HomeButtons.HomeButtonShowHideCondition battle;
        public final HomeButtons.HomeButtonShowHideCondition attackDef;
        public final HomeButtons.HomeButtonShowHideCondition academy;
        public final HomeButtons.HomeButtonShowHideCondition shop;
        public final HomeButtons.HomeButtonShowHideCondition gacha;
        public final HomeButtons.HomeButtonShowHideCondition conquer;
        public final HomeButtons.HomeButtonShowHideCondition craftGems;
        public final HomeButtons.HomeButtonShowHideCondition craftFangs;
        public final HomeButtons.HomeButtonShowHideCondition arena;
        public final HomeButtons.HomeButtonShowHideCondition dailyRewardButton;
        public final HomeButtons.HomeButtonShowHideCondition newsButton;
        public final HomeButtons.HomeButtonShowHideCondition guild;
        public final HomeButtons.HomeButtonShowHideCondition treasure;

        /**
         * One condition per home button. A button whose text is missing gets a condition with both
         * levels null.
         */
        public HomeButtons(HomeButtonsShowHideConditionText text) {
            this.campaign  = new HomeButtons.HomeButtonShowHideCondition(text.campaign_button);
            this.bossParty   = new HomeButtons.HomeButtonShowHideCondition(text.boss_party_button);
            this.weeklyDungeon = new HomeButtons.HomeButtonShowHideCondition(text.weekly_dungeon_button);
            this.superBoss   = new HomeButtons.HomeButtonShowHideCondition(text.super_bosses_button);
            this.battle = new HomeButtons.HomeButtonShowHideCondition(text.battle_arena_button);
            this.attackDef = new HomeButtons.HomeButtonShowHideCondition(text.attack_defend_button);
            this.academy   = new HomeButtons.HomeButtonShowHideCondition(text.academy_button);
            this.shop  = new HomeButtons.HomeButtonShowHideCondition(text.shop_button);
            this.gacha = new HomeButtons.HomeButtonShowHideCondition(text.gacha_button);
            this.conquer = new HomeButtons.HomeButtonShowHideCondition(text.conquer_button);
            this.craftGems = new HomeButtons.HomeButtonShowHideCondition(text.gems_crafting_button);
            this.craftFangs = new HomeButtons.HomeButtonShowHideCondition(text.tickets_crafting_button);
            this.arena = new HomeButtons.HomeButtonShowHideCondition(text.global_daily_quest_button);
            this.dailyRewardButton   = new HomeButtons.HomeButtonShowHideCondition(text.daily_reward_button);
            this.newsButton  = new HomeButtons.HomeButtonShowHideCondition(text.news_button);
            this.guild = new HomeButtons.HomeButtonShowHideCondition(text.guild_button);
            this.treasure  = new HomeButtons.HomeButtonShowHideCondition(text.treasure_button);
        }

        public static class HomeButtonShowHideCondition {
            public final String showAfterWinCampaignLevel;
            public final String hideAfterWinCampaignLevel;

            public HomeButtonShowHideCondition(HomeButtonsShowHideConditionText.HomeButtonShowHideConditionText text) {
                // A missing text or a missing level yields null; present level ids are interned.
                this.showAfterWinCampaignLevel = (text != null && text.show_after_win_campaign_level != null) ? text.show_after_win_campaign_level.intern() : null;
                this.hideAfterWinCampaignLevel = (text != null && text.hide_after_win_campaign_level != null) ? text.hide_after_win_campaign_level.intern() : null;
            }

            public boolean isUnlocked() {
                // Unlocked when there is no profile, when no show level is set, or when the
                // profile's campaign data for that level has win set. hideAfterWinCampaignLevel is
                // not consulted here.
                return GameContext.profile == null || showAfterWinCampaignLevel == null
                        || GameContext.profile.getCampaignUserData(showAfterWinCampaignLevel).win;
            }
        }

    }

    public static class HomeSceneRes {
        public static class Position {
            /**
             * Stored as Integer objects boxed from the int constructor arguments, so they are
             * never null.
             */
            public final Integer x;
            public final Integer y;

            public Position(int x, int y) {
                this.x = x;
                this.y = y;
            }
        }

        public final Position conquer;
        public final Position battle;
        public final Position academy;
        public final Position shop;
        public final Position gacha;
        public final Position craftGems;
        public final Position craftTickets;
        public final Position dailyQuest;
        public final Position dailyReward;
        public final Position news;
        public final Position attackDefend;
        public final Position heroAltar;
        public final Position campaign;
        public final Position weeklyDungeon;
        public final Position superBoss;
        public final Position bossParty;
        public final Position treasure;
        public final Position guild;

        public HomeSceneRes(HomeSceneResText text) {
            // Every position in the text is required.
            conquer = new Position(text.conquer.x, text.conquer.y);
            battle = new Position(text.battle.x, text.battle.y);
            academy = new Position(text.academy.x, text.academy.y);
            shop = new Position(text.shop.x, text.shop.y);
            gacha = new Position(text.gacha.x, text.gacha.y);
            craftGems = new Position(text.craftgems.x, text.craftgems.y);
            craftTickets = new Position(text.crafttickets.x, text.crafttickets.y);
            dailyQuest = new Position(text.daily_quest.x, text.daily_quest.y);
            dailyReward = new Position(text.daily_reward.x, text.daily_reward.y);
            news = new Position(text.news.x, text.news.y);
            attackDefend = new Position(text.attack_defent.x, text.attack_defent.y);
            heroAltar = new Position(text.hero_altar.x, text.hero_altar.y);
            campaign = new Position(text.campaign.x, text.campaign.y);
            weeklyDungeon = new Position(text.weekly_dungeon.x, text.weekly_dungeon.y);
            superBoss = new Position(text.super_boss.x, text.super_boss.y);
            bossParty = new Position(text.boss_party.x, text.boss_party.y);
            treasure = new Position(text.treasure.x, text.treasure.y);
            guild = new Position(text.guild.x, text.guild.y);
        }
    }

    public static class HttpCondition extends HttpMessage {

        public final String successResult;

        public HttpCondition(HttpConditionText text) {
            super(text);
            // success_result is required on top of the url that HttpMessage already requires.
            this.successResult = requireValue(text.success_result);
        }

        public interface Callback {
            /**
             * Result callback for an HTTP condition check: success carries the result string, and
             * failure carries nothing.
             */
            public void onSuccess(String result);

            public void onFailure();
        }

    }

    public static class HttpMessage {
        public final String url;
        public final HashMap<String, String> parameters;

        public HttpMessage(HttpMessageText text) {
            // url is required. The parameter map is the text model's own map and may be null.
            this.url = requireValue(text.url);
            this.parameters = text.parameters;
        }

        public interface PurchaseCallback {
            /**
             * Purchase result callback: success carries a receipt string, and failure carries an
             * error message.
             */
            public void onPurchaseSuccess(String receipt);

            public void onPurchaseFailure(String errorMsg);
        }

    }

    public static class IapAds {

        public final GoldGemPurchaseOrder[] packs;
        public final IapAdsShow[] shows;

        public IapAds(IapAdsText text) {
            // Packs and shows are converted in text order.
            this.packs = new GoldGemPurchaseOrder[text.packs.length];
            for (int i = 0, len = this.packs.length; i < len; i++) {
                this.packs[i] = new GoldGemPurchaseOrder(text.packs[i]);
            }

            this.shows = new IapAdsShow[text.shows.length];
            for (int i = 0, len = this.shows.length; i < len; i++) {
                this.shows[i] = new IapAdsShow(text.shows[i]);
            }
        }

        public GoldGemPurchaseOrder findPack(String pack) {
            // Linear scan comparing each pack's lid with equals; returns the first match or null.
            for (int i = 0, len = packs.length; i < len; i++) {
                GoldGemPurchaseOrder pac = packs[i];
                if (pac.lid.equals(pack)) {
                    return pac;
                }
            }
            return null;
        }

        public IapAdsShow randomShow() {
            // Picks uniformly among the shows, with both ends included; returns null when there
            // are none.
            return shows.length > 0 ? shows[MathUtils.random(0, shows.length - 1)] : null;
        }

        public static class GoldGemPurchaseOrder {
            public final String lid;
            public final float cash;
            public final Reward content;
            public final GachaContent[] contentsGacha;

            public GoldGemPurchaseOrder(IapAdsText.IapAdsPackText text) {
                // The lid is interned, cash is a plain float, and the content reward is optional.
                this.lid = text.lid.intern();
                this.cash = text.cash;
                this.content = (text.content != null) ? new Reward(text.content) : null;
                // contentsGacha is null when the text omits it and also when it is an empty array.
                this.contentsGacha = (text.contents_gacha != null && text.contents_gacha.length > 0) ? new GachaContent[text.contents_gacha.length] : null;
                if (contentsGacha != null) {
                    for (int i = 0, len = this.contentsGacha.length; i < len; i++) {
                        this.contentsGacha[i] = new GachaContent(text.contents_gacha[i]);
                    }
                }
            }
        }

        public static class IapAdsShow {
            public final int id;
            public final ResourcePointer background;
            public final IapAdsShow.IapAdsButton[] buttons;

            public IapAdsShow(IapAdsText.IapAdsShowText text) {
                // The background is required, and the buttons are converted in order.
                this.id = text.id;
                this.background = resolveAsset(text.background);
                this.buttons = new IapAdsShow.IapAdsButton[text.buttons.length];
                for (int i = 0, len = this.buttons.length; i < len; i++) {
                    this.buttons[i] = new IapAdsShow.IapAdsButton(text.buttons[i]);
                }
            }

            public static class IapAdsButton {
                public final String pack;
                public final ResourcePointer normal;
                public final ResourcePointer pressed;
                public final int x;
                public final int y;

                public IapAdsButton(IapAdsText.IapAdsShowText.IapAdsShowButtonText text) {
                    this.pack = text.pack.intern();
                    this.normal = resolveAsset(text.normal);
                    // Without a pressed image, the button reuses its normal image pointer for the
                    // pressed state.
                    this.pressed = (text.pressed != null) ? resolveAsset(text.pressed) : this.normal;
                    this.x = text.x;
                    this.y = text.y;
                }
            }
        }
    }

    public static class LevelBase {
        public final String lid;
        public final String name;
        public final ResourcePointer ingameDetails;

        public LevelBase(LevelText text, ResourcePointer ingameDetails) {
            // The lid is interned and the name localized. The in-game details pointer comes from
            // the subclass.
            this.lid = text.lid.intern();
            this.name = lookupString(text.name);
            this.ingameDetails = ingameDetails;
        }
    }

	public static class AiHeroEntry extends CommonData {
		public final int             number;
		public final IslandDetailsData details;

		public AiHeroEntry(FileHandleResolver resolver, Json json, IslandText text) {
			super(text);
			// the three digits starting at the first '0' of the lid
			int begin = this.lid.indexOf('0');
			// Example: lid "island_012" has its first '0' at position 7, so "012" is parsed to 12.
			// A lid with no '0', or with fewer than three characters from that '0' onward, makes
			// substring throw.
			this.number = Integer.parseInt(this.lid.substring(begin, begin + 3));
			this.details = new IslandDetailsData(json.fromJson(IslandText.IslandDetailsText.class, resolver.resolve(text.details)));
		}

		public static class IslandDetailsData {
			public final int                      defense;
			public final Reward                   reward_each_x_win;
			public final Reward                   reward;
			public final Drop[]                   drops;
			public final IslandEnhanceLevelData[] productivity_enhance_levels;
			public final IslandEnhanceLevelData[] invisibility_enhance_levels;
			public final Price[]                  prices_to_find_players_to_rob;

			public IslandDetailsData(IslandText.IslandDetailsText text) {
				// Both rewards are required, drops are optional, and the enhance levels and rob
				// prices are required arrays.
				this.defense = text.defense;
				this.reward_each_x_win = new Reward(text.reward_each_x_win);
				this.reward = new Reward(text.reward);
				// drops is null when the text omits it and also when it is empty.
				if (text.drops != null && text.drops.length > 0) {
					this.drops = new Drop[text.drops.length];
					for (int i = 0, n = text.drops.length; i < n; ++i)
						this.drops[i] = new Drop(text.drops[i]);
				} else {
					this.drops = null;
				}

				this.productivity_enhance_levels = new IslandEnhanceLevelData[text.productivity_enhance_levels.length];
				for (int i = 0, n = this.productivity_enhance_levels.length; i < n; ++i)
					this.productivity_enhance_levels[i] = new IslandEnhanceLevelData(text.productivity_enhance_levels[i]);

				this.invisibility_enhance_levels = new IslandEnhanceLevelData[text.invisibility_enhance_levels.length];
				for (int i = 0, n = this.invisibility_enhance_levels.length; i < n; ++i)
					this.invisibility_enhance_levels[i] = new IslandEnhanceLevelData(text.invisibility_enhance_levels[i]);

				this.prices_to_find_players_to_rob = new Price[text.prices_to_find_players_to_rob.length];
				for (int i = 0, n = this.prices_to_find_players_to_rob.length; i < n; ++i)
					this.prices_to_find_players_to_rob[i] = new Price(text.prices_to_find_players_to_rob[i]);
			}
		}

		public static class IslandEnhanceLevelData {
			public final float percent;
			public final int   ticket_per_hour;

			/**
			 * Percent and tickets per hour are copied as given.
			 */
			public IslandEnhanceLevelData(IslandText.IslandEnhanceLevelText text) {
				this.percent = text.percent;
				this.ticket_per_hour = text.ticket_per_hour;
			}

		}
	}

	public static class IslandFarmRobData {
		public final float   win_ratio_when_balance;
		public final float   different_win_ratio;
		public final float   max_win_percent;
		public final float   min_win_percent;
		public final int     min_battle_duration;
		public final int     max_battle_duration;
		public final int     x_for_reward_each_x_win;
		public final int[]   farm_durations;
		public final float   gold_multipler_for_farmer_hero_from_final_reward;
		public final int[]   robs_each_farm;
		public final int[]   max_normal_robs_each_farm;
		public final int     players_each_find_to_rob;
		public final float   rob_gold_ratio_from_remain_reward;
		public final float   chance_to_rob_gems;
		public final float   rob_gems_ratio_from_remain_reward;
		public final float   chance_to_rob_tickets;
		public final float   rob_tickets_ratio_from_remain_reward;
		public final float   chance_to_rob_equipments;
		public final int     rob_max_equipments;
		public final float   chance_to_rob_units;
		public final int     rob_max_units;
		public final float   rob_win_ratio_when_balance;
		public final float   rob_different_win_ratio;
		public final float   rob_decrease_win_percent_each_non_normal_rob;
		public final float   rob_min_win_percent;
		public final float   rob_max_win_percent;

		public IslandFarmRobData(IslandFarmRobText text) {
			// All values are copied as plain numbers; the three per-farm arrays store the text
			// model's own arrays.
			this.win_ratio_when_balance = text.win_ratio_when_balance;
			this.different_win_ratio = text.different_win_ratio;
			this.max_win_percent = text.max_win_percent;
			this.min_win_percent = text.min_win_percent;
			this.min_battle_duration = text.min_battle_duration;
			this.max_battle_duration = text.max_battle_duration;
			this.x_for_reward_each_x_win = text.x_for_reward_each_x_win;
			this.farm_durations = text.farm_durations;
			this.gold_multipler_for_farmer_hero_from_final_reward = text.gold_multipler_for_farmer_hero_from_final_reward;
			this.robs_each_farm = text.robs_each_farm;
			this.max_normal_robs_each_farm = text.max_normal_robs_each_farm;
			// The rob count arrays must match farm_durations in length, so farm durations of three
			// entries need three rob counts and three normal-rob maximums.
			if (this.robs_each_farm.length != this.farm_durations.length ||
				this.max_normal_robs_each_farm.length != this.robs_each_farm.length) {
				throw new RuntimeException("Robs each farm array, max normal robs each farm must have same size with farm durations array");
			}
			this.players_each_find_to_rob = text.players_each_find_to_rob;
			this.rob_gold_ratio_from_remain_reward = text.rob_gold_ratio_from_remain_reward;
			this.chance_to_rob_gems = text.chance_to_rob_gems;
			this.rob_gems_ratio_from_remain_reward = text.rob_gems_ratio_from_remain_reward;
			this.chance_to_rob_tickets = text.chance_to_rob_tickets;
			this.rob_tickets_ratio_from_remain_reward = text.rob_tickets_ratio_from_remain_reward;
			this.chance_to_rob_equipments = text.chance_to_rob_equipments;
			this.rob_max_equipments = text.rob_max_equipments;
			this.chance_to_rob_units = text.chance_to_rob_units;
			this.rob_max_units = text.rob_max_units;
			this.rob_win_ratio_when_balance = text.rob_win_ratio_when_balance;
			this.rob_different_win_ratio = text.rob_different_win_ratio;
			this.rob_decrease_win_percent_each_non_normal_rob = text.rob_decrease_win_percent_each_non_normal_rob;
			this.rob_min_win_percent = text.rob_min_win_percent;
			this.rob_max_win_percent = text.rob_max_win_percent;
		}
	}

	public static class Description {
		public final String title;
		public final String content;

		public Description(LevelDescriptionText text) {
			// Both title and content are localized; a null text field yields null.
			this.title = lookupString(text.title);
			this.content = lookupString(text.content);
		}
	}

	public static class LevelStructureData {
		public final int width;

		public LevelStructureData(LevelStructureText text) {
			// Only the width is kept from the structure text.
			this.width = text.width;
		}
	}

	public static class OnlineBotDetailsData {
		public final AiHero heroData;
		public final String cosmetic;
		public final HashMap<String, Integer> upgrades;
		public final String[]     equipments;
		public final UnitWave[]   waves;
		public final int heroLevel;
		public final String[] units;
		public final int defense;

		public OnlineBotDetailsData(OnlineBotDetailsText text) {
			// Bot loadout: an AI hero, an optional cosmetic, upgrade levels, equipment and unit
			// waves. Derived values are computed from them at the end.
			this.heroData = new AiHero(text.hero);
			this.cosmetic = text.cosmetic != null ? text.cosmetic.intern() : null;

			// The upgrades are copied first, so adding the "!1" to "!6" keys does not touch the
			// text model's map.
			this.upgrades = new HashMap<String, Integer>(text.upgrades);
			addSuffixedEntries(text.upgrades, upgrades);

			this.equipments = internAll(text.equipments);

			this.waves = new UnitWave[text.waves.length];
			for (int i = 0, n = waves.length; i < n; ++i) {
				waves[i] = new UnitWave(text.waves[i]);
			}

			// The hero's level is its upgrade entry under the hero id, or 0 when the map has none.
			Integer result = upgrades.get(this.heroData.hero);
			this.heroLevel = result == null ? 0 : result;
			// The unit list is derived from the waves by ArrayHelper.distinctUnitIds, so it
			// depends on the waves being built first.
			this.units     = ArrayHelper.distinctUnitIds(waves);

			// defense is computed once from the hero, upgrades, equipment and units, so it must
			// stay after every field it reads.
			this.defense = DeviceSpeed.computeTeamPower(
				ArrayHelper.heroesOfBundles(new AiHero[] { this.heroData }),
				this.upgrades,
				ArrayHelper.equipmentsFromIdArray(this.equipments),
				ArrayHelper.unitsFromIdArray(this.units)
			);
		}
	}

	public static class OnlineLevelInGame extends BaseIngameDetails {

		public OnlineLevelInGame(OnlineLevelInGameDetailsText text) {
			// Adds nothing beyond the background, music and structure read by BaseIngameDetails.
			super(text);
		}
	}

	public static class PortableSkillData {
		public final String        description;
		public final int           border_level; // from 1 to 8
		public final Price         price;
		public final boolean       buyable;
		public final Price         sell_price;
		public final boolean       sellable;
		public final SimpleEncryptedInteger food_cost;
		public final ShooterData   shooter; // can be null
		public final BossLevelEntry skill;
		public final int           skill_level;
		public final float         skill_delay;

		/**
		 * Portable skill details. They are built from the owning entry and reuse its lid, name and
		 * icon for the embedded skill.
		 */
		public PortableSkillData(AttackDefendEntry entry, FileHandleResolver resolver, Json json, PortableSkillDetailsText text) {
			this.description =  lookupString(text.description);
			// The border level is clamped to 1 to 8, so 9 becomes 8.
			this.border_level = MathUtils.clamp(text.border_level.intValue(), 1, 8);
			this.price      = new Price(text.price);
			this.buyable    = text.buyable;
			this.sell_price = text.sell_price != null ? new Price(text.sell_price) : null;
			this.sellable   = text.sellable;
			this.food_cost  = new SimpleEncryptedInteger(text.food_cost);
			// The shooter is optional and null when absent.
			this.shooter    = text.shooter != null ? new ShooterData(resolver, json, text.shooter) : null;
			// The text's skill is modified before use: its lid gets "_ps" appended to the owner's
			// lid, so "u_fire" becomes "u_fire_ps", and it takes the owner's name and original
			// icon path.
			text.skill.lid  = entry.lid + "_ps";
			text.skill.name = entry.name;
			text.skill.icon = entry.icon.getOriginalPath();
			// The skill uses index 0 and takes skill_border_level as its level, which is what its
			// getIndex returns.
			this.skill       = new BossLevelEntry(0, resolver, json, text.skill, text.skill_border_level.intValue());
			this.skill_level = text.skill_level;
			this.skill_delay = text.skill_delay;
		}

		public static class ShooterData {
			public final ResourcePointer entity; // cannot be null
			public final float start_x;
			public final float start_y;
			public final int   inc_z;
			public final ShooterTransitionData enter;
			public final ShooterTransitionData exit;

			public ShooterData(FileHandleResolver resolver, Json json, PortableSkillDetailsText.ShooterText text) {
				// The entity pointer is always created; both transitions are required.
				this.entity   = new ResourcePointer(ReflectiveEntityPrototype.class, text.entity, null, false);
				this.start_x =  text.start_x;
				this.start_y =  text.start_y;
				this.inc_z   = text.inc_z;
				this.enter    = new ShooterTransitionData(text.enter);
				this.exit     = new ShooterTransitionData(text.exit);
			}
		}

		public static class ShooterTransitionData {
			public final String play;
			public final int cycles;
			public final float fade;
			public final float duration;
			public final ShooterTransitionFlashData flash;      // can be null
			public final ShooterTransitionMoveData  move;       // can be null

			public ShooterTransitionData(PortableSkillDetailsText.ShooterTransitionText text) {
				// play is required. flash and move are optional and null when absent.
				this.play        = requireValue(text.play);
				// cycles is at least 1: a value of 0 or 1 gives 1, and 3 gives 3. The text value
				// must be present because it is unboxed.
				this.cycles      = text.cycles.intValue() > 1 ? text.cycles.intValue() : 1;
				this.fade        = text.fade;
				this.duration    = text.duration;
				this.flash       = text.flash != null ? new ShooterTransitionFlashData(text.flash) : null;
				this.move        = text.move != null ? new ShooterTransitionMoveData(text.move) : null;
			}

			public static class ShooterTransitionFlashData {
				/**
				 * Keeps nothing from its text; a non-null flash field only records that the text
				 * had one.
				 */
				public ShooterTransitionFlashData(PortableSkillDetailsText.ShooterTransitionText.ShooterTransitionFlashText text) {
				}
			}

			public static class ShooterTransitionMoveData {
				public final float   amount;
				public final float   jump;
				public final boolean auto_flip;

				public ShooterTransitionMoveData(PortableSkillDetailsText.ShooterTransitionText.ShooterTransitionMoveText text) {
					// Move amount, jump and auto-flip are copied as given.
					this.amount    =  text.amount;
					this.jump      = text.jump;
					this.auto_flip = text.auto_flip;
				}
			}
		}
	}

	public static class Reward {
		/**
		 * Rewards hold encrypted currencies, optional id lists and, when built from text, optional
		 * upgrade and cosmetic maps.
		 */
		public final SimpleEncryptedInteger gold;
		public final SimpleEncryptedInteger gems;
		public final SimpleEncryptedInteger tickets;

		public final String[] heroes;
		public final String[] units;
		public final String[] equipments;

		public final HashMap<String, Integer> upgradeLevelMap;
		public final HashMap<String, SimpleEncryptedInteger> cosmeticUseMap;

		public Reward(RandomReward random) {
			// Same as passing rand 0, which picks every list entry at random.
			this(random, 0);
		}

		/**
		 * @param rand
		 *            <b>0</b> for random mode; <b>-1</b> for left mode; and <b>+1</b> for right mode
		 */
		public Reward(RandomReward random, int rand) {
			// One gate per kind, in order gold, gems, tickets, heroes, units and equipment; a gate
			// is open when that list exists and is not empty.
			boolean[] gate = new boolean[6];
			gate[0] = random.goldList != null && random.goldList.length > 0;
			gate[1] = random.gemsList != null && random.gemsList.length > 0;
			gate[2] = random.ticketsList != null && random.ticketsList.length > 0;
			gate[3] = random.heroesList != null && random.heroesList.length > 0;
			gate[4] = random.unitsList != null && random.unitsList.length > 0;
			gate[5] = random.equipmentsList != null && random.equipmentsList.length > 0;

			if (random.onlyOneKind) {
				// keep the first available kind found from a random start, drop the others
				int start = MathUtils.random(gate.length - 1);
				boolean got = false;
				// MathUtils.random(5) picks a start from 0 to 5, both included. With gold (0) and
				// units (4) available and start 2, the walk visits 2, 3, 4 (units kept), 5, then 0
				// (gold cleared), so only units remain.
				for (int i = 0, n = gate.length; i < n; ++i) {
					int pos = (start + i) % n;
					if (gate[pos]) {
						if (got) {
							gate[pos] = false;
						} else {
							got = true;
						}
					}
				}
			}

			// A closed gate gives an encrypted 0 for currencies and null for id lists.
			if (gate[0]) {
				this.gold = pick(random.goldList, rand);
			} else {
				this.gold = new SimpleEncryptedInteger(0);
			}

			if (gate[1]) {
				this.gems = pick(random.gemsList, rand);
			} else {
				this.gems = new SimpleEncryptedInteger(0);
			}

			if (gate[2]) {
				this.tickets = pick(random.ticketsList, rand);
			} else {
				this.tickets = new SimpleEncryptedInteger(0);
			}

			if (gate[3]) {
				this.heroes = pick(random.heroesList, rand);
			} else {
				this.heroes = null;
			}

			if (gate[4]) {
				this.units = pick(random.unitsList, rand);
			} else {
				this.units = null;
			}

			if (gate[5]) {
				this.equipments = pick(random.equipmentsList, rand);
			} else {
				this.equipments = null;
			}

			// Random rewards carry no upgrade or cosmetic maps.
			this.upgradeLevelMap = null;
			this.cosmeticUseMap = null;
		}

		public Reward(RewardText text) {
			// Currencies are encrypted, and the id arrays are interned in place; null arrays stay
			// null.
			this.gold = new SimpleEncryptedInteger(text.gold);
			this.gems = new SimpleEncryptedInteger(text.gems);
			this.tickets = new SimpleEncryptedInteger(text.tickets);
			this.heroes = internAll(text.heroes);
			this.units = internAll(text.units);
			this.equipments = internAll(text.equipments);
			// Upgrade levels are shifted down by one, so {"hero_a": 3} is stored as 2. The map is
			// null when the text has none.
			if (text.upgrade_level_map != null) {
				this.upgradeLevelMap = new HashMap<String, Integer>();
				for (Map.Entry<String, Integer> kv : text.upgrade_level_map.entrySet()) {
					this.upgradeLevelMap.put(kv.getKey(), kv.getValue() - 1);
				}
			} else {
				this.upgradeLevelMap = null;
			}
			// Cosmetic use counts are encrypted under the same keys; the map is null when the text
			// has none.
			if (text.cosmetic_use_map != null) {
				this.cosmeticUseMap = new HashMap<String, SimpleEncryptedInteger>();
				for (Map.Entry<String, Integer> kv : text.cosmetic_use_map.entrySet()) {
					this.cosmeticUseMap.put(kv.getKey(), new SimpleEncryptedInteger(kv.getValue()));
				}
			} else {
				this.cosmeticUseMap = null;
			}
		}

		/**
		 * @param rand
		 *            <b>0</b> for random mode; <b>-1</b> for left mode; and <b>+1</b> for right mode
		 */
		private static <T> T pick(T[] list, int rand) {
			// For a list [10, 20, 30], rand -1 returns 10, rand 1 returns 30, and rand 0 returns
			// any of the three. Reward calls this only when the gate for that list is open, so the
			// list is never empty here.
			if (rand == 0)
				return list[MathUtils.random(list.length - 1)];
			else if (rand < 0)
				return list[0];
			else
				return list[list.length - 1];
		}
	}

	public static class GachaContent {
		public final String range;
		public final String pack;
		public final SimpleEncryptedInteger opens;

		public GachaContent(RewardGachaText text) {
			// range and pack are required and interned; the open count is encrypted.
			this.range = text.range.intern();
			this.pack  = text.pack.intern();
			this.opens = new SimpleEncryptedInteger(text.opens);
		}
	}

    //------------------------------------------------------------------------
    // Shop
    //------------------------------------------------------------------------

    public static class ShopData {
        /**
         * Shop sections. The combos are also indexed by lid, and the heroes package is a single
         * required entry.
         */
        public final ShopItem[] heroes;
        public final ShopItem[] units;
        public final ShopItem[] equipments;
        public final ShopCombo[] combos;
        public final HashMap<String, ShopCombo> combosById;
        public final HeroesPackage heroesPackage;

        public ShopData(ShopText text) {
            heroes     = toItems(text.heroes);
            units      = toItems(text.units);
            equipments = toItems(text.equipments);
            combos     = new ShopCombo[text.combos.length];
            combosById = new HashMap<>();
            for (int i = 0, len = combos.length; i < len; i++) {
                ShopCombo combo = new ShopCombo(text.combos[i]);
                combos[i] = combo;
                combosById.put(combo.lid, combo);
            }
            heroesPackage = new HeroesPackage(text.heroes_package);
        }

        /**
         * Converts each item text in order; the text array must be present.
         */
        private static ShopItem[] toItems(ShopText.ShopItemText[] texts) {
            ShopItem[] items = new ShopItem[texts.length];
            for (int i = 0, len = items.length; i < len; i++)
                items[i] = new ShopItem(texts[i]);
            return items;
        }

        public static class ShopItem {
            public final String item;
            public final float discountPercent;
            public final Condition conditionToUse;

            public ShopItem(ShopText.ShopItemText text) {
                // item is required and stored without interning. The usage condition is optional.
                item = requireValue(text.item);
                discountPercent = text.discount_percent;
                conditionToUse = text.condition_to_use != null ? new Condition(text.condition_to_use) : null;
            }
        }

        public static class ShopCombo {
            public final String lid;
            public final String name;
            public final String description;
            public final boolean only_buy_once;
            public final String[] heroes;
            public final String[] units;
            public final String[] equipments;
            public final float cash;
            public final Price price;
            public final Condition conditionToSee;
            public final String[] offerAtCampaignLevels;
            public final String[] offerSays;

            public ShopCombo(ShopText.ShopComboText text) {
                // The lid is interned, and the name and description localized. price is required,
                // and offer lines are localized in place.
                lid             = text.lid.intern();
                name            = lookupString(text.name);
                description     = lookupString(text.description);
                only_buy_once   = text.only_buy_once;
                heroes          = internAll(text.heroes);
                units           = internAll(text.units);
                equipments      = internAll(text.equipments);
                cash            = text.cash;
                price           = new Price(text.price);
                conditionToSee  = text.condition_to_see != null ? new Condition(text.condition_to_see) : null;
                offerAtCampaignLevels = internAll(text.offer_at_campaign_levels);
                offerSays       = lookupStrings(text.offer_says);
            }
        }

        public ShopCombo findCombo(String lid) {
            // Returns the combo with that lid, or null; a repeated lid keeps the combo read last.
            return combosById.get(lid);
        }

        public static class HeroesPackage {
            public final String lid;
            public final SimpleEncryptedFloat oldPrice;
            public final SimpleEncryptedFloat cheapPrice;
            public final SimpleEncryptedFloat normalPrice;
            public final SimpleEncryptedInteger numHeroesToChoose;
            public final String startTime;
            public final String endTime;
            public final String[]  heroesToChoose;

            public HeroesPackage(ShopText.HeroesPackageText text) {
                // Prices are encrypted; the start and end times are kept as raw strings.
                lid                 = text.lid.intern();
                oldPrice            = new SimpleEncryptedFloat(text.old_price);
                cheapPrice          = new SimpleEncryptedFloat(text.cheap_price);
                normalPrice         = new SimpleEncryptedFloat(text.normal_price);
                numHeroesToChoose   = new SimpleEncryptedInteger(text.num_heroes_to_choose);
                startTime           = text.start_time;
                endTime             = text.end_time;
                // Hero ids are copied into a new array and interned, so the text array is not
                // changed.
                heroesToChoose      = new String[text.heroes_to_choose.length];
                for (int i = 0; i < text.heroes_to_choose.length; i++)
                    heroesToChoose[i] = text.heroes_to_choose[i].intern();
            }
        }

    }

    //------------------------------------------------------------------------
    // Skill
    //------------------------------------------------------------------------

    public static class BossLevelEntry extends CommonData implements Slotted {
        /**
         * Skill entry. skillIndex is its slot, details may be shared with a lower tower level, and
         * the private level is what getIndex reports.
         */
        public final int skillIndex;
        public final SkillDetails details;
        public final ResourcePointer entity;
        public final ShooterDetails shooterDetails;
        public final ResourcePointer shooterEntity;
        private final int level;

        public BossLevelEntry(int skillIndex, FileHandleResolver resolver, Json json, SkillText text, int level) {
            this(skillIndex, resolver, json, text, level, null);
        }

        /**
         * When the text has no details path and sharedDetails is given, this skill reuses that
         * object instead of reading a file.
         */
        public BossLevelEntry(int skillIndex, FileHandleResolver resolver, Json json, SkillText text, int level, SkillDetails sharedDetails) {
            super(text);
            this.skillIndex = skillIndex;
            if (text.details == null && sharedDetails != null)
                details = sharedDetails;
            else
                details  = new SkillDetails(json, json.fromJson(SkillDetailsText.class, resolver.resolve(text.details)));
            // entity, shooterDetails and shooterEntity are each optional and null when the text
            // omits them.
            entity   = text.entity   != null
                    ? new ResourcePointer(ReflectiveEntityPrototype.class, text.entity, null, false)
                    : null;

            shooterDetails = text.shooter_details != null
                    ? new ShooterDetails(json, json.fromJson(SkillShooterDetailsText.class, resolver.resolve(text.shooter_details)))
                    : null;
            shooterEntity = text.shooter_entity != null
                    ? new ResourcePointer(ReflectiveEntityPrototype.class, text.shooter_entity, false)
                    : null;

            this.level = level;
        }

        //--------------------------------------------------------------------
        // FROM SLOTTED
        //--------------------------------------------------------------------

        @Override
        public boolean isActive() {
            // Skills report inactive in every case.
            return false;
        }

        @Override
        public int getIndex() {
            // Returns the level given at construction: the hero's border level, 1 for tower and
            // cosmetic skills, or skill_border_level for portable skills.
            return level;
        }

    }

    //------------------------------------------------------------------------
    // SkillDetails
    //------------------------------------------------------------------------

    public static class SkillDetails {
        /**
         * Skill rules and presentation. Combat values are encrypted, and per-level increases are
         * wrapped by toCryptoMaps.
         */
        public final String description;
        public final int unlockedHeroLevel;
        public final SkillType skillType;
        public final SimpleEncryptedInteger manaCost;
        public final SimpleEncryptedFloat cooldown;
        public final SimpleEncryptedInteger damage;
        public final DamageType damageType;
        public final float damageCycle;
        public final int damageMaxHitCount;
        public final boolean damageToHeroOnly;
        public final SimpleEncryptedFloat criticalChance;
        public final SimpleEncryptedFloat lifeStealRatio;
        public final float lifeTime;
        public final boolean fade;
        public final SimpleEncryptedFloat speed;
        public final CollideModifier collideModifier;
        public final String play;
        public final float playLoopTime;
        public final float startX;
        public final float startY;
        public final float incZ;
        public final HeroPresenter heroPresenter;
        public final Float targetX;
        public final Float targetY;
        public final HeroPresenter.BackColorSub backColor;
        public final HeroPresenter.ShakeSub skillShake;
        public final int maxLevelForPlayer;
        public final HashMap<String, SimpleEncryptedFloat>[] incLevels;
        public final SimpleEncryptedInteger suggestRange;
        public final SuggestTarget suggestTarget;
        public final SuggestSituation suggestSituation;

        public SkillDetails(Json json, SkillDetailsText text) {
            description       = lookupString(text.description);
            // unlocked_hero_level is required and shifted down by one, so 1 in the file becomes 0.
            unlockedHeroLevel = text.unlocked_hero_level.intValue() - 1;
            skillType         = text.skill_type;
            manaCost          = new SimpleEncryptedInteger(text.mana_cost);
            cooldown          = new SimpleEncryptedFloat(text.cooldown);
            damage            = new SimpleEncryptedInteger(text.damage);
            damageType        = text.damage_type;
            damageCycle       = text.damage_cycle;
            damageMaxHitCount = text.damage_max_hit_count;
            damageToHeroOnly  = text.damage_to_hero_only;
            criticalChance    = new SimpleEncryptedFloat(text.critical_chance);
            lifeStealRatio    = new SimpleEncryptedFloat(text.life_steal_ratio);
            lifeTime          = text.life_time;
            fade              = text.fade;
            speed             = new SimpleEncryptedFloat(text.speed);
            collideModifier   = text.collide_modifier != null
                ? new CollideModifier(json, text.collide_modifier) : null;
            play             = text.play != null ? text.play.intern() : null;
            playLoopTime     = text.play_loop_time;
            startX           = text.start_x;
            startY           = text.start_y;
            // inc_z is a required boxed value stored as its int value in a float field.
            incZ             = text.inc_z.intValue();
            // hero_presenter is required; back_color and skill_shake are optional.
            heroPresenter    = new HeroPresenter(text.hero_presenter);
            targetX          = text.target_x;
            targetY          = text.target_y;
            backColor        = text.back_color != null ? new HeroPresenter.BackColorSub(text.back_color) : null;
            skillShake       = text.skill_shake != null ? new HeroPresenter.ShakeSub(text.skill_shake) : null;
            maxLevelForPlayer = text.max_level_for_player;
            incLevels        = toCryptoMaps(text.inc_levels);
            suggestRange     = new SimpleEncryptedInteger(text.suggest_range);
            suggestTarget    = text.suggest_target;
            suggestSituation = text.suggest_situation;
        }

        //--------------------------------------------------------------------
        // HERO PRESENTER
        //--------------------------------------------------------------------

        public static class HeroPresenter {

            // Common fields
            public final float                    attackSpeed;
            /**
             * Each sub-presenter is optional and null when absent. attributesSub is also null when
             * its array is empty.
             */
            public final String                   play;
            public final float                    pendingRatio;
            public final NormalPresenter          normal;
            public final MoveForwardSub           moveForward;
            public final Yoyo                     yoyo;
            public final TeleportToNearest        teleportToNearest;
            public final TeleportForward          teleportForward;
            public final MultipleShoots           multipleShoots;
            public final MultipleGenerate         multipleGenerate;
            public final AttributeSub[]           attributesSub;
            public final BackColorSub             backColorSub;
            public final ShakeSub                 shakeSub;

            public HeroPresenter(HeroPresenterText text) {
                attackSpeed = text.attack_speed;
                play = text.play != null ? text.play.intern() : null;
                pendingRatio = text.pending_ratio;
                normal = text.normal != null ? new NormalPresenter(text.normal) : null;
                moveForward = text.move_forward != null ? new MoveForwardSub(text.move_forward) : null;
                yoyo = text.yoyo != null ? new Yoyo(text.yoyo) : null;
                teleportToNearest = text.teleport_to_nearest != null ? new TeleportToNearest(text.teleport_to_nearest) : null;
                teleportForward = text.teleport_forward != null ? new TeleportForward(text.teleport_forward) : null;
                multipleShoots = text.multiple_shoots != null ? new MultipleShoots(text.multiple_shoots) : null;
                multipleGenerate = text.multiple_generate != null ? new MultipleGenerate(text.multiple_generate) : null;
                if (text.attributes_sub != null && text.attributes_sub.length > 0) {
                    attributesSub = new AttributeSub[text.attributes_sub.length];
                    for (int i = 0, len = attributesSub.length; i < len; i++)
                        attributesSub[i] = new AttributeSub(text.attributes_sub[i]);
                } else {
                    attributesSub = null;
                }
                backColorSub = text.back_color_sub != null ? new BackColorSub(text.back_color_sub) : null;
                shakeSub = text.shake_sub != null ? new ShakeSub(text.shake_sub) : null;
            }

            //----------------------------------------------------------------
            // NORMAL
            //----------------------------------------------------------------

            public static class NormalPresenter {
                /**
                 * Keeps nothing from its text; a non-null normal field only records that the text
                 * had one.
                 */
                public NormalPresenter(HeroPresenterText.NormalPresenterText text) {}
            }

            //----------------------------------------------------------------
            // MOVE FORWARD
            //----------------------------------------------------------------

            public static class MoveForwardSub {
                /**
                 * play is required and interned; the other values are copied.
                 */
                public final float amount;
                public final float jump;
                public final float durationRatio;
                public final String play;
                public final boolean useSkillAfterMove;

                public MoveForwardSub(HeroPresenterText.MoveForwardPresenterText text) {
                    amount   = text.amount;
                    jump     = text.jump;
                    durationRatio = text.duration_ratio;
                    play     = text.play.intern();
                    useSkillAfterMove = text.use_skill_after_move;
                }
            }

            //----------------------------------------------------------------
            // YOYO
            //----------------------------------------------------------------

            public static class Yoyo {
                /**
                 * durationRatio is a Float and may be null. The two play names are stored without
                 * interning.
                 */
                public final float   pivotX;
                public final float   distance;
                public final int     count;
                public final Float   durationRatio;
                public final String  playForward;
                public final String  playBackward;
                public final boolean autoFlip;

                public Yoyo(HeroPresenterText.YoyoPresenterText text) {
                    pivotX          = text.pivot_x;
                    distance        = text.distance;
                    count           = text.count;
                    durationRatio   = text.duration_ratio;
                    playForward     = text.play_forward;
                    playBackward    = text.play_backward;
                    autoFlip        = text.auto_flip;
                }
            }

            //----------------------------------------------------------------
            // TELEPORT TO NEAREST
            //----------------------------------------------------------------

            public static class TeleportToNearest {
                /**
                 * play is required and interned; the ratios are copied.
                 */
                public final float  space;
                public final String play;
                public final float  playTimeRatio;
                public final float  playPendingRatio;

                public TeleportToNearest(HeroPresenterText.TeleportToNearestPresenterText text) {
                    space              = text.space;
                    play               = text.play.intern();
                    playTimeRatio      = text.play_time_ratio;
                    playPendingRatio   = text.play_pending_ratio;
                }
            }

            //----------------------------------------------------------------
            // TELEPORT FORWARD
            //----------------------------------------------------------------

            public static class TeleportForward {
                /**
                 * play is required and interned; the ratios are copied.
                 */
                public final float  amount;
                public final String play;
                public final float  playTimeRatio;
                public final float  playPendingRatio;

                public TeleportForward(HeroPresenterText.TeleportForwardPresenterText text) {
                    amount             = text.amount;
                    play               = text.play.intern();
                    playTimeRatio      = text.play_time_ratio;
                    playPendingRatio   = text.play_pending_ratio;
                }
            }

            //----------------------------------------------------------------
            // MULTIPLE SHOOTS
            //----------------------------------------------------------------

            public static class MultipleShoots {
                /**
                 * Shot count and pause ratio are copied as given.
                 */
                public final int   count;
                public final float pauseTimeRatio;

                public MultipleShoots(HeroPresenterText.MultipleShootsPresenterText text) {
                    count          = text.count;
                    pauseTimeRatio = text.pause_time_ratio;
                }
            }

            //----------------------------------------------------------------
            // MULTIPLE GENERATE
            //----------------------------------------------------------------

            public static class MultipleGenerate {
                /**
                 * count is read from the text's amount field.
                 */
                public final int count;
                public final float  generateDuration;
                public final boolean random;
                public final float  randomWidth;
                public final float  randomHeight;
                public final float  stepX;
                public final float  stepY;

                public MultipleGenerate(HeroPresenterText.MultipleGeneratePresenterText text) {
                    count           = text.amount;
                    generateDuration   = text.generate_duration;
                    random             = text.random;
                    randomWidth        = text.random_width;
                    randomHeight       = text.random_height;
                    stepX              = text.step_x;
                    stepY              = text.step_y;
                }
            }

            //----------------------------------------------------------------
            // TEMPORARY (SUB) MODIFIER
            //----------------------------------------------------------------

            public static class AttributeSub {
                /**
                 * Attribute name, mode, amount, duration and count are copied as given.
                 */
                public final AttributeName attributeName;
                public final boolean       multiple;
                public final float         amount;
                public final float         duration;
                public final int           count;

                public AttributeSub(HeroPresenterText.AttributeSubPresenterText text) {
                    attributeName = text.attribute_name;
                    multiple      = text.multiple;
                    amount        = text.amount;
                    duration      = text.duration;
                    count         = text.count;
                }
            }

            //----------------------------------------------------------------
            // BACK COLOR (SUB)
            //----------------------------------------------------------------

            public static class BackColorSub {
                /**
                 * The six values are copied unchanged from the text.
                 */
                public final float r;
                public final float g;
                public final float b;
                public final float duration;
                public final float transitionInRatio;
                public final float transitionOutRatio;

                public BackColorSub(HeroPresenterText.BackColorSubPresenterText text) {
                    r                   = text.r;
                    g                   = text.g;
                    b                   = text.b;
                    duration            = text.duration;
                    transitionInRatio   = text.transition_in_ratio;
                    transitionOutRatio  = text.transition_out_ratio;
                }
            }

            //----------------------------------------------------------------
            // SHAKE (SUB)
            //----------------------------------------------------------------

            public static class ShakeSub {
                /**
                 * Force and duration are copied as given.
                 */
                public final float force;
                public final float duration;

                public ShakeSub(HeroPresenterText.ShakeSubPresenterText text) {
                    force    = text.force;
                    duration = text.duration;
                }
            }

        }

    }

    //------------------------------------------------------------------------
    // ShooterDetails
    //------------------------------------------------------------------------

    public static class ShooterDetails {
        /**
         * Summoned shooter stats. Health, armor and speed are encrypted, and the per-level
         * increases are wrapped by toCryptoMaps.
         */
        public final float startX;
        public final float startY;
        public final float lifeTime;
        public final SimpleEncryptedInteger health;
        public final SimpleEncryptedInteger armor;
        public final SimpleEncryptedFloat speed;
        public final float range;
        public final float attackDelay;
        public final boolean targetEnemy;
        public final HashMap<String, SimpleEncryptedFloat>[] incLevels;

        public ShooterDetails(Json json, SkillShooterDetailsText text) {
            startX       = text.start_x;
            startY       = text.start_y;
            lifeTime     = text.life_time;
            health       = new SimpleEncryptedInteger(text.health);
            armor        = new SimpleEncryptedInteger(text.armor);
            speed        = new SimpleEncryptedFloat(text.speed);
            range        = text.range;
            attackDelay  = text.attack_delay;
            targetEnemy  = text.target_enemy;
            incLevels    = toCryptoMaps(text.inc_levels);
        }

    }

    //------------------------------------------------------------------------
    // Special offer shop
    //------------------------------------------------------------------------

    public static class SpecialOfferShop {
        /**
         * Offers in text order plus a lid map; a repeated lid is rejected.
         */
        public final SpecialOffer[] offers;
        public final HashMap<String, SpecialOffer> offersById;

        public SpecialOfferShop(SpecialOfferShopText text) {
            offers     = new SpecialOffer[text.offers.length];
            offersById = new HashMap<>();
            for (int i = 0, len = offers.length; i < len; i++) {
                SpecialOffer offer = new SpecialOffer(text.offers[i]);
                offers[i] = offer;
                // HashMap.put returns the previous value for that key, so a non-null result means
                // the lid was already used, and loading stops.
                if (offersById.put(offer.lid, offer) != null)
                    throw new RuntimeException("Special offers have same id " + offer.lid);
            }
        }

        public SpecialOffer findOffer(String lid) {
            // Returns the offer with that lid, or null.
            return offersById.get(lid);
        }

        public static class SpecialOffer {
            /**
             * pendingTag, valid and purchaseId are the mutable fields; the constructor starts
             * valid at false and purchaseId at null.
             */
            public String pendingTag;
            public final String         lid;
            public final String         name;
            public final String         description;
            public final float          oldCash;
            public final float          cash;
            public final float          savePercent;
            public final Reward content;
            public final GachaContent contentGacha;
            public final SpecialOfferCondition condition;
            public final HttpMessage httpMessage;
            public final HttpCondition httpConditionToBuy;
            public boolean valid;
            public String  purchaseId; // nullable

            public SpecialOffer(SpecialOfferShopText.SpecialOfferText text) {
                lid                 = text.lid.intern();
                name                = DynamicData.lookupString(text.name);
                description         = DynamicData.lookupString(text.description);
                oldCash             = text.old_cash;
                cash                = text.cash;
                savePercent         = text.save_percent;
                // content and condition are required; the gacha content and both HTTP parts are
                // optional.
                content             = new Reward(text.content);
                contentGacha        = text.content_gacha != null ? new GachaContent(text.content_gacha) : null;
                condition           = new SpecialOfferCondition(text.condition);
                httpMessage         = text.http_message != null ? new HttpMessage(text.http_message) : null;
                httpConditionToBuy  = text.http_condition_to_buy != null ? new HttpCondition(text.http_condition_to_buy) : null;
                valid               = false;
                purchaseId          = null;
            }

        }

        public static class SpecialOfferCondition {
            public final boolean         enable;
            public final HttpMessage     httpCase; // nullable
            public final String[]        notHasHeroes;
            public final String[]        hasAnyHeroes;

            public SpecialOfferCondition(SpecialOfferShopText.SpecialOfferConditionText text) {
                // enable is copied, the HTTP case is optional, and both hero lists are the text's
                // own arrays.
                enable       = text.enable;
                httpCase     = text.http_case != null ? new HttpMessage(text.http_case) : null;
                notHasHeroes = text.not_has_heroes;
                hasAnyHeroes = text.has_any_heroes;
            }

        }

    }

    public static class SuperBosses {
        /**
         * Super boss entry with opening days and time windows, chooser art and optional fight
         * button images.
         */
        public static class SuperBoss {
            public final String lid;
            public final boolean enabled;
            public final Condition fightCondition; // can be null
            public final String bossLevel;

            public final boolean[] openDaysOfWeek;
            public final TimeRange[] openTimeRanges;

            public final ResourcePointer chooserBackground;
            public final int chooserBackgroundBorderX;
            public final int chooserBackgroundBorderY;
            public final ResourcePointer background; // can be null
            public final ResourcePointer icon; // can be null

            public final ResourcePointer effect; // can be null

            public final ResourcePointer fightNormal; // can be null
            public final ResourcePointer fightDown; // can be null
            public final ResourcePointer fightDisable; // can be null

            public SuperBoss(FileHandleResolver resolver, Json json, SuperBossesText.SuperBossText p) {
                this.lid = p.lid.intern();
                this.enabled = p.enable;
                this.fightCondition = p.fight_condition != null ? new Condition(p.fight_condition)
                        : null;

                this.bossLevel = p.boss_level.intern();

                // open_days_of_week is required and must have exactly seven entries.
                this.openDaysOfWeek = p.open_days_of_week;
                if (this.openDaysOfWeek.length != 7)
                    throw new RuntimeException("Open days in week must have 7 elements");

                this.openTimeRanges = new TimeRange[p.open_time_ranges.length];
                for (int i = 0, len = this.openTimeRanges.length; i < len; i++) {
                    this.openTimeRanges[i] = new TimeRange(p.open_time_ranges[i]);
                }

                this.chooserBackground = resolveAsset(p.chooser_background);
                this.chooserBackgroundBorderX = p.chooser_background_border_x;
                this.chooserBackgroundBorderY = p.chooser_background_border_y;

                this.background = p.background != null ? resolveAsset(p.background) : null;
                this.icon = p.icon != null ? resolveAsset(p.icon) : null;

                // The effect is optional and built through particleEffect when present.
                this.effect = p.effect != null ? particleEffect(p.effect) : null;

                this.fightNormal = p.fight_normal != null ? resolveAsset(p.fight_normal) : null;
                this.fightDown = p.fight_down != null ? resolveAsset(p.fight_down) : null;
                this.fightDisable = p.fight_disable != null ? resolveAsset(p.fight_disable) : null;
            }
        }

        public final SuperBoss[] bosses;
        public final ResourcePointer comingSoonBackground;

        public SuperBosses(FileHandleResolver resolver, Json json, SuperBossesText p) {
            // One boss per text entry, in order; the coming-soon background is optional.
            this.bosses = new SuperBoss[p.bosses.length];
            for (int i = 0, len = this.bosses.length; i < len; i++) {
                this.bosses[i] = new SuperBoss(resolver, json, p.bosses[i]);
            }

            this.comingSoonBackground = p.coming_soon_background != null ? resolveAsset(p.coming_soon_background)
                    : null;
        }
    }

    public static class TimeRange {
        /**
         * Daily time window. start and end are kept as text and also converted to seconds since
         * midnight.
         */
        public final String start;
        public final String end;
        public final long startSeconds;
        public final long endSeconds;
        public final long durationSeconds;

        public TimeRange(TimeRangeText p) {
            this(p.start, p.end);
        }

        public TimeRange(String start, String end) {
            this.start = start;
            this.end = end;
            this.startSeconds = this.parseTime(start);
            this.endSeconds = this.parseTime(end);
            // Example: start "22:30" is 81000 and end "02:00" is 7200, so the duration is 7200 +
            // (86400 - 81000) = 12600. Equal start and end also take this branch and give a full
            // 86400.
            if (this.endSeconds > this.startSeconds) {
                this.durationSeconds = this.endSeconds - this.startSeconds;
            } else {
                this.durationSeconds = this.endSeconds
                        + (TimeUnit.HOURS.toSeconds(24) - this.startSeconds);
            }
        }

        private long parseTime(String str) {
            // Only the hour and minute fields count: "12:30:45" gives 12 * 3600 + 30 * 60 = 45000.
            // A third field is parsed but ignored, and a non-numeric field throws.
            String[] components = str.split(":");
            long t = 0;
            for (int i = 0, len = components.length; i < len; i++) {
                String c = components[i];
                int value = Integer.parseInt(c);
                if (i == 0) {
                    t += TimeUnit.HOURS.toSeconds(value);
                } else if (i == 1) {
                    t += TimeUnit.MINUTES.toSeconds(value);
                }
            }
            return t;
        }

        public boolean contains(long time) {
            boolean inRange;
            // With 22:30 to 02:00, time 3600 is inside because it is not between the end and the
            // start. Time 43200 lies between them and is outside. When start equals end, the wrap
            // branch accepts any time.
            if (this.startSeconds < this.endSeconds) {
                inRange = time >= this.startSeconds && time <= this.endSeconds;
            } else {
                // The range wraps past midnight
                inRange = !(time < this.startSeconds && time > this.endSeconds);
            }
            return inRange;
        }
    }

    /**
     * Tower entry with per-level icons and entities; its details file is read lazily.
     */
    public static class Tower implements Updatable {
        public final String lid;
        public final String name;

        public final ResourcePointer[] icons;
        public final ResourcePointer[] iconsCircle;

        public final ResourcePointer[] entities;
        public final ResourcePointer[] entityLogics;

        private TowerDetails details;
        private FileHandleResolver resolver;
        private Json json;
        private String detailsPath;

        public Tower(FileHandleResolver resolver, Json json, TowerText p) {
            this.lid = p.lid.intern();
            this.name = lookupString(p.name);

            // Assign icons, assets for level 1, 2, 3, ..
            this.icons = new ResourcePointer[p.icons.length];
            // A null path at level i reuses the pointer for level i - 1, so ["a", null, "c"] gives
            // a, a, c.
            for (int i = 0, len = this.icons.length; i < len; i++) {
                String s = p.icons[i];
                if (s != null)
                    this.icons[i] = resolveAsset(s);
                else
                    this.icons[i] = this.icons[i - 1];
            }

            // Assign icons circle, assets for level 1, 2, 3, ..
            if (p.icons_circle == null) {
                // This is the same array object, not a copy, so getIconCircle returns the regular
                // icons.
                this.iconsCircle = this.icons; // Use normal icons instead
            } else {
                this.iconsCircle = new ResourcePointer[p.icons_circle.length];
                for (int i = 0, len = this.iconsCircle.length; i < len; i++) {
                    String s = p.icons_circle[i];
                    if (s != null)
                        this.iconsCircle[i] = resolveAsset(s);
                    else
                        this.iconsCircle[i] = this.iconsCircle[i - 1];
                }
            }

            // Assign entities
            this.entities = new ResourcePointer[p.entities.length];
            // Two pointers per level: the entity path as a ReflectiveEntityPrototype and the same
            // path plus "::" as a VisualPrototype.
            this.entityLogics = new ResourcePointer[p.entities.length];
            for (int i = 0, len = this.entities.length; i < len; i++) {
                String s = p.entities[i];
                if (s != null) {
                    this.entities[i] = new ResourcePointer(ReflectiveEntityPrototype.class, s, null,
                            false);
                    this.entityLogics[i] = new ResourcePointer(VisualPrototype.class, s + "::", null,
                            false);
                } else {
                    // A null level reuses both pointers from the level before it.
                    this.entities[i] = this.entities[i - 1];
                    this.entityLogics[i] = this.entityLogics[i - 1];
                }
            }

            this.resolver = resolver;
            this.json = json;
            this.detailsPath = p.details;

            // The details are read now when GameContext.profile's hero equals this tower's lid.
            if (GameContext.profile != null && GameContext.profile.hero != null
                    && GameContext.profile.hero.equals(this.lid)) {
                this.getDetails();
            }
        }

        public ResourcePointer getIcon(int level) {
            // Levels start at 1 and are clamped into the array, so level 0 gives index 0, level 2
            // gives index 1, and a level past the end gives the last icon. The three accessors
            // below use the same rule.
            return this.icons[MathUtils.clamp(level - 1, 0, this.icons.length - 1)];
        }

        public ResourcePointer getIconCircle(int level) {
            return this.iconsCircle[MathUtils.clamp(level - 1, 0, this.iconsCircle.length - 1)];
        }

        public ResourcePointer getEntity(int level) {
            return this.entities[MathUtils.clamp(level - 1, 0, this.entities.length - 1)];
        }

        public ResourcePointer getEntityLogic(int level) {
            return this.entityLogics[MathUtils.clamp(level - 1, 0, this.entityLogics.length - 1)];
        }

        @Override
        public void update() {
            this.getDetails();
        }

        /**
         * Reads the tower details once and drops the loading references; later calls return the
         * cached object.
         */
        public TowerDetails getDetails() {
            if (this.details == null) {
                this.details = new TowerDetails(this.resolver, this.json,
                        this.json.fromJson(TowerDetailsText.class,
                                this.resolver.resolve(this.detailsPath)));
                this.resolver = null;
                this.json = null;
                this.detailsPath = null;
            }
            return this.details;
        }
    }

    public static class TowerDetails {
        /**
         * Tower stats per level: boost values, encrypted base stats, skills and per-level
         * increases.
         */
        public final SimpleEncryptedInteger boostDuration;
        public final SimpleEncryptedInteger boostArmor;
        public final SimpleEncryptedInteger boostDamage;
        public final SimpleEncryptedInteger maxAdPointCanHold;

        public final SimpleEncryptedLong health;
        public final SimpleEncryptedInteger armor;
        public final SimpleEncryptedFloat reflectDamageRatio;
        public final SimpleEncryptedInteger mana;
        public final SimpleEncryptedFloat manaRegenSpeed;

        /**
         * A null level in the text reuses the skill array of the level before it.
         */
        protected final BossLevelEntry[][] skills; // For each level of tower,
        // then for each slot in that
        // level

        public final int maxLevelForPlayer;
        public final HashMap<String, SimpleEncryptedFloat>[] incLevels;

        public TowerDetails(FileHandleResolver resolver, Json json, TowerDetailsText p) {
            this.boostDuration = new SimpleEncryptedInteger(p.boost_duration);
            this.boostArmor = new SimpleEncryptedInteger(p.boost_armor);
            this.boostDamage = new SimpleEncryptedInteger(p.boost_damage);
            this.maxAdPointCanHold = new SimpleEncryptedInteger(p.max_ad_point_can_hold);

            this.health = new SimpleEncryptedLong(p.health);
            this.armor = new SimpleEncryptedInteger(p.armor);
            this.reflectDamageRatio = new SimpleEncryptedFloat(p.reflect_damage_ratio);
            this.mana = new SimpleEncryptedInteger(p.mana);
            this.manaRegenSpeed = new SimpleEncryptedFloat(p.mana_regen_speed);

            // Collecting skills for each tower level
            this.skills = new BossLevelEntry[p.skills.length][];
            // Level i, slot j may reuse the details of level i - 1, slot j when its own text has
            // no details path. This chains up the levels.
            for (int i = 0, len = this.skills.length; i < len; i++) {
                if (p.skills[i] != null) {
                    this.skills[i] = new BossLevelEntry[p.skills[i].length];
                    for (int j = 0, len2 = this.skills[i].length; j < len2; j++) {
                        // The previous level's details are offered only when that level has a slot
                        // at the same position.
                        SkillDetails prev = null;
                        if (i > 0) {
                            if (j < this.skills[i - 1].length)
                                prev = this.skills[i - 1][j].details;
                        }
                        this.skills[i][j] = new BossLevelEntry(j, resolver, json, p.skills[i][j],
                                1, prev);
                    }
                } else {
                    // This is the same array object as the previous level, not a copy.
                    this.skills[i] = this.skills[i - 1];
                }
            }

            this.maxLevelForPlayer = p.max_level_for_player;
            this.incLevels = toCryptoMaps(p.inc_levels);
        }

        public BossLevelEntry[] getSkills(int level) {
            // Clamped like the icon accessors: level 1 gives index 0, and levels past the end give
            // the last level's skills.
            return this.skills[MathUtils.clamp(level - 1, 0, this.skills.length - 1)];
        }
    }

    /**
     * Unit entry that is either a normal unit with an entity and unit details, or a portable
     * skill. The constructor fixes which kind it is, and only that kind's getter works.
     */
    public static class AttackDefendEntry extends CommonData implements Slotted, Updatable {
        public final ResourcePointer entity;
        private UnitDetails unitDetails; // can be null

        private PortableSkillData portableSkillDetails; // can be null

        public final boolean portableSkill;
        private FileHandleResolver resolver;
        private Json json;
        private String detailsPath;
        private String portableSkillDetailsPath;

        public AttackDefendEntry(FileHandleResolver resolver, Json json, UnitText p) {
            super(p);
            // details takes priority: when both paths are present, the entry is a normal unit.
            if (p.details != null) {
                this.entity = new ResourcePointer(ReflectiveEntityPrototype.class, p.entity, null,
                        false);
                this.detailsPath = p.details;
                this.portableSkill = false;
            } else if (p.portable_skill_details != null) {
                this.entity = null;
                this.portableSkill = true;
                this.portableSkillDetailsPath = p.portable_skill_details;
            } else {
                throw new RuntimeException("Missing unit details or portable skill details");
            }

            this.resolver = resolver;
            this.json = json;
        }

        @Override
        public void update() {
            // Loads whichever details match the entry's kind.
            if (this.portableSkill) {
                this.getPortableSkillDetails();
            } else {
                this.getUnitDetails();
            }
        }

        @Override
        public boolean isActive() {
            // Units report inactive in every case.
            return false;
        }

        @Override
        public int getIndex() {
            // Returns the border level of whichever details apply, loading them if needed.
            return this.portableSkill ? this.getPortableSkillDetails().border_level
                    : this.getUnitDetails().borderLevel;
        }

        public UnitDetails getUnitDetails() {
            // Asking a portable skill for unit details throws instead of returning null.
            if (this.portableSkill) {
                throw new RuntimeException("Unit which is portable skill not have normal unit "
                        + "details");
            }
            if (this.unitDetails == null) {
                this.unitDetails = new UnitDetails(this.json,
                        this.json.fromJson(UnitDetailsText.class,
                                this.resolver.resolve(this.detailsPath)));
                this.resolver = null;
                this.json = null;
                this.detailsPath = null;
            }
            return this.unitDetails;
        }

        public PortableSkillData getPortableSkillDetails() {
            // Asking a normal unit for portable skill details throws instead of returning null.
            if (!this.portableSkill) {
                throw new RuntimeException("Unit which is normal unit not have portable "
                        + "skill details");
            }
            if (this.portableSkillDetails == null) {
                this.portableSkillDetails = new PortableSkillData(this, this.resolver, this.json,
                        this.json.fromJson(PortableSkillDetailsText.class,
                                this.resolver.resolve(this.portableSkillDetailsPath)));
                this.resolver = null;
                this.json = null;
                this.detailsPath = null;
            }
            return this.portableSkillDetails;
        }
    }

    public static class UnitDetails {
        /**
         * Unit stats. Prices are wrapped in Price, combat values are encrypted, and the ammo and
         * collide modifier are optional.
         */
        public final String description;
        public final String attackType;
        public final int borderLevel; // 1..8

        public final Price price;
        public final boolean buyable;
        public final Price sellPrice; // can be null
        public final boolean sellable;
        public final float hirePriceAdditionalRatio;
        public final float buyPriceInAdPointAdditionalRatio;

        public final SimpleEncryptedInteger foodCost;
        public final SimpleEncryptedFloat cooldown;
        public final SimpleEncryptedInteger generateAmount;
        public final ResourcePointer generateSound; // can be null

        public final SimpleEncryptedInteger health;
        public final SimpleEncryptedInteger armor;
        public final ArmorKind armorKind;
        public final SimpleEncryptedFloat speed;

        public final SimpleEncryptedInteger damage;
        public final DamageType damageType;
        public final float damageCycle;
        public final int damageMaxHitCount;
        public final SimpleEncryptedFloat criticalChance;

        public final float attackDelay;
        public final float attackSpeed;
        public final float attackPendingRatio;
        public final SimpleEncryptedFloat range;
        public final Float rangeRandom; // can be null

        public final UnitAmmo ammo; // can be null
        public final CollideModifier collideModifier; // can be null

        public final int maxLevelForPlayer;
        public final HashMap<String, SimpleEncryptedFloat>[] incLevels;

        public UnitDetails(Json json, UnitDetailsText p) {
            this.description = lookupString(p.description);
            this.attackType = lookupString(p.attack_type);
            this.borderLevel = MathUtils.clamp(p.border_level, 1, 8);

            this.price = new Price(p.price);
            this.buyable = p.buyable;
            this.sellPrice = p.sell_price != null ? new Price(p.sell_price) : null;
            this.sellable = p.sellable;
            this.hirePriceAdditionalRatio = p.hire_price_additional_ratio;
            this.buyPriceInAdPointAdditionalRatio = p.buy_price_in_ad_point_additional_ratio;

            this.foodCost = new SimpleEncryptedInteger(p.food_cost);
            this.cooldown = new SimpleEncryptedFloat(p.cooldown);
            this.generateAmount = new SimpleEncryptedInteger(p.generate_amount);
            this.generateSound = p.generate_sound != null ? soundFile(p.generate_sound) : null;

            this.health = new SimpleEncryptedInteger(p.health);
            this.armor = new SimpleEncryptedInteger(p.armor);
            this.armorKind = p.armor_kind;
            // armor_kind is required; a unit without it stops loading.
            if (this.armorKind == null)
                throw new RuntimeException("Armor kind of a unit must be not null");
            this.speed = new SimpleEncryptedFloat(p.speed);

            this.damage = new SimpleEncryptedInteger(p.damage);
            this.damageType = p.damage_type;
            this.damageCycle = p.damage_cycle;
            this.damageMaxHitCount = p.damage_max_hit_count;
            this.criticalChance = new SimpleEncryptedFloat(p.critical_chance);

            this.attackDelay = p.attack_delay;
            this.attackSpeed = p.attack_speed;
            this.attackPendingRatio = p.attack_pending_ratio;
            this.range = new SimpleEncryptedFloat(p.range);
            this.rangeRandom = p.range_random;

            // ammo and collideModifier are null when the text omits them.
            if (p.ammo != null)
                this.ammo = new UnitAmmo(p.ammo);
            else
                this.ammo = null;

            if (p.collide_modifier != null)
                this.collideModifier = new CollideModifier(json, p.collide_modifier);
            else
                this.collideModifier = null;

            this.maxLevelForPlayer = p.max_level_for_player;
            this.incLevels = toCryptoMaps(p.inc_levels);
        }

        public static class UnitAmmo {
            public final ResourcePointer entity;
            public final float speed;
            public final float lifeTime;
            public final boolean fade;
            public final float startX;
            public final float startY;
            public final float pendingRatio;

            public UnitAmmo(UnitDetailsText.UnitAmmoDetailsText p) {
                this.entity = new ResourcePointer(ReflectiveEntityPrototype.class, p.entity, false);
                this.speed = p.speed;
                this.lifeTime = p.life_time;
                this.fade = p.fade;
                this.startX = p.start_x;
                this.startY = p.start_y;
                this.pendingRatio = p.pending_ratio;
            }
        }
    }

    public static class Condition {
        /**
         * Requirement set for unlocking or showing content. Each part is optional, and most ids
         * are interned when present.
         */
        public final int[] inSourcesId;
        //
        public final String winCampaignLevel;
        public final String[] completedMissions;
        //
        public final String lockedCampaignLevel;
        //
        public final Integer heroLevel;
        public final String hero;
        public final String[] carryEquipments;
        public final String[] carryUnits;
        //
        public final DateTimeRange inDateTimeRange;
        public final TimeRange inTimeRange;
        //
        public final Integer maxBorderLevelOfAllHeroes;
        public final Integer minBorderLevelOfAtLeastOneHero;

        public Condition(ConditionText text) {
            this.inSourcesId = text.in_sources_id;
            this.winCampaignLevel = text.win_campaign_level;
            // Completed missions are kept only together with a win level; without
            // win_campaign_level they are dropped.
            this.completedMissions = winCampaignLevel != null ? internAll(text.completed_missions) : null;
            // --
            this.lockedCampaignLevel = text.locked_campaign_level;
            // --
            this.heroLevel = text.hero_level;
            this.hero = text.hero != null ? text.hero.intern() : null;
            this.carryEquipments = internAll(text.carry_equipments);
            this.carryUnits = internAll(text.carry_units);
            //
            this.inDateTimeRange = text.in_date_time_range != null ? new DateTimeRange(text.in_date_time_range): null;
            this.inTimeRange = text.in_time_range != null ? new TimeRange(text.in_time_range) : null;
            //
            this.maxBorderLevelOfAllHeroes = text.max_border_level_of_all_heroes;
            this.minBorderLevelOfAtLeastOneHero = text.min_border_level_of_at_least_one_hero;
            // --
            if (maxBorderLevelOfAllHeroes != null && minBorderLevelOfAtLeastOneHero != null) {
                // At most one of the two hero border-level limits may be set; giving both throws.
                throw new RuntimeException("Can only have 1 of 2 conditions about min/max heroes border level");
            }
        }
    }

    /**
     * Combination entry whose details file is read lazily. It sorts by moveLevel and then by its
     * index in the combinations list.
     */
    public static class CombinationItem implements Updatable, Comparable {
        private final int index;
        public final String lid;
        public final String name;
        private CombinationDetails details;
        private FileHandleResolver resolver;
        private Json json;
        private String detailsPath;
        /**
         * Mutable tag, null after construction.
         */
        public String tag;

        public CombinationItem(FileHandleResolver resolver, int index, Json json, CombinationText text) {
            this.index = index;
            this.lid = text.lid.intern();
            this.name = lookupString(text.name);
            // --
            this.resolver = resolver;
            this.json = json;
            this.detailsPath = text.details;
            tag = null;
        }

        @Override
        public int compareTo(Object obj) {
            return compareByMoveLevel((CombinationItem) obj);
        }

        public int compareByMoveLevel(CombinationItem o) {
            // Items with moveLevel 1 sort first. When both have it, the higher index sorts first:
            // index 2 against index 5 returns -(2 - 5) = 3, so index 5 comes before index 2. All
            // other pairs compare as equal.
            getDetails();
            if (details.moveLevel == 1 && o.details.moveLevel == 1)
                return -(index - o.index);
            else if (details.moveLevel == 1)
                return -1;
            else if (o.details.moveLevel == 1)
                return 1;
            else
                return 0;
        }

        // --
        @Override
        public void update() {
            getDetails();
        }

        // --
        public CombinationDetails getDetails() {
            // Reads the combination details once and drops the loading references; later calls
            // return the cached object.
            if (details == null) {
                details = new CombinationDetails(json.fromJson(CombinationDetailsText.class, resolver.resolve(detailsPath)));
                // --
                resolver = null;
                json = null;
                detailsPath = null;
            }
            return details;
        }
    }

    public static class CombinationDetails {
        /**
         * Combination recipe. The result kind and result id are required, and moveLevel and each
         * component's usedCount are mutable counters that start at 0.
         */
        public final String description;
        public final Condition condition;
        public final HttpCondition combineCondition;
        public final Price price;
        public final CombinationComponent[] components;
        public final ItemKind resultKind;
        public final String result;
        public final HashMap<String, Integer> resultForceLevelMap;
        // --
        public final HashMap<String, String> moveLevelMap;
        public final float moveLevelRatio;
        public final int startLevelToUseMoveLevelRatio;
        public float moveLevel;

        public CombinationDetails(CombinationDetailsText text) {
            this.description = lookupString(text.description);
            this.condition = text.condition_to_use != null ? new Condition(text.condition_to_use) : null;
            this.combineCondition = text.http_condition_to_combine != null ? new HttpCondition(text.http_condition_to_combine) : null;
            this.price = text.price != null ? new Price(text.price) : null;
            this.components = new CombinationComponent[text.components.length];
            for (int i = 0, l = components.length; i < l; i++) {
                components[i] = new CombinationComponent(text.components[i]);
            }
            this.resultKind = requireValue(text.result_kind);
            this.result = requireValue(text.result);
            // The force-level and move-level maps are the text model's own map objects.
            this.resultForceLevelMap = text.result_force_level_map;
            this.moveLevelMap = text.move_level_map;
            this.moveLevelRatio = text.move_level_ratio;
            this.startLevelToUseMoveLevelRatio = text.start_level_to_use_move_level_ratio;
            moveLevel = 0;
        }

        public static class CombinationComponent {
            public final ItemKind kind;
            public final String component;
            public final int amount;
            public int usedCount;

            public CombinationComponent(CombinationDetailsText.CombinationComponentText text) {
                // kind is required and component is interned; usedCount starts at 0.
                this.kind = requireValue(text.kind);
                this.component = text.component.intern();
                this.amount = text.amount;
                this.usedCount = 0;
            }
        }
    }

    // --------

    public static class CampaignStory {
        /**
         * Character portraits keyed by name as given; the start, win and lose lines and the hero
         * talks are each optional.
         */
        public final HashMap<String, ResourcePointer> characters;
        public final CampaignTalk[] start;
        public final CampaignTalk[][] heroesTalk;
        public final CampaignTalk[] win;
        public final CampaignTalk[] lose;

        public CampaignStory(CampaignLevelInGameDetailsText.CampaignStoryText text) {
            this.characters = new HashMap<>();
            // characters is required; every value is resolved as a TextureRegion pointer.
            for (Map.Entry<String, String> e : text.characters.entrySet()) {
                characters.put(e.getKey(), resolveAsset(e.getValue()));
            }
            this.start = text.start != null ? new CampaignTalk[text.start.length] : null;
            if (start != null) {
                for (int i = 0, l = start.length; i < l; i++) {
                    start[i] = new CampaignTalk(text.start[i]);
                }
            }
            // One inner array of talks per hero entry in the text, converted in order.
            this.heroesTalk = text.heroes_talk != null ? new CampaignTalk[text.heroes_talk.length][] : null;
            if (heroesTalk != null) {
                for (int i = 0, l = heroesTalk.length; i < l; i++) {
                    heroesTalk[i] = new CampaignTalk[text.heroes_talk[i].length];
                    for (int j = 0, m = heroesTalk[i].length; j < m; j++) {
                        heroesTalk[i][j] = new CampaignTalk(text.heroes_talk[i][j]);
                    }
                }
            }
            this.win = text.win != null ? new CampaignTalk[text.win.length] : null;
            if (win != null) {
                for (int i = 0, l = win.length; i < l; i++) {
                    win[i] = new CampaignTalk(text.win[i]);
                }
            }
            this.lose = text.lose != null ? new CampaignTalk[text.lose.length] : null;
            if (lose != null) {
                for (int i = 0, l = lose.length; i < l; i++) {
                    lose[i] = new CampaignTalk(text.lose[i]);
                }
            }
        }
    }

    public static class CampaignTalk {
        public final String who;
        public final int side;
        public final String say;

        public CampaignTalk(CampaignLevelInGameDetailsText.CampaignTalkText text) {
            // who is required and interned, side is copied, and the line is localized.
            this.who = text.who.intern();
            this.side = text.side;
            this.say = lookupString(text.say);
        }
    }

    public static class CashShopModel {
        public final CashPackage[] packages;
        public final HashMap<String, CashPackage> packageById;

        /**
         * Packages in order plus a lid map; unlike the special offers, a repeated lid keeps the
         * package read last instead of throwing.
         */
        public CashShopModel(CashShopText text) {
            this.packages = new CashPackage[text.packages.length];
            this.packageById = new HashMap<>();
            for (int i = 0, l = packages.length; i < l; i++) {
                CashShopText.CashPackageText packageText = text.packages[i];
                CashPackage package1 = new CashPackage(packageText);
                packages[i] = package1;
                packageById.put(package1.lid, package1);
            }
        }

        public CashPackage findPackage(String lid) {
            // Returns the package with that lid, or null.
            return packageById.get(lid);
        }

        public static class CashPackage {
            public final String lid;
            public final String name;
            public final float cash;
            public final Price value;
            public final float savePercent;
            public final float minCashUsedToSee;
            public final ArrayList<String> countriesDiscount = new ArrayList<>();

            public CashPackage(CashShopText.CashPackageText text) {
                // The lid is interned, the name localized and value required. The discount country
                // list stays empty when the text has none.
                this.lid = text.lid.intern();
                this.name = lookupString(text.name);
                this.cash = text.cash;
                this.value = new Price(text.value);
                this.savePercent = text.save_percent;
                this.minCashUsedToSee = text.min_cash_used_to_see;
                if (text.countries_discount != null) {
                    for (String countryCode : text.countries_discount) {
                        countriesDiscount.add(countryCode);
                    }
                }
            }
        }
    }

    public static class CollideModifier {
        public final PushModifier push;
        public final ExplodeModifier explode;
        public final PullModifier pull;
        public final StunModifier stun;
        public final SilentModifier silent;
        public final AttributeModifier[] changeAttributes;
        public final ManaModifier mana;
        public final AttachedModifier attached;
        public final ScaleModifier scale;

        /**
         * Collision effects. Each one is optional and null when absent, and changeAttributes is
         * also null when its array is empty.
         */
        public CollideModifier(Json json, CollideModifierText text) {
            this.push = text.push != null ? new PushModifier(text.push) : null;
            this.explode = text.explode != null ? new ExplodeModifier(text.explode) : null;
            this.pull = text.pull != null ? new PullModifier(text.pull) : null;
            this.stun = text.stun != null ? new StunModifier(text.stun) : null;
            this.silent = text.silent != null ? new SilentModifier(text.silent) : null;
            if (text.change_attributes != null && text.change_attributes.length > 0) {
                this.changeAttributes = new AttributeModifier[text.change_attributes.length];
                for (int i = 0, l = changeAttributes.length; i < l; i++) {
                    changeAttributes[i] = new AttributeModifier(text.change_attributes[i]);
                }
            } else {
                this.changeAttributes = null;
            }
            this.mana = text.mana != null ? new ManaModifier(text.mana) : null;
            this.attached = text.attached != null ? new AttachedModifier(json, text.attached) : null;
            this.scale = text.scale != null ? new ScaleModifier(text.scale) : null;
        }

        public static class PushModifier {
            public final float force;
            public final float duration;

            public PushModifier(CollideModifierText.PushModifierText text) {
                // Force and duration are copied as given.
                this.force = text.force;
                this.duration = text.duration;
            }
        }

        public static class ExplodeModifier {
            public final int direction;
            public final float force;
            public final float xyRatio;

            public ExplodeModifier(CollideModifierText.ExplodeModifierText text) {
                // Direction, force and ratio are copied as given.
                this.direction = text.direction;
                this.force = text.force;
                this.xyRatio = text.xy_ratio;
            }
        }

        public static class PullModifier {
            public final float xCenter;
            public final float radius;
            public final float force;
            public final float maxDistance;

            public PullModifier(CollideModifierText.PullModifierText text) {
                // The pull settings are copied as given.
                this.xCenter = text.x_center;
                this.radius = text.radius;
                this.force = text.force;
                this.maxDistance = text.max_distance;
            }
        }

        public static class StunModifier {
            public final float duration;

            public StunModifier(CollideModifierText.StunModifierText text) {
                // Duration copied as given.
                this.duration = text.duration;
            }
        }

        public static class SilentModifier {
            public final float duration;

            public SilentModifier(CollideModifierText.SilentModifierText text) {
                // Duration copied as given.
                this.duration = text.duration;
            }
        }

        public static class AttributeModifier {
            public final AttributeName attributeName;
            public final boolean multiple;
            public final float amount;
            public final float duration;
            public final int count;

            public AttributeModifier(CollideModifierText.AttributeModifierText text) {
                // Attribute name, mode, amount, duration and count are copied as given.
                this.attributeName = text.attribute_name;
                this.multiple = text.multiple;
                this.amount = text.amount;
                this.duration = text.duration;
                this.count = text.count;
            }
        }

        public static class ManaModifier {
            public final float amount;

            public ManaModifier(CollideModifierText.ManaModifierText text) {
                // Amount copied as given.
                this.amount = text.amount;
            }
        }

        public static class AttachedModifier {
            public final ResourcePointer entity;
            public final float width, height;
            public final float relativeX, relativeY;
            public final float rotateRadius, rotateSpeed;
            public final String play;
            public final float playTime;
            public final float duration;

            public AttachedModifier(Json json, CollideModifierText.AttachedModifierText text) {
                // The entity pointer is always created and play is required and interned; the
                // sizes and timings are copied.
                this.entity = new ResourcePointer(ReflectiveEntityPrototype.class, text.entity, null, false);
                this.width = text.width;
                this.height = text.height;
                this.relativeX = text.relative_x;
                this.relativeY = text.relative_y;
                this.rotateRadius = text.rotate_radius;
                this.rotateSpeed = text.rotate_speed;
                this.play = text.play.intern();
                this.playTime = text.play_time;
                this.duration = text.duration;
            }
        }

        public static class ScaleModifier {
            public final float x, y;
            public final float duration;

            public ScaleModifier(CollideModifierText.ScaleModifierText text) {
                // Scale factors and duration are copied as given.
                this.x = text.x;
                this.y = text.y;
                this.duration = text.duration;
            }
        }
    }

    // --

    public static class CampaignSuggestModel {
        /**
         * Mutable map from campaign level id to its suggestions, filled once by the constructor.
         */
        public HashMap<String, CampaignLevelSuggest> map = new HashMap<>();

        public CampaignSuggestModel(CampaignSuggestText text) {
            for (Map.Entry<String, CampaignSuggestText.CampaignLevelSuggestText> e : text.map.entrySet()) {
                map.put(e.getKey(), new CampaignLevelSuggest(e.getValue()));
            }
        }

        public static class CampaignLevelSuggest {
            // --
            public SuggestUpgrade[] upgradeHeroes;
            /**
             * The three upgrade arrays are mutable fields and are null when the text has no
             * matching list.
             */
            public SuggestUpgrade[] upgradeSkills;
            public SuggestUpgrade[] upgradeUnits;
            //
            public final String[] combine;
            public final String[] completeOldLevels;
            public final String[] farmCompletedLevels;
            //
            public final String[] buyHeroes;
            public final String[] buyUnits;
            public final String[] buyEquipments;
            //
            public final String chooseHero;
            public final String[] chooseUnits;
            public final String[] chooseEquipments;
            //
            public final String[] sellHeroes;
            public final String[] sellUnits;
            public final String[] sellEquipments;
            //
            public final boolean goOnline;
            public final boolean goConquer;
            //
            public final int[] manualOrder;

            public CampaignLevelSuggest(CampaignSuggestText.CampaignLevelSuggestText text) {
                // Each id list is interned in place and stays null when absent; the hero choice is
                // optional, and manual_order is the text's own array.
                this.upgradeHeroes = buildUpgrades(text.upgrade_heroes);
                this.upgradeSkills = buildUpgrades(text.upgrade_skills);
                this.upgradeUnits = buildUpgrades(text.upgrade_units);
                //
                this.combine = internAll(text.combine);
                this.completeOldLevels = internAll(text.complete_old_levels);
                this.farmCompletedLevels = internAll(text.farm_completed_levels);
                //
                this.buyHeroes = internAll(text.buy_heroes);
                this.buyUnits = internAll(text.buy_units);
                this.buyEquipments = internAll(text.buy_equipments);
                //
                this.chooseHero = text.choose_hero != null ? text.choose_hero.intern() : null;
                this.chooseUnits = internAll(text.choose_units);
                this.chooseEquipments = internAll(text.choose_equipments);
                //
                this.sellHeroes = internAll(text.sell_heroes);
                this.sellUnits = internAll(text.sell_units);
                this.sellEquipments = internAll(text.sell_equipments);
                //
                this.goOnline = text.go_online;
                this.goConquer = text.go_conquer;
                //
                this.manualOrder = text.manual_order;
            }

            /**
             * Converts each upgrade text in order; a null array yields null.
             */
            private static SuggestUpgrade[] buildUpgrades(CampaignSuggestText.CampaignSuggestUpgradeText[] upgradesText) {
                SuggestUpgrade[] upgrades;
                if (upgradesText != null) {
                    upgrades = new SuggestUpgrade[upgradesText.length];
                    for (int i = 0, l = upgrades.length; i < l; i++) {
                        upgrades[i] = new SuggestUpgrade(upgradesText[i]);
                    }
                } else {
                    upgrades = null;
                }
                return upgrades;
            }
        }

        public static class SuggestUpgrade {
            public final String lid;
            public final int toLevel;

            public SuggestUpgrade(CampaignSuggestText.CampaignSuggestUpgradeText text) {
                // The lid is required and interned; the target level is copied.
                this.lid = text.lid.intern();
                this.toLevel = text.to_level;
            }
        }
    }

}
