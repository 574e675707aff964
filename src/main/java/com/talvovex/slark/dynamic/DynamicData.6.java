package com.talvovex.slark.dynamic;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Json;
import com.talvovex.jarvis.crypto.EncryptedFloat;
import com.talvovex.jarvis.crypto.EncryptedInt;
import com.talvovex.jarvis.crypto.SimpleEncryptedFloat;
import com.talvovex.jarvis.crypto.SimpleEncryptedInteger;
import com.talvovex.jarvis.crypto.SimpleEncryptedLong;
import com.talvovex.jarvis.asset.ResourcePointer;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.model.AcademyText;
import com.talvovex.slark.dynamic.model.AiHeroText;
import com.talvovex.slark.dynamic.model.BossLevelDetailsText;
import com.talvovex.slark.dynamic.model.CampaignLevelDetailsText;
import com.talvovex.slark.dynamic.model.CampaignLevelText;
import com.talvovex.slark.dynamic.model.CommonText;
import com.talvovex.slark.dynamic.model.CosmeticShopText;
import com.talvovex.slark.dynamic.model.GuildText;
import com.talvovex.slark.dynamic.model.HeroDetailsText;
import com.talvovex.slark.dynamic.model.HeroText;
import com.talvovex.slark.dynamic.model.HomeButtonsShowHideConditionText;
import com.talvovex.slark.dynamic.model.HomeSceneResText;
import com.talvovex.slark.dynamic.model.HttpConditionText;
import com.talvovex.slark.dynamic.model.HttpMessageText;
import com.talvovex.slark.dynamic.model.IapAdsText;
import com.talvovex.slark.dynamic.model.LevelText;
import com.talvovex.slark.dynamic.model.PriceText;
import com.talvovex.slark.ingame.model.AiType;
import com.talvovex.slark.prototypes.ReflectiveEntityPrototype;
import com.talvovex.slark.prototypes.VisualPrototype;

import java.util.ArrayList;
import java.util.HashMap;

// Nested types that hold campaign, hero, shop, guild and home screen data, together with their constructors.
// Members used here, declared elsewhere in this class:
//   static ResourcePointer resolveAsset(String path)
//   static String lookupString(String key)
//   static String[] internAll(String[] strings)
//   static HashMap<String, SimpleEncryptedFloat>[] toCryptoMaps(HashMap<String, Float>[] maps)
//   static <T> T requireValue(T value)
//   public static class AttackDefendData (with its nested AttackDefendShop)
//   public static class LevelBase
//   public static class CampaignLevelInGameDetails
//   public static class CampaignLevelDetails
//   public static class Description
//   public static class Drop
//   public static class Reward
//   public static class GachaContent
//   public static class BossLevelEntry extends CommonData implements Slotted
public class DynamicData {

    public static class Academy {
        public final AcademyTab[] tabs;

        public Academy(AcademyText text) {
            // One tab per text entry, in the same order.
            tabs = new AcademyTab[text.tabs.length];
            for (int i = 0, len = tabs.length; i < len; i++) {
                tabs[i] = new AcademyTab(text.tabs[i]);
            }
        }

        public static class AcademyTab {
            public final String name;
            public final String[] inCampaignLevelsToSee;
            public final boolean openAtFirst;
            public final String[] list;

            public AcademyTab(AcademyText.AcademyTabText text) {
                name = lookupString(text.name);
                inCampaignLevelsToSee = internAll(text.in_campaign_levels_to_see);
                openAtFirst = text.open_at_first;
                list = internAll(text.list);
            }
        }
    }

    public static class AiHero {
        public final String hero;
        public final AiType aiType;
        public final int aiLevel;
        public final float spawnDeltaX;

        public AiHero(AiHeroText text) {
            // The hero name is interned and must be present in the text.
            this.hero = text.hero.intern();
            this.aiType = text.ai_type;
            this.aiLevel = text.ai_level;
            this.spawnDeltaX = text.spawn_delta_x;
        }
    }

    public static class BossLevel extends LevelBase {
        public final BossLevelDetails details;

        /**
         * Unlike CampaignLevel, the boss level details file is resolved and parsed right away in
         * the constructor.
         */
        public BossLevel(FileHandleResolver resolver, Json json, LevelText text) {
            super(text, new ResourcePointer(CampaignLevelInGameDetails.class, text.ingame_details, false));
            details = new BossLevelDetails(json, json.fromJson(BossLevelDetailsText.class, resolver.resolve(text.details)));
        }
    }

    public static class BossLevelDetails {
        public final Description description;
        public final Reward reward;
        public final boolean dropAtMostOne;
        public final Drop[] drops;

        public BossLevelDetails(Json json, BossLevelDetailsText text) {
            this.description = new Description(text.description);
            this.reward = new Reward(text.reward);
            this.dropAtMostOne = text.drop_at_most_one;
            // Drops stay null when the file has none, so readers must check for null rather than
            // expect an empty array.
            this.drops = (text.drops != null) ? new Drop[text.drops.length] : null;
            if (drops != null) {
                for (int i = 0, len = drops.length; i < len; i++) {
                    drops[i] = new Drop(text.drops[i]);
                }
            }
        }
    }

    /**
     * Campaign level whose full details live in a separate file. They are read on demand rather
     * than in the constructor.
     */
    public static class CampaignLevel extends LevelBase implements Updatable {
        public final boolean inMainFlow;
        public final int index;
        private FileHandleResolver resolver;
        private Json json;
        private String detailsPath;
        private CampaignLevelDetails details;

        public CampaignLevel(FileHandleResolver resolver, int levelIndex, Json json, CampaignLevelText text) {
            super(text, new ResourcePointer(CampaignLevelInGameDetails.class, text.ingame_details, false));
            this.inMainFlow = text.in_main_flow;
            // Levels outside the main flow always get -1. Only main-flow levels keep the index
            // they were created with.
            this.index = (!inMainFlow) ? -1 : levelIndex;
            this.resolver = resolver;
            this.json = json;
            this.detailsPath = text.details;
        }

        /**
         * Loads the details file on first call only. Afterwards the resolver, Json and path are
         * dropped, which is safe because the non-null details field stops this branch from running
         * again.
         */
        public CampaignLevelDetails getDetails() {
            if (details == null) {
                details = new CampaignLevelDetails(json, json.fromJson(CampaignLevelDetailsText.class, resolver.resolve(detailsPath)));

                // Clear reference
                resolver = null;
                json = null;
                detailsPath = null;
            }
            return details;
        }

        @Override
        public void update() {
            // Forces the lazy details load, so the file is read here instead of on first access.
            getDetails(); // force get details
        }

    }

    public static class CommonData {
        public final String lid;
        public final String name;
        public final ResourcePointer icon;

        /**
         * Each field is null when its source is absent. Lids are interned, so equal lids share one
         * String instance.
         */
        public CommonData(CommonText text) {
            this.lid = (text.lid != null) ? text.lid.intern() : null;
            this.name = (text.name != null) ? lookupString(text.name) : null;
            this.icon = (text.icon != null) ? resolveAsset(text.icon) : null;
        }

    }

    public static class CosmeticShop {

        public final CosmeticShopItem[] items;

        public CosmeticShop(CosmeticShopText text) {
            items = new CosmeticShopItem[text.list.length];
            for (int i = 0; i < text.list.length; i++) {
                items[i] = new CosmeticShopItem(text.list[i]);
            }
        }

        public static class CosmeticShopItem {
            public final String lid;
            public final String cosmetic;
            public final SimpleEncryptedInteger useCount;
            public final SimpleEncryptedFloat cash;
            public final Price price;

            public CosmeticShopItem(CosmeticShopText.CosmeticShopItemText text) {
                // Lid and cosmetic are stored as given, without interning.
                this.lid = text.lid;
                this.cosmetic = text.cosmetic;
                this.useCount = new SimpleEncryptedInteger(text.use_count);
                // Cash and price are each optional and stay null when absent. useCount is always
                // set.
                this.cash = (text.cash != null) ? new SimpleEncryptedFloat(text.cash) : null;
                this.price = (text.price != null) ? new Price(text.price) : null;
            }
        }
    }

    public static class Price {
        public final SimpleEncryptedInteger gold;
        public final SimpleEncryptedInteger gems;
        public final SimpleEncryptedInteger tickets;

        /**
         * Convenience form that sets tickets to 0.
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
            // A price is mandatory wherever this constructor is used. Optional prices are
            // null-checked by callers before they reach it.
            if (text == null) throw new RuntimeException("Price text is null");
            this.gold = new SimpleEncryptedInteger(text.gold);
            this.gems = new SimpleEncryptedInteger(text.gems);
            this.tickets = new SimpleEncryptedInteger(text.tickets);
        }

        /**
         * Returns a new Price and leaves this one unchanged. For gold 100, gems 5, tickets 0 and
         * ratio 3 the result is 300, 15, 0. The products are plain int multiplication.
         */
        public Price multiply(int ratio) {
            return new Price(gold.get() * ratio, gems.get() * ratio, tickets.get() * ratio);
        }
    }

    public static class Guild {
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
            // Icons are resolved in the order given by icons_path.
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
            // A boss lid that occurs twice keeps only the later boss in bossesById. Both copies
            // still stay in bosses, in file order.
            for (int i = 0; i < text.boss_list.length; i++) {
                GuildBoss boss = new GuildBoss(text.boss_list[i]);
                bossesById.put(text.boss_list[i].lid, boss);
                bosses.add(boss);
            }
            // Only the first two entries of keys_regen_each_x_hours are read. The source array
            // must hold at least two, and any extra entries are ignored.
            this.keysRegenEachXHours = new SimpleEncryptedInteger[2];
            this.keysRegenEachXHours[0] = new SimpleEncryptedInteger(text.keys_regen_each_x_hours[0]);
            this.keysRegenEachXHours[1] = new SimpleEncryptedInteger(text.keys_regen_each_x_hours[1]);
            this.shop = new GuildShop(text.shop);
            this.autoRefreshRequestListInterval = text.auto_refresh_request_list_interval;
            // Missing ranking points leave the array null rather than empty.
            if (text.top_10_guild_ranking_reward_point != null) {
                this.top10RankingRewardPoints = new EncryptedInt[text.top_10_guild_ranking_reward_point.length];
                for (int i = 0; i < top10RankingRewardPoints.length; i++) {
                    this.top10RankingRewardPoints[i] = new com.talvovex.jarvis.crypto.EncryptedInt(text.top_10_guild_ranking_reward_point[i]);
                }
            } else {
                this.top10RankingRewardPoints = null;
            }
        }

        /**
         * Guild shop made of the shared shop data plus cosmetic items keyed by lid.
         */
        public static class GuildShop extends AttackDefendData.AttackDefendShop {
            public final HashMap<String, ItemStateRecord> cosmeticItems;

            public GuildShop(GuildText.GuildShopText text) {
                super(text);
                cosmeticItems = new HashMap<String, ItemStateRecord>();
                // Cosmetics are optional. When absent the map stays empty rather than null, and a
                // duplicate lid keeps the later record.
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
                // Win points keep the order of win_point. An empty list gives an empty array.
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
     * Hero entry whose detailed stats are parsed lazily from a separate file. The loader state is
     * kept only until that first parse.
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
            // Falls back to the regular icon when no circle icon is given, so iconCircle may be
            // null only when icon is.
            this.iconCircle = (text.icon_circle != null) ? resolveAsset(text.icon_circle) : this.icon;
            this.entity = new ResourcePointer(ReflectiveEntityPrototype.class, text.entity, null, false);
            // The variant pointer is the entity path with "::" appended. For entity "a/b" it is
            // "a/b::".
            this.variantEntity = new ResourcePointer(VisualPrototype.class, text.entity + "::", null, false);
            this.resolver = resolver;
            this.json = json;
            this.detailsPath = text.details;

            // The profile's current hero gets its stats parsed up front, while other heroes wait
            // for getStats or update. Both profile and profile.hero may be null at this point.
            if (GameContext.profile != null && GameContext.profile.hero != null
                    && GameContext.profile.hero.equals(this.lid)) {
                getStats(); // force get stats for the profile's hero
            }

        }

        @Override
        public void update() {
            getStats(); // force get stats
        }

        /**
         * Same lazy pattern as CampaignLevel.getDetails: one parse, then the loader references are
         * cleared. Because getIndex calls this, sorting or slotting entries triggers parsing for
         * each of them.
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
            // Always false for campaign entries.
            return false;
        }

        @Override
        public int getIndex() {
            // The slot index is the hero's clamped border level (1 to 8), not a position in any
            // list.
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
            // Out-of-range values are clamped rather than rejected: 0 becomes 1 and 12 becomes 8.
            this.borderLevel = MathUtils.clamp(text.border_level, 1, 8);
            this.price = new Price(text.price);
            this.buyable = text.buyable;
            // A missing sell price leaves this null, while the buy price is required and throws
            // when absent.
            this.sellPrice = (text.sell_price != null) ? new Price(text.sell_price) : null;
            this.sellable = text.sellable;
            this.hirePriceAdditionalRatio = text.hire_price_additional_ratio;
            this.buyPriceInAdPointAdditionalRatio = text.buy_price_in_ad_point_additional_ratio;
            this.bigBoss = text.big_boss;

            this.health = new SimpleEncryptedLong(text.health);
            this.armor = new SimpleEncryptedInteger(text.armor);
            this.reflectDamageRatio = new SimpleEncryptedFloat(text.reflect_damage_ratio);
            this.speed = new SimpleEncryptedFloat(text.speed);
            this.mana = new SimpleEncryptedInteger(text.mana);
            this.manaRegenSpeed = new SimpleEncryptedFloat(text.mana_regen_speed);
            // Each skill receives its position and the clamped border level. borderLevel must
            // therefore be assigned before this loop, or the skills would see 0.
            this.skills = new BossLevelEntry[text.skills.length];
            for (int i = 0, len = this.skills.length; i < len; i++) {
                this.skills[i] = new BossLevelEntry(i, resolver, json, text.skills[i], borderLevel);
            }

            this.maxLevelForPlayer = text.max_level_for_player;
            // Per-level increment maps, converted to the encrypted float form.
            this.incLevels = toCryptoMaps(text.inc_levels);
        }

    }

    public static class HomeButtons {

        public final HomeButtons.HomeButtonShowHideCondition campaignButton;
        public final HomeButtons.HomeButtonShowHideCondition bossPartyButton;
        public final HomeButtons.HomeButtonShowHideCondition weeklyDungeonButton;
        public final HomeButtons.HomeButtonShowHideCondition superBossesButton;
        public final HomeButtons.HomeButtonShowHideCondition battleArenaButton;
        public final HomeButtons.HomeButtonShowHideCondition attackDefendButton;
        public final HomeButtons.HomeButtonShowHideCondition academyButton;
        public final HomeButtons.HomeButtonShowHideCondition shopButton;
        public final HomeButtons.HomeButtonShowHideCondition gachaButton;
        public final HomeButtons.HomeButtonShowHideCondition conquerButton;
        public final HomeButtons.HomeButtonShowHideCondition gemsCraftingButton;
        public final HomeButtons.HomeButtonShowHideCondition ticketsCraftingButton;
        public final HomeButtons.HomeButtonShowHideCondition globalDailyQuestButton;
        public final HomeButtons.HomeButtonShowHideCondition dailyRewardButton;
        public final HomeButtons.HomeButtonShowHideCondition newsButton;
        public final HomeButtons.HomeButtonShowHideCondition guildButton;
        public final HomeButtons.HomeButtonShowHideCondition treasureButton;

        public HomeButtons(HomeButtonsShowHideConditionText text) {
            this.campaignButton  = new HomeButtons.HomeButtonShowHideCondition(text.campaign_button);
            this.bossPartyButton   = new HomeButtons.HomeButtonShowHideCondition(text.boss_party_button);
            this.weeklyDungeonButton = new HomeButtons.HomeButtonShowHideCondition(text.weekly_dungeon_button);
            this.superBossesButton   = new HomeButtons.HomeButtonShowHideCondition(text.super_bosses_button);
            this.battleArenaButton = new HomeButtons.HomeButtonShowHideCondition(text.battle_arena_button);
            this.attackDefendButton = new HomeButtons.HomeButtonShowHideCondition(text.attack_defend_button);
            this.academyButton   = new HomeButtons.HomeButtonShowHideCondition(text.academy_button);
            this.shopButton  = new HomeButtons.HomeButtonShowHideCondition(text.shop_button);
            this.gachaButton = new HomeButtons.HomeButtonShowHideCondition(text.gacha_button);
            this.conquerButton = new HomeButtons.HomeButtonShowHideCondition(text.conquer_button);
            this.gemsCraftingButton = new HomeButtons.HomeButtonShowHideCondition(text.gems_crafting_button);
            this.ticketsCraftingButton = new HomeButtons.HomeButtonShowHideCondition(text.tickets_crafting_button);
            this.globalDailyQuestButton = new HomeButtons.HomeButtonShowHideCondition(text.global_daily_quest_button);
            this.dailyRewardButton   = new HomeButtons.HomeButtonShowHideCondition(text.daily_reward_button);
            this.newsButton  = new HomeButtons.HomeButtonShowHideCondition(text.news_button);
            this.guildButton = new HomeButtons.HomeButtonShowHideCondition(text.guild_button);
            this.treasureButton  = new HomeButtons.HomeButtonShowHideCondition(text.treasure_button);
        }

        public static class HomeButtonShowHideCondition {
            public final String showAfterWinCampaignLevel;
            public final String hideAfterWinCampaignLevel;

            public HomeButtonShowHideCondition(HomeButtonsShowHideConditionText.HomeButtonShowHideConditionText text) {
                // Both the whole condition and each level name may be absent. Absent values become
                // null.
                this.showAfterWinCampaignLevel = (text != null && text.show_after_win_campaign_level != null) ? text.show_after_win_campaign_level.intern() : null;
                this.hideAfterWinCampaignLevel = (text != null && text.hide_after_win_campaign_level != null) ? text.hide_after_win_campaign_level.intern() : null;
            }

            /**
             * Shown when there is no profile, when no unlock level is set, or when that campaign
             * level has been won. hideAfterWinCampaignLevel is not consulted here.
             */
            public boolean isShown() {
                return GameContext.profile == null || showAfterWinCampaignLevel == null
                        || GameContext.profile.getCampaignUserData(showAfterWinCampaignLevel).win;
            }
        }

    }

    public static class HomeSceneRes {
        public static class Position {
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

        /**
         * Every position entry must exist in the source text. A missing one fails on its x access.
         */
        public HomeSceneRes(HomeSceneResText text) {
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
            // The source field is spelled attack_defent, and this spelling must match the text
            // model for the value to be read.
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
            this.successResult = requireValue(text.success_result);
        }

        public interface Callback {
            public void onSuccess(String result);

            public void onFailure();
        }

    }

    public static class HttpMessage {
        public final String url;
        public final HashMap<String, String> parameters;

        public HttpMessage(HttpMessageText text) {
            this.url = requireValue(text.url);
            // The parameters map is stored by reference and may be null when the text has none.
            this.parameters = text.parameters;
        }

        public interface PurchaseCallback {
            public void onPurchaseSuccess(String receipt);

            public void onPurchaseFailure(String errorMsg);
        }

    }

    public static class IapAds {

        public final GoldGemPurchaseOrder[] packs;
        public final IapAdsShow[] shows;

        public IapAds(IapAdsText text) {
            this.packs = new GoldGemPurchaseOrder[text.packs.length];
            for (int i = 0, len = this.packs.length; i < len; i++) {
                this.packs[i] = new GoldGemPurchaseOrder(text.packs[i]);
            }

            this.shows = new IapAdsShow[text.shows.length];
            for (int i = 0, len = this.shows.length; i < len; i++) {
                this.shows[i] = new IapAdsShow(text.shows[i]);
            }
        }

        /**
         * Linear search that returns the first pack whose lid equals the argument, or null if
         * there is none. Lids are interned at construction and are never null.
         */
        public GoldGemPurchaseOrder findPack(String pack) {
            for (int i = 0, len = packs.length; i < len; i++) {
                GoldGemPurchaseOrder pac = packs[i];
                if (pac.lid.equals(pack)) {
                    return pac;
                }
            }
            return null;
        }

        public IapAdsShow randomShow() {
            // MathUtils.random(int, int) includes both bounds, so the upper bound is length - 1.
            // Returns null when there are no shows.
            return shows.length > 0 ? shows[MathUtils.random(0, shows.length - 1)] : null;
        }

        public static class GoldGemPurchaseOrder {
            public final String lid;
            public final float cash;
            public final Reward content;
            public final GachaContent[] contentsGacha;

            public GoldGemPurchaseOrder(IapAdsText.IapAdsPackText text) {
                this.lid = text.lid.intern();
                this.cash = text.cash;
                // Content is null when the pack defines none.
                this.content = (text.content != null) ? new Reward(text.content) : null;
                // A missing or empty gacha list both end up as null. Callers only need a null
                // check, never a length check.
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
                    // A button without a pressed image reuses the normal image for both states.
                    this.pressed = (text.pressed != null) ? resolveAsset(text.pressed) : this.normal;
                    this.x = text.x;
                    this.y = text.y;
                }
            }
        }
    }
}
