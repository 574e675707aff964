package com.talvovex.slark.helper;

import com.badlogic.gdx.math.MathUtils;
import com.talvovex.jarvis.crypto.SimpleEncryptedInteger;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.CosmeticUserData;
import com.talvovex.slark.common.model.Profile;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.dynamic.DynamicData.AcademyEntry;
import com.talvovex.slark.dynamic.DynamicData.AiHeroEntry;
import com.talvovex.slark.dynamic.DynamicData.AttackDefendEntry;
import com.talvovex.slark.dynamic.DynamicData.CampaignEntry;
import com.talvovex.slark.dynamic.DynamicData.ConstantsConfig;
import com.talvovex.slark.dynamic.DynamicData.CommonData;
import com.talvovex.slark.dynamic.DynamicData.Equipment;
import com.talvovex.slark.dynamic.DynamicData.Reward;
import com.talvovex.slark.dynamic.DynamicData.AttackDefendData.AttackRegion;
import com.talvovex.slark.ingame.model.UpgradeData;
import com.talvovex.slark.scene.HomeScreen;

import java.util.ArrayList;
import java.util.Map;

public class ProfileRewards {

	private ProfileRewards() {
	}

	/**
	 * Counts matching entries across all given lists, e.g. "a" once in units and twice in army
	 * gives 3.
	 */
	private static int countOccurrences(String same, ArrayList<String>... lists) {
		int count = 0;
		for (ArrayList<String> aList : lists) {
			int size = aList.size();
			for (int i = 0; i < size; i++) {
				if (aList.get(i).equals(same)) {
					count++;
				}
			}
		}
		return count;
	}

	/**
	 * Directly apply rewards to current profile.
	 * 
	 * @return List of rewarded items (maybe containing cosmetic or bonus
	 *         items)
	 */
	public static ArrayList<CommonData> applyRewards(Reward reward, float multiplier) {
		Profile profile = GameContext.profile;

		// Add resources
		ResourceConsumer.addGoldGemsTickets(MathUtils.round(reward.gold.get() * multiplier),
				MathUtils.round(reward.gems.get() * multiplier), MathUtils.round(reward.tickets.get() * multiplier));

		// Add reward items
		ArrayList<CommonData> rewardItems = collectRewardsChecked(reward);
		// Padding happens before len is read, so bonus items added here are granted by the loop
		// below too.
		ArrayHelper.padWithBonusItems(rewardItems, multiplier);
		for (int i = 0, len = rewardItems.size(); i < len; i++) {
			CommonData item = rewardItems.get(i);
			// Only heroes, units and equipment are granted here; AcademyEntry items in the list
			// are only reported, and their use counts come from cosmeticUseMap below.
			if (item instanceof CampaignEntry) {
				addHero(item.lid);
			} else if (item instanceof AttackDefendEntry) {
				addUnit(item.lid);
			} else if (item instanceof Equipment) {
				addEquipment(item.lid);
			}
		}

		// Apply upgrade map
		if (reward.upgradeLevelMap != null) {
			for (Map.Entry<String, Integer> entry : reward.upgradeLevelMap.entrySet()) {
				profile.upgradeData.upgradeToLevelIndex(entry.getKey(), entry.getValue());
			}
		}

		// Apply cosmetic use count map
		if (reward.cosmeticUseMap != null) {
			for (Map.Entry<String, SimpleEncryptedInteger> entry : reward.cosmeticUseMap.entrySet()) {
				profile.increaseCosmeticUseCount(entry.getKey(), entry.getValue().get());
			}
		}

		return rewardItems;
	}

	/**
	 * Collect reward items. A check for each data may be performed if
	 * 'check_able_to_collect' set to true.
	 */
	private static ArrayList<CommonData> collectRewardItems(Reward reward, boolean check_able_to_collect) {
		DynamicData dynamicData = GameContext.dynamicResources;

		ArrayList<CommonData> item_list = new ArrayList<CommonData>();
		if (reward.heroes != null) {
			for (int i = 0, len = reward.heroes.length; i < len; i++) {
				String hero = reward.heroes[i];

				// Only heroes and units are filtered out when already owned; equipment and
				// cosmetics are always listed, since they can be held more than once.
				if (check_able_to_collect && hasHero(hero)) {
					Log2.info("Profile already have hero ", hero, ", do not return as available reward item");
					continue;
				}

				CampaignEntry entry = dynamicData.getCampaign(hero);
				if (entry != null) {
					item_list.add(entry);
				}
			}
		}
		if (reward.units != null) {
			for (int i = 0, len = reward.units.length; i < len; i++) {
				String unit = reward.units[i];

				if (check_able_to_collect && hasUnit(unit)) {
					Log2.info("Profile already have unit ", unit, ", do not return as available reward item");
					continue;
				}

				AttackDefendEntry entry = dynamicData.getAttackDefend(unit);
				if (entry != null) {
					item_list.add(entry);
				}
			}
		}
		if (reward.equipments != null) {
			for (int i = 0, len = reward.equipments.length; i < len; i++) {
				Equipment entry = dynamicData.getEquipment(reward.equipments[i]);
				if (entry != null) {
					item_list.add(entry);
				}
			}
		}
		if (reward.cosmeticUseMap != null) {
			for (Map.Entry<String, SimpleEncryptedInteger> entry : reward.cosmeticUseMap.entrySet()) {
				// Cosmetic keys are looked up as academy ids; keys with no academy entry are left
				// out of the list but still counted by applyRewards.
				AcademyEntry e = dynamicData.cosmeticsById.get(entry.getKey());
				if (e != null) {
					item_list.add(e);
				}
			}
		}
		return item_list;
	}

	/**
	 * Check if reward contains only new rewards such as unit or hero
	 */
	public static boolean hasOnlyNewItems(Reward reward) {
		// Equipment and cosmetics are not checked, and a reward with no heroes or units returns
		// true.
		if (reward.heroes != null && reward.heroes.length > 0) {
			for (int i = 0; i < reward.heroes.length; i++) {
				String hero = reward.heroes[i];

				if (hasHero(hero)) {
					return false;
				}
			}
		}
		if (reward.units != null && reward.units.length > 0) {
			for (int i = 0; i < reward.units.length; i++) {
				String unit = reward.units[i];

				if (hasUnit(unit)) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Check if profile already have specified hero. Either equipped or not
	 * equipped hero.
	 */
	public static boolean hasHero(String hero) {
		return containsHero(hero, false);
	}

	/**
	 * Check if specified hero can be used. Instead of just 'hasHero',
	 * 'canUseHero' also checks that the hero is not at an island or ad region,
	 * not donated to the guild and not donated for applying.
	 */
	public static boolean canUseHero(String hero) {
		return isHeroAvailable(hero, false);
	}

	/**
	 * Check if profile already have specified unit. Either equipped or not.
	 * Unknown units and portable skills always return false.
	 */
	public static boolean hasUnit(String unit) {
		AttackDefendEntry entry = GameContext.dynamicResources.getAttackDefend(unit);
		if (entry == null) {
			return false;
		}

		// If this unit is skill unit then return false
		if (entry.portableSkill) {
			return false;
		}

		return isUnitOwned(unit);
	}

	/**
	 * Check if profile already have specified unit. Either equipped or not
	 */
	public static boolean isUnitOwned(String unit) {
		Profile profile = GameContext.profile;
		return profile.units.contains(unit) || profile.army.contains(unit);
	}

	/**
	 * Check if specified unit is in profile.units.
	 */
	public static boolean containsUnit(String unit) {
		Profile profile = GameContext.profile;
		return profile.units.contains(unit);
	}

	/**
	 * Check if profile already have specified equipment. Either equipped or not
	 * equipped equipment.
	 */
	public static boolean hasEquipmentOwned(String equipment) {
		Profile profile = GameContext.profile;
		return profile.equipments.contains(equipment) || profile.inventory.contains(equipment);
	}

	/**
	 * Check if specified equipment is in profile.equipments.
	 */
	public static boolean containsEquipment(String equipment) {
		Profile profile = GameContext.profile;
		return profile.equipments.contains(equipment);
	}

	/**
	 * Collect rewards and return their information as list of CommonData
	 */
	public static ArrayList<CommonData> collectRewards(Reward reward) {
		return collectRewardItems(reward, false);
	}

	public static int countUnits(String unit) {
		Profile profile = GameContext.profile;
		return countOccurrences(unit, profile.units, profile.army);
	}

	public static int countEquipments(String equipment) {
		Profile profile = GameContext.profile;
		return countOccurrences(equipment, profile.equipments, profile.inventory);
	}

	public static void setHero(String newHero) {
		Profile profile = GameContext.profile;
		// The equipped hero is kept outside profile.heroes; swapping moves the old one to the
		// front of the list and takes the new one out of it. If newHero was not in the list, the
		// list just grows by the old hero.
		if (!newHero.equals(profile.hero)) {
			String old = profile.hero;
			profile.hero = newHero;
			profile.heroes.remove(newHero);
			profile.heroes.add(0, old);
		}
	}

	public static boolean removeHero(String hero) {
		Profile profile = GameContext.profile;

		boolean removed = false;
		// Removing the equipped hero promotes the first listed hero, so a profile never ends up
		// with no current hero; with an empty list this throws instead.
		if (profile.hero.equals(hero)) {
			if (profile.heroes.size() == 0) {
				throw new RuntimeException("Have none hero");
			}
			removed = true;
			profile.hero = profile.heroes.remove(0);
		} else {
			removed = profile.heroes.remove(hero);
		}

		// If hero is removed then his upgrades must also be removed
		if (removed) {
			profile.upgradeData.removeUpgrade(hero);

			// Also remove upgrades whose keys contain the hero id
			removeUpgradesContaining(hero);
		}

		return removed;
	}

	/**
	 * Find and return the hero of the same family as '_hero' from
	 * <code>Profile.heroes</code>.<br/>
	 * Equipped hero will also be searched. Returns null if none found.
	 */
	public static String findHero(String _hero) {
		Profile profile = GameContext.profile;
		// The equipped hero is checked before the listed heroes, so it wins when both are in the
		// family.
		if (ArrayHelper.isSameHeroFamily(_hero, profile.hero)) {
			return profile.hero;
		}
		for (int i = 0, size = profile.heroes.size(); i < size; i++) {
			String h = profile.heroes.get(i);
			if (ArrayHelper.isSameHeroFamily(_hero, h)) {
				return h;
			}
		}
		return null;
	}

	/**
	 * Remove specified equipment from profile. Or return false if none
	 * equipment is removed.
	 */
	public static boolean removeEquipment(String equipment_lid) {
		Profile profile = GameContext.profile;

		// First remove from inventory, then remove from profile.equipments
		boolean removed = profile.inventory.remove(equipment_lid);
		if (!removed) {
			removed = profile.equipments.remove(equipment_lid);
		}

		// On removed, update item list
		if (removed && GameContext.platform.smartSdkSupported) {
			GameContext.platform.getSmartSdk().updateItemList(GameContext.platform.equipmentRemovedItemList);
		}

		return removed;
	}

	/**
	 * Remove one unit from profile.army or profile.units.<br/>
	 * profile.army is checked first
	 */
	public static boolean removeUnit(String unit) {
		Profile profile = GameContext.profile;
		// Only one copy is removed, taken from the army before profile.units.
		boolean removed = profile.army.remove(unit);
		if (!removed) {
			removed = profile.units.remove(unit);
		}
		return removed;
	}

	/**
	 * Remove upgrades those containing specified string, except the upgrade
	 * whose key equals it.
	 */
	public static boolean removeUpgradesContaining(String keyword) {
		UpgradeData upgradeData = GameContext.profile.upgradeData;
		// Matching keys are gathered first and removed afterwards, so the key set is not changed
		// while it is being iterated.
		ArrayList<String> list = new ArrayList<String>();
		for (String upgrade : upgradeData.keySet()) {

			// Must not match directly
			if (upgrade.equals(keyword)) {
				continue;
			}

			// Contain keyword
			if (upgrade.contains(keyword)) {
				list.add(upgrade);
				continue;
			}
		}
		if (list.size() > 0) {
			for (int i = 0, size = list.size(); i < size; i++) {
				upgradeData.removeUpgrade(list.get(i));
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Directly add equip to inventory and mark it as newly obtained.
	 */
	public static boolean addEquipment(String equip) {
		return addEquipmentToInventory(equip, true);
	}

	/**
	 * Add one specified unit to profile.army for good.<br/>
	 * Resources, environment cost will not be checked.
	 */
	public static boolean addUnit(String unit) {
		boolean changed = false;
		if (!hasUnit(unit)) {
			changed = true;
			Profile profile = GameContext.profile;

			profile.hasNewUnit = true;
			if (!profile.unitsToNotice.contains(unit)) {
				profile.unitsToNotice.add(unit);
			}
			// New units go to the front of the army; unitsToNotice keeps each id only once.
			profile.army.add(0, unit);
		}
		return changed;
	}

	/**
	 * Add the hero to the profile.heroes table
	 */
	public static boolean addHero(String hero) {
		boolean changed = false;
		if (!hasHero(hero)) {
			changed = true;
			Profile profile = GameContext.profile;
			profile.heroes.add(0, hero);
			profile.hasNewHero = true;
		}
		return changed;
	}

	/**
	 * Show hero current location.<br/>
	 * If hero is at an island or an ad region, or is donated to the guild,
	 * then a toast indicating it will be displayed
	 */
	public static void showHeroLocation(String hero) {
		DynamicData dynamicData = GameContext.dynamicResources;
		CampaignEntry campaign = dynamicData.getCampaign(hero);
		if (campaign != null) {
			// Island
			{
				// The island map is keyed by the campaign lid and its value holds the island id
				// after a separator; the ad region map below is keyed by the hero id as passed.
				String heroAtIsland = GameContext.profile.heroAtIslandMap.get(campaign.lid);
				if (heroAtIsland != null) {
					String islandId = ArrayHelper.getIdAfterSeparator(heroAtIsland);
					AiHeroEntry island = dynamicData.getIsland(islandId);
					if (island != null) {
						UiHelper.showFormatted(campaign.name, GameContext.translations.space_is_at_island_space, island.name);
						// Only the island message ends the method; the ad region and guild
						// messages can each show, one after another.
						return;
					}
				}
			}
			// Ad region
			{
				Integer regionId = GameContext.profile.heroAtAdRegionMap.get(hero);
				if (regionId != null) {
					AttackRegion theRegion = null;
					for (AttackRegion region : dynamicData.attackDefend.regions) {
						if (region.id == regionId) {
							theRegion = region;
							break;
						}
					}
					if (theRegion != null) {
						UiHelper.showFormatted(campaign.name, GameContext.translations.space_is_at_ad_region_space, theRegion.name);
					}
				}
			}
			// Donated guild hero
			{
				String guildHero = GameContext.profile.donatedGuildHero;
				if (guildHero != null && guildHero.equals(hero)) {
					UiHelper.showAutoToast(GameContext.translations.this_hero_is_donated_to_your_guild);
				}
			}
			// Donated guild hero for applying
			{
				Integer guildHeroForApplying = GameContext.profile.donatedGuildHeroForApplying.get(hero);
				if (guildHeroForApplying != null) {
					UiHelper.showAutoToast(GameContext.translations.this_hero_is_donated_to_your_guild);
				}
			}
		}
	}

	/**
	 * Just like 'collectRewards', but also check if an item can be given to
	 * player. For instance a reward may contain a hero that player already
	 * owned. A check will prevent that hero to be included in the returned
	 * item_list
	 */
	public static ArrayList<CommonData> collectRewardsChecked(Reward reward) {
		return collectRewardItems(reward, true);
	}

	/**
	 * Directly apply rewards to current profile with default multiplier(1.0).
	 * 
	 * @return List of rewarded items (maybe containing cosmetic or bonus
	 *         items)
	 */
	public static ArrayList<CommonData> applyRewardsDefault(Reward reward) {
		return applyRewards(reward, 1.0f);
	}

	/**
	 * Directly revoke given rewards to current profile
	 */
	public static void revokeRewards(Reward reward) {
		Profile profile = GameContext.profile;

		// Remove resources
		ResourceConsumer.changeResources(-reward.gold.get(), -reward.gems.get(), -reward.tickets.get(), 0, 0);

		// Remove reward items
		if (reward.heroes != null && reward.heroes.length > 0) {
			for (int i = 0, size = reward.heroes.length; i < size; i++) {
				String hero = reward.heroes[i];
				// hasHero matches by family, so findHero picks the owned id of that family, which
				// may differ from the rewarded id. The size check keeps removeHero from throwing
				// when the only match is the equipped hero with no spare hero to replace it.
				if (hasHero(hero) && profile.heroes.size() > 0) {
					// 'hasHero' is true so 'findHero' will not return null.
					removeHero(findHero(hero));
				}
			}
		}

		// Remove units
		if (reward.units != null && reward.units.length > 0) {
			for (int i = 0, size = reward.units.length; i < size; i++) {
				removeUnit(reward.units[i]);
			}
		}

		// Remove equipments
		if (reward.equipments != null && reward.equipments.length > 0) {
			for (int i = 0, size = reward.equipments.length; i < size; i++) {
				removeEquipment(reward.equipments[i]);
			}
		}

		// Decrease cosmetic count
		if (reward.cosmeticUseMap != null) {
			for (Map.Entry<String, SimpleEncryptedInteger> entry : reward.cosmeticUseMap.entrySet()) {
				profile.decreaseCosmeticUseCount(entry.getKey(), entry.getValue().get());
			}
		}
	}

	public static boolean addCosmetic(String item, int count) {
		CosmeticUserData data = GameContext.profile.getCosmeticUserData(item);
		if (data == null) {
			// A new record starts at count; an existing one adds count to what it already has.
			data = new CosmeticUserData(item);
			data.use_count.set(count);
			GameContext.profile.cosmetics.add(data);
		} else {
			data.use_count.add(count);
		}
		return true;
	}

	/**
	 * Grant first data to profile in two steps: starting resources, slots,
	 * hero, units, equipments, upgrades and rating first, then cosmetics.
	 * Steps already received are skipped.
	 */
	public static void grantFirstData() {
		Profile profile = GameContext.profile;
		ConstantsConfig config = GameContext.dynamicResources.constants;

		// First step not received yet?
		if (profile.receivedFirstData.get() == 0) {

			// Starting gold and gems plus the platform bonus
			profile.gold.add(config.playerFirstGold + GameContext.platform.firstGoldBonus);
			profile.gems.add(config.playerFirstGems + GameContext.platform.firstGemsBonus);

			profile.tickets.add(config.playerFirstTickets);
			profile.setUnitSlots(config.playerFirstUnitSlots);
			profile.setEquipmentSlots(config.playerFirstEquipmentSlots);
			profile.hero = config.playerFirstHero;

			// Grant first units
			for (int i = 0, len = config.playerFirstUnits.length; i < len; i++) {
				profile.units.add(config.playerFirstUnits[i]);
			}

			// Grant equipments
			for (int i = 0, len = config.playerFirstEquipments.length; i < len; i++) {
				profile.equipments.add(config.playerFirstEquipments[i]);
			}

			// Set upgrade map
			profile.upgradeData.putAllUpgrades(config.playerFirstUpgradeMap);

			// Set match making rating
			profile.rating.set(config.playerFirstMatchMakingRating);

			// Make the first step
			profile.receivedFirstData.set(1);
		}

		// Only the first step received?
		if (profile.receivedFirstData.get() == 1) {

			// Add cosmetic
			for (Map.Entry<String, Integer> entry : config.playerFirstCosmeticUseCountMap.entrySet()) {
				profile.increaseCosmeticUseCount(entry.getKey(), entry.getValue());
			}

			profile.receivedFirstData.set(2);
		}
	}

	/**
	 * Find and return hero that can be used(see 'canUseHero'). Return null if
	 * none hero available
	 */
	public static String findUsableHero() {
		ArrayList<String> heroes = GameContext.profile.heroes;
		for (int i = 0, size = heroes.size(); i < size; i++) {
			String hero = heroes.get(i);
			if (canUseHero(hero)) {
				return hero;
			}
		}
		return null;
	}

	/**
	 * Find a usable hero and make it current hero<br/>
	 * Return true if switching hero success, otherwise false
	 */
	public static boolean switchToUsableHero() {
		// Only listed heroes are searched; the equipped hero is never chosen here.
		if (GameContext.profile.heroes.size() > 0) {
			String hero = findUsableHero();
			if (hero != null) {
				setHero(hero);
				return true;
			}
		}
		return false;
	}

	public static void reloadProfile() {
		// Delete current profile
		GameContext.profileStorage.reset();

		// Load a new profile
		GameContext.profile = GameContext.profileStorage.getData();

		// Grant data for first time
		grantFirstData();

		// And reopen HomeScreen
		GameContext.sceneManager.goTo(new HomeScreen());
	}

	/**
	 * Check if profile has the hero, equipped or not. If 'strict' is false a
	 * hero of the same family is OK.
	 */
	public static boolean containsHero(String hero, boolean strict) {
		Profile profile = GameContext.profile;

		ArrayList<String> heroes = profile.heroes;
		// The loop runs one step past the list (i <= size) so the last pass checks the equipped
		// profile.hero, which is not kept in profile.heroes.
		for (int i = 0, size = heroes.size(); i <= size; i++) {
			String h;
			if (i < size) {
				h = heroes.get(i);
			} else {
				h = profile.hero;
			}

			if (strict) {
				if (hero.equals(h)) {
					return true;
				}
			} else {
				if (ArrayHelper.isSameHeroFamily(hero, h)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Check if specified hero is owned and at a free place or in idle.<br/>
	 * 
	 * @param hero
	 *            Hero to check
	 * @param ignore_applying_info
	 *            Force available if applying guild
	 * @return Whether the hero is available
	 */
	public static boolean isHeroAvailable(String hero, boolean ignore_applying_info) {
		// Uses an exact id match, unlike hasHero, so a hero of the same family does not count as
		// available.
		if (!containsHero(hero, true)) {
			return false;
		}
		String islandData = GameContext.profile.heroAtIslandMap.get(hero);
		Integer adRegionData = GameContext.profile.heroAtAdRegionMap.get(hero);
		Integer forApplyingData = GameContext.profile.donatedGuildHeroForApplying.get(hero);
		String guildData = GameContext.profile.donatedGuildHero;
		// With ignore_applying_info set, a hero donated for applying still counts as available.
		boolean noUsing = islandData == null && adRegionData == null && (ignore_applying_info ? true : forApplyingData == null);
		boolean noDonated = (guildData == null || !guildData.equals(hero));
		return noUsing && noDonated;
	}

	/**
	 * Add a equipment to inventory with optional 'newly obtained' setting.
	 * 
	 * @param equip
	 *            Equipment to add
	 * @param is_new
	 *            Add this equipment to 'to notice' list?
	 * @return Always true
	 */
	public static boolean addEquipmentToInventory(String equip, boolean is_new) {
		Profile profile = GameContext.profile;

		// Is new equip enabled?
		if (is_new) {
			// hasNewEquipment is raised only for the first copy; each id is added to
			// equipmentsToNotice at most once.
			if (!hasEquipmentOwned(equip)) {
				profile.hasNewEquipment = true;
			}
			if (!profile.equipmentsToNotice.contains(equip)) {
				profile.equipmentsToNotice.add(equip);
			}
		}

		// Duplicates are allowed; the newest copy goes to the front of the inventory.
		profile.inventory.add(0, equip);

		// On modified, update item list
		if (GameContext.platform.smartSdkSupported) {
			GameContext.platform.getSmartSdk().updateItemList(GameContext.platform.equipmentAddedItemList);
		}

		return true;
	}

}
