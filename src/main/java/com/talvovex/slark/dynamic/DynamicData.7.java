package com.talvovex.slark.dynamic;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Json;
import com.talvovex.jarvis.asset.ResourcePointer;
import com.talvovex.jarvis.crypto.SimpleEncryptedInteger;
import com.talvovex.slark.dynamic.model.AcademyText;
import com.talvovex.slark.dynamic.model.AiHeroText;
import com.talvovex.slark.dynamic.model.BossLevelDetailsText;
import com.talvovex.slark.dynamic.model.CampaignMapPointerText;
import com.talvovex.slark.dynamic.model.CampaignMapText;
import com.talvovex.slark.dynamic.model.CommonText;
import com.talvovex.slark.dynamic.model.DropText;
import com.talvovex.slark.dynamic.model.HttpConditionText;
import com.talvovex.slark.dynamic.model.IslandFarmRobText;
import com.talvovex.slark.dynamic.model.IslandText;
import com.talvovex.slark.dynamic.model.LevelBackgroundText;
import com.talvovex.slark.dynamic.model.LevelDescriptionText;
import com.talvovex.slark.dynamic.model.LevelInGameDetailsText;
import com.talvovex.slark.dynamic.model.LevelStructureText;
import com.talvovex.slark.dynamic.model.LevelText;
import com.talvovex.slark.dynamic.model.OnlineBotDetailsText;
import com.talvovex.slark.dynamic.model.OnlineBotText;
import com.talvovex.slark.dynamic.model.OnlineLevelDetailsText;
import com.talvovex.slark.dynamic.model.OnlineLevelInGameDetailsText;
import com.talvovex.slark.dynamic.model.PortableSkillDetailsText;
import com.talvovex.slark.dynamic.model.PriceText;
import com.talvovex.slark.dynamic.model.RandomRewardText;
import com.talvovex.slark.dynamic.model.RewardByPointText;
import com.talvovex.slark.dynamic.model.RewardByRankText;
import com.talvovex.slark.dynamic.model.RewardGachaText;
import com.talvovex.slark.dynamic.model.RewardInTimeText;
import com.talvovex.slark.dynamic.model.RewardText;
import com.talvovex.slark.dynamic.model.UnitWaveText;
import com.talvovex.slark.ingame.model.AiType;
import com.talvovex.slark.prototypes.ReflectiveEntityPrototype;
import com.talvovex.slark.helper.GameDataUtils;
import com.talvovex.slark.utils.TeamPowerUtils;
import java.util.HashMap;
import java.util.Map;

public class DynamicData {

	public static class Academy {

		public final AcademyTab[] tabs;

		public Academy(AcademyText text) {
			// Tabs keep the order they have in the data.
			tabs = new AcademyTab[text.tabs.length];
			for (int i = 0, n = tabs.length; i < n; ++i)
				tabs[i] = new AcademyTab(text.tabs[i]);
		}

		public static class AcademyTab {
			public final String   name;
			public final String[] in_campaign_levels_to_see;
			public final boolean  open_at_first;
			public final String[] list;

			public AcademyTab(AcademyText.AcademyTabText text) {
				this.name = lookupString(text.name);
				this.in_campaign_levels_to_see = internAll(text.in_campaign_levels_to_see);
				this.open_at_first = text.open_at_first;
				this.list = internAll(text.list);
			}
		}
	}

	public static class AiHero {
		public final String hero;
		public final AiType ai_type;
		public final int ai_level;
		public final float spawn_delta_x;

		public AiHero(AiHeroText text) {
			this.hero = text.hero.intern();
			this.ai_type = text.ai_type;
			this.ai_level = text.ai_level;
			this.spawn_delta_x = text.spawn_delta_x;
		}
	}

	public static class BossLevelDetails {
		public final Description description;
		public final Reward reward;
		public final boolean drop_at_most_one;
		public final Drop[] drops;

		public BossLevelDetails(Json json, BossLevelDetailsText text) {
			this.description = new Description(text.description);
			this.reward = new Reward(text.reward);
			this.drop_at_most_one = text.drop_at_most_one;
			// Null drops stay null, and an empty array stays an empty array rather than becoming
			// null.
			this.drops = text.drops == null ? null : new Drop[text.drops.length];
			if (this.drops != null) {
				for (int i = 0, n = drops.length; i < n; ++i)
					this.drops[i] = new Drop(text.drops[i]);
			}
		}
	}

	public static class CampaignMapEntry {
		public final String lid;
		public final String name;
		public final String description;
		public final ResourcePointer small_background;
		public final CampaignMap map;

		public CampaignMapEntry(FileHandleResolver resolver, Json json, CampaignMapPointerText text) {
			this.lid = text.lid.intern();
			this.name = lookupString(text.name);
			this.description = lookupString(text.description);
			this.small_background = text.small_background == null ? null : resolveAsset(text.small_background);
			// The campaign map file is read and parsed while the entry is built, and the map
			// receives the already interned lid.
			this.map = new CampaignMap(this.lid, json.fromJson(CampaignMapText.class, resolver.resolve(text.map)));
		}
	}

	public static class CommonData {
		public final String lid;
		public final String name;
		public final ResourcePointer icon;

		public CommonData(CommonText text) {
			// Every field is optional here, and a missing value stays null rather than failing.
			// Subclasses that read lid, such as AiHeroEntry, need it set.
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
			this.lid = text.lid.intern();
			this.name = lookupString(text.name);
			this.ingameDetails = ingameDetails;
		}
	}

	public static class Drop {
		public final String equipment;
		public final float percent;
		public final int first_drop_max_miss_count;
		public final Condition condition_to_see;

		public Drop(DropText text) {
			this.equipment = text.equipment.intern();
			this.percent = text.percent;
			this.first_drop_max_miss_count = text.first_drop_max_miss_count;
			// The visibility condition is optional and stays null when absent. The equipment id is
			// required and throws on intern when null.
			this.condition_to_see = text.condition_to_see != null ? new Condition(text.condition_to_see) : null;
		}
	}

	public static class HttpCondition extends HttpMessage {

		public final String successResult;

		public HttpCondition(HttpConditionText text) {
			super(text);
			// The success result is required.
			this.successResult = requireValue(text.success_result);
		}

		public interface Listener {
			public void onSuccess(String result);

			public void onFailure();
		}
	}

	public static class UnitWave {
		public final float time;
		public final float loop_time;
		public final String[] units;

		public UnitWave(UnitWaveText text) {
			this.time = text.time;
			this.loop_time = text.loop_time;
			// The unit list of a wave is required.
			this.units = internAll(requireValue(text.units));
		}
	}

	public static class AiHeroEntry extends CommonData {
		public final int             number;
		public final IslandDetailsData details;

		public AiHeroEntry(FileHandleResolver resolver, Json json, IslandText text) {
			super(text);
			// the three digits starting at the first '0' of the lid
			int begin = this.lid.indexOf('0');
			// For a lid such as "isle_012" the first '0' is at index 5, so the substring is "012"
			// and number is 12. A lid with no '0' (indexOf gives -1) or with fewer than three
			// characters from there throws while cutting the string. A non-digit in those three
			// throws from parseInt. The lid must be non-null here even though CommonData allows
			// null.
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
				this.defense = text.defense;
				this.reward_each_x_win = new Reward(text.reward_each_x_win);
				this.reward = new Reward(text.reward);
				// A null or an empty drop list both end as null here, so code reading these drops
				// needs only a null check. BossLevelDetails differs: there an empty array stays
				// empty.
				if (text.drops != null && text.drops.length > 0) {
					this.drops = new Drop[text.drops.length];
					for (int i = 0, n = text.drops.length; i < n; ++i)
						this.drops[i] = new Drop(text.drops[i]);
				} else {
					this.drops = null;
				}

				// The enhance level and price arrays are required; a null array in the text throws
				// on length.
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
			// The three per-farm arrays are parallel: entry i of each belongs to farm duration i,
			// so their lengths must match or loading fails here. The arrays are kept by reference
			// from the text, not copied. A null array throws on length before this message can be
			// raised.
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

	public static class LevelBackground {
		public final ResourcePointer back;
		public final ResourcePointer front;
		public final float           back_dy;
		public final float           front_dy;

		public LevelBackground(LevelBackgroundText text) {
			this.back = resolveAsset(text.back);
			this.front = resolveAsset(text.front);
			this.back_dy = text.back_dy;
			this.front_dy = text.front_dy;
		}
	}

	public static class Description {
		public final String title;
		public final String content;

		public Description(LevelDescriptionText text) {
			this.title = lookupString(text.title);
			this.content = lookupString(text.content);
		}
	}

	public static class BaseIngameDetails {
		public final String             background;
		public final ResourcePointer    music;
		public final LevelStructureData structure;

		public BaseIngameDetails(LevelInGameDetailsText text) {
			// The background id is required, and a null one throws on intern. Music is optional
			// and stays null when absent.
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

	public static class LevelStructureData {
		public final int width;

		public LevelStructureData(LevelStructureText text) {
			this.width = text.width;
		}
	}

	public static class OnlineBot {
		public final String             lid;
		public final int                hard;
		public final String             name;
		public final int                rating;
		private OnlineBotDetailsData    details;
		private FileHandleResolver      resolver;
		private Json                    json;
		private String                  detailsPath;

		public OnlineBot(FileHandleResolver resolver, Json json, OnlineBotText text) {
			this.lid = text.lid.intern();
			this.hard = text.hard;
			this.name = lookupString(requireValue(text.name));
			this.rating = text.rating;
			this.resolver = resolver;
			this.json = json;
			this.detailsPath = text.details;
		}

		/** Loads the details lazily on first use and then drops the loading helpers. */
		public OnlineBotDetailsData getDetails() {
			// Loading happens once. Afterwards the resolver, json and path are cleared, and
			// because details is then non-null this branch is never taken again.
			if (details == null) {
				details = new OnlineBotDetailsData(json.fromJson(OnlineBotDetailsText.class, resolver.resolve(detailsPath)));
				resolver = null;
				json     = null;
				detailsPath = null;
			}
			return details;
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
			this.heroData = new AiHero(text.hero);
			this.cosmetic = text.cosmetic != null ? text.cosmetic.intern() : null;

			// upgrades must be filled (the copy plus addSuffixedEntries) before heroLevel and
			// defense read it. A null upgrades map in the text throws from the HashMap
			// constructor.
			this.upgrades = new HashMap<String, Integer>(text.upgrades);
			addSuffixedEntries(text.upgrades, upgrades);

			this.equipments = internAll(text.equipments);

			this.waves = new UnitWave[text.waves.length];
			for (int i = 0, n = waves.length; i < n; ++i) {
				waves[i] = new UnitWave(text.waves[i]);
			}

			// waves is already built at this point, which distinctUnitIds needs, and units must
			// exist before defense is computed.
			Integer result = upgrades.get(this.heroData.hero);
			// A hero missing from the upgrade map counts as level 0.
			this.heroLevel = result == null ? 0 : result;
			this.units     = GameDataUtils.distinctUnitIds(waves);

			this.defense = TeamPowerUtils.computeTeamPower(
				GameDataUtils.heroesOfBundles(new AiHero[] { this.heroData }),
				this.upgrades,
				GameDataUtils.equipmentsFromIdArray(this.equipments),
				GameDataUtils.unitsFromIdArray(this.units)
			);
		}
	}

	public static class LevelEntry extends LevelBase {
		public final LevelDetails details;

		public LevelEntry(FileHandleResolver resolver, Json json, LevelText text) {
			// The in-game details are only pointed to here, typed as OnlineLevelInGame. The level
			// details file, by contrast, is read and parsed right away.
			super(text, new ResourcePointer(OnlineLevelInGame.class, text.ingame_details, false));
			this.details = new LevelDetails(json, json.fromJson(OnlineLevelDetailsText.class, resolver.resolve(text.details)));
		}
	}

	public static class LevelDetails {
		public final Description description;

		public LevelDetails(Json json, OnlineLevelDetailsText text) {
			this.description = new Description(text.description);
		}
	}

	public static class OnlineLevelInGame extends BaseIngameDetails {

		public OnlineLevelInGame(OnlineLevelInGameDetailsText text) {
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

		public PortableSkillData(AttackDefendEntry entry, FileHandleResolver resolver, Json json, PortableSkillDetailsText text) {
			this.description =  lookupString(text.description);
			// Levels out of range are pulled into 1..8, so 0 becomes 1 and 12 becomes 8. A null
			// border_level throws on intValue.
			this.border_level = MathUtils.clamp(text.border_level.intValue(), 1, 8);
			this.price      = new Price(text.price);
			this.buyable    = text.buyable;
			this.sell_price = text.sell_price != null ? new Price(text.sell_price) : null;
			this.sellable   = text.sellable;
			this.food_cost  = new SimpleEncryptedInteger(text.food_cost);
			this.shooter    = text.shooter != null ? new ShooterData(resolver, json, text.shooter) : null;
			// The skill text is changed in place before the entry is built from it, so these three
			// assignments must stay above the constructor call. The lid gets a suffix, so "fire"
			// becomes "fire_ps", and the name and icon path come from the owning entry, whose icon
			// must not be null. The caller's text object keeps these changes.
			text.skill.lid  = entry.lid + "_ps";
			text.skill.name = entry.name;
			text.skill.icon = entry.icon.getOriginalPath();
			// A null skill_border_level throws on intValue. The first argument passed to the entry
			// is always 0 here.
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
				this.play        = requireValue(text.play);
				// There is always at least one cycle: 0 or a negative count becomes 1, and a null
				// count throws on intValue.
				this.cycles      = text.cycles.intValue() > 1 ? text.cycles.intValue() : 1;
				this.fade        = text.fade;
				this.duration    = text.duration;
				this.flash       = text.flash != null ? new ShooterTransitionFlashData(text.flash) : null;
				this.move        = text.move != null ? new ShooterTransitionMoveData(text.move) : null;
			}

			public static class ShooterTransitionFlashData {
				public ShooterTransitionFlashData(PortableSkillDetailsText.ShooterTransitionText.ShooterTransitionFlashText text) {
				}
			}

			public static class ShooterTransitionMoveData {
				public final float   amount;
				public final float   jump;
				public final boolean auto_flip;

				public ShooterTransitionMoveData(PortableSkillDetailsText.ShooterTransitionText.ShooterTransitionMoveText text) {
					this.amount    =  text.amount;
					this.jump      = text.jump;
					this.auto_flip = text.auto_flip;
				}
			}
		}
	}

	public static class Price {
		public final SimpleEncryptedInteger gold;
		public final SimpleEncryptedInteger gems;
		public final SimpleEncryptedInteger tickets;

		public Price(int gold, int gems) {
			this(gold, gems, 0);
		}

		public Price(int gold, int gems, int tickets) {
			this.gold = new SimpleEncryptedInteger(gold);
			this.gems = new SimpleEncryptedInteger(gems);
			this.tickets = new SimpleEncryptedInteger(tickets);
		}

		public Price(PriceText text) {
			// A missing price fails at load time with a message naming the price.
			if (text == null) throw new RuntimeException("Price text is null");
			this.gold = new SimpleEncryptedInteger(text.gold);
			this.gems = new SimpleEncryptedInteger(text.gems);
			this.tickets = new SimpleEncryptedInteger(text.tickets);
		}

		/**
		 * Each amount is multiplied as an int, so large values wrap. For example, 1,500,000,000
		 * gold times 2 gives a negative number.
		 */
		public Price multiply(int ratio) {
			return new Price(
				gold.get() * ratio,
				gems.get() * ratio,
				tickets.get() * ratio);
		}
	}

	public static class RandomReward {
		public final boolean onlyOneKind;

		public final SimpleEncryptedInteger[] goldList;
		public final SimpleEncryptedInteger[] gemsList;
		public final SimpleEncryptedInteger[] ticketsList;
		public final String[][] heroesList;
		public final String[][] unitsList;
		public final String[][] equipmentsList;

		public RandomReward(RandomRewardText text) {
			this.onlyOneKind = text.only_one_kind;

			this.goldList = wrapIntegers(text.gold_list);
			this.gemsList = wrapIntegers(text.gems_list);
			this.ticketsList = wrapIntegers(text.tickets_list);

			// These arrays are kept as given, neither interned nor copied, unlike the id arrays in
			// Reward(RewardText). A reward picked from them shares the inner array.
			this.heroesList = text.heroes_list;
			this.unitsList = text.units_list;
			this.equipmentsList = text.equipments_list;
		}
	}

	public static class Reward {
		public final SimpleEncryptedInteger gold;
		public final SimpleEncryptedInteger gems;
		public final SimpleEncryptedInteger tickets;

		public final String[] heroes;
		public final String[] units;
		public final String[] equipments;

		public final HashMap<String, Integer> upgradeLevelMap;
		public final HashMap<String, SimpleEncryptedInteger> cosmeticUseMap;

		public Reward(RandomReward random) {
			// Uses random mode (0), so each picked list yields a random entry.
			this(random, 0);
		}

		/**
		 * @param rand
		 *            <b>0</b> for random mode; <b>-1</b> for left mode; and <b>+1</b> for right mode
		 */
		public Reward(RandomReward random, int rand) {
			// There is one gate per kind, in the fixed order gold, gems, tickets, heroes, units,
			// equipments. A gate is true only for a non-null, non-empty list, which is what lets
			// pick index into the list without a length check.
			boolean[] gate = new boolean[6];
			gate[0] = random.goldList != null && random.goldList.length > 0;
			gate[1] = random.gemsList != null && random.gemsList.length > 0;
			gate[2] = random.ticketsList != null && random.ticketsList.length > 0;
			gate[3] = random.heroesList != null && random.heroesList.length > 0;
			gate[4] = random.unitsList != null && random.unitsList.length > 0;
			gate[5] = random.equipmentsList != null && random.equipmentsList.length > 0;

			// When only one kind is allowed, the scan starts at a random kind and wraps round.
			// MathUtils.random(5) gives 0 to 5, both ends included. The first available kind is
			// kept and every later one is cleared. With gold and units available (gates 0 and 4)
			// and a start of 2, the scan visits 2, 3, 4, 5, 0, 1, so units stay and gold is
			// dropped. If no list has entries, nothing is kept and the reward is all zero and
			// null.
			if (random.onlyOneKind) {
				// keep the first available kind found from a random start, drop the others
				int start = MathUtils.random(gate.length - 1);
				boolean got = false;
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

			// Rewards built from a RandomReward never carry upgrade or cosmetic maps.
			this.upgradeLevelMap = null;
			this.cosmeticUseMap = null;
		}

		public Reward(RewardText text) {
			this.gold = new SimpleEncryptedInteger(text.gold);
			this.gems = new SimpleEncryptedInteger(text.gems);
			this.tickets = new SimpleEncryptedInteger(text.tickets);
			this.heroes = internAll(text.heroes);
			this.units = internAll(text.units);
			this.equipments = internAll(text.equipments);
			if (text.upgrade_level_map != null) {
				this.upgradeLevelMap = new HashMap<String, Integer>();
				for (Map.Entry<String, Integer> kv : text.upgrade_level_map.entrySet()) {
					// Levels are stored one lower than written, so 3 in the data becomes 2 here. A
					// null value in the map fails on unboxing with a NullPointerException.
					this.upgradeLevelMap.put(kv.getKey(), kv.getValue() - 1);
				}
			} else {
				this.upgradeLevelMap = null;
			}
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
			// Random mode picks any index from 0 to length-1, both ends included. Left mode always
			// takes the first entry and right mode the last. The list must hold at least one
			// entry, else the index is out of range. The chosen element is returned as is, so the
			// reward shares that object with the RandomReward.
			if (rand == 0)
				return list[MathUtils.random(list.length - 1)];
			else if (rand < 0)
				return list[0];
			else
				return list[list.length - 1];
		}
	}

	public static class RewardByPoint {
		public final SimpleEncryptedInteger above_points;
		public final Reward                 reward;

		public RewardByPoint(RewardByPointText text) {
			this.above_points = new SimpleEncryptedInteger(text.above_points);
			this.reward       = new Reward(text.reward);
		}
	}

	public static class RewardByRank {
		public final int[]  rank_range;
		public final Reward reward;

		public RewardByRank(RewardByRankText text) {
			this.rank_range = requireValue(text.rank_range);
			this.reward     = new Reward(text.reward);
		}
	}

	public static class GachaContent {
		public final String range;
		public final String pack;
		public final SimpleEncryptedInteger opens;

		public GachaContent(RewardGachaText text) {
			this.range = text.range.intern();
			this.pack  = text.pack.intern();
			this.opens = new SimpleEncryptedInteger(text.opens);
		}
	}

	public static class RewardInTimeData {
		public final boolean[]     open_days_of_week;
		public final Reward        reward;

		public RewardInTimeData(RewardInTimeText text) {
			this.open_days_of_week = text.open_days_of_week;
			// Null is accepted and kept. When present, the array must hold exactly seven entries,
			// one per day of the week.
			if (this.open_days_of_week != null && this.open_days_of_week.length != 7) {
				throw new RuntimeException("Open days in week must have 7 elements");
			}
			this.reward = new Reward(text.reward);
		}
	}

}
