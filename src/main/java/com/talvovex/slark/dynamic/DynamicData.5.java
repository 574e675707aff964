package com.talvovex.slark.dynamic;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Json;
import com.talvovex.jarvis.AssetFactory.ResourcePointer;
import com.talvovex.jarvis.crypto.SimpleEncryptedFloat;
import com.talvovex.jarvis.crypto.SimpleEncryptedInteger;
import com.talvovex.slark.dynamic.model.AcademyText;
import com.talvovex.slark.dynamic.model.AiHeroText;
import com.talvovex.slark.dynamic.model.BossLevelDetailsText;
import com.talvovex.slark.dynamic.model.CampaignLevelDetailsText;
import com.talvovex.slark.dynamic.model.CampaignLevelText;
import com.talvovex.slark.dynamic.model.CommonText;
import com.talvovex.slark.dynamic.model.DynamicConstantsText;
import com.talvovex.slark.dynamic.model.EquipmentDetailsText;
import com.talvovex.slark.dynamic.model.EquipmentKind;
import com.talvovex.slark.dynamic.model.EquipmentText;
import com.talvovex.slark.dynamic.model.GachaCollectionText;
import com.talvovex.slark.dynamic.model.GachaText;
import com.talvovex.slark.dynamic.model.GlobalDailyQuestText;
import com.talvovex.slark.dynamic.model.PriceText;
import com.talvovex.slark.dynamic.model.RewardByRankText;
import com.talvovex.slark.ingame.model.AiType;
import java.util.HashMap;

public class DynamicData {
	public static class CampaignLevel extends LevelBase implements Updatable {
		public final boolean inMainFlow;
		public final int index;

		private CampaignLevelDetails details;
		private FileHandleResolver resolver;
		private Json json;
		private String detailsPath;

		public CampaignLevel(FileHandleResolver resolver, int index,
				Json json, CampaignLevelText data) {
			super(data,
					new ResourcePointer(CampaignLevelInGameDetails.class,
							data.ingame_details, false));
			this.inMainFlow = data.in_main_flow;
			// Levels outside the main flow all share index -1, whatever index was passed in.
			this.index = inMainFlow ? index : -1;
			this.resolver = resolver;
			this.json = json;
			this.detailsPath = data.details;
		}

		// Loaded lazily on first access; the loading state is released afterwards
		public CampaignLevelDetails getDetails() {
			if (details == null) {
				// The details are built before the loading state is cleared, because
				// EquipmentDetails needs the resolver and json. If parsing throws, nothing is
				// cleared, details stays null, and the next call tries again.
				details = new CampaignLevelDetails(json,
						json.fromJson(CampaignLevelDetailsText.class,
								resolver.resolve(detailsPath)));
				resolver = null;
				json = null;
				detailsPath = null;
			}
			return details;
		}

		@Override
		public void update() {
			// Forces the lazy details load now rather than on first use.
			getDetails();
		}
	}

	public static class Equipment extends CommonData implements Slotted,
			Updatable {
		private EquipmentDetails details;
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
			// Forces the lazy details load now rather than on first use.
			getDetails();
		}

		@Override
		public boolean isActive() {
			// Reading this forces the details to load. Only the GachaPiece kind counts as active.
			return getDetails().kind == EquipmentKind.GachaPiece;
		}

		@Override
		public int getIndex() {
			// Always within 1..8, because borderLevel is clamped when the details are built.
			return getDetails().borderLevel;
		}

		// Loaded lazily on first access; the loading state is released afterwards
		public EquipmentDetails getDetails() {
			// The details are built before the loading state is cleared, because EquipmentDetails
			// needs the resolver and json. If parsing throws, nothing is cleared, details stays
			// null, and the next call tries again.
			if (details == null) {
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

		public EquipmentDetails(Equipment equipment, FileHandleResolver resolver,
				Json json, EquipmentDetailsText data) {
			this.description = lookupString(data.description);
			// Out-of-range levels are pulled into 1..8: 0 becomes 1 and 12 becomes 8. A missing
			// border_level fails here on intValue().
			this.borderLevel = MathUtils.clamp(data.border_level.intValue(), 1, 8);
			this.price = new Price(data.price);
			this.buyable = data.buyable;
			// The buy price is required, while the sell price may be null.
			this.sellPrice = data.sell_price != null ? new Price(data.sell_price) : null;
			this.sellable = data.sellable;
			// Optional: stays null when the data gives no hero requirement.
			this.craftableWhenHaveHeroOrHigherHero = data.craftable_when_have_hero_or_higher_hero != null
					? data.craftable_when_have_hero_or_higher_hero.intern() : null;
			this.hirePriceAdditionalRatio = data.hire_price_additional_ratio;
			this.buyPriceInAdPointAdditionalRatio = data.buy_price_in_ad_point_additional_ratio;
			this.kind = data.kind;
			this.consumable = data.consumable;
			// The use sound is optional; without one, useSound is null.
			this.useSound = data.use_sound != null ? resolveSound(data.use_sound) : null;
			this.incMap = encryptMap(data.inc_map);
		}
	}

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
			// The first hero and the bet-gems level are required, since intern() on null throws.
			// The join-online level may be null.
			playerFirstHero = data.player_first_hero.intern();
			playerFirstUnits = internAll(requireValue(data.player_first_units));
			playerFirstEquipments = internAll(requireValue(data.player_first_equipments));
			// Both maps are the parsed objects themselves, not copies, so changes to them show
			// through this config.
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

			// One Price per entry in the same order; a null entry throws in the Price constructor.
			unitSlotPrices = new Price[data.unit_slot_prices.length];
			for (int i = 0, n = unitSlotPrices.length; i < n; i++) {
				unitSlotPrices[i] = new Price(data.unit_slot_prices[i]);
			}
			equipmentSlotPrices = new Price[data.equipment_slot_prices.length];
			for (int i = 0, n = equipmentSlotPrices.length; i < n; i++) {
				equipmentSlotPrices[i] = new Price(
						data.equipment_slot_prices[i]);
			}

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
			
			// Stored as SimpleEncryptedInteger, like all Price amounts, rather than as a plain
			// int.
			bossPartyKeysConvertedFromAllowedEquipment = new SimpleEncryptedInteger(
					data.boss_party_keys_converted_from_allowed_equipment);
			
		}

	}

	public static class CommonData {
		public final String lid;
		public final String name;
		public final ResourcePointer icon;

		public CommonData(CommonText data) {
			// All three fields are optional, and each stays null when absent from the data.
			this.lid = data.lid != null ? data.lid.intern() : null;
			this.name = data.name != null ? lookupString(data.name) : null;
			this.icon = data.icon != null ? resolveAsset(data.icon) : null;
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

		public Price(PriceText data) {
			// Every price field built from text depends on this check. Optional prices must test
			// for null before calling this constructor.
			if (data == null) {
				throw new RuntimeException("Price text is null");
			}
			this.gold = new SimpleEncryptedInteger(data.gold);
			this.gems = new SimpleEncryptedInteger(data.gems);
			this.tickets = new SimpleEncryptedInteger(data.tickets);
		}

		public Price multiply(int m) {
			// Returns a new Price and leaves this one unchanged: gold 150 with m = 3 gives 450.
			// Results are plain int products, so very large values wrap around without any error.
			return new Price(gold.get() * m, gems.get() * m, tickets.get() * m);
		}
	}

	public static class RewardByRank {
		public final int[] rankRange;
		public final Reward reward;

		public RewardByRank(RewardByRankText data) {
			rankRange = requireValue(data.rank_range);
			reward = new Reward(data.reward);
		}

	}

	public static class AiHero {
		public final String hero;
		public final AiType aiType;
		public final int aiLevel;
		public final float spawnDeltaX;

		public AiHero(AiHeroText data) {
			// The hero is required. intern() makes equal names share one String instance.
			this.hero = data.hero.intern();
			this.aiType = data.ai_type;
			this.aiLevel = data.ai_level;
			this.spawnDeltaX = data.spawn_delta_x;
		}
	}

	public static class Academy {
		public final AcademyTab[] tabs;

		public Academy(AcademyText data) {
			this.tabs = new AcademyTab[data.tabs.length];
			for (int i = 0, n = tabs.length; i < n; i++) {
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
				this.inCampaignLevelsToSee = internAll(data.in_campaign_levels_to_see);
				this.openAtFirst = data.open_at_first;
				this.list = internAll(data.list);
			}
		}
	}

	public static class BossLevelDetails {

		public final Description description;
		public final Reward reward;
		public final boolean dropAtMostOne;
		public final Drop[] drops;

		public BossLevelDetails(Json json, BossLevelDetailsText data) {
			this.description = new Description(data.description);
			this.reward = new Reward(data.reward);
			this.dropAtMostOne = data.drop_at_most_one;
			// Missing drops stay null rather than becoming an empty array, so readers must check
			// for null.
			this.drops = data.drops != null ? new Drop[data.drops.length] : null;
			if (drops != null) {
				for (int i = 0, n = drops.length; i < n; i++) {
					drops[i] = new Drop(data.drops[i]);
				}
			}
		}

	}

	public static class GachaCollectionConfig {
		public final GachaStackConfig[] all;
		public final HashMap<String, GachaStackConfig> byLid;
		public final GachaCollectionTabConfig[] tabs;

		public GachaCollectionConfig(GachaCollectionText data) {
			// Copy gacha stack
			this.all = new GachaStackConfig[data.all.length];
			this.byLid = new HashMap<String, GachaCollectionConfig.GachaStackConfig>();
			for (int i = 0, n = all.length; i < n; i++) {
				// The position in data.all becomes the stack's tie-breaking index.
				GachaStackConfig e = new GachaStackConfig(i, data.all[i]);
				all[i] = e;
				// If two stacks share a lid, both stay in all, but byLid keeps only the later one.
				byLid.put(e.lid, e);
			}

			// Copy gacha tabs
			this.tabs = new GachaCollectionTabConfig[data.tabs.length];
			for (int i = 0, n = tabs.length; i < n; i++) {
				tabs[i] = new GachaCollectionTabConfig(data.tabs[i]);
			}
		}

		public GachaStackConfig getStack(String lid) {
			// Returns null for an unknown lid.
			return byLid.get(lid);
		}

		public static class GachaCollectionTabConfig {
			public final String name;
			public final Condition conditionToSee;

			public final String[] list;

			public GachaCollectionTabConfig(GachaCollectionText.GachaCollectionTabText data) {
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
				// A unit requirement needs a positive amount. An amount given without a unit is
				// accepted and ignored.
				if (this.requireUnit != null && this.requireUnitAmount <= 0) {
					throw new RuntimeException(
							"Require unit but have no amount");
				}

				this.requireEquipment = data.require_equipment != null ? data.require_equipment
						.intern() : null;
				this.requireEquipmentAmount = data.require_equipment_amount != null ? data.require_equipment_amount
						.intValue() : 0;
				// An equipment requirement needs a positive amount. An amount given without
				// equipment is accepted and ignored.
				if (this.requireEquipment != null
						&& this.requireEquipmentAmount <= 0) {
					throw new RuntimeException(
							"Require equipment but have no amount");
				}

				this.price = data.price != null ? new Price(data.price) : null;

				// Priority is the only mutable field. It starts at 0, so stacks sort by index
				// alone until it is set.
				this.priority = 0f;
			}

			// Higher priority first, then higher index first
			public int comparePriority(GachaStackConfig o) {
				// Arguments are swapped so larger priorities come first: a stack with priority 2
				// compared to one with priority 1 gives Float.compare(1, 2) = -1, so it sorts
				// ahead.
				int r = Float.compare(o.priority, this.priority);
				if (r == 0) {
					// Indexes are array positions starting at 0, so this subtraction cannot
					// overflow; for equal priorities, index 5 against index 2 gives 2 - 5 = -3,
					// putting index 5 first.
					return o.index - this.index;
				} else {
					return r;
				}
			}

			@Override
			public int compareTo(Object o) {
				// The raw Comparable accepts any object, so comparing with anything other than a
				// GachaStackConfig throws ClassCastException.
				return comparePriority((GachaStackConfig) o);
			}
		}
	}

	public static class GachaConfig {
		public final GachaRangeConfig[] ranges;

		public GachaConfig(GachaText data) {
			this.ranges = new GachaRangeConfig[data.ranges.length];
			for (int i = 0, n = ranges.length; i < n; i++) {
				ranges[i] = new GachaRangeConfig(data.ranges[i]);
			}
		}

		public GachaRangeConfig findRange(String lid) {
			// Linear scan that returns the first range with a matching lid, or null when none
			// matches. A null argument never matches, because every range lid is non-null.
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
				// The lid is required: a missing one throws NullPointerException here.
				this.lid = data.lid.intern();
				this.name = lookupString(data.name);
				this.description = lookupString(data.description);
				this.conditionToSee = data.condition_to_see != null ? new Condition(
						data.condition_to_see) : null;

				this.packs = new GachaPackConfig[data.packs.length];
				for (int i = 0, n = packs.length; i < n; i++) {
					packs[i] = new GachaPackConfig(data.packs[i]);
				}
				int maxWeight = 0;
				this.items = new GachaItemConfig[data.items.length];
				for (int i = 0, n = items.length; i < n; i++) {
					GachaItemConfig e = new GachaItemConfig(data.items[i]);
					items[i] = e;
					if (e.weight > maxWeight) {
						maxWeight = e.weight;
					}
				}
				// One above the largest item weight, so every item weight is below the limit. For
				// weights 3, 7 and 5 this is 8; with no items, or only non-positive weights, it is
				// 1 because the maximum starts at 0.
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

				// The price is required because Price rejects null. The fast price is optional and
				// stays null when absent.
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
			// The text field is named enable, without the trailing d.
			this.enabled = data.enable;
			this.description = lookupString(data.description);
			this.openTimeRange = new TimeRange(data.open_time_range);

			// Both the equipment and the campaign level are required and throw if missing.
			this.equipmentToFind = data.equipment_to_find.intern();
			this.campaignLevelHaveIt = data.campaign_level_have_it.intern();
			this.rewardByRanks = new RewardByRank[data.reward_by_ranks.length];
			for (int i = 0, n = rewardByRanks.length; i < n; i++) {
				rewardByRanks[i] = new RewardByRank(data.reward_by_ranks[i]);
			}
		}
	}

}
