/*
 * Supplies the Chinese text for a game's interface: fixed labels and messages held in public final
 * String fields, and methods that splice numbers, names and flags between Chinese fragments
 * through the StringFormat helpers. The constructor fills statsNameMap, a lookup from prefixed
 * stat keys to display names that stats_name reads. Day and month names sit in two private arrays
 * that several methods index; some clamp the index with libGDX MathUtils and some do not. Methods
 * returning CharSequence hand back what StringFormat built. String-returning ones either
 * concatenate directly or call toString on such a builder.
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
 * Each instance builds its own statsNameMap in the constructor. After that, no shown method writes
 * to any field, so the class is a read-only text table plus formatting methods. Callers pick a
 * field or call a method by the message they need; the argument order of a method does not always
 * match the order the values appear in the text.
 */
public class T_zh {

	/**
	 * Keys are a stat id with a hero_, skill_ or unit_ prefix, except food and food_regen_speed,
	 * which are stored bare. One id such as speed can appear under several prefixes, each with its
	 * own text, so a lookup must use the full prefixed key. The map is filled once by the
	 * constructor and read only by stats_name.
	 */
	private final HashMap<String, String> statsNameMap = new HashMap<String, String>();

	/**
	 * Each block sets v, builds key from a prefix plus v, then stores value. All 24 keys built
	 * here are distinct, so no put overwrites an earlier entry. The arrays daysOfWeek and
	 * monthsOfYear are declared near the end of the class, but field initializers run before this
	 * body, so they are ready before any method can be called.
	 */
	public T_zh() {
		String v = "mana";
		String key = "hero_" + v;
		String value = "法力";
		statsNameMap.put(key, value);

		// The key becomes hero_mana_regen_speed, which differs from hero_mana only by its suffix;
		// HashMap compares whole strings, so the two never collide.
		v = "mana_regen_speed";
		key = "hero_" + v;
		value = "法力恢复";
		statsNameMap.put(key, value);

		v = "health";
		key = "hero_" + v;
		value = "生命";
		statsNameMap.put(key, value);

		v = "armor";
		key = "hero_" + v;
		value = "护甲";
		statsNameMap.put(key, value);

		v = "speed";
		key = "hero_" + v;
		value = "速度";
		statsNameMap.put(key, value);

		v = "reflect_damage_ratio";
		key = "hero_" + v;
		value = "伤害反射率";
		statsNameMap.put(key, value);

		// From here the prefix switches to skill_, so attack_speed stored here is a different key
		// from the later unit_attack_speed and keeps its own text.
		v = "attack_speed";
		key = "skill_" + v;
		value = "攻击速度";
		statsNameMap.put(key, value);

		v = "mana_cost";
		key = "skill_" + v;
		value = "法力花费";
		statsNameMap.put(key, value);

		v = "damage";
		key = "skill_" + v;
		value = "伤害";
		statsNameMap.put(key, value);

		v = "critical_chance";
		key = "skill_" + v;
		value = "暴击机率";
		statsNameMap.put(key, value);

		// skill_speed holds the same text as hero_speed; the two entries are separate, so editing
		// one leaves the other unchanged.
		v = "speed";
		key = "skill_" + v;
		value = "速度";
		statsNameMap.put(key, value);

		v = "life_time";
		key = "skill_" + v;
		value = "技能寿命";
		statsNameMap.put(key, value);

		v = "life_steal_ratio";
		key = "skill_" + v;
		value = "生命盗取率";
		statsNameMap.put(key, value);

		// The food entries use v as the key with no prefix, so stats_name must be asked for food
		// or food_regen_speed, not hero_food.
		v = "food";
		key = v;
		value = "食物";
		statsNameMap.put(key, value);

		v = "food_regen_speed";
		key = v;
		value = "食物恢复";
		statsNameMap.put(key, value);

		// unit_food_cost does carry the prefix, unlike the two food entries just above it.
		v = "food_cost";
		key = "unit_" + v;
		value = "食物花费";
		statsNameMap.put(key, value);

		// unit_health, unit_armor and unit_speed share ids with hero_ entries but map to different
		// text, so the prefix alone decides which text comes back.
		v = "health";
		key = "unit_" + v;
		value = "小队生命";
		statsNameMap.put(key, value);

		v = "armor";
		key = "unit_" + v;
		value = "小队护甲";
		statsNameMap.put(key, value);

		v = "speed";
		key = "unit_" + v;
		value = "小队速度";
		statsNameMap.put(key, value);

		v = "range";
		key = "unit_" + v;
		value = "小队远程";
		statsNameMap.put(key, value);

		v = "damage";
		key = "unit_" + v;
		value = "小队伤害";
		statsNameMap.put(key, value);

		v = "critical_chance";
		key = "unit_" + v;
		value = "小队暴击机率";
		statsNameMap.put(key, value);

		v = "attack_delay";
		key = "unit_" + v;
		value = "小队攻击延迟";
		statsNameMap.put(key, value);

		v = "attack_speed";
		key = "unit_" + v;
		value = "小队攻击速度";
		statsNameMap.put(key, value);

	}

	/**
	 * Joins a and b around a colon and a space; for example a = "Gold" and b = "5" gives "Gold:
	 * 5".
	 */
	public String a_colon_b_tmp(String a, String b) {
		return StringFormat.concatShared(a, ": ", b);
	}

	/**
	 * Unlike a_colon_b_tmp, only a colon is appended, with no trailing space and no second value.
	 */
	public CharSequence a_colon_btmp(String a) {
		return StringFormat.buildShared(new Object[] { a, ":" });
	}

	/**
	 * The int first passes through groupedShared, and its result is then joined with the percent
	 * sign, so the sign follows whatever text groupedShared returns.
	 */
	public String a_percent_tmp(int a) {
		return StringFormat.concatShared(StringFormat.groupedShared(a), "%");
	}

	/**
	 * The seconds unit follows the number with no space between them, while a_splash_b_seconds_tmp
	 * puts a space before the same unit.
	 */
	public String a_seconds_tmp(int a) {
		return StringFormat.concatShared(a, "秒");
	}

	/**
	 * Produces a and b around a slash with no spaces; for example 3 and 10 give "3/10".
	 * a_splash_b_tmp reuses this method.
	 */
	public CharSequence a_splash_b_btmp(int a, int b) {
		return StringFormat.buildShared(new Object[] { a, "/", b });
	}

	/**
	 * The percent sign follows only b, so 40 and 60 read as "40/60%".
	 */
	public String a_splash_b_percent_tmp(int a, int b) {
		return StringFormat.concatShared(a, "/", b, "%");
	}

	public String a_splash_b_seconds_tmp(int a, int b) {
		return StringFormat.concatShared(a, "/", b, " 秒");
	}

	/**
	 * Calls toString on the CharSequence from a_splash_b_btmp so callers get a String rather than
	 * the builder.
	 */
	public String a_splash_b_tmp(int a, int b) {
		return a_splash_b_btmp(a, b).toString();
	}

	public String a_splash_b_units_tmp(int a, int b) {
		return StringFormat.concatShared(a, "/", b, " 小队");
	}

	public String a_units_tmp(int a) {
		return StringFormat.concatShared(a, " 小队");
	}

	/**
	 * The count sits between two text fragments, each padded with a space on the side facing the
	 * number.
	 */
	public String again_multiple_times(int a) {
		return StringFormat.concatShared("再 ", a, " 次");
	}

	/**
	 * The three arguments appear in the text in the order a, b, c, each preceded by its own
	 * fragment.
	 */
	public String at_campaign_level_mission_tmp(String a, String b, String c) {
		return StringFormat.concatShared("在地图 ", a, " 上的关卡 ", b, "，任务 ", c);
	}

	public CharSequence attack_space_x(String a) {
		return StringFormat.buildShared(new Object[] { "攻击 ", a });
	}

	/**
	 * attacked_by_space_x below builds the same three pieces, so both methods yield the same text
	 * for the same name.
	 */
	public CharSequence attacked_by_btmp(String a) {
		return StringFormat.buildShared(new Object[] { "被 ", a, " 攻击" });
	}

	public CharSequence attacked_by_space_x(String a) {
		return StringFormat.buildShared(new Object[] { "被 ", a, " 攻击" });
	}

	/**
	 * a is followed by a literal percent sign, so a whole percentage such as 75 is expected rather
	 * than a fraction.
	 */
	public CharSequence auto_fight_win_percent_btmp(int a) {
		return StringFormat.buildShared(new Object[] { "自动战斗 — 胜率 ", a, "%" });
	}

	public String betting_cooldown_description_tmp(int a) {
		return StringFormat.concatShared("抱歉，但你需要等待 ", a, " 分钟才能再次开始游戏");
	}

	/**
	 * The percent sign is passed as a char rather than a String, so buildShared receives a
	 * Character for the last element.
	 */
	public CharSequence boost_percent(int a) {
		return StringFormat.buildShared(new Object[] { "提升 ", a, '%' });
	}

	public CharSequence can_do_max_quest_btmp(int a) {
		return StringFormat.buildShared(new Object[] { "你只能同时做 ", a, " 个任务" });
	}

	/**
	 * The error code is placed inside full-width brackets in the middle of the sentence, with a
	 * retry request after the brackets.
	 */
	public CharSequence can_not_get_island_history_error_code_btmp(int a) {
		return StringFormat
				.buildShared(new Object[] { "无法获得此岛屿的历史（错误代码：", a, "）请稍后重试" });
	}

	/**
	 * The code here is closed with an ASCII parenthesis and comma, while
	 * can_not_start_farm_error_code_tmp uses full-width punctuation.
	 */
	public String can_not_rob_player_error_code_tmp(int a) {
		return StringFormat.concatShared("现在无法挑战此玩家（错误代码：", a, "), 请稍后重试");
	}

	public String can_not_search_players_to_rob_error_code_tmp(int a) {
		return StringFormat.concatShared("无法搜索玩家以挑战（错误代码：", a, "), 请稍后重试");
	}

	public String can_not_start_farm_error_code_tmp(int a) {
		return StringFormat.concatShared("无法开始巡逻（错误代码：", a, "），请稍后重试");
	}

	/**
	 * The literal ends with a newline, so a appears on its own line under the label.
	 */
	public String conquer_in_tmp(String a) {
		return StringFormat.concatShared("征服时间\n", a);
	}

	public CharSequence conquer_level_btmp(int a) {
		return StringFormat.buildShared(new Object[] { "征服关卡 ", a });
	}

	public String controller_connected(String a) {
		return StringFormat.concatShared("手柄 ", a, " 已连接");
	}

	public String controller_disconnected(String a) {
		return StringFormat.concatShared("手柄 ", a, " 未连接");
	}

	public String cosmetic_out_of_use(String a) {
		return StringFormat.concatShared("宠物 '", a, "' 已用完");
	}

	/**
	 * a is the number of rewards received that must come first, inserted mid-sentence.
	 */
	public String daily_reward_future_message_tmp(int a) {
		return StringFormat.concatShared("你会在收到奖励 ", a, " 次之后获得此奖励");
	}

	/**
	 * a indexes monthsOfYear directly with no clamp, so it must lie in 0..11 or the array access
	 * throws ArrayIndexOutOfBoundsException. For example a = 0 selects the first month and b = 12
	 * fills the count on the second line, after the embedded newline.
	 */
	public CharSequence daily_rewards_title_btmp(int a, int b) {
		return StringFormat.buildShared(new Object[] { this.monthsOfYear[a],
				" 奖励\n你本月收到了 ", b, " 个奖励" });
	}

	public String device_speed_slow_please_choose_other(int a, int b) {
		return StringFormat
				.concatShared("你的设备速度不够快，无法在此游戏服务器进行游戏。请选择其他服务器");
	}

	/**
	 * The action text a comes first and a fixed suffix follows, so a should read as the action the
	 * player must take.
	 */
	public String do_to_open_campaign_map_tmp(String a) {
		return StringFormat.concatShared(a, " 以开启这张地图");
	}

	public String do_to_unlock_tmp(String a) {
		return StringFormat.concatShared(a, " 以解锁");
	}

	public String do_to_upgrade_tmp(String a) {
		return StringFormat.concatShared(a, " 以升级");
	}

	public String done_farm_island_tmp(String a) {
		return StringFormat.concatShared("完成巡逻 ", a);
	}

	/**
	 * b is appended straight after the float with no separator, so any spacing or unit sign must
	 * be part of b.
	 */
	public CharSequence download_progress_btmp(float a, String b) {
		return StringFormat.buildShared(new Object[] { "已下载： ", a, b });
	}

	public String drop_at_campaign_level_tmp(String a, String b) {
		return StringFormat.concatShared("掉落在地图 ", a, " 上的关卡 ", b);
	}

	/**
	 * Picks a band label by testing thresholds from highest to lowest, so the first matching test
	 * wins. For example 45 fails the 100, 80 and 60 tests and passes 40, giving "40-60%"; 1.5
	 * gives "0-2%". Any value of 100 or more gives "100%". Zero, negatives and NaN fail every
	 * test, including the strict a > 0, and fall through to the last literal.
	 */
	public String drop_percent(float a) {
		return (a >= 100f ? "100%" : (a >= 80f ? "80-100%" : (a >= 60f ? "60-80%"
				: (a >= 40f ? "40-60%" : (a >= 20f ? "20-40%" : (a >= 10f ? "10-20%"
						: (a >= 5f ? "5-10%" : (a >= 2f ? "2-5%" : (a > 0f ? "0-2%"
								: "从不 ^^")))))))));
	}

	/**
	 * The argument order is reversed relative to the text: b is the target shown first and a the
	 * current value in brackets. For example a = 40 and b = 60 give a sentence with 60 as the
	 * limit and 40 after the current-value label.
	 */
	public String end_battle_after_details2_tmp(int a, int b) {
		return StringFormat.concatShared("在 ", b, " 秒后结束此战斗（现在：", a, " 秒）");
	}

	/**
	 * Single-value form of end_battle_after_details2_tmp, with no current-value suffix.
	 */
	public String end_battle_after_details_tmp(int a) {
		return StringFormat.concatShared("在 ", a, " 秒后结束此战斗");
	}

	/**
	 * Same reversed argument order as end_battle_after_details2_tmp: b is the limit and a the
	 * current time.
	 */
	public String end_battle_before_details2_tmp(int a, int b) {
		return StringFormat.concatShared("在 ", b, " 秒内结束此战斗（现在：", a, " 秒）");
	}

	public String end_battle_before_details_tmp(int a) {
		return StringFormat.concatShared("在 ", a, " 秒内结束此战斗");
	}

	/**
	 * a goes through DailyTimeUtil.formatSqlDayMonth before being added, and the fixed text ends
	 * with a newline, so the formatted date sits on its own line.
	 */
	public CharSequence feature_reward_desc_with_end_btmp(String a) {
		return StringFormat.buildShared(new Object[] { "碎片的停止日期为 \n",
				DailyTimeUtil.formatSqlDayMonth(a) });
	}

	/**
	 * Uses StringFormat.concat rather than concatShared, and the method is final.
	 */
	public final String featured_locked(String unitIn1) {
		return StringFormat.concat(unitIn1, " is locked");
	}

	public CharSequence final_betting_btmp(int a) {
		return StringFormat.buildShared(new Object[] { "最终打赌：", a });
	}

	public CharSequence friend_reach_level_btmp(String a) {
		return StringFormat.buildShared(new Object[] { "好友达到关卡 ", a });
	}

	public CharSequence full_reward_after_battles_btmp(int a, int b) {
		return StringFormat.buildShared(new Object[] { "在 ", a, " 回合后的完整奖励" });
	}

	/**
	 * b is the minimum squad count and a the current count shown in brackets, again in reverse of
	 * the argument order.
	 */
	public String generate_units_details2_tmp(int a, int b) {
		return StringFormat.concatShared("生成至少 ", b, " 个小队（现在：", a, " 个小队）");
	}

	public String generate_units_details_tmp(int a) {
		return StringFormat.concatShared("生成至少 ", a, " 个小队");
	}

	/**
	 * The level follows a full-width colon and a space; the helper is concat, not concatShared.
	 */
	public String guild_boss_level(int level) {
		return StringFormat.concat("等级： ", level);
	}

	/**
	 * name is placed with no spaces on either side, matching Chinese text that runs without word
	 * spaces.
	 */
	public String guild_kick_comfirmation(String name) {
		return StringFormat.concat("你想踢掉", name, "吗？");
	}

	public String guild_promo_comfirmation(String name) {
		return StringFormat.concat("你想把", name, "提升为领袖吗？");
	}

	/**
	 * Six border colour names in rising order; hero_border_level maps level 1 to the first entry
	 * and level 6 or above to the last.
	 */
	private final String[] hereBorderLevels = { "白色", "绿色", "蓝色", "紫色",
			"黄色", "红色" };

	/**
	 * Clamps level into 1..6 and subtracts one to get an index, so out-of-range input never
	 * throws. For example level 0 becomes 1 and gives index 0, level 4 gives index 3, and level 9
	 * becomes 6 and gives index 5.
	 */
	public String hero_border_level(int level) {
		return hereBorderLevels[MathUtils.clamp(level, 1, hereBorderLevels.length) - 1];
	}

	/**
	 * b is the required remaining health percentage and a the current one in brackets; both are
	 * followed by a percent sign.
	 */
	public String hero_health_remain_details2_tmp(int a, int b) {
		return StringFormat.concatShared("战斗结束后英雄生命值剩余 ", b, "%（现在：", a, "%）");
	}

	public String hero_health_remain_details_tmp(int a) {
		return StringFormat.concatShared("战斗结束后英雄生命值剩余 ", a, "%");
	}

	/**
	 * The count leads the sentence, and the helper is concat rather than concatShared.
	 */
	public String heroes_package_num_heroes_selected(int num) {
		return StringFormat.concat(num, " 名英雄已选择。");
	}

	public CharSequence information(String a) {
		return StringFormat.buildShared(new Object[] { a, " 信息" });
	}

	/**
	 * Builds through buildShared, then calls toString so the method can return a String.
	 */
	public String invalid_token(String token) {
		return StringFormat.buildShared(
				new Object[] { "客户端令牌（", token, "）无效。请重试" }).toString();
	}

	/**
	 * b is the minimum kill count and a the current count in brackets, matching the pattern of
	 * generate_units_details2_tmp.
	 */
	public String kill_units_details2_tmp(int a, int b) {
		return StringFormat.concatShared("消灭至少 ", b, " 个小队（现在：", a, " 个小队）");
	}

	public String kill_units_details_tmp(int a) {
		return StringFormat.concatShared("消灭至少 ", a, " 个小队");
	}

	public CharSequence level_btmp(int a) {
		return StringFormat.buildShared(new Object[] { "关卡 ", a });
	}

	/**
	 * a and b are placed with no spaces around them, with a full-width colon between.
	 */
	public CharSequence level_name_title(String a, String b) {
		return StringFormat.buildShared(new Object[] { "关卡", a, "：", b });
	}

	/**
	 * Clamps a into 0..6 before indexing daysOfWeek, so out-of-range values pick the nearest end;
	 * for example 9 gives index 6 and -2 gives index 0. Index 0 is the first name in daysOfWeek.
	 */
	public String level_only_open_at_day_of_week_tmp(int a) {
		return StringFormat.concatShared("此关卡开放战斗的日子仅限于 ", daysOfWeek[MathUtils
				.clamp(a, 0, daysOfWeek.length - 1)]);
	}

	/**
	 * The parameter shadows the field of the same name, so the flags come from the argument and
	 * the names from this.daysOfWeek. The argument may be no longer than seven entries, or
	 * indexing the name array throws. For example flags true only at indexes 1 and 3 list those
	 * two day names, separated by a comma and space.
	 */
	public String level_only_open_at_days_of_week(boolean[] daysOfWeek) {
		StringBuilder nb = new StringBuilder();
		boolean hasDay = false;
		nb.append("此关卡开放战斗的日子仅限于 ");
		// Each set flag appends its day name followed by a separator; the separator after the last
		// name is removed below.
		for (int i = 0, size = daysOfWeek.length; i < size; i++) {
			if (daysOfWeek[i]) {
				hasDay = true;
				nb.append(this.daysOfWeek[i]).append(", ");
			}
		}
		// The trailing separator is deleted only when at least one day was added. With no flags
		// set, the fixed prefix is returned unchanged, including its trailing space.
		if (hasDay) {
			nb.delete(nb.length() - ", ".length(), nb.length());
		}
		return nb.toString();
	}

	public String level_tmp(String unitIn1) {
		return StringFormat.concatShared("关卡 ", unitIn1);
	}

	public String like_us_to_receive_tmp(int a) {
		return StringFormat.concatShared("在 Facebook 上给我们点赞以获得 ", a, " 块宝石");
	}

	/**
	 * The float is handed to buildShared as is, so its rendering depends on how that builder
	 * formats a Float.
	 */
	public CharSequence loading_btmp(float a) {
		return StringFormat.buildShared(new Object[] { "载入中 ", a });
	}

	/**
	 * Each resource adds a part only when the owned amount is below the required one, and the part
	 * shows the shortfall. For example requiredGold 500 and ownedGold 200 add "300" plus the gold
	 * word and a trailing space. When nothing is short, every part is an empty string and only the
	 * prefix remains. The parts are joined with + before concatShared sees them.
	 */
	public String missing_gold_gems_tickets_ad_point(int requiredGold,
			int requiredGems, int requiredTickets, int requiredRooks,
			int ownedGold, int ownedGems, int ownedTickets, int ownedRooks) {
		return StringFormat.concatShared("还差 ", (ownedGold < requiredGold ? (requiredGold
				- ownedGold)
				+ " 黄金 " : ""), (ownedGems < requiredGems ? (requiredGems - ownedGems)
				+ " 块宝石 " : ""), (ownedTickets < requiredTickets ? (requiredTickets - ownedTickets)
				+ " 个尖牙 " : ""), (ownedRooks < requiredRooks ? (requiredRooks - ownedRooks)
				+ " 个 Rook " : ""));
	}

	/**
	 * The flag picks between two bracketed suffixes, so a name always carries a status.
	 */
	public CharSequence name_complete_status_btmp(String a, boolean b) {
		return StringFormat.buildShared(new Object[] { a, b ? "（已完成）" : "（未完成）" });
	}

	/**
	 * Unlike name_complete_status_btmp, a false flag adds an empty string, so an incomplete name
	 * shows with no suffix.
	 */
	public CharSequence name_completed_btmp(String a, boolean b) {
		return StringFormat.buildShared(new Object[] { a, b ? "（已完成）" : "" });
	}

	/**
	 * Passes the pieces as separate arguments rather than an explicit Object[], with b bracketed
	 * after the name.
	 */
	public CharSequence name_with_level_btmp(String a, int b) {
		return StringFormat.buildShared(a, "（关卡 ", b, "）");
	}

	public String new_data_description(String unitIn1) {
		return StringFormat.concatShared("此游戏有关于：", unitIn1, "的新数据。你想要更新吗？");
	}

	/**
	 * dayOfWeek indexes daysOfWeek with no clamp, so it must be 0..6. Unlike its neighbours, this
	 * method calls buildNew instead of buildShared.
	 */
	public CharSequence next_once_reward_on_day_of_week(int dayOfWeek) {
		return StringFormat.buildNew(new Object[] { "下次当天一次性奖励在 ",
				this.daysOfWeek[dayOfWeek] });
	}

	/**
	 * The current squad count is inserted inside full-width brackets after the fixed instruction.
	 */
	public String not_generate_details_tmp(int unitIn1) {
		return StringFormat.concatShared("不要生成任何小队（现有：", unitIn1, " 个小队）");
	}

	public CharSequence on_time_x(String a) {
		return StringFormat.buildShared(new Object[] { "在 ", a });
	}

	/**
	 * Builds an opening-times line: a day list only when some day is off, then every time range.
	 * all starts true and stays true if daysOfWeek is null or every flag is set; in those cases
	 * the day loop below never runs, so a null array is only touched when it is non-null.
	 * timeRanges must be non-null, since its length is read unconditionally.
	 */
	public CharSequence open_at_days_time_ranges_btmp(boolean[] daysOfWeek,
			DynamicData.TimeRange[] timeRanges) {
		boolean all = true;
		if (daysOfWeek != null) {
			for (boolean b : daysOfWeek) {
				if (!b) {
					all = false;
					break;
				}
			}
		}
		// The builder comes straight from buildShared, and every later append goes into that same
		// object, which is what the method returns.
		com.badlogic.gdx.utils.StringBuilder sb = StringFormat.buildShared("打开 ");
		if (all) {
			sb.append("at ");
		} else {
			// When some day is off, the set days are listed, separated by a comma and space,
			// followed by a closing fragment before the times.
			sb.append(" 在 ");
			boolean hasDay = false;
			for (int i = 0, size = daysOfWeek.length; i < size; i++) {
				if (daysOfWeek[i]) {
					hasDay = true;
					sb.append(this.daysOfWeek[i]).append(", ");
				}
			}
			// Removes only the final separator, and only if a day was written; with every flag
			// false, the fixed fragments meet with no day names between them.
			if (hasDay) {
				sb.setLength(sb.length() - ", ".length());
			}
			sb.append(". 在 ");
		}
		// Each range is written as start-end, and a comma and space go between ranges only. For
		// example two ranges 8-10 and 14-16 give "8-10, 14-16". An empty array leaves the text
		// ending after the prefix or day list.
		for (int i = 0, size = timeRanges.length; i < size; i++) {
			DynamicData.TimeRange t = timeRanges[i];
			sb.append(t.start).append("-").append(t.end);
			if (i < size - 1) {
				sb.append(", ");
			}
		}
		return sb;
	}

	public CharSequence open_left(int a) {
		return StringFormat.buildShared(new Object[] { "打开（", a, " 个剩余）" });
	}

	public CharSequence or_buy_btmp(int a) {
		return StringFormat.buildShared(new Object[] { "或购买 ", a });
	}

	public String party_must_have_num_hero_to_fight(int num) {
		return StringFormat.concat("队伍必须拥有至少 ", num, " 名英雄才能战斗");
	}

	public CharSequence pause_level(String a) {
		return StringFormat.buildShared(new Object[] { "暂停 — 关卡 ", a });
	}

	/**
	 * The flag picks which currency word goes between the fixed fragments; true selects the gems
	 * word.
	 */
	public CharSequence pay_with_mobile_card(boolean gems) {
		return StringFormat.buildShared(new Object[] { "用手机卡支付 ",
				(gems ? "宝石" : "黄金"), "。" });
	}

	/**
	 * The two literals around the max placeholder are joined at compile time into one argument.
	 * min is shown as the measured ping and max as the allowed limit.
	 */
	public String ping_high_please_choose_other(long min, long max) {
		return StringFormat.concatShared("你的 ping 值（", min, ") 过高，"
				+ "无法在此服务器进行游戏（需要 ping 值 <= ", max, "). 请选择其他服务器");
	}

	public String please_select_num_heroes(int num) {
		return StringFormat.concat("请选择 ", num, " 名英雄");
	}

	/**
	 * a and b are separated by a slash with spaces on both sides, unlike the unspaced
	 * a_splash_b_btmp.
	 */
	public CharSequence progress_btmp(int a, int b) {
		return StringFormat.buildShared(new Object[] { "进度：", a, " / ", b });
	}

	public String quick_sell_items_tmp(int num) {
		return StringFormat.concatShared("快速出售 ", num, " 件物品");
	}

	/**
	 * Converts the code with RaceType.getByCode and reuses the enum overload, so both overloads
	 * return the same text for matching input.
	 */
	public String race_type(int code) {
		return race_type(RaceType.getByCode(code));
	}

	/**
	 * Daily, Weekly and Monthly get their own words; every other constant falls to the default
	 * text. The three words match the daily, weekly and monthly fields further down.
	 */
	public String race_type(RaceType type) {
		switch (type) {
		case Daily:
			return "每天";
		case Weekly:
			return "每周";
		case Monthly:
			return "每月";
		default:
			return "未知";
		}
	}

	/**
	 * The count goes through groupedShared before being placed between the fixed words, as in
	 * a_percent_tmp.
	 */
	public String receive_ad_point(int rookAdded) {
		return StringFormat.concatShared("已收到 ", StringFormat.groupedShared(rookAdded),
				" 个 Rook");
	}

	public CharSequence receive_gems_from_tapjoy_btmp(int a) {
		return StringFormat.buildShared(new Object[] { "从 Tapjoy 获得 ", a, " 块宝石" });
	}

	/**
	 * The sign picks the verb and Math.abs removes it from the number, so -50 reads with the
	 * losing verb and 50. Zero counts as a gain. The result comes from concatGrouped rather than
	 * concatShared.
	 */
	public CharSequence receive_lost_amout(int amount) {
		return StringFormat.concatGrouped(amount >= 0 ? "获得 " : "失去 ",
				Math.abs(amount));
	}

	public CharSequence region_top(String region) {
		return StringFormat.buildShared(new Object[] { region, "排行榜" });
	}

	public CharSequence remain_reward_after_x_roberies_btmp(int a) {
		return StringFormat.buildShared(new Object[] { "在 ", a, " 次打劫后的剩余奖励" });
	}

	/**
	 * Builds the sentence through buildShared, then converts it to a String with toString.
	 */
	public String remember_username_and_password_btmp(String username,
			String password) {
		return StringFormat
				.buildShared("请记住你的用户名(", username, ")和密码(", password,
						") 以便将来登录另一台设备").toString();
	}

	public String requested_but_server_return_error_tmp(int unitIn1) {
		return StringFormat.concatShared("需要但服务器返回出错", unitIn1);
	}

	public CharSequence require_hero_level_btmp(int a) {
		return StringFormat.buildShared(new Object[] { "需要英雄等级 ", a });
	}

	/**
	 * The inserted name is whatever Combiner.getCombinationName returns for item.
	 */
	public String result_of_combination_tmp(DynamicData.CombinationItem item) {
		return StringFormat.concatShared("合成结果 ",
				Combiner.getCombinationName(item));
	}

	public CharSequence result_on_date_btmp(String a) {
		return StringFormat.buildShared(new Object[] { a, "的结果" });
	}

	public CharSequence return_gems_btmp(int a) {
		return StringFormat.buildShared(new Object[] { "退还 ", a, " 块宝石给你" });
	}

	public CharSequence reward_each_x_win(int a) {
		return StringFormat.buildShared(new Object[] { "每 ", a, " 次胜利有奖" });
	}

	public CharSequence robbed_by_btmp(String a) {
		return StringFormat.buildShared(new Object[] { "被 ", a, " 抢劫" });
	}

	public String server_full_cant_connect(int unitIn1) {
		return StringFormat.concatShared("抱歉，无法连接到服务器，因为服务器已满（", unitIn1,
				" 名用户）");
	}

	public String share_us_to_receive_tmp(int a) {
		return StringFormat.concatShared("在 Facebook 上分享我们以获得 ", a, " 块宝石");
	}

	/**
	 * Looks statsName up exactly as given, so callers must include any prefix, as in unit_health.
	 * A key the constructor did not store gives null from HashMap.get.
	 */
	public String stats_name(String statsName) {
		return statsNameMap != null ? statsNameMap.get(statsName)
				: statsName;
	}

	public CharSequence suggestions_to_win_level_btmp(String a) {
		return StringFormat.buildShared(new Object[] { "建议赢得关卡 ", a });
	}

	/**
	 * text comes first and the ping value follows in full-width brackets after its label.
	 */
	public String text_then_ping_tmp(String text, long ping) {
		return StringFormat.concatShared(text, "（ping 值：", ping, "）");
	}

	/**
	 * used comes before the slash and total after it, with no spaces around the slash.
	 */
	public CharSequence today_attack_chances(int used, int total) {
		return StringFormat.buildShared(new Object[] { "今天攻击机率：", used, "/", total });
	}

	public CharSequence top_players_will_receive_btmp(int a) {
		return StringFormat.buildShared(new Object[] { "前 ", a, " 名玩家将会获得：" });
	}

	/**
	 * The code sits inside full-width brackets; the builder is turned into a String before
	 * returning.
	 */
	public String unknown_return_code(int code) {
		return StringFormat
				.buildShared(new Object[] { "未知错误（代码：", code, "），请稍后重试" })
				.toString();
	}

	public CharSequence upgrade_conquer_to_receive_more_gold(int a) {
		return StringFormat
				.buildShared(new Object[] { "升级征服以获得现有的 ", a, "%  的黄金" });
	}

	public CharSequence upgrade_to_level_btmp(int a) {
		return StringFormat.buildShared(new Object[] { "升级到等级 ", a });
	}

	/**
	 * heroName is the only variable part, placed between two fixed fragments with spaces on both
	 * sides.
	 */
	public String use_hero_details_tmp(String heroName) {
		return StringFormat.concatShared("选择 ", heroName, " 作为你此战扮演的英雄");
	}

	public String use_hero_tmp(String hero) {
		return "使用";
	}

	public CharSequence view_mission_btmp(int a) {
		return StringFormat.buildShared(new Object[] { "查看任务（", a, "）" });
	}

	public String vote_us_to_receive_tmp(int a) {
		return StringFormat.concatShared("给我们投票以获得 ", a, " 块宝石");
	}

	/**
	 * map comes before level in both the parameters and the text.
	 */
	public String win_campaign_level_tmp(String map, String level) {
		return StringFormat.concatShared("在地图 ", map, " 上赢得关卡 ", level);
	}

	public String win_campaign_level_to_betting_tmp(String level) {
		return StringFormat.concatShared("赢得战役关卡 ", level, " 以打赌宝石");
	}

	public String win_campaign_level_to_join_online_tmp(String level) {
		return StringFormat.concatShared("赢得战役关卡 ", level, " 以加入战斗竞技场");
	}

	/**
	 * final and built with concat; map and level appear in parameter order.
	 */
	public final String win_level_to_open(String map, String level) {
		return StringFormat.concat("Win Campaign ", map, " - level ", level,
				" to unlock");
	}

	/**
	 * level is placed with no surrounding spaces, while win_level_to_unlock_tmp pads it with
	 * spaces.
	 */
	public CharSequence win_level_to_unlock(String level) {
		return StringFormat.buildShared(new Object[] { "你必须赢得战役关卡", level, "才能解锁" });
	}

	public String win_level_to_unlock_tmp(String level) {
		return StringFormat.concatShared("赢得关卡 ", level, " 以解锁");
	}

	public String you_can_use_num_times_cosmetic(int num) {
		return StringFormat.concat("你可以使用 ", num, " 次");
	}

	public CharSequence you_have_x_times_to_rob_btmp(int a) {
		return StringFormat.buildShared(new Object[] { "你有 ", a, " 次挑战机会" });
	}

	public CharSequence you_will_have_x_times_to_rob_btmp(int a) {
		return StringFormat.buildShared(new Object[] { "你会有 ", a, " 次机会挑战其他玩家" });
	}


	/**
	 * Index 0 holds the first name of the seven. level_only_open_at_day_of_week_tmp clamps into
	 * this range, while next_once_reward_on_day_of_week and the boolean-array methods index it
	 * directly.
	 */
	private final String[] daysOfWeek = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
	/**
	 * Twelve month names indexed 0..11; daily_rewards_title_btmp indexes it without a bounds
	 * check.
	 */
	private final String[] monthsOfYear = { "一月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "十一月", "十二月" };

	// Tutorial

	public final String tut_inBattleLevel1_1 = "欢迎来到英雄世界！我是薇娜，我会帮助你成为最优秀的英雄！";
	/**
	 * Begins with the same sentence as tut_inBattleLevel1_1 and adds more text; the two are
	 * separate fields, so edits to one do not carry over.
	 */
	public final String tut_inBattleLevel1_1_controller = "欢迎来到英雄世界！我是薇娜，我会帮助你成为最优秀的英雄！我会展示给你看控制战斗的方法。你可以在暂停对话中使用它。";
	public final String tut_inBattleLevel1_2 = "触摸并拖动该按钮来左右移动你的英雄。你也可以触摸屏幕来移动你的英雄。";
	public final String tut_inBattleLevel1_3 = "轻按来使用技能，技能会耗费法力并有冷却时间";
	public final String tut_inBattleLevel1_4 = "轻按来产生你的小队，它会花费食物而且也具有冷却时间";
	public final String tut_inBattleLevel1_5  = "轻按召唤英雄支援！";
	
	/**
	 * The tut_upgradeThenGoCampaign fields are numbered 1 to 4 like the other tutorial groups; the
	 * number is the only part of the name that differs within a group.
	 */
	public final String tut_upgradeThenGoCampaign_1 = "选择此按钮来升级你的英雄技能";
	public final String tut_upgradeThenGoCampaign_2 = "这是你英雄的技能之一，选择它看看并把该技能升到更强";
	public final String tut_upgradeThenGoCampaign_3 = "要让你的英雄比其他英雄更强，记得要升级哦！";
	public final String tut_upgradeThenGoCampaign_4 = "选择这里开始你的冒险。";
	
	public final String tut_startLevel2_1 = "选择此按钮来查看你本关的任务";
	public final String tut_startLevel2_2 = "这是一个任务，完成所有目标即可获得奖励";
	public final String tut_startLevel2_3 = "选择此图标来查看关于此目标的详情";
	public final String tut_startLevel2_4 = "试着完成所有任务来获得更多黄金和稀有物品";
	
	/**
	 * tut_in_battleLevel2_1_controller_remote breaks the camel-case pattern of the neighbouring
	 * names, so lookups by name must use it exactly as written.
	 */
	public final String tut_inBattleLevel2_1 = "轻按此按钮来暂停游戏及查看任务";
	public final String tut_in_battleLevel2_1_controller_remote = "按返回来暂停游戏及查看任务";
	public final String tut_pauseBattleLevel2_1 = "选择此按钮来把目标固定在屏幕上便于查看";
	
	public final String tut_unitManage_1 = "选择该按钮查看详情";
	public final String tut_unitManage_2 = "选择该按钮来升级你的小队";
	public final String tut_unitManage_3 = "选择该按钮来装备/卸下你选择的小队";
	
	/**
	 * The three tut_combine fields form one numbered set; each text is a separate field rather
	 * than an array.
	 */
	public final String tut_combine_1 = "这是一次合成，收集所需的所有部件来制作更强大的东西";
	public final String tut_combine_2 = "它们是需要合成的部件";
	public final String tut_combine_3 = "当你拥有所需的所有部件，选择该按钮进行合成";
	
	public final String tut_conquer_1 = "这是一个任务，选择若干任务，征服后即可获得奖励";
	public final String tut_conquer_2 = "选择此按钮来开始征服。每个任务都需要一定时间完成，记得要回来领取奖励哦";
	
	public final String tut_conquerClaim_1 = "选择此按钮来领取你的奖励";
	
	public final String tut_battleArena_1 = "选择此按钮来查找对手，赢得较量来提高你的排名分数";
	
	public final String tut_autoFight_1 = "当完成一关的所有任务，自动战斗即可使用";
	public final String tut_autoFight_2 = "自动战斗是获得更多黄金和用来合成更强物品的部件的简单方法";
	
	public final String tut_remindConquer_1 = "当你和你的英雄在休息时，可以征服一些靠花费时间完成的任务，选择此按钮查看它们";
	public final String tut_remindAcademy_1 = "厌烦了陈旧弱小的装备？查看这个地方来把弱装备合成更强的装备";
	
	public final String tut_howToGet_1 = "选择此按钮来查看如何获得该物品";
	
	public final String tut_helpBattleArena_1 = "这是提高你的排名的地方";
	public final String tut_helpBattleArena_2 = "这是你可以挑战其他玩家并获得宝石的地方";
	public final String tut_helpBattleArena_3 = "这是你可以和其他玩家杀死服务器首领的地方，请经常查看，了解信息";
	
	/**
	 * The embedded newline splits this text into two lines when it is rendered.
	 */
	public final String tut_inTowerBattle_1 = "欢迎来到新的战斗方式！\n忘记敌对的英雄吧，你的目标现在是敌方的塔";
	public final String tut_inTowerBattle_2 = "消灭这座塔以获得胜利。但要小心，对方的英雄可能会在这之前干掉你";
	public final String tut_inTowerBattle_3 = "还有别忘了时间，超时会被判负。开始战斗吧！";
	
	public final String tut_startChallengeLevel2_1 = "挑战关卡会给你所帮助英雄的碎片";

	// Common

	public final String ok = "确定";
	/**
	 * cancel and the other one-word fields below are plain constants; several share text with
	 * stats_name entries or other fields but are stored separately.
	 */
	public final String cancel = "取消";
	public final String units = "小队";
	public final String support = "支援";
	/**
	 * The embedded newline breaks this label into two lines when it is drawn.
	 */
	public final String units_and_enter_support = "小队与\n支援";
	public final String armies = "军队";
	public final String equipments = "装备";
	public final String inventory = "物品";
	public final String units_colon = "小队：";
	public final String equipments_colon = "装备：";
	public final String drop_colon = "掉落：";
	public final String win_colon = "胜利：";
	public final String next = "下一步";
	public final String rewind = "倒回";
	public final String quit = "退出";
	public final String back = "返回";
	public final String resume = "继续游戏";
	public final String buy = "购买";
	/**
	 * choose and select further down hold identical text.
	 */
	public final String choose = "选择";
	public final String sell = "出售";
	/**
	 * The trailing space is part of the value, unlike sell just above, so text appended to it is
	 * already separated.
	 */
	public final String sell_space = "出售 ";
	public final String go = "前往";
	public final String current = "当前";
	public final String select = "选择";
	public final String level = "等级";
	/**
	 * equip has the same text as equipments above; they are separate fields.
	 */
	public final String equip = "装备";
	public final String unequip = "卸下";
	public final String view_details = "查看详情";
	public final String view_opponent = "查看对手";
	public final String combine = "合成";
	public final String match_making = "正在匹配";
	public final String free_battle = "自由战斗";
	public final String server_boss = "服务器首领";
	/**
	 * daily, weekly and monthly hold the same words that race_type returns for its three named
	 * cases.
	 */
	public final String daily = "每天";
	public final String weekly = "每周";
	public final String monthly = "每月";
	public final String refresh = "刷新";
	public final String history = "历史";
	public final String after_space = "之后";
	public final String time = "时间";
	public final String defense = "防御";
	public final String invite = "邀请";
	public final String more = "更多";
	public final String news = "新闻";
	public final String previous = "前一个";
	public final String reward = "奖励";
	public final String reward_colon = "奖励：";
	/**
	 * Differs from reward_colon only by the trailing space after the full-width colon.
	 */
	public final String reward_colon_space = "奖励： ";
	public final String locked = "未解锁";
	public final String error = "错误";
	public final String damage = "伤害";
	public final String health = "生命值";
	public final String armor = "护甲";
	public final String armor_plus = "护甲+";
	public final String speed = "速度";
	public final String mana = "法力";
	/**
	 * critical, mana_cost and food_cost carry the same text as the skill_critical_chance,
	 * skill_mana_cost and unit_food_cost entries in statsNameMap.
	 */
	public final String critical = "暴击机率";
	public final String mana_cost = "法力花费";
	public final String food_cost = "食物花费";
	public final String reflect = "反射率";
	public final String range = "远程";
	public final String generate = "生成";
	/**
	 * avaiable and available further down hold identical text under different names.
	 */
	public final String avaiable = "可用";
	public final String none = "无";
	public final String nothing = "无物品";
	public final String mission_colon = "任务：";
	public final String objectives_colon = "目标：";
	public final String continue_ = "继续";
	public final String details = "详情";
	public final String play_again = "再次游戏";
	public final String suggest = "建议";
	public final String farm = "农场";
	public final String claim = "领取";
	public final String complete_now = "现在完成";
	public final String sell_hero = "出售英雄";
	public final String sell_equip = "出售装备";
	public final String sell_unit = "出售小队";
	public final String deal = "交易";
	public final String betting_colon = "打赌：";
	public final String ready = "预备";
	public final String waiting = "等待中";
	public final String sort_by_colon = "排序：";
	public final String update = "更新";
	public final String log_in = "登录";
	/**
	 * log_out has the same text as quit, and quit_ad_battle further down repeats it too.
	 */
	public final String log_out = "退出";
	public final String register = "注册";
	public final String user_name_colon = "用户名：";
	public final String password_colon = "密码：";
	public final String retype_password_colon = "再次输入密码：";
	public final String user_name = "用户名";
	public final String password = "密码";
	public final String retype_password = "再次输入密码";
	public final String mismatch_password = "密码不一致";
	public final String update_application = "更新应用程序";
	public final String race_history = "种族历史";
	public final String rank = "排名";
	public final String player = "玩家";
	public final String race_reward = "种族奖励";
	/**
	 * The value ends with a full-width colon followed by a space.
	 */
	public final String start_time_colon = "开始时间： ";
	public final String space_race = " 种族";
	/**
	 * new_UP and new_low further down hold the same text.
	 */
	public final String new_UP = "新";
	public final String connecting = "连接中…";
	public final String server_full = "服务器已满！";
	public final String connect = "连接";
	public final String heroes = "英雄";
	public final String comboes = "推广";
	public final String send = "发送";
	public final String max_UP = "最大";
	public final String confirm_lost = "确认丢失";
	public final String log_in_successful = "成功登录";
	public final String sign_in_successful = "成功注册";
	public final String log_out_success = "成功退出";
	public final String more_details = "详细情况";
	public final String not_consume = "无消耗";
	public final String not_carry = "无携带";
	public final String not_generate = "无生成";
	public final String only_normal_attack = "仅限普通";
	public final String just_win = "刚刚获胜";
	public final String lose = "失败";
	public final String like = "赞";
	public final String share = "分享";
	public final String vote = "投票";
	public final String purchase_failed = "购买失败";
	public final String purchase_success = "购买成功";
	/**
	 * The day, hour, minute and second words each end with a space, so they can be followed
	 * directly by the next number.
	 */
	public final String day_space = "天 ";
	public final String hour_space = "小时 ";
	public final String minute_space = "分 ";
	public final String second_space = "秒 ";
	public final String critical_space = "暴击 ";
	public final String no = "否";
	public final String yes = "是";
	public final String banned = "被封禁";
	public final String same_user_in_server = "相同用户";
	public final String please_wait_space = "请稍等 ";
	/**
	 * Ends with a newline rather than a space, unlike please_wait_space just above.
	 */
	public final String please_wait_enter = "请稍等\n";
	public final String please_wait_dot = "请稍等…";
	public final String auto_fight = "自动战斗";
	public final String finish_now = "立刻结束";
	public final String next_arrow = "下一步 >>";
	public final String skip_arrow = "跳过 >>";
	public final String complete = "完成";
	public final String online = "在线";
	public final String conquer = "征服";
	public final String gift_code = "礼品码";
	/**
	 * Starts with a newline, so any text placed before it ends up on the line above.
	 */
	public final String available_after_enter = "\n后可用";
	public final String enter = "输入";
	public final String offer_wall = "广告";
	public final String check = "查看";
	public final String video = "视频";
	public final String watch = "观看";
	public final String facebook = "Facebook";
	public final String talvovex = "Gamestudio";
	public final String upgrade = "升级";
	public final String upgrade_space = "升级 ";
	public final String update_data = "更新数据";
	public final String loading_dot = "载入中…";
	public final String force_load = "强制载入";
	public final String new_low = "新";
	public final String card_pin = "卡片密码";
	public final String card_serial = "卡片序列号";
	public final String carrier_colon = "Carrier:";
	public final String card_pin_colon = "密码：";
	public final String card_serial_colon = "序列号：";
	public final String card_charge = "充值";
	public final String card_charge_success = "充值成功";
	public final String card_charge_failed = "充值失败";
	public final String your_opponent = "你的对手";
	public final String reinvite = "重新邀请";
	public final String retry = "重试";
	public final String gift = "礼物";
	public final String gold = "黄金";
	public final String gems = "宝石";
	public final String free_gems = "免费宝石";
	public final String punish = "惩罚";
	public final String gems_crafting = "宝石制作";
	public final String craft = "制作";
	public final String space_to_get = " 获得";
	public final String receive_space = "收到 ";
	public final String time_colon_space = "时间： ";
	public final String space_to_craft_more = " 制作更多";
	public final String close = "关闭";
	public final String drop = "掉落";
	/**
	 * The newline splits the two words onto separate lines, as in reward_enter_received and
	 * no_enter_reward below.
	 */
	public final String claim_enter_reward = "领取\n奖励";
	public final String skip = "跳过";
	public final String info = "信息";
	public final String start_after_space = "开始下一 ";
	public final String dead = "死亡";
	public final String reward_enter_received = "奖励\n已收到";
	public final String no_enter_reward = "无\n奖励";
	public final String from = "来自";
	public final String to = "给";
	/**
	 * Ends with two spaces after the full-width colon, as only_space_space ends with two spaces.
	 */
	public final String total_colon_space_space = "总计：  ";
	public final String only_space_space = "仅有  ";
	public final String rewards = "奖励";
	public final String capture_screen = "截屏";
	public final String current_pass_stone_colon_space = "当前过关石： ";
	public final String server_boss_reward = "服务器首领奖励";
	public final String unavailable = "不可用";
	/**
	 * Starts and ends with a space, so it can sit between two other pieces of text without extra
	 * padding.
	 */
	public final String space_is_at_island_space = " 在岛上 ";
	public final String rob = "挑战";
	public final String reward_each_win = "每次胜利奖励";
	public final String choose_farm_durtion = "选择巡逻持续时间";
	public final String start_farm = "开始";
	public final String win_percent_enter = "胜率\n";
	public final String battle_duration_enter = "回合持续时间\n";
	public final String tap_to_choose_hero = "选择英雄";
	public final String space_is_farming = " 正在巡逻";
	public final String full_reward = "完整奖励";
	public final String space_upgraded = " 已升级";
	public final String done_farm = "巡逻完成";
	public final String rob_players_on = "Challenge other players on ";
	public final String search = "搜索";
	public final String can_rob = "可获得";
	public final String percent_win = "% 胜率";
	/**
	 * robbed and defeat hold different texts, while lose earlier and defeat are identical.
	 */
	public final String robbed = "胜利";
	public final String defeat = "失败";
	public final String space_history = " — 历史";
	public final String empty = "空";
	public final String no_more_challenge = "不再挑战";
	public final String farm2 = "巡逻";
	/**
	 * robbing and rob above hold identical text.
	 */
	public final String robbing = "挑战";
	public final String start_farm2 = "开始巡逻";
	public final String you = "你";
	public final String vs = "对战";
	/**
	 * Both this and robbed_by_space end with a full-width colon and a space.
	 */
	public final String attacked_by_space = "攻击者： ";
	public final String robbed_by_space = "打劫者： ";
	public final String you_will_have = "你会得到";
	public final String not_logged_in = "未登录";
	public final String tickets_crafting = "尖牙制作";
	public final String productivity = "生产力";
	public final String invisibility = "隐形能力";
	public final String cost_colon_space = "花费： ";
	public final String enhancements = "强化";
	public final String checking_data_dot = "正在检查数据…";
	public final String gdq = "每日任务";
	/**
	 * Same texts as previous and current above, kept as separate fields for the quest tabs.
	 */
	public final String gdq_previous_quest_tab = "前一个";
	public final String gdq_current_quest_tab = "当前";
	public final String reward_received = "奖励已收到";
	public final String claim_reward = "领取奖励";
	public final String get_space = "获取 ";
	public final String submit = "提交";
	public final String lost = "丢失";
	public final String collection = "收集";
	/**
	 * The value ends with a space; space_free_open_per_day below starts with one.
	 */
	public final String free_after_space = "离免费开启还有 ";
	public final String space_free_open_per_day = " 免费开启/天";
	public final String free_open_UP = "免费开启";
	public final String open_UP = "开启";
	public final String again_now = "再次";
	public final String combined_UP = "已合成";
	public final String preview_UP = "预览";
	public final String space_is_at_ad_region_space = " 在区域 ";
	public final String unselect = "取消选择";
	public final String done = "完成";
	public final String shop = "商店";
	public final String closed = "已关闭";
	/**
	 * Begins with a slash, so it reads as a rate when placed after a number.
	 */
	public final String per_hour = "/小时";
	public final String no_hero = "无英雄";
	public final String attack = "攻击";
	public final String next_max_colon_space = "下一最大值： ";
	public final String refresh_now = "立刻刷新";
	public final String auto_refresh_after_space = "距自动刷新时间 ";
	public final String view_yours = "查看你的";
	public final String auto_enter_generate = "自动\n生成";
	public final String coming_soon = "即将推出";
	public final String available = "可用";
	public final String next_in_space = "下次宝石时间 ";
	public final String everyday_gems = "每日宝石";
	public final String in_space = "时间 ";
	public final String tomorrow = "明天";
	public final String controller_guide = "手柄";
	public final String pin_to_game = "固定在游戏中";
	/**
	 * Same text as the skill_life_steal_ratio entry in statsNameMap.
	 */
	public final String life_steal = "生命盗取率";
	public final String in_free_battle = "在自由战斗中";
	public final String queue_in_match_making = "正在排队等候匹配对手";
	public final String in_match_making = "正在匹配对手";
	/**
	 * The Java escape \\ puts a single backslash into the text. The two fields after it use the
	 * same separator.
	 */
	public final String double_tap_to_equip_unequip = "双击以装备 \\ 卸下";
	public final String double_tap_to_equip_unequip_controller = "按下 A 键两次以装备 \\ 卸下";
	public final String double_tap_to_equip_unequip_remote = "选择两次以装备 \\ 卸下";
	public final String wait_for_opponent_answer = "请等待你的对手回应…";
	public final String waiting_for_match = "正在等待匹配…";
	public final String checking_for_new_version = "正在检查新版本，请稍等…";
	public final String user_name_can_only = "用户名只能包含 Aa-Zz 0-9 _[].()%&-?=><:;,$@#*|~!{}";
	public final String update_application_to_login = "必须更新到最新版本才能登录";
	public final String update_application_to_register = "需要更新到最新版本才能注册";
	public final String cant_connect_to_server = "无法连接到服务器，请稍后重试";
	/**
	 * Ends with a space so the prize text can follow directly.
	 */
	public final String congratulation_you_have_won_a_space = "恭喜！你赢得了 ";
	public final String choose_game_server = "选择游戏服务器";
	public final String tap_to_type = "选择以输入";
	public final String generate_new_quest = "生成新任务";
	public final String how_to_get_it = "如何获得";
	public final String opponent_cancel_invitation = "对手取消了你的邀请";
	public final String inviting_player_invited_you = "你邀请的玩家正邀请你";
	public final String invited_by_other_player = "你被其他玩家邀请了";
	public final String opponent_quit_you_win = "对手退出或掉线，你将会赢得这场战斗";
	public final String no_suggest_for_level = "抱歉，我们对当前关卡没有什么建议";
	public final String no_suggest_right_now = "你非常优秀，已经没有什么建议可以给你了";
	public final String connection_required_to_get_new_quests = "需要网络连接才能获取新的征服任务";
	public final String all_quest_need_to_be_completed = "你必须完成剩余的所有任务才能获得新列表";
	public final String are_you_sure_question = "你确定吗？";
	public final String equipment_is_not_equipable = "抱歉，此装备无法装备";
	public final String opponent_cancel_deal = "对方取消了交易";
	public final String opponent_not_allowed_to_bet = "对方不允许打赌";
	public final String ready_rejected = "预备被拒绝，请尝试重新按下";
	public final String player_already_ready_cant_change_deal = "至少 1 位玩家已处于预备状态，现在无法更改交易";
	public final String continue_game_with_old_data = "使用旧数据继续游戏…";
	public final String confirm_lost_description = "成功登录后当前游戏进度会丢失。你想要继续吗？";
	public final String can_not_log_in = "无法登录";
	public final String log_out_before_log_in = "似乎你没有退出你的帐号，请先退出，然后即可登录";
	public final String skill_upgrade_with_hero = "英雄技能升级";
	public final String error_combining = "合成时出现错误，请稍后重试";
	public final String combination_not_found = "抱歉，现在无法找到合成";
	public final String fail_to_match_making = "未能进行匹配，请稍后重试";
	public final String require_external_storage = "需要外部存储";
	public final String require_external_storage_description = "此游戏需要外部存储才能开始";
	public final String not_have_data = "没有数据";
	public final String not_have_data_description = "因为缺少必需的数据，游戏无法开始，将会暂时退出。请稍后重试";
	public final String cant_connect_to_server_for_new_version_check = "无法连接到服务器，因此无法检查新版本";
	public final String cant_check_new_version = "无法检查新版本";
	public final String already_have_account_tap_to_login = "已经有帐号了？";
	public final String not_have_account_tap_to_register = "还没有帐号？";
	public final String username_invalid = "用户名必须为 4-32 个字符";
	public final String password_invalid = "密码必须为 4-32 个字符";
	public final String username_already_exist = "用户名已存在";
	public final String device_is_banned_cant_register = "设备被封禁，无法注册";
	public final String username_is_bannded_can_not_login = "此用户被封禁，无法登录到任何设备";
	public final String username_is_not_acceptable = "用户名格式不正确，请选择其他用户名";
	public final String device_created_too_much_account = "你的设备创建的帐号过多，无法再创建帐号";
	public final String database_error = "数据库错误，请稍后重试";
	public final String username_too_short = "用户名太短，请选择其他用户名";
	public final String username_too_long = "用户名太长，请选择其他用户名";
	public final String unknown_error_when_register = "注册过程中发生未知错误，请稍后重试";
	public final String unknown_error_when_login = "登录中发生未知错误，请稍后重试";
	public final String cant_load_profile_user_current = "无法从你的帐号载入资料，会使用当前资料继续";
	public final String invalid_username_password = "用户名及密码不正确";
	public final String cant_load_profile_data_on_server = "无法读取服务器上的资料数据";
	public final String username_not_exist_to_log_out = "用户不存在，无法退出";
	public final String log_out_log_in_too_much = "你退出/登录的次数过多，无法退出";
	public final String cant_save_profile = "无法保存资料数据，请稍后重试";
	public final String not_consume_details = "无法使用任何可消耗的装备";
	public final String cant_use_unconsumable = "无法使用不可消耗的装备";
	public final String not_carry_details = "不要携带任何装备";
	public final String quit_online_battle = "退出在线战斗";
	public final String quit_online_battle_description = "你会在这场战斗中战败，你确定吗？";
	public final String sender_remove_invite = "发送者取消了邀请";
	public final String cant_connect_game_server = "无法连接到游戏服务器";
	public final String attemp_to_reconnect = "尝试连接，请稍等";
	public final String cant_reconnect = "无法连接，放弃";
	public final String not_generate_details = "不要生成任何小队";
	public final String only_normal_attack_details = "英雄仅使用第一技能（普通攻击）";
	public final String just_win_details = "刚刚赢得这场战斗";
	public final String lose_details = "输了这场战斗";
	public final String added_to_favorite = "添加到收藏列表";
	public final String already_in_favorite = "已在收藏列表中";
	public final String empty_favorite_list_tap_start_to_add = "列表为空。选择合成的星星按钮以将它添加到这里";
	public final String banned_description = "你被封禁了，请发邮件到 support@mail.example 联系我们的客户支持";
	public final String same_user_in_server_description = "服务器上已有同一用户 ID，请稍后重试";
	public final String please_wait_while = "请稍等一会儿…";
	public final String require_internet_to_fight_boss = "需要网络连接才能和首领战斗";
	public final String cancel_auto_fight = "取消自动战斗";
	public final String cancel_auto_fight_description = "中途取消会使你输掉这场战斗。你确定吗？";
	public final String win_battle_gold_received_colon = "收到的赢得战斗的黄金：";
	public final String complete_all_mission_to_auto_fight = "你必须完成本关的所有任务才能启用自动战斗";
	public final String invalid_level_to_get_suggest = "想获得建议的关卡无效，请稍后重试";
	public final String enter_gift_code = "在这里输入礼品码…";
	public final String gift_code_claimed = "礼品码领取成功";
	public final String gift_code_not_exist = "礼品码不存在";
	public final String gift_code_used = "礼品码已使用";
	public final String error_while_process_gift_code_response = "礼品码响应错误";
	public final String require_internet_to_claim_gift_code = "需要网络连接才能领取礼品码";
	public final String fail_to_show_tapjoy_offer_wall = "显示 Tapjoy 广告失败，请检查你的网络连接";
	public final String video_not_ready = "视频尚未准备好，请稍后重试";
	public final String speed_up_upgrade_conquer = "升级征服";
	public final String speed_up_upgrade_conquer_description = "你想把征服升到下一级吗？";
	public final String conquer_at_max_level = "征服已达到最高级";
	public final String complete_conquer_quest_now = "立刻完成任务";
	public final String complete_conquer_quest_now_description = "你确定吗？";
	public final String unlock_new_slot = "解锁新槽位";
	public final String unlock_new_slot_description = "你要解锁新槽位吗？";
	public final String cant_ready_right_now = "现在无法进行预备，请稍后重试";
	public final String confirm_betting = "确认打赌";
	public final String confirm_betting_description = "你真的要为这场战斗花费宝石吗？";
	public final String extracting_data = "提取数据中，请稍等…";
	public final String update_data_error = "更新数据出错";
	public final String update_data_error_description = "更新游戏数据时发生错误，游戏现在会退出，请稍后重新尝试打开";
	public final String invalid_new_data_continue_with_old = "新更新的数据无效，以旧数据继续…";
	public final String force_load_description = "你的资料数据已经更新为正确数据";
	public final String here_come_a_challenge = "挑战来了";
	public final String have_invited_for_battle = "邀请你对战。你要接受吗？";
	public final String no_news_to_show = "没有新闻可供显示";
	public final String failed_to_load_news = "载入新闻图像失败";
	public final String logout_facebook_description = "你想要退出本游戏所登录的 Facebook 帐号吗？";
	public final String logout_facebook = "退出 Facebook";
	public final String update_application_description = "本游戏程序有新版本，你想更新吗？";
	public final String should_update_application_to_update_data = "你必须更新你的游戏程序，才能接收更新数据";
	public final String require_internet_to_charge_card = "无法用手机卡支付，请检查网络连接";
	public final String share_winning = "分享你的胜利时刻";
	public final String share_winning_description = "立刻分享到 Facebook 以获得奖励，每天只能获取 1 次";
	public final String error_reading_server_list = "读取游戏服务器列表时出现错误，请稍后重试";
	public final String require_internet_to_get_server_list = "无法获取游戏服务器列表，请检查你的网络连接并重试";
	public final String invalid_client_token_please_retry = "客户端令牌无效，已刷新，请重试";
	public final String need_update_application_to_join_online = "需要升级游戏应用程序以加入在线游戏";
	public final String need_update_data_to_join_online = "需要升级游戏数据以加入在线游戏";
	public final String share_to_get = "分享以获得";
	public final String shop_combo_is_not_available = "抱歉，现在没有连击可用，请稍后再查看此标签页";
	public final String tap_anywhere_to_continue = "轻按以继续…";
	public final String press_to_continue_controller = "按 A 键以继续…";
	public final String press_to_continue_remote = "选择以继续…";
	/**
	 * Ends with a space, while receive_punish_from_server_space just below ends with a full stop
	 * and no space.
	 */
	public final String receive_gift_from_server_space = "你从服务器获得了一件礼物。 ";
	public final String receive_punish_from_server_space = "你从服务器收到了一个惩罚。";
	public final String ping_high_title = "Ping 值过高";
	public final String device_speed_low_title = "设备不够快";
	public final String tap_to_switch_long_press_to_details = "选择以切换，长按以查看详情";
	public final String tap_to_switch_long_press_to_details_controller = "按 A 键切换，按 Y 键查看详情";
	public final String tap_to_switch_long_press_to_details_remote = "选择以切换，按 8 查看详情";
	public final String require_internet_to_craft = "需要网络连接才能制作";
	public final String crafting_is_on_please_wait = "制作正在进行，请等待其结束再制作更多";
	public final String can_not_craft_unsellable = "无法制作不可出售的装备";
	public final String cancel_crafting = "取消制作";
	public final String cancel_crafting_details = "取消此制作并取回装备。你确定吗？";
	public final String add_valuable_or_more_equipments_to_craft = "添加有价值的或更多的装备，以获得至少 1 个宝石来进行制作";
	public final String gems_crafted_ready_to_get = "你的宝石正等待收取";
	public final String require_internet_to_play_level = "需要网络连接才能玩这一关";
	public final String can_not_play_today = "今天无法游戏";
	public final String can_not_add_to_craft = "无法添加更多装备到制作中";
	public final String at_boss_place = "在首领处";
	public final String can_not_connect_to_server = "无法连接到服务器";
	public final String kill_server_boss_and_get_reward = "杀死它并和其他玩家获得奖励";
	/**
	 * Ends with no space after its final word.
	 */
	public final String before_it_gone_in_space = "以免它消失，离消失还有";
	public final String top_damage_dealer = "最高伤害给予者";
	public final String boss_is_gone_and_still_alive = "首领战已经过期！";
	public final String boss_is_dead_claim_reward = "首领已死亡，立即领取你的奖励";
	public final String next_boss_come_later = "下一个首领要过一段时间才来";
	public final String can_not_fight_right_now = "抱歉现在无法战斗";
	public final String not_have_reward_to_claim = "抱歉，你没有奖励可以领取";
	public final String not_have_server_boss = "抱歉，现在没有服务器首领，请稍后再来查看";
	public final String unknown_erro_get_server_boss = "获取服务器首领时发生未知错误，请重试";
	public final String banned_can_not_fight_server_boss = "你被封禁了，无法同服务器首领战斗";
	public final String banned_can_not_claim_reward = "你被封禁了，无法获取奖励";
	public final String can_not_sent_damage_server_boss = "抱歉，现在无法向服务器发送你对服务器首领造成的伤害。它会在稍后发送";
	public final String your_last_hit_reward = "你上次攻击的奖励";
	public final String campaign_map_changer_title = "选择战役地图";
	public final String server_boss_info_1 = "与该首领战斗以赢得伤害积分，最高伤害给予者会获得如下奖励：";
	public final String server_boss_info_2 = "上次攻击的额外奖励：";
	public final String server_boss_info_3 = "首领会留在这里供所有玩家挑战，如果在到期日之后它还未被击毙，就会逃走，无人能获得奖励。";
	public final String server_boss_info_4 = "尽快领取你的奖励，以免它消失！奖励会在首领死亡 2 天后被丢弃。";
	public final String can_not_claim_reward = "无法获取奖励，请稍后重试";
	public final String boss_is_dead = "首领已死亡";
	public final String match_making_random_invite_title = "对手匹配邀请";
	public final String match_making_random_invite_description = "一个对手正等着你。你想战斗吗？";
	public final String not_have_slot_for_support_skill = "没有可用的槽位放置支援技能";
	public final String not_have_slot_for_unit = "没有可用的槽位放置小队";
	public final String daily_rewards_help_title = "每日奖励信息";
	public final String daily_rewards_help_description = "每天进入游戏来获得更大的奖励。每个月奖励都会重置。";
	public final String daily_reward_received_message = "你收到了这个奖励";
	public final String luckily_received = "真幸运，你收到了";
	public final String image_saved_to_device_gallery = "图片已保存在你设备的图库里";
	/**
	 * Ends with a space so the rank number can follow.
	 */
	public final String congratulation_server_boss_reward_rank_is_space = "恭喜！你通过消灭服务器首领赢得了一个奖励。你的伤害给予排名为 ";
	public final String log_in_to_join_islands = "注册或登录以加入岛屿";
	public final String can_not_read_island_state = "无法从服务器读取岛屿状态，请稍后重试";
	/**
	 * Ends with a full-width colon and a space so the error code can follow.
	 */
	public final String error_read_island_state_code_colon_space = "读取岛屿状态时出错，错误代码： ";
	public final String invalid_state_to_start_farm = "状态无效，无法开始巡逻，请重试";
	public final String can_not_search_players_to_rob = "现在无法搜索要挑战的玩家，请稍后重试";
	public final String you_have_no_more_time_to_rob = "你没有足够的时间进行挑战。再次开始巡逻以获得更多时间";
	public final String can_not_find_any_player_to_rob = "抱歉，我们无法为你找到任何可用的玩家。请稍后重试";
	public final String return_search_fee = "退还搜索费用给你";
	public final String can_not_rob_player = "现在无法挑战此玩家，请稍后重试";
	public final String robbed_description = "真幸运，你得到了";
	public final String rob_defeat_description = "真遗憾，你被击败了。无法获得任何东西";
	public final String searched_but_not_rob_then_quit_warning = "你已进行搜索但没有挑战任何玩家。你确定要退出吗？";
	public final String can_not_get_island_history = "现在无法获得岛屿历史，请稍后重试";
	public final String done_farm_notification_message = "岛屿已巡逻完毕，立即领取你的奖励！";
	public final String not_enough_heroes = "没有足够的可用英雄";
	public final String must_have_more_than_1_hero_to_pick = "你必须拥有 2 个或更多英雄以挑选一个";
	public final String purchased_restored_title = "恢复购买的物品";
	/**
	 * The value is a single space, not an empty string.
	 */
	public final String purchased_restored_description = " ";
	public final String iap_verity_failed_help_title = "验证失败";
	public final String iap_verity_failed_help_description = "抱歉，我们无法验证你的支付。请等待几小时后重新开启游戏以接收你的物品。要获取更多支持，请通过 support@mail.example 联系我们";
	public final String you_have_claimed_giftcode_contains = "你领取了一个礼品码，包含";
	public final String no_application_can_handle_news_link = "没有能打开新闻链接的应用程序";
	public final String tickets_crafted_ready_to_get = "你的尖牙正等待收取";
	public final String productivity_description = "给你更多黄金和宝石";
	public final String invisibility_description = "尝试隐藏你不受抢劫";
	public final String game_services_login_fail = "登录游戏服务器失败";
	public final String betting_gems_cooldown_title = "打赌冷却";
	public final String submit_global_daily_quest = "提交每日任务";
	public final String need_update_game_application_to_continue = "需要升级游戏应用程序以继续";
	public final String need_update_game_data_to_continue = "需要升级游戏数据以继续";
	public final String no_join_no_reward = "未加入则无法获得奖励";
	public final String rank_too_low_no_reward = "排名太低，无法获得奖励";
	public final String you_have_claimed_this_reward = "你已领取此奖励";
	public final String congratulation_you_have_received = "恭喜！你收到了";
	public final String you_are_banned_can_not_submit = "你被封禁了，无法提交";
	/**
	 * Ends with a space after the wait instruction; latest_quest_is_over_please_wait below ends
	 * the same way.
	 */
	public final String submitted_latest_quest_please_wait_space = "你已提交最新任务。\n请等待 ";
	/**
	 * Identical to to_join_next_quest below: both begin with a newline.
	 */
	public final String to_receive_reward_and_join_next_quest = "\n以加入下次任务。";
	public final String latest_quest_is_over_please_wait = "最新任务已结束。\n请等待 ";
	public final String to_join_next_quest = "\n以加入下次任务。";
	public final String quit_ad_battle = "退出";
	public final String quit_ad_battle_description = "要退出此战斗并失去你所对战的塔吗？";
	public final String gacha_fail_title = "抱歉";
	public final String gacha_fail_description = "现在无法获得任何物品。";
	public final String gacha_fail_return_fee_description = "现在无法获得任何物品。你的开启费用会退还。";
	public final String check_gacha_opens_in_gacha_title = "召唤开启";
	public final String check_gacha_opens_in_gacha_description = "请在召唤神庙检查你的召唤开启";
	public final String today_once_reward_colon = "今天的一次性奖励：";
	public final String does_not_have_internet_connection = "没有网络连接";
	/**
	 * Same text as ad_hire further down.
	 */
	public final String campaign_attack_shop_title = "租用";
	public final String campaign_attack_shop_description = "租用装备以让这次挑战容易一些";
	public final String profile_recovery_title = "资料恢复";
	public final String profile_recovery_description = "很遗憾，你设备上的资料存档丢失了。请再次登录来恢复它。";
	public final String ad_point_bar_title = "Rook";
	public final String ad_point_bar_description = "在支配中获得 Rook 作为奖励";
	public final String weekly_dungeon_require_internet_title = "需要网络";
	public final String weekly_dungeon_require_internet_description = "需要网络连接才能打开这个地城";
	public final String ping_failed_title = "连接中断";
	public final String ping_failed_description = "另一个设备正在连接到这个帐号！";
	public final String newer_profile_reload_to_menu_title = "重新载入";
	public final String newer_profile_reload_to_menu_description = "连接出现问题，游戏现在会重新载入，以和服务器同步你的数据！";
	public final String gift_code_for_paid_user_title = "受限";
	public final String gift_code_for_paid_user_description = "抱歉，此礼品码仅限至少购买过一次应用内商品的用户购买";
	public final String require_internet_on_startup_title = "无法连接到游戏服务器";
	public final String require_internet_on_startup_description = "无法连接到游戏服务器，请检查你的网络连接";
	public final String rank_colon_space = "排名： ";
	public final String ad_hire = "租用";
	public final String ad_hire_description = "租用装备来轻松摧毁对方的塔";
	public final String can_not_climb_rank = "无法攀升排名";
	public final String error_processing_server = "服务器处理出错。";
	public final String ranking_sorry = "抱歉，似乎你对手的排名在你攻击期间降低了。";
	public final String your_rank_remain = "你的排名保持不变。我们会归还 1 次攻击机会和所花费的尖牙";
	public final String ad_choose_opponent = "选择你的对手";
	public final String ad_choose_opponent_description = "打败对手以攻占他们的位置并赢得更多的 Rook";
	public final String rank_income = "排名收入：";
	public final String current_rooks = "当前：";
	public final String max_claim_rooks = "最大：";
	public final String boost = "提升";
	public final String rooks_exchange = "Rook 兑换";
	public final String rooks_exchange_description = "从你的房屋中收集 Rook 并在这里兑换成好东西";
	public final String rewards_info = "奖励信息";
	public final String unknow_error_processing_ad_battle_result = "在处理服务器的战斗结果时发生未知错误";
	public final String new_rank_colon_space = "新排名： ";
	public final String ad_region_closed_press_ok_to_get_hero_out = "这一区域已关闭。但你的英雄仍在那里，按确定让英雄出来。";
	public final String ad_can_not_find_opponent = "抱歉，我们无法为你找到任何对手。\n请稍后重试";
	public final String ad_out_of_attack_chances_get_more = "今天的攻击机会已用完！\n你想再获得 1 个吗？";
	public final String ad_out_of_attack_chances = "今天的攻击机会已用完！";
	/**
	 * boost_duration_none holds the same label with its value already filled in, while this field
	 * ends with a space for one to follow.
	 */
	public final String boost_duration_colon_space = "提升持续时间： ";
	public final String boost_duration_none = "提升持续时间：无";
	public final String region_attack_reward = "区域攻击奖励";
	public final String region_attack_reward_description = "赢得任何攻击你都会获得奖励：";
	public final String region_attack_reward_description2 = "达到新的最高排名会把你原先最高排名的所有奖励给予这个新排名。奖励为：";
	public final String good_luck = "祝你好运！";
	public final String full_slots = "槽位已满";
	public final String new_profile_in_old_version_title = "旧版游戏运行新版资料";
	public final String new_profile_in_old_version_description = "你的游戏程序比当前的用户资料版本低。请更新游戏程序以继续";
	public final String free_gacha_open_available = "免费召唤可用";
	public final String server_boss_today_title = "今日服务器首领";
	public final String server_boss_today_description = "服务器首领今天还活着，谁能杀死它？";
	public final String conquer_refresh_title = "征服刷新";
	public final String conquer_refresh_description = "征服任务现在可以刷新";
	public final String campaign_boss_open = "战役首领可用";
	public final String global_daily_quest_open_title = "每日任务现在开始";
	public final String global_daily_quest_open_description = "狩猎并提交以获得奖励";
	public final String super_boss_title = "超级首领可用";
	public final String navigate_guide_move_in_controller = "A 键移入";
	public final String navigate_guide_move_in_remote = "选择以移入";
	public final String navigate_guide_move_out_controller = "B 键移出";
	public final String navigate_guide_move_out_remote = "按 0 以移出";
	public final String password_is_not_safe = "密码不安全，请选择更好的密码";
	public final String party = "队伍";
	public final String season_ends_in_colon = "赛季结束时间";
	public final String heroes_already_selected = "英雄已被选择";
	public final String not_enough_key = "钥匙不足";
	public final String not_enough_key_desc = "没有足够的钥匙来战斗，请购买更多钥匙或等待补充";
	public final String boss_party_reward_point_reached = "你通过提高你的队伍积分获得了一个奖励。继续保持！";
	public final String boss_party_failed_to_get_rank = "未能获取你的排名";
	public final String boss_party_reward_points_desc = "每个赛季赢得更多胜利来获得更多积分并获取奖励。注意该积分会在新的赛季被重置。";
	public final String points = "积分";
	public final String suggest_party_to_win = "使用建议队伍以获胜";
	public final String boss_party_refund_title = "退款";
	public final String boss_party_refund_description = "连接到服务器时出错，退还 1 把钥匙给你，你的奖励也已恢复";

	/**
	 * featured_reward and featured_reward_desc follow; featured_locked above builds text from its
	 * own literal rather than from these fields.
	 */
	public final String featured = "特色";
	public final String featured_reward = "特色奖励";
	public final String featured_reward_desc = "在多个赛季中收集这些碎片。并在这里组合成超级大奖";
	public final String your_reward = "你的奖励";
	/**
	 * The leading space lets a number go straight in front, as space_guild_boss_keys does at the
	 * end of the class.
	 */
	public final String space_boss_party_keys = " 首领队伍钥匙";
	public final String purchase_boss_party_keys_success_description = "请查看你的首领队伍功能下的钥匙";
	public final String force_logout_title = "强制退出";
	public final String force_logout_description = "你已被强制退出。请再次登录";
	public final String heroes_packages = "英雄礼包";
	public final String purchased_heroes_restored_description = "你购买的英雄已恢复。";
	public final String heroes_packages_already_bought = "你已购买此礼包。";
	public final String convert_to_keys = "转换成钥匙";
	public final String boss_party_keys = "首领队伍钥匙";
	public final String install = "安装";
	public final String cosmetic_shop = "奥术";
	/**
	 * The hero_ fields are standalone labels and are not entries in statsNameMap, so stats_name
	 * does not return them.
	 */
	public final String hero_damage = "英雄的伤害";
	public final String hero_armor = "英雄的武器";
	public final String hero_speed = "英雄的攻击速度";
	public final String hero_health = "英雄的生命值";
	public final String hero_crit = "英雄的暴击";
	public final String get_more = "获得更多…";
	public final String logout_game_services_title = "从游戏设备中退出";
	public final String logout_game_services_description = "你真的要退出游戏服务吗？";
	public final String ramadan_checkin_get_free_hero = "签到 5 天可获得特殊的英雄";
	public final String ramadan_checked_in_today = "你今天已经签到，请明天回来签到";
	public final String ramadan_or_buy_special_get_free_hero = "或者购买特殊礼包以立刻获得英雄";

	public final String consumable_will_be_equipped_automatically = "This item will be automatically equiped in battle.";

	/**
	 * The home_ fields are separate from the similar fields above: home_shop matches shop,
	 * home_conquer matches conquer and home_daily_quest matches gdq, but each is its own constant.
	 */
	public final String home_campaign = "战役";
	public final String home_conquer = "征服";
	public final String home_battle = "在线";
	public final String home_academy = "学院";
	public final String home_shop = "商店";
	public final String home_gacha = "召唤神庙";
	public final String home_craftgems = "宝石制作";
	public final String home_craftfangs = "尖牙制作";
	public final String home_daily_quest = "每日任务";
	public final String home_daily_rewards = "每日奖励";
	public final String home_news = "新闻";
	public final String home_attack_def = "支配";
	public final String home_weekly_dungeon = "地狱之城";
	public final String home_super_boss = "超级首领";
	public final String home_bossparty = "首领队伍";
	public final String home_treasure = "Treasures";

	public final String your_hero = "Your Hero";
	public final String opponent = "Opponent";

	public final String starter_pack = "新手包";
	public final String booster_pack = "提升物品包";
	public final String special_offer = "Special Offer";
	public final String cash_shop = "Cash Shop";
	public final String choose_server = "Choose Server";
	public final String fight = "战斗";
	public final String find_match = "寻找对手";
	public final String challenge = "挑战";
	public final String apply = "应用";

	/**
	 * The guild texts start here; guild_kick_comfirmation and guild_promo_comfirmation above build
	 * the messages that name a member.
	 */
	public final String guild_list = "公会列表";
	public final String create_guild = "创建公会";
	public final String type_guild_name = "输入公会名称";
	public final String requests = "请求";
	public final String guild_name = "公会：";
	public final String guild_icon = "公会图标：";
	public final String guild_info = "公会信息：";
	public final String guild_about = "关于";
	public final String guild_notice = "通知";
	/**
	 * Ends with a full-width colon and a space, like requests_list_colon and
	 * guild_boss_escape_time_colon below.
	 */
	public final String members_colon = "成员： ";
	public final String donate_hero = "捐献英雄";
	public final String guild_boss = "公会首领";
	public final String promote = "提升";
	public final String kick = "踢出";
	public final String edit = "编辑";
	public final String leave_guild = "离开";
	public final String edit_guild_about = "编辑公会说明";
	public final String edit_guild_notice = "编辑公会通知";
	public final String requests_list_colon = "请求列表： ";
	public final String guild_request = "公会请求";
	public final String approve = "批准";
	public final String guild_members = "成员";
	public final String change_guild_hero = "更改英雄";
	public final String apply_guild_description = "你必须为公会选择一个英雄才能提交。";
	public final String cancel_request_confirm = "你想取消此请求吗？";
	/**
	 * promote_before_leaving and must_promote_before_leave_guild hold the same sentence, except
	 * this one ends with a full stop.
	 */
	public final String promote_before_leaving = "离开之前你必须将一名成员提升为领袖。";
	public final String leave_guild_confirmation = "你想离开此公会吗？";
	public final String hero_to_donate = "要捐献的英雄：";
	public final String change_guild_icon = "更改公会图标";
	public final String you_are_not_in_guild = "你现在没有所属的公会";
	public final String not_enough_guild_point = "没有足够的公会积分";
	public final String guild_shop = "公会商店";
	public final String guild_shop_description = "使用公会积分购买物品";
	public final String guild_boss_escape_time_colon = "逃离时间： ";
	public final String your_heroes = "你的英雄";
	public final String guild_heroes = "公会英雄";
	public final String leave_guild_success = "你已离开公会";
	public final String must_promote_before_leave_guild = "你必须在离开前将一名成员提升为领袖";
	public final String player_is_accepted_to_join_guild = "玩家的申请已被批准";
	public final String player_is_in_another_guild = "玩家已加入另一公会";
	public final String player_is_promoted_to_leader = "玩家已被提升为领袖";
	public final String player_has_been_kicked = "玩家已被踢出";
	public final String player_is_not_accepted_to_join_guild = "玩家的申请已被否决";
	/**
	 * guild_score and guild_ranking are short labels; guild_ranking has the same text as rank
	 * above.
	 */
	public final String guild_score = "得分";
	public final String no_request = "无请求";
	public final String guild_not_found = "未找到公会";
	public final String ignore_invite = "忽略邀请";
	public final String guild_ranking = "排名";
	public final String new_season_has_started = "新赛季已开始";
	public final String player_request_not_found = "玩家的请求已取消或玩家已加入另一公会";
	public final String guild_apply_success = "申请公会成功";
	public final String guild_apply_failed = "申请失败或已申请过此公会。";
	public final String already_in_guild = "你已有所属的公会";
	public final String max_guild_request_reached = "已达到最大请求数量";
	public final String guild_cant_accept_anymore_member = "公会无法接受更多请求";
	public final String searching_dot = "搜索中…";
	public final String update_guild_info_successfully = "更新公会信息成功";
	public final String update_guild_info_failed = "更新公会信息失败";

	public final String you_were_kicked_from_the_guild = "你已被踢出公会";
	public final String guild_has_no_member = "你的公会没有成员。邀请其他人加入你的公会。";
	/**
	 * The leading space pairs this with a number placed in front, as space_boss_party_keys does.
	 */
	public final String space_guild_boss_keys = " 公会首领钥匙";

}
