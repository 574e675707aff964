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
import com.talvovex.slark.dynamic.model.CampaignLevelText;
import com.talvovex.slark.dynamic.model.CommonText;
import com.talvovex.slark.dynamic.model.ConquerText;
import com.talvovex.slark.dynamic.model.CosmeticDetailsText;
import com.talvovex.slark.dynamic.model.CosmeticShopText;
import com.talvovex.slark.dynamic.model.CosmeticText;
import com.talvovex.slark.dynamic.model.CrossPromotionText;
import com.talvovex.slark.dynamic.model.DailyRewardsText;
import com.talvovex.slark.dynamic.model.DateTimeRangeText;
import com.talvovex.slark.dynamic.model.DiscountText;
import com.talvovex.slark.dynamic.model.DropText;
import com.talvovex.slark.dynamic.model.PriceText;
import com.talvovex.slark.dynamic.model.RandomRewardText;
import com.talvovex.slark.helper.DailyTimeUtil;
import com.talvovex.slark.ingame.model.AiType;
import com.talvovex.slark.prototypes.ReflectiveEntityPrototype;
import com.talvovex.slark.prototypes.VisualPrototype;

import java.util.ArrayList;
import java.util.HashMap;

// Runtime data built from the text models of the dynamic content.
public class DynamicData {

    /************ Academy ************/

    public static class Academy {
        public final AcademyTab[] tabs;

        public static class AcademyTab {
            public final String   name;
            public final String[] inCampaignLevelsToSee;
            public final boolean  openAtFirst;
            public final String[] list;

            public AcademyTab(AcademyText.AcademyTabText text) {
                this.name                   = lookupString(text.name);
                this.inCampaignLevelsToSee  = internAll(text.in_campaign_levels_to_see);
                this.openAtFirst            = text.open_at_first;
                this.list                   = internAll(text.list);
            }
        }

        public Academy(AcademyText text) {
            // Tabs keep the order of the text model, and text.tabs must not be null.
            tabs = new AcademyTab[text.tabs.length];
            for (int i = 0, n = tabs.length; i < n; i++) {
                tabs[i] = new AcademyTab(text.tabs[i]);
            }
        }
    }

    /************ Ai Hero ************/

    public static class AiHero {
        public final String   hero;
        public final AiType   aiType;
        public final int      aiLevel;
        public final float    spawnDeltaX;

        public AiHero(AiHeroText text) {
            // The hero name must be present, since interning a null name throws.
            this.hero          = text.hero.intern();
            this.aiType        = text.ai_type;
            this.aiLevel       = text.ai_level;
            this.spawnDeltaX   = text.spawn_delta_x;
        }
    }

    /************ Boss Level Details ************/

    public static class BossLevelDetails {
        public final Description description;
        public final Reward      reward;
        public final boolean     dropAtMostOne;
        public final Drop[]      drops;

        public BossLevelDetails(Json json, BossLevelDetailsText text) {
            this.description   = new Description(text.description);
            this.reward        = new Reward(text.reward);
            this.dropAtMostOne = text.drop_at_most_one;
            // A missing drop list stays null rather than becoming an empty array, so users of
            // drops must check for null.
            this.drops         = text.drops != null ? new Drop[text.drops.length] : null;
            if (drops != null) {
                for (int i = 0, n = drops.length; i < n; i++) {
                    drops[i] = new Drop(text.drops[i]);
                }
            }
        }
    }

    /************ Campaign Level ************/

    public static class CampaignLevel extends LevelBase implements Updatable {
        private FileHandleResolver resolver;
        private Json json;
        private String detailsPath;
        private CampaignLevelDetails details;

        public final boolean inMainFlow;

        // An index of -1 means this level is not in main flow.
        public final int index;

        public CampaignLevel(FileHandleResolver resolver, int index, Json json, CampaignLevelText text) {
            super(text, new ResourcePointer(IngameDetails.class, text.ingame_details, false));

            this.inMainFlow = text.in_main_flow;
            // The given index is kept only for main-flow levels. Every other level gets -1,
            // whatever index was passed in.
            this.index      = inMainFlow ? index : -1;

            this.resolver = resolver;
            this.json = json;

            this.detailsPath = text.details;
        }

        // Details are loaded lazily on first access.
        public CampaignLevelDetails getDetails() {
            // Loads and parses the details file only on the first call, then caches the result.
            // The resolver, json and path are dropped right after, so the level stops holding them
            // and later calls return only the cached details. If parsing throws, those fields stay
            // set and the next call tries again.
            if (details == null) {
                details = new CampaignLevelDetails(json, json
                        .fromJson(CampaignLevelDetailsText.class, resolver
                                .resolve(detailsPath)));
                resolver = null;
                json = null;
                detailsPath = null;
            }
            return details;
        }

        @Override
        public void update() {
            // Each update forces the details to load, so after one update getDetails no longer
            // reads the file.
            getDetails();
        }
    }

    /************ Common Data ************/

    public static class CommonData {
        public final String          lid;
        public final String          name;
        public final ResourcePointer icon;

        /**
         * Each field is null when its source is absent. The lid is interned so equal ids share one
         * instance.
         */
        public CommonData(CommonText text) {
            this.lid  = text.lid  != null ? text.lid.intern()       : null;
            this.name = text.name != null ? lookupString(text.name) : null;
            this.icon = text.icon != null ? resolveAsset(text.icon) : null;
        }
    }
    /************ Price ************/

    public static class Price {
        public final SimpleEncryptedInteger gold;
        public final SimpleEncryptedInteger gems;
        public final SimpleEncryptedInteger tickets;

        public Price(int gold, int gems) {
            // Prices built this way cost no tickets.
            this(gold, gems, 0);
        }

        public Price(int gold, int gems, int tickets) {
            this.gold    = new SimpleEncryptedInteger(gold);
            this.gems    = new SimpleEncryptedInteger(gems);
            this.tickets = new SimpleEncryptedInteger(tickets);
        }

        public Price(PriceText priceText) {
            // A price built from text must exist. Callers that allow a missing price check for
            // null before calling this.
            if (priceText == null) throw new RuntimeException("Price text is null");
            this.gold    = new SimpleEncryptedInteger(priceText.gold);
            this.gems    = new SimpleEncryptedInteger(priceText.gems);
            this.tickets = new SimpleEncryptedInteger(priceText.tickets);
        }

        /**
         * Returns a new price and leaves this one unchanged. Each amount is multiplied with int
         * arithmetic: gold 50, gems 2, tickets 0 times 3 gives 150, 6, 0. Very large products wrap
         * around silently.
         */
        public Price multiply(int times) {
            return new Price(
                gold.get() * times,
                gems.get() * times,
                tickets.get() * times);
        }
    }

    /************ Random Reward ************/

    public static class RandomReward {
        public final boolean onlyOneKind;

        public final SimpleEncryptedInteger[] goldList;
        public final SimpleEncryptedInteger[] gemsList;
        public final SimpleEncryptedInteger[] ticketsList;

        public final String[][]         heroesList;

        public final String[][]         unitsList;

        public final String[][]         equipmentsList;

        public RandomReward(RandomRewardText text) {
            this.onlyOneKind   = text.only_one_kind;
            this.goldList      = wrapIntegers(text.gold_list);
            this.gemsList      = wrapIntegers(text.gems_list);
            this.ticketsList   = wrapIntegers(text.tickets_list);
            // The three name tables are the same arrays as in the text model, not copies, so a
            // change through either shows in both.
            this.heroesList    = text.heroes_list;
            this.unitsList     = text.units_list;
            this.equipmentsList= text.equipments_list;
        }
    }

    /************ Conquer ************/

    public static class Conquer {
        public final TimeRange[] allowRefreshTimeRanges;
        public final int         questsEachRefresh;
        public final int         maxConcurrentQuests;
        public final Price       getNewQuestsPrice;
        public final ConquerUpgrade[] upgrades;
        public final HashMap<String, ConquerQuest> questsById;
        public final ConquerQuestList[] questLists;

        /**
         * Returns null when no list holds a quest with this id.
         */
        public ConquerQuest getQuest(String qid) {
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
            public final Condition       condition;
            public final float           upgradeAffectedFactor;
            public final ConquerQuest[]  quests;

            public ConquerQuestList(ConquerText.ConquerQuestListText text) {
                // A missing condition_to_see gives a null condition. upgrade_affected_factor is
                // unboxed directly, so it must be present or this throws a NullPointerException.
                this(text.condition_to_see != null
                    ? new Condition(text.condition_to_see) : null,
                    text.upgrade_affected_factor.floatValue(),
                    text.quests);
            }

            public ConquerQuestList(ConquerText.ConquerQuestText[] quests) {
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
            // The price for new quests is required, and a missing entry makes the Price
            // constructor throw.
            this.getNewQuestsPrice = new Price(text.get_new_quests_price);

            this.upgrades = new ConquerUpgrade[text.upgrades.length];
            for (int i = 0, n = upgrades.length; i < n; i++) {
                this.upgrades[i] = new ConquerUpgrade(text.upgrades[i]);
            }

            this.questsById = new HashMap<String, ConquerQuest>();
            {
                // There is one slot per conditional list plus one for the default list, so two
                // conditional lists give three slots. With no conditional lists there is still
                // exactly one slot.
                int n = text.conditional_quest_lists != null
                    ? text.conditional_quest_lists.length : 0;
                n += 1;
                this.questLists = new ConquerQuestList[n];

                // First list is always default
                for (int i = 0, len = questLists.length; i < len; i++) {
                    if (i == 0) {
                        // Slot 0 holds the default quests, with no condition and an upgrade factor
                        // of 1.0. Slot i holds conditional_quest_lists[i - 1].
                        this.questLists[i] = new ConquerQuestList(text.quests);
                    } else {
                        this.questLists[i] = new ConquerQuestList(
                            text.conditional_quest_lists[i - 1]);
                    }
                    // Register each quest by its id
                    for (ConquerQuest cq : this.questLists[i].quests) {
                        // All lists share one id map. A qid repeated in a later list replaces the
                        // earlier entry, and getQuest then returns the later quest.
                        this.questsById.put(cq.qid, cq);
                    }
                }
            }
        }


    }


    /************ Cosmetic ************/

    public static class Cosmetic extends CommonData implements Slotted {
        public final ResourcePointer entity;
        public final ResourcePointer variantEntity;

        private FileHandleResolver resolver;
        private Json json;
        private String detailsPath;
        private CosmeticDetails details;

        public Cosmetic(FileHandleResolver resolver, Json json, CosmeticText text) {
            super(text);

            this.entity        = new ResourcePointer(ReflectiveEntityPrototype.class,
                                    text.entity, null, false);
            // Uses the same entity name with "::" appended, so an entity "x" gives the variant key
            // "x::".
            this.variantEntity = new ResourcePointer(VisualPrototype.class,
                                    text.entity + "::", null, false);

            this.resolver    = resolver;
            this.json        = json;
            this.detailsPath = text.details;

            // The details field is still null at this point, so the details file is always read
            // and parsed during construction. A missing or malformed file fails the constructor,
            // and the resolver and json are already released when it returns.
            if (details == null) getDetails();
        }

        /**
         * Caches like the campaign level does. After the first load the resolver, json and path
         * are null, so this branch runs at most once per successful load.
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
            return false;
        }

        @Override
        public int getIndex() {
            // The slot index is the border level from the details, so a border level of 3 gives
            // index 3. The constructor has already loaded the details.
            return getDetails().borderLevel;
        }
    }

    /************ Cosmetic Details ************/

    public static class CosmeticDetails {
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
            this.increaseOwnerStatsByPercent= new CosmeticIncStatsByPercent(
                                              text.increase_owner_stats_by_percent);
            this.stickToOwner             = text.stick_to_owner;
            // The skill is optional and is null when the details give none.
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
                // Each trigger is null when absent, and both may be set at once.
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

        public static class CosmeticSkill extends Skill {
            public final SkillCondition useOn;

            public CosmeticSkill(FileHandleResolver resolver, Json json,
                    CosmeticDetailsText.CosmeticSkillText text) {
                super(0, resolver, json, text, 1);
                this.useOn = new SkillCondition(text.use_on);
            }
        }
    }

    /************ Cosmetic Shop ************/

    public static class CosmeticShop {
        public final CosmeticShopItem[] items;

        public CosmeticShop(CosmeticShopText text) {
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
                this.lid      = text.lid;
                this.cosmetic = text.cosmetic;
                this.useCount = new SimpleEncryptedInteger(text.use_count);
                // Cash and price are each null when absent, so an item may carry either, both or
                // neither.
                this.cash     = text.cash != null
                              ? new SimpleEncryptedFloat(text.cash.floatValue())
                              : null;
                this.price    = text.price != null
                              ? new Price(text.price)
                              : null;
            }

        }
    }


    /************ Cross Promotion ************/

    public static class CrossPromotion {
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

    /************ Daily Rewards ************/

    public static class DailyRewards {
        public final DailyRewardGroup[] groups;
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
                // The chest is null when the reward has none.
                this.chest               = text.chest != null
                                         ? new RandomReward(text.chest)
                                         : null;

                this.hero                = text.hero;
                this.unit                = text.unit;
                this.unitCount           = text.unit_count;
                this.equipment           = text.equipment;
                this.equipmentCount      = text.equipment_count;
                // Gold, gems and tickets stay null when absent, so a missing amount can be told
                // apart from an explicit zero.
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

            // The array keeps groups in file order. If two groups share an lid, the map keeps only
            // the later one while the array holds both.
            for (int i = 0, n = groups.length; i < n; i++) {
                DailyRewardGroup drg = new DailyRewardGroup(text.groups[i]);
                groups[i] = drg;
                this.map.put(drg.lid, drg);
            }
        }

        /**
         * Returns null for an unknown group id.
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
            this.start = DailyTimeUtil.parseDateTime(text.start);
            this.end   = DailyTimeUtil.parseDateTime(text.end);
        }
    }

    /************ Discount ************/

    public static class Discount {

        public static class DiscountItem {
            public final ArrayList<String>    countries = new ArrayList<String>();
            public final String               link;
            public final ResourcePointer      image;
            public final String               lid;
            public final String               hero;
            public final String[]             equips;
            public final SimpleEncryptedFloat cash;

            public DiscountItem(DiscountText.DiscountItemText text) {
                // A missing country array leaves the list empty, which the discount treats as no
                // restriction.
                if (text.country != null) {
                    for (String c : text.country) countries.add(c);
                }
                this.link                   = text.link;
                this.image                  = resolveAsset(text.image);
                this.lid                    = text.lid;
                this.hero                   = text.hero;
                this.equips                 = internAll(text.equips);
                this.cash                   = text.cash != null
                                            ? new SimpleEncryptedFloat(text.cash)
                                            : null;
            }

        }

        public final ArrayList<String> countries = new ArrayList<String>();
        // True when some item has no country restriction.
        public boolean anyWithoutCountry = false;

        public final ResourcePointer title;
        public final DiscountItem[] items;

        public Discount(DiscountText text) {
            this.title      = resolveAsset(text.title);
            // With no list, items stay null, countries stays empty and anyWithoutCountry stays
            // false.
            if (text.list != null) {
                this.items      = new DiscountItem[text.list.length];
                for (int i = 0; i < text.list.length; i++) {
                    this.items[i] = new DiscountItem(text.list[i]);
                    // An item with an empty country list counts as unrestricted. The other items
                    // add their countries to the shared list, which can then hold the same country
                    // more than once.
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

    /************ Drop ************/

    public static class Drop {
        public final String equipment;
        public final float percent;
        public final int firstDropMaxMissCount;

        public final Condition conditionToSee;

        public Drop(DropText text) {
            // The equipment name must be present, since interning a null name throws.
            this.equipment            = text.equipment.intern();
            this.percent              = text.percent;
            this.firstDropMaxMissCount= text.first_drop_max_miss_count;
            this.conditionToSee       = text.condition_to_see != null
                                      ? new Condition(text.condition_to_see) : null;
        }
    }

}
