package com.talvovex.slark.dynamic;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.utils.Json;
import com.talvovex.jarvis.asset.ResourcePointer;
import com.talvovex.jarvis.crypto.SimpleEncryptedInteger;
import com.talvovex.slark.d.SkeletonLoader;
import com.talvovex.slark.dynamic.model.AcademyText;
import com.talvovex.slark.dynamic.model.AiHeroText;
import com.talvovex.slark.dynamic.model.AutoFightPassStoneKind;
import com.talvovex.slark.dynamic.model.BossLevelDetailsText;
import com.talvovex.slark.dynamic.model.CampaignLevelDetailsText;
import com.talvovex.slark.dynamic.model.CampaignLevelInGameDetailsText;
import com.talvovex.slark.dynamic.model.CampaignLevelText;
import com.talvovex.slark.dynamic.model.CampaignMapPointerText;
import com.talvovex.slark.dynamic.model.CampaignMapText;
import com.talvovex.slark.dynamic.model.CrossPromotionText;
import com.talvovex.slark.dynamic.model.DropText;
import com.talvovex.slark.dynamic.model.LevelDescriptionText;
import com.talvovex.slark.dynamic.model.LevelInGameDetailsText;
import com.talvovex.slark.dynamic.model.LevelText;
import com.talvovex.slark.dynamic.model.RewardInTimeText;
import com.talvovex.slark.dynamic.model.UnitWaveText;
import com.talvovex.slark.helper.DailyTimeUtil;
import com.talvovex.slark.ingame.model.AiType;
import com.talvovex.slark.ingame.model.PickData;
import com.esotericsoftware.spine.SkeletonData;
import java.util.HashMap;
import java.util.Map;

/** All dynamic data of the game */
public class DynamicData {

	/**
	 * Processed data read from an {@link AcademyText}.
	 */
	public static class Academy {

		public final AcademyTab[] tabs;

		public Academy(AcademyText in) {
			// tabs must be present; an empty array gives an Academy with no tabs.
			tabs = new AcademyTab[in.tabs.length];
			for (int i = 0, n = tabs.length; i < n; i++) {
				tabs[i] = new AcademyTab(in.tabs[i]);
			}
		}

		public static class AcademyTab {
			public final String name;
			public final String[] inCampaignLevelsToSee;
			public final boolean openAtFirst;
			public final String[] list;

			public AcademyTab(AcademyText.AcademyTabText in) {
				this.name = lookupString(in.name);
				this.inCampaignLevelsToSee = internAll(in.in_campaign_levels_to_see);
				this.openAtFirst = in.open_at_first;
				this.list = internAll(in.list);
			}
		}

	}

	public static class AiHero {
		public final String hero;
		public final AiType aiType;
		public final int aiLevel;
		public final float spawnDeltaX;

		public AiHero(AiHeroText in) {
			this.hero = in.hero.intern();
			this.aiType = in.ai_type;
			this.aiLevel = in.ai_level;
			this.spawnDeltaX = in.spawn_delta_x;
		}
	}

	public static class BaseIngameDetails {
		public final String background;
		public final ResourcePointer music;
		public final LevelStructureData structure;

		public BaseIngameDetails(LevelInGameDetailsText in) {
			this.background = in.background.intern();
			// Without a music path there is no pointer, and this field is null.
			if (in.music != null) {
				this.music = new ResourcePointer(Music.class, in.music, false);
			}
			else {
				this.music = null;
			}
			this.structure = new LevelStructureData(in.structure);
		}
	}

	public static class BossLevel extends BaseLevel {
		public final BossLevelDetails details;

		/**
		 * Unlike CampaignLevel, the details file is parsed right away in the constructor, so a
		 * missing or bad file fails here.
		 */
		public BossLevel(FileHandleResolver textResolver, Json json, LevelText in) {
			super(in, new ResourcePointer(CampaignLevelInGameDetails.class, in.ingame_details, false));
			this.details = new BossLevelDetails(json, json.fromJson(BossLevelDetailsText.class, textResolver.resolve(in.details)));
		}
	}

	public static class BossLevelDetails {
		public final DescriptionData description;
		public final Reward reward;
		public final boolean dropAtMostOne;
		public final Drop[] drops;

		public BossLevelDetails(Json json, BossLevelDetailsText in) {
			this.description = new DescriptionData(in.description);
			this.reward = new Reward(in.reward);
			this.dropAtMostOne = in.drop_at_most_one;
			// For boss levels a missing drops list stays null; CampaignLevelDetails requires one
			// and throws on null.
			this.drops = in.drops != null ? new Drop[in.drops.length] : null;
			if (this.drops != null) {
				for (int i = 0, n = this.drops.length; i < n; i++) {
					this.drops[i] = new Drop(in.drops[i]);
				}
			}
		}
	}

	/**
	 * Only the in-game details pointer is built up front. The details file is parsed on first use,
	 * so the resolver, json and path are kept until then.
	 */
	public static class CampaignLevel extends BaseLevel implements Updatable {

		private Json json;
		private FileHandleResolver resolver;
		private String detailsPath;

		private CampaignLevelDetails details;

		public final boolean inMainFlow;
		// -1 when the level is not in the main flow
		public final int index;

		public CampaignLevel(FileHandleResolver textResolver, int index, Json json, CampaignLevelText in) {
			super(in, new ResourcePointer(CampaignLevelInGameDetails.class, in.ingame_details, false));
			this.inMainFlow = in.in_main_flow;
			// The index given is kept only for main-flow levels.
			this.index = inMainFlow ? index : -1;
			this.resolver = textResolver;
			this.json = json;
			this.detailsPath = in.details;
		}

		// Loads the details on first access, then drops the references only needed for loading
		public CampaignLevelDetails getDetails() {
			if (details == null) {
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

	public static class CampaignLevelDetails {

		public static class CampaignObjective {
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
				// The two end-time limits are exclusive: when battle_end_before_seconds is set,
				// battle_end_after_seconds is ignored and this stays null.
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
				// A mission without mid is rejected as soon as it is read, so mid is never null
				// after this.
				if (in.mid == null) {
					throw new RuntimeException("Mission must have mid");
				}
				this.mid = in.mid != null ? in.mid.intern() : null;
				this.name = lookupString(in.name);
				this.description = lookupString(in.description);
				this.objective = new CampaignObjective(in.objective);
				this.reward = new Reward(in.reward);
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
			// The text counts days from 1 and this field counts from 0, so 1 becomes 0 and 7
			// becomes 6. day_of_week_to_open must be present, or intValue() throws.
			this.dayOfWeekToOpen = in.day_of_week_to_open.intValue() - 1;
			this.conditionToUnlock = in.condition_to_unlock != null ? new Condition(in.condition_to_unlock) : null;
			this.adPointEachFight = new SimpleEncryptedInteger(in.ad_point_each_fight);
			this.winGold = new SimpleEncryptedInteger(in.win_gold);
			this.loseGold = new SimpleEncryptedInteger(in.lose_gold);
			this.winRewardOncePerDay = in.win_reward_once_per_day != null ? new RewardInTimeData(in.win_reward_once_per_day) : null;
			this.dropAtMostOne = in.drop_at_most_one;
			this.drops = new Drop[in.drops.length];
			for (int i = 0, n = this.drops.length; i < n; i++) {
				this.drops[i] = new Drop(in.drops[i]);
			}
			this.missions = new CampaignMission[in.missions.length];
			for (int i = 0, n = this.missions.length; i < n; i++) {
				this.missions[i] = new CampaignMission(json, in.missions[i]);
			}
			this.beginSays = lookupStrings(in.begin_says);

			this.forcePlayerPick = in.force_player_pick;
			// The pick and upgrade map are kept as parsed, not copied.
			this.forcePlayerUpgrades = in.force_player_upgrades;

			// The attack shop is only enabled when a forced pick is set; otherwise slots is 0 and
			// attack_shop_slots is never read.
			this.attackShopSlots = this.forcePlayerPick != null ? in.attack_shop_slots.intValue() : 0;
			// The amount is never below the slot count: slots 3 with amount 2 gives 3, and slots 3
			// with amount 5 gives 5.
			this.attackShopAmount = this.attackShopSlots > 0 ? Math.max(this.attackShopSlots, in.attack_shop_amount.intValue()) : 0;
			// Unlike the other shop fields, these prices are read even when the shop is disabled,
			// so attack_shop_refresh_gems_prices must always be present.
			this.attackShopRefreshGemsPrices = new SimpleEncryptedInteger[in.attack_shop_refresh_gems_prices.length];
			for (int i = 0, n = this.attackShopRefreshGemsPrices.length; i < n; i++) {
				this.attackShopRefreshGemsPrices[i] = new SimpleEncryptedInteger(in.attack_shop_refresh_gems_prices[i]);
			}
			// With the shop disabled, the interval, units and equipments are null and the price
			// ratio is 1.0f, so the related text fields may be missing.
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
			this.story = in.story != null ? new CampaignStory(in.story) : null;
			this.additionalHeroSpawnPointX = in.additional_hero_spawn_point_x;
			this.heroes = new AiHero[in.heroes.length];
			this.cosmetic = in.cosmetic != null ? in.cosmetic.intern() : null;
			for (int i = 0, n = this.heroes.length; i < n; i++) {
				this.heroes[i] = new AiHero(in.heroes[i]);
			}
			// A new map is built from in.upgrades, so entries added below are not seen through the
			// input map.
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
			// A days array must have one entry per weekday. The array is kept as given, not
			// copied.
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
			this.title = lookupString(in.title);
			this.content = lookupString(in.content);
		}
	}

	public static class Drop {
		public final String equipment;
		public final float percent;
		public final int firstDropMaxMissCount;
		public final Condition conditionToSee;

		public Drop(DropText in) {
			this.equipment = in.equipment.intern();
			this.percent = in.percent;
			this.firstDropMaxMissCount = in.first_drop_max_miss_count;
			this.conditionToSee = in.condition_to_see != null ? new Condition(in.condition_to_see) : null;
		}
	}

	public static class UnitWave {
		public final float time;
		public final float loopTime;
		public final String[] units;

		public UnitWave(UnitWaveText in) {
			this.time = in.time;
			this.loopTime = in.loop_time;
			this.units = internAll(requireValue(in.units));
		}
	}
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
			// The days are copied into a new array, so later changes to the parsed text do not
			// change this entry.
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
			this.sky = new ResourcePointer[in.sky.length];
			for (int i = 0, n = this.sky.length; i < n; i++) {
				this.sky[i] = textureRegion(in.sky[i], true);
			}
			this.background = new ResourcePointer[in.background.length];
			for (int i = 0, n = this.background.length; i < n; i++) {
				this.background[i] = textureRegion(in.background[i], true);
			}
			// A missing bgcols becomes 0.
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
			// level_buttons, levels, boss_places, sky and background must all be present. islands,
			// worlds and decorations may be null, and then stay null here.
			this.levelButtons = new HashMap<String, CampaignLevelButton>();
			for (Map.Entry<String, CampaignMapText.CampaignLevelButtonText> entry : in.level_buttons.entrySet()) {
				this.levelButtons.put(entry.getKey(), new CampaignLevelButton(entry.getValue()));
			}
			this.levels = new HashMap<String, CampaignLevelPosition>();
			for (Map.Entry<String, CampaignMapText.CampaignLevelPositionText> entry : in.levels.entrySet()) {
				this.levels.put(entry.getKey(), new CampaignLevelPosition(entry.getValue()));
			}
			this.bossPlaces = new BossPlace[in.boss_places.length];
			for (int i = 0, n = in.boss_places.length; i < n; i++) {
				this.bossPlaces[i] = new BossPlace(in.boss_places[i]);
			}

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
		 * Linear search by lid; returns the first match, or null when no place has that lid.
		 */
		public BossPlace findBossPlace(String bossPlaceLid) {
			for (int i = 0, n = bossPlaces.length; i < n; i++) {
				if (bossPlaces[i].lid.equals(bossPlaceLid)) {
					return bossPlaces[i];
				}
			}
			return null;
		}

		/**
		 * With no days list the entry is open on every day; otherwise the result is the flag at
		 * the index DailyTimeUtil.dayOfWeek gives for now.
		 */
		public boolean isOpenAt(long now) {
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
				// The two navigator images only work as a pair: if either one is missing, both
				// stay null.
				if (in.custom_navigator != null && in.custom_navigator_disable != null) {
					this.customNavigator = resolveAsset(in.custom_navigator);
					this.customNavigatorDisable = resolveAsset(in.custom_navigator_disable);
				}
				else {
					this.customNavigator = null;
					this.customNavigatorDisable = null;
				}
				// The preview background is optional and stays null when not given.
				this.customPreviewBackground = in.custom_preview_background != null ? resolveAsset(in.custom_preview_background) : null;
			}
		}

		public static class CampaignLevelButton {

			public static class ButtonState {
				public final int[] frames;
				public final boolean loop;
				public final float time;

				public ButtonState(CampaignMapText.CampaignLevelButtonText.CampaignLevelButtonStateText in) {
					this.frames = new int[in.frames.length];
					for (int i = 0, n = frames.length; i < n; i++) {
						// Frame numbers in the text start at 1 and are stored from 0, e.g. 5
						// becomes 4.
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
				this.centerX = in.center_x;
				this.centerY = in.center_y;
				this.nameDy = in.name_dy;
				// Only the first two values of split are used; fewer than two throws.
				this.split = new int[2];
				this.split[0] = in.split[0];
				this.split[1] = in.split[1];
				this.spriteSheet = resolveAsset(in.sprite_sheet);
				// Only the decor state is optional; every other button state must be present in
				// the text.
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
				this.x = in.x;
				this.y = in.y;
				this.z = in.z;
				this.hudAnchorX = in.hud_anchor_x;
				this.hudAnchorY = in.hud_anchor_y;
				this.width = in.width;
				this.height = in.height;
				this.touchable = in.touchable;
				if (in.animation != null) {
					// Format is "sheet::columns::rows::frames::duration", with frames as a comma
					// list, e.g. "a::4::2::1,2,3::0.1". A missing part throws
					// ArrayIndexOutOfBoundsException and a non-number throws
					// NumberFormatException.
					String[] aniStr = in.animation.split("::");
					this.sheet = resolveAsset(aniStr[0]);
					this.frameColumns = Integer.parseInt(aniStr[1]);
					this.frameRows = Integer.parseInt(aniStr[2]);
					this.frameDuration = Float.parseFloat(aniStr[4]);
					String[] frameStrings = aniStr[3].split(",");
					this.frameIndices = new int[frameStrings.length];
					for (int i = 0, n = this.frameIndices.length; i < n; i++) {
						// Frame numbers in the text start at 1 and are stored from 0, so "1,2,3"
						// becomes {0, 1, 2}.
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
					// Format is "path::scale::animation", e.g. "x::0.5::idle" loads x at half
					// scale and plays "idle".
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
					// The effect is optional and stays null when the text has none.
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
				this.x = in.x;
				this.y = in.y;
				this.name = in.name;
			}
		}
	}

	public static class CampaignMapEntry {
		public final String lid;
		public final String name;
		public final String description;
		public final ResourcePointer smallBackground;
		public final BossPartyEntry map;

		public CampaignMapEntry(FileHandleResolver textResolver, Json json, CampaignMapPointerText in) {
			this.lid = in.lid.intern();
			this.name = lookupString(in.name);
			this.description = lookupString(in.description);
			this.smallBackground = in.small_background != null ? resolveAsset(in.small_background) : null;
			// The map file is resolved and parsed in the constructor, and it gets this entry's
			// lid.
			this.map = new BossPartyEntry(lid, json.fromJson(CampaignMapText.class, textResolver.resolve(in.map)));
		}
	}

	public static class CrossPromotion {
		public static class CrossPromotionEntry {
			public final String lid;
			public final String name;
			public final ResourcePointer icon;
			public final String androidUrl;
			public final String iosUrl;
			public final SimpleEncryptedInteger gemsReward;

			public CrossPromotionEntry(CrossPromotionText.EntryText in) {
				this.lid = in.lid.intern();
				this.name = in.name;
				this.icon = resolveAsset(in.icon);
				this.androidUrl = in.android_url;
				this.iosUrl = in.ios_url;
				this.gemsReward = new SimpleEncryptedInteger(in.gems_reward);
			}
		}

		public final CrossPromotionEntry[] entries;

		public CrossPromotion(CrossPromotionText in) {
			this.entries = new CrossPromotionEntry[in.entries.length];
			for (int i = 0, n = entries.length; i < n; i++) {
				entries[i] = new CrossPromotionEntry(in.entries[i]);
			}
		}
	}

}
