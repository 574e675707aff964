package com.talvovex.slark.dynamic;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.utils.Json;
import com.talvovex.jarvis.asset.ResourcePointer;
import com.talvovex.jarvis.crypto.SimpleEncryptedFloat;
import com.talvovex.jarvis.crypto.SimpleEncryptedInteger;
import com.talvovex.slark.dynamic.model.AcademyText;
import com.talvovex.slark.dynamic.model.AiHeroText;
import com.talvovex.slark.dynamic.model.BossLevelDetailsText;
import com.talvovex.slark.dynamic.model.CampaignLevelDetailsText;
import com.talvovex.slark.dynamic.model.CampaignLevelInGameDetailsText;
import com.talvovex.slark.dynamic.model.CampaignLevelText;
import com.talvovex.slark.dynamic.model.CampaignSuggestText;
import com.talvovex.slark.dynamic.model.CashShopText;
import com.talvovex.slark.dynamic.model.CollideModifierText;
import com.talvovex.slark.dynamic.model.CombinationDetailsText;
import com.talvovex.slark.dynamic.model.CombinationText;
import com.talvovex.slark.dynamic.model.CommonText;
import com.talvovex.slark.dynamic.model.ConditionText;
import com.talvovex.slark.dynamic.model.CosmeticShopText;
import com.talvovex.slark.dynamic.model.ItemKind;
import com.talvovex.slark.dynamic.model.LevelText;
import com.talvovex.slark.dynamic.model.PriceText;
import com.talvovex.slark.ingame.model.AiType;
import com.talvovex.slark.ingame.model.AttributeName;
import com.talvovex.slark.prototypes.ReflectiveEntityPrototype;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Runtime forms of the parsed config text. Ids are interned, display strings go through
 * lookupString, and costs are held in SimpleEncrypted wrappers.
 */
public class DynamicConfig {

    public static class Academy {
        public final AcademyTab[] tabs;

        public Academy(AcademyText text) {
            // tabs is required; the tab order follows the text.
            tabs = new AcademyTab[text.tabs.length];
            for (int i = 0, l = tabs.length; i < l; i++) {
                AcademyText.AcademyTabText tabText = text.tabs[i];
                tabs[i] = new AcademyTab(tabText);
            }
        }

        public static class AcademyTab {
            public final String name;
            public final String[] inCampaignLevelsToSee;
            public final boolean openAtFirst;
            public final String[] list;

            public AcademyTab(AcademyText.AcademyTabText text) {
                this.name = lookupString(text.name);
                // Lists go through internAll, which turns every entry into its interned instance.
                this.inCampaignLevelsToSee = internAll(text.in_campaign_levels_to_see);
                this.openAtFirst = text.open_at_first;
                this.list = internAll(text.list);
            }
        }
    }

    public static class AiHero {
        public final String hero;
        public final AiType aiType;
        public final int aiLevel;
        public final float spawnDeltaX;

        public AiHero(AiHeroText text) {
            // hero is required. Interning makes equal hero ids share one instance.
            this.hero = text.hero.intern();
            this.aiType = text.ai_type;
            this.aiLevel = text.ai_level;
            this.spawnDeltaX = text.spawn_delta_x;
        }
    }

    public static class BossLevel extends LevelBase {
        public final BossLevelDetails details;

        // --
        public BossLevel(FileHandleResolver resolver, Json json, LevelText text) {
            // Boss levels reuse the campaign in-game details type for their pointer. Their details
            // file is parsed right away, so a missing or malformed file fails here.
            super(text, new ResourcePointer(CampaignLevelInGameDetails.class, text.ingame_details, false));
            // --
            this.details = new BossLevelDetails(json, json.fromJson(BossLevelDetailsText.class, resolver.resolve(text.details)));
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
            // drops stays null when absent, and each entry is built in text order.
            this.drops = text.drops != null ? new Drop[text.drops.length] : null;
            if (drops != null) {
                for (int i = 0, l = drops.length; i < l; i++) {
                    drops[i] = new Drop(text.drops[i]);
                }
            }
        }
    }

    public static class CampaignLevel extends LevelBase implements Updatable {
        public final boolean inMainFlow;
        /**
         * -1 if not in main flow.
         */
        public final int index;
        private CampaignLevelDetails details;
        private FileHandleResolver resolver;
        private Json json;
        private String detailsPath;
        // --
        public CampaignLevel(FileHandleResolver resolver, int levelIndex, Json json, CampaignLevelText text) {
            // Unlike BossLevel, details are not parsed here. Only the resolver, json and path are
            // kept, and getDetails parses them later. The index is -1 for levels outside the main
            // flow, whatever levelIndex was passed.
            super(text, new ResourcePointer(CampaignLevelInGameDetails.class, text.ingame_details, false));
            // --
            this.inMainFlow = text.in_main_flow;
            // --
            this.index = inMainFlow ? levelIndex : -1;
            // -- Keep details. Only initialize when is needed
            this.resolver = resolver;
            this.json = json;
            this.detailsPath = text.details;
        }

        // --
        public CampaignLevelDetails getDetails() {
            // Parses the details file on the first call only. After a successful load the
            // resolver, json and path are set to null so they can be released. If the details
            // constructor throws, they stay set and the next call tries again.
            if (details == null) {
                details = new CampaignLevelDetails(json, json.fromJson(CampaignLevelDetailsText.class, resolver.resolve(detailsPath)));
                // --
                resolver = null;
                json = null;
                detailsPath = null;
            }
            return details;
        }

        /**
         * Forces the details to load; see getDetails.
         */
        @Override
        public void update() {
            getDetails();
        }
    }

    public static class Condition {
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
            // Completed missions are kept only when a win-campaign-level condition is set;
            // otherwise this is null even if the text lists missions.
            this.completedMissions = winCampaignLevel != null ? internAll(text.completed_missions) : null;
            // --
            this.lockedCampaignLevel = text.locked_campaign_level;
            // --
            this.heroLevel = text.hero_level;
            // Optional here, unlike in AiHero.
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
                throw new RuntimeException("Can only have 1 of 2 conditions about min/max heroes border level");
            }
        }
    }

    public static class Price {
        public final SimpleEncryptedInteger gold, gems, tickets;

        /**
         * Ticket cost defaults to 0.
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
            // A missing price in the text is rejected here. Callers that allow no price test for
            // null before calling.
            if (text == null)
                throw new RuntimeException("Price text is null");
            this.gold = new SimpleEncryptedInteger(text.gold);
            this.gems = new SimpleEncryptedInteger(text.gems);
            this.tickets = new SimpleEncryptedInteger(text.tickets);
        }

        /**
         * Multiplies each currency in plain int arithmetic, so results past Integer.MAX_VALUE wrap
         * around. Example: gold 100, gems 5, tickets 0 with multiOfPrice 3 gives 300, 15, 0.
         * Returns a new Price; this one is unchanged.
         */
        public Price multiply(int multiOfPrice) {
            return new Price(gold.get() * multiOfPrice, gems.get() * multiOfPrice, tickets.get() * multiOfPrice);
        }
    }

    public static class CombinationItem implements Updatable, Comparable {
        private final int index;
        public final String lid;
        public final String name;
        private CombinationDetails details;
        private FileHandleResolver resolver;
        private Json json;
        private String detailsPath;
        public String tag;

        public CombinationItem(FileHandleResolver resolver, int index, Json json, CombinationText text) {
            this.index = index;
            this.lid = text.lid.intern();
            this.name = lookupString(text.name);
            // --
            this.resolver = resolver;
            this.json = json;
            this.detailsPath = text.details;
            // Starts unset and is mutable; this class never reads it.
            tag = null;
        }

        @Override
        public int compareTo(Object obj) {
            // The raw Comparable takes any object; anything that is not a CombinationItem throws
            // ClassCastException here.
            return compareByMoveLevel((CombinationItem) obj);
        }

        /**
         * Puts items whose details have moveLevel exactly 1 before all others, and orders those by
         * descending index. Example: items at index 2 and 5, both at move level 1, give -(2 - 5) =
         * 3, so index 5 sorts first. Any two items not at move level 1 compare as equal, so a
         * stable sort keeps their input order.
         */
        public int compareByMoveLevel(CombinationItem o) {
            // Forces this item's details to load, because the comparison reads details.moveLevel
            // directly.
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
            // Forces the details to load, so callers can pay the parsing cost at a time they
            // choose.
            getDetails();
        }

        // --
        public CombinationDetails getDetails() {
            // Loads the combination details on the first call only. After that the loader
            // references are dropped, so later calls just return the cached details.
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
            // Condition, HTTP condition and price are each null when absent from the text.
            this.condition = text.condition_to_use != null ? new Condition(text.condition_to_use) : null;
            this.combineCondition = text.http_condition_to_combine != null ? new HttpCondition(text.http_condition_to_combine) : null;
            this.price = text.price != null ? new Price(text.price) : null;
            // components is required and keeps the order given in the text.
            this.components = new CombinationComponent[text.components.length];
            for (int i = 0, l = components.length; i < l; i++) {
                components[i] = new CombinationComponent(text.components[i]);
            }
            // Kind and result must be set in the text; requireValue enforces this.
            this.resultKind = requireValue(text.result_kind);
            this.result = requireValue(text.result);
            // Both level maps are stored as is and may be null.
            this.resultForceLevelMap = text.result_force_level_map;
            this.moveLevelMap = text.move_level_map;
            this.moveLevelRatio = text.move_level_ratio;
            this.startLevelToUseMoveLevelRatio = text.start_level_to_use_move_level_ratio;
            // Starts at 0 and is mutable; this class does not set it again.
            moveLevel = 0;
        }

        public static class CombinationComponent {
            public final ItemKind kind;
            public final String component;
            public final int amount;
            public int usedCount;

            public CombinationComponent(CombinationDetailsText.CombinationComponentText text) {
                this.kind = requireValue(text.kind);
                this.component = text.component.intern();
                this.amount = text.amount;
                // Mutable counter that starts at zero for each parsed component.
                this.usedCount = 0;
            }
        }
    }

    public static class CommonData {

        public final String lid;
        public final String name;
        public final ResourcePointer icon;

        public CommonData(CommonText text) {
            // Each field is null when the text omits it. The name is looked up and the icon
            // resolved only when present.
            this.lid = text.lid != null ? text.lid.intern() : null;
            this.name = text.name != null ? lookupString(text.name) : null;
            this.icon = text.icon != null ? resolveAsset(text.icon) : null;
        }
    }

    public static class LevelBase {
        public final String lid;
        public final String name;
        public final ResourcePointer ingameDetails;

        public LevelBase(LevelText text, ResourcePointer ingameDetails) {
            // lid and name are required; a null lid throws NullPointerException.
            this.lid = text.lid.intern();
            this.name = lookupString(text.name);
            this.ingameDetails = ingameDetails;
        }
    }

    public static class CosmeticShop {
        public final CosmeticShopItem[] items;

        public CosmeticShop(CosmeticShopText text) {
            this.items = new CosmeticShopItem[text.list.length];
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
                this.lid = text.lid;
                this.cosmetic = text.cosmetic;
                this.useCount = new SimpleEncryptedInteger(text.use_count);
                // cash and price are optional and stay null when absent, while use_count is always
                // wrapped.
                this.cash = text.cash != null ? new SimpleEncryptedFloat(text.cash) : null;
                this.price = text.price != null ? new Price(text.price) : null;
            }
        }
    }

    // --------

    public static class CampaignStory {
        public final HashMap<String, ResourcePointer> characters;
        public final CampaignTalk[] start;
        public final CampaignTalk[][] heroesTalk;
        public final CampaignTalk[] win;
        public final CampaignTalk[] lose;

        public CampaignStory(CampaignLevelInGameDetailsText.CampaignStoryText text) {
            this.characters = new HashMap<>();
            // characters is required. Each value is resolved to an asset pointer under the same
            // key.
            for (Map.Entry<String, String> e : text.characters.entrySet()) {
                characters.put(e.getKey(), resolveAsset(e.getValue()));
            }
            // start, heroes_talk, win and lose stay null when absent rather than becoming empty
            // arrays, so readers must check for null.
            this.start = text.start != null ? new CampaignTalk[text.start.length] : null;
            if (start != null) {
                for (int i = 0, l = start.length; i < l; i++) {
                    start[i] = new CampaignTalk(text.start[i]);
                }
            }
            this.heroesTalk = text.heroes_talk != null ? new CampaignTalk[text.heroes_talk.length][] : null;
            if (heroesTalk != null) {
                for (int i = 0, l = heroesTalk.length; i < l; i++) {
                    // Every inner heroes_talk row must be present; rows may differ in length.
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
            this.who = text.who.intern();
            this.side = text.side;
            this.say = lookupString(text.say);
        }
    }

    public static class CashShopModel {
        public final CashPackage[] packages;
        public final HashMap<String, CashPackage> packageById;

        public CashShopModel(CashShopText text) {
            this.packages = new CashPackage[text.packages.length];
            this.packageById = new HashMap<>();
            for (int i = 0, l = packages.length; i < l; i++) {
                CashShopText.CashPackageText packageText = text.packages[i];
                CashPackage package1 = new CashPackage(packageText);
                packages[i] = package1;
                // When two packages share a lid, the later one replaces the earlier in this map,
                // but both stay in packages.
                packageById.put(package1.lid, package1);
            }
        }

        /**
         * Returns null for an unknown lid.
         */
        public CashPackage findPackage(String lid) {
            return packageById.get(lid);
        }

        public static class CashPackage {
            public final String lid;
            public final String name;
            public final float cash;
            public final Price value;
            public final float savePercent;
            public final float minCashUsedToSee;
            /**
             * Always an empty list rather than null when the text lists no countries.
             */
            public final ArrayList<String> countriesDiscount = new ArrayList<>();

            public CashPackage(CashShopText.CashPackageText text) {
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

        public CollideModifier(Json json, CollideModifierText text) {
            // Each modifier is null when its section is absent from the text.
            this.push = text.push != null ? new PushModifier(text.push) : null;
            this.explode = text.explode != null ? new ExplodeModifier(text.explode) : null;
            this.pull = text.pull != null ? new PullModifier(text.pull) : null;
            this.stun = text.stun != null ? new StunModifier(text.stun) : null;
            this.silent = text.silent != null ? new SilentModifier(text.silent) : null;
            // An empty attribute array is stored as null, the same as an absent one, so readers
            // only need a null check.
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
                this.force = text.force;
                this.duration = text.duration;
            }
        }

        public static class ExplodeModifier {
            public final int direction;
            public final float force;
            public final float xyRatio;

            public ExplodeModifier(CollideModifierText.ExplodeModifierText text) {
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
                this.xCenter = text.x_center;
                this.radius = text.radius;
                this.force = text.force;
                this.maxDistance = text.max_distance;
            }
        }

        public static class StunModifier {
            public final float duration;

            public StunModifier(CollideModifierText.StunModifierText text) {
                this.duration = text.duration;
            }
        }

        public static class SilentModifier {
            public final float duration;

            public SilentModifier(CollideModifierText.SilentModifierText text) {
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
                // The entity pointer is built from the raw path. Its prototype is not loaded here.
                this.entity = new ResourcePointer(ReflectiveEntityPrototype.class, text.entity, null, false);
                this.width = text.width;
                this.height = text.height;
                this.relativeX = text.relative_x;
                this.relativeY = text.relative_y;
                this.rotateRadius = text.rotate_radius;
                this.rotateSpeed = text.rotate_speed;
                // play is required; a missing value throws NullPointerException.
                this.play = text.play.intern();
                this.playTime = text.play_time;
                this.duration = text.duration;
            }
        }

        public static class ScaleModifier {
            public final float x, y;
            public final float duration;

            public ScaleModifier(CollideModifierText.ScaleModifierText text) {
                this.x = text.x;
                this.y = text.y;
                this.duration = text.duration;
            }
        }
    }

    // --

    public static class CampaignSuggestModel {
        public HashMap<String, CampaignLevelSuggest> map = new HashMap<>();

        public CampaignSuggestModel(CampaignSuggestText text) {
            for (Map.Entry<String, CampaignSuggestText.CampaignLevelSuggestText> e : text.map.entrySet()) {
                map.put(e.getKey(), new CampaignLevelSuggest(e.getValue()));
            }
        }

        public static class CampaignLevelSuggest {
            // --
            public SuggestUpgrade[] upgradeHeroes;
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

            private static SuggestUpgrade[] buildUpgrades(CampaignSuggestText.CampaignSuggestUpgradeText[] upgradesText) {
                SuggestUpgrade[] upgrades;
                // An absent list gives null, while an empty list gives an empty array.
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
                this.lid = text.lid.intern();
                this.toLevel = text.to_level;
            }
        }
    }
}
