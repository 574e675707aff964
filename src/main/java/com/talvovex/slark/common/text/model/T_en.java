/*
 * Builds the text the game's interface shows to players. Fixed phrases are public final String
 * fields that callers read straight off an instance. A few are set where they are declared and the
 * rest are assigned once in the constructor. Phrases that embed numbers, names, codes or dates
 * come from methods that pass literal pieces and arguments, in order, to StringFormat helpers:
 * those returning String give finished text, while those returning CharSequence hand back the
 * builder a helper produced. Private tables (weekday names from Sunday, month names from January,
 * border level names and a stat-id map) are filled before any method can run and are never written
 * afterwards, so an instance holds no state that changes between calls.
 */
package com.talvovex.slark.common.text.model;

import com.badlogic.gdx.math.MathUtils;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.helper.Combiner;
import com.talvovex.slark.helper.DailyTimeUtil;
import com.talvovex.slark.http.model.RaceType;

import java.util.HashMap;

/**
 * No method writes to a field, so results depend only on the arguments and the tables filled at
 * construction. Every field declared without an initializer is a blank final that the single
 * constructor must assign exactly once; the methods never touch those fields. When a CharSequence
 * result is needed as a String, the caller has to call toString(), as a_splash_b_tmp,
 * invalid_token and unknown_return_code do internally.
 */
public class T_en {
    
    /**
     * Maps a stat id such as "unit_range" to the label players see ("Unit Range"). The constructor
     * puts 24 entries with distinct keys, and stats_name is the only method that reads the map.
     * HashMap.get returns null for an id that was never put, so a new stat id needs its own put in
     * the constructor before stats_name can label it.
     */
    private /*lookup*/ final HashMap<String, String> statsNameMap = new HashMap<String, String>();
    /**
     * Indexed from 0 = Sunday to 6 = Saturday. Its readers treat the index in three ways:
     * level_only_open_at_day_of_week_tmp clamps it into 0..6, next_once_reward_on_day_of_week
     * reads it unchecked so only 0..6 work there, and the two boolean-array methods use the array
     * position itself, so position i of an openDays array always stands for daysOfWeek[i].
     */
    private final String[] daysOfWeek = new String[]{ "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday" };
    /**
     * Indexed from 0 = January to 11 = December. daily_rewards_title_btmp reads it without
     * clamping, so its month argument must be zero-based and inside 0..11, or the lookup throws
     * ArrayIndexOutOfBoundsException.
     */
    private final String[] monthsOfYear = new String[]{ "January", "February", "March", "April", "May", "June", "July", "August", "September", "Octorber", "November", "December" };
    /**
     * Six border names in ascending order. hero_border_level takes a level counted from 1, clamps
     * it, then subtracts one, so level 1 reads entry 0 and level 6 reads the last entry.
     */
    private final String[] hereBorderLevels = new String[]{ "White", "Green", "Blue", "Purple", "Yellow", "Red" };
    
    /**
     * Joins the two values with a colon and one space: ("Gold", "120") gives "Gold: 120". Returns
     * a String, while a_colon_btmp below returns a builder and adds no space.
     */
    public String a_colon_b_tmp(String a, String b) {
        return StringFormat.concatShared(a, ": ", b);
    }
    /**
     * Appends only the colon, with no space and no second value: "Gold" gives "Gold:". The result
     * is whatever StringFormat.buildShared returned, typed as CharSequence.
     */
    public CharSequence a_colon_btmp(String a) {
        return StringFormat.buildShared(a, ":");
    }
    /**
     * The number goes through StringFormat.groupedShared before the percent sign is added, whereas
     * a_splash_b_percent_tmp and boost_percent pass their raw int. receive_ad_point uses the same
     * grouping call, so these two methods render numbers alike.
     */
    public String a_percent_tmp(int a) {
        return StringFormat.concatShared(StringFormat.groupedShared(a), "%");
    }
    /**
     * No space goes before the unit: 30 gives "30s". a_splash_b_seconds_tmp spaces its unit,
     * giving "10/30 s", so the two forms do not match if shown next to each other.
     */
    public String a_seconds_tmp(int a) {
        return StringFormat.concatShared(a, "s");
    }
    /**
     * No spaces around the slash: (3, 10) gives "3/10". today_attack_chances uses the same tight
     * slash, while progress_btmp spaces it as "3 / 10". a_splash_b_tmp converts this result to a
     * String, so editing the separator here changes both methods.
     */
    public CharSequence a_splash_b_btmp(int a, int b) {
        return StringFormat.buildShared(a,"/", b);
    }
    /**
     * The percent sign follows only the second number: (40, 100) gives "40/100%". Both values are
     * inserted as plain ints, with no grouping.
     */
    public String a_splash_b_percent_tmp(int a, int b) {
        return StringFormat.concatShared(a, "/", b, "%");
    }
    /**
     * (5, 30) gives "5/30 s", with a space before the unit unlike a_seconds_tmp.
     */
    public String a_splash_b_seconds_tmp(int a, int b) {
        return StringFormat.concatShared(a, "/", b, " s");
    }
    /**
     * Reuses a_splash_b_btmp and converts its builder with toString(), so both methods always
     * produce the same text, such as "3/10" for (3, 10).
     */
    public String a_splash_b_tmp(int a, int b) {
        return a_splash_b_btmp(a, b).toString();
    }
    /**
     * (20, 50) gives "20/50 units"; a_units_tmp below gives "12 units" for 12, since the space is
     * part of the literal.
     */
    public String a_splash_b_units_tmp(int a, int b) {
        return StringFormat.concatShared(a, "/", b, " units");
    }
    public String a_units_tmp(int a) {
        return StringFormat.concatShared(a, " units");
    }
    /**
     * The count is placed between two fixed words: 3 gives "Again 3 times".
     */
    public String again_multiple_times(int a) {
        return StringFormat.concatShared("Again ", a, " times");
    }
    /**
     * Arguments are map, level and mission, printed in that order: ("2", "5", "1") gives "At map 2
     * level 5, mission 1". win_campaign_level_tmp takes map and level too but prints level first.
     */
    public String at_campaign_level_mission_tmp(String a, String b, String c) {
        return StringFormat.concatShared("At map ", a, " level ", b, ", mission ", c);
    }
    /**
     * Prefix form for an action on a target: "Rex" gives "Attack Rex".
     */
    public CharSequence attack_space_x(String a) {
        return StringFormat.buildShared("Attack ", a);
    }
    /**
     * This method and attacked_by_space_x below build the same text, "Attacked by Rex" for "Rex";
     * the prefix alone is also kept in the attacked_by_space field.
     */
    public CharSequence attacked_by_btmp(String a) {
        return StringFormat.buildShared("Attacked by ", a);
    }
    public CharSequence attacked_by_space_x(String a) {
        return StringFormat.buildShared("Attacked by ", a);
    }
    /**
     * The win percent follows the fixed phrase with the sign attached: 75 gives "Auto Fighting -
     * Win Percent 75%".
     */
    public CharSequence auto_fight_win_percent_btmp(int a) {
        return StringFormat.buildShared("Auto Fighting - Win Percent ", a, "%");
    }
    /**
     * The wait is inserted exactly as passed and labelled as minutes: 15 gives a sentence ending
     * "wait 15 mins to start betting again". No unit conversion happens here, so the caller
     * supplies minutes.
     */
    public String betting_cooldown_description_tmp(int a) {
        return StringFormat.concatShared("Sorry, but you have to wait ", a, " mins to start betting again");
    }
    public CharSequence boost_percent(int a) {
        return StringFormat.buildShared("Boost ", a, '%');
    }
    /**
     * The limit is inserted unchanged: 3 gives "You can only do 3 quests concurrently".
     */
    public CharSequence can_do_max_quest_btmp(int a) {
        return StringFormat.buildShared("You can only do ", a, " quests concurrently");
    }
    /**
     * The code sits inside parentheses mid-sentence: 503 gives "Can not get island history (error
     * code: 503), please try again later". The three methods below follow the same pattern with
     * other actions but return a String instead of a builder.
     */
    public CharSequence can_not_get_island_history_error_code_btmp(int a) {
        return StringFormat.buildShared("Can not get island history (error code: ", a, "), please try again later");
    }
    public String can_not_rob_player_error_code_tmp(int a) {
        return StringFormat.concatShared("Can not challenge this player right now (error code: ", a, "), please try again later");
    }
    public String can_not_search_players_to_rob_error_code_tmp(int a) {
        return StringFormat.concatShared("Can not search players to challenge (error code: ", a, "), please try again later");
    }
    public String can_not_start_farm_error_code_tmp(int a) {
        return StringFormat.concatShared("Can not start patrol (error code: ", a, "), please try again later");
    }
    /**
     * The literal newline puts the phrase on one line and the value of a on the next.
     */
    public String conquer_in_tmp(String a) {
        return StringFormat.concatShared("Conquer in\n", a);
    }
    /**
     * 4 gives "Conquer Level 4".
     */
    public CharSequence conquer_level_btmp(int a) {
        return StringFormat.buildShared("Conquer Level ", a);
    }
    /**
     * The controller name sits between two fixed words: "P1" gives "Controller P1 connected"; the
     * disconnected form below mirrors it.
     */
    public String controller_connected(String a) {
        return StringFormat.concatShared("Controller ", a, " connected");
    }
    public String controller_disconnected(String a) {
        return StringFormat.concatShared("Controller ", a, " disconnected");
    }
    /**
     * Wraps the name in single quotes: "Shield" gives "Cosmetic 'Shield' is out of uses".
     */
    public String cosmetic_out_of_use(String cosmetic) {
        return StringFormat.concatShared("Cosmetic '", cosmetic, "' is out of uses");
    }
    /**
     * 3 gives "You will get this reward after 3 times receiving reward".
     */
    public String daily_reward_future_message_tmp(int a) {
        return StringFormat.concatShared("You will get this reward after ", a, " times receiving reward");
    }
    /**
     * a is a zero-based month index into monthsOfYear and b a count: (2, 5) gives "March Rewards"
     * on the first line and "You have received 5 rewards this month" on the second. An a outside
     * 0..11 throws, because the array is read without clamping.
     */
    public CharSequence daily_rewards_title_btmp(int a, int b) {
        return StringFormat.buildShared(monthsOfYear[a], " Rewards\nYou have received ", b, " rewards this month");
    }
    public String device_speed_slow_please_choose_other(int ips, int requiredIps) {
        return StringFormat.concatShared("Your device speed is not fast enough to play in this game server." + " Please choose other game server");
    }
    /**
     * Suffix builders: the caller's phrase comes first, so "Win level 3" gives "Win level 3 to
     * open this map". The next two methods follow the same shape with " to unlock" and " to
     * upgrade".
     */
    public String do_to_open_campaign_map_tmp(String a) {
        return StringFormat.concatShared(a, " to open this map");
    }
    public String do_to_unlock_tmp(String a) {
        return StringFormat.concatShared(a, " to unlock");
    }
    public String do_to_upgrade_tmp(String a) {
        return StringFormat.concatShared(a, " to upgrade");
    }
    /**
     * "Isle 2" gives "Done patrol Isle 2".
     */
    public String done_farm_island_tmp(String a) {
        return StringFormat.concatShared("Done patrol ", a);
    }
    /**
     * b is appended straight after the number with no separator, so any space or unit text has to
     * be inside b itself.
     */
    public CharSequence download_progress_btmp(float a, String b) {
        return StringFormat.buildShared("Downloaded: ", a, b);
    }
    /**
     * ("2", "4") gives "Drop at map 2 level 4".
     */
    public String drop_at_campaign_level_tmp(String a, String b) {
        return StringFormat.concatShared("Drop at map ", a, " level ", b);
    }
    /**
     * Buckets a drop chance into a label by testing thresholds from the highest down and returning
     * at the first one met, so each band includes its lower bound: 80 gives "80-100%", 79.9 gives
     * "60-80%", 2 gives "2-5%" and 0.5 gives "0-2%". Any value of 100 or more gives "100%".
     */
    public String drop_percent(float percent) {
        if (percent >= 100) {
            return "100%";
        }
        if (percent >= 80) {
            return "80-100%";
        }
        if (percent >= 60) {
            return "60-80%";
        }
        if (percent >= 40) {
            return "40-60%";
        }
        if (percent >= 20) {
            return "20-40%";
        }
        if (percent >= 10) {
            return "10-20%";
        }
        if (percent >= 5) {
            return "5-10%";
        }
        if (percent >= 2) {
            return "2-5%";
        }
        if (percent > 0) {
            return "0-2%";
        }
        // Reached for zero, for any negative value and for NaN, since every comparison above is
        // false for NaN.
        return "Never ^^";
    }
    /**
     * Parameters are (cur, goal) but the text names goal first: (40, 60) gives "End this battle
     * after 60 seconds (now: 40 seconds)". The other details2 methods below take (cur, goal) in
     * the same order and also print goal first.
     */
    public String end_battle_after_details2_tmp(int cur, int goal) {
        return StringFormat.concatShared("End this battle after ", goal, " seconds (now: ", cur, " seconds)");
    }
    /**
     * Same sentence without the progress part: 60 gives "End this battle after 60 seconds".
     */
    public String end_battle_after_details_tmp(int goal) {
        return StringFormat.concatShared("End this battle after ", goal, " seconds");
    }
    public String end_battle_before_details2_tmp(int cur, int goal) {
        return StringFormat.concatShared("End this battle before ", goal, " seconds (now: ", cur, " seconds)");
    }
    public String end_battle_before_details_tmp(int goal) {
        return StringFormat.concatShared("End this battle before ", goal, " seconds");
    }
    /**
     * a is passed through DailyTimeUtil.formatSqlDayMonth and placed on a new line after "Fragment
     * will stop at ", so the format a must have is decided by that helper.
     */
    public CharSequence feature_reward_desc_with_end_btmp(String a) {
        return StringFormat.buildShared("Fragment will stop at \n", DailyTimeUtil.formatSqlDayMonth(a));
    }
    /**
     * Declared final and built with StringFormat.concat rather than concatShared: "Rex" gives "Rex
     * is locked".
     */
    public final String featured_locked(String heroName) {
        return StringFormat.concat(heroName, " is locked");
    }
    /**
     * 200 gives "Final betting: 200".
     */
    public CharSequence final_betting_btmp(int a) {
        return StringFormat.buildShared("Final betting: ", a);
    }
    /**
     * The level arrives as a String and is inserted unchanged: "10" gives "Friends reach level
     * 10".
     */
    public CharSequence friend_reach_level_btmp(String a) {
        return StringFormat.buildShared("Friends reach level ", a);
    }
    public CharSequence full_reward_after_battles_btmp(int a, int b) {
        return StringFormat.buildShared("Full reward after ", a, " rounds");
    }
    /**
     * (12, 30) gives "Generate at least 30 units (now: 12 units)"; the single-argument form below
     * keeps only the goal sentence.
     */
    public String generate_units_details2_tmp(int cur, int goal) {
        return StringFormat.concatShared("Generate at least ", goal, " units (now: ", cur, " units)");
    }
    public String generate_units_details_tmp(int goal) {
        return StringFormat.concatShared("Generate at least ", goal, " units");
    }
    /**
     * Built with StringFormat.concat: 5 gives "Level: 5".
     */
    public String guild_boss_level(int level) {
        return StringFormat.concat("Level: ", level);
    }
    /**
     * The name is wrapped into a question: "Rex" gives "Do you want to kick Rex?".
     * guild_promo_comfirmation below follows the same pattern, ending with " to leader?".
     */
    public String guild_kick_comfirmation(String name) {
        return StringFormat.concat("Do you want to kick ", name, "?");
    }
    public String guild_promo_comfirmation(String name) {
        return StringFormat.concat("Do you want to promote ", name, " to leader?");
    }
    /**
     * Clamps the 1-based level into 1..6 before subtracting one, so no input throws: 0 or any
     * negative gives "White", 3 gives "Blue", and 6 or more gives "Red".
     */
    public String hero_border_level(int borderLevel) {
        return hereBorderLevels[MathUtils.clamp(borderLevel, 1, hereBorderLevels.length) - 1];
    }
    /**
     * Both values are health percentages: (30, 50) puts 50% as the target and 30% in parentheses
     * as the current value; the form below drops the current value.
     */
    public String hero_health_remain_details2_tmp(int cur, int goal) {
        return StringFormat.concatShared("Hero heatlh remain ", goal, "% (now: ", cur, "%) after battle end");
    }
    public String hero_health_remain_details_tmp(int goal) {
        return StringFormat.concatShared("Hero heatlh remain ", goal, "% after battle end");
    }
    /**
     * 5 gives "5 heroes selected."; the full stop is part of the literal.
     */
    public String heroes_package_num_heroes_selected(int count) {
        return StringFormat.concat(count, " heroes selected.");
    }
    /**
     * Suffix form: "Hero" gives "Hero Information".
     */
    public CharSequence information(String a) {
        return StringFormat.buildShared(a, " Information");
    }
    /**
     * Built with buildShared and converted with toString(): "abc" gives "Invalid client token
     * (abc). Please try again".
     */
    public String invalid_token(String a) {
        return StringFormat.buildShared("Invalid client token (", a, "). Please try again").toString();
    }
    /**
     * (8, 20) gives "Kill at least 20 units (now: 8 units)"; the single-argument form below keeps
     * only the goal.
     */
    public String kill_units_details2_tmp(int cur, int goal) {
        return StringFormat.concatShared("Kill at least ", goal, " units (now: ", cur, " units)");
    }
    public String kill_units_details_tmp(int goal) {
        return StringFormat.concatShared("Kill at least ", goal, " units");
    }
    /**
     * 3 gives "Level 3". level_tmp below builds the same text from a String and returns a String.
     */
    public CharSequence level_btmp(int a) {
        return StringFormat.buildShared("Level ", a);
    }
    /**
     * Both parts are strings: ("3", "Forest") gives "Level 3: Forest".
     */
    public CharSequence level_name_title(String level, String name) {
        return StringFormat.buildShared("Level ", level, ": ", name);
    }
    /**
     * Single open day: the index is clamped into 0..6 before the lookup, so 3 gives Wednesday, -1
     * gives Sunday and 9 gives Saturday instead of throwing.
     */
    public String level_only_open_at_day_of_week_tmp(int a) {
        return StringFormat.concatShared("This level is only opened to fight at ", daysOfWeek[MathUtils.clamp(a, 0, daysOfWeek.length - 1)]);
    }
    /**
     * Lists every day whose flag is true, in Sunday-first order, separated by commas: flags true
     * at positions 1 and 3 give "This level is only opened to fight at Monday, Wednesday".
     * openDays must not be null, and any true entry past position 6 would index past daysOfWeek. A
     * plain java.lang.StringBuilder is created on each call.
     */
    public String level_only_open_at_days_of_week(boolean[] openDays) {
        StringBuilder sb = new StringBuilder();

        sb.append("This level is only opened to fight at ");
        // Records whether any day was written, so the trim below only runs when a trailing
        // separator exists.
        boolean hasOneDay = false;
        for (int i = 0; i < openDays.length; ++i) {
            if (openDays[i]) {
                hasOneDay = true;
                sb.append(daysOfWeek[i]).append(", ");
            }
        }
        if (hasOneDay) {
            // Removes the final ", ". With no true flag nothing is deleted, and the text ends at
            // "at " with its trailing space.
            sb.delete(sb.length() - 2, sb.length());
        }
        return sb.toString();
    }
    public String level_tmp(String a) {
        return StringFormat.concatShared("Level ", a);
    }
    /**
     * 50 gives "Like us on Facebook to receive 50 gems"; share_us_to_receive_tmp and
     * vote_us_to_receive_tmp follow the same shape.
     */
    public String like_us_to_receive_tmp(int a) {
        return StringFormat.concatShared("Like us on Facebook to receive ", a, " gems");
    }
    public CharSequence loading_btmp(float a) {
        return StringFormat.buildShared("Loading ", a);
    }
    /**
     * Lists only the resources the player lacks, each as the shortfall followed by its name and a
     * space. With 500 gold needed and 200 held, and 10 gems needed and 20 held, the result is
     * "Missing 300 gold ". Tickets are labelled fangs and ad points rooks. When nothing is short
     * the result is just "Missing ". Each piece is built with ordinary + concatenation before
     * StringFormat joins them.
     */
    public String missing_gold_gems_tickets_ad_point(int gold, int gems, int tickets, int adPoint, int myGold, int myGems, int myTickets, int myAdPoint) {
        return StringFormat.concatShared("Missing ",
                (myGold < gold) ? (gold - myGold) + " gold " : "",
                (myGems < gems) ? (gems - myGems) + " gems " : "",
                (myTickets < tickets) ? (tickets - myTickets) + " fangs " : "",
                (myAdPoint < adPoint) ? (adPoint - myAdPoint) + " rooks " : "");
    }
    /**
     * true gives "Name ( Completed )" and false gives "Name ( Uncompleted )"; name_completed_btmp
     * below appends nothing when the flag is false.
     */
    public CharSequence name_complete_status_btmp(String a, boolean b) {
        return StringFormat.buildShared(a, b ? " ( Completed )" : " ( Uncompleted )");
    }
    public CharSequence name_completed_btmp(String a, boolean b) {
        return StringFormat.buildShared(a, b ? " ( Completed )" : "");
    }
    /**
     * ("Rex", 4) gives "Rex (Level 4)".
     */
    public CharSequence name_with_level_btmp(String a, int b) {
        return StringFormat.buildShared(a, " (Level ", b, ")");
    }
    /**
     * "heroes" gives "This game has new data about: heroes. Do you want to update?".
     */
    public String new_data_description(String data) {
        return StringFormat.concatShared("This game has new data about: ", data, ". Do you want to update?");
    }
    /**
     * Uses StringFormat.buildNew instead of buildShared and reads daysOfWeek without clamping, so
     * day must lie in 0..6: 0 gives "Next one time day reward on Sunday".
     */
    public CharSequence next_once_reward_on_day_of_week(int day) {
        return StringFormat.buildNew("Next one time day reward on ", daysOfWeek[day]);
    }
    /**
     * Only the current count is shown: 4 gives "Do not generate any units (now: 4 units)".
     */
    public String not_generate_details_tmp(int cur) {
        return StringFormat.concatShared("Do not generate any units (now: ", cur, " units)");
    }
    /**
     * "Monday" gives "On Monday".
     */
    public CharSequence on_time_x(String a) {
        return StringFormat.buildShared(new Object[] { "On ", a });
    }
    /**
     * Builds an opening-hours line from optional day flags and time ranges. A null openDays, or
     * one whose flags are all true, counts as open every day and gives "Open at " followed by the
     * ranges; otherwise the open days are listed and the ranges follow ". At ". Each range prints
     * as start-end, and ranges are joined by ", ". ranges must not be null. The returned object is
     * the same builder buildShared returned.
     */
    public CharSequence open_at_days_time_ranges_btmp(boolean[] openDays, DynamicData.TimeRange[] ranges) {
        // Starts true and becomes false at the first closed day. A null or empty array leaves it
        // true, which also means the day loop below is never reached with a null array.
        boolean isOpenAllDay = true;
        if (openDays != null) {
            for (boolean open : openDays) {
                if (!open) {
                    isOpenAllDay = false;
                    break;
                }
            }
        }
        com.badlogic.gdx.utils.StringBuilder sb = StringFormat.buildShared("Open ");
        if (isOpenAllDay == false) {
            sb.append(" on ");
            // Show open days
            boolean hasOneDay = false;
            // Runs only when openDays is non-null and has a false flag. Position i maps to
            // daysOfWeek[i], so a true flag past position 6 would throw.
            for (int i = 0; i < openDays.length; ++i) {
                if (openDays[i]) {
                    hasOneDay = true;
                    sb.append(daysOfWeek[i]).append(", ");
                }
            }
            if (hasOneDay) {
                // length is a public field of the libGDX StringBuilder, not a method; shrinking by
                // ", ".length(), which is 2, drops exactly the last separator.
                sb.setLength(sb.length - ", ".length()); // remove ", "
            }
            // With Monday and Friday flagged, the days part ends "Monday, Friday. At " and the
            // ranges follow.
            sb.append(". At ");
        } else {
            // All-day branch: the builder now holds "Open at " before the ranges are added.
            sb.append("at ");
        }
        // Show open time
        int size = ranges.length;
        for (int i = 0; i < size; ++i) {
            DynamicData.TimeRange range = ranges[i];
            // Each range prints as its start, a hyphen, then its end.
            sb.append(range.start).append("-").append(range.end);
            // The separator is added after every range except the last, so no trim is needed here.
            // An empty ranges array leaves the text ending at "At " or "at ".
            if (i < size - 1) {
                sb.append(", ");
            }
        }
        return sb;
    }
    /**
     * 3 gives "Open (3 left)".
     */
    public CharSequence open_left(int left) {
        return StringFormat.buildShared("Open (", left, " left)");
    }
    /**
     * 100 gives "Or buy 100".
     */
    public CharSequence or_buy_btmp(int a) {
        return StringFormat.buildShared("Or buy ", a);
    }
    public String party_must_have_num_hero_to_fight(int requiredHeroes) {
        return StringFormat.concat("Party must has at least ", requiredHeroes, " heroes to fight");
    }
    /**
     * "3" gives "Pause - Level 3".
     */
    public CharSequence pause_level(String a) {
        return StringFormat.buildShared("Pause - Level ", a);
    }
    /**
     * The flag picks the currency word: true gives "Pay gems with mobile card" and false gives
     * "Pay gold with mobile card".
     */
    public CharSequence pay_with_mobile_card(boolean a) {
        return StringFormat.buildShared("Pay ", a ? "gems" : "gold", " with mobile card");
    }
    /**
     * The two literals joined with + are folded into one constant at compile time, so StringFormat
     * receives five pieces. (350, 200) gives a message containing "Your ping (350)" and "(require
     * ping <= 200)"; both longs are printed unchanged.
     */
    public String ping_high_please_choose_other(long ping, long maxIdleTime) {
        return StringFormat.concatShared("Your ping (", ping, ") is too high, can not play in this game server"
                + " (require ping <= ", maxIdleTime, "). Please choose other game server");
    }
    /**
     * 4 gives "Please select 4 heroes".
     */
    public String please_select_num_heroes(int requiredHeroes) {
        return StringFormat.concat("Please select ", requiredHeroes, " heroes");
    }
    /**
     * Spaced slash: (3, 10) gives "Progress: 3 / 10", unlike the tight "3/10" of a_splash_b_btmp.
     */
    public CharSequence progress_btmp(int a, int b) {
        return StringFormat.buildShared("Progress: ", a, " / ", b);
    }
    /**
     * 6 gives "Quick sell 6 items".
     */
    public String quick_sell_items_tmp(int count) {
        return StringFormat.concatShared("Quick sell ", count, " items");
    }
    /**
     * Converts the numeric code with RaceType.getByCode and hands the result to the enum overload,
     * so both overloads share one set of labels.
     */
    public String race_type(int raceType) {
        return race_type(RaceType.getByCode(raceType));
    }
    /**
     * Maps Daily, Weekly and Monthly to their labels and every other constant to "Unknow". The
     * default label is written first, but Java still checks every case label before falling back
     * to it, so its position does not change the outcome. Each break stops control from falling
     * into the next assignment and overwriting str.
     */
    public String race_type(RaceType raceType) {
        String str;
        switch (raceType) {
        default:            { str = "Unknow"; } break;
        case Daily:         { str = "Daily"; } break;
        case Weekly:        { str = "Weekly"; } break;
        case Monthly:       { str = "Monthly"; } break;
        }
        return str;
    }
    /**
     * The value goes through StringFormat.groupedShared, like a_percent_tmp, and is framed by
     * "Received " and " rooks".
     */
    public String receive_ad_point(int value) {
        return StringFormat.concatShared("Received ", StringFormat.groupedShared(value), " rooks");
    }
    /**
     * 30 gives "Receive 30 gems from Tapjoy".
     */
    public CharSequence receive_gems_from_tapjoy_btmp(int a) {
        return StringFormat.buildShared("Receive ", a, " gems from Tapjoy");
    }
    /**
     * The sign picks the verb and Math.abs supplies the magnitude: 250 gives "Receive " with 250,
     * -250 gives "Lost " with 250, and 0 counts as received. Math.abs(Integer.MIN_VALUE) stays
     * negative, so that one input keeps its minus sign. The pieces are joined by
     * StringFormat.concatGrouped.
     */
    public CharSequence receive_lost_amout(int amount) {
        return StringFormat.concatGrouped(amount >= 0 ? "Receive " : "Lost ", Math.abs(amount));
    }
    /**
     * Adds a possessive suffix: "West" gives "West's Top".
     */
    public CharSequence region_top(String a) {
        return StringFormat.buildShared(a, "'s Top");
    }
    /**
     * 2 gives "Remain reward after 2 roberies".
     */
    public CharSequence remain_reward_after_x_roberies_btmp(int a) {
        return StringFormat.buildShared("Remain reward after ", a, " roberies");
    }
    /**
     * Built with buildShared and turned into a String; both credentials are placed inside
     * parentheses in the sentence.
     */
    public String remember_username_and_password_btmp(String user, String pass) {
        return StringFormat.buildShared("Please remember your username (", user, ") and password (", pass, ") to login to other device later").toString();
    }
    /**
     * 500 gives "Requested but server return error 500".
     */
    public String requested_but_server_return_error_tmp(int code) {
        return StringFormat.concatShared("Requested but server return error ", code);
    }
    public CharSequence require_hero_level_btmp(int a) {
        return StringFormat.buildShared("Require hero level ", a);
    }
    /**
     * The name comes from Combiner.getCombinationName(comb), so the combination object itself is
     * passed in rather than a prepared name.
     */
    public String result_of_combination_tmp(DynamicData.CombinationItem comb) {
        return StringFormat.concatShared("Result of combination ", Combiner.getCombinationName(comb));
    }
    /**
     * The date string is inserted as given: "12/03" gives "Result on 12/03".
     */
    public CharSequence result_on_date_btmp(String a) {
        return StringFormat.buildShared("Result on ", a);
    }
    /**
     * 20 gives "Return 20 gems to you".
     */
    public CharSequence return_gems_btmp(int a) {
        return StringFormat.buildShared("Return ", a, " gems to you");
    }
    /**
     * 5 gives "Reward each 5 win".
     */
    public CharSequence reward_each_x_win(int a) {
        return StringFormat.buildShared("Reward each ", a, " win");
    }
    /**
     * "Rex" gives "Robbed by Rex"; the prefix alone also exists as the robbed_by_space field.
     */
    public CharSequence robbed_by_btmp(String a) {
        return StringFormat.buildShared("Robbed by ", a);
    }
    /**
     * The + between the two literals is folded at compile time, leaving three pieces: 5000 gives a
     * sentence ending "because it is full (5000 users)".
     */
    public String server_full_cant_connect(int userCount) {
        return StringFormat.concatShared("Sorry, can not connect to server because it is full"
                + " (", userCount, " users)");
    }
    public String share_us_to_receive_tmp(int a) {
        return StringFormat.concatShared("Share us on Facebook to receive ", a, " gems");
    }
    /**
     * Returns the label put for id in the constructor: "skill_critical_chance" gives "Crit.
     * chance". An id that was never put gives null from HashMap.get.
     */
    public String stats_name(String id) {
        return (statsNameMap != null) ? (statsNameMap.get(id)) : (id);
    }
    public CharSequence suggestions_to_win_level_btmp(String a) {
        return StringFormat.buildShared("Suggestions to win level ", a);
    }
    /**
     * ("Server 1", 120) gives "Server 1 (ping: 120)".
     */
    public String text_then_ping_tmp(String a, long b) {
        return StringFormat.concatShared(a, " (ping: ", b, ")");
    }
    /**
     * (2, 5) gives "Today attack chances: 2/5".
     */
    public CharSequence today_attack_chances(int a, int b) {
        return StringFormat.buildShared("Today attack chances: ", a, "/", b);
    }
    /**
     * 10 gives "Top 10 players will receive:", ending in a colon.
     */
    public CharSequence top_players_will_receive_btmp(int a) {
        return StringFormat.buildShared("Top ", a, " players will receive:");
    }
    /**
     * Builder output converted with toString(): 42 gives "Unknow error (code: 42), please try
     * again later".
     */
    public String unknown_return_code(int returnCode) {
        return StringFormat.buildShared("Unknow error (code: ", returnCode, "), please try again later").toString();
    }
    public CharSequence upgrade_conquer_to_receive_more_gold(int a) {
        return StringFormat.buildShared("Upgrade conquer to receive ", a, "%  gold compare with current");
    }
    /**
     * 7 gives "Upgrade to Lv.7", with no space after the dot.
     */
    public CharSequence upgrade_to_level_btmp(int a) {
        return StringFormat.buildShared("Upgrade to Lv.", a);
    }
    /**
     * "Rex" gives "Choose Rex as your hero to play this battle".
     */
    public String use_hero_details_tmp(String a) {
        return StringFormat.concatShared("Choose ", a, " as your hero to play this battle");
    }
    public String use_hero_tmp(String a) {
        return "Use";
    }
    /**
     * 3 gives "View mission (3)".
     */
    public CharSequence view_mission_btmp(int a) {
        return StringFormat.buildShared("View mission (", a, ")");
    }
    public String vote_us_to_receive_tmp(int a) {
        return StringFormat.concatShared("Vote us on to receive ", a, " gems");
    }
    /**
     * Parameters are (map, level), but level is printed first: ("2", "7") gives "Win level 7 at
     * map 2".
     */
    public String win_campaign_level_tmp(String a, String b) {
        return StringFormat.concatShared("Win level ", b, " at map ", a);
    }
    /**
     * "3" gives "Win campaign level 3 to bet gems"; the next method uses the same prefix with a
     * different ending.
     */
    public String win_campaign_level_to_betting_tmp(String a) {
        return StringFormat.concatShared("Win campaign level ", a, " to bet gems");
    }
    public String win_campaign_level_to_join_online_tmp(String a) {
        return StringFormat.concatShared("Win campaign level ", a, " to join Battle Arena");
    }
    /**
     * Final and built with StringFormat.concat: ("2", "4") gives "Win Campaign 2 - level 4 to
     * unlock".
     */
    public final String win_level_to_open(String map, String level) {
        return StringFormat.concat("Win Campaign ", map, " - level ", level, " to unlock");
    }
    /**
     * "5" gives "You must win campaign level 5 to unlock"; win_level_to_unlock_tmp below is the
     * shorter form.
     */
    public CharSequence win_level_to_unlock(String map) {
        return StringFormat.buildShared("You must win campaign level ", map, " to unlock");
    }
    public String win_level_to_unlock_tmp(String a) {
        return StringFormat.concatShared("Win level ", a, " to unlock");
    }
    /**
     * Built with StringFormat.concat: 3 gives "You can use 3 times".
     */
    public String you_can_use_num_times_cosmetic(int times) {
        return StringFormat.concat("You can use ", times, " times");
    }
    /**
     * 2 gives "You have 2 times to challenge".
     */
    public CharSequence you_have_x_times_to_rob_btmp(int a) {
        return StringFormat.buildShared("You have ", a, " times to challenge");
    }
    /**
     * 1 gives "You will have 1 time(s) to challenge other players"; the "(s)" covers both one and
     * many.
     */
    public CharSequence you_will_have_x_times_to_rob_btmp(int a) {
        return StringFormat.buildShared("You will have ", a, " time(s) to challenge other players");
    }
    
    //-- tutorial
    
    public final String tut_inBattleLevel1_1;
    /**
     * The controller variant is assigned the same greeting as tut_inBattleLevel1_1 plus a second
     * sentence about the control guide in the pause dialog.
     */
    public final String tut_inBattleLevel1_1_controller;
    public final String tut_inBattleLevel1_2;
    public final String tut_inBattleLevel1_3;
    public final String tut_inBattleLevel1_4;
    public final String tut_inBattleLevel1_5;
    public final String tut_upgradeThenGoCampaign_1;
    public final String tut_upgradeThenGoCampaign_2;
    public final String tut_upgradeThenGoCampaign_3;
    public final String tut_upgradeThenGoCampaign_4;
    
    public final String tut_startLevel2_1;
    public final String tut_startLevel2_2;
    public final String tut_startLevel2_3;
    public final String tut_startLevel2_4;
    
    public final String tut_inBattleLevel2_1;
    /**
     * Counterpart of tut_inBattleLevel2_1: that one tells the player to tap a button to pause,
     * while this one says to press back.
     */
    public final String tut_in_battleLevel2_1_controller_remote;

    public final String tut_pauseBattleLevel2_1;
    
    public final String tut_unitManage_1;
    public final String tut_unitManage_2;
    public final String tut_unitManage_3;
    
    public final String tut_combine_1;
    public final String tut_combine_2;
    public final String tut_combine_3;
    
    public final String tut_conquer_1;
    public final String tut_conquer_2;
    
    public final String tut_conquerClaim_1;
    
    public final String tut_battleArena_1;
    
    public final String tut_autoFight_1;
    public final String tut_autoFight_2;
    
    public final String tut_remindConquer_1;
    
    public final String tut_remindAcademy_1;
    
    public final String tut_howToGet_1;
    
    public final String tut_helpBattleArena_1;
    public final String tut_helpBattleArena_2;
    public final String tut_helpBattleArena_3;
    
    public final String tut_inTowerBattle_1;
    public final String tut_inTowerBattle_2;
    public final String tut_inTowerBattle_3;
    
    public final String tut_startChallengeLevel2_1;
    
    /**
     * The labels from here down to the guild fields are blank finals filled in the constructor.
     * Many names spell out the spacing their value carries, as in reward_colon_space = "Reward: ",
     * space_race = " race", please_wait_enter = "Please wait\n" and new_UP = "NEW", so they can be
     * joined to numbers or names without extra separators. Read the assigned value before relying
     * on a name, since start_time_colon also ends with a space.
     */
    public final String ok;
    public final String cancel;
    public final String units;
    public final String support;
    public final String units_and_enter_support;
    public final String armies;
    public final String equipments;
    public final String inventory;
    public final String units_colon;
    public final String equipments_colon;
    public final String drop_colon;
    public final String win_colon;
    public final String next;
    public final String rewind;
    public final String quit;
    public final String back;
    public final String resume;
    public final String buy;
    public final String choose;
    public final String sell;
    public final String sell_space;
    public final String go;
    public final String current;
    public final String select;
    public final String level;
    public final String equip;
    public final String unequip;
    public final String view_details;
    public final String view_opponent;
    public final String combine;
    public final String match_making;
    public final String free_battle;
    public final String server_boss;
    public final String daily;
    public final String weekly;
    public final String monthly;
    public final String refresh;
    public final String history;
    /**
     * Holds "After ", so a duration string can follow it directly.
     */
    public final String after_space;
    public final String time;
    public final String defense;
    public final String invite;
    public final String more;
    public final String news;
    public final String previous;
    public final String reward;
    public final String reward_colon;
    public final String reward_colon_space;
    public final String locked;
    public final String error;
    public final String damage;
    public final String health;
    public final String armor;
    public final String armor_plus;
    public final String speed;
    public final String mana;
    public final String critical;
    public final String mana_cost;
    public final String food_cost;
    public final String reflect;
    public final String range;
    public final String generate;
    public final String avaiable;
    public final String none;
    public final String nothing;
    public final String mission_colon;
    public final String objectives_colon;
    public final String continue_;
    public final String details;
    public final String play_again;
    public final String suggest;
    public final String farm;
    public final String claim;
    public final String complete_now;
    public final String sell_hero;
    public final String sell_equip;
    public final String sell_unit;
    public final String deal;
    public final String betting_colon;
    public final String ready;
    public final String waiting;
    public final String sort_by_colon;
    public final String update;
    public final String log_in;
    public final String log_out;
    public final String register;
    public final String user_name_colon;
    public final String password_colon;
    public final String retype_password_colon;
    public final String user_name;
    public final String password;
    public final String retype_password;
    public final String mismatch_password;
    public final String update_application;
    public final String race_history;
    public final String rank;
    public final String player;
    public final String race_reward;
    public final String start_time_colon;
    public final String space_race;
    public final String new_UP;
    public final String connecting;
    public final String server_full;
    public final String connect;
    public final String heroes;
    public final String comboes;
    public final String send;
    public final String max_UP;
    public final String confirm_lost;
    public final String log_in_successful;
    public final String sign_in_successful;
    public final String log_out_success;
    public final String more_details;
    public final String not_consume;
    public final String not_carry;
    public final String not_generate;
    public final String only_normal_attack;
    public final String just_win;
    public final String lose;
    public final String like;
    public final String share;
    public final String vote;
    public final String purchase_failed;
    public final String purchase_success;
    /**
     * The four unit fields each end with a space, so a duration can be built by appending number
     * and unit in turn: 1, "d ", 5, "h " gives "1d 5h ".
     */
    public final String day_space;
    public final String hour_space;
    public final String minute_space;
    public final String second_space;
    public final String critical_space;
    public final String no;
    public final String yes;
    public final String banned;
    public final String same_user_in_server;
    /**
     * Three wait prompts that differ only in their ending: a trailing space for an appended value,
     * a newline for a value on the next line, or a finished "Please wait ...".
     */
    public final String please_wait_space;
    public final String please_wait_enter;
    public final String please_wait_dot;
    public final String auto_fight;
    public final String finish_now;
    public final String next_arrow;
    public final String skip_arrow;
    public final String complete;
    public final String online;
    public final String conquer;
    public final String gift_code;
    public final String available_after_enter;
    public final String enter;
    public final String offer_wall;
    public final String check;
    public final String video;
    public final String watch;
    public final String facebook;
    public final String talvovex;
    public final String upgrade;
    public final String upgrade_space;
    public final String update_data;
    public final String loading_dot;
    public final String force_load;
    public final String new_low;
    public final String card_pin;
    public final String card_serial;
    public final String carrier_colon;
    public final String card_pin_colon;
    public final String card_serial_colon;
    public final String card_charge;
    public final String card_charge_success;
    public final String card_charge_failed;
    public final String your_opponent;
    public final String reinvite;
    public final String retry;
    public final String gift;
    public final String gold;
    public final String gems;
    public final String free_gems;
    public final String punish;
    public final String gems_crafting;
    public final String craft;
    public final String space_to_get;
    public final String receive_space;
    public final String time_colon_space;
    public final String space_to_craft_more;
    public final String close;
    public final String drop;
    public final String claim_enter_reward;
    public final String skip;
    public final String info;
    public final String start_after_space;
    public final String dead;
    public final String reward_enter_received;
    public final String no_enter_reward;
    public final String from;
    public final String to;
    /**
     * Ends with two spaces after the colon; only_space_space below likewise ends "Only  ".
     */
    public final String total_colon_space_space;
    public final String only_space_space;
    public final String rewards;
    public final String capture_screen;
    public final String current_pass_stone_colon_space;
    public final String server_boss_reward;
    public final String unavailable;
    /**
     * Spaced on both ends so it sits between a name and an island: "Rex", this value and "3" read
     * "Rex is at island 3". space_is_at_ad_region_space does the same with "region".
     */
    public final String space_is_at_island_space;
    public final String rob;
    public final String reward_each_win;
    public final String choose_farm_durtion;
    public final String start_farm;
    public final String win_percent_enter;
    public final String battle_duration_enter;
    public final String tap_to_choose_hero;
    public final String space_is_farming;
    public final String full_reward;
    public final String space_upgraded;
    public final String done_farm;
    public final String rob_players_on;
    public final String search;
    public final String can_rob;
    public final String percent_win;
    public final String robbed;
    public final String defeat;
    public final String space_history;
    public final String empty;
    public final String no_more_challenge;
    public final String farm2;
    public final String robbing;
    public final String start_farm2;
    public final String you;
    public final String vs;
    /**
     * Same prefixes the attacked_by and robbed_by methods build, kept as plain fields for callers
     * that append the name themselves.
     */
    public final String attacked_by_space;
    public final String robbed_by_space;
    public final String you_will_have;
    public final String not_logged_in;
    public final String tickets_crafting;
    public final String productivity;
    public final String invisibility;
    public final String cost_colon_space;
    public final String enhancements;
    public final String checking_data_dot;
    public final String gdq;
    public final String gdq_previous_quest_tab;
    public final String gdq_current_quest_tab;
    public final String reward_received;
    public final String claim_reward;
    public final String get_space;
    public final String submit;
    public final String lost;
    public final String collection;
    public final String free_after_space;
    public final String space_free_open_per_day;
    public final String free_open_UP;
    public final String open_UP;
    public final String again_now;
    public final String combined_UP;
    public final String preview_UP;
    public final String space_is_at_ad_region_space;
    public final String unselect;
    public final String done;
    public final String shop;
    public final String closed;
    public final String per_hour;
    public final String no_hero;
    public final String attack;
    public final String next_max_colon_space;
    public final String refresh_now;
    public final String auto_refresh_after_space;
    public final String view_yours;
    public final String auto_enter_generate;
    public final String coming_soon;
    public final String available;
    public final String next_in_space;
    public final String everyday_gems;
    public final String in_space;
    public final String tomorrow;
    public final String controller_guide;
    public final String pin_to_game;
    public final String life_steal;
    public final String in_free_battle;
    public final String queue_in_match_making;
    public final String in_match_making;
    public final String double_tap_to_equip_unequip;
    public final String double_tap_to_equip_unequip_controller;
    public final String double_tap_to_equip_unequip_remote;
    public final String wait_for_opponent_answer;
    public final String waiting_for_match;
    public final String checking_for_new_version;
    public final String user_name_can_only;
    public final String update_application_to_login;
    public final String update_application_to_register;
    public final String cant_connect_to_server;
    /**
     * Ends with "a " so the prize name can follow.
     */
    public final String congratulation_you_have_won_a_space;
    public final String choose_game_server;
    public final String tap_to_type;
    public final String generate_new_quest;
    public final String how_to_get_it;
    public final String opponent_cancel_invitation;
    public final String inviting_player_invited_you;
    public final String invited_by_other_player;
    public final String opponent_quit_you_win;
    public final String no_suggest_for_level;
    public final String no_suggest_right_now;
    public final String connection_required_to_get_new_quests;
    public final String all_quest_need_to_be_completed;
    public final String are_you_sure_question;
    public final String equipment_is_not_equipable;
    public final String opponent_cancel_deal;
    public final String opponent_not_allowed_to_bet;
    public final String ready_rejected;
    public final String player_already_ready_cant_change_deal;
    public final String continue_game_with_old_data;
    public final String confirm_lost_description;
    public final String can_not_log_in;
    public final String log_out_before_log_in;
    public final String skill_upgrade_with_hero;
    public final String error_combining;
    public final String combination_not_found;
    public final String fail_to_match_making;
    public final String require_external_storage;
    public final String require_external_storage_description;
    public final String not_have_data;
    public final String not_have_data_description;
    public final String cant_connect_to_server_for_new_version_check;
    public final String cant_check_new_version;
    public final String already_have_account_tap_to_login;
    public final String not_have_account_tap_to_register;
    public final String username_invalid;
    public final String password_invalid;
    public final String username_already_exist;
    public final String device_is_banned_cant_register;
    public final String username_is_bannded_can_not_login;
    public final String username_is_not_acceptable;
    public final String device_created_too_much_account;
    public final String database_error;
    public final String username_too_short;
    public final String username_too_long;
    public final String unknown_error_when_register;
    public final String unknown_error_when_login;
    public final String cant_load_profile_user_current;
    public final String invalid_username_password;
    public final String cant_load_profile_data_on_server;
    public final String username_not_exist_to_log_out;
    public final String log_out_log_in_too_much;
    public final String cant_save_profile;
    public final String not_consume_details;
    public final String cant_use_unconsumable;
    public final String not_carry_details;
    public final String quit_online_battle;
    public final String quit_online_battle_description;
    public final String sender_remove_invite;
    public final String cant_connect_game_server;
    public final String attemp_to_reconnect;
    public final String cant_reconnect;
    public final String not_generate_details;
    public final String only_normal_attack_details;
    public final String just_win_details;
    public final String lose_details;
    public final String added_to_favorite;
    public final String already_in_favorite;
    public final String empty_favorite_list_tap_start_to_add;
    public final String banned_description;
    public final String same_user_in_server_description;
    public final String please_wait_while;
    public final String require_internet_to_fight_boss;
    public final String cancel_auto_fight;
    public final String cancel_auto_fight_description;
    public final String win_battle_gold_received_colon;
    public final String complete_all_mission_to_auto_fight;
    public final String invalid_level_to_get_suggest;
    public final String enter_gift_code;
    public final String gift_code_claimed;
    public final String gift_code_not_exist;
    public final String gift_code_used;
    public final String error_while_process_gift_code_response;
    public final String require_internet_to_claim_gift_code;
    public final String fail_to_show_tapjoy_offer_wall;
    public final String video_not_ready;
    public final String speed_up_upgrade_conquer;
    public final String speed_up_upgrade_conquer_description;
    public final String conquer_at_max_level;
    public final String complete_conquer_quest_now;
    public final String complete_conquer_quest_now_description;
    public final String unlock_new_slot;
    public final String unlock_new_slot_description;
    public final String cant_ready_right_now;
    public final String confirm_betting;
    public final String confirm_betting_description;
    public final String extracting_data;
    public final String update_data_error;
    public final String update_data_error_description;
    public final String invalid_new_data_continue_with_old;
    public final String force_load_description;
    public final String here_come_a_challenge;
    public final String have_invited_for_battle;
    public final String no_news_to_show;
    public final String failed_to_load_news;
    public final String logout_facebook_description;
    public final String logout_facebook;
    public final String update_application_description;
    public final String should_update_application_to_update_data;
    public final String require_internet_to_charge_card;
    public final String share_winning;
    public final String share_winning_description;
    public final String error_reading_server_list;
    public final String require_internet_to_get_server_list;
    public final String invalid_client_token_please_retry;
    public final String need_update_application_to_join_online;
    public final String need_update_data_to_join_online;
    public final String share_to_get;
    public final String shop_combo_is_not_available;
    public final String tap_anywhere_to_continue;
    public final String press_to_continue_controller;
    public final String press_to_continue_remote;
    public final String receive_gift_from_server_space;
    public final String receive_punish_from_server_space;
    public final String ping_high_title;
    public final String device_speed_low_title;
    public final String tap_to_switch_long_press_to_details;
    public final String tap_to_switch_long_press_to_details_controller;
    public final String tap_to_switch_long_press_to_details_remote;
    public final String require_internet_to_craft;
    public final String crafting_is_on_please_wait;
    public final String can_not_craft_unsellable;
    public final String cancel_crafting;
    public final String cancel_crafting_details;
    public final String add_valuable_or_more_equipments_to_craft;
    public final String gems_crafted_ready_to_get;
    public final String require_internet_to_play_level;
    public final String can_not_play_today;
    public final String can_not_add_to_craft;
    public final String at_boss_place;
    public final String can_not_connect_to_server;
    public final String kill_server_boss_and_get_reward;
    public final String before_it_gone_in_space;
    public final String top_damage_dealer;
    public final String boss_is_gone_and_still_alive;
    public final String boss_is_dead_claim_reward;
    public final String next_boss_come_later;
    public final String can_not_fight_right_now;
    public final String not_have_reward_to_claim;
    public final String not_have_server_boss;
    public final String unknown_erro_get_server_boss;
    public final String banned_can_not_fight_server_boss;
    public final String banned_can_not_claim_reward;
    public final String can_not_sent_damage_server_boss;
    public final String your_last_hit_reward;
    public final String campaign_map_changer_title;
    public final String server_boss_info_1;
    public final String server_boss_info_2;
    public final String server_boss_info_3;
    public final String server_boss_info_4;
    public final String can_not_claim_reward;
    public final String boss_is_dead;
    public final String match_making_random_invite_title;
    public final String match_making_random_invite_description;
    public final String not_have_slot_for_support_skill;
    public final String not_have_slot_for_unit;
    public final String daily_rewards_help_title;
    public final String daily_rewards_help_description;
    public final String daily_reward_received_message;
    public final String luckily_received;
    public final String image_saved_to_device_gallery;
    public final String congratulation_server_boss_reward_rank_is_space;
    public final String log_in_to_join_islands;
    public final String can_not_read_island_state;
    public final String error_read_island_state_code_colon_space;
    public final String invalid_state_to_start_farm;
    public final String can_not_search_players_to_rob;
    public final String you_have_no_more_time_to_rob;
    public final String can_not_find_any_player_to_rob;
    public final String return_search_fee;
    public final String can_not_rob_player;
    public final String robbed_description;
    public final String rob_defeat_description;
    public final String searched_but_not_rob_then_quit_warning;
    public final String can_not_get_island_history;
    public final String done_farm_notification_message;
    public final String not_enough_heroes;
    public final String must_have_more_than_1_hero_to_pick;
    public final String purchased_restored_title;
    public final String purchased_restored_description;
    public final String iap_verity_failed_help_title;
    public final String iap_verity_failed_help_description;
    public final String you_have_claimed_giftcode_contains;
    public final String no_application_can_handle_news_link;
    public final String tickets_crafted_ready_to_get;
    public final String productivity_description;
    public final String invisibility_description;
    public final String game_services_login_fail;
    public final String betting_gems_cooldown_title;
    public final String submit_global_daily_quest;
    public final String need_update_game_application_to_continue;
    public final String need_update_game_data_to_continue;
    public final String no_join_no_reward;
    public final String rank_too_low_no_reward;
    public final String you_have_claimed_this_reward;
    public final String congratulation_you_have_received;
    public final String you_are_banned_can_not_submit;
    public final String submitted_latest_quest_please_wait_space;
    public final String to_receive_reward_and_join_next_quest;
    public final String latest_quest_is_over_please_wait;
    public final String to_join_next_quest;
    public final String quit_ad_battle;
    public final String quit_ad_battle_description;
    public final String gacha_fail_title;
    public final String gacha_fail_description;
    public final String gacha_fail_return_fee_description;
    public final String check_gacha_opens_in_gacha_title;
    public final String check_gacha_opens_in_gacha_description;
    public final String today_once_reward_colon;
    public final String does_not_have_internet_connection;
    public final String campaign_attack_shop_title;
    public final String campaign_attack_shop_description;
    public final String profile_recovery_title;
    public final String profile_recovery_description;
    public final String ad_point_bar_title;
    public final String ad_point_bar_description;
    public final String weekly_dungeon_require_internet_title;
    public final String weekly_dungeon_require_internet_description;
    public final String ping_failed_title;
    public final String ping_failed_description;
    public final String newer_profile_reload_to_menu_title;
    public final String newer_profile_reload_to_menu_description;
    public final String gift_code_for_paid_user_title;
    public final String gift_code_for_paid_user_description;
    public final String require_internet_on_startup_title;
    public final String require_internet_on_startup_description;
    public final String rank_colon_space;
    public final String ad_hire;
    public final String ad_hire_description;
    public final String can_not_climb_rank;
    public final String error_processing_server;
    public final String ranking_sorry;
    public final String your_rank_remain;
    public final String ad_choose_opponent;
    public final String ad_choose_opponent_description;
    public final String rank_income;
    public final String current_rooks;
    public final String max_claim_rooks;
    public final String boost;
    public final String rooks_exchange;
    public final String rooks_exchange_description;
    public final String rewards_info;
    public final String unknow_error_processing_ad_battle_result;
    public final String new_rank_colon_space;
    public final String ad_region_closed_press_ok_to_get_hero_out;
    public final String ad_can_not_find_opponent;
    public final String ad_out_of_attack_chances_get_more;
    public final String ad_out_of_attack_chances;
    public final String boost_duration_colon_space;
    public final String boost_duration_none;
    public final String region_attack_reward;
    public final String region_attack_reward_description;
    public final String region_attack_reward_description2;
    public final String good_luck;
    public final String full_slots;
    public final String new_profile_in_old_version_title;
    public final String new_profile_in_old_version_description;
    public final String free_gacha_open_available;
    public final String server_boss_today_title;
    public final String server_boss_today_description;
    public final String conquer_refresh_title;
    public final String conquer_refresh_description;
    public final String campaign_boss_open;
    public final String global_daily_quest_open_title;
    public final String global_daily_quest_open_description;
    public final String super_boss_title;
    public final String navigate_guide_move_in_controller;
    public final String navigate_guide_move_in_remote;
    public final String navigate_guide_move_out_controller;
    public final String navigate_guide_move_out_remote;
    public final String password_is_not_safe;
    public final String change_username_success;
    public final String unknown_error_when_binding_account;
    public final String choose_account_to_sync;
    public final String sync_current_account;
    public final String no_game_account_is_binded_to_user;
    public final String tut_goto_hero_altar;
    public final String unknown_error_when_change_username;
    public final String party;
    public final String season_ends_in_colon;
    public final String heroes_already_selected;
    public final String not_enough_key;
    public final String not_enough_key_desc;
    public final String boss_party_reward_point_reached;
    public final String boss_party_failed_to_get_rank;
    public final String boss_party_reward_points_desc;
    public final String points;
    public final String suggest_party_to_win;
    public final String boss_party_refund_title;
    public final String boss_party_refund_description;
    public final String featured;
    public final String featured_reward;
    public final String featured_reward_desc;
    public final String your_reward;
    public final String space_boss_party_keys;
    public final String purchase_boss_party_keys_success_description;
    public final String force_logout_title;
    public final String force_logout_description;
    public final String heroes_packages;
    public final String purchased_heroes_restored_description;
    public final String heroes_packages_already_bought;
    public final String convert_to_keys;
    public final String boss_party_keys;
    public final String install;
    public final String cosmetic_shop;
    public final String hero_damage;
    public final String hero_armor;
    public final String hero_speed;
    public final String hero_health;
    public final String hero_crit;
    public final String get_more;
    public final String logout_game_services_title;
    public final String logout_game_services_description;
    public final String consumable_will_be_equipped_automatically;
    
    public final String home_campaign;
    public final String home_conquer;
    public final String home_battle;
    public final String home_academy;
    
    public final String home_shop;
    public final String home_gacha;
    public final String home_craftgems;
    public final String home_craftfangs;
    
    public final String home_daily_quest;
    public final String home_daily_rewards;
    public final String home_news;
    public final String home_attack_def;
    public final String home_weekly_dungeon;
    public final String home_super_boss;
    public final String home_bossparty;
    public final String home_treasure;
    public final String your_hero;
    public final String opponent;
    public final String starter_pack ;
    public final String booster_pack ;
    public final String special_offer;
    public final String cash_shop;
    public final String choose_server;
    public final String fight;
    public final String find_match;
    public final String challenge;
    public final String ramadan_checkin_get_free_hero;
    public final String ramadan_checked_in_today;
    public final String ramadan_or_buy_special_get_free_hero;
    public final String apply;
    public final String guild_list;
    public final String create_guild;
    public final String type_guild_name;
    public final String requests;
    public final String guild_name;
    public final String guild_icon;
    public final String guild_info;
    public final String guild_about;
    public final String guild_notice;
    public final String members_colon;
    public final String donate_hero;
    public final String guild_boss;
    public final String promote;
    public final String kick;
    public final String edit;
    public final String leave_guild;
    public final String edit_guild_about;
    public final String edit_guild_notice;
    public final String requests_list_colon;
    public final String guild_request;
    public final String approve;
    public final String guild_members;
    public final String change_guild_hero;
    public final String apply_guild_description;
    public final String cancel_request_confirm;
    public final String promote_before_leaving;
    public final String leave_guild_confirmation;
    public final String hero_to_donate;
    public final String change_guild_icon;
    public final String you_are_not_in_guild;
    public final String not_enough_guild_point;
    public final String guild_shop;
    public final String guild_shop_description;
    public final String guild_boss_escape_time_colon;
    public final String your_heroes;
    public final String guild_heroes;
    public final String leave_guild_success;
    public final String must_promote_before_leave_guild;
    public final String player_is_accepted_to_join_guild;
    public final String player_is_in_another_guild;
    public final String player_is_promoted_to_leader;    
    public final String player_has_been_kicked;
    public final String player_is_not_accepted_to_join_guild;
    public final String guild_score;
    public final String no_request;
    public final String guild_not_found;
    public final String ignore_invite;
    public final String guild_ranking;
    public final String new_season_has_started;
    public final String player_request_not_found;
    /**
     * These ten labels are initialized where they are declared, which runs before the constructor
     * body. Being final, they cannot be assigned again in the constructor.
     */
    public final String guild_apply_success = "Applied guild successfully";
    public final String guild_apply_failed = "Applied fail or already applied to this guild.";
    public final String already_in_guild = "You are already in a guild";
    public final String max_guild_request_reached = "Max requests reached";
    public final String guild_cant_accept_anymore_member = "The Guild cant accept anymore request";
    public final String searching_dot = "Searching...";
    public final String update_guild_info_successfully = "Update guild info successfully";
    public final String update_guild_info_failed = "Failed to update guild info";
    public final String you_were_kicked_from_the_guild = "You were kicked from the guild";
    public final String guild_has_no_member = "Your guild has no member. Invite others to join your guild.";
    /**
     * Blank final again, so it has to be assigned in the constructor, at its end. Its leading
     * space lets a count go in front: "3" followed by this value gives "3 Guild Boss keys".
     */
    public final String space_guild_boss_keys;

    /**
     * Fills the stat map first, then assigns every blank final field once. Java's
     * definite-assignment rule makes a missing or repeated assignment of a blank final a compile
     * error, so a new field declared above needs either an assignment here or an initializer at
     * its declaration, as the guild fields have.
     */
    public T_en() {
        //-- lookup
        statsNameMap.put("hero_mana", "Mana");
        // hero_speed and skill_speed both map to the plain label "Speed", while the unit_ entries
        // carry a "Unit" prefix. Putting an existing key a second time would replace its label,
        // since HashMap.put overwrites.
        statsNameMap.put("hero_mana_regen_speed", "Mana regen");
        statsNameMap.put("hero_health", "Health");
        statsNameMap.put("hero_armor", "Armor");
        statsNameMap.put("hero_speed", "Speed");
        statsNameMap.put("hero_reflect_damage_ratio", "Reflect damage ratio");

        statsNameMap.put("skill_attack_speed", "Attack speed");
        statsNameMap.put("skill_mana_cost", "Mana cost");
        statsNameMap.put("skill_damage", "Damage");
        statsNameMap.put("skill_critical_chance", "Crit. chance");
        statsNameMap.put("skill_speed", "Speed");
        statsNameMap.put("skill_life_time", "Life time");
        statsNameMap.put("skill_life_steal_ratio", "Life steal ratio");

        statsNameMap.put("food", "Food");
        statsNameMap.put("food_regen_speed", "Food regen");
        statsNameMap.put("unit_food_cost", "Food cost");
        statsNameMap.put("unit_health", "Unit Health");
        statsNameMap.put("unit_armor", "Unit Armor");
        statsNameMap.put("unit_speed", "Unit Speed");
        statsNameMap.put("unit_range", "Unit Range");
        statsNameMap.put("unit_damage", "Unit Damage");
        statsNameMap.put("unit_critical_chance", "Unit Crit. chance");
        statsNameMap.put("unit_attack_delay", "Unit Atk. delay");
        statsNameMap.put("unit_attack_speed", "Unit Atk. speed");
        
        // Each tutorial string is one literal, except the controller greeting and
        // tut_inTowerBattle_1, which are each joined from two literals with +; the compiler folds
        // those into a single constant.
        tut_inBattleLevel1_1 = "Welcome to heroes world! I'm Vena, I will help you to become the best hero!";
        tut_inBattleLevel1_1_controller = "Welcome to heroes world! I'm Vena, I will help you to become the best hero!"
                + " I will show you the guide to control the battle. You can access it in pause dialog.";
        tut_inBattleLevel1_2 = "Touch & drag that button to move your hero left or right. You can also touch on screen to move your hero.";
        tut_inBattleLevel1_3 = "Tap to use skill, skill will cost mana and have cooldown";
        tut_inBattleLevel1_4 = "Tap to generate your units, it will cost food and have cooldown too";
        tut_inBattleLevel1_5 = "Tap to summon support heroes!";
        
        tut_upgradeThenGoCampaign_1 = "Select this button to upgrade your hero skills";
        tut_upgradeThenGoCampaign_2 = "This is a skill of your hero, select to see and upgrade that skill more powerful";
        tut_upgradeThenGoCampaign_3 = "To make your hero stronger than other heroes, remember to upgrade it!";
        tut_upgradeThenGoCampaign_4 = "Select here to start to your adventures.";
        
        tut_startLevel2_1 = "Select this button to view your missions in this level";
        tut_startLevel2_2 = "This is a mission, complete all these objectives to get reward";
        tut_startLevel2_3 = "Select this icon to view more details about this objective";
        tut_startLevel2_4 = "Try to complete all mission to get more gold and rare items";
        
        tut_inBattleLevel2_1 = "Tap this button to pause game, and review missions";
        tut_in_battleLevel2_1_controller_remote = "Press back to pause game, and review missions.";
        
        tut_pauseBattleLevel2_1 = "Select this button to pin these objectives, so you can easily follow it";
        
        tut_unitManage_1 = "Select that icon to view details";
        tut_unitManage_2 = "Select that button to upgrade your unit";
        tut_unitManage_3 = "Select that button to equip/un-equip that unit to your pick";
        
        tut_combine_1 = "This is a combination, collect all required components to make a new one more powerful";
        tut_combine_2 = "They are components required to combine";
        tut_combine_3 = "When you have all required components, select that button to combine";
        
        tut_conquer_1 = "This is a quest, choose serveral quests to conquer and get reward";
        tut_conquer_2 = "Select this button to start conquering. Each quest requires an amount of time to complete, remember to go back here to claim your reward";
        
        tut_conquerClaim_1 = "Select this button to claim your reward";  
        
        tut_battleArena_1 = "Select this button to find a match, win this match to improve your rating points";
        
        tut_autoFight_1 = "When completed all mission of a level, auto-fight is enable";
        tut_autoFight_2 = "Auto fight is an easy way to get more gold and components to combine more powerful items";
                
        tut_remindConquer_1 = "While you and your hero is resting, there are some time-based quests to conquer, select this button to see them";
        
        tut_remindAcademy_1 = "Tired of old and weak equipments? Check this place to combine weak equipments to more powerful one";
        
        tut_howToGet_1 = "Select this button to see how to get that stuffs";
        
        tut_helpBattleArena_1 = "This is where you improve your ranking";
        tut_helpBattleArena_2 = "This is where you can challenge other players for gems";
        tut_helpBattleArena_3 = "This is where you can kill server boss with other players, check it usually for information";

        // The \n inside the first literal puts the second sentence on its own line.
        tut_inTowerBattle_1 = "Welcome to new style of battle!\n" +
                "Forget about opponent hero, your target is now opponent tower";
        tut_inTowerBattle_2 = "Kill this tower to win. But carefully, opponent hero can end your life before that happen";
        tut_inTowerBattle_3 = "And don't forget about timing, run of of time is a lose. Let's fight!";
       
        tut_startChallengeLevel2_1 = "Challenge levels give you pieces of the hero you help";
       
        
        ok = "OK";
        cancel = "Cancel";
        units = "Units";
        support = "Support";
        // The embedded newline splits the label into "Units &" and "Support" on two lines.
        units_and_enter_support = "Units &\nSupport";
        armies = "Armies";
        equipments = "Equipments";
        inventory = "Inventory";
        units_colon = "Units:";
        equipments_colon = "Equipments:";
        drop_colon = "Drop:";
        win_colon = "Win:";
        next = "Next";
        rewind = "Rewind";
        quit = "Quit";
        back = "Back";
        resume = "Resume";
        buy = "Buy";
        choose = "Choose";
        sell = "Sell";
        sell_space = "Sell ";
        go = "Go";
        current = "Current";
        select = "Select";
        level = "Level";
        equip = "Equip";
        unequip = "Un-equip";
        view_details = "View details";
        view_opponent = "View opponent";
        combine = "Combine";
        match_making = "Match Making";
        free_battle = "Free Battle";
        server_boss = "Server Boss";
        daily = "Daily";
        weekly = "Weekly";
        monthly = "Monthly";
        refresh = "Refresh";
        history = "History";
        after_space = "After ";
        time = "Time";
        defense = "Defense";
        invite = "Invite";
        more = "More";
        news = "News";
        previous = "Previous";
        reward = "Reward";
        reward_colon = "Reward:";
        reward_colon_space = "Reward: ";
        locked = "Locked";
        error = "Error";
        damage = "Damage";
        health = "Health";
        armor = "Armor";
        armor_plus = "Armor+";
        speed = "Speed";
        mana = "Mana";
        critical = "Crit. chance";
        mana_cost = "Mana cost";
        food_cost = "Food cost";
        reflect = "Reflect ratio";
        range = "Range";
        generate = "Generate";
        avaiable = "Available";
        none = "None";
        nothing = "Nothing";
        mission_colon = "Mission:";
        objectives_colon = "Objectives:";
        continue_ = "Continue";
        details = "Details";
        play_again = "Play again";
        suggest = "Suggest";
        farm = "Farm";
        claim = "Claim";
        complete_now = "Complete now";
        sell_hero = "Sell hero";
        sell_equip = "Sell equip";
        sell_unit = "Sell unit";
        deal = "Deal";
        betting_colon = "Bettings:";
        ready = "Ready";
        waiting = "Waiting";
        sort_by_colon = "Sort by:";
        update = "Update";
        log_in = "Log In";
        log_out = "Log Out";
        register = "Register";
        user_name_colon = "User name:";
        password_colon = "Password:";
        retype_password_colon = "Retype password:";
        user_name = "User name";
        password = "Password";
        retype_password = "Retype password";
        mismatch_password = "Mismatch password";
        update_application = "Update applicaiton";
        race_history = "Race History";
        rank = "Rank";
        player = "Player";
        race_reward = "Race Reward";
        // Unlike most _colon fields, this value also ends with a space, so a time can follow
        // directly.
        start_time_colon = "Start time: ";
        space_race = " race";
        new_UP = "NEW";
        connecting = "Connecting ...";
        server_full = "Server is full!";
        connect = "Connect";
        heroes = "Heroes";
        comboes = "Promotion";
        send = "Send";
        max_UP = "MAX";
        confirm_lost = "Confirm lost";
        log_in_successful = "Login successfully";
        sign_in_successful = "Register successfully";
        log_out_success = "Logout successfully";
        more_details = "More details";
        not_consume = "Not consume";
        not_carry = "Not carry";
        not_generate = "Not gen";
        only_normal_attack = "Only normal";
        just_win = "Just win";
        lose = "Lose";
        like = "Like";
        share = "Share";
        vote = "Vote";
        purchase_failed = "Purchase failed";
        purchase_success = "Purchase successed";
        day_space = "d ";
        hour_space = "h ";
        minute_space = "m ";
        second_space = "s ";
        critical_space = "Crit. ";
        no = "No";
        yes = "Yes";
        banned = "Banned";
        same_user_in_server = "Same user";
        please_wait_space = "Please wait ";
        please_wait_enter = "Please wait\n";
        please_wait_dot = "Please wait ...";
        auto_fight = "Auto Fight";
        finish_now = "Finish Now";
        next_arrow = "Next >>";
        skip_arrow = "Skip >>";
        complete = "Complete";
        online = "Online";
        conquer = "Conquer";
        gift_code = "Gift Code";
        // Ends with a newline, so the time that follows appears on the next line.
        available_after_enter = "Available after\n";
        enter = "Enter";
        offer_wall = "Offer Wall";
        check = "Check";
        video = "Video";
        watch = "Watch";
        facebook = "Facebook";
        talvovex = "Studio";
        upgrade = "Upgrade";
        upgrade_space = "Upgrade ";
        update_data = "Update data";
        loading_dot = "Loading ...";
        force_load = "Force load";
        new_low = "new";
        card_pin = "Card pin";
        card_serial = "Card serial";
        carrier_colon = "Carrier:";
        card_pin_colon = "Pin:";
        card_serial_colon = "Serial:";
        card_charge = "Charge";
        card_charge_success = "Charge success";
        card_charge_failed = "Charge failed";
        your_opponent = "Your opponent";
        reinvite = "Reinvite";
        retry = "Retry";
        gift = "Gift";
        gold = "Gold";
        gems = "Gems";
        free_gems = "Free Gems";
        punish = "Punish";
        gems_crafting = "Gem Crafting";
        craft = "Craft";
        space_to_get = " to get";
        receive_space = "Receive ";
        time_colon_space = "Time: ";
        space_to_craft_more = " to craft more";
        close = "Close";
        drop = "Drop";
        // Both this and reward_enter_received split a two-word label over two lines with \n.
        claim_enter_reward = "Claim\nReward";
        skip = "Skip";
        info = "Information";
        start_after_space = "Start next ";
        dead = "Dead";
        reward_enter_received = "Reward\nReceived";
        no_enter_reward = "No\nReward";
        from = "From";
        to = "To";
        total_colon_space_space = "Total:  ";
        only_space_space = "Only  ";
        rewards = "Rewards";
        capture_screen = "Capture Screen";
        current_pass_stone_colon_space = "Current pass stone: ";
        server_boss_reward = "Server Boss Reward";
        unavailable = "Unavailable";
        space_is_at_island_space = " is at island ";
        // rob, robbed, defeat, farm2 and robbing hold "Challenge", "Win", "Lose", "Patrol" and
        // "Challenging"; players read the value, not the field name.
        rob = "Challenge";
        reward_each_win = "Reward each win";
        choose_farm_durtion = "Choose Patrol Duration";
        start_farm = "Start";
        // Both headings end with a newline so their value is shown on the line beneath.
        win_percent_enter = "Win Percent\n";
        battle_duration_enter = "Round Duration\n";
        tap_to_choose_hero = "Choose hero";
        space_is_farming = " is patrolling";
        full_reward = "Full reward";
        space_upgraded = " upgraded";
        done_farm = "Done Partrol";
        rob_players_on = "Challenge other players on ";
        search = "Search";
        can_rob = "Can get";
        percent_win = "% Win";
        robbed = "Win";
        defeat = "Lose";
        space_history = " - History";
        empty = "Empty";
        no_more_challenge = "No more challenge";
        farm2 = "Patrol";
        robbing = "Challenging";
        start_farm2 = "Start Patrol";
        you = "You";
        vs = "vs";
        attacked_by_space = "Attacked by ";
        robbed_by_space = "Robbed by ";
        you_will_have = "You will have";
        not_logged_in = "not logged in";
        tickets_crafting = "Fangs Crafting";
        productivity = "Productivity";
        invisibility = "Invisibility";
        cost_colon_space = "Cost: ";
        enhancements = "Enhancements";
        checking_data_dot = "Checking data ...";
        gdq = "Daily Quest";
        gdq_previous_quest_tab = "Previous";
        gdq_current_quest_tab = "Current";
        reward_received = "Reward received";
        claim_reward = "Claim reward";
        get_space = "Get ";
        submit = "Submit";
        lost = "Lost";
        collection = "Collection";
        free_after_space = "Free after ";
        space_free_open_per_day = " free open per day";
        free_open_UP = "FREE OPEN";
        open_UP = "OPEN";
        again_now = "Again";
        combined_UP = "COMBINED";
        preview_UP = "PREVIEW";
        space_is_at_ad_region_space = " is at region ";
        unselect = "Unselect";
        done = "Done";
        shop = "Shop";
        closed = "Closed";
        // A unit suffix with no leading space: 30 followed by this gives "30/h".
        per_hour = "/h";
        no_hero = "No Hero";
        attack = "Attack";
        next_max_colon_space = "Next max: ";
        refresh_now = "Refresh Now";
        auto_refresh_after_space = "Auto refresh after ";
        view_yours = "View Yours";
        auto_enter_generate = "Auto\nGenerate";
        coming_soon = "Coming Soon";
        available = "Available";
        next_in_space = "Next in ";
        everyday_gems = "Everyday Gems";
        in_space = "In ";
        tomorrow = "Tomorrow";
        controller_guide = "Controller";
        pin_to_game = "Pin in game";
        life_steal = "Life steal ratio";
        in_free_battle = "In Free Battle";
        queue_in_match_making = "Queueing in Match Making";
        in_match_making = "In Match Making";
        // In a Java literal "\\" is one backslash, so the text reads "Double tap to equip \
        // un-equip"; the controller and remote variants below use the same separator.
        double_tap_to_equip_unequip = "Double tap to equip \\ un-equip";
        double_tap_to_equip_unequip_controller = "Press A twice to equip \\ un-equip";
        double_tap_to_equip_unequip_remote = "Select twice to equip \\ un-equip";
        wait_for_opponent_answer = "Please wait for your opponent to answer ...";
        waiting_for_match = "Waiting for match ...";
        checking_for_new_version = "Checking for new version, please wait ...";
        user_name_can_only = "User name can only contains Aa-Zz 0-9 _[].()%&-?=><:;,$@#*|~!{}";
        update_application_to_login = "It is required to update to latest version to login";
        update_application_to_register = "It is required to update to latest version to register";
        cant_connect_to_server = "Can not connect to server, please try again later";
        congratulation_you_have_won_a_space = "Congratulations! You have won a ";
        choose_game_server = "Choose Game Server";
        tap_to_type = "Select to type";
        generate_new_quest = "Generate new quests";
        how_to_get_it = "How to get it";
        opponent_cancel_invitation = "Opponent has cancelled your invitation";
        inviting_player_invited_you = "You are inviting player that inviting you";
        invited_by_other_player = "You are invited by other player";
        opponent_quit_you_win = "Opponent quit or disconnected, you will win this battle";
        no_suggest_for_level = "Sorry, we do not have any suggestion for current level";
        no_suggest_right_now = "You are so good, there is no suggestion right now";
        connection_required_to_get_new_quests = "An Internet connection is required to get new conquer quests";
        all_quest_need_to_be_completed = "You must complete all remain quests to get new list";
        are_you_sure_question = "Are you sure?";
        equipment_is_not_equipable = "Sorry, this equipment is not equipable";
        opponent_cancel_deal = "Opponent cancel the deal";
        opponent_not_allowed_to_bet = "Opponent is not allowed to bet";
        ready_rejected = "Ready rejected, please try press it again";
        player_already_ready_cant_change_deal = "At least 1 player is ready, can not change deal now";
        continue_game_with_old_data = "Continue game with old data ...";
        confirm_lost_description = "Current game progress will be lost after login success. Do you want to continue?";
        can_not_log_in = "Can not login";
        log_out_before_log_in = "It seems that you have not logged out your account, please logout first, then you can login";
        skill_upgrade_with_hero = "Skill upgrade with hero";
        error_combining = "Error while combining, please try again later";
        combination_not_found = "Sorry can not find the combination right now";
        fail_to_match_making = "Fail to match making, please try again later";
        require_external_storage = "Require External Storage";
        require_external_storage_description = "This game require an external storage to start";
        not_have_data = "Not have data";
        not_have_data_description = "Can not start game beacuse of missing necessary data, game will now exit. Please try again later";
        cant_connect_to_server_for_new_version_check = "Can not connect to server to check for new version";
        cant_check_new_version = "Can not check for new version";
        already_have_account_tap_to_login = "Already have account?";
        not_have_account_tap_to_register = "Not have account?";
        username_invalid = "Username must be between 4 and 32 characters";
        password_invalid = "Password must be between 4 and 32 characters";
        username_already_exist = "User name already exist";
        device_is_banned_cant_register = "Device is banned, can not register";
        username_is_bannded_can_not_login = "This user is banned, can not login to any device";
        username_is_not_acceptable = "User name is not in good format, please choose another user name";
        device_created_too_much_account = "Your device have created too much account, can not create any more";
        database_error = "Database error, please try again later";
        username_too_short = "User name is too short, please choose another user name";
        username_too_long = "User name too long, please choose another user name";
        unknown_error_when_register = "Unknow error while process register, please try again later";
        unknown_error_when_login = "Unknow error while process login, please try again later";
        cant_load_profile_user_current = "Can not load profile from your account, use current profile to continue";
        invalid_username_password = "Username and password are incorrect";
        cant_load_profile_data_on_server = "Cannot read profile data on server";
        username_not_exist_to_log_out = "User does not exist to log out";
        log_out_log_in_too_much = "You have logout/login too many times, can not logout";
        cant_save_profile = "Can not save profite data, please try again later";
        not_consume_details = "Do not use any consumable equipment";
        cant_use_unconsumable = "Can not use unconsumable equipment";
        not_carry_details = "Do not carry any equipment";
        quit_online_battle = "Quit Online Battle";
        quit_online_battle_description = "You will lose this battle, are you sure?";
        sender_remove_invite = "Sender remove invite";
        cant_connect_game_server = "Can not connect to game server";
        attemp_to_reconnect = "Attempt to reconnect, please wait";
        cant_reconnect = "Can not reconnect, give up";
        not_generate_details = "Do not generate any unit";
        only_normal_attack_details = "Hero only use first skill (normal attack)";
        just_win_details = "Just win this battle";
        lose_details = "Lose this battle";
        added_to_favorite = "Added to favorite list";
        already_in_favorite = "Already in favorite list";
        empty_favorite_list_tap_start_to_add = "Empty list. Select star button of a combination to add it here";
        banned_description = "You are banned, please contact us at support@studio.example for supporting";
        same_user_in_server_description = "Already have same user id in server, please try again later";
        please_wait_while = "Please wait a while ...";
        require_internet_to_fight_boss = "Require Internet connection to fight boss";
        cancel_auto_fight = "Cancel Auto Fight";
        cancel_auto_fight_description = "Cancel in middle will let you lose this battle. Are you sure?";
        win_battle_gold_received_colon = "Win battle gold received:";
        complete_all_mission_to_auto_fight = "You must complete all missions of this level to enable auto fight";
        invalid_level_to_get_suggest = "Invalid level to get suggestion, please try again later";
        enter_gift_code = "Enter gift code here...";
        gift_code_claimed = "Gift code claimed successfully";
        gift_code_not_exist = "Gift code does not exist";
        gift_code_used = "Gift code already used";
        error_while_process_gift_code_response = "Error while process gift code response";
        require_internet_to_claim_gift_code = "Require internet connection to claim gift code";
        fail_to_show_tapjoy_offer_wall = "Failed to show Tapjoy offer wall, please check your Internet connection";
        video_not_ready = "Video is not ready right now, please try again later";
        speed_up_upgrade_conquer = "Upgrade Conquer";
        speed_up_upgrade_conquer_description = "Do you want to upgrade conquer to next level?";
        conquer_at_max_level = "Conquer is at maximum level";
        complete_conquer_quest_now = "Complete quest now";
        complete_conquer_quest_now_description = "Are you sure?";
        unlock_new_slot = "Unlock new slot";
        unlock_new_slot_description = "Do yo want to unlock new slot?";
        cant_ready_right_now = "Can not ready right now, please try again";
        confirm_betting = "Confirm Betting";
        confirm_betting_description = "Do you really want to spend gems for this battle?";
        extracting_data = "Extracting data, please wait...";
        update_data_error = "Update data error";
        update_data_error_description = "There is an error while updating game data, the game will now exit, please try open it again later";
        invalid_new_data_continue_with_old = "Invalid new update data, continue with old data...";
        force_load_description = "Your profile data have been updated to be correct";
        here_come_a_challenge = "Here come a challenge";
        have_invited_for_battle = "have invited you for a battle. Do you accept?";
        no_news_to_show = "There is no news to show";
        failed_to_load_news = "Failed to load a news image";
        logout_facebook_description = "Are you want to logout facebook from this game?";
        logout_facebook = "Logout facebook";
        update_application_description = "This game application has new version, do you want to update?";
        should_update_application_to_update_data = "You should update your game application to receive update data";
        require_internet_to_charge_card = "Can not pay with mobile card, please check internet connection";
        share_winning = "Share your winning moment";
        share_winning_description = "Share it to Facebook now to receive reward, only 1 shot is allowed each day";
        error_reading_server_list = "Error while reading game server list, please try again later";
        require_internet_to_get_server_list = "Can not get game server list, check your internet connection and try again";
        invalid_client_token_please_retry = "Invalid client token, already refresh, please retry";
        need_update_application_to_join_online = "Need update game application to join online";
        need_update_data_to_join_online = "Need update game data to join online";
        share_to_get = "Share to get";
        shop_combo_is_not_available = "Sorry, no combo is available right now, please check this tab again later";
        tap_anywhere_to_continue = "Tap to continue...";
        press_to_continue_controller = "A to continue...";
        press_to_continue_remote = "Select to continue...";
        receive_gift_from_server_space = "You have received a gift from server. ";
        receive_punish_from_server_space = "You have received a punishment from server. ";
        ping_high_title = "Ping too high";
        device_speed_low_title = "Device not fast enough";
        tap_to_switch_long_press_to_details = "Select to switch, long press to view details";
        tap_to_switch_long_press_to_details_controller = "Press A to switch, press Y to view details";
        tap_to_switch_long_press_to_details_remote = "Select to switch, 8 to view details";
        require_internet_to_craft = "Require internet connection to craft";
        crafting_is_on_please_wait = "Crafting is going on, please wait until it's done to do more";
        can_not_craft_unsellable = "Can not craft unsellable equipment";
        cancel_crafting = "Cancel Crafting";
        cancel_crafting_details = "Cancel this crafting and get equipments back. Are you sure?";
        add_valuable_or_more_equipments_to_craft = "Add valuable or more equipments to get at least 1 gems to craft";
        gems_crafted_ready_to_get = "Your gems is ready to get";
        require_internet_to_play_level = "Require internet connection to play this level";
        can_not_play_today = "Can not play today";
        can_not_add_to_craft = "Can not add more equipments to craft";
        at_boss_place = "At boss place";
        can_not_connect_to_server = "Can not connect to server";
        kill_server_boss_and_get_reward = "Kill it and get reward with others player";
        // Ends with "in ", so a remaining time can follow directly.
        before_it_gone_in_space = "before it gone in ";
        top_damage_dealer = "Top Damage Dealer";
        boss_is_gone_and_still_alive = "Boss fights is expired!";
        boss_is_dead_claim_reward = "Boss is dead, claim your reward now";
        next_boss_come_later = "Next boss will come later";
        can_not_fight_right_now = "Sorry can not fight right now";
        not_have_reward_to_claim = "Sorry, you do not have reward to claim";
        not_have_server_boss = "Sorry, there is no server boss right now, please check it again later";
        unknown_erro_get_server_boss = "Unknown error while get server boss, please try again";
        banned_can_not_fight_server_boss = "You are banned, can not fight server boss";
        banned_can_not_claim_reward = "You are banned, can not claim reward";
        can_not_sent_damage_server_boss = "Sorry, can not send damage you dealed to server boss to server now. It will be sent later";
        your_last_hit_reward = "Your last hit reward";
        campaign_map_changer_title = "Choose Campaign Map";
        server_boss_info_1 = "Fight that boss to gain damage points, top damage dealer will get reward as below:";
        server_boss_info_2 = "Bonus reward for last hit:";
        server_boss_info_3 = "Boss will stay here for all players to fight, and if it's sill alive after due date, it will go away and nobody receive reward";
        server_boss_info_4 = "Claim your reward as soon as possible before it gone away! Reward will be discarded 2 days after boss dead.";
        can_not_claim_reward = "Can not claim reward, please try again later";
        boss_is_dead = "Boss is dead";
        match_making_random_invite_title = "Match Making Invitation";
        match_making_random_invite_description = "A match is waiting for you. Do you want to battle?";
        not_have_slot_for_support_skill = "Not have available slot for support skill";
        not_have_slot_for_unit = "Not have available slot for unit";
        daily_rewards_help_title = "Daily Reward Information";
        daily_rewards_help_description = "Enter game every day to receive bigger reward. Rewards is reseted every month.";
        daily_reward_received_message = "You have received this reward";
        luckily_received = "Luckily, you have received";
        image_saved_to_device_gallery = "Image is saved to your device gallery";
        // Ends with "is ", so the rank number can be appended.
        congratulation_server_boss_reward_rank_is_space = "Congratulations! You have won a reward by helping kill server boss. You damage dealer rank is ";
        log_in_to_join_islands = "Register or log in to join islands";
        can_not_read_island_state = "Can not read island state from server, please try again later";
        error_read_island_state_code_colon_space = "Error while read island state, error code: ";
        invalid_state_to_start_farm = "Invalid state to start patrol, please try again";
        can_not_search_players_to_rob = "Can not search players to challenge right now, please try again later";
        you_have_no_more_time_to_rob = "You have no more time to challenge. Start patrol again to have more";
        can_not_find_any_player_to_rob = "Sorry, we can not find any available player for you. Please try again later";
        return_search_fee = "Return search fee to you";
        can_not_rob_player = "Can not challenge this player right now, please try again later";
        robbed_description = "Luckily you have got";
        rob_defeat_description = "Unfortunately, you have been defeated. Can not get anything";
        searched_but_not_rob_then_quit_warning = "You searched but do not challenge any players. Are you sure want to quit?";
        can_not_get_island_history = "Can not get island history right now, please try again later";
        done_farm_notification_message = "Island have done patrolling, claim your reward now!";
        not_enough_heroes = "Not enough available heroes";
        must_have_more_than_1_hero_to_pick = "You must have 2 available heroes or more to pick one";
        purchased_restored_title = "Restore purchased items";
        purchased_restored_description = " ";
        iap_verity_failed_help_title = "Verify failed";
        iap_verity_failed_help_description = "Sorry, we can not verify your payment. Please wait several hours and open game again to receive your items. For more support, please contact us at support@studio.example";
        you_have_claimed_giftcode_contains = "You have claimed a giftcode contains";
        no_application_can_handle_news_link = "No application can open news link";
        tickets_crafted_ready_to_get = "Your fangs is ready to get";
        productivity_description = "Give you more gold and gems";
        invisibility_description = "Try to hide you from robbers";
        game_services_login_fail = "Login to game services failed";
        betting_gems_cooldown_title = "Betting Cooldown";
        submit_global_daily_quest = "Submit Daily Quest";
        need_update_game_application_to_continue = "Need update game application to continue";
        need_update_game_data_to_continue = "Need update game data to continue";
        no_join_no_reward = "No join no reward";
        rank_too_low_no_reward = "Rank too low, no reward";
        you_have_claimed_this_reward = "You have claimed this reward";
        congratulation_you_have_received = "Congratulations! You have received";
        you_are_banned_can_not_submit = "You are banned, can not submit";
        // Two-part message around a wait time: this value ends with "Please wait " and
        // to_receive_reward_and_join_next_quest starts with a newline, so prefix, time and suffix
        // give three lines. latest_quest_is_over_please_wait and to_join_next_quest below fit
        // together the same way.
        submitted_latest_quest_please_wait_space = "You have sumitted latest quest.\nPlease wait ";
        to_receive_reward_and_join_next_quest = "\nto join next quest.";
        latest_quest_is_over_please_wait = "Latest quest is over.\nPlease wait ";
        to_join_next_quest = "\nto join next quest.";
        quit_ad_battle = "Quit";
        quit_ad_battle_description = "Quit this battle and lose your opponent tower?";
        gacha_fail_title = "Sorry";
        gacha_fail_description = "Can not get any item for now.";
        gacha_fail_return_fee_description = "Can not get any item for now. Return your open fee.";
        check_gacha_opens_in_gacha_title = "Summon Opens";
        check_gacha_opens_in_gacha_description = "Please check your summon opens in Summon Temple";
        today_once_reward_colon = "Today one time reward:";
        does_not_have_internet_connection = "Does not have Internet connection";
        campaign_attack_shop_title = "Hire";
        campaign_attack_shop_description = "Hire equipments to make this challenge a little bit easier";
        profile_recovery_title = "Profile recovery";
        profile_recovery_description = "Unfortunately, your profile save on your device is lost. Please login again to recover it.";
        ad_point_bar_title = "Rook";
        ad_point_bar_description = "Rook is rewarded from Domination";
        weekly_dungeon_require_internet_title = "Internet required";
        weekly_dungeon_require_internet_description = "Internet connection is required to open this dungeon";
        ping_failed_title = "Connection lost";
        ping_failed_description = "Another device is connecting to this account!";
        newer_profile_reload_to_menu_title = "Reload";
        newer_profile_reload_to_menu_description = "Connection problem, game will now reload to sync your data with server!";
        gift_code_for_paid_user_title = "Restricted";
        gift_code_for_paid_user_description = "Sorry, this giftcode is only for user that has purchased at least one in-app product";
        require_internet_on_startup_title = "Unable to connect to game server";
        require_internet_on_startup_description = "Unable to connect to game server, please check your internet connection";
        rank_colon_space = "Rank: ";
        ad_hire = "Hire";
        ad_hire_description = "Hire equipments for easily destroy opponent tower";
        can_not_climb_rank = "Can not climb rank";
        // Both this and ranking_sorry end with ". ", so they can be chained in front of
        // your_rank_remain to form one message.
        error_processing_server = "Error while processing with server. ";
        ranking_sorry = "Sorry, but it seem that your opponent's rank is dropped while you attacking. ";
        your_rank_remain = "Your rank remains the same. We give back 1 attack chance and spent fangs for you";
        ad_choose_opponent = "Choose your opponent";
        ad_choose_opponent_description = "Win opponents to take their places and gain more rooks";
        rank_income = "Rank income:";
        current_rooks = "Current:";
        max_claim_rooks = "Max:";
        boost = "Boost";
        rooks_exchange = "Rook Exchange";
        rooks_exchange_description = "Collect rooks from your houses and exchange it here for good items";
        rewards_info = "Rewards Info";
        unknow_error_processing_ad_battle_result = "Unknown error while processing battle result from server";
        new_rank_colon_space = "New Rank: ";
        ad_region_closed_press_ok_to_get_hero_out = "This region is closed. But your hero still in there, press ok to get it out.";
        // The embedded newline puts the retry advice on a second line; the two
        // out-of-attack-chances messages below split their text the same way.
        ad_can_not_find_opponent = "Sorry, we can not find any opponent for you.\nPlease try again later";
        ad_out_of_attack_chances_get_more = "Out of attack chances for today!\nDo you want to get 1 more?";
        ad_out_of_attack_chances = "Out of attack chances for today!";
        // The first is a prefix for a duration; the second is the complete text for when there is
        // no boost.
        boost_duration_colon_space = "Boost duration: ";
        boost_duration_none = "Boost duration: none";
        region_attack_reward = "Region Attack Rewards";
        region_attack_reward_description = "Win any attack will give you reward:";
        region_attack_reward_description2 = "Reach new highest rank will give you all rewards from your previous highest rank to that new rank. Rewards are:";
        good_luck = "Good Luck!";
        full_slots = "Full slots";
        new_profile_in_old_version_title = "New profile in old game";
        new_profile_in_old_version_description = "You game application is older than current user profile. Please update game application to continue";
        free_gacha_open_available = "Free Summon is available";
        server_boss_today_title = "Server Boss Today";
        server_boss_today_description = "Server Boss lives today, someone kill it";
        conquer_refresh_title = "Conquer Refresh";
        conquer_refresh_description = "Conquer quests can be refreshed now";
        campaign_boss_open = "Campaign Boss is available";
        global_daily_quest_open_title = "Daily Quest is now";
        global_daily_quest_open_description = "Hunt and submit for reward";
        super_boss_title = "Super boss is available";
        navigate_guide_move_in_controller = "A to move in";
        navigate_guide_move_in_remote = "Select to move in";
        navigate_guide_move_out_controller = "B to move out";
        navigate_guide_move_out_remote = "0 to move out";
        password_is_not_safe = "Password is not safe, please choose a better password";
        change_username_success = "Change username successfully";
        unknown_error_when_binding_account = "Unknown error when binding account";
        choose_account_to_sync = "Choose an account to play";
        sync_current_account = "Sync current game";
        no_game_account_is_binded_to_user = "No game account is binded to this user";
        tut_goto_hero_altar = "Touch here to go to hero altar";
        unknown_error_when_change_username = "Unknown error when change username";
        party = "Party";
        season_ends_in_colon = "Season ends after";
        heroes_already_selected = "Hero is already selected";
        not_enough_key = "Not enough key";
        not_enough_key_desc = "Not enough key to fight, please buy more or wait for refilling";
        boss_party_reward_point_reached = "You have reached a reward by increasing your party point. Keep going!";
        boss_party_failed_to_get_rank = "Failed to get your rank";
        boss_party_reward_points_desc = "Win more to get more points and receive these rewards, every season. Note that points are reseted on new season.";
        points = "Points";
        suggest_party_to_win = "Suggested party to win";
        boss_party_refund_title = "Refund";
        boss_party_refund_description = "Error while connecting with server, return 1 key back to you and your reward is also retrieved";
        featured = "Featured";
        featured_reward = "Featured Reward";
        featured_reward_desc = "Collect these fragments in multiple seasons. And combine it here for a very big reward";
        your_reward = "Your reward";
        space_boss_party_keys = " Boss Party Keys";
        purchase_boss_party_keys_success_description = "Please check your keys in boss party feature";
        force_logout_title = "Force logout";
        force_logout_description = "You have been forced to logout. Please login again";
        heroes_packages = "Package";
        purchased_heroes_restored_description = "Your purchased heroes have been restored.";
        heroes_packages_already_bought = "You have already bought the package.";
        convert_to_keys = "Convert to keys";
        boss_party_keys = "Boss Party Keys";
        install = "Install";
        cosmetic_shop = "Arcana";
        hero_damage = "Hero's dmg.";
        hero_armor = "Hero's arm.";
        hero_speed = "Hero's atk.spd";
        hero_health = "Hero's health";
        hero_crit = "Hero's crit.";
        get_more = "Get more...";
        logout_game_services_title = "Logout from game services";
        logout_game_services_description = "Do you really want to logout from game services?";
        consumable_will_be_equipped_automatically = "This item will be automatically equiped in battle.";
        // Home menu labels. Some values differ from the field names, such as home_battle =
        // "Online", home_attack_def = "Domination" and home_gacha = "Summon Temple".
        home_campaign = "Campaign";
        home_conquer = "Conquer";
        home_battle = "Online";
        home_academy = "Academy";
        
        home_shop = "Shop";
        home_gacha = "Summon Temple";
        home_craftgems = "Gems Crafting";
        home_craftfangs = "Fangs Crafting";
        
        home_daily_quest = "Daily Quest";
        home_daily_rewards = "Daily Reward";
        home_news = "News";
        home_attack_def = "Domination";
        home_weekly_dungeon = "Hell Dungeons";
        home_super_boss = "Super Boss";
        home_bossparty = "Boss Party";
        home_treasure = "Treasures";
        your_hero = "Your Hero";
        opponent = "Opponent";
        starter_pack = "Starter Package";
        booster_pack = "Booster Package";
        special_offer = "Special Offer";
        cash_shop = "Cash Shop";
        choose_server = "Choose Server";
        fight = "Fight";
        find_match = "Find Match";
        challenge = "Challenge";
        ramadan_checkin_get_free_hero = "Check-in 5 days and get special hero";
        ramadan_checked_in_today = "You have checked-in today, please come back tomorrow to check-in";
        ramadan_or_buy_special_get_free_hero = "Or buy special package to get hero now";
        apply = "Apply";
        guild_list = "Guild list";
        create_guild = "Create guild";
        type_guild_name = "Type guild name";
        requests = "Requests";
        // guild_name and the next two hold labels ending in a colon, though their names do not say
        // so.
        guild_name = "Guild:";
        guild_icon = "Guild icon:";
        guild_info = "Guild info:";
        guild_about = "About";
        guild_notice = "Notice";
        members_colon = "Members: ";
        donate_hero = "Donate heroes";
        guild_boss = "Guild Boss";
        promote = "Promote";
        kick = "Kick";
        edit = "Edit";
        leave_guild = "Leave";
        edit_guild_about = "Edit Guild Description";
        edit_guild_notice = "Edit Guild Notice";
        requests_list_colon = "Requests list: ";
        guild_request = "Guild requests";
        approve = "Approve";
        guild_members = "Members";
        change_guild_hero = "Change hero";
        apply_guild_description = "You must select a hero for the guild in order to apply.";
        cancel_request_confirm = "Do you want to cancel this request?";
        promote_before_leaving = "You must promote a member to leader before leaving.";
        leave_guild_confirmation = "Do you want to leave this guild?";
        hero_to_donate = "Hero to donate:";
        change_guild_icon = "Change guild icon";
        you_are_not_in_guild = "You are not currently in a guild";
        not_enough_guild_point = "Not enough guild point";
        guild_shop = "Guild Shop";
        guild_shop_description = "Use guild point to buy items";
        guild_boss_escape_time_colon = "Escape in: ";
        your_heroes = "Your Heroes";
        guild_heroes = "Guild Heroes";
        leave_guild_success = "You have left the guild";
        must_promote_before_leave_guild = "You must promote a member to be guild leader before leaving";
        player_is_accepted_to_join_guild = "Player's application has been approved";
        player_is_in_another_guild = "Player is already in another guild";
        player_is_promoted_to_leader = "Player has been promoted to leader";
        player_has_been_kicked = "Player has been kicked";
        player_is_not_accepted_to_join_guild = "Player's application has been denied";
        guild_score = "Score";
        no_request = "No request";
        guild_not_found = "Guild not found";
        ignore_invite = "Ignore invitation";
        guild_ranking = "Ranking";
        new_season_has_started = "New Season has started";
        player_request_not_found = "Player's request has been cancel or player is already in another guild";
        // Last assignment; it fills the blank final declared after the inline-initialized guild
        // fields.
        space_guild_boss_keys = " Guild Boss keys";
    }
    
}
