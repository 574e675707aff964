/*
 * Packs the local assets folder into a zip in a temporary folder, sets an ApkPlatform over that
 * zip with a fresh Config and Profile, and loads the data through DynamicDataLoader on an
 * InlineExecutor, so the load has finished when the call returns and each test can read
 * GameContext.dynamicResources at once. The tests then hold the loaded tables to the rules the
 * game code keeps: counts and lookups, costs a new player can pay, upgrades, crafting, guild
 * bosses, academy combinations, team power, sheet frame indexes and drop rolls. setUp and tearDown
 * reset the static GameContext fields around each test so no test sees another's profile or data.
 */
package com.talvovex.slark.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.MathUtils;
import com.talvovex.jarvis.crypto.EncryptedInt;
import com.talvovex.slark.common.GameConfig2;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.Config;
import com.talvovex.slark.common.model.Profile;
import com.talvovex.slark.common.text.model.T_;
import com.talvovex.slark.dynamic.DynamicData.Academy.AcademyTab;
import com.talvovex.slark.dynamic.DynamicData.AttackDefendData.AttackRegion;
import com.talvovex.slark.dynamic.DynamicData.AttackDefendData;
import com.talvovex.slark.dynamic.DynamicData.BossPartyEntry.MapDecoration;
import com.talvovex.slark.dynamic.DynamicData.BossPartyEntry;
import com.talvovex.slark.dynamic.DynamicData.CombinationItem;
import com.talvovex.slark.dynamic.DynamicData.Equipment;
import com.talvovex.slark.dynamic.DynamicData.Price;
import com.talvovex.slark.helper.ArrayHelper;
import com.talvovex.slark.helper.Combiner;
import com.talvovex.slark.helper.DeviceSpeed;
import com.talvovex.slark.helper.DynamicDataLoader;
import com.talvovex.slark.helper.GuildBossHelper;
import com.talvovex.slark.helper.LevelDropUtils;
import com.talvovex.slark.helper.ProfileRewards;
import com.talvovex.slark.helper.ResourceConsumer;
import com.talvovex.slark.helper.ShopCombos;
import com.talvovex.slark.ingame.UpgradeCalculator;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Loads the data shipped in assets/dynamic-data the way DynamicDataScene does: the resolver over
 * the application package first, then the index through DynamicDataLoader.
 */
public class DynamicDataLoaderTest {

	/**
	 * Each test gets its own folder for the zip and the local update folder, and JUnit deletes it
	 * after the test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Before
	public void setUp() throws IOException {
		File apk = tmp.newFile("app.apk");
		// ApkPlatform hands this file back from getCacheDirectory, so it must hold the packed
		// assets before any test loads.
		packAssets(new File("assets"), apk);
		GameContext.platform = new ApkPlatform(apk, tmp.newFolder("local"));
		GameContext.config = new Config();
		// A fresh Profile keeps gold, heroes and inventory spent or granted by an earlier test
		// from carrying over.
		GameContext.profile = new Profile();
		DynamicData.init();
	}

	@After
	public void tearDown() {
		// The loader is disposed only if a test got far enough to create one; a test that failed
		// early leaves it null.
		if (GameContext.assetLoader != null) {
			GameContext.assetLoader.dispose();
			GameContext.assetLoader = null;
		}
		GameContext.dynamicResources = null;
		// Only the equipment test sets translations, but clearing them here keeps the next test
		// from finding a language it did not choose.
		GameContext.translations = null;
		DynamicData.dispose();
	}

	@Test
	public void findsMapsHeroesAndShopOfShippedData() {
		// The resolver is set up before the index is loaded, the order DynamicDataScene uses; the
		// load needs it in place.
		DynamicDataLoader.initDynamicResolver();
		DynamicDataLoader.loadDynamicDataAsync(new InlineExecutor(), null);

		DynamicData data = GameContext.dynamicResources;
		assertNotNull(data);

		// These counts are those of the shipped data, so a change to assets/dynamic-data must be
		// matched here.
		assertEquals(4, data.campaignMaps.size());
		// The opening chapter stands where a player without a last map lands.
		assertEquals("Green Valley", data.campaignMapEntries.get(2).name);
		// Each level is found on the map that holds it.
		assertSame(data.getBossParty("map_02"), data.campaignMapByLevelId.get("cl006").map);
		assertEquals(8, data.campaignLevels.size());
		assertEquals("Win the battle", data.getCampaignLevel("cl001").getDetails().missions[0].name);

		assertEquals(4, data.campaigns.size());
		DynamicData.CampaignEntry knight = data.getCampaign("h001_knight");
		assertEquals("Knight", knight.name);
		assertEquals(4, knight.getStats().skills.length);

		assertEquals(3, data.shop.heroes.length);
		assertNotNull(data.shop.findCombo(ShopCombos.STARTER_LID));
		assertEquals(21, data.cashShop.packages.length);
		assertNotNull(data.cashShop.findPackage("gems_small"));
		// An unknown package id gives null rather than an exception.
		assertNull(data.cashShop.findPackage("no_such_package"));
	}

	@Test
	public void languageWithoutStringsReadsEnglish() {
		// The language is set on the profile before loading, since the load reads the strings of
		// the language in force.
		GameContext.profile.language = GameConfig2.Language.German;

		DynamicDataLoader.initDynamicResolver();
		DynamicDataLoader.loadDynamicDataAsync(new InlineExecutor(), null);

		assertEquals("Knight", GameContext.dynamicResources.getCampaign("h001_knight").name);
	}

	@Test
	public void newPlayerFightsAfterTheTutorialAndOwnsASecondHero() {
		DynamicData data = loadForNewPlayer();
		// Rooks are first earned in the attack-defend mode; every level up to the one that opens it
		// starts as AutoFightStartListener charges it.
		String opensRooks = data.homeButtons.attackDef.showAfterWinCampaignLevel;
		// Costs add up: each successful charge spends the fourth basic resource, so levels costing
		// 5 and 5 need 10 in all; the loop stops after the level that opens rooks, or runs over
		// every level if none matches.
		for (DynamicData.CampaignLevel level : data.campaignLevels) {
			int cost = level.getDetails().adPointEachFight.get();
			// A level costing nothing is passed without a charge, so only paid levels can fail.
			assertTrue(level.lid, cost == 0 || ResourceConsumer.tryConsumeBasic(0, 0, 0, cost));
			if (level.lid.equals(opensRooks)) {
				break;
			}
		}

		assertTrue(ProfileRewards.hasHero("h001_knight"));
		assertFalse(ProfileRewards.hasHero("h003_mage"));
		// addHero reports true for a hero not yet owned, and hasHero sees it straight after.
		assertTrue(ProfileRewards.addHero("h002_archer"));
		assertTrue(ProfileRewards.hasHero("h002_archer"));
	}

	@Test
	public void upgradesCostGoldAndRaiseStats() {
		DynamicData data = loadForNewPlayer();
		Profile profile = GameContext.profile;

		DynamicData.CampaignEntry knight = data.getCampaign("h001_knight");
		// The cost is read from the current upgrade data before the level is raised, then the stat
		// is read at the new level index.
		int cost = ArrayHelper.calcHeroCostAtLevel(knight, profile.upgradeData);
		assertTrue(cost > 0);
		assertTrue(ResourceConsumer.tryConsumeGold(cost));
		profile.upgradeData.upgradeOneLevel(knight.lid);
		assertTrue(UpgradeCalculator.getLevelValueInt(knight.getStats().incLevels,
				profile.upgradeData.getLevelIndexOf(knight.lid), "health") > 0);

		// Skills name their hero before '!' and are upgraded apart from it.
		DynamicData.BossLevelEntry strike = knight.getStats().skills[0];
		assertEquals(knight.lid, ArrayHelper.getIdHead(strike.lid));
		cost = ArrayHelper.getNextUpgradeGoldOf(strike, profile.upgradeData);
		assertTrue(cost > 0);
		assertTrue(ResourceConsumer.tryConsumeGold(cost));
		profile.upgradeData.upgradeOneLevel(strike.lid);
		assertTrue(UpgradeCalculator.getLevelValueInt(strike.details.incLevels,
				profile.upgradeData.getLevelIndexOf(strike.lid), "damage") > 0);

		DynamicData.AttackDefendEntry swordman = data.getAttackDefend("unit_swordman");
		// Units are priced through their own helper, apart from heroes and skills.
		cost = ArrayHelper.getUnitNextCost(swordman, profile.upgradeData);
		assertTrue(cost > 0);
		assertTrue(ResourceConsumer.tryConsumeGold(cost));
		profile.upgradeData.upgradeOneLevel(swordman.lid);
		assertTrue(UpgradeCalculator.getLevelValueInt(swordman.getUnitDetails().incLevels,
				profile.upgradeData.getLevelIndexOf(swordman.lid), "damage") > 0);
	}

	@Test
	public void equipmentStatsSlotsAndCraftingFollowTheCode() {
		DynamicData data = loadForNewPlayer();
		// Translations for English are created here so every stat key in every equipment's incMap
		// can be checked for a name.
		GameContext.translations = T_.create("en");
		for (DynamicData.Equipment equipment : data.equipments) {
			for (Map.Entry<String, ?> stat : equipment.getDetails().incMap.entrySet()) {
				assertNotNull(stat.getKey(), GameContext.translations.stats_name(stat.getKey()));
			}
		}
		DynamicData.Equipment[] shield = { data.getEquipment("eq_shield") };
		// sumAbilityValueInt adds the named stat over the given items; one shield alone must give
		// armor.
		assertTrue(UpgradeCalculator.sumAbilityValueInt(shield, "hero_armor") > 0);

		// The inventory draws six slots of each kind and prices the next one by the open count.
		assertTrue(data.constants.unitSlotPrices.length >= 6);
		assertTrue(data.constants.equipmentSlotPrices.length >= 6);

		// A starter item crafts into at least one gem, within a shown duration of hours.
		DynamicData.Equipment sword = data.getEquipment("eq_sword");
		// The item's price in gems times the receive ratio must reach one, e.g. 10 gems at a ratio
		// of 0.1 gives exactly 1.
		assertTrue(ArrayHelper.valueInGems(sword.getDetails().price)
				* data.constants.gemsCraftingReceiveGemsRatio >= 1);
		// 24 * 3600 is 86400, the number of seconds in a day.
		assertTrue(data.constants.gemsCraftingDurationMax
				* data.constants.gemsCraftingReceiveGemsDurationRatio <= 24 * 3600);
	}

	@Test
	public void guildBossAppearsAndIsLookedUp() throws InterruptedException {
		DynamicData data = loadForNewPlayer();
		Profile profile = GameContext.profile;
		// Each boss must name a campaign entry and a boss level, and starts at level 0 so the roll
		// and award below can index it.
		for (DynamicData.Guild.GuildBoss boss : data.guild.bosses) {
			assertNotNull(boss.lid, data.getCampaign(boss.lid));
			assertNotNull(data.getBossLevel(boss.level));
			profile.userGuildBossLevel.put(boss.lid, new EncryptedInt(0));
		}
		// The first hero can be donated, and the fee is within a new player's reach.
		assertTrue(data.getCampaign(profile.hero).getIndex() >= data.guild.donateHeroLevelBorder.get());
		assertTrue(data.guild.createGuildFee.gold.get() <= profile.gold.get());

		boolean appeared = false;
		// The roll is random, so it is tried up to 40 times with 2 ms between tries; the loop
		// stops at the first appearance.
		for (int i = 0; i < 40 && !appeared; i++) {
			appeared = GuildBossHelper.rollBossEncounter();
			Thread.sleep(2);
		}
		assertTrue(appeared);
		// A roll that succeeds leaves the chosen boss id in currentGuildBossLidTemp.
		assertNotNull(data.getCampaign(profile.currentGuildBossLidTemp));
		assertTrue(GuildBossHelper.getBossAward(profile.currentGuildBossLidTemp, 0).get() > 0);
	}

	@Test
	public void academyOpensWithACombinationThePlayerCanMake() {
		DynamicData data = loadForNewPlayer();
		// The academy tile shows once cl002 is won: its missions done and each level's first drop taken.
		for (String lid : new String[] { "cl001", "cl002" }) {
			DynamicData.CampaignLevelDetails level = data.getCampaignLevel(lid).getDetails();
			GameContext.profile.getCampaignUserData(lid).unlocked = true;
			GameContext.profile.getCampaignUserData(lid).win = true;
			for (DynamicData.CampaignLevelDetails.CampaignMission mission : level.missions) {
				ProfileRewards.applyRewardsDefault(mission.reward);
			}
			// Taking drops[0] needs each of these levels to list at least one drop.
			ProfileRewards.addEquipment(level.drops[0].equipment);
		}

		// CombinationScene lists, on each tab it shows, the combinations that are available now.
		Combiner.refreshComponentCounts();
		ArrayList<CombinationItem> available = Combiner.getAvailableCombinations();
		CombinationItem ready = null;
		for (AcademyTab tab : data.academy.tabs) {
			// A tab that is still locked adds nothing; among ready items the last one found wins,
			// as ready is overwritten.
			for (int i = 0; i < tab.list.length && Combiner.isCampaignUnlocked(tab.inCampaignLevelsToSee); i++) {
				CombinationItem item = data.getCombination(tab.list[i]);
				if (available.contains(item) && item.getDetails().moveLevel >= 1f) {
					ready = item;
				}
			}
		}
		assertNotNull(ready);
		assertTrue(ResourceConsumer.canAfford(ready.getDetails().price));
		// combine must succeed on an affordable item and leave its result unit owned.
		assertTrue(Combiner.combine(ready));
		assertTrue(ProfileRewards.isUnitOwned(ready.getDetails().result));
	}

	@Test
	public void teamPowerCountsTheDefendingUnits() {
		DynamicData data = loadForNewPlayer();
		DynamicData.CampaignEntry[] heroes = { data.getCampaign("h001_knight") };
		Equipment[] none = new Equipment[0];
		// Same heroes and no equipment in both calls, so any rise in power comes from the one
		// defending unit.
		int alone = DeviceSpeed.computeTeamPower(heroes, GameContext.profile.upgradeData, none,
				new DynamicData.AttackDefendEntry[0]);
		int withUnit = DeviceSpeed.computeTeamPower(heroes, GameContext.profile.upgradeData, none,
				new DynamicData.AttackDefendEntry[] { data.getAttackDefend("unit_swordman") });
		assertTrue(withUnit > alone);
	}

	private DynamicData loadForNewPlayer() {
		DynamicDataLoader.initDynamicResolver();
		DynamicDataLoader.loadDynamicDataAsync(new InlineExecutor(), null);
		ProfileRewards.grantFirstData();
		return GameContext.dynamicResources;
	}

	@Test
	public void houseTowerUpgradesAndBoostsAtAPrice() {
		// load skips grantFirstData; price checks here need only the data.
		AttackDefendData ad = load().attackDefend;

		// Level 1 upgrades for gold, level 2 for gems; level 3 is the player's last.
		Price toLevel2 = ArrayHelper.getBoostPrice(ad.tower, 0);
		assertTrue(toLevel2 != null && toLevel2.gold.get() > 0);
		Price toLevel3 = ArrayHelper.getBoostPrice(ad.tower, 1);
		assertTrue(toLevel3 != null && toLevel3.gems.get() > 0);
		assertNull(ArrayHelper.getBoostPrice(ad.tower, 2));
		assertTrue(ArrayHelper.getTicketsPrice(ad.tower, 0) > 0);
		// A higher level holds more health on top of the tower's own.
		assertTrue(UpgradeCalculator.getLevelValueInt(ad.tower.getDetails().incLevels, 1, "health")
				> UpgradeCalculator.getLevelValueInt(ad.tower.getDetails().incLevels, 0, "health"));
	}

	@Test
	public void frameNumbersNameFramesOfTheirSheets() {
		DynamicData data = load();

		for (AttackRegion region : data.attackDefend.regions) {
			// A sheet split 4 by 2 holds 8 frames, so only indexes 0 to 7 are valid.
			int frames = region.split[0] * region.split[1];
			assertFrames(frames, region.floorOpen);
			assertFrames(frames, region.floorPressed);
			assertFrames(frames, region.floorClosed);
		}
		AttackDefendData.AttackDefendShop shop = data.attackDefend.shop;
		assertFrames(shop.split[0] * shop.split[1], shop.normal);
		assertFrames(shop.split[0] * shop.split[1], shop.pressed);
		for (BossPartyEntry map : data.campaignMaps) {
			// Maps may have no decorations, and only decorations with a sheet have frames to
			// check.
			for (int i = 0; map.decorations != null && i < map.decorations.length; i++) {
				MapDecoration decor = map.decorations[i];
				if (decor.sheet != null) {
					assertFrames(decor.frameColumns * decor.frameRows, decor.frameIndices);
				}
			}
		}
	}

	@Test
	public void dailyQuestItemDropsFromTheLevelItNames() {
		DynamicData data = load();
		String quest = data.globalDailyQuest.equipmentToFind;
		DynamicData.CampaignLevel level = data.getCampaignLevel(data.globalDailyQuest.campaignLevelHaveIt);

		boolean found = false;
		// Up to 100 wins are rolled; once found is true the or-assignment keeps it and the loop
		// ends after that win.
		for (int win = 0; win < 100 && !found; win++) {
			ArrayList<Equipment> drops = LevelDropUtils.rollLevelDrops(level.getDetails(),
					GameContext.profile.getCampaignUserData(level.lid));
			for (Equipment e : drops) {
				found |= e.lid.equals(quest);
			}
		}
		assertTrue(quest + " never drops from " + level.lid, found);
	}

	@Test
	public void bossPartyPointRewardGivesAnItemToCaptureInEveryWeek() {
		DynamicData data = load();

		// BossPartyInfoTask picks the week's list by the boss party id; each list's first reward
		// holds an item that the inventory's capture button is built for.
		for (DynamicData.BossParty.BossPartyRewardByPoint[] list : data.bossParty.rewardByPointLists) {
			// The inventory is emptied for each list so only that list's first reward is looked
			// at.
			GameContext.profile.inventory.clear();
			ProfileRewards.applyRewardsDefault(list[0].reward);
			boolean capturable = false;
			for (String lid : GameContext.profile.inventory) {
				// An item counts only if its id starts with "ece" and it resolves to an equipment
				// entry.
				capturable |= lid.startsWith("ece") && data.getEquipment(lid) != null;
			}
			assertTrue(list[0].id, capturable);
		}
	}

	@Test
	public void robChanceAndCosmeticBonusesArePercents() {
		DynamicData data = load();
		DynamicData.IslandFarmRobData rob = data.islandFarmRob;

		// RobScene: the chance in percent, clamped between the configured bounds.
		float balanced = ArrayHelper.computeCurveValue(100, 100, rob.rob_win_ratio_when_balance,
				rob.rob_different_win_ratio) * 100;
		// With equal sides of 100 the curve gives the balanced ratio; times 100 it is a percent,
		// e.g. 0.5 gives 50, and it must still round to 50 after the clamp.
		assertEquals(50, MathUtils.round(MathUtils.clamp(balanced, rob.rob_min_win_percent, rob.rob_max_win_percent)));
		assertTrue(rob.rob_min_win_percent >= 1 && rob.rob_max_win_percent <= 100);

		// EntityFactory adds owner health * percent / 100.
		DynamicData.AcademyEntry crown = data.getCosmetic("cos_crown");
		// A crown must raise its owner's health by at least one percent.
		assertTrue(crown.getDetails().increaseOwnerStatsByPercent.health.get() >= 1);
	}

	@Test
	public void everyBotHardnessUpToTheMaximumHasABot() {
		DynamicData data = load();

		// ArenaLobbyScreen fights a bot of exactly the player's hardness, which a win raises by one.
		for (int hard = 1; hard <= data.maxOnlineHard; hard++) {
			boolean found = false;
			for (DynamicData.OnlineBot bot : data.onlineBots) {
				found |= bot.hard == hard;
			}
			assertTrue("no bot of hardness " + hard, found);
		}
	}

	private static void assertFrames(int frames, int[] used) {
		// Each frame index must lie in the range from 0 up to frames minus one.
		for (int frame : used) {
			assertTrue("frame " + frame + " of " + frames, frame >= 0 && frame < frames);
		}
	}

	private static DynamicData load() {
		DynamicDataLoader.initDynamicResolver();
		DynamicDataLoader.loadDynamicDataAsync(new InlineExecutor(), null);
		return GameContext.dynamicResources;
	}

	/**
	 * Packs the assets folder as the application package holds it, under "assets/".
	 */
	private static void packAssets(File assets, File apk) throws IOException {
		// The zip is closed in a finally block so its file handle is released even when packing
		// fails.
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk));
		try {
			addAll(zip, assets, "assets/");
		} finally {
			zip.close();
		}
	}

	private static void addAll(ZipOutputStream zip, File dir, String prefix) throws IOException {
		// listFiles gives null for a path that is not a readable folder; a missing assets folder
		// then yields an empty zip.
		File[] children = dir.listFiles();
		if (children == null) {
			return;
		}
		// One buffer is shared by every file this call copies.
		byte[] buffer = new byte[8192];
		for (File child : children) {
			if (child.isDirectory()) {
				// Folders extend the entry prefix, so a file under dynamic-data is stored as
				// assets/dynamic-data/ plus its name.
				addAll(zip, child, prefix + child.getName() + "/");
				continue;
			}
			zip.putNextEntry(new ZipEntry(prefix + child.getName()));
			InputStream in = new FileInputStream(child);
			try {
				int n;
				// read returns -1 at the end of the file, which ends the copy.
				while ((n = in.read(buffer)) > 0) {
					zip.write(buffer, 0, n);
				}
			} finally {
				in.close();
			}
			// Each entry is closed before the next putNextEntry begins another.
			zip.closeEntry();
		}
	}
}
