/*
 * Supplies the German interface text for the game. Labels, tutorial lines and messages are public
 * final fields, a stat-id-to-label map is filled when an instance is built, and the methods hand
 * caller values together with German fragments to StringFormat in display order. Day, month and
 * border-tier lookups index private final arrays that are set before the constructor returns, so
 * every method on a built instance can read them. Caller-supplied day indexes and boolean day
 * arrays are read Sunday first. Several methods print their arguments in a different order from
 * their parameters, and many fields begin or end with spaces, colons or newlines that decide how
 * they join with neighbouring text.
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
 * German text table for the game. Fixed labels are public final fields, and the methods splice
 * numbers and names into sentences. Methods pass their pieces to StringFormat in display order,
 * and that order often differs from parameter order. Most methods ending in _btmp return the
 * CharSequence from StringFormat.buildShared, and most ending in _tmp return a String.
 */
public class T_de {

	/**
	 * One map per instance, filled by the initializer block when the object is constructed. Keys
	 * are stat ids and values are the German labels shown for them.
	 */
	private final HashMap<String, String> statsNameMap = new HashMap<String, String>();
	{
		// Hero stats. hero_speed and skill_speed both map to "Geschwindigkeit", so a label alone
		// does not tell which key it came from.
		statsNameMap.put("hero_mana", "Mana");
		// The label keeps its closing period as part of the text, as food_regen_speed's label
		// does, so anything placed after it follows the period directly.
		statsNameMap.put("hero_mana_regen_speed", "Mana-Regen.");
		// Same text as the health field further down, so a hero health label from this map and the
		// plain health label render alike.
		statsNameMap.put("hero_health", "Gesundheit");
		// Same text as the armor field. armor_plus adds a plus sign and hero_armor holds separate
		// English text, so this key and those fields are not interchangeable.
		statsNameMap.put("hero_armor", "Rüstung");
		statsNameMap.put("hero_speed", "Geschwindigkeit");
		// This label is longer than the reflect field's "Reflektionsverhältnis", so showing
		// reflect through stats_name and through the field gives two different strings.
		statsNameMap.put("hero_reflect_damage_ratio", "Reflektions-Schadensverhältnis");

		// unit_attack_speed below uses the same compound word plus "der Einheit", and the plain
		// speed field holds only "Geschwindigkeit".
		statsNameMap.put("skill_attack_speed", "Angriffsgeschwindigkeit");
		// Same text as the mana_cost field, so either source gives an identical label.
		statsNameMap.put("skill_mana_cost", "Manakosten");
		// Same text as the damage field, so stats_name("skill_damage") and the field show the same
		// word.
		statsNameMap.put("skill_damage", "Schaden");
		// "Krit." keeps its period inside the label, matching the critical field. critical_space
		// holds only "Krit. " so a value can be joined after it.
		statsNameMap.put("skill_critical_chance", "Krit. Chance");
		statsNameMap.put("skill_speed", "Geschwindigkeit");
		// No plain field in this class holds "Lebenszeit", so stats_name is the only source of
		// this label here.
		statsNameMap.put("skill_life_time", "Lebenszeit");
		// Same text as the life_steal field declared among the plain labels.
		statsNameMap.put("skill_life_steal_ratio", "Lebensraub-Verhältnis");

		// food and food_regen_speed have no group prefix, unlike the hero_, skill_ and unit_ keys
		// around them.
		statsNameMap.put("food", "Nahrung");
		// Abbreviated with a period like hero_mana_regen_speed's label, so both regeneration
		// labels end the same way.
		statsNameMap.put("food_regen_speed", "Nahrungsregen.");

		// Unit labels add "der Einheit" so they stay distinct from the hero labels with the same
		// base word.
		statsNameMap.put("unit_food_cost", "Nahrungskosten");
		// Worked example of the suffix: stats_name("unit_health") gives "Gesundheit der Einheit"
		// and stats_name("hero_health") gives "Gesundheit", so both can sit in one list.
		statsNameMap.put("unit_health", "Gesundheit der Einheit");
		statsNameMap.put("unit_armor", "Rüstung der Einheit");
		statsNameMap.put("unit_speed", "Geschwindigkeit der Einheit");
		// unit_range is the only range key in the map. The range field holds the bare "Reichweite"
		// without the suffix.
		statsNameMap.put("unit_range", "Reichweite der Einheit");
		statsNameMap.put("unit_damage", "Schaden der Einheit");
		statsNameMap.put("unit_critical_chance", "Krit. Chance der Einheit");
		statsNameMap.put("unit_attack_delay", "Angriffsverzögerung der Einheit");
		statsNameMap.put("unit_attack_speed", "Angriffsgeschwindigkeit der Einheit");
	}

	/**
	 * statsNameMap is assigned at construction, so the lookup branch is the one taken. A key that
	 * is absent, or null, returns null from HashMap.get rather than echoing the key.
	 */
	public String stats_name(String statsKey) {
		// For example, stats_name("unit_range") returns "Reichweite der Einheit", while
		// stats_name("hero_damage") returns null because the map has no such key, even though a
		// hero_damage field exists.
		return statsNameMap != null ? statsNameMap.get(statsKey) : statsKey;
	}

	/**
	 * Pieces in order are a, ": ", b, giving "a: b".
	 */
	public String a_colon_b_tmp(String a, String b) {
		return StringFormat.concatShared(a, ": ", b);
	}

	/**
	 * Appends ":" with no space after it, unlike the ": " of a_colon_b_tmp, and returns the
	 * CharSequence from buildShared rather than a String.
	 */
	public CharSequence a_colon_btmp(String a) {
		return StringFormat.buildShared(a, ":");
	}

	/**
	 * The number goes through StringFormat.groupedShared before " %" is added, so the percent sign
	 * sits after a space.
	 */
	public String a_percent_tmp(int a) {
		return StringFormat.concatShared(StringFormat.groupedShared(a), " %");
	}

	/**
	 * The "s" piece follows the number with no space, so 30 passes 30 and "s".
	 * a_splash_b_seconds_tmp instead puts a space before its "s".
	 */
	public String a_seconds_tmp(int a) {
		return StringFormat.concatShared(a, "s");
	}

	/**
	 * Pieces in order are a, "/", b, with no spaces around the slash.
	 */
	public CharSequence a_splash_b_btmp(int a, int b) {
		return StringFormat.buildShared(a, "/", b);
	}

	/**
	 * The "%" piece follows b with no space, unlike the " %" of a_percent_tmp. With a = 3 and b =
	 * 10 the pieces are 3, "/", 10, "%".
	 */
	public String a_splash_b_percent_tmp(int a, int b) {
		return StringFormat.concatShared(a, "/", b, "%");
	}

	/**
	 * Here the unit piece is " s" with a leading space, so a = 5 and b = 20 pass 5, "/", 20, " s",
	 * unlike a_seconds_tmp.
	 */
	public String a_splash_b_seconds_tmp(int a, int b) {
		return StringFormat.concatShared(a, "/", b, " s");
	}

	/**
	 * Returns the String form of a_splash_b_btmp, so both share one layout.
	 */
	public String a_splash_b_tmp(int a, int b) {
		return a_splash_b_btmp(a, b).toString();
	}

	/**
	 * Same a/b layout as a_splash_b_btmp, with " Einheiten" appended after b.
	 */
	public String a_splash_b_units_tmp(int a, int b) {
		return StringFormat.concatShared(a, "/", b, " Einheiten");
	}

	/**
	 * Single-number form of a_splash_b_units_tmp. a = 12 passes 12 and " Einheiten".
	 */
	public String a_units_tmp(int a) {
		return StringFormat.concatShared(a, " Einheiten");
	}

	/**
	 * count sits between the two fixed words. count 3 passes "Erneut ", 3, " Mal".
	 */
	public String again_multiple_times(int count) {
		return StringFormat.concatShared("Erneut ", count, " Mal");
	}

	/**
	 * Arguments appear in parameter order: campaign after "Karte", level after "Level", and
	 * mission last after a comma.
	 */
	public String at_campaign_level_mission_tmp(String campaign, String level,
			String mission) {
		return StringFormat.concatShared("Auf Karte ", campaign, " Level ", level,
				", Mission ", mission);
	}

	/**
	 * attack_space_x and attacked_by_space_x put the player name directly after a prefix that ends
	 * in a space.
	 */
	public CharSequence attack_space_x(String player) {
		return StringFormat.buildShared("Angriff ", player);
	}

	/**
	 * Same text as attacked_by_space_x. Both exist, so callers of either get "Angegriffen von "
	 * followed by the name.
	 */
	public CharSequence attacked_by_btmp(String player) {
		return StringFormat.buildShared("Angegriffen von ", player);
	}

	/**
	 * The attacked_by_space field holds the same prefix as a plain String, for callers that join
	 * the name themselves.
	 */
	public CharSequence attacked_by_space_x(String player) {
		return StringFormat.buildShared("Angegriffen von ", player);
	}

	/**
	 * val is followed by " %" with a space, as in a_percent_tmp, but without groupedShared. val 75
	 * passes the prefix, 75 and " %".
	 */
	public CharSequence auto_fight_win_percent_btmp(int val) {
		return StringFormat.buildShared("Auto-Kampf – Siegprozent ", val, " %");
	}

	/**
	 * val is shown as minutes in the middle of the sentence.
	 */
	public String betting_cooldown_description_tmp(int val) {
		return StringFormat.concatShared(
				"Es muss leider ",
				val,
				" Minuten gewartet werden, ehe erneut gewettet werden kann");
	}

	/**
	 * The percent sign is passed as a char directly after val, with no space, unlike
	 * a_percent_tmp.
	 */
	public CharSequence boost_percent(int val) {
		return StringFormat.buildShared("Boost ", val, '%');
	}

	/**
	 * max sits in mid-sentence. max 3 passes "Man kann nur ", 3, " Aufgaben gleichzeitig
	 * erledigen".
	 */
	public CharSequence can_do_max_quest_btmp(int max) {
		return StringFormat.buildShared("Man kann nur ", max,
				" Aufgaben gleichzeitig erledigen");
	}

	/**
	 * Error-code messages put code inside "(Fehlercode: ...)" in mid-sentence, followed by a retry
	 * hint.
	 */
	public CharSequence can_not_get_island_history_error_code_btmp(int code) {
		return StringFormat.buildShared("Inselverlauf kann nicht angerufen werden (Fehlercode: ",
				code, "), bitte später erneut versuchen");
	}

	/**
	 * Same code-in-parentheses layout as can_not_get_island_history_error_code_btmp. The
	 * can_not_rob_player field carries the same sentence without the code part.
	 */
	public String can_not_rob_player_error_code_tmp(int code) {
		return StringFormat.concatShared(
				"Dieser Spieler kann derzeit nicht herausgefordert werden (Fehlercode: ",
				code, "), bitte später erneut versuchen");
	}

	/**
	 * The can_not_search_players_to_rob field is worded differently, so this coded message and
	 * that field are not one sentence with and without a code.
	 */
	public String can_not_search_players_to_rob_error_code_tmp(int code) {
		return StringFormat.concatShared(
				"Kann keine Spieler für Herausforderung suchen (Fehlercode: ",
				code, "), bitte später erneut versuchen");
	}

	/**
	 * The fixed prefix uses "Patrouille", the same word as the farm2 and start_farm2 fields, and
	 * code 7 passes the prefix, 7 and the closing retry hint.
	 */
	public String can_not_start_farm_error_code_tmp(int code) {
		return StringFormat.concatShared("Patrouille kann nicht begonnen werden (Fehlercode: ",
				code, "), bitte später erneut versuchen");
	}

	/**
	 * The newline puts text on a second line under "Eroberung in".
	 */
	public String conquer_in_tmp(String text) {
		return StringFormat.concatShared("Eroberung in\n", text);
	}

	/**
	 * level is the only variable piece and follows "Eroberungsstufe " with the space already in
	 * the prefix.
	 */
	public CharSequence conquer_level_btmp(int level) {
		return StringFormat.buildShared("Eroberungsstufe ", level);
	}
	
	/**
	 * name sits between "Controller " and " verbunden". controller_disconnected below uses the
	 * same layout with " getrennt".
	 */
	public String controller_connected(String name) {
		return StringFormat.concatShared("Controller ", name, " verbunden");
	}

	public String controller_disconnected(String name) {
		return StringFormat.concatShared("Controller ", name, " getrennt");
	}

	/**
	 * name is wrapped in single quotes by the two fixed pieces around it, so an empty name still
	 * leaves the pair of quotes.
	 */
	public String cosmetic_out_of_use(String name) {
		return StringFormat.concatShared("Cosmetic '", name, "' is out of uses");
	}

	/**
	 * number sits in mid-sentence between the two fixed pieces, with the spaces carried by those
	 * pieces.
	 */
	public String daily_reward_future_message_tmp(int number) {
		return StringFormat.concatShared("Diese Belohnung wird erhalten nach ", number,
				" Mal erhaltener Belohnung");
	}

	/**
	 * monthOfYear indexes monthsOfYear directly with no clamp. It is 0-based (0 is Januar, 2 is
	 * März), and a value outside 0..11 throws ArrayIndexOutOfBoundsException.
	 */
	public CharSequence daily_rewards_title_btmp(int monthOfYear, int days) {
		// With monthOfYear 4 and days 12 the pieces are "Mai", " Belohnungen\nIhr habt diesen
		// Monat ", 12, " Belohnungen erhalten", so the month name heads the first line and the
		// count goes on the second.
		return StringFormat.buildShared(monthsOfYear[monthOfYear],
				" Belohnungen\nIhr habt diesen Monat ", days,
				" Belohnungen erhalten");
	}

	public String device_speed_slow_please_choose_other(int speed,
			int minSpeedRequired) {
		return StringFormat.concatShared(
				"Gerätegeschwindigkeit ist zu niedrig, um auf diesem Spielserver zu spielen. Bitte anderen Spielserver wählen");
	}

	/**
	 * requirement comes first and the purpose follows, so the caller supplies the full leading
	 * phrase.
	 */
	public String do_to_open_campaign_map_tmp(String requirement) {
		return StringFormat.concatShared(requirement, " zum Öffnen dieser Karte");
	}

	public String do_to_unlock_tmp(String requirement) {
		// Same requirement-first layout as do_to_open_campaign_map_tmp, ending in " zum
		// Freischalten".
		return StringFormat.concatShared(requirement, " zum Freischalten");
	}

	public String do_to_upgrade_tmp(String requirement) {
		// Same requirement-first layout, ending in " zum Aufrüsten".
		return StringFormat.concatShared(requirement, " zum Aufrüsten");
	}

	public String done_farm_island_tmp(String island) {
		// The done_farm field holds this prefix without ": " and without the island name.
		return StringFormat.concatShared("Patrouille abgeschlossen: ", island);
	}

	/**
	 * progress is a float passed as is, and unit follows it with no space.
	 */
	public CharSequence download_progress_btmp(float progress, String unit) {
		return StringFormat.buildShared("Heruntergeladen: ", progress, unit);
	}

	public String drop_at_campaign_level_tmp(String campaign, String level) {
		// Same campaign-then-level order as at_campaign_level_mission_tmp, with no mission part.
		return StringFormat.concatShared("Ablegen auf Karte ", campaign, " Level ", level);
	}

	/**
	 * Lower bounds are inclusive and checked from the top down, so each value lands in the first
	 * bucket it reaches. For example, 80 gives "80-100 %", 79.9 gives "60-80 %", 2 gives "2-5 %",
	 * and 0.01 gives "0-2 %".
	 */
	public String drop_percent(float percent) {
		// Anything at or above 100 collapses to "100 %".
		if (percent >= 100) {
			return "100 %";
		} else if (percent >= 80) {
			// Values from 80 up to just below 100 land here, because 100 and above returned in the
			// first branch.
			return "80-100 %";
		} else if (percent >= 60) {
			return "60-80 %";
		} else if (percent >= 40) {
			return "40-60 %";
		} else if (percent >= 20) {
			return "20-40 %";
		} else if (percent >= 10) {
			return "10-20 %";
		} else if (percent >= 5) {
			return "5-10 %";
		} else if (percent >= 2) {
			return "2-5 %";
		} else if (percent > 0) {
			// The test is > 0 rather than >= 0, so exactly 0 skips this bucket, while 0.5 gives
			// "0-2 %".
			return "0-2 %";
		} else {
			// Reached by 0, by negatives and by NaN. Every comparison with NaN is false, so
			// drop_percent(Float.NaN) returns this text too.
			return "Nie ^^";
		}
	}

	/**
	 * The target is printed first and the current value in parentheses, the reverse of parameter
	 * order. With currentSeconds 45 and targetSeconds 60 the pieces are "... nach ", 60, "
	 * Sekunden (jetzt: ", 45, " Sekunden)".
	 */
	public String end_battle_after_details2_tmp(int currentSeconds,
			int targetSeconds) {
		return StringFormat.concatShared("Beendet dieses Gefecht nach ", targetSeconds,
				" Sekunden (jetzt: ", currentSeconds, " Sekunden)");
	}

	public String end_battle_after_details_tmp(int seconds) {
		// Single-value form of end_battle_after_details2_tmp, with no current value in
		// parentheses. seconds 60 passes the prefix, 60 and " Sekunden".
		return StringFormat.concatShared("Beendet dieses Gefecht nach ", seconds,
				" Sekunden");
	}

	/**
	 * Same layout as end_battle_after_details2_tmp, with "vor" instead of "nach". targetSeconds
	 * comes first and currentSeconds goes in the parentheses.
	 */
	public String end_battle_before_details2_tmp(int currentSeconds,
			int targetSeconds) {
		return StringFormat.concatShared("Beendet dieses Gefecht vor ", targetSeconds,
				" Sekunden (jetzt: ", currentSeconds, " Sekunden)");
	}

	public String end_battle_before_details_tmp(int seconds) {
		// Single-value form of end_battle_before_details2_tmp, with the same "vor" wording.
		return StringFormat.concatShared("Beendet dieses Gefecht vor ", seconds,
				" Sekunden");
	}

	/**
	 * endTime is passed through DailyTimeUtil.formatSqlDayMonth before display, and the result
	 * goes on a new line.
	 */
	public CharSequence feature_reward_desc_with_end_btmp(String endTime){
		return StringFormat.buildShared("Fragment will stop at \n", DailyTimeUtil.formatSqlDayMonth(endTime));
	}

	/**
	 * Uses StringFormat.concat rather than concatShared, like the other final and guild methods
	 * below.
	 */
	public final String featured_locked(String feature){
		return StringFormat.concat(feature, " is locked");
	}


	/**
	 * val follows "Letzte Wette: ", which already carries the space after the colon.
	 */
	public CharSequence final_betting_btmp(int val) {
		return StringFormat.buildShared("Letzte Wette: ", val);
	}

	/**
	 * levelName is a String, so the caller decides how the level is written before it lands after
	 * "Stufe ".
	 */
	public CharSequence friend_reach_level_btmp(String levelName) {
		return StringFormat.buildShared("Freunde erreichen Stufe ", levelName);
	}

	/**
	 * Only battles appears in the text.
	 */
	public CharSequence full_reward_after_battles_btmp(int battles,
			int targetBattles) {
		return StringFormat.buildShared("Vollständige Belohnung nach ", battles, " Runden");
	}

	/**
	 * Target first and current in parentheses. With units 3 and targetUnits 10 the pieces are
	 * "Generiert mindestens ", 10, " Einheiten (jetzt: ", 3, " Einheiten)".
	 */
	public String generate_units_details2_tmp(int units, int targetUnits) {
		return StringFormat.concatShared("Generiert mindestens ", targetUnits,
				" Einheiten (jetzt: ", units, " Einheiten)");
	}

	public String generate_units_details_tmp(int units) {
		// Single-value form of generate_units_details2_tmp, with no parenthesized current count.
		return StringFormat.concatShared("Generiert mindestens ", units, " Einheiten");
	}

	/**
	 * Uses StringFormat.concat with a colon before level, unlike the "Level " of level_btmp. Level
	 * 7 passes "Level: " and 7.
	 */
	public String guild_boss_level(int level){
		return StringFormat.concat("Level: ", level);
	}

	/**
	 * name is followed directly by the "?" piece, with no space between them.
	 */
	public String guild_kick_comfirmation(String name){
	
		return StringFormat.concat("Do you want to kick ", name,"?");
	}

	/**
	 * name sits between the two fixed pieces, before " to leader?".
	 */
	public String guild_promo_comfirmation(String name){
		return StringFormat.concat("Do you want to promote ", name, " to leader?");
	}
	
	
	/**
	 * Index 0 is Sonntag and index 6 is Samstag. Every day lookup in this class uses this order,
	 * so day indexes and boolean day arrays from callers must start on Sunday.
	 */
	private final String[] daysOfWeek = { "Sonntag", "Montag", "Dienstag",
			"Mittwoch", "Donnerstag", "Freitag", "Samstag" };

	/**
	 * Index 0 is Januar and index 11 is Dezember. daily_rewards_title_btmp indexes this array
	 * unclamped.
	 */
	private final String[] monthsOfYear = { "Januar", "Februar", "März",
			"April", "Mai", "Juni", "Juli", "August", "September", "Oktober",
			"November", "Dezember" };

	/**
	 * Six border tiers, read through hero_border_level with a 1-based level.
	 */
	private final String[] hereBorderLevels = {"Weiß", "Grün", "Blau", "Lila", "Gelb", "Rot"};
	public String hero_border_level(int level){
		// level is clamped to 1..6 and then shifted to 0-based. Level 3 gives index 2, "Blau".
		// Level 0 or below gives "Weiß", and 7 or more gives "Rot", so out-of-range levels never
		// throw.
		return hereBorderLevels[MathUtils.clamp(level, 1, hereBorderLevels.length) - 1];
	}

	/**
	 * targetHealthPercent comes first and healthPercent goes in the parentheses, the reverse of
	 * parameter order.
	 */
	public String hero_health_remain_details2_tmp(int healthPercent,
			int targetHealthPercent) {
		// With healthPercent 40 and targetHealthPercent 50 the pieces are "Heldengesundheit bleibt
		// ", 50, " % (jetzt: ", 40, " %) nach Gefechtsende".
		return StringFormat.concatShared("Heldengesundheit bleibt ", targetHealthPercent,
				" % (jetzt: ", healthPercent, " %) nach Gefechtsende");
	}

	/**
	 * Single-value form of hero_health_remain_details2_tmp, with the same space before each
	 * percent sign.
	 */
	public String hero_health_remain_details_tmp(int healthPercent) {
		return StringFormat.concatShared("Heldengesundheit bleibt ", healthPercent,
				" % nach Gefechtsende");
	}

	/**
	 * num comes first, then the fixed text. num 4 passes 4 and " heroes selected.".
	 */
	public String heroes_package_num_heroes_selected(int num){
		return StringFormat.concat(num, " heroes selected.");
	}

	/**
	 * feature comes first. The info field holds "Information" alone for places with no feature
	 * name.
	 */
	public CharSequence information(String feature) {
		return StringFormat.buildShared(feature, " Information");
	}

	/**
	 * The built text is returned as a String. token appears inside parentheses.
	 */
	public String invalid_token(String token) {
		return StringFormat.buildShared("Ungültiges Client-Token (", token,
				"). Bitte erneut versuchen").toString();
	}

	/**
	 * Target first and current in parentheses, as in generate_units_details2_tmp.
	 */
	public String kill_units_details2_tmp(int units, int targetUnits) {
		return StringFormat.concatShared("Tötet mindestens ", targetUnits,
				" Einheiten (jetzt: ", units, " Einheiten)");
	}

	/**
	 * Single-value form of kill_units_details2_tmp, with no parenthesized current count.
	 */
	public String kill_units_details_tmp(int units) {
		return StringFormat.concatShared("Tötet mindestens ", units, " Einheiten");
	}

	/**
	 * Takes an int, while level_tmp takes a String and returns a String. Both put the value after
	 * "Level ".
	 */
	public CharSequence level_btmp(int i) {
		return StringFormat.buildShared("Level ", i);
	}

	/**
	 * level and name are joined with ": ", so level "5" and name "X" pass "Level ", "5", ": ",
	 * "X".
	 */
	public CharSequence level_name_title(String level, String name) {
		return StringFormat.buildShared("Level ", level, ": ", name);
	}

	/**
	 * i is clamped to 0..6, so -1 gives "Sonntag" and 9 gives "Samstag" instead of throwing.
	 */
	public String level_only_open_at_day_of_week_tmp(int i) {
		return StringFormat.concatShared("Dieser Level ist nur offen für Kampf in ",
				daysOfWeek[MathUtils.clamp(i, 0, daysOfWeek.length - 1)]);
	}

	/**
	 * openDays[i] is read as daysOfWeek[i], so index 0 is Sunday. A shorter array just covers
	 * fewer days. A true entry at index 7 or above throws ArrayIndexOutOfBoundsException, and a
	 * null array throws NullPointerException.
	 */
	public String level_only_open_at_days_of_week(boolean[] openDays) {
		boolean none = true;
		// A fresh java.lang.StringBuilder per call, not the StringFormat builder.
		StringBuilder sb = new StringBuilder();
		sb.append("Dieser level ist offen für Kampf in ");
		// Days come out in index order, so the list runs from Sunday toward Saturday whichever
		// entries are set.
		for (int i = 0, len = openDays.length; i < len; i++) {
			if (openDays[i]) {
				// Every open day is followed by ", ". The two characters after the last day are
				// cut below.
				sb.append(daysOfWeek[i]).append(", ");
				none = false;
			}
		}
		// When no day is open nothing is cut, and the text ends with the prefix "... in ". For
		// example, {false, true, false, false, false, true, false} gives "... in Montag, Freitag".
		if (!none) {
			// Subtracting 2 cannot reach into the prefix, since getting here means at least one
			// day and its ", " were appended.
			sb.delete(sb.length() - 2, sb.length());
		}
		return sb.toString();
	}

	public String level_tmp(String name) {
		// name is a String, unlike the int of level_btmp, so any level label the caller has can be
		// shown.
		return StringFormat.concatShared("Level ", name);
	}

	public String like_us_to_receive_tmp(int val) {
		// val is the gem count, placed between the fixed pieces. share_us_to_receive_tmp and
		// vote_us_to_receive_tmp use the same layout with other prefixes.
		return StringFormat.concatShared("Drücke auf Facebook auf Gefällt mir und erhalte ",
				val, " Edelsteine");
	}

	public CharSequence loading_btmp(float progress) {
		// progress goes in as a float with no rounding or unit added here, so how it is written is
		// left to buildShared.
		return StringFormat.buildShared("Laden ", progress);
	}
	
	/**
	 * A shortfall appears only when current is below required, each as its own piece ending in a
	 * space. For example, reqGold 500 with curGold 200, and every other current at or above its
	 * required amount, passes "Fehlt ", "300 Gold ", "", "", "". When nothing is short only "Fehlt
	 * " carries text.
	 */
	public String missing_gold_gems_tickets_ad_point(int reqGold, int reqGems,
			int reqTickets, int reqAdPoint, int curGold, int curGems, int curTickets,int curAdPoint) {
		// Each shortfall string is built with Java's + before StringFormat sees it, so those
		// numbers get no grouping. With reqGold 500, curGold 200, reqGems 10, curGems 4 and the
		// rest covered, the pieces are "Fehlt ", "300 Gold ", "6 Edelsteine ", "", "", and the
		// last shortfall keeps its trailing space.
		return StringFormat.concatShared("Fehlt ",
				curGold < reqGold ? (reqGold - curGold) + " Gold " : "",
				curGems < reqGems ? (reqGems - curGems) + " Edelsteine " : "",
				curTickets < reqTickets ? (reqTickets - curTickets) + " Fangzähne " : "",
				curAdPoint < reqAdPoint ? (reqAdPoint - curAdPoint) + " Türme " : "");
	}

	/**
	 * completed picks the suffix. Both branches wrap the status in parentheses with inner spaces.
	 */
	public CharSequence name_complete_status_btmp(String name, boolean completed) {
		return StringFormat.buildShared(name, completed ? " ( Abgeschlossen )"
				: " ( Nicht abgeschlossen )");
	}

	/**
	 * When not completed, the name is passed with an empty suffix.
	 */
	public CharSequence name_completed_btmp(String name, boolean completed) {
		return StringFormat.buildShared(name, completed ? " ( Abgeschlossen )" : "");
	}

	public CharSequence name_with_level_btmp(String name, int level) {
		// level goes inside parentheses after the name. Name "X" and level 7 pass "X", " (Level ",
		// 7, ")".
		return StringFormat.buildShared(name, " (Level ", level, ")");
	}

	/**
	 * list is inserted as given, so the caller builds any separators.
	 */
	public String new_data_description(String list) {
		return StringFormat.concatShared("Dieses Spiel hat neue Daten über: ", list,
				". Aktualisieren?");
	}

	/**
	 * Uses StringFormat.buildNew instead of buildShared. weekDay indexes daysOfWeek unclamped,
	 * unlike level_only_open_at_day_of_week_tmp, so it must be 0..6 with 0 as Sonntag.
	 */
	public CharSequence next_once_reward_on_day_of_week(int weekDay) {
		return StringFormat.buildNew("Nächste einmalige Tagesbelohnung am ",
				daysOfWeek[weekDay]);
	}

	public String not_generate_details_tmp(int units) {
		// units appears only inside the parentheses. The not_generate_details field holds a
		// similar sentence with no count.
		return StringFormat.concatShared("Keine Einheiten generieren (jetzt: ", units,
				" Einheiten)");
	}

	public CharSequence on_time_x(String time) {
		// time is inserted as given, and nothing here formats or checks it.
		return StringFormat.buildShared("Bei ", time);
	}

	/**
	 * The text is built on the builder returned by StringFormat.buildShared("Offen "), and that
	 * same builder object is returned. openDuration uses the Sunday-first day order.
	 * openTimeRanges and each of its elements must be non-null.
	 */
	public CharSequence open_at_days_time_ranges_btmp(boolean[] openDuration,
			DynamicData.TimeRange[] openTimeRanges) {
		// openAllDay stays true when openDuration is null, empty, or all true.
		boolean openAllDay = true;
		// The labeled block lets the first closed day leave both the loop and the if in one jump.
		outer: if (openDuration != null) {
			// The loop stops at the first false, so openDuration {true, false, true} sets
			// openAllDay to false after reading two entries.
			for (boolean b : openDuration) {
				if (!b) {
					openAllDay = false;
					break outer;
				}
			}
		}
		com.badlogic.gdx.utils.StringBuilder sb = StringFormat.buildShared("Offen ");
		// The all-day branch skips the day list entirely. It is the only branch a null
		// openDuration can reach, so the else branch can read openDuration.length.
		if (openAllDay) {
			// In the all-day case the ranges follow right after this piece, so one range gives
			// "Offen ", "at ", then start, "-", end.
			sb.append("at ");
		} else {
			// With openDuration {false, true, false, false, false, false, false} and one range,
			// the builder receives "Offen ", " an ", "Montag", ". Bei ", then start, "-", end.
			sb.append(" an ");
			// Same role as the flag in level_only_open_at_days_of_week. It stays true until a set
			// day is appended, and the trim below depends on it.
			boolean none = true;
			for (int i = 0, len = openDuration.length; i < len; i++) {
				if (openDuration[i]) {
					// As in level_only_open_at_days_of_week, a true entry past index 6 throws.
					sb.append(daysOfWeek[i]).append(", ");
					none = false;
				}
			}
			if (!none) {
				// Cuts the trailing ", " after the last day. When no day is set, the text goes
				// straight on to ". Bei ".
				sb.setLength(sb.length() - ", ".length());
			}
			// ". Bei " is appended whether or not any day was set, so in this branch the time
			// ranges always follow it.
			sb.append(". Bei ");
		}
		// Each range prints as start, "-", end. With two ranges the tail is "s1-e1, s2-e2". An
		// empty array leaves the text ending at "at " or ". Bei ".
		for (int i = 0, len = openTimeRanges.length; i < len; i++) {
			// Ranges are printed in array order, with no sorting and no merging of overlapping
			// ones.
			DynamicData.TimeRange openTimeRange = openTimeRanges[i];
			sb.append(openTimeRange.start).append("-").append(openTimeRange.end);
			// The separator goes only between ranges, never after the last one.
			if (i < len - 1) {
				sb.append(", ");
			}
		}
		return sb;
	}

	public CharSequence open_left(int openLeft) {
		// openLeft sits inside the parentheses, before " übrig".
		return StringFormat.buildShared("Öffen (", openLeft, " übrig)");
	}

	public CharSequence or_buy_btmp(int count) {
		// count is the last piece, so nothing follows it.
		return StringFormat.buildShared("Oder kaufe ", count);
	}

	public String party_must_have_num_hero_to_fight(int requireHero){
		// Uses StringFormat.concat with requireHero in mid-sentence.
		return StringFormat.concat("Party must has at least ", requireHero, " heroes to fight");		
	}
	
	public CharSequence pause_level(String level) {
		// level is a String placed after "Pause - Level ".
		return StringFormat.buildShared("Pause - Level ", level);
	}

	/**
	 * premium picks the currency word placed between "Bezahlen" and "mit Mobile-Card".
	 */
	public CharSequence pay_with_mobile_card(boolean premium) {
		return StringFormat.buildShared("Bezahlen ", premium ? "Edelsteine" : "Gold",
				" mit Mobile-Card");
	}

	/**
	 * With ping 350 and maxPing 200 the pieces are "Der Ping (", 350, the joined middle text
	 * ending in "<= ", 200, and "). Bitte anderen Spielserver wählen".
	 */
	public String ping_high_please_choose_other(long ping, long maxPing) {
		// The two literals joined with + form one compile-time constant, so this call passes four
		// pieces: the prefix, ping, the middle text and maxPing, then the closing text.
		return StringFormat.concatShared("Der Ping (", ping,
				") ist zu hoch – ein Spiel auf diesem Spielserver möglich "
						+ "(Erforderlicher Ping <= ", maxPing,
				"). Bitte anderen Spielserver wählen");
	}

	public String please_select_num_heroes(int num){
		// num sits between "Please select " and " heroes".
		return StringFormat.concat("Please select ", num, " heroes");
	}

	public CharSequence progress_btmp(int prog, int maxProg) {
		// Spaces surround the slash here, unlike a_splash_b_btmp and today_attack_chances. prog 3
		// and maxProg 10 pass "Fortschritt: ", 3, " / ", 10.
		return StringFormat.buildShared("Fortschritt: ", prog, " / ", maxProg);
	}

	/**
	 * selling1Key is printed as the item count between the two fixed parts.
	 */
	public String quick_sell_items_tmp(int selling1Key){
		return StringFormat.concatShared("Quick sell " , selling1Key , " items");
	}
	
	/**
	 * Converts the code with RaceType.getByCode and reuses the enum overload below.
	 */
	public String race_type(int code) {
		// If getByCode returns null for a code, the overload below throws NullPointerException at
		// its switch.
		return race_type(RaceType.getByCode(code));
	}

	public String race_type(RaceType type) {
		// Switching on a null RaceType throws NullPointerException. Any constant other than Daily,
		// Monthly or Weekly falls to "Unbekannt".
		switch (type) {
		// The three labels match the daily, monthly and weekly fields, so a race type and those
		// fields show the same words.
		case Daily:
			return "Täglich";
		case Monthly:
			return "Monatlich";
		case Weekly:
			return "Wöchentlich";
		default:
			return "Unbekannt";
		}
	}

	/**
	 * towerPoint goes through StringFormat.groupedShared, like a_percent_tmp.
	 */
	public String receive_ad_point(int towerPoint) {
		return StringFormat.concatShared("Erhalten ", StringFormat.groupedShared(towerPoint), " Türme");
	}

	public CharSequence receive_gems_from_tapjoy_btmp(int gem) {
		// gem is placed between the fixed pieces with no grouping, unlike receive_ad_point.
		return StringFormat.buildShared("Erhalte ", gem, " Edelsteine von Tapjoy");
	}

	/**
	 * The sign picks the word and Math.abs gives the shown amount. For example, -250 gives
	 * "Verloren " with 250, and 0 counts as "Erhalten". Math.abs(Integer.MIN_VALUE) stays
	 * negative.
	 */
	public CharSequence receive_lost_amout(int amout) {
		// This is the class's one call of StringFormat.concatGrouped, with the sign word and the
		// absolute amount as its two pieces.
		return StringFormat.concatGrouped(amout >= 0 ? "Erhalten " : "Verloren ",
				Math.abs(amout));
	}

	/**
	 * "s Top" is joined to the name without a space, so regionName must be the bare name.
	 */
	public CharSequence region_top(String regionName) {
		return StringFormat.buildShared(regionName, "s Top");
	}

	public CharSequence remain_reward_after_x_roberies_btmp(int rob) {
		// rob is placed in mid-sentence, before " Raubüberfällen".
		return StringFormat.buildShared("Verbleibende Belohnung nach ", rob,
				" Raubüberfällen");
	}

	/**
	 * Both values are shown in the message text inside parentheses. The result is returned as a
	 * String.
	 */
	public String remember_username_and_password_btmp(String username,
			String password) {
		return StringFormat.buildShared("Bitte merken: Benutzername (", username,
				") und Passwort (", password,
				") für spätere Anmeldung auf anderen Geräten").toString();
	}

	public String requested_but_server_return_error_tmp(int code) {
		// code is the last piece, after "Server-Antwortfehler ", with no parentheses, unlike the
		// other error-code messages.
		return StringFormat.concatShared("Angefordert, aber Server-Antwortfehler ", code);
	}

	public CharSequence require_hero_level_btmp(int val) {
		// val follows the fixed prefix with nothing after it.
		return StringFormat.buildShared("Erforderliche Heldenstufe ", val);
	}

	/**
	 * The combination name comes from Combiner.getCombinationName(item).
	 */
	public String result_of_combination_tmp(DynamicData.CombinationItem item) {
		return StringFormat.concatShared("Ergebnis der Kombination ",
				Combiner.getCombinationName(item));
	}

	/**
	 * neatDurationTime is inserted as given after "Ergebnis am ".
	 */
	public CharSequence result_on_date_btmp(String neatDurationTime) {
		return StringFormat.buildShared("Ergebnis am ", neatDurationTime);
	}

	public CharSequence return_gems_btmp(int val) {
		// val sits in mid-sentence, before " Edelsteinen".
		return StringFormat.buildShared("Rückgabe von ", val, " Edelsteinen");
	}

	public CharSequence reward_each_x_win(int winCount) {
		// winCount sits between "Belohnung nach je " and " Gewinnen".
		return StringFormat.buildShared("Belohnung nach je ", winCount, " Gewinnen");
	}

	public CharSequence robbed_by_btmp(String nickName) {
		// The robbed_by_space field holds the same prefix for callers that join the nickname
		// themselves.
		return StringFormat.buildShared("Ausgeraubt von ", nickName);
	}

	/**
	 * totalClients follows "möglich(" directly and is closed by " Benutzer)".
	 */
	public String server_full_cant_connect(int totalClients) {
		return StringFormat.concatShared(
				"Server ist leider voll, keine Serververbindung möglich(",
				totalClients, " Benutzer)");
	}

	public String share_us_to_receive_tmp(int val) {
		// Same layout as like_us_to_receive_tmp with a different prefix.
		return StringFormat.concatShared("Teile uns auf Facebook und erhalte ", val,
				" Edelsteine");
	}

	public CharSequence suggestions_to_win_level_btmp(String levelName) {
		// levelName is the last piece, after the fixed prefix and its space.
		return StringFormat.buildShared("Vorschlag zum Levelsieg ", levelName);
	}

	/**
	 * ping is appended in parentheses after text.
	 */
	public String text_then_ping_tmp(String text, long ping) {
		return StringFormat.concatShared(text, " (Ping: ", ping, ")");
	}

	/**
	 * Pieces in order are count, "/", max, with no spaces.
	 */
	public CharSequence today_attack_chances(int count, int max) {
		return StringFormat.buildShared("Heutige Angriffschancen: ", count, "/", max);
	}

	public CharSequence top_players_will_receive_btmp(int count) {
		// The text ends in a colon with no space after it. count 10 passes "Beste ", 10, " Spieler
		// werden erhalten:".
		return StringFormat.buildShared("Beste ", count, " Spieler werden erhalten:");
	}

	/**
	 * The built text is returned as a String. code goes inside "(Code: ...)".
	 */
	public String unknown_return_code(int code) {
		return StringFormat.buildShared("Unbekannter Fehler (Code: ", code,
				"), bitte später erneut versuchen").toString();
	}

	public CharSequence upgrade_conquer_to_receive_more_gold(int percent) {
		// percent is followed by " % Gold", with a space before the percent sign as in
		// a_percent_tmp.
		return StringFormat.buildShared("Verbessere Eroberung und erhalte ", percent,
				" % Gold im Vergleich zu jetzt");
	}

	public CharSequence upgrade_to_level_btmp(int i) {
		// No space after "Lv.", so i = 5 passes "Upgrade auf Lv." and 5.
		return StringFormat.buildShared("Upgrade auf Lv.", i);
	}

	public String use_hero_details_tmp(String title) {
		// title sits between "Wählt " and the rest of the sentence.
		return StringFormat.concatShared("Wählt ", title,
				" als Helden, um dieses Gefecht zu spielen");
	}

	public String use_hero_tmp(String title) {
		return "Verwenden";
	}

	public CharSequence view_mission_btmp(int count) {
		// count goes inside the parentheses opened by "Missions (".
		return StringFormat.buildShared("Missions (", count, ")");
	}

	public String vote_us_to_receive_tmp(int val) {
		// Same layout as like_us_to_receive_tmp and share_us_to_receive_tmp.
		return StringFormat.concatShared("Stimme für uns ab und erhalte ", val,
				" Edelsteine");
	}

	/**
	 * levelName is printed before campaignName, the reverse of parameter order.
	 */
	public String win_campaign_level_tmp(String campaignName, String levelName) {
		return StringFormat.concatShared("Gewinnstufe ", levelName, " auf Karte ",
				campaignName);
	}

	/**
	 * levelName sits in mid-sentence, followed by the goal clause.
	 */
	public String win_campaign_level_to_betting_tmp(String levelName) {
		return StringFormat.concatShared("Siege in Kampagnenlevel ", levelName,
				", um Edelsteine zu wetten");
	}

	public String win_campaign_level_to_join_online_tmp(String levelName) {
		// Same levelName-in-the-middle layout as win_campaign_level_to_betting_tmp, with a
		// different prefix and goal.
		return StringFormat.concatShared("Kampagnenlevel-Sieg ", levelName,
				", um Kampfarena beizutreten");
	}

	/**
	 * Uses concat. Arguments appear in parameter order: campaign first, then level.
	 */
	public final String win_level_to_open(String campaign, String level){
		return StringFormat.concat("Win Campaign ", campaign, " - level ", level, " to unlock");
	}

	public CharSequence win_level_to_unlock(String val) {
		// val sits in mid-sentence, between the prefix and " zum Freischalten nötig".
		return StringFormat.buildShared("Kampagnenstufen-Gewinn ", val, " zum Freischalten nötig");
	}

	public String win_level_to_unlock_tmp(String levelName) {
		// Same "Gewinnstufe " prefix as win_campaign_level_tmp, without the campaign part.
		return StringFormat.concatShared("Gewinnstufe ", levelName, " zum Freischalten");
	}

	public String you_can_use_num_times_cosmetic(int num){
		// Uses StringFormat.concat with num between the fixed pieces.
		return StringFormat.concat("You can use ", num , " times");
	}

	public CharSequence you_have_x_times_to_rob_btmp(int count) {
		// count is the only variable piece. you_will_have_x_times_to_rob_btmp uses the same prefix
		// with a longer ending.
		return StringFormat.buildShared("Es bleiben ", count, " Herausforderungen");
	}

	public CharSequence you_will_have_x_times_to_rob_btmp(int count) {
		return StringFormat.buildShared("Es bleiben ", count, " Mal(e), um andere Spieler herauszufordern");
	}

	/**
	 * Tutorial texts, one field per step. Fields ending in _controller or _remote hold the same
	 * step worded for that input.
	 */
	public final String tut_inBattleLevel1_1 = "Willkommen in der Welt der Helden! Ich bin Vena, ich helfe Euch, der beste aller Helden zu werden!";
	/**
	 * This _controller text repeats tut_inBattleLevel1_1 word for word and adds two sentences, so
	 * changing the shared opening means editing both fields.
	 */
	public final String tut_inBattleLevel1_1_controller = "Willkommen in der Welt der Helden! Ich bin Vena, ich helfe Euch, der beste aller Helden zu werden! Ich zeige Euch, wie man die Schlacht steuert. Dies ist im Pause-Dialog aufrufbar.";
	public final String tut_inBattleLevel1_2 = "Berührt und zieht diese Taste, um Euren Helden nach links oder rechts zu bewegen. Ihr könnt zur Steuerung Eures Helden auch den Bildschirm berühren.";
	public final String tut_inBattleLevel1_3 = "Zum Fertigkeit benutzen tippen. Eine Fertigkeit kostet Mana und besitzt eine Abklingzeit";
	public final String tut_inBattleLevel1_4 = "Zum Generieren der Einheiten tippen – dies kostet Nahrung und besitzt ebenfalls eine Abklingzeit";
	public final String tut_inBattleLevel1_5 = "Tap to summon support heroes!";
	public final String tut_upgradeThenGoCampaign_1 = "Mit dieser Taste verbessert ihr die Heldenfertigkeiten";
	public final String tut_upgradeThenGoCampaign_2 = "Dies ist eine Fertigkeit des Helden – wählt sie zum Betrachten aus und verbessert sie, damit sie noch mächtiger wird";
	public final String tut_upgradeThenGoCampaign_3 = "Damit Euer Held stärker als andere Helden wird, müsst Ihr ihn verbessern!";
	public final String tut_upgradeThenGoCampaign_4 = "Hier auswählen, um das Abenteuer zu beginnen.";
	public final String tut_startLevel2_1 = "Wählt diese Taste, um Eure Levelmissionen anzusehen";
	public final String tut_startLevel2_2 = "Das ist eine Mission – schließt all diese Ziele ab, um eine Belohnung zu erhalten";
	public final String tut_startLevel2_3 = "Mit diesem Symbol erfahrt Ihr weitere Einzelheiten über dieses Ziel";
	public final String tut_startLevel2_4 = "Schließt alle Missionen ab, das bringt mehr Gold und seltene Objekte";
	public final String tut_inBattleLevel2_1 = "Mit dieser Taste pausiert Ihr das Spiel und seht Euch Missionen an";
	/**
	 * One text serves both controller and remote input for this step, while tut_inBattleLevel2_1
	 * holds the touch wording.
	 */
	public final String tut_in_battleLevel2_1_controller_remote = "Mit dieser Taste pausiert Ihr das Spiel und überprüft Missionen";
	public final String tut_pauseBattleLevel2_1 = "Mit dieser Taste heftet Ihr Ziele fest, um sie leicht auszuführen";
	public final String tut_unitManage_1 = "Mit diesem Symbol seht Ihr Euch Einzelheiten an";
	public final String tut_unitManage_2 = "Mit dieser Taste verbessert Ihr Eure Einheit";
	public final String tut_unitManage_3 = "Mit dieser Taste wird die gewählte Einheit ausgerüstet/legt sie etwas ab";
	public final String tut_combine_1 = "Das ist eine Kombination – sammelt alle benötigten Komponenten, um etwas Mächtigeres herzustellen";
	public final String tut_combine_2 = "Das sind für die Kombination erforderliche Komponenten";
	public final String tut_combine_3 = "Wenn Ihr alle erforderlichen Komponenten besitzt, wählt diese Taste zum Kombinieren";
	public final String tut_conquer_1 = "Das ist ein Auftrag – wählt einige Aufträge, führt sie aus und erhaltet einen Belohnung";
	public final String tut_conquer_2 = "Mit dieser Taste startet Ihr die Eroberung. Jeder Auftrag benötigt zur Ausführung eine bestimmte Zeit – denkt daran, hierher zurückzukehren, um Eure Belohnung einzufordern";
	public final String tut_conquerClaim_1 = "Mit dieser Taste fordert Ihr Eure Belohnung";
	public final String tut_battleArena_1 = "Mit dieser Taste sucht Ihr nach einem Match – gewinnt das Match, um Eure Bewertungspunkte zu verbessern";
	public final String tut_autoFight_1 = "Nach dem Abschluss aller Missionen eines Levels wird der Auto-Kampf aktiviert";
	public final String tut_autoFight_2 = "Mit dem Auto-Kampf erhält man leicht mehr Gold und Komponenten zur Fertigung mächtiger Objekte";
	public final String tut_remindConquer_1 = "Während sich Euer Held erholt, könnt Ihr einige Zeitaufgaben abschließen – seht sie Euch mit dieser Taste an";
	public final String tut_remindAcademy_1 = "Habt Ihr alte und schwache Ausrüstung satt? Hier könnt Ihr schwache zu stärkerer Ausrüstung vereinen";
	public final String tut_howToGet_1 = "Mit dieser Taste sehr Ihr, wie das funktioniert.";
	public final String tut_helpBattleArena_1 = "Hier verbessert Ihr Eure Bewertung";
	public final String tut_helpBattleArena_2 = "Hier fordert Ihr andere Spieler um Edelsteine heraus";
	public final String tut_helpBattleArena_3 = "Hier könnt Ihr den Server-Boss mit anderen Spielern töten – prüft es häufig, für Informationen";
	/**
	 * The newline separates the greeting from the explanation of the new goal.
	 */
	public final String tut_inTowerBattle_1 = "Willkommen beim neuen Kampfstil!\nVergesst gegnerische Helden – Euer Ziel ist jetzt der gegnerische Turm";
	public final String tut_inTowerBattle_2 = "Vernichtet diesen Turm, um zu gewinnen. Doch seid vorsichtig: Der gegnerische Held kann Euch töten, ehe Ihr dies schafft";
	public final String tut_inTowerBattle_3 = "Vergesst die zeitliche Abstimmung nicht – wenn die Zeit abläuft, verliert Ihr. Kämpfen wir!";
	public final String tut_startChallengeLevel2_1 = "In Herausforderungslevels erhaltet Ihr Teile des Helden, dem Ihr helft";

	/**
	 * Plain labels. Several fields share a text (back and rewind are both "Zurück"; none and
	 * nothing are both "Nichts"), so equal text does not mean the same field. In most names a
	 * space_ prefix marks a leading space, _space a trailing space, _colon a trailing colon,
	 * _enter a newline and _UP upper case. Callers join these pieces directly, so keep those edges
	 * when editing.
	 */
	public final String ok = "OK";
	public final String cancel = "Abbruch";
	public final String units = "Einheiten";
	public final String support = "Unterstützung";
	/**
	 * The newline splits the label over two lines.
	 */
	public final String units_and_enter_support = "Einheiten &\nUnterstützung";
	public final String armies = "Armeen";
	public final String equipments = "Ausrüstung";
	public final String inventory = "Inventar";
	/**
	 * The _colon labels in this group end right at the colon with no space, so a value placed
	 * after them needs its own separator.
	 */
	public final String units_colon = "Einheiten:";
	public final String equipments_colon = "Ausrüstung:";
	public final String drop_colon = "Ablegen:";
	public final String win_colon = "Sieg:";
	public final String next = "Weiter";
	public final String rewind = "Zurück";
	public final String quit = "Ende";
	public final String back = "Zurück";
	public final String resume = "Fortsetzen";
	public final String buy = "Kaufen";
	public final String choose = "Wählen";
	public final String sell = "Verkaufen";
	/**
	 * Trailing-space form of sell, so the next piece can follow directly.
	 */
	public final String sell_space = "Verkaufen ";
	public final String go = "Los";
	public final String current = "Derzeit";
	public final String select = "Auswahl";
	public final String level = "Level";
	public final String equip = "Ausrüsten";
	/**
	 * Same text as drop and as drop_colon without its colon, so unequip and drop read alike.
	 */
	public final String unequip = "Ablegen";
	public final String view_details = "Einzelheiten ansehen";
	public final String view_opponent = "Gegner ansehen";
	public final String combine = "Kombinieren";
	public final String match_making = "Matchabgleich";
	public final String free_battle = "Freies Spiel";
	public final String server_boss = "Server-Boss";
	public final String daily = "Täglich";
	public final String weekly = "Wöchentlich";
	public final String monthly = "Monatlich";
	public final String refresh = "Aktualisieren";
	public final String history = "Geschichte";
	/**
	 * Ends with a space so the next piece follows directly.
	 */
	public final String after_space = "Nach ";
	public final String time = "Zeit";
	public final String defense = "Verteidigung";
	public final String invite = "Einladen";
	public final String more = "Mehr";
	public final String news = "Neuigkeiten";
	public final String previous = "Vorher";
	public final String reward = "Belohnung";
	/**
	 * reward_colon and reward_colon_space differ only by the trailing space. Pick by whether the
	 * caller adds its own.
	 */
	public final String reward_colon = "Belohnung:";
	public final String reward_colon_space = "Belohnung: ";
	public final String locked = "Gesperrt";
	public final String error = "Fehler";
	public final String damage = "Schaden";
	public final String health = "Gesundheit";
	public final String armor = "Rüstung";
	/**
	 * The plus sign follows the word with no space.
	 */
	public final String armor_plus = "Rüstung+";
	public final String speed = "Geschwindigkeit";
	public final String mana = "Mana";
	/**
	 * Same text as the critical-chance labels in statsNameMap.
	 */
	public final String critical = "Krit. Chance";
	public final String mana_cost = "Manakosten";
	public final String food_cost = "Nahrungskosten";
	public final String reflect = "Reflektionsverhältnis";
	public final String range = "Reichweite";
	public final String generate = "Generieren";
	/**
	 * avaiable holds the same text as available further down.
	 */
	public final String avaiable = "Verfügbar";
	public final String none = "Nichts";
	public final String nothing = "Nichts";
	public final String mission_colon = "Mission:";
	public final String objectives_colon = "Ziele:";
	/**
	 * The trailing underscore is needed because continue is a reserved word in Java and cannot be
	 * a field name.
	 */
	public final String continue_ = "Weiter";
	public final String details = "Einzelheiten";
	public final String play_again = "Erneut spielen";
	public final String suggest = "Vorschlag";
	/**
	 * farm and farm2 hold different words, so the digit in the name picks another label, not a
	 * copy.
	 */
	public final String farm = "Farm";
	public final String claim = "Fordern";
	/**
	 * Same text as finish_now further down.
	 */
	public final String complete_now = "Jetzt beenden";
	public final String sell_hero = "Helden verkaufen";
	public final String sell_equip = "Ausrüstung verkaufen";
	public final String sell_unit = "Einheit verkaufen";
	public final String deal = "Geschäft";
	public final String betting_colon = "Wetten:";
	public final String ready = "Bereit";
	public final String waiting = "Warten";
	public final String sort_by_colon = "Sortieren nach:";
	public final String update = "Update";
	public final String log_in = "Anmelden";
	public final String log_out = "Abmelden";
	public final String register = "Registrieren";
	public final String user_name_colon = "Benutzername:";
	public final String password_colon = "Passwort:";
	public final String retype_password_colon = "Passwort erneut:";
	public final String user_name = "Benutzername";
	public final String password = "Passwort";
	public final String retype_password = "Passwort erneut";
	public final String mismatch_password = "Passwort stimmt nicht";
	public final String update_application = "Nutzeranwendung";
	public final String race_history = "Rennverlauf";
	public final String rank = "Rang";
	public final String player = "Spieler";
	public final String race_reward = "Rennbelohnung";
	/**
	 * Ends with a space even though the name has no _space marker, so a time can follow directly.
	 */
	public final String start_time_colon = "Startzeit: ";
	/**
	 * The leading space lets this join after a name or number.
	 */
	public final String space_race = " Rennen";
	/**
	 * Upper-case form. new_low holds the lower-case "neu".
	 */
	public final String new_UP = "NEU";
	public final String connecting = "Verbindung ...";
	public final String server_full = "Server ist voll!";
	public final String connect = "Verbinden";
	public final String heroes = "Helden";
	public final String comboes = "Aufstieg";
	public final String send = "Senden";
	/**
	 * The period is part of the label.
	 */
	public final String max_UP = "MAX.";
	public final String confirm_lost = "Verlust bestätigen";
	public final String log_in_successful = "Anmeldung erfolgreich";
	public final String sign_in_successful = "Registrierung erfolgreich";
	public final String log_out_success = "Abmeldung erfolgreich";
	public final String more_details = "Weitere Einzelheiten";
	public final String not_consume = "Kein Verzehr";
	public final String not_carry = "Kein Tragen";
	/**
	 * Short label. not_generate_details holds the full sentence.
	 */
	public final String not_generate = "Kein Gen.";
	public final String only_normal_attack = "Nur normal";
	public final String just_win = "Nur Sieg";
	public final String lose = "Niederlage";
	public final String like = "Gefällt mir";
	public final String share = "Teilen";
	public final String vote = "Abstimmen";
	public final String purchase_failed = "Kauf fehlgeschlagen";
	public final String purchase_success = "Purchase successed";
	/**
	 * Single-letter unit labels, each with a trailing space.
	 */
	public final String day_space = "T ";
	/**
	 * hour_space and second_space hold the same letter, so the text alone does not tell those two
	 * units apart.
	 */
	public final String hour_space = "S ";
	public final String minute_space = "M ";
	public final String second_space = "S ";
	/**
	 * Short form of critical with a trailing space, so a value can follow.
	 */
	public final String critical_space = "Krit. ";
	public final String no = "Nein";
	public final String yes = "Ja";
	public final String banned = "Gesperrt";
	public final String same_user_in_server = "Gleicher Benutzer";
	/**
	 * The three please_wait fields end in a space, a newline or an ellipsis, so callers choose by
	 * what comes next.
	 */
	public final String please_wait_space = "Bitte warten ";
	public final String please_wait_enter = "Bitte warten\n";
	public final String please_wait_dot = "Bitte warten ...";
	public final String auto_fight = "Auto-Kampf";
	public final String finish_now = "Jetzt beenden";
	public final String next_arrow = "Weiter >>";
	public final String skip_arrow = "Überspringen >>";
	public final String complete = "Fertig";
	public final String online = "Online";
	public final String conquer = "Erobern";
	public final String gift_code = "Geschenkgutschein";
	/**
	 * The trailing newline puts whatever follows on a second line.
	 */
	public final String available_after_enter = "Verfügbar nach\n";
	/**
	 * Although _enter marks a newline in other names, this field is a plain word with no newline.
	 */
	public final String enter = "Eingabe";
	public final String offer_wall = "Angebotswand";
	public final String check = "Prüfen";
	public final String video = "Video";
	public final String watch = "Ansehen";
	public final String facebook = "Facebook";
	public final String talvovex = "Examplesoft";
	public final String upgrade = "Upgrade";
	/**
	 * Trailing-space form of upgrade.
	 */
	public final String upgrade_space = "Upgrade ";
	public final String update_data = "Update-Daten";
	/**
	 * Fixed form. loading_btmp puts a progress value after "Laden " instead of the ellipsis.
	 */
	public final String loading_dot = "Laden ...";
	public final String force_load = "Laden erzwingen";
	/**
	 * Lower-case counterpart of new_UP.
	 */
	public final String new_low = "neu";
	public final String card_pin = "Karten-Pin";
	public final String card_serial = "Kartenreihe";
	public final String carrier_colon = "Betreiber:";
	public final String card_pin_colon = "Pin:";
	public final String card_serial_colon = "Reihe:";
	public final String card_charge = "Berechnen";
	public final String card_charge_success = "Berechnen erfolgreich";
	public final String card_charge_failed = "Berechnen fehlgeschlagen";
	/**
	 * Same text as view_opponent.
	 */
	public final String your_opponent = "Gegner ansehen";
	public final String reinvite = "Neu einladen";
	public final String retry = "Nochmal";
	public final String gift = "Geschenk";
	public final String gold = "Gold";
	public final String gems = "Edelsteine";
	public final String free_gems = "Gratis-Edelsteine";
	public final String punish = "Bestrafen";
	public final String gems_crafting = "Edelstein-Fertigung";
	public final String craft = "Fertigen";
	/**
	 * Leading space only, with none at the end.
	 */
	public final String space_to_get = " zum Erhalt von";
	public final String receive_space = "Erhalten";
	/**
	 * Ends with ": " so a time can follow directly.
	 */
	public final String time_colon_space = "Zeit: ";
	public final String space_to_craft_more = " zur Fertigung von mehr";
	public final String close = "Schließen";
	public final String drop = "Ablegen";
	/**
	 * Fields with _enter in their names contain "\n" at that point, so they render as two lines.
	 */
	public final String claim_enter_reward = "Belohnung\nfordern";
	public final String skip = "Überspringen";
	public final String info = "Information";
	/**
	 * Ends with a space for the following piece.
	 */
	public final String start_after_space = "Nächstes starten ";
	public final String dead = "Tot";
	public final String reward_enter_received = "Belohnung\nerhalten";
	public final String no_enter_reward = "Keine\nBelohnung";
	public final String from = "Von";
	public final String to = "An";
	/**
	 * Two trailing spaces, as the name says.
	 */
	public final String total_colon_space_space = "Gesamt:  ";
	/**
	 * Two trailing spaces, like total_colon_space_space.
	 */
	public final String only_space_space = "Nur  ";
	public final String rewards = "Belohnungen";
	public final String capture_screen = "Bildschirmaufnahme";
	public final String current_pass_stone_colon_space = "Derzeitiger Pass-Stein: ";
	public final String server_boss_reward = "Server-Boss-Belohnung";
	public final String unavailable = "Nicht verfügbar";
	/**
	 * Spaces at both ends, so a name and an island join around it as name + " ist auf Insel " +
	 * island.
	 */
	public final String space_is_at_island_space = " ist auf Insel ";
	public final String rob = "Herausforderung";
	public final String reward_each_win = "Belohnung pro Sieg";
	public final String choose_farm_durtion = "Patrouillendauer wählen";
	public final String start_farm = "Start";
	/**
	 * Text first, then a newline, so a value appended after it lands on the line below.
	 */
	public final String win_percent_enter = "Prozent gewinnen\n";
	public final String battle_duration_enter = "Rundendauer\n";
	public final String tap_to_choose_hero = "Helden wählen";
	/**
	 * The leading space lets a name come before it.
	 */
	public final String space_is_farming = " patrouilliert";
	public final String full_reward = "Vollständige Belohnung";
	public final String space_upgraded = " verbessert";
	public final String done_farm = "Patrouille abgeschlossen";
	/**
	 * Ends with a space although the name has no _space marker.
	 */
	public final String rob_players_on = "Andere Spieler herausfordern auf ";
	public final String search = "Suche";
	public final String can_rob = "Kann erhalten";
	/**
	 * Starts with the percent sign, so a number placed before it reads like "75% Sieg".
	 */
	public final String percent_win = "% Sieg";
	public final String robbed = "Sieg";
	public final String defeat = "Niederlage";
	/**
	 * A leading space and an en dash, so it joins after a title.
	 */
	public final String space_history = " – Verlauf";
	public final String empty = "Leer";
	public final String no_more_challenge = "Keine weitere Herausforderung";
	public final String farm2 = "Patrouille";
	/**
	 * Same text as rob.
	 */
	public final String robbing = "Herausforderung";
	public final String start_farm2 = "Patrouille beginnen";
	public final String you = "Ihr";
	public final String vs = "vs";
	/**
	 * Same prefix as the one used by attacked_by_btmp and attacked_by_space_x.
	 */
	public final String attacked_by_space = "Angegriffen von ";
	public final String robbed_by_space = "Ausgeraubt von ";
	public final String you_will_have = "Ihr werdet haben";
	public final String not_logged_in = "nicht angemeldet";
	public final String tickets_crafting = "Reißzahnherstellung";
	public final String productivity = "Produktivität";
	public final String invisibility = "Unsichtbarkeit";
	/**
	 * Ends with ": " so an amount can follow.
	 */
	public final String cost_colon_space = "Kosten: ";
	public final String enhancements = "Verbesserungen";
	/**
	 * The ellipsis follows a space, as in loading_dot and connecting.
	 */
	public final String checking_data_dot = "Datenprüfung ...";
	public final String gdq = "Tägliche Aufgabe";
	/**
	 * The two gdq tab labels equal the previous and current fields.
	 */
	public final String gdq_previous_quest_tab = "Vorher";
	public final String gdq_current_quest_tab = "Derzeit";
	public final String reward_received = "Belohnung erhalten";
	public final String claim_reward = "Belohnung fordern";
	/**
	 * Same text as the positive word that receive_lost_amout passes.
	 */
	public final String get_space = "Erhalten ";
	public final String submit = "Absenden";
	public final String lost = "Verloren";
	public final String collection = "Sammlung";
	/**
	 * free_after_space takes a time after it, and space_free_open_per_day takes a count before it.
	 */
	public final String free_after_space = "Frei nach ";
	public final String space_free_open_per_day = " frei offen pro Tag";
	public final String free_open_UP = "FREI OFFEN";
	public final String open_UP = "OFFEN";
	/**
	 * Same word as the prefix of again_multiple_times, without its trailing space.
	 */
	public final String again_now = "Erneut";
	public final String combined_UP = "KOMBINIERT";
	public final String preview_UP = "VORSCHAU";
	/**
	 * Same both-ends spacing as space_is_at_island_space, for a region instead of an island.
	 */
	public final String space_is_at_ad_region_space = " ist in Region ";
	public final String unselect = "Abwahl";
	public final String done = "Fertig";
	public final String shop = "Laden";
	public final String closed = "Geschlossen";
	/**
	 * No leading space, so a number joins straight onto it.
	 */
	public final String per_hour = "/h";
	public final String no_hero = "Kein Held";
	public final String attack = "Angriff";
	/**
	 * Ends with ": " so a value follows directly.
	 */
	public final String next_max_colon_space = "Nächstes Max.: ";
	public final String refresh_now = "Jetzt aktualisieren";
	/**
	 * Trailing space for a time to follow.
	 */
	public final String auto_refresh_after_space = "Auto-Aktualisieren nach ";
	public final String view_yours = "Eigene ansehen";
	/**
	 * The hyphen ends the first line and the newline starts the second.
	 */
	public final String auto_enter_generate = "Auto-\nGenerieren";
	public final String coming_soon = "Bald erhältlich";
	public final String available = "Verfügbar";
	/**
	 * Trailing space for a time to follow, like in_space below.
	 */
	public final String next_in_space = "Nächstes in ";
	public final String everyday_gems = "Alltägliche Edelsteine";
	public final String in_space = "In ";
	public final String tomorrow = "Morgen";
	public final String controller_guide = "Controller";
	public final String pin_to_game = "Im Spiel anheften";
	public final String life_steal = "Lebensraub-Verhältnis";
	public final String in_free_battle = "Im freien Spiel";
	public final String queue_in_match_making = "Einreihen in Matchabgleich";
	public final String in_match_making = "Im Matchabgleich";
	/**
	 * "\\" in the source is one backslash in the shown text. The _controller and _remote lines
	 * below follow the same pattern.
	 */
	public final String double_tap_to_equip_unequip = "Doppelt tippen zum Ausrüsten\\Ablegen";
	public final String double_tap_to_equip_unequip_controller = "A drücken zum Ausrüsten\\Ablegen";
	public final String double_tap_to_equip_unequip_remote = "Zweimal anwählen zum Ausrüsten\\Ablegen";
	public final String wait_for_opponent_answer = "Bitte auf Antwort des Gegners warten ...";
	public final String waiting_for_match = "Auf Match warten ...";
	public final String checking_for_new_version = "Prüfen auf neue Version, bitte warten ...";
	/**
	 * This text only lists the allowed characters. Nothing in this class checks a username against
	 * it.
	 */
	public final String user_name_can_only = "Benutzername darf nur enthalten: Aa-Zz 0-9 _[].()%&-?=><:;,$@#*|~!{}";
	public final String update_application_to_login = "Zum Anmelden ist die neueste Version erforderlich";
	public final String update_application_to_register = "Zum Registrieren ist die neueste Version erforderlich";
	public final String cant_connect_to_server = "Keine Serververbindung möglich, bitte später erneut versuchen";
	public final String congratulation_you_have_won_a_space = "Gratulation! Sie haben gewonnen: ";
	public final String choose_game_server = "Spielserver wählen";
	public final String tap_to_type = "Typ wählen";
	public final String generate_new_quest = "Neue Aufgaben generieren";
	public final String how_to_get_it = "Der Erhalt";
	public final String opponent_cancel_invitation = "Gegner hat die Einladung abgewiesen";
	public final String inviting_player_invited_you = "Einladen eines Gegner, der Euch selbst eingeladen hat";
	public final String invited_by_other_player = "Ein anderer Spieler lädt gerade ein";
	public final String opponent_quit_you_win = "Gegner ist gegangen oder wurde getrennt, Ihr gewinnt die Schlacht";
	public final String no_suggest_for_level = "Wir haben leider keinen Vorschlag für die aktuelle Stufe";
	public final String no_suggest_right_now = "Ihr seid zu gut, es gibt derzeit keinen Vorschlag";
	public final String connection_required_to_get_new_quests = "Für neue Eroberungsaufträge ist eine Internetverbindung erforderlich";
	public final String all_quest_need_to_be_completed = "Ihr müsst alle verbleibenden Aufträge abschließen, um eine neue Liste zu erhalten";
	public final String are_you_sure_question = "Seid Ihr sicher?";
	public final String equipment_is_not_equipable = "Diese Ausrüstung kann leider nicht ausgerüstet werden";
	public final String opponent_cancel_deal = "Gegner hat das Geschäft abgebrochen";
	public final String opponent_not_allowed_to_bet = "Gegner darf nicht wetten";
	public final String ready_rejected = "Bereitschaft abgelehnt, bitte erneut drücken";
	/**
	 * The count 1 is fixed in the text, not passed in.
	 */
	public final String player_already_ready_cant_change_deal = "Mindestens 1 Spieler ist bereit – derzeit kein Ändern des Geschäfts möglich";
	public final String continue_game_with_old_data = "Spiel wird mit alten Daten fortgesetzt ...";
	public final String confirm_lost_description = "Aktueller Spielfortschritt geht nach erfolgreicher Anmeldung verloren. Wirklich fortfahren?";
	public final String can_not_log_in = "Keine Anmeldung möglich";
	public final String log_out_before_log_in = "Es ist offenbar keine Abmeldung vom Konto erfolgt – bitte erst abmelden, dann erneut anmelden";
	public final String skill_upgrade_with_hero = "Fertigkeitenverbesserung mit Held";
	public final String error_combining = "Fehler beim Kombinieren, bitte später erneut versuchen";
	public final String combination_not_found = "Die Kombination kann derzeit leider nicht gefunden werden";
	public final String fail_to_match_making = "Fehler beim Matchabgleich, bitte später erneut versuchen";
	public final String require_external_storage = "Externer Speicher erforderlich";
	public final String require_external_storage_description = "Dieses Spiel benötigt für den Start externen Speicher";
	public final String not_have_data = "Keine Daten";
	public final String not_have_data_description = "Kein Spielstart möglich, da erforderliche Daten fehlen – Spiel wird jetzt beendet. Bitte später erneut versuchen";
	public final String cant_connect_to_server_for_new_version_check = "Keine Serververbindung möglich – kann nicht auf neue Version prüfen";
	public final String cant_check_new_version = "Kann nicht auf neue Version prüfen";
	public final String already_have_account_tap_to_login = "Schon ein Konto?";
	public final String not_have_account_tap_to_register = "Kein Konto?";
	/**
	 * The 4 to 32 limits here and in password_invalid are display text only. No code in this class
	 * enforces them.
	 */
	public final String username_invalid = "Benutzername muss zwischen 4 und 32 Zeichen haben";
	public final String password_invalid = "Passwort muss zwischen 4 und 32 Zeichen haben";
	public final String username_already_exist = "Benutzername existiert bereits";
	public final String device_is_banned_cant_register = "Gerät ist gesperrt, keine Registrierung möglich";
	public final String username_is_bannded_can_not_login = "Dieser Benutzer ist gesperrt, Anmeldung mit keinem Gerät möglich";
	public final String username_is_not_acceptable = "Benutzername hat kein angemessenes Format, bitte anderen Benutzernamen wählen";
	public final String device_created_too_much_account = "Zu viele Konten auf diesem Gerät, keine neue Erstellung möglich";
	public final String database_error = "Datenbankfehler, bitte später erneut versuchen";
	public final String username_too_short = "Benutzername ist zu kurz, bitte einen anderen Benutzernamen wählen";
	public final String username_too_long = "Benutzername ist zu lang, bitte einen anderen Benutzernamen wählen";
	public final String unknown_error_when_register = "Unbekannter Fehler beim Registrieren, bitte später erneut versuchen";
	public final String unknown_error_when_login = "Unbekannter Fehler beim Anmelden, bitte später erneut versuchen";
	public final String cant_load_profile_user_current = "Profil kann nicht vom Konto geladen werden, aktuelles Profil zum Weitermachen verwenden";
	public final String invalid_username_password = "Benutzername und Passwort sind falsch";
	public final String cant_load_profile_data_on_server = "Profildaten können nicht vom Server gelesen werden";
	public final String username_not_exist_to_log_out = "Benutzer zum Abmelden existiert nicht";
	public final String log_out_log_in_too_much = "Zu viele Abmelde-/Anmeldevorgänge, keine Abmeldung möglich";
	public final String cant_save_profile = "Profildaten können nicht gespeichert werden, bitte später erneut versuchen";
	public final String not_consume_details = "Keine Verbrauchsobjekte verwenden";
	public final String cant_use_unconsumable = "Nicht verbrauchbare Ausrüstung kann nicht verwendet werden";
	public final String not_carry_details = "Keine Ausrüstung tragen";
	public final String quit_online_battle = "Online-Schlacht verlassen";
	public final String quit_online_battle_description = "Ihr werdet die Schlacht verlieren, seid Ihr sicher?";
	public final String sender_remove_invite = "Sender entfernt Einladung";
	public final String cant_connect_game_server = "Keine Verbindung zum Spielserver möglich";
	public final String attemp_to_reconnect = "Versuch der Neuverbindung, bitte warten";
	public final String cant_reconnect = "Keine Neuverbindung möglich, aufgeben";
	public final String not_generate_details = "Keine Einheit generieren";
	public final String only_normal_attack_details = "Held benutzt nur erste Fertigkeit (normaler Angriff)";
	public final String just_win_details = "Gewinnt einfach diese Schlacht";
	public final String lose_details = "Verliert diese Schlacht";
	public final String added_to_favorite = "Zur Lieblingsliste hinzugefügt";
	public final String already_in_favorite = "Bereits in der Lieblingsliste";
	public final String empty_favorite_list_tap_start_to_add = "Leere Liste. Sterntaste einer Kombination wählen, um das hier hinzuzufügen";
	public final String banned_description = "Ihr seid gesperrt, bitte kontaktiert uns unter support@examplesoft.example für Unterstützung";
	public final String same_user_in_server_description = "Gleiche Benutzerkennnung bereits am Server, bitte später erneut versuchen";
	public final String please_wait_while = "Bitte eine Weile warten ...";
	public final String require_internet_to_fight_boss = "Bosskampf erfordert Internetverbindung";
	public final String cancel_auto_fight = "Auto-Kampf abbrechen";
	public final String cancel_auto_fight_description = "Abbruch zwischendurch führt zur Kampfniederlage. Seid Ihr sicher?";
	/**
	 * Ends at the colon with no space.
	 */
	public final String win_battle_gold_received_colon = "Sieggefecht-Gold erhalten:";
	public final String complete_all_mission_to_auto_fight = "Ihr müsst alle Missionen dieser Stufe abschließen, um den Auto-Kampf zu aktivieren";
	public final String invalid_level_to_get_suggest = "Ungültige Stufe, um Vorschlag zu erhalten, bitte später erneut versuchen";
	public final String enter_gift_code = "Hier Geschenkgutschein eingeben ...";
	public final String gift_code_claimed = "Geschenkgutschein erfolgreich eingelöst";
	public final String gift_code_not_exist = "Geschenkgutschein existiert nicht";
	public final String gift_code_used = "Geschenkgutschein bereits eingelöst";
	public final String error_while_process_gift_code_response = "Fehler beim Verarbeiten der Geschenkgutschein-Antwort";
	public final String require_internet_to_claim_gift_code = "Einlösen des Geschenkgutscheins erfordert Internetverbindung";
	public final String fail_to_show_tapjoy_offer_wall = "Fehler bei der Anzeige der Tapjoy-Angebotswand, bitte Interverbindung überprüfen";
	public final String video_not_ready = "Video ist derzeit nicht bereit, bitte später erneut versuchen";
	public final String speed_up_upgrade_conquer = "Upgrade-Eroberung";
	public final String speed_up_upgrade_conquer_description = "Möchtet Ihr zur nächsten Stufe aufsteigen?";
	public final String conquer_at_max_level = "Erobern ist auf maximaler Stufe";
	public final String complete_conquer_quest_now = "Auftrag jetzt abschließen";
	/**
	 * A one-word description shown with complete_conquer_quest_now.
	 */
	public final String complete_conquer_quest_now_description = "Sicher?";
	public final String unlock_new_slot = "Neuen Slot freischalten";
	public final String unlock_new_slot_description = "Einen neuen Slot freischalten?";
	public final String cant_ready_right_now = "Bereitschaft derzeit nicht möglich, bitte erneut versuchen";
	public final String confirm_betting = "Wetten bestätigen";
	public final String confirm_betting_description = "Wirklich Edelsteine für dieses Gefecht ausgeben?";
	public final String extracting_data = "Datenextrahierung, bitte warten ...";
	public final String update_data_error = "Update-Datenfehler";
	public final String update_data_error_description = "Fehler beim Aktualisieren der Spieldaten, bitte später erneut öffnen";
	public final String invalid_new_data_continue_with_old = "Ungültige neue Update-Daten, weiter mit alten Daten ...";
	public final String force_load_description = "Die aktualisierten Profildaten sind richtig";
	public final String here_come_a_challenge = "Hier kommt eine Herausforderung";
	/**
	 * Starts in lower case after the leading word.
	 */
	public final String have_invited_for_battle = "haben dich zu einem Gefecht eingeladen. Annehmen?";
	public final String no_news_to_show = "Es gibt keine Neuigkeiten zum Anzeigen";
	public final String failed_to_load_news = "Fehler beim Laden eines Nachrichtenbildes";
	public final String logout_facebook_description = "Facebook wirklich von diesem Spiel abmelden?";
	public final String logout_facebook = "Facebook abmelden";
	public final String update_application_description = "Es gibt eine neue Version des Spiels, aktualisieren?";
	public final String should_update_application_to_update_data = "Bitte Spielversion aktualisieren, um Update-Daten abzurufen";
	public final String require_internet_to_charge_card = "Zahlung mit Mobile-Card nicht möglich, bitte Internetverbindung überprüfen";
	public final String share_winning = "Gewinnmoment teilen";
	public final String share_winning_description = "Jetzt auf Facebook teilen, um Belohnung zu erhalten, nur 1 Aufnahme ist pro Tag erlaubt";
	public final String error_reading_server_list = "Fehler beim Abrufen der Spielserver-Liste, bitte später erneut versuchen";
	public final String require_internet_to_get_server_list = "Serverliste nicht abrufbar, bitte Internetverbindung prüfen und erneut versuchen";
	public final String invalid_client_token_please_retry = "Ungültiges Client-Token, bereits Aktualisiert, bitte erneut versuchen";
	public final String need_update_application_to_join_online = "Spiel muss aktualisiert werden, um online beizutreten";
	public final String need_update_data_to_join_online = "Spieldaten müssen aktualisiert werden, um online beizutreten";
	public final String share_to_get = "Teilen, um zu erhalten:";
	public final String shop_combo_is_not_available = "Derzeit sind leider keine Kombos verfügbar, bitte dieses Tab später erneut überprüfen";
	public final String tap_anywhere_to_continue = "Zum Fortsetzen tippen ...";
	public final String press_to_continue_controller = "A zum Fortsetzen ...";
	public final String press_to_continue_remote = "Wählen zum Fortsetzen ...";
	/**
	 * Both server notices end with a space so more text can follow on the same line.
	 */
	public final String receive_gift_from_server_space = "Ihr wurdet von Server belohnt. ";
	public final String receive_punish_from_server_space = "Ihr wurdet von Server bestraft. ";
	public final String ping_high_title = "Ping zu hoch";
	public final String device_speed_low_title = "Gerät zu langsam";
	/**
	 * The newline puts the long-press hint on a second line. The _controller and _remote variants
	 * keep that break where they have one.
	 */
	public final String tap_to_switch_long_press_to_details = "Auswahl zum Umschalten, \nlanges Drücken, um Einzelheiten anzusehen";
	public final String tap_to_switch_long_press_to_details_controller = "A zum Umschalten drücken, \nY zur Detailansicht drücken";
	public final String tap_to_switch_long_press_to_details_remote = "Auswahl zum Umschalten, 8 zur Detailansicht";
	public final String require_internet_to_craft = "Fertigen erfordert Internetverbindung";
	public final String crafting_is_on_please_wait = "Fertigung läuft, für weitere Fertigung bitte auf Abschluss warten";
	public final String can_not_craft_unsellable = "Unverkäufliche Ausrüstung kann nicht gefertigt werden";
	public final String cancel_crafting = "Fertigen abbrechen";
	public final String cancel_crafting_details = "Diese Fertigung abbrechen und Ausrüstung zurückerhalten. Sicher?";
	public final String add_valuable_or_more_equipments_to_craft = "Wertobjekt oder weitere Ausrüstung hinzufügen, um zumindest 1 Edelstein zur Fertigung zu erhalten";
	public final String gems_crafted_ready_to_get = "Edelsteine sind zum Erhalt bereit";
	public final String require_internet_to_play_level = "Internetverbindung erforderlich, um diesen Level zu spielen";
	public final String can_not_play_today = "Heute kein Spiel möglich";
	public final String can_not_add_to_craft = "Kann keine weitere Ausrüstung zur Fertigung hinzufügen";
	public final String at_boss_place = "Am Boss-Ort";
	public final String can_not_connect_to_server = "Keine Verbindung zum Spielserver möglich";
	public final String kill_server_boss_and_get_reward = "Töten und mit anderen Spielern Belohnung erhalten";
	/**
	 * Ends with a space so a time can follow directly.
	 */
	public final String before_it_gone_in_space = "Vor dem Verschwinden in ";
	public final String top_damage_dealer = "Bester Schadensausteiler";
	public final String boss_is_gone_and_still_alive = "Boss-Kampf ist abgelaufen!";
	public final String boss_is_dead_claim_reward = "Boss ist tot, jetzt Belohnung abholen";
	public final String next_boss_come_later = "Nächster Boss kommt später";
	public final String can_not_fight_right_now = "Derzeit kann leider nicht gekämpft werden";
	public final String not_have_reward_to_claim = "Ihr habt leider keine Belohnung zum Abholen";
	public final String not_have_server_boss = "Derzeit gibt es leider keinen Server-Boss, bitte später erneut versuchen";
	public final String unknown_erro_get_server_boss = "Unbekannter Fehler beim Abrufen des Server-Bosses, bitte erneut versuchen";
	public final String banned_can_not_fight_server_boss = "Ihr seid gesperrt, kein Kampf mit dem Server-Boss möglich";
	public final String banned_can_not_claim_reward = "Ihr seid gesperrt, kein Abholen der Belohnung möglich";
	public final String can_not_sent_damage_server_boss = "Verursachter Schaden am Server-Boss kann derzeit leider nicht an den Server geschickt werden. Er wird später gesendet";
	public final String your_last_hit_reward = "Eure letzte Trefferbelohnung";
	public final String campaign_map_changer_title = "Kampagnenkarte wählen";
	public final String server_boss_info_1 = "Bekämpft diesen Boss, um Schadenpunkte zu erzielen, der beste Schadensausteiler erhält die unten stehenden Punkte:";
	public final String server_boss_info_2 = "Bonusbelohnung für letzten Treffer:";
	public final String server_boss_info_3 = "Der Boss bleibt zum Kampf gegen alle Spieler hier, und wenn er nach dem Termin noch lebt, verschwindet er und niemand erhält eine Belohnung";
	public final String server_boss_info_4 = "Holt Eure Belohnung möglichst schnell ab, ehe sie verschwindet! Belohnungen verfallen 2 nach dem Tod des Bosses.";
	public final String can_not_claim_reward = "Belohnung abholen nicht möglich, bitte später erneut versuchen";
	public final String boss_is_dead = "Boss ist tot";
	public final String match_making_random_invite_title = "Matchabgleich-Einladung";
	public final String match_making_random_invite_description = "Ein Match wartet auf Euch. Möchtet Ihr kämpfen?";
	public final String not_have_slot_for_support_skill = "Kein verfügbarer Slot für Unterstützungsfertigkeit";
	public final String not_have_slot_for_unit = "Kein verfügbarer Slot für Einheit";
	public final String daily_rewards_help_title = "Info zur täglichen Belohnung";
	public final String daily_rewards_help_description = "Spielt jeden Tag, um eine größere Belohnung zu erhalten. Belohnungen werden jeden Monat zurückgesetzt.";
	public final String daily_reward_received_message = "Ihr habt diese Belohnung erhalten";
	public final String luckily_received = "Zum Glück habt Ihr erhalten";
	public final String image_saved_to_device_gallery = "Bild wird in Eurer Bildgalerie gespeichert";
	/**
	 * Ends with a space so the rank can follow directly.
	 */
	public final String congratulation_server_boss_reward_rank_is_space = "Gratulation! Ihr habt eine Belohnung gewonnen, da ihr beim Töten des Server-Bosses geholfen habt. Euer Schadensausteiler-Rang ist ";
	public final String log_in_to_join_islands = "Registrieren oder anmelden, um an Inseln teilzunehmen";
	public final String can_not_read_island_state = "Inselzustand kann nicht vom Server abgerufen werden, bitte später erneut versuchen";
	/**
	 * Ends with ": " so the error code can follow directly.
	 */
	public final String error_read_island_state_code_colon_space = "Fehler beim Abrufen des Inselzustands, Fehlercode: ";
	public final String invalid_state_to_start_farm = "Ungültiger Zustand zum Beginn einer Patrouille, bitte erneut versuchen";
	public final String can_not_search_players_to_rob = "Derzeit kann kein Spieler für die Herausforderung gesucht werden, bitte später erneut versuchen";
	public final String you_have_no_more_time_to_rob = "Ihr habt keine Zeit mehr zur Herausforderung. Startet die Patrouille erneut, um mehr zu erhalten";
	public final String can_not_find_any_player_to_rob = "Wir können leider keinen verfügbaren Spieler für Euch finden. Bitte später erneut versuchen";
	public final String return_search_fee = "Suchgebühr wird erstattet";
	public final String can_not_rob_player = "Dieser Spieler kann derzeit nicht herausgefordert werden, bitte später erneut versuchen";
	/**
	 * Same text as luckily_received.
	 */
	public final String robbed_description = "Zum Glück habt Ihr erhalten";
	public final String rob_defeat_description = "Ihr wurdet leider besiegt. Es kann nichts erhalten werden";
	public final String searched_but_not_rob_then_quit_warning = "Ihr habt gesucht, aber keine Spieler herausgefordert. Wirklich verlassen?";
	public final String can_not_get_island_history = "Inselverlauf kann derzeit nicht abgerufen werden, bitte später erneut versuchen";
	public final String done_farm_notification_message = "Patrouille der Insel abgeschlossen, jetzt Belohnung abholen!";
	public final String not_enough_heroes = "Nicht genug verfügbare Helden";
	public final String must_have_more_than_1_hero_to_pick = "Ihr benötigt 2 oder mehr verfügbare Helden, um einen auszuwählen";
	public final String purchased_restored_title = "Wiederherstellung gekaufter Objekte";
	public final String purchased_restored_description = " ";
	public final String iap_verity_failed_help_title = "Verifizierung fehlgeschlagen";
	public final String iap_verity_failed_help_description = "Wir können die Zahlung leider nicht verifizieren. Bitte einige Stunden warten und Spiel erneut öffnen, um die Objekte zu erhalten. Für weitere Infos bitte mit support@examplesoft.example Kontakt aufnehmen";
	public final String you_have_claimed_giftcode_contains = "Ihr habt einen Geschenkegutschein eingelöst mit";
	public final String no_application_can_handle_news_link = "Keine Anwendung kann Nachrichtenlink öffnen";
	public final String tickets_crafted_ready_to_get = "Eure Fangzähne sind bereit";
	public final String productivity_description = "Mehr Gold und Edelsteine erhalten";
	public final String invisibility_description = "Versucht, Euch vor Räubern zu verstecken";
	public final String game_services_login_fail = "Anmeldung zu Spieldienstleistungen fehlgeschlagen";
	public final String betting_gems_cooldown_title = "Wetten-Abklingzeit";
	public final String submit_global_daily_quest = "Tägliche Aufgabe einsenden";
	public final String need_update_game_application_to_continue = "Zum Weitermachen ist Spielaktualisierung erforderlich";
	public final String need_update_game_data_to_continue = "Zum Weitermachen müssen Spieldaten aktualisiert werden";
	public final String no_join_no_reward = "Ohne Beitritt keine Belohnung";
	public final String rank_too_low_no_reward = "Rang zu niedrig, keine Belohnung";
	public final String you_have_claimed_this_reward = "Ihr habt diese Belohnung angefordert";
	public final String congratulation_you_have_received = "Gratulation! Ihr habt erhalten";
	public final String you_are_banned_can_not_submit = "Ihr seid gesperrt, kein Senden möglich";
	/**
	 * Fragment pair: this text ends with "warten " and to_receive_reward_and_join_next_quest
	 * begins with "\n", so whatever is placed between them stays on this line.
	 * latest_quest_is_over_please_wait and to_join_next_quest follow the same pattern.
	 */
	public final String submitted_latest_quest_please_wait_space = "Ihr habt die letzte Aufgabe eingesendet.\nBitte warten ";
	public final String to_receive_reward_and_join_next_quest = "\nzum Beitritt der nächsten Aufgabe.";
	public final String latest_quest_is_over_please_wait = "Letzte Aufgabe ist vorbei.\nBitte warten ";
	public final String to_join_next_quest = "\nzum Beitritt der nächsten Aufgabe.";
	public final String quit_ad_battle = "Verlassen";
	public final String quit_ad_battle_description = "Dieses Gefecht verlassen und gegnerischen Turm verlieren?";
	public final String gacha_fail_title = "Entschuldigung";
	public final String gacha_fail_description = "Derzeit kann kein Objekt erhalten werden.";
	public final String gacha_fail_return_fee_description = "Derzeit kann kein Objekt erhalten werden. Rückgabe der Öffnungsgebühr.";
	public final String check_gacha_opens_in_gacha_title = "Öffnen beschwören";
	public final String check_gacha_opens_in_gacha_description = "Bitte Öffnen beschwören in Beschwörungstempel prüfen";
	public final String today_once_reward_colon = "Heute einmalige Belohnung:";
	public final String does_not_have_internet_connection = "Hat keine Internetverbindung";
	public final String campaign_attack_shop_title = "Mieten";
	public final String campaign_attack_shop_description = "Ausrüstung mieten, um diese Herausforderung ein wenig zu vereinfachen";
	public final String profile_recovery_title = "Profil-Wiederherstellung";
	public final String profile_recovery_description = "Das Profil auf diesem Gerät ging leider verloren. Bitte erneut anmelden, um es wiederherzustellen.";
	public final String ad_point_bar_title = "Turm";
	public final String ad_point_bar_description = "Turm wird bei Herrschaft vergeben";
	public final String weekly_dungeon_require_internet_title = "Internet erforderlich";
	public final String weekly_dungeon_require_internet_description = "Zum Öffnen dieses Verlieses ist eine Internetverbindung erforderlich";
	public final String ping_failed_title = "Verbindung verloren";
	public final String ping_failed_description = "Ein anderes Gerät ist mit diesem Konto verbunden!";
	public final String newer_profile_reload_to_menu_title = "Neu laden";
	public final String newer_profile_reload_to_menu_description = "Connection problem, game will now reload to sync your data with server!";
	public final String require_internet_on_startup_title = "Unable to connect to game server";
	public final String require_internet_on_startup_description = "Unable to connect to game server, please check your internet connection";
	public final String rank_colon_space = "Rang: ";
	public final String ad_hire = "Mieten";
	public final String ad_hire_description = "Ausrüstung zum leichten Zerstören des gegnerischen Turms mieten";
	public final String can_not_climb_rank = "Rangaufstieg nicht möglich";
	public final String error_processing_server = "Fehler bei der Serververarbeitung. ";
	public final String ranking_sorry = "Der Rang des Gegners ist offenbar leider gesunken, während Ihr angegriffen habt. ";
	public final String your_rank_remain = "Euer Rang bleibt gleich. Du erhältst 1 Angriffschance und die ausgegebenen Fangzähne zurück";
	public final String ad_choose_opponent = "Gegner wählen";
	public final String ad_choose_opponent_description = "Für Türme: Gegner besiegen und Platz einnehmen";
	public final String rank_income = "Rangeinkommen:";
	/**
	 * current_rooks and max_claim_rooks end at the colon with no space, unlike
	 * boost_duration_colon_space.
	 */
	public final String current_rooks = "Derzeit:";
	public final String max_claim_rooks = "Max.:";
	public final String boost = "Boost";
	public final String rooks_exchange = "Turmtausch";
	public final String rooks_exchange_description = "Sammelt Türme aus Euren Häusern und tauscht sie hier gegen schöne Objekte ein";
	public final String rewards_info = "Belohnungsinfo";
	public final String unknow_error_processing_ad_battle_result = "Unbekannter Fehler bei Serververarbeitung der Gefechtsergebnisse";
	public final String new_rank_colon_space = "Neuer Rang: ";
	public final String ad_region_closed_press_ok_to_get_hero_out = "Diese Region ist geschlossen. Euer Held ist jedoch noch darin. Okay drücken, um ihn herauszuholen.";
	public final String ad_can_not_find_opponent = "Wir können leider keinen Gegner für Euch finden.\nBitte später erneut versuchen";
	public final String ad_out_of_attack_chances_get_more = "Keine Angriffschancen mehr für heute!\n1 mehr erhalten?";
	public final String ad_out_of_attack_chances = "Keine Angriffschancen mehr für heute!";
	/**
	 * boost_duration_none already contains this prefix, so callers show either it or this prefix
	 * plus a value, not both.
	 */
	public final String boost_duration_colon_space = "Boostdauer: ";
	public final String boost_duration_none = "Boostdauer: nicht vorhanden";
	public final String region_attack_reward = "Region-Angriffsbelohnungen";
	/**
	 * Both region reward descriptions end in a colon with no space after it.
	 */
	public final String region_attack_reward_description = "Der Siegt bei einem Angriff bringt eine Belohnung:";
	public final String region_attack_reward_description2 = "Das Erreichen eines neuen Höchstrangs verschiebt alle Belohnungen Eures vorherigen Höchstrangs auf diesen neuen Rang. Belohnungen sind:";
	public final String good_luck = "Viel Glück!";
	public final String full_slots = "Volle Slots";
	public final String new_profile_in_old_version_title = "Neues Profil in altem Spiel";
	public final String new_profile_in_old_version_description = "Die Spielversion ist älter als das aktuelle Benutzerprofil. Zum Weitermachen ist eine Spielaktualisierung erforderlich";
	public final String free_gacha_open_available = "Gratis-Beschwörung ist verfügbar";
	public final String server_boss_today_title = "Server-Boss des Tages";
	public final String server_boss_today_description = "Server-Boss lebt heute, jemand sollte ihn töten";
	public final String conquer_refresh_title = "Eroberungsaktualisierung";
	public final String conquer_refresh_description = "Eroberungsaufgaben können jetzt aktualisiert werden";
	public final String campaign_boss_open = "Kampagnenboss ist verfügbar";
	public final String global_daily_quest_open_title = "Tägliche Aufgabe findet jetzt statt";
	public final String global_daily_quest_open_description = "Jagen und Absenden für Belohnung";
	public final String super_boss_title = "Super-Boss ist verfügbar";
	/**
	 * Controller variants name a button letter, and remote variants name "Auswahl" or a number
	 * key.
	 */
	public final String navigate_guide_move_in_controller = "A zum Einzug";
	public final String navigate_guide_move_in_remote = "Auswahl zum Einzug";
	public final String navigate_guide_move_out_controller = "B zum Auszug";
	public final String navigate_guide_move_out_remote = "0 zum Auszug";
	public final String change_username_success = "Change username successfully";
	public final String unknown_error_when_binding_account = "Unknown error when binding account";
	public final String choose_account_to_sync = "Choose an account to play";
	public final String sync_current_account = "Sync current game";
	public final String no_game_account_is_binded_to_user = "No game account is binded to this user";
	public final String tut_goto_hero_altar = "Touch here to go to hero altar";
	public final String unknown_error_when_change_username = "Unknown error when change username";
	public final String password_is_not_safe = "Password is not safe, please choose a better password";

	public final String party = "Party";
	public final String season_ends_in_colon = "Season ends after";
	public final String heroes_already_selected = "Hero is already selected";
	public final String not_enough_key = "Not enough key";
	public final String not_enough_key_desc = "Not enough key to fight, please buy more or wait for refilling";
	public final String boss_party_reward_point_reached = "You have reached a reward by increasing your party point. Keep going!";
	public final String boss_party_failed_to_get_rank = "Failed to get your rank";
	public final String boss_party_reward_points_desc = "Win more to get more points and receive these rewards, every season. Note that points are reseted on new season.";
	public final String points = "Points";
	public final String suggest_party_to_win = "Suggested party to win";
	public final String boss_party_refund_title = "Refund";
	public final String boss_party_refund_description = "Error while connecting with server, return 1 key back to you and your reward is also retrieved";
	public final String gift_code_for_paid_user_title = "Restricted";
	public final String gift_code_for_paid_user_description = "Sorry, this giftcode is only for user that has purchased at least one in-app product";
	public final String featured = "Featured";
	public final String featured_reward = "Featured Reward";
	public final String featured_reward_desc = "Collect these fragments in multiple seasons. And combine it here for a very big reward";
	public final String your_reward = "Your reward";
	/**
	 * A leading space so a count can sit in front of it.
	 */
	public final String space_boss_party_keys = " Boss Party Keys";
	public final String purchase_boss_party_keys_success_description = "Please check your keys in boss party feature";
	public final String force_logout_title = "Force logout";
	public final String force_logout_description = "You have been forced to logout. Please login again";

	public final String heroes_packages = "Package";
	public final String purchased_heroes_restored_description = "Your purchased heroes have been restored.";
	public final String heroes_packages_already_bought = "You have already bought the package.";

	public final String convert_to_keys = "Convert to keys";

	public final String boss_party_keys = "Boss Party Keys";

	public final String install = "Install";
	public final String cosmetic_shop = "Arcana";
	/**
	 * These hero_ fields are separate from the hero_ keys in statsNameMap.
	 * stats_name("hero_armor") returns "Rüstung", not this text.
	 */
	public final String hero_damage = "Hero's dmg.";
	public final String hero_armor = "Hero's arm.";
	public final String hero_speed = "Hero's atk.spd";
	public final String hero_health = "Hero's health";
	public final String hero_crit = "Hero's crit.";
	public final String get_more = "Get more...";

	public final String logout_game_services_title = "Logout from game services";
	public final String logout_game_services_description = "Do you really want to logout from game services?";
	public final String consumable_will_be_equipped_automatically = "This item will be automatically equiped in battle.";

	// home buttons
	public final String home_campaign = "Kampagne";
	/**
	 * Several home labels reuse other fields' text: home_conquer equals conquer, home_shop equals
	 * shop, home_news equals news and home_treasure equals free_gems.
	 */
	public final String home_conquer = "Erobern";
	public final String home_battle = "Online";
	public final String home_academy = "Akademie";
	public final String home_shop = "Laden";
	public final String home_gacha = "Summon Temple";
	public final String home_craftgems = "Edelsteinherstellung";
	/**
	 * Same text as tickets_crafting.
	 */
	public final String home_craftfangs = "Reißzahnherstellung";
	public final String home_daily_quest = "Täglicher Auftrag";
	public final String home_daily_rewards = "Tägliche Belohnung";
	public final String home_news = "Neuigkeiten";
	public final String home_attack_def = "Herrschaft";
	public final String home_weekly_dungeon = "Höllen-Verlies";
	public final String home_super_boss = "Super-Bosse";
	public final String home_bossparty = "Boss Party";
	public final String home_treasure = "Gratis-Edelsteine";

	public final String your_hero = "Your Hero";
	public final String opponent = "Opponent";
	
	// shop
	public final String starter_pack = "Starter-Paket";
	public final String booster_pack = "Booster-Paket";
	public final String special_offer = "Special Offer";
	public final String cash_shop = "Cash Shop";

	// server chooser
	public final String choose_server = "Choose Server";

	// match making
	public final String fight = "Kampf";
	public final String find_match = "Find Match";
	public final String challenge = "Challenge";
	
	// special
	public final String ramadan_checkin_get_free_hero = "Check-in 5 days and get special hero";
	public final String ramadan_checked_in_today = "You have checked-in today, please come back tomorrow to check-in";
	public final String ramadan_or_buy_special_get_free_hero = "Or buy special package to get hero now";
	
	// guild
	public final String apply = "Apply"; 
	public final String guild_list = "Guild list";
	public final String create_guild = "Create guild";
	public final String type_guild_name = "Type guild name";
	public final String requests = "Requests";
	/**
	 * Ends at the colon with no space, while members_colon ends with ": ".
	 */
	public final String guild_name = "Guild:";
	public final String guild_icon = "Guild icon:";
	public final String guild_info = "Guild info:";
	public final String guild_about = "About";
	public final String guild_notice = "Notice";
	/**
	 * Trailing space after the colon so a count can follow.
	 */
	public final String members_colon = "Members: ";
	public final String donate_hero = "Donate heroes";
	public final String guild_boss = "Guild Boss";
	public final String promote = "Promote";
	public final String kick = "Kick";
	public final String edit = "Edit";
	public final String leave_guild = "Leave";
	public final String edit_guild_about = "Edit Guild Description";
	public final String edit_guild_notice = "Edit Guild Notice";
	/**
	 * Trailing space after the colon, like members_colon.
	 */
	public final String requests_list_colon = "Requests list: ";
	public final String guild_request = "Guild requests";
	public final String approve = "Approve";
	public final String guild_members = "Members";
	public final String change_guild_hero = "Change hero";
	public final String apply_guild_description = "You must select a hero for the guild in order to apply.";
	public final String cancel_request_confirm = "Do you want to cancel this request?";
	public final String promote_before_leaving = "You must promote a member to leader before leaving.";
	public final String leave_guild_confirmation = "Do you want to leave this guild?";
	public final String hero_to_donate = "Hero to donate:";
	public final String change_guild_icon = "Change guild icon";
	public final String you_are_not_in_guild = "You are not currently in a guild";
	public final String not_enough_guild_point = "Not enough guild point";
	public final String guild_shop = "Guild Shop";
	public final String guild_shop_description = "Use guild point to buy items";
	/**
	 * Ends with ": " so a time can follow.
	 */
	public final String guild_boss_escape_time_colon = "Escape in: ";
	public final String your_heroes = "Your Heroes";
	public final String guild_heroes = "Guild Heroes";
	public final String leave_guild_success = "You have left the guild";
	public final String must_promote_before_leave_guild = "You must promote a member to be guild leader before leaving";
	public final String player_is_accepted_to_join_guild = "Player's application has been approved";
	public final String player_is_in_another_guild = "Player is already in another guild";
	public final String player_is_promoted_to_leader= "Player has been promoted to leader";
	public final String player_has_been_kicked = "Player has been kicked";
	public final String player_is_not_accepted_to_join_guild = "Player's application has been denied"; 
	public final String guild_score = "Score";
	public final String no_request = "No request";
	public final String guild_not_found = "Guild not found";
	public final String ignore_invite = "Ignore invitation";
	public final String guild_ranking = "Ranking";
	public final String new_season_has_started = "New Season has started";
	public final String player_request_not_found = "Player's request has been cancel or player is already in another guild";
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
	 * A leading space so a count can sit in front of it, as in space_boss_party_keys.
	 */
	public final String space_guild_boss_keys = " Guild Boss keys";
}
