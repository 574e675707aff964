/*
 * Static helpers that build the player's pick and upgrade data from GameContext.profile and hand
 * battle, level and map scenes to GameContext.sceneManager, plus rating estimates and a one-time
 * CPU timing. The campaign navigation methods resolve a map by map id, level, place or island,
 * fall back to the campaignMaps entry at DEFAULT_LEVEL_INDEX when nothing matches, and then go
 * through enterLevel, which checks unlock conditions. The rating methods turn health and armor
 * into points with combineStats (health / 12 + armor * 16) and add the parts with combineRating.
 * measureCpuDelay keeps its first measurement in the shared static cachedDelay.
 */
package com.talvovex.slark.helper;

import com.badlogic.gdx.math.MathUtils;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.Profile;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.dynamic.DynamicData.AttackDefendEntry;
import com.talvovex.slark.dynamic.DynamicData.BossLevelEntry;
import com.talvovex.slark.dynamic.DynamicData.BossPartyEntry;
import com.talvovex.slark.dynamic.DynamicData.CampaignEntry;
import com.talvovex.slark.dynamic.DynamicData.CampaignLevelDetails;
import com.talvovex.slark.dynamic.DynamicData.Equipment;
import com.talvovex.slark.dynamic.DynamicData.HeroStats;
import com.talvovex.slark.dynamic.DynamicData.SkillDetails;
import com.talvovex.slark.dynamic.DynamicData.SuperBosses;
import com.talvovex.slark.dynamic.DynamicData.TowerDetails;
import com.talvovex.slark.dynamic.DynamicData.UnitDetails;
import com.talvovex.slark.dynamic.model.EquipmentKind;
import com.talvovex.slark.ingame.UpgradeCalculator;
import com.talvovex.slark.ingame.model.PickData;
import com.talvovex.slark.ingame.model.Side;
import com.talvovex.slark.ingame.model.UpgradeData;
import com.talvovex.slark.network.model.PlayerInfoNCmd;
import com.talvovex.slark.scene.BattleBossScene;
import com.talvovex.slark.scene.BossLevelScene;
import com.talvovex.slark.scene.CampaignBattleScene;
import com.talvovex.slark.scene.CampaignLevelScreen;
import com.talvovex.slark.scene.CampaignMapScreen;
import com.talvovex.slark.scene.SuperBossScene;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

public class DeviceSpeed {

    /**
     * Boss battle: the player's current pick and stored upgrades go to BattleBossScene, replacing
     * the current scene instead of being pushed on top of it.
     */
    public static void startBattle(String playerHeroId, String enemyHeroId) {
        // The player always is left.
        Side side = Side.Left;

        // Player equipment.
        PickData pickData = DeviceSpeed.buildPickData();
        UpgradeData upgradeData = GameContext.profile.upgradeData;

        // Screen.
        BattleBossScene battleScreen = new BattleBossScene(playerHeroId, enemyHeroId, side, pickData, upgradeData);
        GameContext.sceneManager.goTo(battleScreen);
    }

    /**
     * No tower part: the result is teamRating plus the sum of the given ratings.
     */
    private static int combineRating(int teamRating, ArrayList<Integer> enemyTeamRatings) {
        // A tower rating of 0 adds nothing, so this is only the team rating plus the sum of the
        // list; a null list adds 0.
        return combineRating(teamRating, enemyTeamRatings, 0);
    }

    /**
     * Sorts the given ratings and returns the team rating plus their sum and the tower rating.
     */
    private static int combineRating(int teamRating,
            ArrayList<Integer> enemyRatings, int towerRating) {
        int unitsRating = 0;
        if (enemyRatings != null && enemyRatings.size() > 0) {
            // Sorting reorders the caller's list in place; the sum that follows does not depend on
            // the order.
            Collections.sort(enemyRatings);
            for (int rating : enemyRatings) {
                unitsRating += rating;
            }
        }

        // For an int tower rating this rounding gives the same value back, for example 180 stays
        // 180.
        int rounded = MathUtils.round(towerRating * 1.0f);
        return teamRating + unitsRating + rounded;
    }

    /**
     * Compute skill damage of hero
     */
    public static int computeHeroSkillDamage(CampaignEntry hero, UpgradeData upgradeData, Equipment[] equipments) {
        BossLevelEntry[] heroLevels = hero.getStats().skills;

        int heroDamage = 0;
        int equipmentDamage = 0;
        // The equipment bonus is summed once and then added to every skill that counts below.
        int equipmentBonusDamage = UpgradeCalculator.sumAbilityValueInt(equipments, "skill_damage");

        for (BossLevelEntry level : heroLevels) {
            SkillDetails skill = level.details;
            // Skills with zero or negative base damage add nothing, not even the equipment bonus.
            if (skill.damage.get() <= 0) continue;
            equipmentDamage = skill.damage.get();
            equipmentDamage += equipmentBonusDamage;

            // With no upgrade data every skill uses level index 0.
            int levelIndex = upgradeData == null ? 0 : upgradeData.getLevelIndexOf(level.lid);
            int levelDamage = UpgradeCalculator.getLevelValueInt(skill.incLevels, levelIndex, "damage");

            // Example: damaging skills of 30 and 50, a bonus of 10 and level gains of 5 and 0 give
            // 40 + 5 + 60 + 0 = 105.
            heroDamage += equipmentDamage + levelDamage;
        }

        return MathUtils.round(1.0f * heroDamage);
    }

    public static int computeSkillDamageById(String heroId, UpgradeData upgradeData, String[] equipmentIds) {
        CampaignEntry hero = GameContext.dynamicResources.getCampaign(heroId);
        // Stays null when no ids are given, and is passed on to computeHeroSkillDamage as null.
        Equipment[] equipments = null;
        if (equipmentIds != null) {
            equipments = ArrayHelper.equipmentsFromIdArray(equipmentIds);
        }
        return computeHeroSkillDamage(hero, upgradeData, equipments);
    }

    /**
     * Compute team power rating
     */
    public static int computeTeamPower(CampaignEntry[] heroes, UpgradeData upgradeData, Equipment[] equipments, AttackDefendEntry[] defendUnits) {
        // Health and armor are summed over all heroes first and turned into a rating only once,
        // after the loop.
        int totalHer = 0;
        int totalArh = 0;

        for (CampaignEntry hero : heroes) {
            HeroStats heroStats = hero.getStats();
            // upgradeData is dereferenced directly here, so this overload needs a non-null
            // UpgradeData.
            int levelIndex = upgradeData.getLevelIndexOf(hero.lid);
            totalHer += heroStats.health.get() + UpgradeCalculator.getLevelValueInt(heroStats.incLevels, levelIndex, "health");
            int heroArh = heroStats.armor.get();
            heroArh += UpgradeCalculator.getLevelValueInt(heroStats.incLevels, levelIndex, "armor");
            totalArh += heroArh * 1;

            // The equipment health and armor bonuses are added inside the hero loop, so they count
            // once for every hero in the array.
            if (equipments != null) {
                Equipment[] equipArr = equipments;

                int health = UpgradeCalculator.sumAbilityValueInt(equipArr, "hero_health");
                int armor = UpgradeCalculator.sumAbilityValueInt(equipArr, "hero_armor");

                totalHer += health;
                totalArh += armor;
            }
        }

        ArrayList<Integer> enemyRatings = null;
        // With null defendUnits the list stays null and combineRating adds nothing for units.
        if (defendUnits != null) {
            enemyRatings = new ArrayList<Integer>();
            for (AttackDefendEntry defUnit : defendUnits) {
                if (defUnit == null) continue;
                // Null slots and portable-skill entries get no rating.
                if (defUnit.portableSkill) continue;
                UnitDetails unitDetails = defUnit.getUnitDetails();
                int levelIndex = upgradeData.getLevelIndexOf(defUnit.lid);

                int totalHerDef = 0;
                int herDef = unitDetails.health.get();
                herDef += UpgradeCalculator.getLevelValueInt(unitDetails.incLevels, levelIndex, "health");
                totalHerDef += herDef;

                int totalArhDef = 0;
                int arhDef = unitDetails.armor.get();
                arhDef += UpgradeCalculator.getLevelValueInt(unitDetails.incLevels, levelIndex, "armor");
                totalArhDef += arhDef;

                if (equipments != null) {
                    Equipment[] equipArr = equipments;

                    int healthDef = UpgradeCalculator.sumAbilityValueInt(equipArr, "unit_health");
                    int armorDef = UpgradeCalculator.sumAbilityValueInt(equipArr, "unit_armor");

                    totalHerDef += healthDef;
                    totalArhDef += armorDef;
                }

                // Compute for unit: use health / 12 + armor * 16
                int unitDef = combineStats(totalHerDef, totalArhDef);
                enemyRatings.add(unitDef);
            }
        }

        // With an empty hero array this is 0; 0 / 0f is NaN, and the int cast later turns that
        // into 0, so only the unit ratings remain.
        int totalHero = heroes.length;

        // Compute for hero: use health / 12 + armor * 16, averaged per hero
        float heroDef = combineStats(totalHer, totalArh) / (float) totalHero;
        // Each extra hero adds a share of the per-hero average set by a dynamic constant. Example:
        // totals rating 400 for 2 heroes give 200 each, and a factor of 0.5 makes it 200 + 200 * 1
        // * 0.5 = 300.
        if (totalHero > 1) heroDef += heroDef * (totalHero - 1) * GameContext.dynamicResources.constants.campaignAutoFightMultipleHeroesFactor;

        // Combine 2 power
        return combineRating((int) heroDef, enemyRatings);
    }

    public static int computeTeamPower(CampaignEntry[] heroes, HashMap<String, Integer> upgrades, Equipment[] equipments, AttackDefendEntry[] defendUnits) {
        // Wraps the raw upgrade map in UpgradeData so both overloads share one computation.
        return computeTeamPower(heroes, new UpgradeData(upgrades), equipments, defendUnits);
    }

    public static void selectLevel(BossPartyEntry map, String departPlaceId) {
        CampaignLevelScreen screen = new CampaignLevelScreen(map, departPlaceId);
        // Pushed, not goTo, so the current scene stays beneath the level screen.
        GameContext.sceneManager.push(screen);
    }

    public static void startLevel(BossPartyEntry map, String departPlaceId, String levelId) {
        BossLevelScene levelScene = new BossLevelScene(map, departPlaceId, levelId);
        GameContext.sceneManager.push(levelScene);
    }

    /**
     * Unlock conditions are only checked when OPEN_ALL_CAMPAIGN_MAPS is false; otherwise they
     * count as met. If they are unmet and not ignored, only a toast is shown. If they are unmet
     * but ignored, the default map opens instead.
     */
    private static void enterLevel(BossPartyEntry map, String departPlaceId, boolean ignoreConditions) {
        boolean conditionsAreMet = true;
        if (!GameConfig.OPEN_ALL_CAMPAIGN_MAPS) {
            // When OPEN_ALL_CAMPAIGN_MAPS is on, the conditions are never evaluated.
            conditionsAreMet = ArrayHelper.isUnlockConditionMet(map.conditionToOpen);
        }
        if (!conditionsAreMet && !ignoreConditions) {

            // Cannot play
            String description = ArrayHelper.describeRequirements(map.conditionToOpen);
            String msg = GameContext.translations.do_to_open_campaign_map_tmp(description);
            UiHelper.showAutoToast(msg);

        } else {

            // Reached only when ignoreConditions is true; the requested map is swapped for the
            // default one and its place is dropped.
            if (!conditionsAreMet) {
                // Fall back to the default map without a place
                map = GameContext.dynamicResources.campaignMaps.get(DEFAULT_LEVEL_INDEX);
                departPlaceId = null;
                if (map.needChooser) {
                    // Only maps that need the chooser are remembered; reopenLastCampaign later
                    // reads this id.
                    GameContext.profile.lastCampaignExtendedMap = map.lid;
                }
            } else {
                if (map.needChooser) {
                    GameContext.profile.lastCampaignExtendedMap = map.lid;
                }
            }

            // Enter
            CampaignMapScreen mapScreen = new CampaignMapScreen(map, departPlaceId);
            GameContext.sceneManager.goTo(mapScreen);
        }
    }

    public static void startScriptedBattle(String levelId, String[] extraUnits, String[] extraEquipments) {
        // The player always is left.
        Side side = Side.Left;

        // Battle configuration.
        CampaignLevelDetails details = GameContext.dynamicResources.getCampaignLevel(levelId).getDetails();

        // Player equipment.
        PickData pickData = DeviceSpeed.buildPickData();
        UpgradeData upgradeData = GameContext.profile.upgradeData;

        // Force player.
        boolean isForcingPlayer = details.forcePlayerPick != null;
        if (isForcingPlayer) {

            // The level's forced pick and upgrades replace the profile's, so the player's own
            // equipment is not used in this battle.
            pickData = details.forcePlayerPick.clone();
            upgradeData = new UpgradeData(details.forcePlayerUpgrades);

            // Extra units and equipment are appended only when the level forces a pick; otherwise
            // they are ignored.
            if (extraUnits != null && extraUnits.length > 0) {
                ArrayList<String> tmp = new ArrayList<String>();
                Collections.addAll(tmp, pickData.units);
                Collections.addAll(tmp, extraUnits);
                // The list is longer than the old array, so toArray allocates a new array instead
                // of writing into the old one.
                pickData.units = tmp.toArray(pickData.units);
            }
            if (extraEquipments != null && extraEquipments.length > 0) {
                ArrayList<String> tmp = new ArrayList<String>();
                Collections.addAll(tmp, pickData.equipments);
                Collections.addAll(tmp, extraEquipments);
                pickData.equipments = tmp.toArray(pickData.equipments);
            }
        }

        // Screen.
        CampaignBattleScene battleScreen = new CampaignBattleScene(levelId, side,
                pickData, upgradeData, isForcingPlayer);
        GameContext.sceneManager.goTo(battleScreen);
    }

    /**
     * Rough comparison of a player hero against the enemy tower: the result is the sum of both
     * combineStats ratings. Levels are 1-based and become index level - 1.
     */
    public static int estimateBattleOutcome(String playerHeroId, int playerHeroLevel, int enemyTowerLevel, int buildTime) {

        // Player's cards --------------------------------------------------------------------------

        int playerHerValue = 0, playerArhValue = 0;

        // A null hero id leaves the player's part at 0.
        if (playerHeroId != null) {
            // Player's hero
            CampaignEntry playerHero = GameContext.dynamicResources.getCampaign(playerHeroId);
            HeroStats playerHeroStats = playerHero.getStats();
            int levelIndex = playerHeroLevel - 1;
            playerHerValue += playerHeroStats.health.get() + UpgradeCalculator.getLevelValueInt(playerHeroStats.incLevels, levelIndex, "health");
            playerArhValue += playerHeroStats.armor.get() + UpgradeCalculator.getLevelValueInt(playerHeroStats.incLevels, levelIndex, "armor");
        }

        // Enemy fortress --------------------------------------------------------------------------

        // Tower details
        TowerDetails towerDetails = GameContext.dynamicResources.attackDefend.tower.getDetails();

        // Tower's portion of time boost
        float totalBoostTime = towerDetails.boostDuration.get() + UpgradeCalculator.getLevelValueInt(towerDetails.incLevels, enemyTowerLevel - 1, "boost_duration");
        // Share of the tower's boost duration used by buildTime; nothing limits it to 1, so a
        // longer build time gives more than the full armor boost.
        float percTime = buildTime * 1.0f / totalBoostTime;

        // Tower stats
        int enemyTHerValue = 0;
        enemyTHerValue += towerDetails.health.get() + UpgradeCalculator.getLevelValueInt(towerDetails.incLevels, enemyTowerLevel - 1, "health");
        int enemyTArhValue = 0;
        enemyTArhValue += towerDetails.armor.get() + UpgradeCalculator.getLevelValueInt(towerDetails.incLevels, enemyTowerLevel - 1, "armor");

        // Percent tower armor boost
        int deductArhFromTime = MathUtils.ceil(towerDetails.boostArmor.get() * percTime);
        enemyTArhValue += deductArhFromTime;

        // Result ----------------------------------------------------------------------------------
        int playerRating = combineStats(playerHerValue, playerArhValue);
        int enemyRating = combineStats(enemyTHerValue, enemyTArhValue);

        // The enemy rating goes in as the tower part, so it is added to the player rating, not
        // taken away.
        return combineRating(playerRating, null, enemyRating);
    }

    /**
     * Rating from stats: health / 12 + armor * 16.
     */
    private static int combineStats(int health, int armor) {
        float healthPart = health / 12.0f;
        float armorPart = armor * 16.0f;
        // Example: 1200 health and 5 armor give 100 + 80 = 180.
        return Math.round(healthPart + armorPart);
    }

    public static void openMap(String mapId) {
        openMapById(mapId, false);
    }

    public static void openMapById(String mapId, boolean ignoreConditions) {
        DynamicData data = GameContext.dynamicResources;
        BossPartyEntry foundMap = data.getBossParty(mapId);
        if (foundMap == null) {
            // An unknown map id falls back to the default map.
            foundMap = data.campaignMaps.get(DEFAULT_LEVEL_INDEX);
        }
        // Opening by map id never selects a place.
        enterLevel(foundMap, null, ignoreConditions);
    }

    public static BossPartyEntry findCampaignByLevel(String levelId) {
        BossPartyEntry foundMap = null;
        ArrayList<BossPartyEntry> maps = GameContext.dynamicResources.campaignMaps;
        for (int i = 0, size = maps.size(); i < size; i++) {
            BossPartyEntry map = maps.get(i);
            // Matches on the keys of the map's levels; the first matching map wins, and null is
            // returned when none matches.
            if (map.levels.containsKey(levelId)) {
                foundMap = map;
                break;
            }
        }
        return foundMap;
    }

    public static void enterLevelById(String levelId) {
        BossPartyEntry foundMap = findCampaignByLevel(levelId);
        if (foundMap == null) {
            // A level in no map falls back to the default map, but the level id is still passed on
            // as the place id.
            foundMap = GameContext.dynamicResources.campaignMaps.get(DEFAULT_LEVEL_INDEX);
        }
        enterLevel(foundMap, levelId, false);
    }

    public static void enterCampaignLevel(String levelId) {
        String placeId = null;
        BossPartyEntry foundMap = null;
        DynamicData data = GameContext.dynamicResources;
        for (int i = 0, size = data.campaignMaps.size(); i < size; i++) {
            BossPartyEntry map = data.campaignMaps.get(i);
            for (int j = 0, length = map.bossPlaces.length; j < length; j++) {
                BossPartyEntry.BossPlace campaignPlace = map.bossPlaces[j];
                if (ArrayHelper.arrayContains(levelId, campaignPlace.levels)) {
                    foundMap = map;
                    placeId = campaignPlace.lid;
                    // This break ends only the place loop; the map loop goes on, so when several
                    // maps contain the level, the last one scanned is used.
                    break;
                }
            }
        }
        if (foundMap == null) {
            SuperBosses.SuperBoss[] bosses = data.superBosses.bosses;
            for (SuperBosses.SuperBoss superBoss : bosses) {
                // A level that belongs to no campaign place but is a super boss level opens the
                // super boss scene and skips enterLevel.
                if (superBoss.bossLevel.equals(levelId)) {

                    SuperBossScene screen = new SuperBossScene();
                    GameContext.sceneManager.goTo(screen);
                    return;

                }
            }
            // Neither a campaign place nor a super boss: the default map opens with a null place.
            foundMap = data.campaignMaps.get(DEFAULT_LEVEL_INDEX);
        }
        enterLevel(foundMap, placeId, false);
    }

    public static void enterIsland(String islandId) {
        DynamicData data = GameContext.dynamicResources;

        BossPartyEntry foundMap = null;
        int mapMax = data.campaignMaps.size();

        for (int mapIndex = 0; mapIndex < mapMax; mapIndex++) {
            BossPartyEntry map = data.campaignMaps.get(mapIndex);
            // Maps without an island table are skipped.
            if (map.islands != null && map.islands.containsKey(islandId)) {
                foundMap = map;
                break;
            }
        }

        if (foundMap == null) {
            foundMap = data.campaignMaps.get(DEFAULT_LEVEL_INDEX);
        }

        // The island id is used as the place id on the map screen.
        enterLevel(foundMap, islandId, false);
    }

    public static void startQuickBattle(String levelId) {
        // A quick battle is a scripted battle with no extra units or equipment.
        startScriptedBattle(levelId, null, null);
    }

    /**
     * Holds the first result of measureCpuDelay; null means not measured yet. It is public and
     * static, so any code can reset or overwrite it.
     */
    public static Integer cachedDelay = null;

    public static void main(String[] args) {
        System.out.println(measureCpuDelay());
    }

    public static void reopenLastCampaign() {
        // Passes ignoreConditions as true, so a locked map falls back to the default map instead
        // of showing the requirements toast.
        openMapById(GameContext.profile.lastCampaignExtendedMap, true);
    }

    public static PickData buildPickData() {
        Profile profile = GameContext.profile;
        String tempHeroId = profile.hero;
        // Owned equipment and units are put into the profile's saved order before the pick is
        // built.
        String[] tempEquipments = ArrayHelper.mergeOrderedIds(profile.equipments, profile.equipmentsOrder);
        String autoInGame = findBestInGameEquipment();
        // At most one in-game consumable is added, after the ordered equipment.
        if (autoInGame != null) {
            ArrayList<String> list = new ArrayList<String>(Arrays.asList(tempEquipments));
            list.add(autoInGame);
            tempEquipments = list.toArray(new String[list.size()]);
        }
        String[] tempUnits = ArrayHelper.mergeOrderedIds(profile.units, profile.unitsOrder);
        String tempCostumeId = profile.getCosmeticOfHero(tempHeroId);
        // The cosmetic is looked up for the current hero, so it matches the hero in the pick.
        return new PickData(tempHeroId, tempEquipments, tempUnits, tempCostumeId);
    }

    private static String findBestInGameEquipment() {
        int bestLevel = 0;
        String bestId = null;
        Equipment[] equipments = ArrayHelper.equipmentsFromIds(GameContext.profile.inventory);
        for (Equipment equipment : equipments) {
            if (equipment.getDetails().consumable) {
                if (equipment.getDetails().kind == EquipmentKind.InGame) {
                    int level = equipment.getDetails().borderLevel;
                    // Strictly greater, so on a tie the first item found is kept, and an item with
                    // border level 0 or below is never chosen.
                    if (level > bestLevel) {
                        bestLevel = level;
                        bestId = equipment.lid;
                    }
                }
            }
        }
        return bestId;
    }

    public static int computeDefenseRating() {
        DynamicData data = GameContext.dynamicResources;
        Profile profile = GameContext.profile;
        CampaignEntry hero = data.getCampaign(profile.hero);
        Equipment[] equipments = ArrayHelper.equipmentsFromIds(profile.equipments);
        AttackDefendEntry[] units = ArrayHelper.unitsFromIds(profile.units);
        // Rates the profile hero as a one-hero team, with the equipment in profile order and the
        // units used as defenders.
        return computeTeamPower(new CampaignEntry[]{hero}, profile.upgradeData,
                equipments, units);
    }

    public static void sendPlayerInfo() {
        // When not connected nothing is built or sent.
        if (GameContext.network.isConnected()) {
            Profile profile = GameContext.profile;
            PlayerInfoNCmd cmd = new PlayerInfoNCmd();
            cmd.userId = profile.getUserId();
            cmd.userName = profile.getUserName();
            cmd.pickData = DeviceSpeed.buildPickData();
            cmd.upgradeData = profile.upgradeData;
            // The defense value is recomputed from the current profile on every send.
            cmd.defense = computeDefenseRating();
            cmd.mmRating = profile.rating.get();
            cmd.ping = GameContext.network.getPing();
            GameContext.network.sendTCP(cmd);
        }
    }

    /**
     * Times a busy loop once; returns 100 minus the elapsed milliseconds, never below 0.
     */
    public static int measureCpuDelay() {
        // Only the first call times the loop; later calls return the cached value, even if load
        // has changed.
        if (cachedDelay == null) {
            long start = System.currentTimeMillis();
            boolean flag;
            for (int outer = 0; outer < 2000; outer++) {
                for (int inner = 0; inner < 2000; inner++) {
                    // The inner loop stops when inner reaches outer, so it runs outer + 1 times,
                    // about two million steps in all.
                    flag = outer != inner;
                    if (!flag) {
                        break;
                    }
                }
            }
            long time = System.currentTimeMillis() - start;
            cachedDelay = (int) (100 - time);
            // Example: 30 ms gives 70; 150 ms would give -50, which is raised to 0.
            if (cachedDelay < 0) cachedDelay = 0;
        }
        return cachedDelay;
    }

    private DeviceSpeed() {
    }

    /**
     * Index into campaignMaps used by every fallback above; the list needs at least three entries,
     * or get throws.
     */
    private static final int DEFAULT_LEVEL_INDEX = 2;
}
