package com.talvovex.slark.dynamic;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Json;
import com.talvovex.jarvis.asset.ResourcePointer;
import com.talvovex.jarvis.crypto.SimpleEncryptedFloat;
import com.talvovex.jarvis.crypto.SimpleEncryptedInteger;
import com.talvovex.jarvis.crypto.SimpleEncryptedLong;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.model.AcademyText;
import com.talvovex.slark.dynamic.model.BossLevelDetailsText;
import com.talvovex.slark.dynamic.model.CampaignLevelDetailsText;
import com.talvovex.slark.dynamic.model.CampaignLevelText;
import com.talvovex.slark.dynamic.model.CommonText;
import com.talvovex.slark.dynamic.model.GlobalDailyQuestText;
import com.talvovex.slark.dynamic.model.PortableSkillDetailsText;
import com.talvovex.slark.dynamic.model.PriceText;
import com.talvovex.slark.dynamic.model.RewardByPointText;
import com.talvovex.slark.dynamic.model.RewardByRankText;
import com.talvovex.slark.dynamic.model.SuperBossesText;
import com.talvovex.slark.dynamic.model.TimeRangeText;
import com.talvovex.slark.dynamic.model.TowerDetailsText;
import com.talvovex.slark.dynamic.model.TowerText;
import com.talvovex.slark.dynamic.model.UnitDetailsText;
import com.talvovex.slark.dynamic.model.UnitText;
import com.talvovex.slark.dynamic.model.UnitWaveText;
import com.talvovex.slark.dynamic.model.WeeklyDungeonText;
import com.talvovex.slark.ingame.model.ArmorKind;
import com.talvovex.slark.ingame.model.DamageType;
import com.talvovex.slark.prototypes.ReflectiveEntityPrototype;
import com.talvovex.slark.prototypes.VisualPrototype;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class DynamicData {

    public static class Academy {

        public final AcademyTab[] tabs;

        public Academy(AcademyText p) {
            // Tabs keep the order they have in the source.
            this.tabs = new AcademyTab[p.tabs.length];
            for (int i = 0, len = this.tabs.length; i < len; i++) {
                this.tabs[i] = new AcademyTab(p.tabs[i]);
            }
        }

        public static class AcademyTab {
            public final String name;
            public final String[] inCampaignLevelsToSee;
            public final boolean openAtFirst;
            public final String[] list;

            public AcademyTab(AcademyText.AcademyTabText p) {
                this.name = lookupString(p.name);
                this.inCampaignLevelsToSee = internAll(p.in_campaign_levels_to_see);
                this.openAtFirst = p.open_at_first;
                this.list = internAll(p.list);
            }
        }
    }

    public static class BossLevelDetails {

        public final Description description;
        public final Reward reward;
        public final boolean dropAtMostOne;
        public final Drop[] drops;

        public BossLevelDetails(Json json, BossLevelDetailsText p) {
            this.description = new Description(p.description);
            this.reward = new Reward(p.reward);
            this.dropAtMostOne = p.drop_at_most_one;
            // Absent drops stay null, not an empty array.
            this.drops = p.drops != null ? new Drop[p.drops.length] : null;
            if (this.drops != null) {
                for (int i = 0, len = this.drops.length; i < len; i++) {
                    this.drops[i] = new Drop(p.drops[i]);
                }
                return;
            }
        }
    }

    public static class CampaignLevel extends LevelBase implements Updatable {
        public final boolean inMainFlow;
        public final int index; // ==-1 if it is not in a game flow
        private CampaignLevelDetails details;
        private FileHandleResolver resolver;
        private Json json;
        private String detailsPath;

        public CampaignLevel(FileHandleResolver resolver, int index, Json json, CampaignLevelText p) {
            super(p, new ResourcePointer(CampaignLevelInGameDetails.class, p.ingame_details, false));
            this.inMainFlow = p.in_main_flow;
            // The given index is kept only for levels in the main flow. All other levels use -1.
            this.index = this.inMainFlow ? index : -1;
            this.resolver = resolver;
            this.json = json;
            this.detailsPath = p.details;
        }

        /**
         * Loads and caches the details on first call, then drops the loader references. If parsing
         * throws, nothing is cleared and the next call retries.
         */
        public CampaignLevelDetails getDetails() {
            if (this.details == null) {
                this.details = new CampaignLevelDetails(this.json, this.json
                        .fromJson(CampaignLevelDetailsText.class,
                                this.resolver.resolve(this.detailsPath)));
                this.resolver = null;
                this.json = null;
                this.detailsPath = null;
            }
            return this.details;
        }

        @Override
        public void update() {
            this.getDetails();
        }
    }

    public static class CommonData {
        public final String lid;
        public final String name;
        public final ResourcePointer icon;

        public CommonData(CommonText p) {
            // Each absent field stays null. Present ids are interned, so repeated ids share one
            // instance.
            this.lid = p.lid != null ? p.lid.intern() : null;
            this.name = p.name != null ? lookupString(p.name) : null;
            this.icon = p.icon != null ? resolveAsset(p.icon) : null;
        }
    }

    public static class GlobalDailyQuest {
        public final boolean enabled;
        public final String description;
        public final TimeRange openTimeRange;
        public final String equipmentToFind;
        public final String campaignLevelHaveIt;
        public final RewardByRank[] rewardByRanks;

        public GlobalDailyQuest(GlobalDailyQuestText p) {
            // Every field except the enable flag must be present. A missing string or reward list
            // throws NullPointerException.
            this.enabled = p.enable;
            this.description = lookupString(p.description);
            this.openTimeRange = new TimeRange(p.open_time_range);
            this.equipmentToFind = p.equipment_to_find.intern();
            this.campaignLevelHaveIt = p.campaign_level_have_it.intern();
            this.rewardByRanks = new RewardByRank[p.reward_by_ranks.length];
            for (int i = 0, len = this.rewardByRanks.length; i < len; i++) {
                this.rewardByRanks[i] = new RewardByRank(p.reward_by_ranks[i]);
            }
        }
    }

    public static class Price {
        public final SimpleEncryptedInteger gold;
        public final SimpleEncryptedInteger gems;
        public final SimpleEncryptedInteger tickets;

        public Price(int gold, int gems) {
            // Tickets default to 0.
            this(gold, gems, 0);
        }

        public Price(int gold, int gems, int tickets) {
            this.gold = new SimpleEncryptedInteger(gold);
            this.gems = new SimpleEncryptedInteger(gems);
            this.tickets = new SimpleEncryptedInteger(tickets);
        }

        public Price(PriceText p) {
            // A missing price is rejected here rather than producing zero amounts.
            if (p == null) throw new RuntimeException("Price text is null");
            this.gold = new SimpleEncryptedInteger(p.gold);
            this.gems = new SimpleEncryptedInteger(p.gems);
            this.tickets = new SimpleEncryptedInteger(p.tickets);
        }

        /**
         * Each amount is multiplied as a plain int, so large products overflow and wrap silently.
         * A new Price is returned and this one is left unchanged.
         */
        public Price multiply(int i) {
            return new Price(this.gold.get() * i, this.gems.get() * i,
                    this.tickets.get() * i);
        }
    }

    public static class RewardByPoint {
        public final SimpleEncryptedInteger abovePoints;
        public final Reward reward;

        public RewardByPoint(RewardByPointText p) {
            this.abovePoints = new SimpleEncryptedInteger(p.above_points);
            this.reward = new Reward(p.reward);
        }
    }

    public static class RewardByRank {
        public final int[] rankRange;
        public final Reward reward;

        public RewardByRank(RewardByRankText p) {
            this.rankRange = requireValue(p.rank_range);
            this.reward = new Reward(p.reward);
        }
    }

    public static class SuperBosses {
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
                // The lid and boss level are required and interned.
                this.lid = p.lid.intern();
                this.enabled = p.enable;
                // An absent fight condition stays null.
                this.fightCondition = p.fight_condition != null ? new Condition(p.fight_condition)
                        : null;

                this.bossLevel = p.boss_level.intern();

                this.openDaysOfWeek = p.open_days_of_week;
                // Exactly 7 flags are required, one per day. The array is stored without copying.
                if (this.openDaysOfWeek.length != 7)
                    throw new RuntimeException("Open days in week must have 7 elements");

                // The list of time ranges must be present, though it may be empty.
                this.openTimeRanges = new TimeRange[p.open_time_ranges.length];
                for (int i = 0, len = this.openTimeRanges.length; i < len; i++) {
                    this.openTimeRanges[i] = new TimeRange(p.open_time_ranges[i]);
                }

                this.chooserBackground = resolveAsset(p.chooser_background);
                this.chooserBackgroundBorderX = p.chooser_background_border_x;
                this.chooserBackgroundBorderY = p.chooser_background_border_y;

                this.background = p.background != null ? resolveAsset(p.background) : null;
                this.icon = p.icon != null ? resolveAsset(p.icon) : null;

                // The effect is resolved as a particle effect rather than a plain asset.
                this.effect = p.effect != null ? particleEffect(p.effect) : null;

                this.fightNormal = p.fight_normal != null ? resolveAsset(p.fight_normal) : null;
                this.fightDown = p.fight_down != null ? resolveAsset(p.fight_down) : null;
                this.fightDisable = p.fight_disable != null ? resolveAsset(p.fight_disable) : null;
            }
        }

        public final SuperBoss[] bosses;
        public final ResourcePointer comingSoonBackground;

        public SuperBosses(FileHandleResolver resolver, Json json, SuperBossesText p) {
            this.bosses = new SuperBoss[p.bosses.length];
            for (int i = 0, len = this.bosses.length; i < len; i++) {
                this.bosses[i] = new SuperBoss(resolver, json, p.bosses[i]);
            }

            // The coming-soon background is optional and stays null when absent.
            this.comingSoonBackground = p.coming_soon_background != null ? resolveAsset(p.coming_soon_background)
                    : null;
        }
    }

    public static class TimeRange {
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
            if (this.endSeconds > this.startSeconds) {
                this.durationSeconds = this.endSeconds - this.startSeconds;
            } else {
                // When end is not after start the range wraps past midnight, so the length is the
                // time to midnight plus the time after it. Example: 22:00 to 02:00 gives 7200 +
                // (86400 - 79200) = 14400 seconds. Equal start and end give a full 86400-second
                // day.
                this.durationSeconds = this.endSeconds
                        + (TimeUnit.HOURS.toSeconds(24) - this.startSeconds);
            }
        }

        /**
         * Reads "HH:MM" into seconds since midnight. Only the first two fields count, so
         * "08:30:45" gives 30600 and the seconds are dropped. Values are not range-checked, so
         * "25:00" gives 90000. A non-numeric field throws NumberFormatException.
         */
        private long parseTime(String str) {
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

        /**
         * The time must be seconds since midnight, the same scale as startSeconds. Both ends are
         * inclusive. When start equals end, the wrapped branch accepts every time, which matches
         * the full-day duration.
         */
        public boolean contains(long time) {
            boolean inRange;
            if (this.startSeconds < this.endSeconds) {
                // Example: 09:00 to 17:00 accepts 32400 through 61200.
                inRange = time >= this.startSeconds && time <= this.endSeconds;
            } else {
                // The range wraps past midnight
                inRange = !(time < this.startSeconds && time > this.endSeconds);
            }
            return inRange;
        }
    }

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
            // The lid is required. It is also compared against the profile's hero below.
            this.lid = p.lid.intern();
            this.name = lookupString(p.name);

            // Assign icons, assets for level 1, 2, 3, ..
            this.icons = new ResourcePointer[p.icons.length];
            for (int i = 0, len = this.icons.length; i < len; i++) {
                // A null entry repeats the icon of the level before it. The first entry must be
                // non-null, because a null there reads index -1.
                String s = p.icons[i];
                if (s != null)
                    this.icons[i] = resolveAsset(s);
                else
                    this.icons[i] = this.icons[i - 1];
            }

            // Assign icons circle, assets for level 1, 2, 3, ..
            if (p.icons_circle == null) {
                // Both fields then refer to the same array.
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
            this.entityLogics = new ResourcePointer[p.entities.length];
            for (int i = 0, len = this.entities.length; i < len; i++) {
                String s = p.entities[i];
                if (s != null) {
                    this.entities[i] = new ResourcePointer(ReflectiveEntityPrototype.class, s, null,
                            false);
                    // The logic pointer uses the same id with "::" appended and is resolved as a
                    // VisualPrototype.
                    this.entityLogics[i] = new ResourcePointer(VisualPrototype.class, s + "::", null,
                            false);
                } else {
                    // Null entries inherit both the entity and its logic from the previous level.
                    // The first entry must be non-null.
                    this.entities[i] = this.entities[i - 1];
                    this.entityLogics[i] = this.entityLogics[i - 1];
                }
            }

            this.resolver = resolver;
            this.json = json;
            this.detailsPath = p.details;

            // Details for the profile's current hero are loaded at once instead of on first use.
            if (GameContext.profile != null && GameContext.profile.hero != null
                    && GameContext.profile.hero.equals(this.lid)) {
                this.getDetails();
            }
        }

        public ResourcePointer getIcon(int level) {
            // Levels are 1-based and clamped into the array. Example: with 3 icons, level 0 gives
            // index 0 and level 5 gives index 2.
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
         * Loads the details on first call and caches them. After a successful load, the resolver,
         * parser and path are dropped so they are not kept alive. If parsing throws, they remain
         * and a later call tries again.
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
        public final SimpleEncryptedInteger boostDuration;
        public final SimpleEncryptedInteger boostArmor;
        public final SimpleEncryptedInteger boostDamage;
        public final SimpleEncryptedInteger maxAdPointCanHold;

        public final SimpleEncryptedLong health;
        public final SimpleEncryptedInteger armor;
        public final SimpleEncryptedFloat reflectDamageRatio;
        public final SimpleEncryptedInteger mana;
        public final SimpleEncryptedFloat manaRegenSpeed;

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
            for (int i = 0, len = this.skills.length; i < len; i++) {
                if (p.skills[i] != null) {
                    this.skills[i] = new BossLevelEntry[p.skills[i].length];
                    for (int j = 0, len2 = this.skills[i].length; j < len2; j++) {
                        // Each slot is built from the same slot one level below when that slot
                        // exists. A slot with no counterpart, such as a new slot at a higher
                        // level, gets null.
                        SkillDetails prev = null;
                        if (i > 0) {
                            if (j < this.skills[i - 1].length)
                                prev = this.skills[i - 1][j].details;
                        }
                        // Levels are built in ascending order, so the previous level is already
                        // filled when its details are read here.
                        this.skills[i][j] = new BossLevelEntry(j, resolver, json, p.skills[i][j],
                                1, prev);
                    }
                } else {
                    // A null level reuses the previous level's slot array, so both levels share
                    // the same entries. Level 0 must be non-null, because a null there reads index
                    // -1.
                    this.skills[i] = this.skills[i - 1];
                }
            }

            this.maxLevelForPlayer = p.max_level_for_player;
            // The per-level increments are stored as encrypted floats.
            this.incLevels = toCryptoMaps(p.inc_levels);
        }

        public BossLevelEntry[] getSkills(int level) {
            // Levels are 1-based and clamped, in the same way as the icon lookups.
            return this.skills[MathUtils.clamp(level - 1, 0, this.skills.length - 1)];
        }
    }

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
            // A unit details path takes precedence, so an entry with both paths is treated as a
            // normal unit. An entry with neither path is rejected. The resolver and parser are
            // kept until the chosen details are first loaded.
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
            if (this.portableSkill) {
                this.getPortableSkillDetails();
            } else {
                this.getUnitDetails();
            }
        }

        @Override
        public boolean isActive() {
            // Always inactive.
            return false;
        }

        @Override
        public int getIndex() {
            // This loads the matching details if they are not loaded yet.
            return this.portableSkill ? this.getPortableSkillDetails().borderLevel
                    : this.getUnitDetails().borderLevel;
        }

        /**
         * Valid only for entries that are not portable skills. Other entries throw. Loads and
         * caches on first call.
         */
        public UnitDetails getUnitDetails() {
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

        /**
         * Valid only for portable-skill entries. Normal units throw. Loads and caches on first
         * call.
         */
        public PortableSkillData getPortableSkillDetails() {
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
            // Out-of-range values are clamped rather than rejected. Example: 0 becomes 1 and 12
            // becomes 8.
            this.borderLevel = MathUtils.clamp(p.border_level, 1, 8);

            // A price is required, because the Price constructor throws on null. The sell price is
            // optional.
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
            // Armor kind is required. Damage type is not checked and may be null.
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

            // Ammo and the collide modifier are optional. Each becomes null when absent.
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

    public static class UnitWave {
        public final float time;
        public final float loopTime;
        public final String[] units;

        public UnitWave(UnitWaveText p) {
            this.time = p.time;
            this.loopTime = p.loop_time;
            this.units = internAll(requireValue(p.units));
        }
    }

    public static class WeeklyDungeon {
        public final String campaignMapName;
        public final boolean enabled;

        public WeeklyDungeon(WeeklyDungeonText p) {
            // The campaign map name is required and interned.
            this.campaignMapName = p.use_campaign_map.intern();
            this.enabled = p.enable;
        }
    }
}
