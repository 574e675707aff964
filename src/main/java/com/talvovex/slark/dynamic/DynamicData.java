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

public class DynamicData {

    private static StringResolver currentStrings;

    public ArrayList<Updatable> pendingDetails;


    public final ConstantsConfig constants;
    public final StringResolver strings;
    public final HomeButtons homeButtons;

    public final HashMap<String, CampaignEntry> campaignsById;
    public final ArrayList<CampaignEntry> campaigns;
    public final HashMap<String, AttackDefendEntry> attackDefendsById;
    public final ArrayList<AttackDefendEntry> units;
    public final HashMap<String, Equipment> equipmentsById;
    public final ArrayList<Equipment> equipments;
    public final HashMap<String, LevelBackground> backgroundsByLid;
    public final ArrayList<CampaignLevel> campaignLevels;
    public final HashMap<String, CampaignLevel> campaignLevelsById;
    public final ArrayList<BossLevel> bossLevels;
    public final HashMap<String, BossLevel> bossLevelsById;
    public final ArrayList<CampaignMapEntry> campaignMapEntries;
    public final ArrayList<CampaignMap> campaignMaps;
    public final HashMap<String, CampaignMap> bossPartiesById;
    /**
     * This map's key is level ID
     */
    public final HashMap<String, CampaignMapEntry> campaignMapByLevelId;
    public final CampaignSuggestModel campaignSuggest;
    public final ArrayList<LevelEntry> onlineLevels;
    public final HashMap<String, LevelEntry> levelsById;
    public final ArrayList<OnlineBot> onlineBots;
    public final int maxOnlineHard;
    public final ArrayList<CombinationItem> combinations;
    public final HashMap<String, CombinationItem> combinationsById;
    public final Academy academy;
    public final IslandFarmRobData islandFarmRob;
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
    public final HashMap<String, AcademyEntry> academiesById;
    public final ArrayList<AcademyEntry> cosmetics;
    public final CosmeticShop cosmeticShop;
    public final Discount discount;
    public final Guild guild;

    private static ResourcePointer resolveAsset(String path) {
        return textureRegion(path, false);
    }

    @SuppressWarnings("rawtypes")
    private static HashMap<String, SimpleEncryptedFloat>[] toCryptoMaps(
            HashMap<String, Float>[] level_events_timer
    ) {
        // Returns null when the input array is null. Each element must be a non-null map, because
        // its entry set is read directly. A null float value stays a null value under the same
        // key, and every other value is wrapped in a SimpleEncryptedFloat.
        HashMap[] cryptoMaps = null;
        if (level_events_timer != null) {
            cryptoMaps = new HashMap[level_events_timer.length];
        }
        if (cryptoMaps != null) {
            int eventCount = cryptoMaps.length;
            for (int i = 0; i < eventCount; i++) {
                HashMap<String, Float> oldEvt = level_events_timer[i];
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

    public DynamicData(FileHandleResolver r, String language) {
        // One Json instance is shared by all entries, including the lazy loaders that keep it
        // until their details are parsed.
        Json json = JsonDefaults.configure(new Json());

        pendingDetails = new ArrayList<Updatable>();
        long t1, t2;

        ///////////////////////////////////
        // Load index text

        t1 = System.currentTimeMillis();
        DynamicIndexText indexText = json.fromJson(DynamicIndexText.class, r.resolve("index.txt"));
        t2 = System.currentTimeMillis();
        Log2.debug("load index text take: ", t2 - t1);

        ///////////////////////////////////
        // Constants

        t1 = System.currentTimeMillis();
        constants = new ConstantsConfig(json, json.fromJson(DynamicConstantsText.class, r.resolve(indexText.constants)));
        t2 = System.currentTimeMillis();
        Log2.debug("load constants take: ", t2 - t1);

        ///////////////////////////////////
        // Load string text

        t1 = System.currentTimeMillis();
        StringResolver finalStringResolver = null;
        HashMap<String, String> selectLangMap = indexText.strings_by_language;

        // The requested language falls back to "en", and construction fails with a
        // RuntimeException when neither has a strings file.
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
        // The static copy is assigned here, ahead of every entry section below, so those sections
        // run with this language's strings in place.
        currentStrings = strings = finalStringResolver;
        t2 = System.currentTimeMillis();
        Log2.debug("load strings take: ", t2 - t1);

        ///////////////////////////////////
        // Home Buttons

        homeButtons = new HomeButtons(indexText.home_buttons_show_hide_condition);

        ///////////////////////////////////
        // Resource unloading policy

        ResourcePointer.unloadEnabled = true;
        // These are static settings on ResourcePointer, so they apply to every pointer in the
        // process. They are set before any entries below create resource pointers.
        ResourcePointer.unloadDelay = GameConfig.RESOURCE_UNLOAD_DELAY;
        ResourcePointer.unloadMaxCount = GameConfig.RESOURCE_UNLOAD_MAX_COUNT;

        ///////////////////////////////////
        // Heroes

        t1 = System.currentTimeMillis();
        campaignsById = new HashMap<String, CampaignEntry>();
        campaigns = new ArrayList<CampaignEntry>();
        int count = indexText.heroes.length;
        for (int i = 0; i < count; i++) {
            CampaignEntry cam = new CampaignEntry(r, json, indexText.heroes[i]);
            // If two heroes share a lid, the map keeps only the last one while the list keeps
            // both. The same holds for every list-and-map pair filled below.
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
        // Keys are interned before being stored; each value names a background file that is parsed
        // immediately.
        for (Map.Entry<String, String> e : indexText.level_backgrounds.entrySet()) {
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
        int skipLevelCount = 0;
        for (int i = 0; i < count; i++) {
            // The main-flow index is the position among levels that are in the main flow only. The
            // skip counter rises after the level is built, so a side level still receives i minus
            // earlier skips, which CampaignLevel then replaces with -1. For example, with A
            // (main), B (side), C (main), A gets 0, B gets -1 and C gets 2 - 1 = 1.
            CampaignLevel level = new CampaignLevel(r, i - skipLevelCount, json, indexText.campaign_levels[i]);
            campaignLevels.add(level);
            campaignLevelsById.put(level.lid, level);
            // Increment only after construction; moving this above the constructor call would
            // shift the index of every later main-flow level by one.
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
            CampaignMapEntry map = new CampaignMapEntry(r, json, indexText.campaign_maps[i]);
            campaignMapEntries.add(map);
            campaignMaps.add(map.map);
            // Despite the field name, this maps each campaign map entry's lid to its CampaignMap.
            bossPartiesById.put(map.lid, map.map);
            // A level ID that appears in more than one campaign map ends up pointing to the last
            // such map in index order.
            for (Map.Entry<String, CampaignMap.MapLevel> e : map.map.levels.entrySet()) {
                campaignMapByLevelId.put(e.getKey(), map);
            }
        }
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
        // Starts at 0, so with no bots, or only bots with a negative hard value, maxOnlineHard is
        // 0.
        int hardValue = 0;
        count = indexText.online_bots.length;
        for (int i = 0; i < count; i++) {
            OnlineBot bot = new OnlineBot(r, json, indexText.online_bots[i]);
            onlineBots.add(bot);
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
            // The combination's position in the index file is passed as its index.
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
        islandFarmRob = new IslandFarmRobData(json.fromJson(IslandFarmRobText.class, r.resolve(indexText.island_farm_rob)));
        islands = new ArrayList<>();
        islandsById = new HashMap<>();
        count = indexText.islands.length;
        for (int i = 0; i < count; i++) {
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
        attackDefend = new AttackDefendData(r, json, json.fromJson(AttackDefendText.class, r.resolve(indexText.attack_defend)));
        superBosses = new SuperBosses(r, json, json.fromJson(SuperBossesText.class, r.resolve(indexText.super_bosses)));
        weeklyDungeon = new WeeklyDungeon(indexText.weekly_dungeon);
        homeSceneRes = new HomeSceneRes(json.fromJson(HomeSceneResText.class, r.resolve(indexText.home_scene_res)));
        bossParty = new BossParty(json.fromJson(BossPartyText.class, r.resolve(indexText.boss_party)));
        academiesById = new HashMap<>();
        cosmetics = new ArrayList<>();
        count = indexText.cosmetics.length;
        for (int i = 0; i < count; i++) {
            AcademyEntry entry = new AcademyEntry(r, json, indexText.cosmetics[i]);
            academiesById.put(entry.lid, entry);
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
        // Registration runs only when particles are enabled. The timing below covers it either
        // way.
        if (GameConfig.ENABLE_PARTICLES) {
            CatalogRegistry.registerAll(this);
        }
        t2 = System.currentTimeMillis();
        Log2.debug("validate dynamic data take: ", t2 - t1);
        // Only campaign levels are queued, in reverse order, so the first campaign level ends up
        // last in the list. Equipment and bot details are loaded only on their first getDetails
        // call.
        for (int i = campaignLevels.size() - 1; i >= 0; i--) {
            pendingDetails.add(campaignLevels.get(i));
        }
        Log2.debug("pending to load details count: ", pendingDetails.size());
    }

    /**
     * For every base key, adds the keys "base!1" through "base!6", all mapped to the base value.
     * Keys already in borderLevels are kept, never overwritten. For example, "a" mapped to 3 adds
     * "a!1" to "a!6" mapped to 3, unless one of them is already there.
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

    private static com.badlogic.gdx.utils.StringBuilder sharedBuilder;

    public static class Equipment extends CommonData implements Slotted, Updatable {
        private EquipmentDetails details;
        private FileHandleResolver resolver;
        private Json json;
        private String detailsPath;

        public Equipment(FileHandleResolver r, Json json, EquipmentText data) {
            super(data);
            this.resolver = r;
            this.json = json;
            this.detailsPath = data.details;
        }

        /**
         * Reading the index forces the details file to load.
         */
        @Override
        public int getIndex() {
            return getDetails().borderLevel;
        }

        /**
         * Details are parsed once, on first access. The resolver, Json and path are then cleared
         * so they can be released, which means details must never be reset to null: there would be
         * nothing left to reload from.
         */
        public EquipmentDetails getDetails() {
            if (details == null) {
                details = new EquipmentDetails(this, resolver, json, json.fromJson(EquipmentDetailsText.class,
                        resolver.resolve(detailsPath)));
                this.resolver = null;
                this.json = null;
                this.detailsPath = null;
            }
            return details;
        }

        @Override
        public void update() {
            getDetails();
        }

        /**
         * Also forces the details file to load; only gacha-piece equipment counts as active.
         */
        @Override
        public boolean isActive() {
            return getDetails().kind == EquipmentKind.GachaPiece;
        }
    }

    public static class LevelBackground {
        public final ResourcePointer back;
        public final ResourcePointer front;
        public final float backDy;
        public final float frontDy;

        public LevelBackground(LevelBackgroundText data) {
            this.back = resolveAsset(data.back);
            this.front = resolveAsset(data.front);
            this.backDy = data.back_dy;
            this.frontDy = data.front_dy;
        }
    }

    public static class WeeklyDungeon {
        public final String campaignMapName;
        public final boolean enabled;

        public WeeklyDungeon(WeeklyDungeonText data) {
            // use_campaign_map must be present, since it is interned without a null check.
            this.campaignMapName = data.use_campaign_map.intern();
            this.enabled = data.enable;
        }
    }

    // ========================================================
    // Academy
    public static class Academy {

        public final AcademyTab[] tabs;

        public Academy(AcademyText data) {
            int n = data.tabs.length;
            tabs = new AcademyTab[n];
            for (int i = 0; i < n; i++) {
                tabs[i] = new AcademyTab(data.tabs[i]);
            }
        }

        public static class AcademyTab {
            public final String name;
            public final String[] inCampaignLevelsToSee;
            public final boolean openAtFirst;
            public final String[] list;

            public AcademyTab(AcademyText.AcademyTabText data) {
                this.name = lookupString(data.name);
                inCampaignLevelsToSee = internAll(data.in_campaign_levels_to_see);
                openAtFirst = data.open_at_first;
                list = internAll(data.list);
            }
        }
    }

    public static class CampaignLevel extends LevelBase implements Updatable {
        public final boolean inMainFlow;
        public final int index;
        private CampaignLevelDetails details;
        private FileHandleResolver resolver;
        private Json json;
        private String detailsPath;

        /**
         * The resource pointer for in-game details is built here, while the details file itself is
         * deferred until getDetails or update.
         */
        public CampaignLevel(FileHandleResolver r, int mainFlowIndex, Json json, CampaignLevelText data) {
            super(data, new ResourcePointer(CampaignLevelInGameDetails.class, data.ingame_details, false));
            this.inMainFlow = data.in_main_flow;
            // Levels outside the main flow always get -1, whatever index the caller passes.
            this.index = !inMainFlow ? -1 : mainFlowIndex;
            this.resolver = r;
            this.json = json;
            this.detailsPath = data.details;
        }

        /**
         * Same one-shot lazy load as Equipment: the loading inputs are dropped after the first
         * parse.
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
            getDetails();
        }
    }

    public static class BossLevel extends LevelBase {
        public final BossLevelDetails details;

        /**
         * Unlike campaign levels, boss level details are parsed eagerly inside the constructor.
         */
        public BossLevel(FileHandleResolver r, Json json, LevelText data) {
            super(data, new ResourcePointer(CampaignLevelInGameDetails.class, data.ingame_details, false));
            this.details = new BossLevelDetails(json,
                    json.fromJson(BossLevelDetailsText.class, r.resolve(data.details)));
        }
    }

    public static class LevelEntry extends LevelBase {
        public final OnlineLevelDetails details;

        /**
         * Online level details are also parsed eagerly, one file read per level at startup.
         */
        public LevelEntry(FileHandleResolver r, Json json, LevelText data) {
            super(data, new ResourcePointer(OnlineLevelInGameDetailsData.class, data.ingame_details, false));
            this.details = new OnlineLevelDetails(json, json.fromJson(OnlineLevelDetailsText.class, r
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
            this.name = lookupString(requireValue(data.name));
            this.rating = data.rating;
            this.resolver = r;
            this.json = json;
            this.detailsPath = data.details;
        }

        /**
         * Loads the bot's details on first access only; the loading inputs are cleared afterwards,
         * so details cannot be reloaded.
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

    public static class CampaignMapEntry {
        public final String lid;
        public final String name;
        public final String description;
        public final ResourcePointer smallBackground;
        public final CampaignMap map;

        public CampaignMapEntry(FileHandleResolver r, Json json, CampaignMapPointerText data) {
            this.lid = data.lid.intern();
            this.name = lookupString(data.name);
            this.description = lookupString(data.description);
            // The small background is optional; without it the pointer is null rather than
            // resolved.
            this.smallBackground = (data.small_background != null ? resolveAsset(data.small_background) : null);
            // The map receives this entry's interned lid.
            this.map = new CampaignMap(lid, json.fromJson(CampaignMapText.class, r.resolve(data.map)));
        }
    }

    private static TextureRegionLoader.TextureRegionParameters textureRegionParameters;

}
