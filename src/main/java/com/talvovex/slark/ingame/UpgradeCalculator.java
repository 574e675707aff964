/*
 * Computes unit, skill and equipment numbers. Cooldowns and mana and food costs are a base value
 * plus a per-level increment plus the sum of matching bonuses on non-consumable equipment, floored
 * at zero. Per-level increments come from an array of maps indexed by level, read through
 * getLevelValueChecked, and integer variants cast the float results, truncating toward zero. The
 * rest are small conversions, a critical roll and an angular-speed formula.
 */
package com.talvovex.slark.ingame;

import com.talvovex.jarvis.crypto.SimpleEncryptedFloat;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.ingame.model.UpgradeData;

import java.util.HashMap;
import java.util.Random;

public final class UpgradeCalculator {

    private UpgradeCalculator() {
    }

    /**
     * Opponent equipment adds through separate keys prefixed opponent_, so bonuses on either side
     * can lengthen or shorten the cooldown.
     */
    public static float getSkillCooldown(DynamicData.BossLevelEntry bossLevel, UpgradeData upgrade, DynamicData.Equipment[] playerEquipments, DynamicData.Equipment[] opponentEquipments) {
        DynamicData.SkillDetails details = bossLevel.details;
        float details_cooldown = details.cooldown.get();
        int levelIndex = upgrade.getLevelIndexOf(bossLevel.lid);
        float levelValue = getLevelValue(details.incLevels, levelIndex, "cooldown");
        float total = details_cooldown + levelValue
                + sumAbilityValue(playerEquipments, "skill_cooldown")
                + sumAbilityValue(opponentEquipments, "opponent_skill_cooldown");
        if (total < 0) return 0;
        return total;
    }

    public static float getUnitCooldown(DynamicData.AttackDefendEntry entry, UpgradeData upgrade, DynamicData.Equipment[] playerEquipments, DynamicData.Equipment[] opponentEquipments) {
        // Portable skills have no unit cooldown and skip the details lookup.
        if (entry.portableSkill) {
            return 0;
        } else {
            DynamicData.UnitDetails details = entry.getUnitDetails();
            float details_cooldown = details.cooldown.get();
            int levelIndex = upgrade.getLevelIndexOf(entry.lid);
            float levelValue = getLevelValue(details.incLevels, levelIndex, "cooldown");
            // Example: base 5, level increment -1, player equipment -0.5 and opponent equipment +1
            // give 4.5, while a total of -2 returns 0.
            float total = details_cooldown + levelValue
                    + sumAbilityValue(playerEquipments, "unit_cooldown")
                    + sumAbilityValue(opponentEquipments, "opponent_unit_cooldown");
            if (total < 0) return 0;
            return total;
        }
    }

    /**
     * Skips null slots, consumable items and items without the key, so a null or empty array gives
     * 0.
     */
    public static float sumAbilityValue(DynamicData.Equipment[] equipments, String key) {
        float total = 0;
        if (equipments != null) {
            for (DynamicData.Equipment equ : equipments) {
                if (equ != null) {
                    DynamicData.EquipmentDetails details = equ.getDetails();
                    if (!details.consumable) {
                        SimpleEncryptedFloat value = details.incMap.get(key);
                        if (value != null) {
                            total += value.get();
                        }
                    }
                }
            }
        }
        return total;
    }

    public static float getLevelValueChecked(HashMap<String, SimpleEncryptedFloat>[] arr, int levelIndex, String key, boolean required) {
        // When not required, an index past the end falls back to the last level with a warning, so
        // with 3 levels index 5 reads index 2, and a null array gives 0.
        if (!required) {
            if (arr != null && levelIndex >= arr.length) {
                Log2.warning("Get increase value of level index ", levelIndex, ", when total levels is just ", arr.length);
                levelIndex = Math.max(arr.length - 1, 0);
            }
        }
        // In required mode, a missing key, a null array or an index past the end throws instead of
        // returning 0.
        SimpleEncryptedFloat result = (arr != null && levelIndex < arr.length) ? arr[levelIndex].get(key) : null;
        if (result != null) return result.get();
        else if (required) throw new RuntimeException(StringFormat.concat("Required increase level value can not be found for '", key, "' at level index: ", levelIndex));
        else return 0;
    }

    public static float getLevelValue(HashMap<String, SimpleEncryptedFloat>[] arr, int levelIndex, String key) {
        return getLevelValueChecked(arr, levelIndex, key, false);
    }

    public static int rollCritical(int in, float chance, Random random) {
        // Only negative inputs can double, since nextFloat is in [0, 1): -20 becomes -40 with
        // probability chance. A chance of 1 or more always doubles, 0 never does, and positive
        // inputs return unchanged.
        if (in < 0 && chance > 0 && random.nextFloat() <= chance) {
            return in * 2;
        }
        return in;
    }

    public static int getSkillManaCost(DynamicData.BossLevelEntry skillUpgrade, UpgradeData upgrade, DynamicData.Equipment[] equipments) {
        DynamicData.SkillDetails details = skillUpgrade.details;
        int details_manaCost = details.manaCost.get();
        int levelIndex = upgrade.getLevelIndexOf(skillUpgrade.lid);
        int levelValue = getLevelValueInt(details.incLevels, levelIndex, "mana_cost");
        int total = details_manaCost + levelValue + sumAbilityValueInt(equipments, "skill_mana_cost");
        if (total < 0) return 0;
        return total;
    }

    public static int getUnitFoodCost(DynamicData.AttackDefendEntry item, UpgradeData upgrade, DynamicData.Equipment[] equipments) {
        int total;
        // Portable skills use their flat food_cost with no level increment, but the equipment
        // bonus below still applies.
        if (item.portableSkill) {
            DynamicData.PortableSkillData details = item.getPortableSkillDetails();
            int details_foodCost = details.food_cost.get();
            total = details_foodCost;
        } else {
            DynamicData.UnitDetails details = item.getUnitDetails();
            int details_foodCost = details.foodCost.get();
            int levelIndex = upgrade.getLevelIndexOf(item.lid);
            int levelValue = getLevelValueInt(details.incLevels, levelIndex, "food_cost");
            total = details_foodCost + levelValue;
        }

        total += sumAbilityValueInt(equipments, "unit_food_cost");

        if (total < 0) return 0;
        return total;
    }

    public static float secondsToRate(float seconds) {
        // Example: 4 seconds gives 25, and zero seconds gives positive infinity instead of
        // dividing.
        return seconds == 0 ? Float.POSITIVE_INFINITY : 100 / seconds;
    }

    public static float percentToRatio(float percent) {
        return percent / 100f;
    }

    public static float identityValue(float in) {
        return in;
    }

    public static int getLevelValueInt(HashMap<String, SimpleEncryptedFloat>[] arr, int levelIndex, String key) {
        return getLevelValueIntChecked(arr, levelIndex, key, false);
    }

    public static int getLevelValueIntChecked(HashMap<String, SimpleEncryptedFloat>[] arr, int levelIndex, String key, boolean required) {
        // The cast truncates toward zero, so -2.7 becomes -2.
        return (int) getLevelValueChecked(arr, levelIndex, key, required);
    }

    public static float[] collectAbilityValues(DynamicData.Equipment[] equipments, String key) {
        float[] values;
        if (equipments != null) {
            int total = 0;
            for (DynamicData.Equipment equ : equipments) {
                if (equ != null) {
                    DynamicData.EquipmentDetails details = equ.getDetails();
                    if (!details.consumable) {
                        SimpleEncryptedFloat value = details.incMap.get(key);
                        if (value != null) total++;
                    }
                }
            }
            // A counting pass sizes the array exactly, then a second pass fills it in equipment
            // order with the same filter as sumAbilityValue.
            values = new float[total];
            int i = 0;
            if (total > 0) {
                for (DynamicData.Equipment equ : equipments) {
                    if (equ != null) {
                        DynamicData.EquipmentDetails details = equ.getDetails();
                        if (!details.consumable) {
                            SimpleEncryptedFloat value = details.incMap.get(key);
                            if (value != null) {
                                values[i++] = value.get();
                            }
                        }
                    }
                }
            }
        } else {
            values = new float[0];
        }
        return values;
    }

    public static float getTotalLevelValue(HashMap<String, SimpleEncryptedFloat>[] arr, int levelIndex, String key, boolean required) {
        // Adds the level-0 value and the value at levelIndex only, not the levels between. With
        // level 0 at 10 and level 3 at 4, index 3 gives 14, and index 0 gives 10 without counting
        // level 0 twice.
        float base_value = getLevelValueChecked(arr, 0, key, required);
        float max_increase = levelIndex > 0 ? getLevelValueChecked(arr, levelIndex, key, false) : 0;
        return base_value + max_increase;
    }

    public static int sumAbilityValueInt(DynamicData.Equipment[] equipments, String key) {
        // The float sum is truncated once, after adding, so bonuses of -0.6 and -0.6 give -1.2 and
        // then -1.
        return (int) sumAbilityValue(equipments, key);
    }

    public static int getTotalLevelValueInt(HashMap<String, SimpleEncryptedFloat>[] arr, int levelIndex, String key, boolean required) {
        return (int) getTotalLevelValue(arr, levelIndex, key, required);
    }

    public static float computeAngularSpeed(float radius, float speed) {
        if (radius != 0) {
            // 6.2831855f is 2π as a float, so the result is degrees per unit of time: radius 10
            // and speed 62.83 give about 360.
            float perimeter = 6.2831855f * radius;
            return 360 * speed / perimeter;
        }
        return 0;
    }
}
