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
import com.talvovex.slark.dynamic.model.HeroPresenterText;
import com.talvovex.slark.dynamic.model.LevelText;
import com.talvovex.slark.dynamic.model.PriceText;
import com.talvovex.slark.dynamic.model.ShopText;
import com.talvovex.slark.dynamic.model.SkillDetailsText;
import com.talvovex.slark.dynamic.model.SkillShooterDetailsText;
import com.talvovex.slark.dynamic.model.SkillText;
import com.talvovex.slark.dynamic.model.SpecialOfferShopText;
import com.talvovex.slark.ingame.model.AiType;
import com.talvovex.slark.ingame.model.AttributeName;
import com.talvovex.slark.ingame.model.DamageType;
import com.talvovex.slark.ingame.model.SkillType;
import com.talvovex.slark.ingame.model.SuggestSituation;
import com.talvovex.slark.ingame.model.SuggestTarget;
import com.talvovex.slark.prototypes.ReflectiveEntityPrototype;
import java.util.HashMap;

/**
 * Runtime models built from the parsed Text classes. Ids and asset names are interned, and display
 * strings are passed through lookupString.
 */
public class DynamicData {

    public static class Academy {

        public final AcademyTab[] tabs;

        public Academy(AcademyText text) {
            // text.tabs must be non-null, and tab order follows the text.
            tabs = new AcademyTab[text.tabs.length];
            for (int i = 0, len = tabs.length; i < len; i++)
                tabs[i] = new AcademyTab(text.tabs[i]);
        }

        public static class AcademyTab {

            public final String   name;
            public final String[]  inCampaignLevelsToSee;
            public final boolean  openAtFirst;
            public final String[] list;

            public AcademyTab(AcademyText.AcademyTabText text) {
                name  = DynamicData.lookupString(text.name);
                inCampaignLevelsToSee = DynamicData.internAll(text.in_campaign_levels_to_see);
                openAtFirst = text.open_at_first;
                list  = DynamicData.internAll(text.list);
            }

        }

    }

    //------------------------------------------------------------------------
    // AiHero
    //------------------------------------------------------------------------

    public static class AiHero {

        public final String hero;
        public final AiType aiType;
        public final int aiLevel;
        public final float spawnDeltaX;

        public AiHero(AiHeroText text) {
            // hero is required; a missing value fails on intern().
            hero = text.hero.intern();
            aiType = text.ai_type;
            aiLevel = text.ai_level;
            spawnDeltaX = text.spawn_delta_x;
        }

    }

    //------------------------------------------------------------------------
    // BossLevel
    //------------------------------------------------------------------------

    public static class BossLevel extends BaseLevel {

        public final BossLevelDetails details;

        public BossLevel(FileHandleResolver resolver, Json json, LevelText text) {
            // Ingame details are referenced through a ResourcePointer rather than read here.
            super(text, new ResourcePointer(Command.class, text.ingame_details, false));
            // Unlike CampaignLevel, boss details are parsed here in the constructor, so a missing
            // or unparsable details file fails construction.
            details = new BossLevelDetails(json,
                json.fromJson(BossLevelDetailsText.class, resolver.resolve(text.details)));
        }

    }

    public static class BossLevelDetails {

        public final Description  description;
        public final Reward       reward;
        public final boolean      dropAtMostOne;
        public final Drop[]       drops;

        public BossLevelDetails(Json json, BossLevelDetailsText text) {
            description = new Description(text.description);
            reward  = new Reward(text.reward);
            dropAtMostOne = text.drop_at_most_one;

            // Missing drops stay null rather than becoming an empty array, so readers must check
            // before iterating.
            drops = text.drops != null ? new Drop[text.drops.length] : null;
            if (drops != null)
                for (int i = 0, len = drops.length; i < len; i++)
                    drops[i] = new Drop(text.drops[i]);
        }

    }

    //------------------------------------------------------------------------
    // Campaign level data
    //------------------------------------------------------------------------

    public static class CampaignLevel extends BaseLevel implements Updatable {

        /**
         * The details file is not read at construction. Only its path, the resolver and the json
         * are kept until getDetails() first runs.
         */
        public final boolean  inMainFlow;
        public final int      index;

        private FileHandleResolver resolver; // release after use
        private Json               json;     // release after use
        private String             details; // release after use
        private CampaignLevelDetails data;   // nullable

        public CampaignLevel(FileHandleResolver resolver, int index, Json json, CampaignLevelText text) {
            super(text, new ResourcePointer(Command.class, text.ingame_details, false));
            inMainFlow = text.in_main_flow;
            // Levels outside the main flow store -1 whatever index was passed. For example, index
            // 7 with in_main_flow false is stored as -1.
            this.index = !inMainFlow ? -1 : index;
            this.resolver = resolver;
            this.json = json;
            this.details = text.details;
        }

        // Loads the details on first use, then drops what was kept to load them
        public CampaignLevelDetails getDetails() {
            // If the parse throws, data stays null and the resolver, json and path are still held,
            // so the next call tries again. There is no locking, so two threads making the first
            // call at once can each parse the file.
            if (data == null) {
                data = new CampaignLevelDetails(json,
                        json.fromJson(CampaignLevelDetailsText.class, resolver.resolve(details)));
                // These are cleared only after data is set. Once cleared, this level cannot reload
                // its details.
                resolver = null;
                json = null;
                details = null;
            }
            return data;
        }

        @Override
        public void update() {
            // Forces the lazy details load, so the data is in memory after one update.
            getDetails();
        }

    }

    //------------------------------------------------------------------------
    // For item data
    //------------------------------------------------------------------------

    public static class CommonData {
        public final String          lid;
        public final String          name;
        public final ResourcePointer icon;

        public CommonData(CommonText text) {
            // Each field is null when its text field is absent. The lid is interned and the name
            // looked up only when present.
            lid  = text.lid   != null ? text.lid.intern() : null;
            name = text.name  != null ? lookupString(text.name) : null;
            icon = text.icon  != null ? resolveAsset(text.icon) : null;
        }
    }

    //------------------------------------------------------------------------
    // Price
    //------------------------------------------------------------------------

    public static class Price {
        /**
         * Amounts are held in SimpleEncryptedInteger and read back with get().
         */
        public final SimpleEncryptedInteger gold;
        public final SimpleEncryptedInteger gems;
        public final SimpleEncryptedInteger tickets;

        /**
         * Tickets default to 0.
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
            // A missing price is rejected at load time, so every Price built from text has all
            // three amounts.
            if (text == null) throw new RuntimeException("Price text is null");
            this.gold = new SimpleEncryptedInteger(text.gold);
            this.gems = new SimpleEncryptedInteger(text.gems);
            this.tickets = new SimpleEncryptedInteger(text.tickets);
        }

        /**
         * Every amount is scaled by the same factor: gold 150 and gems 2 times 3 give 450 and 6.
         * Products beyond Integer.MAX_VALUE wrap around, as int arithmetic does.
         */
        public Price multiply(int money) {
            return new Price(gold.get() * money, gems.get() * money, tickets.get() * money);
        }

    }

    //------------------------------------------------------------------------
    // Shop
    //------------------------------------------------------------------------

    public static class ShopData {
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
            // text.combos must be present; a null list fails here.
            combos     = new ShopCombo[text.combos.length];
            combosById = new HashMap<>();
            for (int i = 0, len = combos.length; i < len; i++) {
                ShopCombo combo = new ShopCombo(text.combos[i]);
                combos[i] = combo;
                // Duplicate lids are not checked. A later combo with the same lid replaces the
                // earlier one in the map, while both stay in combos.
                combosById.put(combo.lid, combo);
            }
            heroesPackage = new HeroesPackage(text.heroes_package);
        }

        /**
         * texts must be non-null. Each item keeps its position from the text.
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
                // lid is required, and interning lets ids be compared by reference.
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

        /**
         * Returns null for an unknown lid. With duplicate lids it returns the last one loaded.
         */
        public ShopCombo findCombo(String lid) {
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
                // lid is required; a missing value fails on intern().
                lid                 = text.lid.intern();
                oldPrice            = new SimpleEncryptedFloat(text.old_price);
                cheapPrice          = new SimpleEncryptedFloat(text.cheap_price);
                normalPrice         = new SimpleEncryptedFloat(text.normal_price);
                numHeroesToChoose   = new SimpleEncryptedInteger(text.num_heroes_to_choose);
                startTime           = text.start_time;
                endTime             = text.end_time;
                // heroes_to_choose must be non-null, and each name is interned. startTime and
                // endTime stay raw strings and are not parsed here.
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
        public final int skillIndex;
        public final SkillDetails details;
        public final ResourcePointer entity;
        public final ShooterDetails shooterDetails;
        public final ResourcePointer shooterEntity;
        private final int level;

        public BossLevelEntry(int skillIndex, FileHandleResolver resolver, Json json, SkillText text, int level) {
            this(skillIndex, resolver, json, text, level, null);
        }

        public BossLevelEntry(int skillIndex, FileHandleResolver resolver, Json json, SkillText text, int level, SkillDetails sharedDetails) {
            super(text);
            this.skillIndex = skillIndex;
            // Shared details are used only when this skill's text names no details file. A skill
            // with its own details file parses it even when sharedDetails is given.
            if (text.details == null && sharedDetails != null)
                details = sharedDetails;
            else
                details  = new SkillDetails(json, json.fromJson(SkillDetailsText.class, resolver.resolve(text.details)));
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
            // Never active, for any skill.
            return false;
        }

        @Override
        public int getIndex() {
            // The slot index is the level given at construction, not skillIndex.
            return level;
        }

    }

    //------------------------------------------------------------------------
    // SkillDetails
    //------------------------------------------------------------------------

    public static class SkillDetails {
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
        /**
         * Boxed, so these can hold null where startX and startY cannot.
         */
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
            // Stored one below the text value: unlocked_hero_level 1 becomes 0 and 5 becomes 4. A
            // null text value throws here.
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
            // play is optional here and stays null when absent.
            play             = text.play != null ? text.play.intern() : null;
            playLoopTime     = text.play_loop_time;
            startX           = text.start_x;
            startY           = text.start_y;
            // If inc_z carries a fraction, intValue() drops it toward zero before the value is
            // widened back to float. So 2.7 becomes 2.0 and -1.5 becomes -1.0.
            incZ             = text.inc_z.intValue();
            // hero_presenter is required, because HeroPresenter reads its fields directly from the
            // text.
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
                // Optional, unlike the play fields of the sub-presenters below, and null when
                // absent.
                play = text.play != null ? text.play.intern() : null;
                pendingRatio = text.pending_ratio;
                normal = text.normal != null ? new NormalPresenter(text.normal) : null;
                moveForward = text.move_forward != null ? new MoveForwardSub(text.move_forward) : null;
                yoyo = text.yoyo != null ? new Yoyo(text.yoyo) : null;
                teleportToNearest = text.teleport_to_nearest != null ? new TeleportToNearest(text.teleport_to_nearest) : null;
                teleportForward = text.teleport_forward != null ? new TeleportForward(text.teleport_forward) : null;
                multipleShoots = text.multiple_shoots != null ? new MultipleShoots(text.multiple_shoots) : null;
                multipleGenerate = text.multiple_generate != null ? new MultipleGenerate(text.multiple_generate) : null;
                // An empty attributes_sub list is stored as null, the same as a missing one, so
                // readers only need to check for null.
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
                public NormalPresenter(HeroPresenterText.NormalPresenterText text) {}
            }

            //----------------------------------------------------------------
            // MOVE FORWARD
            //----------------------------------------------------------------

            public static class MoveForwardSub {
                public final float amount;
                public final float jump;
                public final float durationRatio;
                public final String play;
                public final boolean useSkillAfterMove;

                public MoveForwardSub(HeroPresenterText.MoveForwardPresenterText text) {
                    amount   = text.amount;
                    jump     = text.jump;
                    durationRatio = text.duration_ratio;
                    // play is required in move_forward; a missing value fails on intern().
                    play     = text.play.intern();
                    useSkillAfterMove = text.use_skill_after_move;
                }
            }

            //----------------------------------------------------------------
            // YOYO
            //----------------------------------------------------------------

            public static class Yoyo {
                public final float   pivotX;
                public final float   distance;
                public final int     count;
                /**
                 * Boxed, so the ratio can be null, unlike the primitive fields beside it.
                 */
                public final Float   durationRatio;
                public final String  playForward;
                public final String  playBackward;
                public final boolean autoFlip;

                public Yoyo(HeroPresenterText.YoyoPresenterText text) {
                    pivotX          = text.pivot_x;
                    distance        = text.distance;
                    count           = text.count;
                    durationRatio   = text.duration_ratio;
                    // Unlike the other play names, these are copied as they are, without intern().
                    playForward     = text.play_forward;
                    playBackward    = text.play_backward;
                    autoFlip        = text.auto_flip;
                }
            }

            //----------------------------------------------------------------
            // TELEPORT TO NEAREST
            //----------------------------------------------------------------

            public static class TeleportToNearest {
                public final float  space;
                public final String play;
                public final float  playTimeRatio;
                public final float  playPendingRatio;

                public TeleportToNearest(HeroPresenterText.TeleportToNearestPresenterText text) {
                    space              = text.space;
                    // play is required here; a missing value fails on intern().
                    play               = text.play.intern();
                    playTimeRatio      = text.play_time_ratio;
                    playPendingRatio   = text.play_pending_ratio;
                }
            }

            //----------------------------------------------------------------
            // TELEPORT FORWARD
            //----------------------------------------------------------------

            public static class TeleportForward {
                public final float  amount;
                public final String play;
                public final float  playTimeRatio;
                public final float  playPendingRatio;

                public TeleportForward(HeroPresenterText.TeleportForwardPresenterText text) {
                    amount             = text.amount;
                    // play is required here; a missing value fails on intern().
                    play               = text.play.intern();
                    playTimeRatio      = text.play_time_ratio;
                    playPendingRatio   = text.play_pending_ratio;
                }
            }

            //----------------------------------------------------------------
            // MULTIPLE SHOOTS
            //----------------------------------------------------------------

            public static class MultipleShoots {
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
                public final int count;
                public final float  generateDuration;
                public final boolean random;
                public final float  randomWidth;
                public final float  randomHeight;
                public final float  stepX;
                public final float  stepY;

                public MultipleGenerate(HeroPresenterText.MultipleGeneratePresenterText text) {
                    // count is read from the text's amount field.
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
        public final SpecialOffer[] offers;
        public final HashMap<String, SpecialOffer> offersById;

        public SpecialOfferShop(SpecialOfferShopText text) {
            offers     = new SpecialOffer[text.offers.length];
            offersById = new HashMap<>();
            for (int i = 0, len = offers.length; i < len; i++) {
                SpecialOffer offer = new SpecialOffer(text.offers[i]);
                offers[i] = offer;
                // put returns the entry previously held for that lid, so any duplicate lid aborts
                // loading the whole shop.
                if (offersById.put(offer.lid, offer) != null)
                    throw new RuntimeException("Special offers have same id " + offer.lid);
            }
        }

        /**
         * Returns null for an unknown lid.
         */
        public SpecialOffer findOffer(String lid) {
            return offersById.get(lid);
        }

        public static class SpecialOffer {
            /**
             * Not set by the constructor, so it starts null.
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
            /**
             * valid and purchaseId are set to false and null on construction. Together with
             * pendingTag they are the only non-final fields.
             */
            public boolean valid;
            public String  purchaseId; // nullable

            public SpecialOffer(SpecialOfferShopText.SpecialOfferText text) {
                // lid is required; a missing value fails on intern() before the duplicate check
                // runs.
                lid                 = text.lid.intern();
                name                = DynamicData.lookupString(text.name);
                description         = DynamicData.lookupString(text.description);
                oldCash             = text.old_cash;
                cash                = text.cash;
                savePercent         = text.save_percent;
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
                enable       = text.enable;
                httpCase     = text.http_case != null ? new HttpMessage(text.http_case) : null;
                // The text arrays are kept as they are, without internAll, so both fields share
                // the arrays held by the text.
                notHasHeroes = text.not_has_heroes;
                hasAnyHeroes = text.has_any_heroes;
            }

        }

    }

}
