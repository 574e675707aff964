package com.talvovex.slark.dynamic;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Json;
import com.talvovex.jarvis.asset.ResourcePointer;
import com.talvovex.jarvis.asset.loader.ParticleEffectPoolLoader;
import com.talvovex.jarvis.asset.loader.TextureRegionLoader;
import com.talvovex.jarvis.crypto.SimpleEncryptedFloat;
import com.talvovex.jarvis.crypto.SimpleEncryptedInteger;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.dynamic.model.AcademyText;
import com.talvovex.slark.dynamic.model.AiHeroText;
import com.talvovex.slark.dynamic.model.AttackDefendText;
import com.talvovex.slark.dynamic.model.BossLevelDetailsText;
import com.talvovex.slark.dynamic.model.BossPartyText;
import com.talvovex.slark.dynamic.model.CampaignLevelDetailsText;
import com.talvovex.slark.dynamic.model.CampaignLevelText;
import com.talvovex.slark.dynamic.model.EquipmentDetailsText;
import com.talvovex.slark.dynamic.model.EquipmentKind;
import com.talvovex.slark.dynamic.model.EquipmentText;
import com.talvovex.slark.dynamic.model.LevelBackgroundText;
import com.talvovex.slark.dynamic.model.LevelText;
import com.talvovex.slark.dynamic.model.OnlineLevelDetailsText;
import com.talvovex.slark.dynamic.model.OnlineLevelInGameDetailsText;
import com.talvovex.slark.dynamic.model.RewardByPointText;
import com.talvovex.slark.dynamic.model.RewardByRankText;
import com.talvovex.slark.ingame.model.AiType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds game data parsed from text models, indexed by id. Some helpers depend on static state
 * created by init() and cleared by dispose().
 */
public class DynamicData {
	
	/*========================================
	 * DATA CLASSES
	 *======================================*/
	
	public static class AiHero {
		public final String hero;
		public final AiType aiType;
		public final int aiLevel;
		public final float spawnDeltaX;
		
		public AiHero(AiHeroText text) {
			// Identical hero ids share one interned String instance.
			hero = text.hero.intern();
			aiType = text.ai_type;
			aiLevel = text.ai_level;
			spawnDeltaX = text.spawn_delta_x;
		}
	}
	
	public static class LevelEntry extends LevelBase {
		 
		public final LevelDetails details;

		public LevelEntry(FileHandleResolver resolver, Json json, LevelText text) {
			super(text, new ResourcePointer(OnlineLevelInGameDetailsData.class, text.ingame_details, false));
			// Unlike Equipment and CampaignLevel, these details are read from their file
			// immediately when the entry is built.
			details = new LevelDetails(json, json.fromJson(OnlineLevelDetailsText.class, resolver.resolve(text.details)));
		}

	}

	public static class LevelDetails {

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
	 * Equipment keeps only the details path until the details are first needed; see getDetails().
	 */
	public static class Equipment extends CommonData implements Slotted, Updatable {
		
		private EquipmentDetails details;
		private String detailsPath;
		private FileHandleResolver resolver;
		private Json json;
		
		public Equipment(FileHandleResolver resolver, Json json, EquipmentText text) {
			super(text);
			this.resolver = resolver;
			this.json = json;
			this.detailsPath = text.details;
		}

		@Override
		public void update() {
			// Forces the details file to be read now rather than on the first call to isActive()
			// or getIndex().
			getDetails();
		}
		
		@Override
		public boolean isActive() {
			// True only for the GachaPiece kind. This reads the details file if it has not been
			// read yet.
			return getDetails().kind == EquipmentKind.GachaPiece;
		}

		@Override
		public int getIndex() {
			return getDetails().borderLevel;
		}
		
		// Details are read on first use; the loading references are released afterwards.
		public EquipmentDetails getDetails() {
			if (details == null) {
				details = new EquipmentDetails(this, resolver, json, json.fromJson(EquipmentDetailsText.class, resolver.resolve(detailsPath)));
				// The loading references are cleared only after the details constructor has
				// received them, so it can still use resolver and json. After this the file can
				// never be read again.
				resolver = null;
				json = null;
				detailsPath = null;
			}
			return details;
		}
	}
	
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
	
	/**
	 * Copies boss party settings from text, wrapping numeric values in SimpleEncryptedInteger or
	 * SimpleEncryptedFloat.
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
			// With no additional lists the array has one slot, so index i - 1 is read only for i
			// >= 1; two additional lists give three slots in total.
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

			public BossPartyLevel(BossPartyText.BossPartyLevelExtraText text) {
				level = text.level.intern();
				if (!GameConfig.ENABLE_EXTRA_LEVELS) {
					winPoints = new SimpleEncryptedInteger(text.win_points);
				} else {
					// With extra levels enabled the configured points are multiplied by 20, so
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
				lid = text.pack.intern();
				name = lookupString(text.name);
				cash = new SimpleEncryptedFloat(text.cash);
				value = new SimpleEncryptedInteger(text.value);
			}
		}
		
		public static class BossPartyRewardByPoint extends RewardByPoint {
			
			public final String id;
			
			public BossPartyRewardByPoint(BossPartyText.BossPartyRewardByPointText text) {
				super(text);
				id = text.id.intern();
			}
		}
		
		/**
		 * Linear search that returns the first pack whose lid matches. It returns null when none
		 * matches, including for a null argument.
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
	
	public static class BossLevel extends LevelBase {
		
		public final BossLevelDetails details;

		public BossLevel(FileHandleResolver resolver, Json json, LevelText text) {
			super(text, new ResourcePointer(CampaignLevelInGameDetails.class, text.ingame_details, false));
			
			// Details are read eagerly here; the resolver is not kept.
			details = new BossLevelDetails(json, json.fromJson(BossLevelDetailsText.class, resolver.resolve(text.details)));
		}
		
	}
	
	public static class BossLevelDetails {
		
		public final Description description;
		public final Reward reward;
		public final boolean dropAtMostOne;
		public final Drop[] drops;

		public BossLevelDetails(Json json, BossLevelDetailsText text) {
			description = new Description(text.description);
			reward = new Reward(text.reward);
			dropAtMostOne = text.drop_at_most_one;
			// A missing drops list stays null rather than becoming empty, so readers must check
			// for null.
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

		public RewardByPoint(RewardByPointText text) {
			abovePoints = new SimpleEncryptedInteger(text.above_points);
			reward = new Reward(text.reward);
		}
	}
	
	public static class RewardByRank {
		
		public final int[] rankRange;
		public final Reward reward;

		public RewardByRank(RewardByRankText text) {
			rankRange = requireValue(text.rank_range);
			reward = new Reward(text.reward);
		}
	}
	
	public static class Academy {
		
		public final AcademyTab[] tabs;

		public Academy(AcademyText text) {
			tabs = new AcademyTab[text.tabs.length];
			for (int i = 0; i < tabs.length; ++i) {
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
	
	/**
	 * Parses attack/defend settings, rejecting mismatched revive delay arrays before anything else
	 * is built.
	 */
	public static class AttackDefendData {
		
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
			// Both delay arrays may be null, or both present with equal length; one null or
			// lengths 3 and 2 throws before anything else is built.
			if ((reviveMinDelays == null && reviveMaxDelays != null) || (reviveMaxDelays == null && reviveMinDelays != null)
				|| (reviveMaxDelays != null && reviveMinDelays != null && reviveMaxDelays.length != reviveMinDelays.length)) {
				throw new RuntimeException("revive defender hero max and min delays must be same size or both null");
			}
			tower = new Tower(resolver, json, text.tower);
			attacksPerDay = text.attacks_per_day;
			// The attack shop and, below, the shop are each read from their own file through the
			// resolver.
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
			
			public AttackRegion(AttackDefendText.AdRegionText text) {
				id = text.id;
				name = lookupString(text.name);
				icon = resolveAsset(text.icon);
				open = text.open;
				closedReason = lookupString(text.closed_reason);
				// condition_to_join is optional; the field is null when it is absent.
				conditionToJoin = text.condition_to_join != null ? new Condition(text.condition_to_join) : null;
				spriteSheet = resolveAsset(text.sprite_sheet);
				split = text.split;
				// Frame numbers are shifted down by one in place.
				floorClosed = text.floor_closed;
				// These loops modify the parsed text arrays themselves, so frames {1, 2, 3} become
				// {0, 1, 2}. floor_closed, floor_open and floor_pressed must be non-null here.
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
				heroes = internAll(text.heroes);
				units = internAll(text.units);
				equipments = internAll(text.equipments);
				
				spriteSheet = resolveAsset(text.sprite_sheet);
				split = text.split;
				normal = text.normal;
				// normal and pressed may be null; they are then left unshifted and the fields stay
				// null.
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
	
	public static class CampaignLevel extends LevelBase implements Updatable {
		
		private CampaignLevelDetails details;
		private FileHandleResolver resolver;
		private Json json;
		private String detailsPath;
		
		public final boolean inMainFlow;
		public final int index;

		public CampaignLevel(FileHandleResolver resolver, int index, Json json, CampaignLevelText text) {
			super(text, new ResourcePointer(CampaignLevelInGameDetails.class, text.ingame_details, false));
			this.inMainFlow = text.in_main_flow;
			// Levels outside the main flow always get index -1, whatever index was passed in.
			this.index = !inMainFlow ? -1 : index;
			this.resolver = resolver;
			this.json = json;
			this.detailsPath = text.details;
		}
		
		// Details are read on first use; the loading references are released afterwards.
		public CampaignLevelDetails getDetails() {
			if (details == null) {
				// Same lazy pattern as Equipment. resolver, json and detailsPath from the
				// constructor must stay usable until this first call.
				details = new CampaignLevelDetails(json, json.fromJson(CampaignLevelDetailsText.class, resolver.resolve(detailsPath)));
				resolver = null;
				json = null;
				detailsPath = null;
			}
			return details;
		}

		@Override
		public void update() {
			getDetails();
		}
	}

	private static StringResolver currentStrings;

	private static TextureRegionLoader.TextureRegionParameters assetCache;

	public final ArrayList<CampaignEntry> campaigns;

	private static com.badlogic.gdx.utils.StringBuilder sharedBuilder;
	public final HashMap<String, CampaignLevel> campaignLevelsById;
	public final HashMap<String, BossLevel> bossLevelsById;
	public final HashMap<String, BossPartyEntry> bossPartiesById;
	public final HashMap<String, Equipment> equipmentsById;
	public final HashMap<String, LevelEntry> levelsById;
	public final HashMap<String, AcademyEntry> academiesById;
	public final HashMap<String, LevelBackground> backgroundsByLid;
	public final HashMap<String, AttackDefendEntry> attackDefendsById;
	public final HashMap<String, CampaignEntry> campaignsById;
	public final HashMap<String, CombinationItem> combinationsById;

	/**
	 * A null array gives null; otherwise each element is wrapped in order into a new array of the
	 * same length.
	 */
	private static SimpleEncryptedInteger[] wrapIntegers(Integer[] src) {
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
	 * A null map gives null; keys whose value is null are kept with a null value rather than
	 * dropped.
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
		// This check runs before the null test, so even a null literal throws while no strings are
		// set. init() and dispose() both leave currentStrings null.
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
	
	/**
	 * Replaces each element in place and returns the same array; null elements are passed through
	 * as null.
	 */
	private static String[] lookupStrings(String[] literal) {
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
	
	/**
	 * Used for fields that must be present in the data, such as rank_range; null aborts loading
	 * with a RuntimeException.
	 */
	private static <T> T requireValue(T value) {
		if (value == null) {
			throw new RuntimeException("A required value is null while reading dynamic index");
		}
		return value;
	}
	
	private static ResourcePointer textureRegion(String path, boolean flag) {
		// Builds the path with "::" appended in the shared builder and passes the shared
		// parameters. init() must have run first, because both are null before it and after
		// dispose().
		return new ResourcePointer(TextureRegion.class, StringFormat.concatInto(sharedBuilder, path, "::"), assetCache, flag);
	}
	
	private static ResourcePointer particleEffect(String path) {
		// Each particle pointer gets its own parameter object with atlasFile set to null, unlike
		// texture regions, which share assetCache.
		ParticleEffectPoolLoader.ParticleEffectPoolParameters params = new ParticleEffectPoolLoader.ParticleEffectPoolParameters();
		params.atlasFile = null;
		return new ResourcePointer(ParticleEffectPool.class, StringFormat.concat(path, "::"), params, false);
	}
	
	private static ResourcePointer soundFile(String path) {
		return new ResourcePointer(Sound.class, path, false);
	}

	/**
	 * Creates the shared builder and texture parameters. Dynamic strings start unset, so
	 * lookupString throws until they are provided.
	 */
	public static void init() {
		sharedBuilder = new com.badlogic.gdx.utils.StringBuilder();
		assetCache = new TextureRegionLoader.TextureRegionParameters(Texture.TextureFilter.Linear);
		currentStrings = null;
	}

	public CampaignEntry getCampaign(String id) {
		return campaignsById.get(id);
	}

	public BossLevelEntry findBossLevel(String lid) {
		for (int i = 0; i < campaigns.size(); ++i) {
			// Scans every campaign's boss levels in order and returns the first lid match, or
			// null.
			for (BossLevelEntry l : campaigns.get(i).details.bossLevels) {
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
	
	public AcademyEntry getAcademy(String id) {
		return academiesById.get(id);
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
	
	public CombinationItem getHero(String id) {
		return combinationsById.get(id);
	}

	public Island getAiHero(String id) {
		return islandsById.get(id);
	}
	
	public LevelEntry randomLevel() {
		// MathUtils.random is inclusive at both ends, so with 3 levels the index is 0, 1 or 2. An
		// empty list gives null instead of calling it.
		return onlineLevels.size() > 0 ? onlineLevels.get(MathUtils.random(0, onlineLevels.size() - 1)) : null;
	}

	/**
	 * Clears the static state; textureRegion and lookupString cannot be used again until init()
	 * runs.
	 */
	public static void dispose() {
		sharedBuilder = null;
		currentStrings = null;
		assetCache = null;
	}
}
