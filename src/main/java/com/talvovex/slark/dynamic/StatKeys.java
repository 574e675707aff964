/*
 * Collects the string keys that name stats, as constants in a final class whose private
 * constructor blocks instances. Most keys come in families: a base key such as "damage" has
 * variants with "hero_", "skill_", "unit_" or "opponent_" in front, like "unit_damage" or
 * "opponent_unit_damage".
 */
package com.talvovex.slark.dynamic;

public final class StatKeys {

    public static final String ATTACK_SPEED_KEY = "attack_speed";
    public static final String ATTACK_DELAY_KEY = "attack_delay";

    public static final String MANA_KEY = "mana";
    public static final String MANA_REGEN_SPEED_KEY = "mana_regen_speed";
    public static final String MANA_COST_KEY = "mana_cost";

    public static final String COOLDOWN_KEY = "cooldown";
    public static final String FOOD_COST_KEY = "food_cost";

    public static final String CRITICAL_CHANCE_KEY = "critical_chance";

    /**
     * Upgrade prices are split by currency, one key for gold and one for gems.
     */
    public static final String UPGRADE_GOLD_PRICE_KEY = "upgrade_gold_price";
    public static final String UPGRADE_GEMS_PRICE_KEY = "upgrade_gems_price";

    public static final String DELAY_KEY = "delay";

    public static final String LIFE_TIME_KEY = "life_time";

    public static final String REFLECT_DAMAGE_RATIO_KEY = "reflect_damage_ratio";
    public static final String LIFE_STEAL_RATIO_KEY = "life_steal_ratio";
    public static final String COLLIDE_MODIFIER_DURATION_KEY = "collide_modifier_duration";
    public static final String COLLIDE_MODIFIER_VALUE_KEY = "collide_modifier_value";

    public static final String GENERATE_AMOUNT_KEY = "generate_amount";
    /**
     * The constant's name and its value differ: the key text is "max_ad_point_can_hold", so
     * searches for the value must use that text.
     */
    public static final String MAX_AD_POINT_KEY = "max_ad_point_can_hold";

    /**
     * The boost keys cover a price in tickets, a duration, and armor and damage values.
     */
    public static final String BOOST_TICKETS_PRICE_KEY = "boost_tickets_price";
    public static final String BOOST_DURATION_KEY = "boost_duration";
    public static final String BOOST_ARMOR_KEY = "boost_armor";
    public static final String BOOST_DAMAGE_KEY = "boost_damage";

    public static final String AI_LEVEL_KEY = "ai_level";

    private StatKeys() {
        // not called
    }

    // Basic stats
    public static final String FOOD_KEY = "food";
    public static final String FOOD_REGEN_SPEED_KEY = "food_regen_speed";
    public static final String HEALTH_KEY = "health";

    public static final String ARMOR_KEY = "armor";
    public static final String SPEED_KEY = "speed";
    public static final String RANGE_KEY = "range";

    public static final String DAMAGE_KEY = "damage";

    /**
     * Each opponent key is "opponent_" in front of a base or hero, skill or unit key; for example,
     * "opponent_" plus "hero_mana" gives "opponent_hero_mana".
     */
    public static final String OPPONENT_FOOD_REGEN_SPEED_KEY = "opponent_food_regen_speed";
    public static final String OPPONENT_HERO_MANA_KEY = "opponent_hero_mana";
    public static final String OPPONENT_HERO_MANA_REGEN_SPEED_KEY = "opponent_hero_mana_regen_speed";
    public static final String OPPONENT_HERO_HEALTH_KEY = "opponent_hero_health";

    public static final String OPPONENT_HERO_ARMOR_KEY = "opponent_hero_armor";
    public static final String OPPONENT_HERO_SPEED_KEY = "opponent_hero_speed";

    public static final String OPPONENT_SKILL_DAMAGE_KEY = "opponent_skill_damage";
    public static final String OPPONENT_SKILL_ATTACK_SPEED_KEY = "opponent_skill_attack_speed";
    public static final String OPPONENT_SKILL_COOLDOWN_KEY = "opponent_skill_cooldown";

    public static final String OPPONENT_UNIT_DAMAGE_KEY = "opponent_unit_damage";
    public static final String OPPONENT_UNIT_COOLDOWN_KEY = "opponent_unit_cooldown";

    /**
     * Holds the same "@@" text as StringResolver's private PREFIX, which marks a string as a path
     * to look up. The two are separate literals, so changing one leaves the other as it was.
     */
    public static final String PREFIX = "@@";

    public static final char ESCAPE_CHAR = '!';

    /**
     * Hero keys are "hero_" in front of a base key, so "hero_health" pairs with HEALTH_KEY.
     */
    public static final String HERO_MANA_KEY = "hero_mana";
    public static final String HERO_MANA_REGEN_SPEED_KEY = "hero_mana_regen_speed";
    public static final String HERO_HEALTH_KEY = "hero_health";

    public static final String HERO_ARMOR_KEY = "hero_armor";
    public static final String HERO_SPEED_KEY = "hero_speed";

    public static final String HERO_REFLECT_DAMAGE_RATIO_KEY = "hero_reflect_damage_ratio";

    /**
     * Skill keys follow the same rule with "skill_", for example "skill_damage" from DAMAGE_KEY.
     */
    public static final String SKILL_MANA_COST_KEY = "skill_mana_cost";
    public static final String SKILL_COOLDOWN_KEY = "skill_cooldown";
    public static final String SKILL_ATTACK_SPEED_KEY = "skill_attack_speed";
    public static final String SKILL_DAMAGE_KEY = "skill_damage";

    public static final String SKILL_CRITICAL_CHANCE_KEY = "skill_critical_chance";
    public static final String SKILL_SPEED_KEY = "skill_speed";
    public static final String SKILL_LIFE_TIME_KEY = "skill_life_time";
    public static final String SKILL_LIFE_STEAL_RATIO_KEY = "skill_life_steal_ratio";

    /**
     * Unit keys put "unit_" in front. Each literal is written out in full, so renaming a base key
     * does not rename its variants.
     */
    public static final String UNIT_FOOD_COST_KEY = "unit_food_cost";
    public static final String UNIT_COOLDOWN_KEY = "unit_cooldown";
    public static final String UNIT_HEALTH_KEY = "unit_health";

    public static final String UNIT_ARMOR_KEY = "unit_armor";
    public static final String UNIT_SPEED_KEY = "unit_speed";
    public static final String UNIT_RANGE_KEY = "unit_range";
    public static final String UNIT_DAMAGE_KEY = "unit_damage";
    public static final String UNIT_CRITICAL_CHANCE_KEY = "unit_critical_chance";

    public static final String UNIT_ATTACK_DELAY_KEY = "unit_attack_delay";
    public static final String UNIT_ATTACK_SPEED_KEY = "unit_attack_speed";
    public static final String UNIT_GENERATE_AMOUNT_KEY = "unit_generate_amount";
    /**
     * Sits apart from the other opponent keys but follows the same rule: "opponent_" in front of
     * FOOD_KEY.
     */
    public static final String OPPONENT_FOOD_KEY = "opponent_food";
}
