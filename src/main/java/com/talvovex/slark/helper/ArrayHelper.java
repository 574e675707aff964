/*
 * Static helpers that read the loaded game configuration and the player profile held in
 * GameContext, so GameContext.dynamicResources, profile, platform and translations must be set
 * before these methods are called. Pricing methods sum the per-level "upgrade_gold_price" entries
 * through UpgradeCalculator, convert a Price into one currency through gems and scale the result
 * by the configured sell ratios. isUnlockConditionMet is the shared gate: hasDropForEquipment and
 * collectDropSources use it to hide drops and missions the player cannot yet see. Other methods
 * map id strings to config entries, reorder item arrays to match a saved slot order, and split ids
 * on '!' or "::" separators.
 */
package com.talvovex.slark.helper;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.crypto.SimpleEncryptedFloat;
import com.talvovex.jarvis.crypto.SimpleEncryptedInteger;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.CampaignLevelUserData;
import com.talvovex.slark.common.model.Profile;
import com.talvovex.slark.dynamic.Command;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.dynamic.DynamicData.AcademyEntry;
import com.talvovex.slark.dynamic.DynamicData.AiHero;
import com.talvovex.slark.dynamic.DynamicData.AiHeroEntry;
import com.talvovex.slark.dynamic.DynamicData.AttackDefendEntry;
import com.talvovex.slark.dynamic.DynamicData.BossLevel;
import com.talvovex.slark.dynamic.DynamicData.BossLevelDetails;
import com.talvovex.slark.dynamic.DynamicData.BossLevelEntry;
import com.talvovex.slark.dynamic.DynamicData.CampaignEntry;
import com.talvovex.slark.dynamic.DynamicData.CampaignLevel;
import com.talvovex.slark.dynamic.DynamicData.CampaignLevelDetails;
import com.talvovex.slark.dynamic.DynamicData.CampaignLevelDetails.CampaignMission;
import com.talvovex.slark.dynamic.DynamicData.CampaignMapEntry;
import com.talvovex.slark.dynamic.DynamicData.CombinationItem;
import com.talvovex.slark.dynamic.DynamicData.CommonData;
import com.talvovex.slark.dynamic.DynamicData.Condition;
import com.talvovex.slark.dynamic.DynamicData.ConstantsConfig;
import com.talvovex.slark.dynamic.DynamicData.Drop;
import com.talvovex.slark.dynamic.DynamicData.Equipment;
import com.talvovex.slark.dynamic.DynamicData.EquipmentDetails;
import com.talvovex.slark.dynamic.DynamicData.GachaConfig.GachaItemConfig;
import com.talvovex.slark.dynamic.DynamicData.GachaConfig.GachaPackConfig;
import com.talvovex.slark.dynamic.DynamicData.GachaConfig.GachaRangeConfig;
import com.talvovex.slark.dynamic.DynamicData.GachaCollectionConfig.GachaStackConfig;
import com.talvovex.slark.dynamic.DynamicData.HeroStats;
import com.talvovex.slark.dynamic.DynamicData.PortableSkillData;
import com.talvovex.slark.dynamic.DynamicData.Price;
import com.talvovex.slark.dynamic.DynamicData.Reward;
import com.talvovex.slark.dynamic.DynamicData.RewardByRank;
import com.talvovex.slark.dynamic.DynamicData.Tower;
import com.talvovex.slark.dynamic.DynamicData.TowerDetails;
import com.talvovex.slark.dynamic.DynamicData.UnitDetails;
import com.talvovex.slark.dynamic.DynamicData.UnitWave;
import com.talvovex.slark.dynamic.model.ItemKind;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.ingame.UpgradeCalculator;
import com.talvovex.slark.ingame.model.PickData;
import com.talvovex.slark.ingame.model.UpgradeData;
import com.talvovex.slark.ui.SlotTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Holds only static methods; the private constructor below stops instances from being made.
 */
public class ArrayHelper {

    private ArrayHelper() {
        // Do nothing
    }

    public static void main(String args[]) {
        // Do nothing
    }

    /**
     * Orders two ids of one hero family by the part after their four-character prefix: a suffix
     * starting with "u" ranks above a plain one, and one starting with "d" ranks below it. Equal
     * ids return 0, and ids from different families throw. Example: "abcdu2" against "abcdd1"
     * gives states 1 and -1, so the result is 2.
     */
    public static int compareHeroNames(String hero1, String hero2) {
        // Hero NOT equals
        if (!hero1.equals(hero2)) {

            // IsSameFamily
            if (isSameHeroFamily(hero1, hero2)) {
                // The suffix is everything after the first four characters, or "" for shorter ids,
                // so a bare family id gets state 0.
                String hero1Suffix = getIdSuffix(hero1);
                String hero2Suffix = getIdSuffix(hero2);
                int state1 = (hero1Suffix.startsWith("u")) ? 1 : ((hero1Suffix
                        .startsWith("d")) ? -1 : 0);
                int state2 = (hero2Suffix.startsWith("u")) ? 1 : ((hero2Suffix
                        .startsWith("d")) ? -1 : 0);
                // A difference in state decides the order on its own; the suffix text is compared
                // only when both ids share a state.
                if (state1 != state2)
                    return state1 - state2;
                else
                    return hero1Suffix.compareTo(hero2Suffix)
                            * ((state1 == -1) ? -1 : 1);
            } else {
                // Comparing heroes from different families is treated as a caller error rather
                // than given an arbitrary order.
                throw new RuntimeException(
                        "compare 2 heroes that are not the same");
            }
        }

        return 0;
    }

    /**
     * Linear search by lid that skips null slots, so sparse arrays such as the reorder buffers
     * below can be searched. Returns the first match, or -1 when nothing matches.
     */
    public static int indexOfItemId(String id, CommonData[] items) {
        for (int i = 0, len = items.length; i < len; i++) {
            CommonData item = items[i];
            if (item != null && item.lid.equals(id)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns null instead of -1 when the id is absent, so callers must null-check the result.
     */
    public static <T extends CommonData> T findItemById(String id, T[] items) {
        int index = indexOfItemId(id, items);
        return index != -1 ? items[index] : null;
    }

    /**
     * Builds "id1::id2"; getIdAfterSeparator and getPublisherId split keys of this form on the
     * first "::".
     */
    public static String joinIds(String id1, String id2) {
        return StringFormat.concat(id1, "::", id2);
    }

    /**
     * Maps the ratio x/y onto [0,1] through a curve that is 0 at ratio 1, then scales by factor
     * and shifts by offset. Ratios below 1 give 1 - 1/ratio, ratios at or above 1 give ratio - 1.
     * Example with offset 0.5 and factor 0.5: x=1, y=2 gives temp -1 and a result of 0, and x=3,
     * y=2 gives temp 0.5 and a result of 0.75.
     */
    public static float computeCurveValue(int x, int y, float offset, float factor) {
        float delta;
        float temp;

        // Compute the normalized version of x/y.
        float ratio = x * 1.0f / y;

        // The division is in float, so x=0 makes -1/ratio negative infinity and y=0 makes ratio
        // infinite. Neither throws, and the clamp below pulls finite or infinite deltas into
        // range.
        if (ratio < 1) {
            temp = -1 / ratio + 1;
        } else {
            temp = ratio - 1;
        }

        delta = temp * factor + offset;

        // Clamping keeps the result in [0,1] whatever offset and factor push delta to.
        return MathUtils.clamp(delta, 0, 1);
    }

    /**
     * Returns the gold cost of going from levelIndex to the next level by reading entry
     * levelIndex+1, or -1 when levelIndex is already the last entry. Example: with 5 level maps,
     * levelIndex 3 reads entry 4 and levelIndex 4 returns -1.
     */
    private static int nextLevelGoldPrice(
            HashMap<String, SimpleEncryptedFloat>[] levelMaps, int levelIndex) {
        if (levelIndex < levelMaps.length - 1) {
            return UpgradeCalculator.getLevelValueInt(levelMaps,
                    levelIndex + 1, "upgrade_gold_price");
        } else {
            return -1;
        }
    }

    /**
     * Gems counterpart of nextLevelGoldPrice, with the same -1 result at the last level.
     */
    private static int nextLevelGemsPrice(
            HashMap<String, SimpleEncryptedFloat>[] levelMaps, int levelIndex) {
        if (levelIndex < levelMaps.length - 1) {
            return UpgradeCalculator.getLevelValueInt(levelMaps,
                    levelIndex + 1, "upgrade_gems_price");
        } else {
            return -1;
        }
    }

    /**
     * Returns the gold and gems cost of the next tower level, or null when no paid upgrade is
     * available.
     */
    public static Price getBoostPrice(Tower data, int levelIndex) {
        TowerDetails details = data.getDetails();
        // maxLevelForPlayer is turned into a 0-based index; a configured value of 0 or less makes
        // this negative and disables the cap. Example: a cap of 3 gives index 2, so levelIndex 1
        // is still priced but levelIndex 2 returns null.
        int maxLevelForPlayer = details.maxLevelForPlayer - 1;

        if (maxLevelForPlayer >= 0 && (levelIndex + 1) > maxLevelForPlayer) {
            return null;
        }

        int goldPrice = nextLevelGoldPrice(details.incLevels, levelIndex);
        int gemsPrice = nextLevelGemsPrice(details.incLevels, levelIndex);
        // Clamping the -1 "no next level" marker to 0 lets the check below treat the last level as
        // free, which returns null.
        goldPrice = Math.max(0, goldPrice);
        gemsPrice = Math.max(0, gemsPrice);
        if (goldPrice > 0 || gemsPrice > 0) {
            return new Price(goldPrice, gemsPrice);
        } else {
            return null;
        }
    }

    /**
     * Unlike getBoostPrice, this reads the tickets price stored on the current level's entry, not
     * the next one, and applies no cap.
     */
    public static int getTicketsPrice(Tower data, int levelIndex) {
        TowerDetails details = data.getDetails();
        return UpgradeCalculator.getLevelValueInt(details.incLevels,
                levelIndex, "boost_tickets_price");
    }

    /**
     * Collects the current level index of the hero and of each of its skills from upgradeData, in
     * the same order as stats.skills, then prices them all through calcHeroGoldCost.
     */
    public static int calcHeroTotalCost(CampaignEntry hero,
            UpgradeData upgradeData) {
        HeroStats stats = hero.getStats();

        int[] skillLevels = new int[stats.skills.length];
        for (int i = 0; i < skillLevels.length; i++) {
            skillLevels[i] = upgradeData.getLevelIndexOf(stats.skills[i].lid);
        }

        int heroLevel = upgradeData.getLevelIndexOf(hero.lid);

        return calcHeroGoldCost(hero, heroLevel, skillLevels);
    }

    /**
     * Gold needed for the hero's next level, using the same 0-based cap rule as getBoostPrice.
     * Returns -1 when the cap is reached or the hero is at its last configured level.
     */
    public static int calcHeroCostAtLevel(CampaignEntry hero,
            UpgradeData upgradeData) {
        HeroStats stats = hero.getStats();
        int heroLevel = upgradeData.getLevelIndexOf(hero.lid);
        int maxLevelForPlayer = stats.maxLevelForPlayer - 1;

        if (maxLevelForPlayer >= 0 && (heroLevel + 1) > maxLevelForPlayer) {
            return -1;
        }

        return nextLevelGoldPrice(stats.incLevels, heroLevel);
    }

    /**
     * Sell value of a hero: the sum of the "upgrade_gold_price" entries for every level from 0
     * through level inclusive, plus the same sum for each skill up to its own level, scaled by
     * unitSellRatio. A level below 0 adds nothing. skillLevels must be at least as long as
     * stats.skills.
     */
    public static int calcHeroGoldCost(CampaignEntry hero, int level,
            int[] skillLevels) {
        HeroStats stats = hero.getStats();

        int insuranceLevel = level;

        HashMap<String, SimpleEncryptedFloat>[] levelMaps = stats.incLevels;
        int heroGoldCost = 0;
        // Entry 0 is included, so any price stored on the base level counts toward the sell value.
        for (int i = 0; i <= insuranceLevel; i++) {
            int price = UpgradeCalculator.getLevelValueInt(levelMaps, i,
                    "upgrade_gold_price");
            heroGoldCost += price;
        }

        int skillCount = stats.skills.length;
        for (int i = 0; i < skillCount; i++) {
            BossLevelEntry skill = stats.skills[i];
            int skillLevel = skillLevels[i];
            HashMap<String, SimpleEncryptedFloat>[] skillLevelMaps = skill.details.incLevels;
            for (int j = 0; j <= skillLevel; j++) {
                int price = UpgradeCalculator.getLevelValueInt(skillLevelMaps,
                        j, "upgrade_gold_price");
                heroGoldCost += price;
            }
        }

        // A configured sellPrice is paid in full and only the upgrades are scaled. Without it the
        // purchase price is scaled too: with upgrades 0+100+200, a price worth 1000 gold and a
        // ratio of 0.5, the result is round(1300 * 0.5) = 650.
        if (stats.sellPrice != null) {
            return valueInGold(stats.sellPrice)
                    + MathUtils.round(heroGoldCost
                            * GameContext.dynamicResources.constants.unitSellRatio);
        } else {
            return MathUtils.round((heroGoldCost + valueInGold(stats.price))
                    * GameContext.dynamicResources.constants.unitSellRatio);
        }
    }

    /**
     * Gold for a unit's next level, with the same 0-based cap rule as getBoostPrice. Portable
     * skills have no upgrade levels here, so they always return -1.
     */
    public static int getUnitNextCost(AttackDefendEntry unit,
            UpgradeData upgradeData) {
        if (unit.portableSkill) {
            return -1;
        }

        UnitDetails ad = unit.getUnitDetails();
        int unitLevel = upgradeData.getLevelIndexOf(unit.lid);
        int maxLevelForPlayer = ad.maxLevelForPlayer - 1;

        if (maxLevelForPlayer >= 0 && (unitLevel + 1) > maxLevelForPlayer) {
            return -1;
        }

        return nextLevelGoldPrice(ad.incLevels, unitLevel);
    }

    /**
     * Gold for the next level of a BossLevelEntry, read from its details.incLevels under the same
     * cap rule. Returns -1 when the cap or the last level is reached.
     */
    public static int getNextUpgradeGoldOf(BossLevelEntry data,
            UpgradeData upgradeData) {
        int level = upgradeData.getLevelIndexOf(data.lid);
        int maxLevelForPlayer = data.details.maxLevelForPlayer - 1;

        if (maxLevelForPlayer >= 0 && (level + 1) > maxLevelForPlayer) {
            return -1;
        }

        return nextLevelGoldPrice(data.details.incLevels, level);
    }

    /**
     * Sell value of a unit at unitLevel. A regular unit follows the same rule as calcHeroGoldCost
     * (summed upgrade gold from level 0, then sellPrice or the scaled price). A portable skill has
     * no levels, so only its sell_price, or its price times unitSellRatio, counts.
     */
    public static int calcUnitGoldCost(AttackDefendEntry unit,
            int unitLevel) {
        if (!unit.portableSkill) {
            UnitDetails ad = unit.getUnitDetails();

            int upgradeGoldCost = 0;
            for (int i = 0; i <= unitLevel; i++) {
                upgradeGoldCost += UpgradeCalculator.getLevelValueInt(
                        ad.incLevels, i, "upgrade_gold_price");
            }

            if (ad.sellPrice != null) {
                return valueInGold(ad.sellPrice)
                        + MathUtils.round(upgradeGoldCost
                                * GameContext.dynamicResources.constants.unitSellRatio);
            } else {
                return MathUtils.round((valueInGold(ad.price) + upgradeGoldCost)
                        * GameContext.dynamicResources.constants.unitSellRatio);
            }
        } else {
            PortableSkillData psd = unit.getPortableSkillDetails();

            if (psd.sell_price != null) {
                return valueInGold(psd.sell_price);
            } else {
                return MathUtils.round(valueInGold(psd.price)
                        * GameContext.dynamicResources.constants.unitSellRatio);
            }
        }
    }

    /**
     * Looks up the unit's current level index in upgradeData and prices it through
     * calcUnitGoldCost.
     */
    public static int calcUnitGoldCostFor(AttackDefendEntry unit,
            UpgradeData upgradeData) {
        int unitLevel = upgradeData.getLevelIndexOf(unit.lid);
        return calcUnitGoldCost(unit, unitLevel);
    }

    /**
     * Equipment has no upgrade levels: a configured sellPrice is returned as its gold value, and
     * otherwise the purchase price is scaled by equipmentSellRatio.
     */
    public static int calcEquipmentGoldCost(Equipment equip) {
        EquipmentDetails ed = equip.getDetails();
        if (ed.sellPrice != null) {
            return valueInGold(ed.sellPrice);
        } else {
            return MathUtils.round(valueInGold(ed.price)
                    * GameContext.dynamicResources.constants.equipmentSellRatio);
        }
    }

    /**
     * Returns the reward of the first entry whose rank range matches, or null when none does. A
     * range of two or more values matches any rank up to range[1], and range[0] is not checked, so
     * array order decides. Example: with [1,3], [4,10], [11], rank 5 skips the first and takes the
     * second. A one-value range matches ranks at or above it, and an empty range never matches.
     */
    public static Reward findRewardForLevel(int rank,
            RewardByRank[] rewardByRanks) {
        Reward reward = null;
        for (int i = 0, iCount = rewardByRanks.length; i < iCount; i++) {
            RewardByRank rankReward = rewardByRanks[i];
            int[] range = rankReward.rankRange;
            if ((range.length >= 2 && rank <= range[1])
                    || (range.length == 1 && rank >= range[0])) {
                reward = rankReward.reward;
                break;
            }
        }
        return reward;
    }

    /**
     * The first non-null field among hero, unit and equipment decides the lookup, so a config that
     * sets several fields resolves to the hero first. Returns null when none is set.
     */
    public static CommonData resolveDropTarget(GachaItemConfig gach) {
        DynamicData res = GameContext.dynamicResources;

        if (gach.hero != null)
            return res.getCampaign(gach.hero);
        else if (gach.unit != null)
            return res.getAttackDefend(gach.unit);
        else if (gach.equipment != null)
            return res.getEquipment(gach.equipment);
        else
            return null;
    }

    /**
     * Same precedence as resolveDropTarget (hero, then unit, then equipment), applied to a stack
     * entry.
     */
    public static CommonData resolveBonusTarget(GachaStackConfig gach) {
        DynamicData res = GameContext.dynamicResources;

        if (gach.hero != null)
            return res.getCampaign(gach.hero);
        else if (gach.unit != null)
            return res.getAttackDefend(gach.unit);
        else if (gach.equipment != null)
            return res.getEquipment(gach.equipment);
        else
            return null;
    }

    /**
     * ItemKind values other than Hero, Unit and Equipment return null.
     */
    public static CommonData getItem(ItemKind kind, String id) {
        DynamicData res = GameContext.dynamicResources;

        switch (kind) {
            case Hero:
                return res.getCampaign(id);
            case Unit:
                return res.getAttackDefend(id);
            case Equipment:
                return res.getEquipment(id);
            default:
                return null;
        }
    }

    /**
     * Key of the form "rangeLid::packPid", built through joinIds.
     */
    public static String buildPickKey(GachaRangeConfig range,
            GachaPackConfig pack) {
        return joinIds(range.lid, pack.pid);
    }

    /**
     * Key of the form "channel::lid" from the store channel number; getPublisherId parses the
     * leading number back out.
     */
    public static String buildAdLevelKey(AiHeroEntry ad) {
        return buildIndexedKey(GameContext.platform.store.channel, ad.lid);
    }

    /**
     * A null condition always passes. Each non-null field adds a requirement, checked in the order
     * below, and the first failing one returns false, so every field that is set must pass. The
     * time checks may also start a server time request as a side effect.
     */
    public static boolean isUnlockConditionMet(Condition condition) {
        if (condition == null) {
            return true;
        }

        // When a source list is given, the store variant must appear in it.
        if (condition.inSourcesId != null) {
            int source = GameContext.platform.store.variant;
            boolean valid = false;
            for (int i = 0, len = condition.inSourcesId.length; i < len; i++) {
                if (condition.inSourcesId[i] == source) {
                    valid = true;
                    break;
                }
            }
            if (!valid) {
                return false;
            }
        }

        // Listed missions are only checked when winCampaignLevel is set, and they are looked up in
        // that same level's user data.
        if (condition.winCampaignLevel != null) {
            CampaignLevelUserData userData = GameContext.profile.getCampaignUserData(condition.winCampaignLevel);
            if (!userData.win) {
                return false;
            }

            if (condition.completedMissions != null) {
                for (String mid : condition.completedMissions) {
                    if (!userData.isMissionCompleted(mid)) {
                        return false;
                    }
                }
            }
        }

        // Passes only while the named campaign level is still locked.
        if (condition.lockedCampaignLevel != null) {
            CampaignLevelUserData userData = GameContext.profile
                    .getCampaignUserData(condition.lockedCampaignLevel);
            if (userData.unlocked) {
                return false;
            }
        }

        if (condition.hero != null) {
            if (GameContext.profile.hero == null || !GameContext.profile.hero.equals(condition.hero)) {
                return false;
            }
        }

        // heroLevel is 1-based while getLevelIndexOf gives a 0-based index, hence the -1:
        // heroLevel 3 requires an index of at least 2. With no selected hero this fails.
        if (condition.heroLevel != null) {
            String hid = GameContext.profile.hero;
            if (hid == null) {
                return false;
            }
            int level = GameContext.profile.upgradeData.getLevelIndexOf(hid);
            if (level < condition.heroLevel.intValue() - 1) {
                return false;
            }
        }

        // Every listed equipment must be present in the profile's equipment list; extra equipment
        // is ignored.
        if (condition.carryEquipments != null) {
            ArrayList<String> equipments = GameContext.profile.equipments;
            for (String eid : condition.carryEquipments) {
                if (!equipments.contains(eid)) {
                    return false;
                }
            }
        }

        // Every listed unit must be present in the profile's unit list.
        if (condition.carryUnits != null) {
            ArrayList<String> units = GameContext.profile.units;
            for (String uid : condition.carryUnits) {
                if (!units.contains(uid)) {
                    return false;
                }
            }
        }

        // Without server time the check cannot be judged: it requests the time in the background,
        // with no callback, and fails for now, so the condition stays unmet until the time is
        // known.
        if (condition.inDateTimeRange != null) {
            if (!HttpClient.hasServerTime()) {
                HttpClient.requestServerTime(GameContext.taskExecutor, null);
                return false;
            }
            // The range is compared against server time after the timezone offset is applied, and
            // both bounds are inclusive.
            long stmp = DailyTimeUtil.applyTimezoneOffset(HttpClient.serverTime);
            if (stmp < condition.inDateTimeRange.start
                    || stmp > condition.inDateTimeRange.end) {
                return false;
            }
        }

        // Same server time rule as the date range, but only the seconds into the current day are
        // tested against the daily window.
        if (condition.inTimeRange != null) {
            if (!HttpClient.hasServerTime()) {
                HttpClient.requestServerTime(GameContext.taskExecutor, null);
                return false;
            }
            long stmp = DailyTimeUtil.applyTimezoneOffset(HttpClient.serverTime);
            if (!condition.inTimeRange.contains(DailyTimeUtil.secondsOfDay(stmp))) {
                return false;
            }
        }

        // The border checks run only when exactly one of the two fields is set; a condition with
        // both skips this block.
        if ((condition.maxBorderLevelOfAllHeroes != null && condition.minBorderLevelOfAtLeastOneHero == null)
                || (condition.minBorderLevelOfAtLeastOneHero != null && condition.maxBorderLevelOfAllHeroes == null)) {

            DynamicData res = GameContext.dynamicResources;
            Profile profile = GameContext.profile;

            ArrayList<String> heroes = profile.heroes;
            // atLeastOne starts true when no minimum is asked for, so only the max rule can fail;
            // with a minimum it must be set by some hero.
            boolean atLeastOne = condition.minBorderLevelOfAtLeastOneHero != null ? false
                    : true;
            // The owned heroes plus the currently selected hero
            for (int i = 0, len = heroes.size() + 1; i < len; i++) {
                String hid = (i < len - 1) ? heroes.get(i)
                        : profile.hero;
                if (hid == null) {
                    continue;
                }
                CampaignEntry campaignEntry = res.getCampaign(hid);
                // The campaign entry's index serves as the hero's border level for both
                // comparisons.
                int borderId = campaignEntry.getIndex();
                if (condition.maxBorderLevelOfAllHeroes != null) {
                    // One hero above the maximum fails the whole condition at once.
                    if (borderId > condition.maxBorderLevelOfAllHeroes
                            .intValue()) {
                        return false;
                    }
                }
                if (condition.minBorderLevelOfAtLeastOneHero != null) {
                    // The first hero at or above the minimum satisfies the condition, so the loop
                    // stops there.
                    if (borderId >= condition.minBorderLevelOfAtLeastOneHero
                            .intValue()) {
                        atLeastOne = true;
                        break;
                    }
                }
            }
            if (!atLeastOne) {
                return false;
            }
        }

        return true;
    }

    /**
     * True when the id appears among the reward's equipment, units or heroes; a null id or reward
     * gives false.
     */
    private static boolean rewardContains(String id, Reward reward) {
        return id != null && reward != null
                && (arrayContains(id, reward.equipments)
                        || arrayContains(id, reward.units) || arrayContains(
                            id, reward.heroes));
    }

    /**
     * A matching drop counts only if its conditionToSee passes, so hidden drops are not offered as
     * sources. drops must not be null.
     */
    private static boolean hasDropForEquipment(Drop[] drops, String eid) {
        for (Drop drop : drops) {
            if (drop.equipment.equals(eid)) {
                if (isUnlockConditionMet(drop.conditionToSee)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Null-tolerant membership test: a null array or id gives false.
     */
    public static boolean arrayContains(String id, String[] ids) {
        if (ids == null || id == null) {
            return false;
        }
        for (String cid : ids) {
            if (id.equals(cid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts every occurrence, so duplicates add up; a null list or id gives 0.
     */
    public static int countOf(String id, ArrayList<String> ids) {
        int count = 0;
        if (ids == null || id == null) {
            return count;
        }
        for (int i = 0, len = ids.size(); i < len; i++) {
            if (id.equals(ids.get(i))) {
                count++;
            }
        }
        return count;
    }

    /**
     * Adds at most one mission command for eid, even if the id is listed more than once. The flag
     * passed to Command is true while the mission is still incomplete.
     */
    private static void addMissionHint(String eid, String[] ids, CampaignMapEntry map,
            CampaignLevel level, CampaignMission mission,
            CampaignLevelUserData entryUserData, ArrayList<Command> result) {
        if (ids != null) {
            for (String mid : ids) {
                if (mid.equals(eid)) {
                    result.add(new Command(GameContext.translations
                            .at_campaign_level_mission_tmp(map.name, level.name,
                                    mission.name), !entryUserData
                            .isMissionCompleted(mission.mid),
                            new ClaimProductRunnable(level)));
                    return;
                }
            }
        }
    }

    /**
     * Builds the list of places where eid can be obtained. It covers visible campaign missions and
     * campaign drops for each level in config order, then boss rewards and boss drops, then
     * currently available combinations whose result is eid. checkCampaign gates both campaign and
     * boss levels, and checkCombination gates the combinations.
     */
    public static ArrayList<Command> collectDropSources(String eid,
            boolean checkCampaign, boolean checkCombination, boolean ignored) {
        DynamicData res = GameContext.dynamicResources;
        ArrayList<Command> result = new ArrayList<Command>();
        if (checkCampaign) {
            for (int i = 0, iCount = res.campaignLevels.size(); i < iCount; i++) {
                CampaignLevel entry = res.campaignLevels.get(i);
                CampaignLevelUserData userData = GameContext.profile.getCampaignUserData(entry.lid);
                CampaignLevelDetails details = entry.getDetails();
                CampaignMapEntry map = res.campaignMapByLevelId
                        .get(entry.lid);
                // Missions whose conditionToSee fails are skipped. A mission listing eid in more
                // than one reward list yields one command per list.
                for (CampaignMission mission : details.missions) {
                    if (ArrayHelper.isUnlockConditionMet(mission.conditionToSee)) {
                        addMissionHint(eid, mission.reward.equipments, map, entry,
                                mission, userData, result);
                        addMissionHint(eid, mission.reward.units, map, entry,
                                mission, userData, result);
                        addMissionHint(eid, mission.reward.heroes, map, entry,
                                mission, userData, result);
                    }
                }
                // Campaign level details are read without a null check on drops, so each level
                // must carry a drops array.
                if (hasDropForEquipment(details.drops, eid)) {
                    result.add(new Command(
                            GameContext.translations
                                    .drop_at_campaign_level_tmp(map.name,
                                            entry.name), true,
                            new ClaimItemRunnable(entry)));
                }
            }

            for (int i = 0, iCount = res.bossLevels.size(); i < iCount; i++) {
                BossLevel entry = res.bossLevels.get(i);
                BossLevelDetails details = entry.details;
                // A boss reward that contains eid and a boss drop of eid each add their own
                // command, so one boss can appear twice.
                if (rewardContains(eid, details.reward)) {
                    result.add(new Command(GameContext.translations.at_boss_place,
                            true, new UnlockHeroRunnable(entry)));
                }

                // Boss levels may have no drops array, which is why it is null-checked here.
                if (details.drops != null) {
                    if (hasDropForEquipment(details.drops, eid)) {
                        result.add(new Command(GameContext.translations
                                .at_boss_place, true,
                                new PurchaseHeroRunnable(entry)));
                    }
                }
            }
        }
        if (checkCombination) {
            // Only combinations Combiner reports as available are considered, and each one whose
            // result id equals eid adds a command.
            ArrayList<CombinationItem> combinations = Combiner.getAvailableCombinations();
            for (int i = 0, len = combinations.size(); i < len; i++) {
                CombinationItem combination = combinations.get(i);
                if (combination.getDetails().result.equals(eid)) {
                    result.add(new Command(GameContext.translations
                            .result_of_combination_tmp(combination), true,
                            new ServerSyncRunnable(combination)));
                }
            }
        }
        return result;
    }

    /**
     * Gathers the reward's items through ProfileRewards, then lays out the reward through
     * addRewardActorsWithItems.
     */
    public static void addRewardActors(ResourceBag resourceBag, Group parent,
            Reward reward) {
        addRewardActorsWithItems(resourceBag, parent, reward,
                ProfileRewards.collectRewardsChecked(reward));
    }

    /**
     * Adds one number label each for gold, gems and tickets when positive, in that order, then a
     * slot table of items with 48-pixel cells. The table is skipped when items is empty; items
     * must not be null.
     */
    public static void addRewardActorsWithItems(ResourceBag resourceBag,
            Group parent, Reward reward, ArrayList<CommonData> items) {
        if (reward.gold.get() > 0) {
            parent.addActor(GameContext.uiTheme.yellowLabelForNumber(reward.gold.get()));
        }
        if (reward.gems.get() > 0) {
            parent.addActor(GameContext.uiTheme.orangeLabelForNumber(reward.gems.get()));
        }
        if (reward.tickets.get() > 0) {
            parent.addActor(GameContext.uiTheme.whiteLabelForNumber(reward.tickets.get()));
        }

        if (items.size() > 0) {
            SlotTable<CommonData> itemsTable = new SlotTable<CommonData>(false);
            itemsTable.setCellSize(48);
            itemsTable.setItems(resourceBag, items,
                    UiHelper.createEmptySlotCallback());

            parent.addActor(itemsTable);
        }
    }

    /**
     * Grows items toward round(size * percent) entries by cycling through the original entries,
     * but appends only equipment and portable skills. The final size can therefore stay below the
     * target. Example: 4 items at 1.5 gives a target of 6, so entries 0 and 1 are considered for
     * repeat.
     */
    public static void padWithBonusItems(ArrayList<CommonData> items,
            float percent) {
        if (items == null) {
            return;
        }
        int origCount = items.size();
        // Both bounds are fixed before any add, so appended items do not extend the loop. An empty
        // list gives a target of 0, so the modulo by origCount below never runs with 0. A percent
        // of 1 or less adds nothing.
        for (int i = items.size(), iCount = MathUtils.round(items.size() * percent); i < iCount; i++) {
            CommonData item = items.get(i % origCount);
            // Only equipments and portable skills are repeated
            if (item != null && (item instanceof Equipment
                    || item instanceof AttackDefendEntry
                            && ((AttackDefendEntry) item).portableSkill)) {
                items.add(item);
            }
        }
    }

    /**
     * One equipment per drop, in the same order, looked up by the drop's equipment id.
     */
    public static DynamicData.Equipment[] equipmentsFromDropList(
            ArrayList<Drop> drops) {
        DynamicData.Equipment[] items = new Equipment[drops.size()];
        DynamicData res = GameContext.dynamicResources;
        for (int i = 0, len = items.length; i < len; i++) {
            items[i] = res.getEquipment(drops.get(i).equipment);
        }
        return items;
    }

    public static DynamicData.Equipment[] equipmentsFromDrops(
            Drop[] drops) {
        DynamicData.Equipment[] items = new Equipment[drops.length];
        DynamicData res = GameContext.dynamicResources;
        for (int i = 0, len = items.length; i < len; i++) {
            items[i] = res.getEquipment(drops[i].equipment);
        }
        return items;
    }

    /**
     * Null ids keep null slots at the same positions, so the result lines up with slot lists that
     * contain gaps.
     */
    public static Equipment[] equipmentsFromIds(
            ArrayList<String> ids) {
        Equipment[] items = new Equipment[ids.size()];
        DynamicData res = GameContext.dynamicResources;
        for (int i = 0, len = items.length; i < len; i++) {
            String id = ids.get(i);
            if (id != null) {
                items[i] = res.getEquipment(id);
            } else {
                items[i] = null;
            }
        }
        return items;
    }

    /**
     * Unlike equipmentsFromIds, null ids are passed straight to getEquipment.
     */
    public static Equipment[] equipmentsFromIdArray(
            String[] ids) {
        Equipment[] items = new Equipment[ids.length];
        DynamicData res = GameContext.dynamicResources;
        for (int i = 0, len = items.length; i < len; i++) {
            items[i] = res.getEquipment(ids[i]);
        }
        return items;
    }

    public static Equipment[] equipmentsOfPick(PickData data) {
        return equipmentsFromIdArray(data.equipments);
    }

    /**
     * The result is as long as the larger of items and users, so every user slot has a position
     * and every item fits. This guarantees reorderItems never throws for these inputs.
     */
    public static Equipment[] reorderEquipments(
            Equipment[] items, ArrayList<String> users) {
        Equipment[] ziItems = new Equipment[Math.max(items.length, users != null ? users
                .size() : 0)];
        reorderItems(items, users, ziItems);
        return ziItems;
    }

    public static AttackDefendEntry[] reorderUnits(
            AttackDefendEntry[] items, ArrayList<String> users) {
        AttackDefendEntry[] ziItems = new AttackDefendEntry[Math.max(
                items.length, users != null ? users.size() : 0)];
        reorderItems(items, users, ziItems);
        return ziItems;
    }

    /**
     * Fills result so that result[i] holds the item whose lid matches users[i], then puts the
     * leftover items into the first empty slots in input order. Example: items [A,B,C] with users
     * [C,null] gives [C,A,B]. result must be at least users.size() long, and slots past
     * users.size() must already be null.
     */
    public static void reorderItems(CommonData[] items,
            ArrayList<String> users, CommonData[] result) {
        // Works on a shallow copy so items is left untouched while matched entries are nulled out.
        CommonData[] clones = items.clone();

        // Handle users first
        if (users != null) {
            for (int i = 0, len = users.size(); i < len; i++) {
                result[i] = null;
                String id = users.get(i);
                if (id == null) {
                    continue;
                }
                // Nulling the matched clone means each item fills one user slot at most; a
                // repeated user id finds a second item only if items also holds that lid twice.
                int index = indexOfItemId(id, clones);
                if (index != -1) {
                    result[i] = clones[index];
                    clones[index] = null;
                }
            }
        }

        for (int i = 0, len = clones.length; i < len; i++) {
            CommonData item = clones[i];
            if (item != null) {
                boolean handled = false;
                for (int j = 0, jLen = result.length; j < jLen; j++) {
                    if (result[j] == null) {
                        result[j] = item;
                        handled = true;
                        break;
                    }
                }
                // Thrown only when result has fewer slots than non-null items, which the sizing in
                // reorderEquipments and reorderUnits rules out.
                if (!handled) {
                    throw new RuntimeException("Re-order data error");
                }
                clones[i] = null;
            }
        }
    }

    /**
     * String version of reorderItems with the same placement rules. indexOf takes the first equal
     * id still unclaimed, and result must already be null past users.size().
     */
    public static void reorderIds(ArrayList<String> ids,
            ArrayList<String> users, String[] result) {
        ArrayList<String> clones = new ArrayList<String>(ids);

        // Handle users first
        if (users != null) {
            for (int i = 0, len = users.size(); i < len; i++) {
                result[i] = null;
                String id = users.get(i);
                if (id == null) {
                    continue;
                }
                int index = clones.indexOf(id);
                if (index != -1) {
                    result[i] = clones.get(index);
                    clones.set(index, null);
                }
            }
        }

        for (int i = 0, len = clones.size(); i < len; i++) {
            String uid = clones.get(i);
            if (uid != null) {
                boolean handled = false;
                for (int j = 0, jLen = result.length; j < jLen; j++) {
                    if (result[j] == null) {
                        result[j] = uid;
                        handled = true;
                        break;
                    }
                }
                if (!handled) {
                    throw new RuntimeException("Re-order data error");
                }
                clones.set(i, null);
            }
        }
    }

    /**
     * Key of the form "index::id", for example 3 and "abc" give "3::abc".
     */
    public static String buildIndexedKey(int index, String id) {
        return StringFormat.concat(index, "::", id);
    }

    /**
     * One hero per bundle entry, looked up by its hero id, in bundle order.
     */
    public static CampaignEntry[] heroesOfBundles(AiHero[] bundle) {
        DynamicData resource = GameContext.dynamicResources;
        CampaignEntry[] result = new CampaignEntry[bundle.length];
        for (int i = 0, len = result.length; i < len; i++) {
            result[i] = resource.getCampaign(bundle[i].hero);
        }
        return result;
    }

    /**
     * Looks up each distinct unit id across all waves, in first-seen order.
     */
    public static AttackDefendEntry[] unitsOfGroups(UnitWave[] groups) {
        String[] uids = distinctUnitIds(groups);
        return unitsFromIdArray(uids);
    }

    /**
     * Null ids keep null slots at the same positions; other ids are looked up as units.
     */
    public static AttackDefendEntry[] unitsFromIds(
            ArrayList<String> ids) {
        AttackDefendEntry[] items = new AttackDefendEntry[ids.size()];
        DynamicData res = GameContext.dynamicResources;
        for (int i = 0, len = items.length; i < len; i++) {
            String id = ids.get(i);
            if (id != null) {
                items[i] = res.getAttackDefend(id);
            } else {
                items[i] = null;
            }
        }
        return items;
    }

    /**
     * Array form of unitsFromIds, keeping null slots for null ids.
     */
    public static AttackDefendEntry[] unitsFromIdArray(String[] ids) {
        AttackDefendEntry[] items = new AttackDefendEntry[ids.length];
        DynamicData res = GameContext.dynamicResources;
        for (int i = 0, len = items.length; i < len; i++) {
            String id = ids[i];
            if (id != null) {
                items[i] = res.getAttackDefend(id);
            } else {
                items[i] = null;
            }
        }
        return items;
    }

    /**
     * Hero version of unitsFromIds, keeping null slots for null ids.
     */
    public static CampaignEntry[] heroesFromIds(ArrayList<String> ids) {
        CampaignEntry[] items = new CampaignEntry[ids.size()];
        DynamicData res = GameContext.dynamicResources;
        for (int i = 0, len = items.length; i < len; i++) {
            String id = ids.get(i);
            if (id != null) {
                items[i] = res.getCampaign(id);
            } else {
                items[i] = null;
            }
        }
        return items;
    }

    /**
     * Array form of heroesFromIds, keeping null slots for null ids.
     */
    public static CampaignEntry[] heroesFromIdArray(String[] ids) {
        CampaignEntry[] items = new CampaignEntry[ids.length];
        DynamicData res = GameContext.dynamicResources;
        for (int i = 0, len = items.length; i < len; i++) {
            String id = ids[i];
            if (id != null) {
                items[i] = res.getCampaign(id);
            } else {
                items[i] = null;
            }
        }
        return items;
    }

    /**
     * Picks between the hero from Combiner.findRootHero and the one from
     * DynamicStatsUtil.resolveHero by their entry index, with a missing hero counting as 0. A tie
     * goes to the stored hero. Example: indices 2 and 3 give the stored hero, and 4 and 3 give the
     * combined one.
     */
    public static CampaignEntry findBestHero(String hid) {
        CampaignEntry combinedHero = Combiner.findRootHero(hid);
        CampaignEntry storedHero = DynamicStatsUtil.resolveHero(hid);
        int combinedIndex = combinedHero != null ? combinedHero.getIndex() : 0;
        int storedIndex = storedHero != null ? storedHero.getIndex() : 0;

        // Fall back to the base hero when neither source has a ranked version
        if (combinedIndex <= 0 && storedIndex <= 0) {
            return GameContext.dynamicResources.getCampaign(hid);
        } else if (combinedIndex <= storedIndex) {
            return storedHero;
        }
        return combinedHero;
    }

    /**
     * Result order follows the collection's iteration order; the array is sized from ids.size()
     * before the loop.
     */
    public static AcademyEntry[] itemsByIds(
            Collection<String> ids) {
        AcademyEntry[] result = new AcademyEntry[ids.size()];
        int i = 0;
        for (String id : ids) {
            result[i++] = GameContext.dynamicResources.cosmeticsById.get(id);
        }
        return result;
    }

    /**
     * Uses the HashMap's key set, so the order of the returned entries is unspecified.
     */
    public static AcademyEntry[] itemsFromMap(
            HashMap<String, SimpleEncryptedInteger> items) {
        return itemsByIds(items.keySet());
    }

    /**
     * Collects unit ids from every wave without repeats, keeping first-seen order. A null groups
     * array gives an empty result; each wave's units must not be null.
     */
    public static String[] distinctUnitIds(UnitWave[] groups) {
        ArrayList<String> result = new ArrayList<String>();
        if (groups != null) {
            for (int i = 0, len = groups.length; i < len; i++) {
                UnitWave group = groups[i];
                for (String uid : group.units) {
                    if (!result.contains(uid)) {
                        result.add(uid);
                    }
                }
            }
        }
        String[] ids = new String[result.size()];
        for (int i = 0, len = ids.length; i < len; i++) {
            ids[i] = result.get(i);
        }
        return ids;
    }

    /**
     * Ids share a family when they are equal or have the same first four characters; ids shorter
     * than four characters are compared whole.
     */
    public static boolean isSameHeroFamily(String hero1, String hero2) {
        return hero1.equals(hero2)
                || getIdPrefix(hero1).equals(getIdPrefix(hero2));
    }

    /**
     * An id is plain when it contains no '!'; getIdHead and getIdTail split on that character.
     */
    public static boolean isPlainId(String id) {
        return id.indexOf('!') == -1;
    }

    /**
     * First four characters, or the whole id when it is shorter.
     */
    public static String getIdPrefix(String id) {
        return id.length() >= 4 ? id.substring(0, 4) : id;
    }

    /**
     * Everything after the first four characters, or "" for ids shorter than four.
     */
    public static String getIdSuffix(String id) {
        return id.length() >= 4 ? id.substring(4) : "";
    }

    /**
     * Part before the first '!'. An id without '!' makes substring(0, -1) throw, so check
     * isPlainId first.
     */
    public static String getIdHead(String id) {
        return id.substring(0, id.indexOf('!'));
    }

    /**
     * Part after the first '!'. An id without '!' gives indexOf -1 + 1 = 0, so the whole id comes
     * back.
     */
    public static String getIdTail(String id) {
        return id.substring(id.indexOf('!') + 1);
    }

    /**
     * Part after the first "::", or null when there is none: "3::abc" gives "abc".
     */
    public static String getIdAfterSeparator(String key) {
        int index = key.indexOf("::");
        return index != -1 ? key.substring(index + "::".length()) : null;
    }

    /**
     * Parses the number before the first "::", so "3::abc" gives 3. A missing separator gives -1,
     * and a non-numeric head is logged and also gives -1.
     */
    public static int getPublisherId(String key) {
        int publisherId = -1;
        int index = key.indexOf("::");
        if (index != -1) {
            try {
                publisherId = Integer.parseInt(key.substring(0, index));
            } catch (NumberFormatException e) {
                Log2.error("error get publisher id", e);
            }
        }
        return publisherId;
    }

    /**
     * Converts each currency to gems by dividing by its configured ratio and adds the results.
     * Example: 2 gems, 500 gold and a gemsToGoldRatio of 100 give 2 + 5 = 7 gems.
     */
    public static float valueInGems(Price price) {
        ConstantsConfig constants = GameContext.dynamicResources.constants;
        return price.gems.get() + price.gold.get() / constants.gemsToGoldRatio
                + price.tickets.get() / constants.gemsToTicketsRatio;
    }

    /**
     * Converts through gems and rounds, with a floor of 1 so even an empty price is worth 1 gold.
     * Example: 7 gems at a ratio of 100 give 700.
     */
    public static int valueInGold(Price price) {
        ConstantsConfig constants = GameContext.dynamicResources.constants;
        float valueInGems = valueInGems(price);
        return Math.max(1,
                MathUtils.round(constants.gemsToGoldRatio * valueInGems));
    }

    /**
     * Tickets counterpart of valueInGold: gems times gemsToTicketsRatio, rounded, at least 1.
     */
    public static int valueInTickets(Price price) {
        ConstantsConfig constants = GameContext.dynamicResources.constants;
        float valueInGems = valueInGems(price);
        return Math.max(1,
                MathUtils.round(constants.gemsToTicketsRatio * valueInGems));
    }

    /**
     * Same gems conversion with gemsToAdPointRatio, also at least 1.
     */
    public static int valueInAdPoints(Price price) {
        ConstantsConfig constants = GameContext.dynamicResources.constants;
        float valueInGems = valueInGems(price);
        return Math.max(1,
                MathUtils.round(constants.gemsToAdPointRatio * valueInGems));
    }

    /**
     * Same gems conversion with gemsToGuildPointRatio, also at least 1.
     */
    public static int valueInGuildPoints(Price price) {
        ConstantsConfig constants = GameContext.dynamicResources.constants;
        float valueInGems = valueInGems(price);
        return Math.max(1,
                MathUtils.round(constants.gemsToGuildPointRatio * valueInGems));
    }

    /**
     * Counts filled slots in a list that uses null for empty ones, as the reorder buffers above
     * do.
     */
    public static <T> int countNonNullInList(ArrayList<T> array) {
        int count = 0;
        for (int i = 0, len = array.size(); i < len; i++) {
            if (array.get(i) != null) {
                count++;
            }
        }
        return count;
    }

    public static <T> int countNonNullInArray(T[] array) {
        int count = 0;
        for (T item : array) {
            if (item != null) {
                count++;
            }
        }
        return count;
    }

    /**
     * Null-safe membership test: a null item matches a null slot, and a null array gives false.
     */
    public static <T> boolean containsObject(T[] array, T item) {
        if (array != null) {
            for (T citem : array) {
                if (citem == null ? item == null : citem.equals(item)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Copies the elements one by one into a list presized to the array length.
     */
    public static <T> ArrayList<T> toArrayList(T[] array) {
        ArrayList<T> result = new ArrayList<T>(array.length);
        for (T item : array) {
            result.add(item);
        }
        return result;
    }

    /**
     * One translated percent text per drop, in drop order.
     */
    public static String[] dropPercentTexts(ArrayList<Drop> drops) {
        String[] result = new String[drops.size()];
        for (int i = 0, len = result.length; i < len; i++) {
            result[i] = GameContext.translations.drop_percent(drops.get(i).percent);
        }
        return result;
    }

    /**
     * Sizes the result to hold both every id and every user slot, then fills it through
     * reorderIds: ids [a,b] with users [b] give [b,a].
     */
    public static String[] mergeOrderedIds(ArrayList<String> ids,
            ArrayList<String> users) {
        String[] result = new String[Math.max(ids.size(),
                users != null ? users.size() : 0)];
        ArrayHelper.reorderIds(ids, users, result);
        return result;
    }

    /**
     * Keeps at most one hero per region in the profile map: hid is stored at region, then every
     * other hero mapped to that region is removed. A null hid just clears the region. Example:
     * {h1:2, h2:3} updated with h3 at 2 gives {h2:3, h3:2}.
     */
    public static void updateHeroAdRegion(String hid, int region) {
        HashMap<String, Integer> heroAtAdRegion = GameContext.profile.heroAtAdRegionMap;

        if (hid != null) {
            heroAtAdRegion.put(hid, region);
        }

        // An explicit iterator is used so entries can be removed while walking the map without a
        // ConcurrentModificationException.
        for (Iterator<Map.Entry<String, Integer>> iter = heroAtAdRegion
                .entrySet().iterator(); iter.hasNext();) {
            Map.Entry<String, Integer> e = iter.next();

            if (e.getValue() == region) {
                if (hid == null || !hid.equals(e.getKey())) {
                    iter.remove();
                }
            }
        }
    }

    /**
     * One combination per id, looked up through getCombination, in array order.
     */
    public static ArrayList<CombinationItem> questsFromIds(
            String[] ids) {
        DynamicData res = GameContext.dynamicResources;
        ArrayList<CombinationItem> result = new ArrayList<CombinationItem>();
        for (String id : ids) {
            result.add(res.getCombination(id));
        }
        return result;
    }

    /**
     * List form of questsFromIds.
     */
    public static ArrayList<CombinationItem> questsOfIds(
            ArrayList<String> ids) {
        DynamicData res = GameContext.dynamicResources;
        ArrayList<CombinationItem> result = new ArrayList<CombinationItem>();
        for (int i = 0, len = ids.size(); i < len; i++) {
            result.add(res.getCombination(ids.get(i)));
        }
        return result;
    }

    /**
     * Describes only the win-level and border-level parts of a condition, joining the parts with
     * ". ". The winning level's map must be found in campaignMapByLevelId.
     */
    public static String describeRequirements(Condition condition) {
        com.badlogic.gdx.utils.StringBuilder result = new com.badlogic.gdx.utils.StringBuilder();
        boolean hasText = false;

        DynamicData resources = GameContext.dynamicResources;
        if (condition.winCampaignLevel != null) {
            CampaignMapEntry map = resources.campaignMapByLevelId
                    .get(condition.winCampaignLevel);
            CampaignLevel level = resources
                    .getCampaignLevel(condition.winCampaignLevel);
            result.append(GameContext.translations.win_campaign_level_tmp(map.name, level.name));
            hasText = true;
        }
        if (condition.maxBorderLevelOfAllHeroes != null) {
            if (hasText) {
                result.append(". ");
            }
            result.append("Have none hero higher than ").append(
                    GameContext.translations.hero_border_level(condition.maxBorderLevelOfAllHeroes));
            hasText = true;
        }
        if (condition.minBorderLevelOfAtLeastOneHero != null) {
            if (hasText) {
                result.append(". ");
            }
            result.append("Have at least one ").append(
                    GameContext.translations.hero_border_level(condition.minBorderLevelOfAtLeastOneHero))
                    .append(" hero or higher");
        }

        return result.toString();
    }

}
