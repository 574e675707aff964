/*
 * Builds the game's display text for one language. Private constants hold the fixed pieces of each
 * message, and the method beside them splices caller values in between through StringFormat.
 * Public fields give ready-made labels. A few methods read shared lookup tables instead of
 * literals: statsNameMap for stat labels, daysOfWeek for day names, monthsOfYear for the reward
 * title and hereBorderLevels for border colours. Some of these methods clamp their index and
 * others do not. level_only_open_at_days_of_week and the day part of open_at_days_time_ranges_btmp
 * build their lists the same way: they append each selected day plus a separator, then cut the
 * last separator. No method changes a field after construction, so the tables read the same on
 * every call.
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
 * Vietnamese UI text for the game, with some entries in English. Fixed labels are public final
 * fields. Parameterised texts are methods that splice their arguments between constant pieces
 * through StringFormat. Methods returning String give a finished String. Those returning
 * CharSequence hand back what buildShared produced; turn it into a String with toString() when a
 * fixed value is needed.
 */
public class T_vi {
	/**
	 * Joins a and b with ": " between them, using the separator declared near the end of the
	 * class.
	 */
	public String a_colon_b_tmp(String a, String b) {
		// For a = "Máu" and b = "120" the call yields "Máu: 120". The caller's two texts keep
		// their order, with the separator only between them.
		return StringFormat.concatShared(a, A_COLON_B_TMP, b);
	}
	/**
	 * Appends ":" with no following space.
	 */
	public CharSequence a_colon_btmp(String a) {
		// Gives "Máu:" for "Máu", leaving the value to the caller. The result is whatever
		// buildShared returns, not a String copy, unlike a_colon_b_tmp.
		return StringFormat.buildShared(a, A_COLON_BTMP);
	}

    /**
     * Maps a stat calculation id to its display label, filled once per instance by the initializer
     * block below. That block must stay after this declaration, because Java rejects reading a
     * field by simple name in an initializer placed before it.
     */
    private final HashMap<String, String> statsNameMap = new HashMap<String, String>();
	{
		// Hero stats come first. Their labels carry no suffix, so the unit versions further down
		// need " - Lính" to differ: hero_health reads "Máu" and unit_health reads "Máu - Lính".
		statsNameMap.put("hero_mana", "Năng lượng");
		statsNameMap.put("hero_mana_regen_speed", "T.độ hồi n.lượng");
		statsNameMap.put("hero_health", "Máu");
		statsNameMap.put("hero_armor", "Giáp");
		statsNameMap.put("hero_speed", "Tốc độ");
		// statsNameMap holds 24 keys, each put once, so no later put replaces an earlier one.
		// Adding a key that already exists would silently overwrite its label, because HashMap.put
		// replaces the old value.
		statsNameMap.put("hero_reflect_damage_ratio", "T.lệ phản đòn");

		// Skill entries share words with the hero and unit ones. skill_speed and skill_life_time
		// take the " - Chiêu" suffix, while skill_damage gets the bare "Sát thương" that the
		// public damage field also holds.
		statsNameMap.put("skill_attack_speed", "T.độ đánh");
		statsNameMap.put("skill_mana_cost", "Tốn n.lượng");
		statsNameMap.put("skill_damage", "Sát thương");
		statsNameMap.put("skill_critical_chance", "T.lệ bạo");
		statsNameMap.put("skill_speed", "Tốc độ - Chiêu");
		statsNameMap.put("skill_life_time", "T.gian t.tại - Chiêu");
		statsNameMap.put("skill_life_steal_ratio", "T.lệ hút máu");

		// The two food keys have no hero_, skill_ or unit_ prefix. HashMap matches keys by equals,
		// so lookups must use exactly "food" and "food_regen_speed".
		statsNameMap.put("food", "Quân lương");
		statsNameMap.put("food_regen_speed", "T.độ hồi q.lương");

		// Unit keys mirror the hero and skill ones. Most of their labels end in " - Lính", but
		// unit_food_cost does not: it shares the text "Tốn q.lương" with the public food_cost
		// field.
		statsNameMap.put("unit_food_cost", "Tốn q.lương");
		statsNameMap.put("unit_health", "Máu - Lính");
		statsNameMap.put("unit_armor", "Giáp - Lính");
		statsNameMap.put("unit_speed", "Tốc độ - Lính");
		statsNameMap.put("unit_range", "Tầm đánh - Lính");
		statsNameMap.put("unit_damage", "Sát thương - Lính");
		statsNameMap.put("unit_critical_chance", "T.lệ bạo - Lính");
		statsNameMap.put("unit_attack_delay", "T.gian chờ - Lính");
		statsNameMap.put("unit_attack_speed", "T.độ đánh - Lính");
	}
	/**
	 * Looks up the label for calcId. An id with no entry yields null, not the id itself, so
	 * callers must handle null.
	 */
	public String stats_name(String calcId) {
		if (statsNameMap != null) {
			// A null calcId is a legal HashMap key, and since no null key is ever put, it also
			// gets null back. Keys are case-sensitive, so "Hero_mana" finds nothing and returns
			// null.
			return statsNameMap.get(calcId);
		} else {
			return calcId;
		}
	}

	private final static String AGAIN_MULTIPLE_TIMES = "Again ";
	public String again_multiple_times(int count){
		// count goes between the fixed lead and the inline " times" tail, so 3 gives "Again 3
		// times". The tail is a literal here rather than a constant.
		return StringFormat.concatShared(AGAIN_MULTIPLE_TIMES, count, " times");
	}

	private final static String AT_CAMPAIGN_LEVEL_MISSION_TMP1 = "Tại bản đồ ";
	private final static String AT_CAMPAIGN_LEVEL_MISSION_TMP2 = " màn ";
	private final static String AT_CAMPAIGN_LEVEL_MISSION_TMP3 = ", mission ";
	/**
	 * Printed in parameter order: campaign, then level, then mission.
	 */
	public String at_campaign_level_mission_tmp(String campaignId, String levelId, String missionId) {
		// With ("2", "5", "1") the text reads "Tại bản đồ 2 màn 5, mission 1". All three ids
		// arrive as text and are not checked.
		return StringFormat.concatShared(AT_CAMPAIGN_LEVEL_MISSION_TMP1, campaignId, AT_CAMPAIGN_LEVEL_MISSION_TMP2, levelId, AT_CAMPAIGN_LEVEL_MISSION_TMP3, missionId);
    }

	/**
	 * The attack prefix ends in a space, so the name lands one space after it: "Boss" gives "Tấn
	 * Công Boss".
	 */
	private final static String ATTACK_SPACE_X = "Tấn Công ";
	public CharSequence attack_space_x(String name){
		return StringFormat.buildShared(ATTACK_SPACE_X, name);
	}

	/**
	 * ATTACKED_BY_BTMP and ATTACKED_BY_SPACE_X differ only in capitals ("tấn công" against "Tấn
	 * Công"), so the two methods give different text for the same name. The public field
	 * attacked_by_space repeats this lower-case prefix as a separate literal.
	 */
	private final static String ATTACKED_BY_BTMP = "Bị tấn công bởi ";
	public CharSequence attacked_by_btmp(String name){
		return StringFormat.buildShared(ATTACKED_BY_BTMP, name);
	}

	private final static String ATTACKED_BY_SPACE_X = "Bị Tấn Công bởi ";
	public CharSequence attacked_by_space_x(String name){
		return StringFormat.buildShared(ATTACKED_BY_SPACE_X, name);
	}

	private final static String AUTO_FIGHT_WIN_PERCENT_BTMP1 = "Tự động chiến đấu - Tỉ lệ thắng ";
	private final static String AUTO_FIGHT_WIN_PERCENT_BTMP2 = "%";
	public CharSequence auto_fight_win_percent_btmp(int percent){
		// percent 75 gives "Tự động chiến đấu - Tỉ lệ thắng 75%". The sign comes from the second
		// constant. No range check is made, so any int is passed on to StringFormat.
		return StringFormat.buildShared(AUTO_FIGHT_WIN_PERCENT_BTMP1, percent, AUTO_FIGHT_WIN_PERCENT_BTMP2);
	}

	private final static String BETTING_COOLDOWN_DESCRIPTION_TMP1 = "Rất tiếc, nhưng bạn phải đợi ";
	private final static String BETTING_COOLDOWN_DESCRIPTION_TMP2 = " phút mới có thể cược tiếp";
	public String betting_cooldown_description_tmp(int minutes){
		// minutes sits between the two halves, so 5 gives "Rất tiếc, nhưng bạn phải đợi 5 phút mới
		// có thể cược tiếp".
		return StringFormat.concatShared(BETTING_COOLDOWN_DESCRIPTION_TMP1, minutes, BETTING_COOLDOWN_DESCRIPTION_TMP2);
	}

	private final static String BOOST_PERCENT1 = "Nâng ";
	/**
	 * The sign here is a char constant, not a String like AUTO_FIGHT_WIN_PERCENT_BTMP2 and
	 * A_PERCENT_TMP, so buildShared receives a char for its last argument.
	 */
	private final static char BOOST_PERCENT2 = '%';
	public CharSequence boost_percent(int percent){
		// percent 20 gives "Nâng 20%". The public boost field holds the same word without the
		// number.
		return StringFormat.buildShared(BOOST_PERCENT1, percent, BOOST_PERCENT2);
	}

	private final static String CAN_DO_MAX_QUEST_BTMP1 = "Bạn chỉ có thể làm ";
	private final static String CAN_DO_MAX_QUEST_BTMP2 = " nhiệm vụ cùng lúc";
	public CharSequence can_do_max_quest_btmp(int maxQuest){
		// maxQuest 3 gives "Bạn chỉ có thể làm 3 nhiệm vụ cùng lúc".
		return StringFormat.buildShared(CAN_DO_MAX_QUEST_BTMP1, maxQuest, CAN_DO_MAX_QUEST_BTMP2);
	}

	/**
	 * Both halves wrap errorCode in parentheses, so 404 gives "Không thể lấy lịch sử của đảo (mã
	 * lỗi: 404), xin hãy thử lại sau". The public field can_not_get_island_history holds a shorter
	 * message with no code.
	 */
	private final static String CAN_NOT_GET_ISLAND_HISTORY_ERROR_CODE_BTMP1 = "Không thể lấy lịch sử của đảo (mã lỗi: ";
	private final static String CAN_NOT_GET_ISLAND_HISTORY_ERROR_CODE_BTMP2 = "), xin hãy thử lại sau";
	public CharSequence can_not_get_island_history_error_code_btmp(int errorCode){
		return StringFormat.buildShared(CAN_NOT_GET_ISLAND_HISTORY_ERROR_CODE_BTMP1, errorCode, CAN_NOT_GET_ISLAND_HISTORY_ERROR_CODE_BTMP2);
	}

	/**
	 * Unlike the island and farm error texts around it, this message is in English. The public
	 * field can_not_rob_player holds a Vietnamese text with no code.
	 */
	private final static String CAN_NOT_ROB_PLAYER_ERROR_CODE_TMP1 = "Can not challenge this player right now (error code: ";
	private final static String CAN_NOT_ROB_PLAYER_ERROR_CODE_TMP2 = "), please try again later";
	public String can_not_rob_player_error_code_tmp(int errorCode){
		return StringFormat.concatShared(CAN_NOT_ROB_PLAYER_ERROR_CODE_TMP1, errorCode, CAN_NOT_ROB_PLAYER_ERROR_CODE_TMP2);
	}

	/**
	 * The Vietnamese lead is followed by the English words "error code", where the farm and island
	 * texts use "mã lỗi". The code itself goes between the parentheses.
	 */
	private final static String CAN_NOT_SEARCH_PLAYERS_TO_ROB_ERROR_CODE_TMP1 = "Không tìm thấy đối thủ (error code: ";
	private final static String CAN_NOT_SEARCH_PLAYERS_TO_ROB_ERROR_CODE_TMP2 = "), hãy thử lại sau";
	public String can_not_search_players_to_rob_error_code_tmp(int errorCode){
		return StringFormat.concatShared(CAN_NOT_SEARCH_PLAYERS_TO_ROB_ERROR_CODE_TMP1, errorCode, CAN_NOT_SEARCH_PLAYERS_TO_ROB_ERROR_CODE_TMP2);
	}

	private final static String CAN_NOT_START_FARM_ERROR_CODE_TMP1 = "Không thể bắt đầu tuần tra (mã lỗi: ";
	private final static String CAN_NOT_START_FARM_ERROR_CODE_TMP2 = "), xin hãy thử lại sau";
	public String can_not_start_farm_error_code_tmp(int errorCode){
		// errorCode 500 gives "Không thể bắt đầu tuần tra (mã lỗi: 500), xin hãy thử lại sau".
		return StringFormat.concatShared(CAN_NOT_START_FARM_ERROR_CODE_TMP1, errorCode, CAN_NOT_START_FARM_ERROR_CODE_TMP2);
	}

	/**
	 * Ends with a newline, so the time passed in lands on the next line.
	 */
	private final static String CONQUER_IN_TMP = "Bồi bổ trong\n";
	public String conquer_in_tmp(String time){
		// time is text the caller has already formatted, so "02:15" ends up alone on the second
		// line under "Bồi bổ trong".
		return StringFormat.concatShared(CONQUER_IN_TMP, time);
	}

	private final static String CONQUER_LEVEL_BTMP1 = "Bồi Bổ Cấp ";
	public CharSequence conquer_level_btmp(int level){
		// level 4 gives "Bồi Bổ Cấp 4". level_btmp builds the plain "Cấp 4" from the same number.
		return StringFormat.buildShared(CONQUER_LEVEL_BTMP1, level);
	}

	/**
	 * CONTROLLER_CONNECTED1 and CONTROLLER_DISCONNECTED1 hold the same text as separate constants,
	 * so only the second piece tells the two messages apart.
	 */
	private final static String CONTROLLER_CONNECTED1 = "Controller ";
    private final static String CONTROLLER_CONNECTED2 = " connected";
    public String controller_connected(String name){
		// The name is wrapped between the two English pieces, so "Pad 1" gives "Controller Pad 1
		// connected".
		return StringFormat.concatShared(CONTROLLER_CONNECTED1, name, CONTROLLER_CONNECTED2);
	}

	private final static String CONTROLLER_DISCONNECTED1 = "Controller ";
	private final static String CONTROLLER_DISCONNECTED2 = " disconnected";
	public String controller_disconnected(String name){
		return StringFormat.concatShared(CONTROLLER_DISCONNECTED1, name, CONTROLLER_DISCONNECTED2);
	}

	private final static String COSMETIC_OUT_OF_USE1 = "Cosmetic '";
	private final static String COSMETIC_OUT_OF_USE2 = "' is out of uses";
	public String cosmetic_out_of_use(String cosmeticId){
		// The id is wrapped in single quotes, so "sword" gives "Cosmetic 'sword' is out of uses".
		return StringFormat.concatShared(COSMETIC_OUT_OF_USE1, cosmeticId, COSMETIC_OUT_OF_USE2);
	}

	private final static String DAILY_REWARD_FUTURE_MESSAGE_TMP1 = "Bạn sẽ nhận được phần thưởng này sau ";
	private final static String DAILY_REWARD_FUTURE_MESSAGE_TMP2 = " lần nhận thưởng";
	public String daily_reward_future_message_tmp(int day){
		// day is a count of further claims, so 3 gives "Bạn sẽ nhận được phần thưởng này sau 3 lần
		// nhận thưởng".
		return StringFormat.concatShared(DAILY_REWARD_FUTURE_MESSAGE_TMP1, day, DAILY_REWARD_FUTURE_MESSAGE_TMP2);
	}

	/**
	 * These three pieces are instance fields, not static ones. With (2, 5) the method gives
	 * "Thưởng Tháng Ba", then a newline, then "Bạn đã nhận 5 phần thưởng tháng này", so the count
	 * sits on a second line under the month name.
	 */
	private final String DAILY_REWARD_TITLE_TMP1_2 = "Thưởng ";
	private final String DAILY_REWARD_TITLE_TMP2_TMP1_2 = "\nBạn đã nhận ";
	private final String DAILY_REWARD_TITLE_TMP3_TMP1_2 = " phần thưởng tháng này";
	public CharSequence daily_rewards_title_btmp(int monthNumber, int numberPrizeReceived){
		// monthNumber indexes monthsOfYear directly: 0 selects the first entry and 11 the last. It
		// is not clamped, so any other value throws ArrayIndexOutOfBoundsException.
		return StringFormat.buildShared(DAILY_REWARD_TITLE_TMP1_2, monthsOfYear[monthNumber],
				DAILY_REWARD_TITLE_TMP2_TMP1_2, numberPrizeReceived, DAILY_REWARD_TITLE_TMP3_TMP1_2);
	}

	public String device_speed_slow_please_choose_other(int recommendedMinPing, int recommendedMaxPing) {
		return StringFormat.concatShared("Your device speed is not fast enough to play in this game server. Please choose other game server");
	}

	private final static String DO_TO_OPEN_CAMPAIGN_MAP_TMP1 = " để mở bản đồ này";
    public String do_to_open_campaign_map_tmp(String result){
		// The caller's result text leads and the fixed tail follows, the reverse of most
		// formatters here. The unlock and upgrade variants below work the same way.
		return StringFormat.concatShared(result, DO_TO_OPEN_CAMPAIGN_MAP_TMP1);
	}

	/**
	 * This unlock tail is English, while the open-map and upgrade tails around it are Vietnamese.
	 * All three start with a space so they attach directly to the caller's text.
	 */
	private final static String DO_TO_UNLOCK_TMP1 = " to unlock";
    public String do_to_unlock_tmp(String result){
		return StringFormat.concatShared(result, DO_TO_UNLOCK_TMP1);
	}

	private final static String DO_TO_UPGRADE_TMP1 = " để nâng cấp";
    public String do_to_upgrade_tmp(String result){
		// A result of "Cần 100 Vàng" gives "Cần 100 Vàng để nâng cấp". No separator is added
		// beyond the tail's own leading space.
		return StringFormat.concatShared(result, DO_TO_UPGRADE_TMP1);
	}



    /**
     * This is an instance field whose text equals the public done_farm label plus a trailing
     * space, so the title follows after one space: "Đảo 1" gives "Tuần tra xong Đảo 1".
     */
    private final String DONE_FARM_ISLAND_TMP1 = "Tuần tra xong ";
	public String done_farm_island_tmp(String title){
		return StringFormat.concatShared(DONE_FARM_ISLAND_TMP1, title);
	}

	private final static String DOWNLOAD_PROGRESS_BTMP1 = "Đã tải: ";
	/**
	 * strUnit is appended straight after the number with no separator. If a space is wanted, it
	 * must be part of strUnit.
	 */
	public CharSequence download_progress_btmp(float progress, String strUnit) {
		// How the float progress is written, including any digits after the point, is left to
		// StringFormat. This method adds only the prefix and the unit.
		return StringFormat.buildShared(DOWNLOAD_PROGRESS_BTMP1, progress, strUnit);
	}

	private final String DROP_AT_CAMPAIGN_LEVEL_TMP1 = "Có thể rơi ra trong Chiến Dịch ";
	private final String DROP_AT_CAMPAIGN_LEVEL_TMP2 = " màn chơi ";
	public String drop_at_campaign_level_tmp(String campaignId, String levelId) {
		// ("1", "7") gives "Có thể rơi ra trong Chiến Dịch 1 màn chơi 7". Unlike
		// win_campaign_level_tmp, the campaign comes before the level in both the parameters and
		// the text.
		return StringFormat.concatShared(DROP_AT_CAMPAIGN_LEVEL_TMP1, campaignId, DROP_AT_CAMPAIGN_LEVEL_TMP2, levelId);
	}

	/**
	 * Maps a drop chance in percent to a coarse band. Each test is an inclusive lower bound, and
	 * the chain runs from high to low, so the first match wins. For example, 80 gives "80-100%",
	 * 79.9 gives "60-80%" and 1.5 gives "0-2%". Zero, negatives and NaN fail every test and fall
	 * through to the last branch.
	 */
	public String drop_percent(float dropPercent) {
		// Any value at or above 100 reads as a sure drop, including values past 100.
		if (dropPercent >= 100f) {
			return "100%"; // Always
		} else if (dropPercent >= 80f) {
			// Each boundary value belongs to the higher band, so 20 gives "20-40%" and 10 gives
			// "10-20%". The labels share their end numbers, but each input reaches exactly one
			// branch.
			return "80-100%";
		} else if (dropPercent >= 60f) {
			return "60-80%";
		} else if (dropPercent >= 40f) {
			return "40-60%";
		} else if (dropPercent >= 20f) {
			return "20-40%";
		} else if (dropPercent >= 10f) {
			return "10-20%";
		} else if (dropPercent >= 5f) {
			return "5-10%";
		} else if (dropPercent >= 2f) {
			return "2-5%";
		} else if (dropPercent > 0f) {
			// This test is strict, so exactly 0 is kept out of "0-2%". Any value above zero, such
			// as 0.01, still lands here.
			return "0-2%";
		} else {
			return "Never ^^";
		}
	}

	private final static String END_BATTLE_AFTER_DETAILS_TMP1 = "Kết thúc màn chơi sau khoảng thời gian ";
	private final static String END_BATTLE_AFTER_DETAILS_TMP2 = "s";
	public String end_battle_after_details_tmp(int seconds) {
		// seconds 90 gives "Kết thúc màn chơi sau khoảng thời gian 90s", with the unit attached
		// directly to the number.
		return StringFormat.concatShared(END_BATTLE_AFTER_DETAILS_TMP1, seconds, END_BATTLE_AFTER_DETAILS_TMP2);
	}

	/**
	 * END_BATTLE_AFTER_DETAILS2_TMP1 repeats the text of END_BATTLE_AFTER_DETAILS_TMP1 as a
	 * separate constant, so an edit to one lead leaves the other unchanged.
	 */
	private final static String END_BATTLE_AFTER_DETAILS2_TMP1 = "Kết thúc màn chơi sau khoảng thời gian ";
	private final static String END_BATTLE_AFTER_DETAILS2_TMP2 = "s (hiện tại: ";
	private final static String END_BATTLE_AFTER_DETAILS2_TMP3 = "s)";
	/**
	 * value is the current amount and limit the target. The text prints limit first and value
	 * inside the parenthesis, so (45, 60) gives "...thời gian 60s (hiện tại: 45s)".
	 */
	public String end_battle_after_details2_tmp(int value, int limit) {

		return StringFormat.concatShared(END_BATTLE_AFTER_DETAILS2_TMP1, limit, END_BATTLE_AFTER_DETAILS2_TMP2,
				value, END_BATTLE_AFTER_DETAILS2_TMP3);
	}

	private final static String END_BATTLE_BEFORE_DETAILS_TMP1 = "Thắng trận chiến trước thời gian ";
	private final static String END_BATTLE_BEFORE_DETAILS_TMP2 = "s";
	public String end_battle_before_details_tmp(int seconds) {
		// seconds 120 gives "Thắng trận chiến trước thời gian 120s". The DETAILS2 form below adds
		// the current value in parentheses.
		return StringFormat.concatShared(END_BATTLE_BEFORE_DETAILS_TMP1, seconds, END_BATTLE_BEFORE_DETAILS_TMP2);
	}

	private final static String END_BATTLE_BEFORE_DETAILS2_TMP1 = "Thắng trận chiến trước thời gian ";
	private final static String END_BATTLE_BEFORE_DETAILS2_TMP2 = "s (hiện tại: ";
	private final static String END_BATTLE_BEFORE_DETAILS2_TMP3 = "s)";
	/**
	 * Same order as above: limit first, then value in the parenthesis.
	 */
	public String end_battle_before_details2_tmp(int value, int limit) {
		// (30, 120) gives "Thắng trận chiến trước thời gian 120s (hiện tại: 30s)".
		return StringFormat.concatShared(END_BATTLE_BEFORE_DETAILS2_TMP1, limit, END_BATTLE_BEFORE_DETAILS2_TMP2,
				value, END_BATTLE_BEFORE_DETAILS2_TMP3);
	}

	private final static String FEATURE_REWARD_DESC_WITH_END_BTMP1 = "Fragment will stop at \n";
	public CharSequence feature_reward_desc_with_end_btmp(String endSqlDate) {
		// endSqlDate is reformatted by DailyTimeUtil.formatSqlDayMonth before it is appended. The
		// prefix ends in a newline, so the date sits on its own line.
		return StringFormat.buildShared(FEATURE_REWARD_DESC_WITH_END_BTMP1,
				DailyTimeUtil.formatSqlDayMonth(endSqlDate));
	}

	private final static String FEATURED_LOCKED = " bị khoá";
    /**
     * This method uses StringFormat.concat, not concatShared, as do guild_boss_level, the two
     * guild confirmations, heroes_package_num_heroes_selected, party_must_have_num_hero_to_fight,
     * please_select_num_heroes, win_level_to_open and you_can_use_num_times_cosmetic. Being final,
     * it cannot be overridden. "Chế Tác" gives "Chế Tác bị khoá".
     */
    public final String featured_locked(String featureName){
		return StringFormat.concat(featureName, FEATURED_LOCKED);
	}

	private final static String FINAL_BETTING_BTMP1 = "Đặt cược sau cùng: ";
	public CharSequence final_betting_btmp(int betting) {
		// betting 50 gives "Đặt cược sau cùng: 50", with the value after the colon and its space.
		return StringFormat.buildShared(FINAL_BETTING_BTMP1, betting);
	}

	private final static String FRIEND_REACH_LEVEL_BTMP1 = "Bạn bè đang đến màn ";
	public CharSequence friend_reach_level_btmp(String levelName) {
		// levelName is text, so an id such as "3-2" is shown unchanged after the prefix.
		return StringFormat.buildShared(FRIEND_REACH_LEVEL_BTMP1, levelName);
	}

	private final static String FULL_REWARD_AFTER_BATTLES_BTMP1 = "Phần thưởng sau ";
	private final static String FULL_REWARD_AFTER_BATTLES_BTMP2 = " vòng";
	public CharSequence full_reward_after_battles_btmp(int consumePerBattle, int battles) {
		// battles goes between the two pieces, so 12 gives "Phần thưởng sau 12 vòng".
		return StringFormat.buildShared(FULL_REWARD_AFTER_BATTLES_BTMP1, battles, FULL_REWARD_AFTER_BATTLES_BTMP2);
	}

	private final static String GENERATE_UNITS_DETAILS_TMP1 = "Tạo ";
	private final static String GENERATE_UNITS_DETAILS_TMP2 = " lính";
	public String generate_units_details_tmp(int units) {
		// units 20 gives "Tạo 20 lính". The same lead is repeated in GENERATE_UNITS_DETAILS2_TMP1
		// as a separate constant.
		return StringFormat.concatShared(GENERATE_UNITS_DETAILS_TMP1, units, GENERATE_UNITS_DETAILS_TMP2);
	}

	private final static String GENERATE_UNITS_DETAILS2_TMP1 = "Tạo ";
	private final static String GENERATE_UNITS_DETAILS2_TMP2 = " lính (hiện tại: ";
	private final static String GENERATE_UNITS_DETAILS2_TMP3 = " lính)";
	/**
	 * limit is printed first and value in the parenthesis, so (3, 10) gives "Tạo 10 lính (hiện
	 * tại: 3 lính)".
	 */
	public String generate_units_details2_tmp(int value, int limit) {
		return StringFormat.concatShared(GENERATE_UNITS_DETAILS2_TMP1, limit, GENERATE_UNITS_DETAILS2_TMP2,
				value, GENERATE_UNITS_DETAILS2_TMP3);
	}

	public String guild_boss_level(int level) {
		// The text is built from inline literals, with no constants, so level 7 gives "Level: 7".
		return StringFormat.concat("Level: ", level);
	}

	public String guild_kick_comfirmation(String name) {
		// The name is wrapped between the question and "?", so "Player1" gives "Do you want to
		// kick Player1?".
		return StringFormat.concat("Do you want to kick ", name, "?");
	}

	public String guild_promo_comfirmation(String name) {
		// "Player1" gives "Do you want to promote Player1 to leader?".
		return StringFormat.concat("Do you want to promote ", name, " to leader?");
	}

	/**
	 * Index 0 is Sunday and 6 is Saturday. Every day index and day-flag array in this class is
	 * read in this order.
	 */
	private final String[] daysOfWeek = {
	        "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"
	};
	/**
	 * Index 0 is the first month and 11 the last. daily_rewards_title_btmp reads this array
	 * without a bounds check.
	 */
	private final String[] monthsOfYear = {
	        "Tháng Giêng", "Tháng Hai", "Tháng Ba", "Tháng Tư",
	        "Tháng Năm", "Tháng Sáu", "Tháng Bảy", "Tháng Tám",
	        "Tháng Chín", "Tháng Mười", "Tháng Mười Một",
	        "Tháng Mười Hai"
	};
	/**
	 * Read as level - 1 after clamping to 1..length, so adding an entry raises the highest level
	 * that hero_border_level can name.
	 */
	private final String[] hereBorderLevels = {
	        "White", "Green", "Blue", "Purple", "Yellow", "Red"
	};
	/**
	 * Levels are 1-based: 1 gives "White" and 6 gives "Red".
	 */
	public String hero_border_level(int level) {
		// Clamping keeps any input in range, so 0 or a negative gives "White" and 9 gives "Red".
		level = MathUtils.clamp(level, 1, hereBorderLevels.length);
	    // level - 1 turns the 1-based level into an array index, so level 4 becomes index 3,
	    // "Purple".
	    return hereBorderLevels[level-1];
	}

	private final static String HERO_HEALTH_REMAIN_DETAILS_TMP1 = "Giữ máu của Tướng trên mức ";
	private final static String HERO_HEALTH_REMAIN_DETAILS_TMP2 = "% khi chiến thắng màn chơi";
	public String hero_health_remain_details_tmp(int hpPercent) {
		// hpPercent 50 gives "Giữ máu của Tướng trên mức 50% khi chiến thắng màn chơi".
		return StringFormat.concatShared(HERO_HEALTH_REMAIN_DETAILS_TMP1, hpPercent, HERO_HEALTH_REMAIN_DETAILS_TMP2);
	}

	/**
	 * The DETAILS2 form is English, while the single-value form above is Vietnamese. Both take the
	 * percent sign from their own constants.
	 */
	private final static String HERO_HEALTH_REMAIN_DETAILS2_TMP1 = "Hero heatlh remain ";
	private final static String HERO_HEALTH_REMAIN_DETAILS2_TMP2 = "% (now: ";
	private final static String HERO_HEALTH_REMAIN_DETAILS2_TMP3 = "%) after battle end";
	/**
	 * limit is printed first and value after "now:", so (40, 30) gives "...remain 30% (now:
	 * 40%)...".
	 */
	public String hero_health_remain_details2_tmp(int value, int limit) {
			return StringFormat.concatShared(HERO_HEALTH_REMAIN_DETAILS2_TMP1, limit, HERO_HEALTH_REMAIN_DETAILS2_TMP2,
				value, HERO_HEALTH_REMAIN_DETAILS2_TMP3);
	}

	public String heroes_package_num_heroes_selected(int num) {
	    // num comes first and the English tail follows, so 3 gives "3 heroes selected.".
	    return StringFormat.concat(num, " heroes selected.");
	}

	private final static String INFORMATION_BTMP1 = "Thông tin ";
	public CharSequence information(String titlePrepend){
		// titlePrepend is appended after the fixed word, so "Tướng" gives "Thông tin Tướng".
		return StringFormat.buildShared(INFORMATION_BTMP1, titlePrepend);
	}

	private final static String INVALID_TOKEN_TMP1 = "Đã xảy ra lỗi không đồng bộ (";
	private final static String INVALID_TOKEN_TMP2 = "). Hãy thử lại";
	/**
	 * The token is placed inside the parentheses, so "abc" gives "Đã xảy ra lỗi không đồng bộ
	 * (abc). Hãy thử lại".
	 */
	public String invalid_token(String deviceSyncToken){
		// toString() copies the builder's text into a new String, so later changes to the builder
		// do not affect it.
		return StringFormat.buildShared(INVALID_TOKEN_TMP1, deviceSyncToken, INVALID_TOKEN_TMP2).toString();
	}

	private final static String KILL_UNITS_DETAILS_TMP1 = "Giết  ";
	private final static String KILL_UNITS_DETAILS_TMP2 = " lính";
	public String kill_units_details_tmp(int units) {
		// units 15 gives "Giết  15 lính". The lead is printed exactly as its literal is written,
		// and KILL_UNITS_DETAILS2_TMP1 repeats it.
		return StringFormat.concatShared(KILL_UNITS_DETAILS_TMP1, units, KILL_UNITS_DETAILS_TMP2);
	}

	private final static String KILL_UNITS_DETAILS2_TMP1 = "Giết  ";
	private final static String KILL_UNITS_DETAILS2_TMP2 = " lính (hiện tại: ";
	private final static String KILL_UNITS_DETAILS2_TMP3 = " lính)";
	/**
	 * limit is printed first and value in the parenthesis, as in generate_units_details2_tmp.
	 */
	public String kill_units_details2_tmp(int value, int limit) {
		return StringFormat.concatShared(KILL_UNITS_DETAILS2_TMP1, limit, KILL_UNITS_DETAILS2_TMP2,
				value, KILL_UNITS_DETAILS2_TMP3);
	}

	private final static String LEVEL_BTMP1 = "Cấp ";
	public CharSequence level_btmp(int levelNumber){
		// levelNumber 10 gives "Cấp 10". LEVEL_TMP1 and LEVEL_NAME_TITLE1 lead with "Màn" instead.
		return StringFormat.buildShared(LEVEL_BTMP1, levelNumber);
	}

	private final static String LEVEL_NAME_TITLE1 = "Màn ";
	private final static String LEVEL_NAME_TITLE2 = ": ";
	public CharSequence level_name_title(String id, String name) {
		// ("3", "Forest") gives "Màn 3: Forest". Both id and name arrive as text.
		return StringFormat.buildShared(LEVEL_NAME_TITLE1, id, LEVEL_NAME_TITLE2, name);
	}

	private final static String LEVEL_ONLY_OPEN_AT_DAY_OF_WEEK_TMP1 = "Level này chỉ mở vào lúc ";
	public String level_only_open_at_day_of_week_tmp(int day){
		// Clamps to 0..6, so out-of-range days still pick an entry: -1 gives Sunday and 10 gives
		// Saturday.
		day = MathUtils.clamp(day, 0, daysOfWeek.length-1);
		// day 3 gives "Level này chỉ mở vào lúc Wednesday". The day names come from daysOfWeek,
		// which holds English words.
		return StringFormat.concatShared(LEVEL_ONLY_OPEN_AT_DAY_OF_WEEK_TMP1, daysOfWeek[day]);
	}

	/**
	 * Lists the days whose flag is true, from index 0 (Sunday) to 6 (Saturday), joined with ", ".
	 * Flags set only at 1 and 3 give "...vào Monday, Wednesday". A null array throws, and more
	 * than seven entries index past daysOfWeek. With no flag set, the text ends at the prefix,
	 * including its trailing space.
	 */
	public String level_only_open_at_days_of_week(boolean[] openInWeekDays) {
	    // isAnySelected records whether at least one day was appended, and so whether there is a
	    // trailing ", " to cut.
	    boolean isAnySelected = false;
		// This java.lang.StringBuilder is created for this call, so every call starts from an
		// empty buffer. open_at_days_time_ranges_btmp instead starts from the builder that
		// buildShared returns.
		StringBuilder sb = new StringBuilder();
		sb.append("Màn này chỉ có thể chiến được vào ");
		// n is read once before the loop. Index i also picks the day name, so flag position i
		// stands for daysOfWeek[i].
		for (int i=0, n=openInWeekDays.length; i<n; i++) {
		    if (openInWeekDays[i]) {
				isAnySelected = true;
				sb.append(daysOfWeek[i]).append(", ");
		    }
		}
		// Removes the ", " after the last named day. This is skipped when no day was named, so the
		// prefix is not cut.
		if (isAnySelected) {
		    // 2 is the length of the ", " written after each day. "...Monday, Wednesday, " loses
		    // its last two characters and becomes "...Monday, Wednesday".
		    sb.delete(sb.length()-2, sb.length());
		}
		// The result is a new String, independent of the local builder.
		return sb.toString();
	}

	private final static String LEVEL_TMP1 = "Màn ";
	public String level_tmp(String id) {
		// id "4" gives "Màn 4". LEVEL_NAME_TITLE1 holds the same lead as a separate constant.
		return StringFormat.concatShared(LEVEL_TMP1, id);
	}

	private final static String LIKE_US_TO_RECEIVE_TMP1 = "Like trên Facebook để nhận ";
	private final static String LIKE_US_TO_RECEIVE_TMP2 = " ngọc";
	public String like_us_to_receive_tmp(int gems){
		// gems 10 puts "10" between the lead and " ngọc", with one space on each side.
		return StringFormat.concatShared(LIKE_US_TO_RECEIVE_TMP1, gems, LIKE_US_TO_RECEIVE_TMP2);
	}

	private final static String LOADING_BTMP1 = "Đang tải ";
	/**
	 * The number is appended bare; no percent sign is added here.
	 */
	public CharSequence loading_btmp(float percent){
		return StringFormat.buildShared(LOADING_BTMP1, percent);
	}

	/**
	 * These pieces are instance fields. Each unit word has a space on both sides, so consecutive
	 * parts read "Thiếu 180 gold 20 gems ".
	 */
	private final String MISSING_GOLD_GEMS_TICKETS_AD_POINT_TMP1 = "Thiếu ";
	private final String MISSING_GOLD_GEMS_TICKETS_AD_POINT_TMP2 = " gold ";
	private final String MISSING_GOLD_GEMS_TICKETS_AD_POINT_TMP3 = " gems ";
	private final String MISSING_GOLD_GEMS_TICKETS_AD_POINT_TMP4 = " fangs ";
	private final String MISSING_GOLD_GEMS_TICKETS_AD_POINT_TMP5 = " rooks ";
	/**
	 * Each difference is built by Java's + on an int and a String before StringFormat sees it, so
	 * the parts reach concatShared as finished Strings. A player holding at least the target adds
	 * no part, so a negative amount never appears.
	 */
	public String missing_gold_gems_tickets_ad_point(
			int target_gold, int target_gems, int target_tickets, int target_adPoints,
			int player_gold, int player_gems, int player_tickets, int player_adPoints) {
		// Only resources the player is short of appear, each written as target minus player
		// followed by its unit word. The order is fixed: gold, gems, tickets (labelled fangs),
		// then ad points (labelled rooks). A gold target of 500 with 320 held, and nothing else
		// short, gives "Thiếu 180 gold ". When nothing is short, only the leading word remains.
		// Every part ends with a space, so a non-empty list leaves one trailing space.
		return StringFormat.concatShared(MISSING_GOLD_GEMS_TICKETS_AD_POINT_TMP1,
			(player_gold < target_gold ? (target_gold - player_gold) + MISSING_GOLD_GEMS_TICKETS_AD_POINT_TMP2 : ""),
			(player_gems < target_gems ? (target_gems - player_gems) + MISSING_GOLD_GEMS_TICKETS_AD_POINT_TMP3 : ""),
			(player_tickets < target_tickets ? (target_tickets - player_tickets) + MISSING_GOLD_GEMS_TICKETS_AD_POINT_TMP4 : ""),
			(player_adPoints < target_adPoints ? (target_adPoints - player_adPoints) + MISSING_GOLD_GEMS_TICKETS_AD_POINT_TMP5 : "")
		);
	}

	private final static String NAME_COMPLETE_STATUS_BTMP1 = " ( Hoàn thành )";
	private final static String NAME_COMPLETE_STATUS_BTMP2 = " ( Chưa hoàn thành )";
	/**
	 * complete picks one of two suffixes, so the result always carries a status: ("Quest A",
	 * false) gives "Quest A ( Chưa hoàn thành )".
	 */
	public CharSequence name_complete_status_btmp(String questName, boolean complete){
		return StringFormat.buildShared(questName, complete ? NAME_COMPLETE_STATUS_BTMP1 : NAME_COMPLETE_STATUS_BTMP2);
	}

	/**
	 * NAME_COMPLETED_BTMP1 repeats the text of NAME_COMPLETE_STATUS_BTMP1 as a separate constant.
	 * This formatter shows only the completed state.
	 */
	private final static String NAME_COMPLETED_BTMP1 = " ( Hoàn thành )";
	public CharSequence name_completed_btmp(String questName, boolean complete) {
		// When complete is false, an empty string is appended and the result is questName alone.
		return StringFormat.buildShared(questName, complete ? NAME_COMPLETED_BTMP1 : "");
	}

	private final static String NAME_WITH_LEVEL_BTMP1 = " (Cấp ";
	private final static String NAME_WITH_LEVEL_BTMP2 = ")";
	public CharSequence name_with_level_btmp(String name, int newLevel){
		// ("Name", 5) gives "Name (Cấp 5)". newLevel is printed without any check.
		return StringFormat.buildShared(name, NAME_WITH_LEVEL_BTMP1, newLevel, NAME_WITH_LEVEL_BTMP2);
	}

	public String new_data_description(String dataConflict) {
		// dataConflict sits between the two sentences, so "X" gives "Dữ liệu game có thay đổi: X.
		// Bạn có muốn cập nhật dữ liệu mới không?".
		return StringFormat.concatShared("Dữ liệu game có thay đổi: ", dataConflict, ". Bạn có muốn cập nhật dữ liệu mới không?");
	}

    /**
     * This prefix is an instance field typed CharSequence, and the method below is the only one
     * here that calls StringFormat.buildNew instead of buildShared. dayIndex 1 gives "Next one
     * time day reward on Monday".
     */
    private final CharSequence NEXT_ONCE_REWARD_ON_DAY_OF_WEEK = "Next one time day reward on ";
    public CharSequence next_once_reward_on_day_of_week(int dayIndex){
            // dayIndex indexes daysOfWeek directly, with 0 being Sunday. Unlike
            // level_only_open_at_day_of_week_tmp it is not clamped, so a value outside 0..6 throws
            // ArrayIndexOutOfBoundsException.
            return StringFormat.buildNew(NEXT_ONCE_REWARD_ON_DAY_OF_WEEK, daysOfWeek[dayIndex]);
    }

	private final static String NOT_GENERATE_DETAILS_TMP1 = "Không tạo Lính (hiện tại: ";
	private final static String NOT_GENERATE_DETAILS_TMP2 = " lính)";
	public String not_generate_details_tmp(int num) {
		// num 0 gives "Không tạo Lính (hiện tại: 0 lính)", with the count inside the parentheses.
		return StringFormat.concatShared(NOT_GENERATE_DETAILS_TMP1, num, NOT_GENERATE_DETAILS_TMP2);
	}

	private final static String ON_TIME_X = "Vào ";
    public CharSequence on_time_x(String time){
		// time is text the caller has already formatted, so "20:00" gives "Vào 20:00".
		return StringFormat.buildShared(ON_TIME_X, time);
	}

	/**
	 * Builds the opening-hours line. A null day array, an empty one, or one with every entry true
	 * counts as open every day, and no day list is written. Otherwise the entries that are true
	 * are named through daysOfWeek, with index 0 being Sunday. The builder that buildShared
	 * returns is appended to in place and returned itself.
	 */
	public CharSequence open_at_days_time_ranges_btmp(boolean[] openInWeekDays, DynamicData.TimeRange[] openAtTimeRanges) {
		// everyDay starts true, and only a false entry clears it. The loop stops at the first
		// false, because one is enough to switch to the day list.
		boolean everyDay = true;
		// Null is treated as open every day. The day loop below runs only when some entry was
		// false, so it never reads a null array.
		if (openInWeekDays != null) {
		    for (boolean val : openInWeekDays) {
			if (!val) {
			    everyDay = false;
			    break;
			}
		    }
		}
		// Here buildShared returns a com.badlogic.gdx.utils.StringBuilder, which is why the code
		// below can append to it directly. "Mở " is the first text in it.
		com.badlogic.gdx.utils.StringBuilder sb = StringFormat.buildShared("Mở ");
		if (!everyDay) {
    		// With flags set only at 1 and 3 and one range (8,10), the text becomes "Mở  on
    		// Monday, Wednesday. Vào 8-10".
    		sb.append(" on ");
    		boolean isAnySelected = false;
    		// Reached only when some entry was false, so the array is non-null here. It may hold
    		// at most seven entries, one per daysOfWeek slot.
    		for (int i=0, n=openInWeekDays.length; i<n; i++) {
    		    if (openInWeekDays[i]) {
    				isAnySelected = true;
    				// Names are taken from daysOfWeek in index order, so the list always runs from
    				// Sunday towards Saturday.
    				sb.append(daysOfWeek[i]).append(", ");
    		    }
    		}
    		if (isAnySelected) {
    		    // Drops the ", " left after the last named day. If every entry was false, no day
    		    // is named and nothing is trimmed.
    		    sb.setLength(sb.length() - ", ".length());
    		}
    		// This is appended whether or not a day was named, so all-false flags give "Mở  on .
    		// Vào " before the ranges.
    		sb.append(". Vào ");
		} else {
    		// When the shop is open every day, the day list is skipped, and the range (8,10) gives
    		// "Mở vào 8-10".
    		sb.append("vào ");
		}
		// openAtTimeRanges must be non-null. Each range is written as start-end, with ", " between
		// ranges and none after the last. Ranges (8,10) and (20,22) give "8-10, 20-22". An empty
		// array leaves the text ending at the word before the ranges.
		for (int i=0, n=openAtTimeRanges.length; i<n; i++) {
		    DynamicData.TimeRange timeRange = openAtTimeRanges[i];
		    // start and end go through the builder's own append overloads, joined by a bare hyphen
		    // with no spaces.
		    sb.append(timeRange.start).append("-").append(timeRange.end);
		    // i < n-1 is false only for the last range, so no separator follows it. With a single
		    // range it is never true.
		    if (i<n-1) {
	    		sb.append(", ");
		    }
		}
		return sb;
	}

	private final static String OPEN_LEFT = "Mở (";
	public CharSequence open_left(int left){
		// left goes between "Mở (" and the inline " left)", so 3 gives "Mở (3 left)".
		return StringFormat.buildShared(OPEN_LEFT, left, " left)");
	}

	private final static String OR_BUY_BTMP1 = "Hoặc mua ";
	public CharSequence or_buy_btmp(int amount){
		// amount 200 gives "Hoặc mua 200".
		return StringFormat.buildShared(OR_BUY_BTMP1, amount);
	}

	public String party_must_have_num_hero_to_fight(int numHero) {
		// The text is built from inline literals, so numHero 3 gives "Party must has at least 3
		// heroes to fight".
		return StringFormat.concat("Party must has at least ", numHero, " heroes to fight");
	}

	private final static String PAUSE_LEVEL = "Tạm dừng - Màn ";
    public CharSequence pause_level(String levelId){
		// levelId "2" gives "Tạm dừng - Màn 2".
		return StringFormat.buildShared(PAUSE_LEVEL, levelId);
	}

	private final static String PAY_WITH_MOBILE_CARD_BTMP1 = "Trả ";
	private final static String PAY_WITH_MOBILE_CARD_BTMP2 = " với mệnh giá thẻ";
	public CharSequence pay_with_mobile_card(boolean isWithGems){
		// isWithGems picks the currency word: true gives "Trả Ngọc với mệnh giá thẻ" and false
		// gives "Trả Vàng với mệnh giá thẻ". These words match the gems and gold fields but are
		// written again as literals.
		return StringFormat.buildShared(PAY_WITH_MOBILE_CARD_BTMP1,
			(isWithGems ? "Ngọc" : "Vàng"),
			PAY_WITH_MOBILE_CARD_BTMP2);
	}

    public String ping_high_please_choose_other(long pingFromLastRequest, long maxGoodPing) {
		// Both values are longs, printed in order: the measured ping first and the limit second.
		// (350, 200) puts 350 in the first parentheses and 200 after "cần ping thấp hơn".
		return StringFormat.concatShared("Ping của bạn (", pingFromLastRequest,
				") quá cao, không thể chơi trong máy chủ này được (cần ping thấp hơn ",
				maxGoodPing, "). Vui lòng chọn máy chủ khác");
    }

	public String please_select_num_heroes(int numHero) {
		// numHero 5 gives "Please select 5 heroes".
		return StringFormat.concat("Please select ", numHero, " heroes");
	}

	private final static String PROGRESS_BTMP1 = "Tiến độ: ";
	private final static String PROGRESS_BTMP2 = " / ";
	public CharSequence progress_btmp(int leftProgess,int rightProgress){
		// (3, 10) gives "Tiến độ: 3 / 10", with spaces around the slash, unlike a_splash_b_btmp,
		// which gives "3/10".
		return StringFormat.buildShared(PROGRESS_BTMP1, leftProgess, PROGRESS_BTMP2, rightProgress);
	}

	private final static String QUICK_SELL_ITEMS_TMP1 = "Quick sell ";
	private final static String QUICK_SELL_ITEMS_TMP2 = " items";
	public String quick_sell_items_tmp(int rarity) {
		// rarity is printed as a number, not a name, so 2 gives "Quick sell 2 items".
		return StringFormat.concatShared(QUICK_SELL_ITEMS_TMP1, rarity, QUICK_SELL_ITEMS_TMP2);
	}

	public String race_type(int raceType){
	    // The code is mapped through RaceType.getByCode. If that yields null, the switch in the
	    // RaceType overload throws NullPointerException.
	    return race_type(RaceType.getByCode(raceType));
	}

	public String race_type(RaceType raceType){
		String result = "Lỗi chưa xác định";

		// A null raceType makes this switch throw NullPointerException. Any constant other than
		// Daily, Monthly or Weekly keeps the fallback text set above.
		switch (raceType)
		{
		// Each case ends in break. Without it, Daily would fall through into Monthly and then
		// Weekly and return "Tuần".
		case Daily:
			result = "Ngày";
			break;
		case Monthly:
			result = "Tháng";
			break;
		case Weekly:
			result = "Tuần";
			break;
		default:
			break;
		}

		return result;
	}

	/**
	 * RECEIVE_AD_POINT has the same text as RECEIVE_GEMS_FROM_TAPJOY_BTMP1 and the public
	 * receive_space field, each kept as a separate literal.
	 */
	private final static String RECEIVE_AD_POINT = "Nhận ";
    private final static String RECEIVE_AD_POINT_2 = " rooks";
    public String receive_ad_point(int amout){
		// The amount goes through groupedShared before it is spliced in, unlike the plain int
		// formatters.
		return StringFormat.concatShared(RECEIVE_AD_POINT, StringFormat.groupedShared(amout), RECEIVE_AD_POINT_2);
	}

	private final static String RECEIVE_GEMS_FROM_TAPJOY_BTMP1 = "Nhận ";
	private final static String RECEIVE_GEMS_FROM_TAPJOY_BTMP2 = " Ngọc từ Tapjoy";
	public CharSequence receive_gems_from_tapjoy_btmp(int gems){
		// gems goes between the "Nhận " prefix and the source tail, with one space on each side of
		// the number.
		return StringFormat.buildShared(RECEIVE_GEMS_FROM_TAPJOY_BTMP1, gems, RECEIVE_GEMS_FROM_TAPJOY_BTMP2);
	}

	public CharSequence receive_lost_amout(int amout) {
		// The sign picks the prefix and the magnitude is printed: 1500 gets "Nhận ", -250 gets
		// "Mất " and 250, and zero counts as a gain. Integer.MIN_VALUE has no positive int, so
		// Math.abs returns it unchanged and a negative number is printed.
		return StringFormat.concatGrouped(amout >= 0 ? "Nhận " : "Mất ", Math.abs(amout));
	}

    private final static String REGION_TOP = "'s Top";

	public CharSequence region_top(String regionName) {
		// regionName leads and the possessive tail follows, so "North" gives "North's Top".
		return StringFormat.buildShared(regionName, REGION_TOP);
	}

	private final static String REMAIN_REWARD_AFTER_X_ROBERIES_BTMP1 = "Còn lại sau ";
	private final static String REMAIN_REWARD_AFTER_X_ROBERIES_BTMP2 = " vụ cướp";
	public CharSequence remain_reward_after_x_roberies_btmp(int remain){
		// remain 4 gives "Còn lại sau 4 vụ cướp".
		return StringFormat.buildShared(REMAIN_REWARD_AFTER_X_ROBERIES_BTMP1, remain, REMAIN_REWARD_AFTER_X_ROBERIES_BTMP2);
	}

	private final static String REMEMBER_USERNAME_AND_PASSWORD_BTMP1 = "Hãy ghi nhớ tài khoản (";
	private final static String REMEMBER_USERNAME_AND_PASSWORD_BTMP2 = ") và mật khẩu (";
	private final static String REMEMBER_USERNAME_AND_PASSWORD_BTMP3 = ") để có thể đăng nhập vào các thiết bị khác";
	/**
	 * name and pwd each sit inside their own parentheses, in that order, between the three fixed
	 * pieces.
	 */
	public String remember_username_and_password_btmp(String name, String pwd){
		// Returned as a String copy of the builder, as in invalid_token.
		return StringFormat.buildShared(REMEMBER_USERNAME_AND_PASSWORD_BTMP1, name, REMEMBER_USERNAME_AND_PASSWORD_BTMP2,
			pwd, REMEMBER_USERNAME_AND_PASSWORD_BTMP3).toString();
	}

	private final String REQUESTED_BUT_SERVER_RETURN_ERROR_TMP1 = "Requested but server return error ";
	public String requested_but_server_return_error_tmp(int returnCode) {
		// This is an instance field. returnCode follows the English text after its trailing space,
		// so 503 gives "Requested but server return error 503".
		return StringFormat.concatShared(REQUESTED_BUT_SERVER_RETURN_ERROR_TMP1, returnCode);
	}

	private final static String REQUIRE_HERO_LEVEL_BTMP1 = "Yêu cầu tướng cấp ";
	public CharSequence require_hero_level_btmp(int levelNumber){
		// levelNumber 20 gives "Yêu cầu tướng cấp 20".
		return StringFormat.buildShared(REQUIRE_HERO_LEVEL_BTMP1, levelNumber);
	}

	private final static String RESULT_OF_COMBINATION_TMP1 = "Kết quả Chế Tác ";
	public String result_of_combination_tmp(DynamicData.CombinationItem ci) {
		// The display name comes from Combiner.getCombinationName for ci, not from ci directly.
		String name = Combiner.getCombinationName(ci);
		return StringFormat.concatShared(RESULT_OF_COMBINATION_TMP1, name);
	}

	private final static String RESULT_ON_DATE_BTMP1 = "Kết quả ngày ";
	public CharSequence result_on_date_btmp(String dateStr){
		// dateStr is printed as given. Unlike feature_reward_desc_with_end_btmp, it is not passed
		// through DailyTimeUtil.
		return StringFormat.buildShared(RESULT_ON_DATE_BTMP1, dateStr);
	}

	private final static String RETURN_GEMS_BTMP1 = "Trả về ";
	private final static String RETURN_GEMS_BTMP2 = " ngọc";
	public CharSequence return_gems_btmp(int gems){
		// gems 30 gives "Trả về 30 ngọc".
		return StringFormat.buildShared(RETURN_GEMS_BTMP1, gems, RETURN_GEMS_BTMP2);
	}

	private final static String REWARD_EACH_X_WIN_TMP1 = "Thưởng mỗi ";
	private final static String REWARD_EACH_X_WIN_TMP2 = " trận thắng";
	public CharSequence reward_each_x_win(int winNeeded){
		// winNeeded 3 gives "Thưởng mỗi 3 trận thắng".
		return StringFormat.buildShared(REWARD_EACH_X_WIN_TMP1, winNeeded, REWARD_EACH_X_WIN_TMP2);
	}

	/**
	 * ROBBED_BY_BTMP has the same text as the public robbed_by_space field, held as a separate
	 * literal.
	 */
	private final static String ROBBED_BY_BTMP1 = "Bị cướp bởi ";
	public CharSequence robbed_by_btmp(String name){
		return StringFormat.buildShared(ROBBED_BY_BTMP1, name);
	}

    private final String SERVER_FULL_CANT_CONNECT_TMP1 = "Chưa thể kết nối đến máy chủ vì quá tải (đang có ";
	private final String SERVER_FULL_CANT_CONNECT_TMP2 = " người chơi)";
	public String server_full_cant_connect(int numPlayer) {
		// These pieces are instance fields. numPlayer 5000 gives a sentence ending "(đang có 5000
		// người chơi)".
		return StringFormat.concatShared(SERVER_FULL_CANT_CONNECT_TMP1, numPlayer, SERVER_FULL_CANT_CONNECT_TMP2);
	}

    private final String SHARE_US_TO_RECEIVE_TMP1 = "Chia sẻ trên Facebook để nhận ";
	private final String SHARE_US_TO_RECEIVE_TMP2 = " ngọc";
	public String share_us_to_receive_tmp(int gems) {
		// gems 10 gives a sentence ending in "10 ngọc". The lead and tail are instance fields.
		return StringFormat.concatShared(SHARE_US_TO_RECEIVE_TMP1, gems, SHARE_US_TO_RECEIVE_TMP2);
	}

    private final static String SUGGESTIONS_TO_WIN_LEVEL_BTMP1 = "Hướng dẫn chiến thắng Chiến Dịch - Màn ";
	public CharSequence suggestions_to_win_level_btmp(String levelName){
		return StringFormat.buildShared(SUGGESTIONS_TO_WIN_LEVEL_BTMP1, levelName);
	}

	/**
	 * There is no first piece: text leads, then " (ping: ", the ping and ")". ("Server A", 120)
	 * gives "Server A (ping: 120)".
	 */
	private final String TEXT_THEN_PING_TMP2 = " (ping: ";
	private final String TEXT_THEN_PING_TMP3 = ")";
	public String text_then_ping_tmp(String text, long ping) {
		return StringFormat.concatShared(text, TEXT_THEN_PING_TMP2, ping, TEXT_THEN_PING_TMP3);
	}

	public CharSequence today_attack_chances(int used, int total) {
		// used comes before total, joined by a bare slash, so (2, 5) gives "Today attack chances:
		// 2/5".
		return StringFormat.buildShared("Today attack chances: ", used, "/", total);
	}

	private final static String TOP_PLAYERS_WILL_RECEIVE_TMP1 = "Đứng đầu ";
	private final static String TOP_PLAYERS_WILL_RECEIVE_TMP2 = " người chơi sẽ nhận:";
	public CharSequence top_players_will_receive_btmp(int numTopPlayer){
		// numTopPlayer 10 gives "Đứng đầu 10 người chơi sẽ nhận:", ending in a colon with nothing
		// after it.
		return StringFormat.buildShared(TOP_PLAYERS_WILL_RECEIVE_TMP1, numTopPlayer, TOP_PLAYERS_WILL_RECEIVE_TMP2);
	}

	private final static String UNKNOWN_RETURN_CODE1 = "Lỗi chưa xác định (code: ";
	private final static String UNKNOWN_RETURN_CODE2 = "), hãy thử lại";
	public String unknown_return_code(int code) {
		// Returned as a String copy of the builder, as in invalid_token.
		return StringFormat.buildShared(UNKNOWN_RETURN_CODE1, code, UNKNOWN_RETURN_CODE2).toString();
	}

	private final static String UPGRADE_CONQUER_TO_RECEIVE_MORE_GOLD_BTMP1 = "Nâng cấp cấp độ Bồi Bổ để nhận ";
	private final static String UPGRADE_CONQUER_TO_RECEIVE_MORE_GOLD_BTMP2 = "%  Vàng so với hiện tại";
	public CharSequence upgrade_conquer_to_receive_more_gold(int percent){
		// percent 25 gives "...để nhận 25%  Vàng so với hiện tại", keeping both spaces that the
		// second literal holds after the sign.
		return StringFormat.buildShared(UPGRADE_CONQUER_TO_RECEIVE_MORE_GOLD_BTMP1, percent, UPGRADE_CONQUER_TO_RECEIVE_MORE_GOLD_BTMP2);
	}

	private final static String UPGRADE_TO_LEVEL_BTMP1 = "Nâng đến cấp ";
	public CharSequence upgrade_to_level_btmp(int newLevel){
		// newLevel 5 gives "Nâng đến cấp 5".
		return StringFormat.buildShared(UPGRADE_TO_LEVEL_BTMP1, newLevel);
	}

	private final String USE_HERO_DETAILS_TMP1 = "Chọn ";
    private final String USE_HERO_DETAILS_TMP2 = " làm Tướng chính để và chiến thắng màn chơi";
	public String use_hero_details_tmp(String heroName) {
		// These pieces are instance fields, and heroName goes between them with one space on each
		// side.
		return StringFormat.concatShared(USE_HERO_DETAILS_TMP1, heroName, USE_HERO_DETAILS_TMP2);
	}

	private final String USE_HERO_TMP1 = "Dùng";
	public String use_hero_tmp(String heroName) {
		return USE_HERO_TMP1;
	}

	private final String VIEW_MISSION_BTMP1 = "Xem nhiệm vụ (";
	private final String VIEW_MISSION_BTMP2 = ")";
	public CharSequence view_mission_btmp(int currentQuestTabNum) {
		// These pieces are instance fields. currentQuestTabNum 2 gives "Xem nhiệm vụ (2)".
		return StringFormat.buildShared(VIEW_MISSION_BTMP1, currentQuestTabNum, VIEW_MISSION_BTMP2);
	}

	private final static String VOTE_US_TO_RECEIVE_TMP1 = "Bình chọn game và nhận ";
	private final static String VOTE_US_TO_RECEIVE_TMP2 = " ngọc";
	public String vote_us_to_receive_tmp(int gems) {
		// gems 10 gives "Bình chọn game và nhận 10 ngọc".
		return StringFormat.concatShared(VOTE_US_TO_RECEIVE_TMP1, gems, VOTE_US_TO_RECEIVE_TMP2);
	}

	private final static String WIN_CAMPAIGN_LEVEL_TMP1 = "Chiến thắng màn ";
	private final static String WIN_CAMPAIGN_LEVEL_TMP2 = " tại bản đồ ";
	/**
	 * The level is printed before the campaign, which is the reverse of the parameter order.
	 */
	public String win_campaign_level_tmp(String campaignId, String levelId) {
		// ("1", "5") gives "Chiến thắng màn 5 tại bản đồ 1".
		return StringFormat.concatShared(WIN_CAMPAIGN_LEVEL_TMP1, levelId, WIN_CAMPAIGN_LEVEL_TMP2, campaignId);
	}

	/**
	 * WIN_CAMPAIGN_LEVEL_TO_BETTING_TMP1 repeats the text of
	 * WIN_CAMPAIGN_LEVEL_TO_JOIN_ONLINE_TMP1, so only the tails tell the two messages apart.
	 */
	private final static String WIN_CAMPAIGN_LEVEL_TO_BETTING_TMP1 = "Thắng trận đấu trong Chiến Dịch ";
	private final static String WIN_CAMPAIGN_LEVEL_TO_BETTING_TMP2 = " để có thể dùng chế độ cược Ngọc";
	public String win_campaign_level_to_betting_tmp(String levelId) {
		return StringFormat.concatShared(WIN_CAMPAIGN_LEVEL_TO_BETTING_TMP1, levelId, WIN_CAMPAIGN_LEVEL_TO_BETTING_TMP2);
	}

	private final static String WIN_CAMPAIGN_LEVEL_TO_JOIN_ONLINE_TMP1 = "Thắng trận đấu trong Chiến Dịch ";
	private final static String WIN_CAMPAIGN_LEVEL_TO_JOIN_ONLINE_TMP2 = " để có thể vào Đấu Trường";
    public String win_campaign_level_to_join_online_tmp(String levelId) {
		return StringFormat.concatShared(WIN_CAMPAIGN_LEVEL_TO_JOIN_ONLINE_TMP1, levelId, WIN_CAMPAIGN_LEVEL_TO_JOIN_ONLINE_TMP2);
    }

	private final String WIN_LEVEL_TO_OPEN = "Thắng chiến dịch ";
	private final String WIN_LEVEL_TO_OPEN_1 = " - Màn ";
	private final String WIN_LEVEL_TO_OPEN_2 = " để mở khoá";
	public final String win_level_to_open(String campaignId, String levelId) {
		// These pieces are instance fields. ("1", "5") gives "Thắng chiến dịch 1 - Màn 5 để mở
		// khoá".
		return StringFormat.concat(WIN_LEVEL_TO_OPEN, campaignId, WIN_LEVEL_TO_OPEN_1, levelId, WIN_LEVEL_TO_OPEN_2);
	}

	private final static String WIN_LEVEL_TO_UNLOCK_BTMP1 = "Bạn phải thắng phần Chiến Dịch tại màn chơi ";
	private final static String WIN_LEVEL_TO_UNLOCK_BTMP2 = " để mở khóa";
	public CharSequence win_level_to_unlock(String levelId){
		// levelId "5" gives "Bạn phải thắng phần Chiến Dịch tại màn chơi 5 để mở khóa". The result
		// is a CharSequence from buildShared.
		return StringFormat.buildShared(WIN_LEVEL_TO_UNLOCK_BTMP1, levelId, WIN_LEVEL_TO_UNLOCK_BTMP2);
	}

	private final static String WIN_LEVEL_TO_UNLOCK_TMP1 = "Thắng màn ";
	private final static String WIN_LEVEL_TO_UNLOCK_TMP2 = " để mở";
	public String win_level_to_unlock_tmp(String levelId){
		// This is the short form: "5" gives "Thắng màn 5 để mở".
		return StringFormat.concatShared(WIN_LEVEL_TO_UNLOCK_TMP1, levelId, WIN_LEVEL_TO_UNLOCK_TMP2);
	}

	private final String YOU_CAN_USE_NUM_TIMES_COSMETIC = "You can use ";
	private final String YOU_CAN_USE_NUM_TIMES_COSMETIC2 = " times";
	public String you_can_use_num_times_cosmetic(int times) {
		// These pieces are instance fields. times 3 gives "You can use 3 times".
		return StringFormat.concat(YOU_CAN_USE_NUM_TIMES_COSMETIC, times, YOU_CAN_USE_NUM_TIMES_COSMETIC2);
	}

	private final static String YOU_HAVE_X_TIMES_TO_ROB_BTMP1 = "Bạn có ";
	private final static String YOU_HAVE_X_TIMES_TO_ROB_BTMP2 = " lần để thách thức";
	public CharSequence you_have_x_times_to_rob_btmp(int timesToRob){
		// timesToRob 2 gives "Bạn có 2 lần để thách thức".
		return StringFormat.buildShared(YOU_HAVE_X_TIMES_TO_ROB_BTMP1, timesToRob, YOU_HAVE_X_TIMES_TO_ROB_BTMP2);
	}

	private final static String YOU_WILL_HAVE_X_TIMES_TO_ROB_BTMP1 = "Bạn sẽ có ";
	private final static String YOU_WILL_HAVE_X_TIMES_TO_ROB_BTMP2 = " lần thách thức người chơi khác";
	public CharSequence you_will_have_x_times_to_rob_btmp(int timesToRob){
		// timesToRob 2 gives "Bạn sẽ có 2 lần thách thức người chơi khác".
		return StringFormat.buildShared(YOU_WILL_HAVE_X_TIMES_TO_ROB_BTMP1, timesToRob, YOU_WILL_HAVE_X_TIMES_TO_ROB_BTMP2);
	}

	/**
	 * Separator pieces for the a/b formatters, including those at the top of the class. Their
	 * position in the file does not matter, because instance fields are assigned during
	 * construction, before any method can be called.
	 */
	private final String A_COLON_B_TMP = ": ";
	private final String A_COLON_BTMP = ":";
	/**
	 * A_PERCENT_TMP is shared by a_percent_tmp and a_splash_b_percent_tmp, and A_SPLASH_B_TMP by
	 * a_splash_b_btmp and a_splash_b_percent_tmp, so editing one of them changes both outputs.
	 */
	private final String A_PERCENT_TMP = "%";
	private final String A_SECONDS_TMP = "s";
	private final String A_SPLASH_B_TMP = "/";
	private final String A_SPLASH_B_SECONDS_TMP1 = "/";
	/**
	 * The seconds suffix for a pair has a leading space and A_SECONDS_TMP has none, so
	 * a_splash_b_seconds_tmp(3, 10) gives "3/10 s" and a_seconds_tmp(5) gives "5s".
	 */
	private final String A_SPLASH_B_SECONDS_TMP2 = " s";
	private final String A_SPLASH_B_UNITS_TMP1 = "/";
	private final String A_SPLASH_B_UNITS_TMP2 = " lính";
	/**
	 * A_UNITS_TMP and A_SPLASH_B_UNITS_TMP2 hold the same " lính" as separate fields, so
	 * a_units_tmp(20) gives "20 lính" and a_splash_b_units_tmp(3, 10) gives "3/10 lính".
	 */
	private final String A_UNITS_TMP = " lính";

	public String a_percent_tmp(int percent) {
		// percent goes through groupedShared first, and the percent sign follows.
		return StringFormat.concatShared(StringFormat.groupedShared(percent), A_PERCENT_TMP);
	}

	public String a_seconds_tmp(int second) {
		// second 45 gives "45s", with no space between number and unit.
		return StringFormat.concatShared(second, A_SECONDS_TMP);
	}

	public CharSequence a_splash_b_btmp(int a, int b) {
		// (3, 10) gives "3/10", with no spaces around the slash.
		return StringFormat.buildShared(a, A_SPLASH_B_TMP, b);
	}

	public String a_splash_b_percent_tmp(int a, int b) {
		// (30, 100) gives "30/100%", with the sign only after the second number.
		return StringFormat.concatShared(a, A_SPLASH_B_TMP, b, A_PERCENT_TMP);
	}

	public String a_splash_b_seconds_tmp(int a, int b) {
		return StringFormat.concatShared(a, A_SPLASH_B_SECONDS_TMP1, b, A_SPLASH_B_SECONDS_TMP2);
	}

	public String a_splash_b_tmp(int a, int b) {
		// Same text as a_splash_b_btmp, copied out as a String.
		return a_splash_b_btmp(a, b).toString();
	}

	public String a_splash_b_units_tmp(int a, int b) {
		// (3, 10) gives "3/10 lính".
		return StringFormat.concatShared(a, A_SPLASH_B_UNITS_TMP1, b, A_SPLASH_B_UNITS_TMP2);
	}

	public String a_units_tmp(int number) {
		return StringFormat.concatShared(number, A_UNITS_TMP);
	}

	/**
	 * From here on, the labels are public final instance fields, none of them static, so they are
	 * read through a T_vi object.
	 */
	public final String must_have_more_than_1_hero_to_pick = "Ngài cần ít nhất 2 Anh Hùng để có thể chọn một.";

	/**
	 * Texts with a _controller or _remote suffix are alternate wordings of a base text.
	 * tut_inBattleLevel1_1_controller begins with the whole of tut_inBattleLevel1_1 and adds
	 * gamepad sentences.
	 */
	public final String tut_inBattleLevel1_1 = "Chào mừng ngài đến với thế giới của những Thần tướng! Tôi là Vệ Nữ, tôi sẽ giúp ngài trở thành một trong những vị Tướng vĩ đại nhất mọi thời đại!";
	public final String tut_inBattleLevel1_1_controller = "Chào mừng ngài đến với thế giới của những Thần tướng! Tôi là Vệ Nữ, tôi sẽ giúp ngài trở thành một trong những vị Tướng vĩ đại nhất mọi thời đại! Tôi sẽ hướng dẫn ngài cách điều khiển bang gamepad trong trận chiến. Ngai có thể mở phần điều khiển gamepad trong lúc dừng game lại.";
	public final String tut_inBattleLevel1_2 = "Tại đây ngài có thể nhấn vào 2 nút trái phải để di chuyển Tướng. Ngài cũng có thể chạm vào màn hình để di chuyển Tướng tới vị trí mong muốn.";
	public final String tut_inBattleLevel1_3 = "Ngài hãy chạm vào đây để sử dụng kĩ năng. Các kĩ năng đặc biệt sẽ tốn năng lượng và có thời gian chờ nhất định";
	public final String tut_inBattleLevel1_4 = "Chạm vào đây để triệu hồi lính, khi tạo lính sẽ tốn một lượng Quân Lương và một khoảng thời gian chờ nhất định";
	/**
	 * Some tutorial texts here are English among the Vietnamese ones, such as this one and the
	 * tower battle texts below.
	 */
	public final String tut_inBattleLevel1_5 = "Tap to summon support heroes!";
	public final String tut_upgradeThenGoCampaign_1 = "Nhấn vào đây để nâng cấp tướng";
	public final String tut_upgradeThenGoCampaign_2 = "Đây là các kĩ năng của tướng, nhấn vào đây để nâng cấp kĩ năng";
	public final String tut_upgradeThenGoCampaign_3 = "Ngài hãy nhớ, để tướng mạnh hơn, đừng quên nâng cấp nhé!";
	public final String tut_upgradeThenGoCampaign_4 = "Ngài hãy chạm vào đây để tiếp tục chiến dịch";
	public final String tut_startLevel2_1 = "Nhấn vào đây để xem các nhiệm vụ trong màn chơi này";
	public final String tut_startLevel2_2 = "Đây là nhiệm vụ hiện tại, hoàn thành tất cả yêu cầu nhiệm vụ để nhận thưởng";
	public final String tut_startLevel2_3 = "Nhấn vào biểu tượng này để xem thêm thông tin các yêu cầu của nhiệm vụ";
	public final String tut_startLevel2_4 = "Ngài hãy cố gắng hoàn thành tất cả nhiệm vụ để nhận những phần thưởng khủng và kích hoạt hệ thống Tự Động Tấn Công";
	public final String tut_inBattleLevel2_1 = "Nhấn vào đây để tạm dừng trận đấu và xem lại các nhiệm vụ trong màn đấu";
	public final String tut_in_battleLevel2_1_controller_remote = "Press back to pause game, and review missions.";
	public final String tut_pauseBattleLevel2_1 = "Hãy nhấn nút này để theo dõi tiến độ thực hiện của các yêu cầu nhiệm vụ";
	public final String tut_unitManage_1 = "Nhấn vào đây để xem thông tin";
	public final String tut_unitManage_2 = "Nhấn vào đây để nâng cấp Lính";
	public final String tut_unitManage_3 = "Nhấn vào đây để trang bị hoặc gỡ Lính khỏi danh sách xung trận";
	public final String tut_combine_1 = "Đây là phần chế tác trang bị. Ngài hãy thu thập tất cả các vật phẩm yêu cầu để có thể chế tạo được các trang bị mạnh hơn";
	public final String tut_combine_2 = "Những vật phẩm này cần thiết để chế tác";
	public final String tut_combine_3 = "Khi có đủ các thành phần cần thiết, hãy nhấn phím này để bắt đầu chế tác";
	public final String tut_conquer_1 = "Đây là phần bổ trợ cho quá trình phiêu lưu, Ngài hãy chọn những phần bổ trợ thích hợp để nhận những phần thưởng";
	public final String tut_conquer_2 = "Hãy nhấn chọn bổ trợ để bắt đầu. Mỗi phần bổ trợ đều cần một khoảng thời gian chờ, anh hùng hãy quay lại đúng lúc để nhận thưởng";
	public final String tut_conquerClaim_1 = "Nhấn tại đây để nhận thưởng";
	public final String tut_battleArena_1 = "Hãy nhấn tại đây để tìm đối thủ cho những trận Đấu Hạng. Khi thắng những trận đấu trong phần Đấu Hạng sẽ nhận được cup để xếp hạng.";
	public final String tut_autoFight_1 = "Khi hoàn thành tất cả các nhiệm vụ trong mỗi màn đấu, sẽ kích hoạt chế độ Tự Động.";
	public final String tut_autoFight_2 = "Sử dụng chế độ Tự Động là cách dễ nhanh nhất để tìm kiếm thêm vật phẩm và vàng";
	public final String tut_remindConquer_1 = "Sau mỗi trận chiến cam go, hãy Bồi bổ cho Tướng, hãy nhấn vào đây để xem thực đơn Bồi bổ";
	public final String tut_remindAcademy_1 = "Mệt mỏi khi phải chiến với những trang bị yếu? Hãy vào phần Chế Tác để tạo ra nhiều vật phẩm mạnh hơn.";
	public final String tut_howToGet_1 = "Nhấn vào đây để tìm đến nơi có thể tìm thấy vật phẩm này";
	public final String tut_helpBattleArena_1 = "Đây là nơi Tướng chiến đấu để tăng hạng của mình trong bảng xếp hạng";
	public final String tut_helpBattleArena_2 = "Đây là nơi Tướng có thể thách đấu với những mãnh tướng khác. Nhớ là có thể cược Ngọc cho các trận đấu đấy.";
	public final String tut_helpBattleArena_3 = "Đây là nơi Tướng có thể cùng các Tướng khác tiêu diệt trùm. Hãy xem phần này thường xuyên để biết thêm thông tin";
	/**
	 * The embedded "\n" splits this text into two lines when it is shown.
	 */
	public final String tut_inTowerBattle_1 = "Welcome to new style of battle!\nForget about opponent hero, your target is now opponent tower";
	public final String tut_inTowerBattle_2 = "Kill this tower to win. But carefully, opponent hero can end your life before that happen";
	public final String tut_inTowerBattle_3 = "And don't forget about timing, run of of time is a lose. Let's fight!";
	public final String tut_startChallengeLevel2_1 = "Challenge levels give you pieces of the hero you help";

	/**
	 * These are the same words race_type returns for Daily, Weekly and Monthly, kept as separate
	 * literals. Changing one does not change the other.
	 */
	public final String daily = "Ngày";
	public final String weekly = "Tuần";
	public final String monthly = "Tháng";

	/**
	 * ok and yes hold the same text, as do cancel and no, and back and rewind. Each pair is two
	 * separate literals, so changing one leaves the other as it was.
	 */
	public final String ok = "Đồng ý";

	public final String cancel = "Hủy";
	public final String units = "Lính";
	public final String support = "Hỗ trợ";

	/**
	 * Labels with _enter in their names contain "\n", so the text after it starts a new line. This
	 * one puts "Hỗ trợ" under "Lính &".
	 */
	public final String units_and_enter_support = "Lính &\nHỗ trợ";
	public final String 	armies = "Doanh trại";
	public final String equipments = "Trang bị";
	public final String inventory = "Kho";
	/**
	 * The _colon labels end in ":" with no space, while _colon_space ones such as
	 * reward_colon_space add a space. A value appended to the first kind touches the colon.
	 */
	public final String units_colon = "Lính:";
	public final String equipments_colon = "Trang bị:";
	public final String drop_colon = "Rơi:";
	public final String win_colon = "Thắng:";

	public final String next = "Tiếp";
	public final String rewind = "Quay lại";
	public final String quit = "Thoát";
	public final String back = "Quay lại";
	public final String resume = "Resume";

	public final String buy = "Mua";
	public final String choose = "Chọn";
	public final String sell = "Bán";
	/**
	 * sell_space is sell with a trailing space, so a name appended to it reads "Bán Name".
	 */
	public final String sell_space = "Bán ";
	public final String go = "Tìm";

	public final String current = "Hiện tại";
	public final String select = "Lựa chọn";
	public final String level = "Cấp";
	/**
	 * equip shares its text "Trang bị" with equipments. play_again and farm below also hold one
	 * shared text, "Đấu lại".
	 */
	public final String equip = "Trang bị";
	public final String unequip = "Tháo";
	public final String view_details = "Xem thông tin";
	public final String view_opponent = "Xem đối thủ";
	public final String combine = "Chế tác";
	public final String match_making = "Đấu hạng";

	public final String free_battle = "Thách đấu";
	public final String server_boss = "Server Boss";
	public final String refresh = "Làm mới";
	public final String history = "Lịch sử";
	/**
	 * after_space ends in a space, so an appended time such as "5p" reads "Sau 5p".
	 */
	public final String after_space = "Sau ";
	public final String time = "Thời gian";

	public final String defense = "Lực thủ";
	public final String invite = "Mời";
	public final String more = "Thêm";
	public final String news = "Tin tức";
	public final String previous = "Trước";

	public final String reward = "Phần thưởng";
	public final String reward_colon = "Thưởng:";
	/**
	 * reward_colon and reward_colon_space differ only in the trailing space after the colon.
	 */
	public final String reward_colon_space = "Thưởng: ";
	public final String locked = "Khóa";

	public final String error = "Lỗi";
	/**
	 * Several of these labels repeat values in statsNameMap as separate literals. An edit to one
	 * is not picked up by the other.
	 */
	public final String damage = "Sát thương";
	public final String health = "Máu";
	public final String armor = "Giáp";
	public final String armor_plus = "Giáp+";
	public final String speed = "Tốc độ";
	public final String mana = "Năng lượng";
	public final String critical = "T.lệ bạo";
	public final String mana_cost = "Tốn n.lượng";
	public final String food_cost = "Tốn q.lương";
	public final String reflect = "T.lệ phản đòn";
	/**
	 * range has no entry of its own in statsNameMap. The map uses "Tầm đánh - Lính" for
	 * unit_range.
	 */
	public final String range = "Tầm đánh";
	public final String generate = "Số quân";
	public final String avaiable = "Có thể thách đấu";
	public final String none = "Không";
	public final String nothing = "Không xuất hiện";

	public final String mission_colon = "Nhiệm vụ:";
	public final String objectives_colon = "Yêu cầu:";

	public final String continue_ = "Tiếp tục";
	public final String details = "Thông tin";
	public final String play_again = "Đấu lại";
	public final String suggest = "Hướng dẫn";
	/**
	 * farm holds "Đấu lại", while farm2 further down holds the different text "Tuần tra".
	 */
	public final String farm = "Đấu lại";
	public final String claim = "Nhận";
	public final String complete_now = "Hoàn thành";

	public final String sell_hero = "Bán tướng";
	public final String sell_equip = "Bán trang bị";
	public final String sell_unit = "Bán lính";
	public final String deal = "Đấu";
	public final String betting_colon = "Cược:";
	public final String ready = "Sẵn sàng";
	public final String waiting = "Chờ";
	public final String sort_by_colon = "Sắp xếp:";
	public final String update = "Cập nhật";

	public final String log_in = "Đăng nhập";
	public final String log_out = "Đăng xuất";
	public final String register = "Đăng kí";
	public final String user_name_colon = "Tài khoản:";
	public final String password_colon = "Mật khẩu:";
	public final String retype_password_colon = "Nhập lại:";
	public final String user_name = "Tài khoản";
	public final String password = "Mật khẩu";
	public final String retype_password = "Nhập lại mật khẩu";
	public final String mismatch_password = "Nhập lại mật khẩu không đúng";
	public final String update_application = "Cập nhật phiên bản mới";

	public final String race_history = "Lịch Sử";
	public final String rank = "Hạng";
	public final String player = "Người chơi";

	public final String race_reward = "Phần thưởng";
	/**
	 * start_time_colon ends in a space after its colon, unlike most _colon labels.
	 */
	public final String start_time_colon = "Thời gian bắt đầu: ";
	/**
	 * space_race begins with a space, so daily followed by it gives "Ngày Đua".
	 */
	public final String space_race = " Đua";
	/**
	 * new_UP is an upper-case text, as are free_open_UP, open_UP, combined_UP and preview_UP
	 * further down.
	 */
	public final String new_UP = "MỚI";

	public final String connecting = "Kết nối ...";
	public final String server_full = "Máy chủ quá tải!";
	public final String connect = "Kết nối";
	public final String heroes = "Tướng";

	public final String comboes = "Khuyến mãi";
	public final String send = "Gửi";
	public final String max_UP = "Tối đa";
	public final String confirm_lost = "Xác nhận tổn thất";
	public final String log_in_successful = "Đăng nhập thành công";
	public final String sign_in_successful = "Đăng kí thành công";
	public final String log_out_success = "Đăng Xuất thành công";
	public final String more_details = "Thông tin";
	/**
	 * not_consume, not_carry and not_generate have longer counterparts further down:
	 * not_consume_details, not_carry_details and not_generate_details.
	 */
	public final String not_consume = "Kô dùng";
	public final String not_carry = "Kô mang";
	public final String not_generate = "Kô lính";
	public final String only_normal_attack = "Chỉ sự dụng chiêu 1";
	public final String just_win = "Thắng";
	public final String lose = "Thua";

	public final String like = "Like";
	public final String share = "Chia sẻ";
	public final String vote = "Bình chọn";

	public final String purchase_failed = "Giao dịch không thành công";
	public final String purchase_success = "Giao dịch thành công";
	/**
	 * Each time-unit label ends in a space, so joining them with numbers gives "2 ngày 3h 15p 7s "
	 * for 2 days, 3 hours, 15 minutes and 7 seconds. day_space also starts with a space.
	 */
	public final String day_space = " ngày ";
	public final String hour_space = "h ";
	public final String minute_space = "p ";
	public final String second_space = "s ";
	/**
	 * critical_space ends in ". " so an appended number stands one space after the short form.
	 */
	public final String critical_space = "Bạo. ";

	public final String no = "Hủy";
	public final String yes = "Đồng ý";

	public final String banned = "Khóa";
	public final String same_user_in_server = "Trùng tên đăng nhập";
	public final String please_wait_space = "Chờ ";
	/**
	 * please_wait_space and please_wait_enter share the word "Chờ". A trailing space keeps the
	 * appended value on the same line, and a newline moves it below.
	 */
	public final String please_wait_enter = "Chờ\n";
	public final String please_wait_dot = "Vui lòng chờ ...";

	public final String auto_fight = "Tự động";
	public final String finish_now = "Hoàn thành";
	public final String next_arrow = "Tiếp >>";
	public final String skip_arrow = "Bỏ qua >>";

	public final String complete = "Hoàn thành";

	public final String online = "Online";
	public final String conquer = "Bồi bổ";
	public final String gift_code = "Giftcode";
	/**
	 * Ends with "\n", so whatever is appended after it appears on the next line.
	 */
	public final String available_after_enter = "Có thể chiến sau \n";
	/**
	 * Unlike the _enter labels, this one is a word with no newline in it.
	 */
	public final String enter = "Nhập";

	public final String offer_wall = "Thông tin khuyến mãi";
	public final String check = "Xem";
	public final String video = "Video";
	public final String watch = "Xem";

	public final String facebook = "Facebook";
	public final String talvovex = "GameStudio";

	public final String upgrade = "Nâng cấp";
	/**
	 * upgrade_space is upgrade plus a trailing space, so a name can follow it directly.
	 */
	public final String upgrade_space = "Nâng cấp ";

	public final String update_data = "Cập nhật dữ liệu";
	public final String loading_dot = "Đang tải ...";
	public final String force_load = "Tải";

	/**
	 * new_low is the lower-case form of the text in new_UP.
	 */
	public final String new_low = "mới";

	public final String card_pin = "Số pin";
	public final String card_serial = "Số sê-ri";
	public final String carrier_colon = "Nhà mạng:";
	/**
	 * card_pin_colon and card_serial_colon add only a colon to card_pin and card_serial.
	 */
	public final String card_pin_colon = "Số pin:";
	public final String card_serial_colon = "Số sê-ri:";
	public final String card_charge = "Nạp";
	public final String card_charge_success = "Nạp thành công";
	public final String card_charge_failed = "Nạp thất bại";

	public final String your_opponent = "Đối thủ";
	public final String reinvite = "Mời lại";
	public final String retry = "Thử lại";

	public final String gift = "Quà";
	public final String gold = "Vàng";
	public final String gems = "Ngọc";
	public final String free_gems = "Ngọc Miễn Phí";
	public final String punish = "Phạt";

	public final String gems_crafting = "Luyện Ngọc";
	public final String craft = "Luyện";
	public final String space_to_get = " để nhận";
	public final String receive_space = "Nhận ";
	/**
	 * time_colon_space ends in ": ", so a duration appended to it reads "T.gian: 2h".
	 */
	public final String time_colon_space = "T.gian: ";
	public final String space_to_craft_more = " để luyện thêm";

	public final String close = "Đóng";
	public final String drop = "Rơi";
	/**
	 * The newline puts "Thưởng" under "Nhận". reward_enter_received and no_enter_reward below
	 * split the same way.
	 */
	public final String claim_enter_reward = "Nhận\nThưởng";
	public final String skip = "Skip";
	public final String info = "Thông tin";

	public final String start_after_space = "Bắt đầu sau ";
	public final String dead = "Tử";
	public final String reward_enter_received = "Đã\nNhận";
	public final String no_enter_reward = "Mất\nThưởng";
	public final String from = "Từ";
	public final String to = "Đến";

	/**
	 * total_colon_space_space and only_space_space each end in two spaces, so an appended value
	 * stands two spaces after the word.
	 */
	public final String total_colon_space_space = "Tổng:  ";
	public final String only_space_space = "Chỉ với  ";
	public final String rewards = "Phần Thưởng";
	public final String capture_screen = "Chụp Màn Hình";
	public final String current_pass_stone_colon_space = "Đá qua nhanh: ";
	public final String server_boss_reward = "Thưởng từ Trùm Server";
	public final String unavailable = "Không khả dụng";
	/**
	 * space_is_at_island_space has a space at both ends, so "A" + it + "B" gives "A đang ở đảo B".
	 */
	public final String space_is_at_island_space = " đang ở đảo ";

	public final String rob = "Cướp";
	public final String reward_each_win = "Thưởng mỗi lần thắng";
	public final String choose_farm_durtion = "Chọn thời gian tuần tra";
	public final String start_farm = "Bắt đầu tuần tra";
	/**
	 * win_percent_enter and battle_duration_enter end in "\n", so the value appended after them
	 * sits on the next line.
	 */
	public final String win_percent_enter = "Tỉ lệ Thắng\n";
	public final String battle_duration_enter = "T.gian 1 vòng\n";
	public final String tap_to_choose_hero = "Chọn tướng";
	/**
	 * space_is_farming begins with a space, so a hero name followed by it gives "Name đang tuần
	 * tra".
	 */
	public final String space_is_farming = " đang tuần tra";
	public final String full_reward = "Phần thường đầy đủ";
	public final String space_upgraded = " được nâng cấp";
	public final String done_farm = "Tuần tra xong";
	/**
	 * rob_players_on ends in a space, so a place name follows after one space.
	 */
	public final String rob_players_on = "Thách thức người khác tại ";
	public final String search = "Tìm";

	public final String can_rob = "Có thể lấy";
	/**
	 * percent_win begins with the sign, so "50" followed by it gives "50% Thắng".
	 */
	public final String percent_win = "% Thắng";
	public final String robbed = "Lấy được";
	public final String defeat = "Thua";
	/**
	 * space_history begins with a space, so a title followed by it gives "Title - Lịch sử".
	 */
	public final String space_history = " - Lịch sử";
	public final String empty = "Trống";
	public final String no_more_challenge = "Không còn lượt";
	public final String farm2 = "Tuần tra";
	public final String robbing = "Đang thách đấu";
	public final String start_farm2 = "Bắt đầu tuần tra";

	public final String you = "Bạn";
	public final String vs = "vs";
	/**
	 * attacked_by_space and robbed_by_space match ATTACKED_BY_BTMP and ROBBED_BY_BTMP but are
	 * separate literals, so editing one does not change the other.
	 */
	public final String attacked_by_space = "Bị tấn công bởi ";
	public final String robbed_by_space = "Bị cướp bởi ";
	public final String you_will_have = "Bạn sẽ có";

	public final String not_logged_in = "chưa đăng nhập";

	public final String tickets_crafting = "Luyện Nanh";
	public final String productivity = "Năng suất";
	public final String invisibility = "Tàng hình";
	public final String cost_colon_space = "Giá:";
	public final String enhancements = "Tăng cường";

	public final String checking_data_dot = "Xác thực dữ liệu ...";

	public final String gdq = "Nh.vụ Thế Giới";
	public final String gdq_previous_quest_tab = "Đã xong";
	public final String gdq_current_quest_tab = "Hiện tại";
	public final String reward_received = "Đã nhận thưởng";
	public final String claim_reward = "Nhận thưởng";
	public final String get_space = "Lấy ";
	public final String submit = "Gửi";
	public final String lost = "Mất";
	public final String collection = "Sưu tập";

	/**
	 * free_after_space ends in a space, and space_free_open_per_day starts with one, so "3"
	 * followed by it gives "3 lần miễn phí mỗi ngày".
	 */
	public final String free_after_space = "Miễn phí sau ";
	public final String space_free_open_per_day = " lần miễn phí mỗi ngày";
	public final String free_open_UP = "MỞ MIỄN PHÍ";

	public final String open_UP = "MỞ";
	public final String again_now = "Mở lại";
	public final String combined_UP = "COMBINED";
	public final String preview_UP = "PREVIEW";

	/**
	 * space_is_at_ad_region_space is English, with a space at both ends, so "A" + it + "B" gives
	 * "A is at region B".
	 */
	public final String space_is_at_ad_region_space = " is at region ";
	public final String unselect = "Unselect";
	public final String done = "Done";
	public final String shop = "Shop";
	public final String closed = "Closed";
	/**
	 * per_hour begins with the slash, so "100" followed by it gives "100/h".
	 */
	public final String per_hour = "/h";
	public final String no_hero = "No Hero";
	public final String attack = "Attack";
	/**
	 * next_max_colon_space and auto_refresh_after_space below both end in a space, so the appended
	 * value is separated by one space.
	 */
	public final String next_max_colon_space = "Next max: ";
	public final String refresh_now = "Refresh Now";
	public final String auto_refresh_after_space = "Auto refresh after ";
	public final String view_yours = "View Yours";
	public final String auto_enter_generate = "Auto\nGenerate";
	public final String coming_soon = "Coming Soon";
	public final String available = "Available";
	/**
	 * next_in_space is Vietnamese and ends in ": ", while the fields around it are English.
	 */
	public final String next_in_space = "Mở vào lúc: ";
	public final String everyday_gems = "Everyday Gems";

	public final String in_space = "In ";
	public final String tomorrow = "Tomorrow";
	public final String controller_guide = "Controller";
	public final String pin_to_game = "Theo dõi";
	/**
	 * life_steal repeats the statsNameMap label for skill_life_steal_ratio as a separate literal.
	 */
	public final String life_steal = "T.lệ hút máu";
	public final String in_free_battle = "Đang thách dấu";
	public final String queue_in_match_making = "Đang xếp hàng trong mục Đấu hạng";
	public final String in_match_making = "Đang Đấu hạng";
	/**
	 * Each "\\" in these literals is a single backslash in the displayed text.
	 */
	public final String double_tap_to_equip_unequip = "Chạm liên tiếp để mặc \\ tháo trang bị";
	/**
	 * The controller and remote variants keep the same backslash separator as the touch version
	 * above.
	 */
	public final String double_tap_to_equip_unequip_controller = "Press A twice to equip \\ un-equip";
	public final String double_tap_to_equip_unequip_remote = "Select twice to equip \\ un-equip";
	public final String wait_for_opponent_answer = "Vui lòng chờ đối thủ hồi đáp ...";
	public final String waiting_for_match = "Chờ trận chiến ...";
	public final String checking_for_new_version = "Vui lòng chờ để kiểm tra phiên bản mới ...";
	public final String user_name_can_only = "Tên người chơi chỉ bao gồm các kí tự Aa-Zz 0-9 _[].()%&-?=><:;,$@#*|~!{}";
	public final String update_application_to_login = "Hãy cập nhật bản mới nhất để đăng nhập";
	public final String update_application_to_register = "It is required to update to latest version to register";
	public final String cant_connect_to_server = "Không thể kết nối đến máy chủ, thử lại sau nhé";
	/**
	 * The text ends in a space, so whatever is appended after it follows one space.
	 */
	public final String congratulation_you_have_won_a_space = "Xin chúc mừng! Bạn đã dành được một ";
	public final String choose_game_server = "Vui lòng chọn máy chủ";
	public final String tap_to_type = "Chạm để viết";
	public final String generate_new_quest = "Cập nhật thực đơn mới";
	public final String how_to_get_it = "Tìm";
	public final String opponent_cancel_invitation = "Đối thủ từ chối lời thách đấu của bạn";
	public final String inviting_player_invited_you = "Bạn đang thách đấu người chơi và họ cũng đang thách đấu bạn";
	public final String invited_by_other_player = "Bạn nhận được 1 lời thách đấu";
	public final String opponent_quit_you_win = "Đối thủ đã thoát hoặc mất kết nối, chúc mừng bạn chiến thắng";
	public final String no_suggest_for_level = "Rất tiếc, chúng tôi không có gợi ý nào cho màn hiện tại";
	public final String no_suggest_right_now = "Bạn thực sự rất mạnh rồi, không cần thêm sự gợi ý nữa";
	public final String connection_required_to_get_new_quests = "Yêu cầu kết nối mạng để tải thực đơn Bồi bổ mới";
	public final String all_quest_need_to_be_completed = "Bạn phải dùng hết các món còn lại trong thực đơn trước khi cập nhật mới";
	public final String are_you_sure_question = "Bạn chắc chắn?";
	public final String equipment_is_not_equipable = "Rất tiếc, trang bị này không thể mặc";
	public final String opponent_cancel_deal = "Đối thủ hủy bỏ thỏa thuận";
	public final String opponent_not_allowed_to_bet = "Đối thủ không được phép đánh cược";
	public final String ready_rejected = "Đã từ chối,vui lòng nhấn lại";
	public final String player_already_ready_cant_change_deal = "Có 1 người chơi đã sẵn sàng, không thể thay đổi thỏa thuận nữa";
	public final String continue_game_with_old_data = "Tiếp tục chơi với dữ liệu cũ ...";
	public final String confirm_lost_description = "Toàn bộ quá trình chơi sẽ bị mất sau khi đăng nhập thành công. Bạn chắc chắn tiếp tục?";
	public final String can_not_log_in = "Không thể đăng nhập";
	public final String log_out_before_log_in = "Có vẻ như bạn chưa đăng xuất tài khoản này. Vui lòng đăng xuất trước và bạn sẽ đăng nhập được";
	public final String skill_upgrade_with_hero = "Kỹ năng được nâng cấp cùng Tướng";
	public final String error_combining = "Lỗi khi đang chế tác, thử lại sau nhé";
	public final String combination_not_found = "Rất tiếc vật phẩm không thể chế tác ngay bây giờ";
	public final String fail_to_match_making = "Kết nối Đấu hạng thất bại, thử lại sau nhé";
	public final String require_external_storage = "Yêu cầu bộ lưu trữ ngoài";
	public final String require_external_storage_description = "Trò chơi này yêu cầu bộ lưu trữ ngoài để bắt đầu";
	public final String not_have_data = "Không có dữ liệu";
	public final String not_have_data_description = "Không thể bắt đầu trò chơi vì thiếu dữ liệu cần thiết. Bắt buộc đăng xuất, thử lại sau nhé";
	public final String cant_connect_to_server_for_new_version_check = "Không thể kết nối máy chủ để kiểm tra phiên bản mới";
	public final String cant_check_new_version = "Không thể kiểm tra phiên bản mới";
	public final String already_have_account_tap_to_login = "Bạn đã có tài khoản?";
	public final String not_have_account_tap_to_register = "Bạn chưa có tài khoản?";
	/**
	 * username_invalid and password_invalid only state the 4 to 32 character range. Nothing in
	 * this class checks a name or password.
	 */
	public final String username_invalid = "Tên nhân vật phải trong khoảng 4 đến 32 kí tự";
	public final String password_invalid = "Mật khẩu phải trong khoảng 4 đến 32 kí tự";
	public final String username_already_exist = "Tên nhân vật đã tồn tại";
	public final String device_is_banned_cant_register = "Thiết bị này đã bị cấm, không thể đăng kí";
	public final String username_is_bannded_can_not_login = "Tài khoản này đã bị cấm, không thể đằng nhập bằng các thiết bị khác";
	public final String username_is_not_acceptable = "Tên nhân vật không đúng yêu cầu, vui lòng chọn tên khác";
	public final String device_created_too_much_account = "Thiết bị của bạn đã tạo quá nhiều tài khoản, không thể tạo thêm";
	public final String database_error = "Lỗi cơ sở dữ liệu, thử lại sau nhé";
	public final String username_too_short = "Tên nhân vật quá ngắn, vui lòng chọn tên khác";
	public final String username_too_long = "Tên nhân vật quá dài, vui lòng chọn tên khác";
	public final String unknown_error_when_register = "Lỗi không xác định trong quá trình đăng kí, thử lại sau nhé";
	public final String unknown_error_when_login = "Lỗi không xác định trong quá trình đăng nhập, thử lại sau nhé";
	public final String cant_load_profile_user_current = "Không thể tải thông tin từ tài khoản của bạn, dùng thông tin hiện tại để tiếp tục";
	public final String invalid_username_password = "Tên nhân vật và mật khẩu không đúng";
	public final String cant_load_profile_data_on_server = "Không thể đọc dữ liệu cá nhân trên máy chủ";
	public final String username_not_exist_to_log_out = "Người chơi không tồn tại để đăng xuất";
	public final String log_out_log_in_too_much = "Bạn đã Đăng xuất/Đăng nhập quá nhiều lần, nên không thể đăng xuất";
	public final String cant_save_profile = "Không thể lưu dữ liệu cá nhân, thử lại sau nhé";
	public final String not_consume_details = "Không dùng các trang bị có thể tiêu hao";
	public final String cant_use_unconsumable = "Không dùng các trang bị không thể tiêu hao";
	public final String not_carry_details = "Không được mang trang bị";
	public final String quit_online_battle = "Thoát khỏi Thách đấu";
	public final String quit_online_battle_description = "Bạn sẽ thua trận chến này, bạn chắc chứ?";
	public final String sender_remove_invite = "Người gửi đã hủy thách đấu";
	public final String cant_connect_game_server = "Không thể kết nối máy chủ";
	public final String attemp_to_reconnect = "Đang nỗ lực kết nối, vui lòng đợi";
	public final String cant_reconnect = "Không thể kết nối";
	public final String not_generate_details = "Không tung ra Lính";
	public final String only_normal_attack_details = "Tướng chỉ dùng kỹ năng đầu tiên (Tấn công thường)";
	public final String just_win_details = "Chỉ cần chiến thắng";
	public final String lose_details = "Bại trận";
	public final String added_to_favorite = "Đã thêm vào Danh sách yêu thích";
	public final String already_in_favorite = "Đã có trong Danh sách yêu thích";
	public final String empty_favorite_list_tap_start_to_add = "Danh sách trống. Chạm vào ngôi sao để thêm vào";
	public final String banned_description = "Bạn bị cấm, vui lòng liên hệ với chúng tôi tại địa chỉ support@mail.example để được hỗ trợ";
	public final String same_user_in_server_description = "Id người dùng đã tồn tại trong máy chủ này, thử lại sau nhé";
	public final String please_wait_while = "Vui lòng chờ trong giây lát ...";
	public final String require_internet_to_fight_boss = "Kết nối mạng để Săn Boss";
	public final String cancel_auto_fight = "Hủy đánh tự động";
	public final String cancel_auto_fight_description = "Hủy giữa trận sẽ khiến bạn bại trận. Bạn chắc chứ?";
	public final String win_battle_gold_received_colon = "Thắng trận nhận vàng:";
	public final String complete_all_mission_to_auto_fight = "Bạn phải hoàn thành tất cả nhiệm vụ của màn này để bật Đánh tự động";
	public final String invalid_level_to_get_suggest = "Màn chơi không hợp lệ để nhận được gợi ý, thử lại sau nhé";
	public final String enter_gift_code = "Nhập Giftcode tặng ở đây...";
	public final String gift_code_claimed = "Nhận Giftcode tặng thành công";
	public final String gift_code_not_exist = "Mã Giftcode không tồn tại";
	public final String gift_code_used = "Mã Giftcode đã được sử dụng";
	public final String error_while_process_gift_code_response = "Lỗi trong quá trình Giftcode";
	public final String require_internet_to_claim_gift_code = "Yêu cầu kết nối mạng để nhận Giftcode";
	public final String fail_to_show_tapjoy_offer_wall = "Failed to show Tapjoy offer wall, kiểm tra lại kết nối mạng nhé";
	public final String video_not_ready = "Video không có sẵn, thử lại sau nhé";
	public final String speed_up_upgrade_conquer = "Tăng tốc cập nhật thực đơn Bồi Bổ";
	public final String speed_up_upgrade_conquer_description = "Cập nhật thực đơn nhanh hơn, bạn chắc chứ?";
	public final String conquer_at_max_level = "Bồi bổ đã đạt cấp độ tối đa";
	public final String complete_conquer_quest_now = "Hoàn thành ngay";
	public final String complete_conquer_quest_now_description = "Bạn chắc chứ?";
	public final String unlock_new_slot = "Mở khóa ô chứa mới";
	public final String unlock_new_slot_description = "Bạn có muốn mở khóa ô chứa mới?";
	public final String cant_ready_right_now = "Không thể bắt đầu ngay bây giờ, thử lại sau nhé";
	public final String confirm_betting = "Xác nhận cược";
	public final String confirm_betting_description = "Bạn thực sự muốn tiêu Ngọc vào trận chiến này?";
	public final String extracting_data = "Đang nhận lệnh từ Zeus ...";
	public final String update_data_error = "Cập nhật dữ liệu bị lỗi";
	public final String update_data_error_description = "Lỗi xảy ra khi đang cập nhật dữ liệu. Bắt buộc đăng xuất, hãy vào lại sau nhé";
	public final String invalid_new_data_continue_with_old = "Dữ liệu cập nhật mới không khả dụng, bạn có muốn tiếp tục với dữ liệu cũ...";
	public final String force_load_description = "Thông tin tài khoản của bạn đã được cập nhật";
	public final String here_come_a_challenge = "Một thách thức mới đang chờ bạn";
	public final String have_invited_for_battle = "Bạn có một lời mời thách đấu. Bạn có dám chấp nhận?";
	public final String no_news_to_show = "Không có tin tức mới";
	public final String failed_to_load_news = "Tải hình ảnh tin tức thất bại";
	public final String logout_facebook_description = "Bạn có chắc muốn thoát Facebook?";
	public final String logout_facebook = "Thoát facebook";
	public final String update_application_description = "Đã có phiên bản mới, bạn có muốn cập nhật ngay không?";
	public final String should_update_application_to_update_data = "Bạn nên cập nhật ứng dụng để nhận được làm mới trò chơi";
	public final String require_internet_to_charge_card = "Không thể thanh toán vs thẻ điện thoại, hãy kiểm tra lại kết nối nhé";
	public final String share_winning = "Chia sẻ khoảng khắc vinh quang của bạn";
	public final String share_winning_description = "Chia sẻ trên Facebook để nhận phần thưởng, chỉ áp dụng 1 lần 1 ngày";
	public final String error_reading_server_list = "Lỗi trong quá trình hiện danh sách máy chủ, hãy thử lại sau nhé";
	public final String require_internet_to_get_server_list = "Không thể tải danh sách máy chủ, hãy kiểm tra kết nối mạng và thử lại nhé";
	public final String invalid_client_token_please_retry = "Không thể xác thực, hãy thử lại.";
	public final String need_update_application_to_join_online = "Cần phải cập nhật ứng dụng để tham gia Đấu trường";
	public final String need_update_data_to_join_online = "Cần phải cập nhật dữ liệu để tham gia Đấu trường";
	public final String share_to_get = "Chia sẻ để nhận";
	public final String shop_combo_is_not_available = "Rất tiếc, các gói quà không có sẵn, vui lòng kiểm tra lại mục này sau nhé";
	public final String tap_anywhere_to_continue = "Chạm để tiếp tục...";
	public final String press_to_continue_controller = "A to continue...";
	/**
	 * receive_gift_from_server_space and receive_punish_from_server_space end in ". ", so text
	 * appended after them starts as a new sentence.
	 */
	public final String receive_gift_from_server_space = "Bạn vừa nhận được quà từ hệ thống. ";
	public final String press_to_continue_remote = "Select to continue...";
	public final String receive_punish_from_server_space = "Bạn vừa bị phạt từ hệ thống. ";
	public final String ping_high_title = "Ping quá cao";
	public final String device_speed_low_title = "Máy không đủ nhanh";
	public final String tap_to_switch_long_press_to_details = "Chạm để chuyển, nhấn giữ để xem chi tiết";
	public final String tap_to_switch_long_press_to_details_controller = "Press A to switch, press Y to view details";
	public final String tap_to_switch_long_press_to_details_remote = "Select to switch, 8 to view details";
	public final String require_internet_to_craft = "Cần kết nối Internet để luyện";
	public final String crafting_is_on_please_wait = "Đang luyện ngọc, xin đợi luyện xong để tiếp tục";
	public final String can_not_craft_unsellable = "Không thể luyện trang bị không bán được";
	public final String cancel_crafting = "Hủy Luyện Ngọc";
	public final String cancel_crafting_details = "Hủy luyện ngọc và nhận lại trang bị. Bạn có chắc không?";
	public final String add_valuable_or_more_equipments_to_craft = "Thêm trang bị có giá trị cao để nhận tối thiểu 1 ngọc";
	public final String gems_crafted_ready_to_get = "Ngọc đã luyện xong";
	public final String require_internet_to_play_level = "Cần kết nối Internet để chiến màn chơi này";
	public final String can_not_play_today = "Không thể chơi hôm nay";
	public final String can_not_add_to_craft = "Không thể bỏ thêm trang bị vào lò luyện";
	public final String at_boss_place = "Tại nơi săn boss";
	public final String can_not_connect_to_server = "Không thể kết nối tới máy chủ";
	public final String kill_server_boss_and_get_reward = "Giết trùm và nhận thưởng với mọi người";
	/**
	 * before_it_gone_in_space ends in a space, so a remaining time appended to it reads "...trong
	 * 2h".
	 */
	public final String before_it_gone_in_space = "trước khi trùm đi mất trong ";
	public final String top_damage_dealer = "Top Sát Thương";
	public final String boss_is_gone_and_still_alive = "Rất tiếc, trùm đã đi và vẫn còn sống";
	public final String boss_is_dead_claim_reward = "Trùm đã tử trận, nhận thưởng ngay";
	public final String next_boss_come_later = "Trùm tiếp theo đang đến";
	public final String can_not_fight_right_now = "Rất tiếc, không thể đánh bây giờ";
	public final String not_have_reward_to_claim = "Rất tiếc, bạn không có thưởng để nhận";
	public final String not_have_server_boss = "Rất tiếc, trùm chưa tới, coi lại phần này sau nhé";
	public final String unknown_erro_get_server_boss = "Lỗi không xác định khi tìm trùm, hãy thử lại";
	public final String banned_can_not_fight_server_boss = "Bạn đã bị cấm, không thể đánh trùm";
	public final String banned_can_not_claim_reward = "Bạn đã bị cấm, không thể nhận thưởng";
	public final String can_not_sent_damage_server_boss = "Rất tiếc, không thể gửi sát thương tới máy chủ, hãy thử đánh lại";
	public final String your_last_hit_reward = "Phần thưởng kết liễu";
	public final String campaign_map_changer_title = "Chọn Bản Đồ";
	public final String server_boss_info_1 = "Đánh trùm này để lấy điểm sát thương, top sát thương sẽ nhận thưởng như sau:";
	public final String server_boss_info_2 = "Thưởng thêm khi kết liễu trùm:";
	public final String server_boss_info_3 = "Trùm sẽ ở đây để mọi người cùng đánh, và nếu nó vẫn còn sống khi đã hết hạn đánh, sẽ không người chơi nào được thưởng";
	public final String server_boss_info_4 = "Sau khi trùm chết, nhận phần thưởng của bạn sớm nhất có thể, nếu không nó sẽ biến mất!!";
	public final String can_not_claim_reward = "Không thể nhận thưởng bây giờ, xin hãy thử lại sau";
	public final String boss_is_dead = "Trùm đã chết";
	public final String match_making_random_invite_title = "Lời mời Đấu Hạng";
	public final String match_making_random_invite_description = "Một trận đấu hạng đang chờ bạn. Bạn có muốn chiến?";
	public final String not_have_slot_for_support_skill = "Không còn chỗ cho chiêu hỗ trợ";
	public final String not_have_slot_for_unit = "Không còn chỗ cho lính";
	public final String daily_rewards_help_title = "Thông tin Thưởng mỗi ngày";
	public final String daily_rewards_help_description = "Vào game và nhận thưởng mỗi ngày một cao mỗi tháng";
	public final String daily_reward_received_message = "Bạn đã nhận phần thưởng này";
	public final String luckily_received = "Thật may mắn, bạn đã nhận đc";
	public final String image_saved_to_device_gallery = "Hình chụp đã được lưu vào thư viện ảnh của máy";
	/**
	 * The text ends in "hạng " so a rank number appended to it reads "...Bạn đứng hạng 3".
	 */
	public final String congratulation_server_boss_reward_rank_is_space = "Xin chúc mừng! Bạn đã dành được phần thưởng vì giúp tiêu diệt trùm server. Bạn đứng hạng ";
	public final String log_in_to_join_islands = "Đăng ký hoặc đăng nhập để vào đảo";
	public final String can_not_read_island_state = "Không thể đọc trạng thái của đảo, xin hãy thử lại sau";
	/**
	 * The text ends in ": ", so an appended code reads "...mã lỗi: 500".
	 */
	public final String error_read_island_state_code_colon_space = "Lỗi khi đọc trạng thái đảo, mã lỗi: ";
	public final String invalid_state_to_start_farm = "Không đúng trạng thái để bắt đầu tuần tra, xin hãy thử lại sau";
	public final String can_not_search_players_to_rob = "Không thể tìm người để thách thức, xin hãy thử lại sau";
	public final String you_have_no_more_time_to_rob = "Bạn không còn lần thách thức nào. Bắt đầu tuần tra lại để có thêm";
	public final String can_not_find_any_player_to_rob = "Không thể tìm ra người nào để thách thức. Xin hãy thử lại sau";
	public final String return_search_fee = "Trả lại lệ phí tìm cho bạn";
	public final String can_not_rob_player = "Không thể thách thức người này, xin hãy thử lại sau";
	public final String robbed_description = "Thật may mắn bạn đã lấy được";
	public final String rob_defeat_description = "Không may, bạn đã thua. Không lấy được gì hết";
	public final String searched_but_not_rob_then_quit_warning = "Bạn đã tìm nhưng không thách thức người nào. Bạn có thật sự muốn thoát?";
	public final String can_not_get_island_history = "Không thể lấy lịch sử đảo, xin hãy thử lại sau";
	public final String done_farm_notification_message = "Đảo đã được tuần tra xong, nhận thưởng ngay!";
	public final String not_enough_heroes = "Không đủ tướng";
	public final String must_have_more_than_1_hero_to_farm = "Bạn phải có từ 2 tướng trở lên để chọn một tướng vào tuần tra";
	public final String purchased_restored_title = "Phục hồi thanh toán";
	public final String purchased_restored_description = "Món hàng bạn đã mua vừa được phục hồi. Đã nhận";
	public final String iap_verity_failed_help_title = "Xác thực thất bại";
	public final String iap_verity_failed_help_description = "Rất tiếc, chúng tôi không thể xác thực thanh toán của bạn bây giờ. Xin hãy đợi 1 vài tiếng và mở game lại để nhận được món bạn đã mua. Mọi thắc mắc xin liên hệ help@mail.example";
	public final String you_have_claimed_giftcode_contains = "Bạn đã nhận thành công 1 mã quà gồm";
	public final String no_application_can_handle_news_link = "Không có ứng dụng nào có thể mở liên kết tin tức";
	public final String tickets_crafted_ready_to_get = "Nanh đã được luyện xong";
	public final String productivity_description = "Mang lại nhiều vàng và ngọc hơn";
	public final String invisibility_description = "Cố gắng tránh các cuộc tấn công";
	public final String game_services_login_fail = "Đăng nhập vào dịch vụ game thất bại";
	public final String betting_gems_cooldown_title = "Chưa thể Cược";
	public final String submit_global_daily_quest = "Gửi Hoàn thành";
	public final String need_update_game_application_to_continue = "Cần cập nhật ứng dụng để tiếp tục";
	public final String need_update_game_data_to_continue = "Cần cập nhật dữ liệu để tiếp tục";
	public final String no_join_no_reward = "Kô tham gia, kô có thưởng";
	public final String rank_too_low_no_reward = "Hạng quá thấp, kô có thưởng";
	public final String you_have_claimed_this_reward = "Bạn đã nhận phần thưởng này";
	public final String congratulation_you_have_received = "Chúc mừng! Bạn đã nhận được";
	public final String you_are_banned_can_not_submit = "Bạn đã bị cấm, không thể gửi";
	/**
	 * This text ends in "Xin đợi " and to_receive_reward_and_join_next_quest begins with a
	 * newline, so a time placed between them ends the first line. latest_quest_is_over_please_wait
	 * and to_join_next_quest have the same shape.
	 */
	public final String submitted_latest_quest_please_wait_space = "Bạn đã hoàn thành nhiệm vụ mới nhất.\nXin đợi ";
	public final String to_receive_reward_and_join_next_quest = "\nđể biết hạng\nnhận thưởng và tham gia nhiệm vụ kế tiếp.";
	public final String latest_quest_is_over_please_wait = "Nhiệm vụ mới nhất đã kết thúc.\nXin đợi ";
	public final String to_join_next_quest = "\nđể tham gia nhiệm vụ kế tiếp.";

	public final String quit_ad_battle = "Thoát";
	public final String quit_ad_battle_description = "Thoát trận đấu và chấp nhận thua tháp của đối thủ?";
	public final String gacha_fail_title = "Rất tiếc";
	public final String gacha_fail_description = "Hiện tại không có vật phẩm nào.";
	public final String gacha_fail_return_fee_description = "Hiện tại không có vật phẩm nào. Đã hoàn trả lại chi phí mở.";
	public final String check_gacha_opens_in_gacha_title = "Mở Triệu Hồi";
	public final String check_gacha_opens_in_gacha_description = "Hãy kiểm tra lượt triệu hồi trong Đền Triệu Hồi";
	public final String today_once_reward_colon = "Thưởng một lần trong ngày:";
	public final String does_not_have_internet_connection = "Không có kết nối internet";
	public final String campaign_attack_shop_title = "Mướn";
	public final String campaign_attack_shop_description = "Hãy mướn trang bị để vượt qua thử thách";
	public final String profile_recovery_title = "Hồi phục dữ liệu";
	public final String profile_recovery_description = "Dự liệu tài khoản chưa được lưu trữ. Hãy đăng nhập để khôi phục.";
	public final String ad_point_bar_title = "Rook";
	public final String ad_point_bar_description = "Rook là phần thưởng từ Domination";
	public final String weekly_dungeon_require_internet_title = "Yêu cầu Internet";
    public final String weekly_dungeon_require_internet_description = "Cần kết nối Internet để mở hầm ngục này";
	public final String ping_failed_title = "Rớt mạng";
	public final String ping_failed_description = "Đang có thiết bị khác kết nối vào tài khoản!";
	public final String newer_profile_reload_to_menu_title = "Tải Lại";
	public final String newer_profile_reload_to_menu_description = "Kết nối gặp vấn đề, game sẽ khởi động lại để cập nhật dữ liệu của bạn từ server";
	public final String require_internet_on_startup_title = "Cần kết nối Internet";
	public final String require_internet_on_startup_description = "Không thể kết nối đến máy chủ, bạn vui lòng kiểm tra đường truyền mạng";
	/**
	 * rank_colon_space and new_rank_colon_space end in ": ", so "5" appended to the first gives
	 * "Hạng: 5".
	 */
	public final String rank_colon_space = "Hạng: ";
	public final String ad_hire = "Thuê";
	public final String ad_hire_description = "Thuê trang bị để dễ dàng công thành";
	public final String can_not_climb_rank = "Không thể leo hạng";
	/**
	 * error_processing_server ends in ". ", so an appended detail starts as a new sentence.
	 */
	public final String error_processing_server = "Error while processing with server. ";
	public final String ranking_sorry = "Đối thủ đã bị rớt hạng trước khi bị bạn tấn công ";
	public final String your_rank_remain = "Hạng của bạn không đổi. Nhận lại lần đánh và fangs";
	public final String ad_choose_opponent = "Chọn đối thủ";
	public final String ad_choose_opponent_description = "Thắng đối thủ và đoạt hạng. Hạng càng cao thưởng càng nhiều";
	public final String rank_income = "Thưởng Hạng:";
	public final String current_rooks = "Hiện Tại:";
	public final String max_claim_rooks = "Max:";
	public final String boost = "Nâng";
	public final String rooks_exchange = "Đổi Rook";
	public final String rooks_exchange_description = "thu thập rooks và đổi vật phẩm tại đây";
	public final String rewards_info = "Thông tin thưởng";
	public final String unknow_error_processing_ad_battle_result = "Unknown error while processing battle result from server";
	public final String new_rank_colon_space = "Hạng mới: ";
	public final String ad_region_closed_press_ok_to_get_hero_out = "This region is closed. But your hero still in there, press ok to get it out.";
	public final String ad_can_not_find_opponent = "Không thể tìm thấy đối thủ.\nHãy thử lại sau";
	public final String ad_out_of_attack_chances_get_more = "Đã hết lượt đánh hôm nay!\nBạn có muốn mua thêm?";
	public final String ad_out_of_attack_chances = "Đã hết lượt đánh hôm nay!";
	/**
	 * boost_duration_colon_space ends in ": " for an appended duration, while boost_duration_none
	 * is the whole line.
	 */
	public final String boost_duration_colon_space = "Boost duration: ";
	public final String boost_duration_none = "Boost duration: none";
	public final String region_attack_reward = "Region Attack Rewards";
	public final String region_attack_reward_description = "Win any attack will give you reward:";
	public final String region_attack_reward_description2 = "Reach new highest rank will give you all rewards from your previous highest rank to that new rank. Rewards are:";
	public final String good_luck = "Good Luck!";
	public final String full_slots = "Full slots";
	public final String new_profile_in_old_version_title = "New profile in old game";
	public final String new_profile_in_old_version_description = "You game application is older than current user profile. Please update game application to continue";
	public final String free_gacha_open_available = "Free Summon is available";
	public final String server_boss_today_title = "Server Boss Today";
	public final String server_boss_today_description = "Server Boss lives today, someone kill it";
	public final String conquer_refresh_title = "Conquer Refresh";
	public final String conquer_refresh_description = "Conquer quests can be refreshed now";
	public final String campaign_boss_open = "Campaign Boss is available";
	public final String global_daily_quest_open_title = "Daily Quest is now";
	public final String global_daily_quest_open_description = "Hunt and submit for reward";
	public final String super_boss_title = "Super boss is available";
	public final String navigate_guide_move_in_controller = "A to move in";
	public final String navigate_guide_move_in_remote = "Select to move in";
	public final String navigate_guide_move_out_controller = "B to move out";
	/**
	 * The remote variants name keys of their own, such as "0" here, where the controller ones name
	 * "A" and "B".
	 */
	public final String navigate_guide_move_out_remote = "0 to move out";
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
	public final String suggest_party_to_win = "Suggested party to win";
	public final String boss_party_refund_title = "Refund";
	public final String boss_party_refund_description = "Error while connecting with server, return 1 key back to you and your reward is also retrieved";
	public final String boss_party_failed_to_get_rank = "Failed to get your rank";
	public final String points = "Points";
	public final String boss_party_reward_points_desc = "Win more to get more points and receive these rewards, every season. Note that points are reseted on new season.";
	public final String gift_code_for_paid_user_title = "Restricted";
	public final String gift_code_for_paid_user_description = "Sorry, this giftcode is only for user that has purchased at least one in-app product";
	public final String featured = "Featured";
	public final String featured_reward = "Featured Reward";
	public final String featured_reward_desc = "Collect these fragments in multiple seasons. And combine it here for a very big reward";
	public final String your_reward = "Your reward";
	/**
	 * space_boss_party_keys begins with a space, so "5" followed by it gives "5 Boss Party Keys".
	 * space_guild_boss_keys at the end works the same way.
	 */
	public final String space_boss_party_keys = " Boss Party Keys";
	public final String purchase_boss_party_keys_success_description = "Please check your keys in boss party feature";
	public final String force_logout_title = "Force logout";
	public final String force_logout_description = "You have been forced to logout. Please login again";
	public final String heroes_packages = "Heroes Package";
	public final String purchased_heroes_restored_description = "Your purchased heroes have been restored.";
	public final String heroes_packages_already_bought = "You have already bought the package.";
	public final String convert_to_keys = "Convert to keys";
	public final String boss_party_keys = "Boss Party Keys";
	public final String install = "Install";
	public final String cosmetic_shop = "Arcana";
	/**
	 * These hero_ labels are short English forms and are separate from the Vietnamese stat labels,
	 * such as damage and armor, above.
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

	/**
	 * The home_ labels are Vietnamese, while some fields after them, such as special_offer and
	 * cash_shop, are English.
	 */
	public final String home_campaign = "Chiến dịch";
	public final String home_conquer = "Quán Rượu";
	public final String home_battle = "Đấu Trường";
	public final String home_academy = "Chế Tác";
	public final String home_shop = "Cửa Hàng";
	public final String home_gacha = "Đền Triệu Hồi";
	public final String home_craftgems = "Luyện Ngọc";
	public final String home_craftfangs = "Luyện Nanh";
	public final String home_daily_quest = "Nhiệm Vụ Hàng Ngày";
	public final String home_daily_rewards = "Thưởng Hàng Ngày";
	public final String home_news = "Tin Tức";
	public final String home_attack_def = "Công Thành Chiến";
	public final String home_weekly_dungeon = "Hầm Ngục";
	public final String home_super_boss = "Siêu Boss";
	public final String home_bossparty = "Boss Party";
	public final String home_treasure = "Kho Báu";

	/**
	 * your_hero is English, while opponent holds "Đối thủ", the same text as your_opponent, as a
	 * separate literal.
	 */
	public final String your_hero = "Hero";
	public final String opponent = "Đối thủ";
	public final String starter_pack = "Gói Tân Thủ";
	public final String booster_pack = "Gói Tăng Tốc";
	public final String special_offer = "Special Offer";
	public final String cash_shop = "Cash Shop";
	public final String choose_server = "Chọn Server";
	public final String fight = "Chiến";
	public final String find_match = "Tìm đối thủ";
	public final String challenge = "Challenge";

	public final String ramadan_checkin_get_free_hero = "Check-in 5 days and get special hero";
	public final String ramadan_checked_in_today = "You have checked-in today, please come back tomorrow to check-in";
	public final String ramadan_or_buy_special_get_free_hero = "Or buy special package to get hero now";

	public final String apply = "Apply";
	public final String guild_list = "Guild list";
	public final String create_guild = "Create guild";
	public final String type_guild_name = "Type guild name";

	public final String requests = "Requests";
	public final String guild_name = "Guild:";
	public final String guild_icon = "Guild icon:";
	public final String guild_info = "Guild info:";
	public final String guild_about = "About";
	public final String guild_notice = "Notice";
	/**
	 * members_colon ends in ": ", so an appended count reads "Members: 12".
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
	 * requests_list_colon ends in ": ", so a count or list can follow directly.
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
	 * guild_boss_escape_time_colon ends in ": ", so a time appended to it reads "Escape in: 2h".
	 */
	public final String guild_boss_escape_time_colon = "Escape in: ";
	public final String your_heroes = "Your Heroes";
	public final String guild_heroes = "Guild Heroes";
	public final String leave_guild_success = "You have left the guild";
	public final String must_promote_before_leave_guild = "You must promote a member to be guild leader before leaving";
	public final String player_is_accepted_to_join_guild = "Player's application has been approved";
	public final String player_is_in_another_guild = "Player is already in another guild";
	public final String player_is_promoted_to_leader = "Player has been promoted to leader";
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
	 * The value begins with a space, so "3" followed by it gives "3 Guild Boss keys".
	 */
	public final String space_guild_boss_keys = " Guild Boss keys";
}
