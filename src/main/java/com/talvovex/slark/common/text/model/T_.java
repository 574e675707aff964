/*
 * Supplies the rest of the program with its interface texts for one language. create first passes
 * the language to setupLang and then constructs the object. Construction runs the field
 * initializers in declaration order: the first one builds a ScriptBridge over the inherited lang,
 * and almost every later field asks that resolver for one fixed text under a key identical to its
 * own name. Most methods are formatted texts: they hand their arguments, in parameter order, to
 * the same resolver's invokeMethod under a key identical to the method name, then cast the
 * returned object to String or CharSequence. The resolver is the only state that fields and
 * methods share, and each instance gets its own.
 */
package com.talvovex.slark.common.text.model;

import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.jarvis.text.LanguageBase;
import com.talvovex.slark.common.ScriptBridge;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.http.model.RaceType;

/**
 * Holds every user-facing text for one language, as public fields plus formatting methods. The
 * plain texts are fetched once, while the instance is built, and never change afterwards. Showing
 * another language therefore means building a new instance through create. A few fields near the
 * end hold literal English instead of a lookup, so they read the same whatever language was set
 * up.
 */
public class T_ extends LanguageBase {
	/**
	 * Must stay the first instance field. Java runs field initializers from top to bottom, and
	 * every text field below reads resolver while it initializes, so a text field placed above
	 * this line would be rejected as an illegal forward reference. Here lang is the member
	 * inherited from LanguageBase, not the parameter of create. The LanguageBase part of the object is
	 * already constructed by the time this line runs.
	 */
	private final ScriptBridge resolver = new ScriptBridge(lang);

	/**
	 * setupLang gets the requested language before the constructor runs. The constructor's field
	 * initializers, resolver included, are evaluated during new T_(), so anything setupLang
	 * prepares is in place first; swapping the two calls would change that. Every call builds a
	 * fresh instance and repeats one lookup per text field.
	 */
	public static T_ create(String lang) {
		// setupLang is called without a receiver from inside a static method, so it has to be a
		// static member reachable from T_. It cannot touch the instance returned below, because
		// that instance does not exist yet. It runs again on every create, even when the same
		// language is requested twice in a row, so each call repeats whatever work it does.
		setupLang(lang);
		// Construction runs the LanguageBase part first and then this class's initializers, from
		// the resolver field downward. If any lookup throws during that pass, the exception
		// propagates out of new T_() and out of create. A caller therefore gets either a fully
		// built instance or none at all.
		return new T_();
	}

	/**
	 * Each key passed to getStringField is spelled exactly like the field's own name. The resolver
	 * matches the key string, not the field name. A renamed field keeps its old text only if the
	 * string is left untouched. The numbered suffixes are separate keys with one lookup each, and
	 * this class does not sequence them.
	 */
	public final String tut_inBattleLevel1_1 = resolver.getStringField("tut_inBattleLevel1_1");
	/**
	 * Each initializer stores the resolver's result unchanged. There is no default, trimming or
	 * fallback here, so whatever getStringField yields for a key, including a key it has no entry
	 * for, is exactly what readers of the field get.
	 */
	public final String tut_inBattleLevel1_2 = resolver.getStringField("tut_inBattleLevel1_2");
	public final String tut_inBattleLevel1_3 = resolver.getStringField("tut_inBattleLevel1_3");
	public final String tut_inBattleLevel1_4 = resolver.getStringField("tut_inBattleLevel1_4");
	public final String tut_inBattleLevel1_5 = resolver.getStringField("tut_inBattleLevel1_5");

	/**
	 * The _1 to _4 suffixes only keep the keys distinct. Declaration order decides when each
	 * lookup runs during construction. Nothing here ties that order to the order in which the
	 * texts are used.
	 */
	public final String tut_upgradeThenGoCampaign_1 = resolver.getStringField("tut_upgradeThenGoCampaign_1");
	public final String tut_upgradeThenGoCampaign_2 = resolver.getStringField("tut_upgradeThenGoCampaign_2");
	public final String tut_upgradeThenGoCampaign_3 = resolver.getStringField("tut_upgradeThenGoCampaign_3");
	public final String tut_upgradeThenGoCampaign_4 = resolver.getStringField("tut_upgradeThenGoCampaign_4");

	/**
	 * No array or loop covers these numbered fields. Adding a fifth step means declaring another
	 * field here and giving the resolver a matching entry; neither is picked up automatically.
	 */
	public final String tut_startLevel2_1 = resolver.getStringField("tut_startLevel2_1");
	public final String tut_startLevel2_2 = resolver.getStringField("tut_startLevel2_2");
	public final String tut_startLevel2_3 = resolver.getStringField("tut_startLevel2_3");
	public final String tut_startLevel2_4 = resolver.getStringField("tut_startLevel2_4");

	/**
	 * The controller and remote counterpart of this text is declared much further down under the
	 * key tut_in_battleLevel2_1_controller_remote. That key is written differently from this one,
	 * so searching for this exact key will not find it.
	 */
	public final String tut_inBattleLevel2_1 = resolver.getStringField("tut_inBattleLevel2_1");
	/**
	 * Each of these tutorial fields is fetched once, on its own, and none refers to another. They
	 * can be reordered among themselves without changing any value, as long as all of them stay
	 * below the resolver field.
	 */
	public final String tut_pauseBattleLevel2_1 = resolver.getStringField("tut_pauseBattleLevel2_1");
	public final String tut_unitManage_1 = resolver.getStringField("tut_unitManage_1");
	public final String tut_unitManage_2 = resolver.getStringField("tut_unitManage_2");
	public final String tut_unitManage_3 = resolver.getStringField("tut_unitManage_3");
	/**
	 * tut_combine_1 to _3 are unrelated to the combine field declared further down. Rewording one
	 * of these entries leaves the other untouched.
	 */
	public final String tut_combine_1 = resolver.getStringField("tut_combine_1");
	public final String tut_combine_2 = resolver.getStringField("tut_combine_2");
	public final String tut_combine_3 = resolver.getStringField("tut_combine_3");

	/**
	 * The tut_conquer keys are a separate group from the conquer field, home_conquer and the
	 * conquer_ messages declared later; each of those is an independent lookup.
	 */
	public final String tut_conquer_1 = resolver.getStringField("tut_conquer_1");
	public final String tut_conquer_2 = resolver.getStringField("tut_conquer_2");
	/**
	 * tut_conquerClaim_1 is a key of its own, not a third tut_conquer step. Apart from their
	 * position in the source, the class keeps no grouping between them.
	 */
	public final String tut_conquerClaim_1 = resolver.getStringField("tut_conquerClaim_1");

	/**
	 * tut_battleArena_1 and the tut_helpBattleArena keys above are separate entries. Likewise,
	 * tut_autoFight_1 and _2 are separate from the auto_fight and cancel_auto_fight texts declared
	 * later.
	 */
	public final String tut_battleArena_1 = resolver.getStringField("tut_battleArena_1");
	public final String tut_autoFight_1 = resolver.getStringField("tut_autoFight_1");
	public final String tut_autoFight_2 = resolver.getStringField("tut_autoFight_2");
	/**
	 * tut_remindConquer_1 and tut_remindAcademy_1 are single keys with no numbered siblings in
	 * this class.
	 */
	public final String tut_remindConquer_1 = resolver.getStringField("tut_remindConquer_1");
	public final String tut_remindAcademy_1 = resolver.getStringField("tut_remindAcademy_1");

	/**
	 * tut_howToGet_1 and the how_to_get_it field declared later use different keys, so they can
	 * hold different wording.
	 */
	public final String tut_howToGet_1 = resolver.getStringField("tut_howToGet_1");

	public final String tut_helpBattleArena_1 = resolver.getStringField("tut_helpBattleArena_1");
	public final String tut_helpBattleArena_2 = resolver.getStringField("tut_helpBattleArena_2");
	public final String tut_helpBattleArena_3 = resolver.getStringField("tut_helpBattleArena_3");

	/**
	 * These are looked up in declaration order while the instance is being built, with one
	 * getStringField call per field. The fields are public and final, so callers read them
	 * directly and cannot replace them.
	 */
	public final String ok = resolver.getStringField("ok");
	/**
	 * cancel also begins longer keys such as cancel_auto_fight and cancel_crafting, but those are
	 * independent lookups. Editing this entry leaves them as they are.
	 */
	public final String cancel = resolver.getStringField("cancel");
	public final String units = resolver.getStringField("units");
	public final String support = resolver.getStringField("support");
	/**
	 * units_and_enter_support is not assembled from units and support. It has its own entry, so
	 * its wording can differ from the two shorter texts.
	 */
	public final String units_and_enter_support = resolver.getStringField("units_and_enter_support");
	public final String armies = resolver.getStringField("armies");
	public final String equipments = resolver.getStringField("equipments");
	public final String inventory = resolver.getStringField("inventory");
	/**
	 * Keys ending in _colon, such as units_colon and equipments_colon, are fetched on their own.
	 * Nothing here appends anything to units or equipments to produce them, so a change to one
	 * member of such a pair does not reach the other.
	 */
	public final String units_colon = resolver.getStringField("units_colon");
	public final String equipments_colon = resolver.getStringField("equipments_colon");
	public final String drop_colon = resolver.getStringField("drop_colon");
	public final String win_colon = resolver.getStringField("win_colon");
	/**
	 * next and the next_arrow key further down are two entries. The same holds for skip and
	 * skip_arrow.
	 */
	public final String next = resolver.getStringField("next");
	public final String rewind = resolver.getStringField("rewind");
	public final String quit = resolver.getStringField("quit");
	public final String back = resolver.getStringField("back");
	public final String buy = resolver.getStringField("buy");
	public final String choose = resolver.getStringField("choose");
	public final String sell = resolver.getStringField("sell");
	/**
	 * sell_space is separate from sell. sell_hero, sell_equip and sell_unit, declared later, are
	 * three more keys, and none is derived from another.
	 */
	public final String sell_space = resolver.getStringField("sell_space");
	public final String go = resolver.getStringField("go");
	/**
	 * current is also the name of a parameter of today_attack_chances. Inside that method the
	 * parameter hides this field.
	 */
	public final String current = resolver.getStringField("current");
	public final String select = resolver.getStringField("select");
	/**
	 * Several methods below have a parameter named level, for example conquer_level_btmp and
	 * guild_boss_level. Inside those methods the parameter hides this field, so the bare name
	 * means the argument and the field has to be reached as this.level.
	 */
	public final String level = resolver.getStringField("level");

	/**
	 * equip and unequip are looked up separately from double_tap_to_equip_unequip and its
	 * controller and remote variants.
	 */
	public final String equip = resolver.getStringField("equip");
	public final String unequip = resolver.getStringField("unequip");
	/**
	 * view_details, details and more_details are three keys spread over the class, each fetched on
	 * its own.
	 */
	public final String view_details = resolver.getStringField("view_details");
	public final String view_opponent = resolver.getStringField("view_opponent");
	public final String combine = resolver.getStringField("combine");

	/**
	 * match_making, in_match_making, queue_in_match_making and fail_to_match_making are four
	 * independent keys.
	 */
	public final String match_making = resolver.getStringField("match_making");
	public final String free_battle = resolver.getStringField("free_battle");

	/**
	 * These three texts are not kept in any list or map, so code that needs one per period refers
	 * to each field by name.
	 */
	public final String daily = resolver.getStringField("daily");
	public final String weekly = resolver.getStringField("weekly");
	public final String monthly = resolver.getStringField("monthly");

	/**
	 * refresh, refresh_now and auto_refresh_after_space are different keys. The last two are
	 * declared far below, near day_space.
	 */
	public final String refresh = resolver.getStringField("refresh");

	public final String history = resolver.getStringField("history");
	/**
	 * after_space is separate from start_after_space and free_after_space. None of them is built
	 * by concatenating onto another.
	 */
	public final String after_space = resolver.getStringField("after_space");
	/**
	 * time is also the parameter name of conquer_in_tmp, where the parameter hides this field.
	 */
	public final String time = resolver.getStringField("time");

	public final String defense = resolver.getStringField("defense");
	public final String invite = resolver.getStringField("invite");

	public final String more = resolver.getStringField("more");
	public final String news = resolver.getStringField("news");
	public final String previous = resolver.getStringField("previous");

	/**
	 * reward, reward_colon and reward_colon_space are three separate entries, and the third is not
	 * derived from the second. Callers choose one by field name.
	 */
	public final String reward = resolver.getStringField("reward");
	public final String reward_colon = resolver.getStringField("reward_colon");
	public final String reward_colon_space = resolver.getStringField("reward_colon_space");

	/**
	 * The stat-like texts from here on are independent of hero_damage, hero_armor and the other
	 * hero_ keys declared much later, even where the words look alike.
	 */
	public final String locked = resolver.getStringField("locked");
	public final String error = resolver.getStringField("error");
	public final String damage = resolver.getStringField("damage");
	public final String health = resolver.getStringField("health");
	public final String armor = resolver.getStringField("armor");
	/**
	 * armor_plus is its own key, fetched independently of armor.
	 */
	public final String armor_plus = resolver.getStringField("armor_plus");
	public final String speed = resolver.getStringField("speed");
	public final String mana = resolver.getStringField("mana");
	public final String critical = resolver.getStringField("critical");
	/**
	 * mana_cost and food_cost are separate from mana; no text here is combined with another.
	 */
	public final String mana_cost = resolver.getStringField("mana_cost");
	public final String food_cost = resolver.getStringField("food_cost");

	public final String reflect = resolver.getStringField("reflect");
	public final String range = resolver.getStringField("range");

	/**
	 * generate is distinct from not_generate, auto_enter_generate and generate_new_quest, which
	 * are fetched elsewhere in the class.
	 */
	public final String generate = resolver.getStringField("generate");
	/**
	 * Key strings are matched character for character. Keep each one identical to the resolver's
	 * entry when editing the field, whatever the spelling looks like.
	 */
	public final String avaiable = resolver.getStringField("avaiable");

	/**
	 * none and nothing are two separate keys with no shared source.
	 */
	public final String none = resolver.getStringField("none");
	public final String nothing = resolver.getStringField("nothing");

	/**
	 * mission_colon and objectives_colon are plain lookups. view_mission_btmp further down is a
	 * formatted method with its own key and does not read them.
	 */
	public final String mission_colon = resolver.getStringField("mission_colon");
	public final String objectives_colon = resolver.getStringField("objectives_colon");

	/**
	 * Named continue_ because continue is a reserved word in Java and cannot be a field name. The
	 * key carries the same trailing underscore, so the resolver's entry must be named continue_ as
	 * well.
	 */
	public final String continue_ = resolver.getStringField("continue_");
	/**
	 * details is separate from more_details and view_details. The many keys ending in _details or
	 * _description are looked up on their own as well.
	 */
	public final String details = resolver.getStringField("details");

	public final String play_again = resolver.getStringField("play_again");

	/**
	 * suggest is a single text. The no_suggest_for_level and no_suggest_right_now keys and the
	 * suggestions_to_win_level_btmp method each have their own entries.
	 */
	public final String suggest = resolver.getStringField("suggest");
	public final String farm = resolver.getStringField("farm");
	/**
	 * claim is unrelated to claim_reward, claim_enter_reward and the other claim keys; each is its
	 * own lookup.
	 */
	public final String claim = resolver.getStringField("claim");
	public final String complete_now = resolver.getStringField("complete_now");
	public final String sell_hero = resolver.getStringField("sell_hero");
	public final String sell_equip = resolver.getStringField("sell_equip");
	public final String sell_unit = resolver.getStringField("sell_unit");

	/**
	 * The betting methods below, such as final_betting_btmp and betting_cooldown_description_tmp,
	 * use their own keys and do not read betting_colon.
	 */
	public final String deal = resolver.getStringField("deal");
	public final String betting_colon = resolver.getStringField("betting_colon");
	public final String ready = resolver.getStringField("ready");
	public final String waiting = resolver.getStringField("waiting");

	public final String sort_by_colon = resolver.getStringField("sort_by_colon");

	/**
	 * update, update_application, update_data and update_application_description are four separate
	 * keys, spread across the class.
	 */
	public final String update = resolver.getStringField("update");
	public final String log_in = resolver.getStringField("log_in");
	public final String log_out = resolver.getStringField("log_out");
	public final String register = resolver.getStringField("register");
	/**
	 * The _colon variants of user name and password are fetched apart from user_name and password,
	 * so the labelled form and the plain form can be edited independently.
	 */
	public final String user_name_colon = resolver.getStringField("user_name_colon");
	public final String password_colon = resolver.getStringField("password_colon");
	public final String retype_password_colon = resolver.getStringField("retype_password_colon");
	public final String user_name = resolver.getStringField("user_name");
	/**
	 * password is also a parameter name of remember_username_and_password_btmp. Inside that method
	 * the parameter hides this field.
	 */
	public final String password = resolver.getStringField("password");
	public final String retype_password = resolver.getStringField("retype_password");
	public final String mismatch_password = resolver.getStringField("mismatch_password");
	public final String update_application = resolver.getStringField("update_application");

	public final String race_history = resolver.getStringField("race_history");
	public final String rank = resolver.getStringField("rank");
	public final String player = resolver.getStringField("player");
	public final String race_reward = resolver.getStringField("race_reward");
	public final String start_time_colon = resolver.getStringField("start_time_colon");
	public final String space_race = resolver.getStringField("space_race");
	/**
	 * new_UP and the other keys ending in _UP, such as max_UP and open_UP, are ordinary lookups.
	 * This class changes no letter case, so each returns exactly what its entry holds.
	 */
	public final String new_UP = resolver.getStringField("new_UP");

	public final String connecting = resolver.getStringField("connecting");
	/**
	 * server_full is a fixed text. The server_full_cant_connect method below takes a code and has
	 * its own key.
	 */
	public final String server_full = resolver.getStringField("server_full");
	public final String connect = resolver.getStringField("connect");

	/**
	 * heroes is also the parameter name of use_hero_details_tmp, where the String parameter hides
	 * this field.
	 */
	public final String heroes = resolver.getStringField("heroes");
	public final String comboes = resolver.getStringField("comboes");

	public final String send = resolver.getStringField("send");
	public final String max_UP = resolver.getStringField("max_UP");
	/**
	 * confirm_lost and confirm_lost_description are separate keys. The description is declared
	 * further down, among the longer messages.
	 */
	public final String confirm_lost = resolver.getStringField("confirm_lost");
	/**
	 * log_in_successful, sign_in_successful and log_out_success are three independent entries.
	 */
	public final String log_in_successful = resolver.getStringField("log_in_successful");
	public final String sign_in_successful = resolver.getStringField("sign_in_successful");
	public final String log_out_success = resolver.getStringField("log_out_success");
	public final String more_details = resolver.getStringField("more_details");

	/**
	 * Each of not_consume, not_carry, not_generate, only_normal_attack, just_win and lose has a
	 * matching _details field declared further down under its own key. not_generate also has a
	 * not_generate_details_tmp method with yet another key.
	 */
	public final String not_consume = resolver.getStringField("not_consume");
	public final String not_carry = resolver.getStringField("not_carry");
	public final String not_generate = resolver.getStringField("not_generate");
	public final String only_normal_attack = resolver.getStringField("only_normal_attack");
	public final String just_win = resolver.getStringField("just_win");
	public final String lose = resolver.getStringField("lose");

	/**
	 * like, share and vote are fixed texts. The like_us_to_receive_tmp, share_us_to_receive_tmp
	 * and vote_us_to_receive_tmp methods use separate keys and take an amount.
	 */
	public final String like = resolver.getStringField("like");
	public final String share = resolver.getStringField("share");
	public final String vote = resolver.getStringField("vote");

	public final String purchase_failed = resolver.getStringField("purchase_failed");
	public final String purchase_success = resolver.getStringField("purchase_success");

	/**
	 * hour_space, minute_space and second_space are three lookups, and this class never assembles
	 * a duration from them. day_space is declared much further down.
	 */
	public final String hour_space = resolver.getStringField("hour_space");
	public final String minute_space = resolver.getStringField("minute_space");
	public final String second_space = resolver.getStringField("second_space");

	/**
	 * critical_space is fetched apart from critical, so the two may differ in more than spacing.
	 */
	public final String critical_space = resolver.getStringField("critical_space");

	public final String no = resolver.getStringField("no");
	public final String yes = resolver.getStringField("yes");

	/**
	 * banned, banned_description and the banned_can_not_ keys declared later are all separate
	 * lookups.
	 */
	public final String banned = resolver.getStringField("banned");
	public final String same_user_in_server = resolver.getStringField("same_user_in_server");

	/**
	 * There are three please_wait keys here plus please_wait_while further down. Each is separate,
	 * so they can differ in more than their ending.
	 */
	public final String please_wait_space = resolver.getStringField("please_wait_space");
	public final String please_wait_enter = resolver.getStringField("please_wait_enter");
	public final String please_wait_dot = resolver.getStringField("please_wait_dot");
	/**
	 * auto_fight is separate from cancel_auto_fight, cancel_auto_fight_description and
	 * complete_all_mission_to_auto_fight.
	 */
	public final String auto_fight = resolver.getStringField("auto_fight");
	public final String finish_now = resolver.getStringField("finish_now");
	public final String next_arrow = resolver.getStringField("next_arrow");
	public final String skip_arrow = resolver.getStringField("skip_arrow");

	/**
	 * complete and complete_now are distinct keys, and so is complete_conquer_quest_now further
	 * down.
	 */
	public final String complete = resolver.getStringField("complete");
	public final String online = resolver.getStringField("online");

	public final String conquer = resolver.getStringField("conquer");
	/**
	 * gift_code is separate from enter_gift_code and the gift_code_ messages. The gift_code_
	 * entries near the end of the field list are literals, not lookups.
	 */
	public final String gift_code = resolver.getStringField("gift_code");
	public final String available_after_enter = resolver.getStringField("available_after_enter");
	public final String enter = resolver.getStringField("enter");

	/**
	 * offer_wall, check, video and watch are four lookups. video_not_ready is a separate key
	 * declared later.
	 */
	public final String offer_wall = resolver.getStringField("offer_wall");
	public final String check = resolver.getStringField("check");
	public final String video = resolver.getStringField("video");
	public final String watch = resolver.getStringField("watch");

	public final String facebook = resolver.getStringField("facebook");
	public final String talvovex = resolver.getStringField("talvovex");

	/**
	 * upgrade and upgrade_space are two entries. upgrade_to_level_btmp and
	 * upgrade_conquer_to_receive_more_gold are formatted methods with their own keys.
	 */
	public final String upgrade = resolver.getStringField("upgrade");
	public final String upgrade_space = resolver.getStringField("upgrade_space");

	public final String update_data = resolver.getStringField("update_data");
	/**
	 * loading_dot is a fixed lookup. loading_btmp further down is a separate formatted entry that
	 * takes a float.
	 */
	public final String loading_dot = resolver.getStringField("loading_dot");
	/**
	 * force_load and force_load_description are fetched independently even though they are likely
	 * shown together.
	 */
	public final String force_load = resolver.getStringField("force_load");
	public final String new_low = resolver.getStringField("new_low");

	/**
	 * card_pin and card_serial have _colon counterparts fetched separately, and card_charge has
	 * success and failure variants, each with its own key.
	 */
	public final String card_pin = resolver.getStringField("card_pin");
	public final String card_serial = resolver.getStringField("card_serial");
	public final String carrier_colon = resolver.getStringField("carrier_colon");
	public final String card_pin_colon = resolver.getStringField("card_pin_colon");
	public final String card_serial_colon = resolver.getStringField("card_serial_colon");
	public final String card_charge = resolver.getStringField("card_charge");
	public final String card_charge_success = resolver.getStringField("card_charge_success");
	public final String card_charge_failed = resolver.getStringField("card_charge_failed");

	public final String your_opponent = resolver.getStringField("your_opponent");
	public final String reinvite = resolver.getStringField("reinvite");
	public final String retry = resolver.getStringField("retry");

	public final String gift = resolver.getStringField("gift");
	/**
	 * gold and gems are also parameter names in several methods below, such as
	 * can_do_max_quest_btmp, reward_each_x_win and return_gems_btmp. In those methods the
	 * parameter hides the field.
	 */
	public final String gold = resolver.getStringField("gold");
	public final String gems = resolver.getStringField("gems");
	public final String free_gems = resolver.getStringField("free_gems");
	/**
	 * punish is separate from receive_punish_from_server_space, just as gift is separate from
	 * receive_gift_from_server_space.
	 */
	public final String punish = resolver.getStringField("punish");

	/**
	 * gems_crafting is independent of home_craftgems and gems_crafted_ready_to_get declared later.
	 */
	public final String gems_crafting = resolver.getStringField("gems_crafting");
	public final String craft = resolver.getStringField("craft");
	public final String space_to_get = resolver.getStringField("space_to_get");
	public final String receive_space = resolver.getStringField("receive_space");
	/**
	 * time_colon_space is fetched apart from time; the two are not derived from each other.
	 */
	public final String time_colon_space = resolver.getStringField("time_colon_space");
	public final String space_to_craft_more = resolver.getStringField("space_to_craft_more");
	public final String close = resolver.getStringField("close");

	/**
	 * drop is separate from drop_colon, the drop_percent method and drop_at_campaign_level_tmp,
	 * and each of those has its own entry.
	 */
	public final String drop = resolver.getStringField("drop");
	public final String claim_enter_reward = resolver.getStringField("claim_enter_reward");
	public final String skip = resolver.getStringField("skip");

	public final String info = resolver.getStringField("info");
	public final String start_after_space = resolver.getStringField("start_after_space");
	public final String dead = resolver.getStringField("dead");
	public final String reward_enter_received = resolver.getStringField("reward_enter_received");
	public final String no_enter_reward = resolver.getStringField("no_enter_reward");
	public final String from = resolver.getStringField("from");
	public final String to = resolver.getStringField("to");
	public final String total_colon_space_space = resolver.getStringField("total_colon_space_space");
	public final String only_space_space = resolver.getStringField("only_space_space");
	/**
	 * rewards and reward are two keys, not one text with a plural form chosen here.
	 */
	public final String rewards = resolver.getStringField("rewards");
	public final String capture_screen = resolver.getStringField("capture_screen");

	public final String current_pass_stone_colon_space = resolver.getStringField("current_pass_stone_colon_space");
	public final String server_boss_reward = resolver.getStringField("server_boss_reward");
	/**
	 * unavailable is separate from available, which is declared much further down.
	 */
	public final String unavailable = resolver.getStringField("unavailable");

	/**
	 * space_is_at_island_space and space_is_at_ad_region_space, declared later, are two distinct
	 * entries.
	 */
	public final String space_is_at_island_space = resolver.getStringField("space_is_at_island_space");
	public final String rob = resolver.getStringField("rob");
	public final String reward_each_win = resolver.getStringField("reward_each_win");
	public final String choose_farm_durtion = resolver.getStringField("choose_farm_durtion");
	public final String start_farm = resolver.getStringField("start_farm");
	public final String win_percent_enter = resolver.getStringField("win_percent_enter");
	public final String battle_duration_enter = resolver.getStringField("battle_duration_enter");
	public final String tap_to_choose_hero = resolver.getStringField("tap_to_choose_hero");
	public final String space_is_farming = resolver.getStringField("space_is_farming");
	/**
	 * full_reward is a fixed text. full_reward_after_battles_btmp is a formatted method with its
	 * own key and two int arguments.
	 */
	public final String full_reward = resolver.getStringField("full_reward");
	public final String space_upgraded = resolver.getStringField("space_upgraded");
	/**
	 * done_farm, done_farm_notification_message and the done_farm_island_tmp method are three
	 * separate resolver entries.
	 */
	public final String done_farm = resolver.getStringField("done_farm");

	public final String rob_players_on = resolver.getStringField("rob_players_on");
	public final String search = resolver.getStringField("search");
	public final String can_rob = resolver.getStringField("can_rob");
	public final String percent_win = resolver.getStringField("percent_win");
	/**
	 * robbed, robbed_description, robbed_by_space and the robbed_by_btmp method each use their own
	 * key.
	 */
	public final String robbed = resolver.getStringField("robbed");
	public final String defeat = resolver.getStringField("defeat");

	/**
	 * space_history is separate from history and race_history.
	 */
	public final String space_history = resolver.getStringField("space_history");
	public final String empty = resolver.getStringField("empty");
	public final String no_more_challenge = resolver.getStringField("no_more_challenge");
	/**
	 * farm2 and start_farm2 are keys distinct from farm and start_farm, and each is fetched on its
	 * own.
	 */
	public final String farm2 = resolver.getStringField("farm2");
	public final String robbing = resolver.getStringField("robbing");
	public final String start_farm2 = resolver.getStringField("start_farm2");
	public final String you = resolver.getStringField("you");
	public final String vs = resolver.getStringField("vs");
	/**
	 * attacked_by_space is a fixed lookup. attacked_by_btmp and attacked_by_space_x are formatted
	 * methods with different keys, and neither reads this field.
	 */
	public final String attacked_by_space = resolver.getStringField("attacked_by_space");
	public final String robbed_by_space = resolver.getStringField("robbed_by_space");

	/**
	 * you_will_have is fetched apart from the you_will_have_x_times_to_rob_btmp method's entry.
	 */
	public final String you_will_have = resolver.getStringField("you_will_have");
	public final String not_logged_in = resolver.getStringField("not_logged_in");
	public final String tickets_crafting = resolver.getStringField("tickets_crafting");
	/**
	 * productivity and invisibility each have a _description key declared later, fetched
	 * independently.
	 */
	public final String productivity = resolver.getStringField("productivity");
	public final String invisibility = resolver.getStringField("invisibility");
	public final String cost_colon_space = resolver.getStringField("cost_colon_space");

	public final String enhancements = resolver.getStringField("enhancements");
	public final String checking_data_dot = resolver.getStringField("checking_data_dot");
	/**
	 * gdq and its two tab keys are three independent lookups, used exactly as the resolver's
	 * entries are named.
	 */
	public final String gdq = resolver.getStringField("gdq");
	public final String gdq_previous_quest_tab = resolver.getStringField("gdq_previous_quest_tab");
	public final String gdq_current_quest_tab = resolver.getStringField("gdq_current_quest_tab");
	/**
	 * reward_received, reward_enter_received and you_have_claimed_this_reward are three separate
	 * keys.
	 */
	public final String reward_received = resolver.getStringField("reward_received");
	public final String claim_reward = resolver.getStringField("claim_reward");
	public final String get_space = resolver.getStringField("get_space");
	/**
	 * submit is separate from submit_global_daily_quest and
	 * submitted_latest_quest_please_wait_space.
	 */
	public final String submit = resolver.getStringField("submit");

	public final String pin_to_game = resolver.getStringField("pin_to_game");

	public final String life_steal = resolver.getStringField("life_steal");

	public final String in_free_battle = resolver.getStringField("in_free_battle");
	public final String queue_in_match_making = resolver.getStringField("queue_in_match_making");

	public final String in_match_making = resolver.getStringField("in_match_making");

	public final String double_tap_to_equip_unequip = resolver.getStringField("double_tap_to_equip_unequip");

	public final String wait_for_opponent_answer = resolver.getStringField("wait_for_opponent_answer");
	public final String waiting_for_match = resolver.getStringField("waiting_for_match");
	public final String checking_for_new_version = resolver.getStringField("checking_for_new_version");
	public final String user_name_can_only = resolver.getStringField("user_name_can_only");
	public final String update_application_to_login = resolver.getStringField("update_application_to_login");
	public final String update_application_to_register = resolver.getStringField("update_application_to_register");

	/**
	 * cant_connect_to_server, can_not_connect_to_server and cant_connect_game_server are three
	 * different keys declared in different places, so each can carry its own wording.
	 */
	public final String cant_connect_to_server = resolver.getStringField("cant_connect_to_server");
	public final String congratulation_you_have_won_a_space = resolver.getStringField("congratulation_you_have_won_a_space");
	/**
	 * choose_game_server and choose_server, declared later, are two separate entries.
	 */
	public final String choose_game_server = resolver.getStringField("choose_game_server");
	public final String tap_to_type = resolver.getStringField("tap_to_type");
	public final String generate_new_quest = resolver.getStringField("generate_new_quest");
	public final String how_to_get_it = resolver.getStringField("how_to_get_it");
	public final String opponent_cancel_invitation = resolver.getStringField("opponent_cancel_invitation");
	public final String inviting_player_invited_you = resolver.getStringField("inviting_player_invited_you");
	public final String invited_by_other_player = resolver.getStringField("invited_by_other_player");
	public final String opponent_quit_you_win = resolver.getStringField("opponent_quit_you_win");
	public final String no_suggest_for_level = resolver.getStringField("no_suggest_for_level");
	public final String no_suggest_right_now = resolver.getStringField("no_suggest_right_now");
	public final String connection_required_to_get_new_quests = resolver.getStringField("connection_required_to_get_new_quests");
	public final String all_quest_need_to_be_completed = resolver.getStringField("all_quest_need_to_be_completed");

	public final String are_you_sure_question = resolver.getStringField("are_you_sure_question");
	public final String equipment_is_not_equipable = resolver.getStringField("equipment_is_not_equipable");

	public final String opponent_cancel_deal = resolver.getStringField("opponent_cancel_deal");
	public final String opponent_not_allowed_to_bet = resolver.getStringField("opponent_not_allowed_to_bet");
	public final String ready_rejected = resolver.getStringField("ready_rejected");
	public final String player_already_ready_cant_change_deal = resolver.getStringField("player_already_ready_cant_change_deal");

	public final String continue_game_with_old_data = resolver.getStringField("continue_game_with_old_data");
	public final String confirm_lost_description = resolver.getStringField("confirm_lost_description");

	public final String can_not_log_in = resolver.getStringField("can_not_log_in");
	public final String log_out_before_log_in = resolver.getStringField("log_out_before_log_in");

	public final String skill_upgrade_with_hero = resolver.getStringField("skill_upgrade_with_hero");

	public final String error_combining = resolver.getStringField("error_combining");
	public final String combination_not_found = resolver.getStringField("combination_not_found");
	public final String fail_to_match_making = resolver.getStringField("fail_to_match_making");

	/**
	 * From here many texts come as a short key plus a matching _description key, each fetched on
	 * its own. Nothing in code pairs them, so a dialog needing both reads two fields.
	 */
	public final String require_external_storage = resolver.getStringField("require_external_storage");
	public final String require_external_storage_description = resolver.getStringField("require_external_storage_description");
	public final String not_have_data = resolver.getStringField("not_have_data");
	public final String not_have_data_description = resolver.getStringField("not_have_data_description");

	public final String cant_connect_to_server_for_new_version_check = resolver.getStringField("cant_connect_to_server_for_new_version_check");
	public final String cant_check_new_version = resolver.getStringField("cant_check_new_version");

	public final String already_have_account_tap_to_login = resolver.getStringField("already_have_account_tap_to_login");
	public final String not_have_account_tap_to_register = resolver.getStringField("not_have_account_tap_to_register");
	public final String username_invalid = resolver.getStringField("username_invalid");
	public final String password_invalid = resolver.getStringField("password_invalid");
	public final String username_already_exist = resolver.getStringField("username_already_exist");
	public final String device_is_banned_cant_register = resolver.getStringField("device_is_banned_cant_register");
	public final String username_is_bannded_can_not_login = resolver.getStringField("username_is_bannded_can_not_login");
	public final String username_is_not_acceptable = resolver.getStringField("username_is_not_acceptable");
	public final String device_created_too_much_account = resolver.getStringField("device_created_too_much_account");
	public final String database_error = resolver.getStringField("database_error");
	public final String username_too_short = resolver.getStringField("username_too_short");
	public final String username_too_long = resolver.getStringField("username_too_long");
	public final String unknown_error_when_register = resolver.getStringField("unknown_error_when_register");
	public final String unknown_error_when_login = resolver.getStringField("unknown_error_when_login");
	public final String cant_load_profile_user_current = resolver.getStringField("cant_load_profile_user_current");
	public final String invalid_username_password = resolver.getStringField("invalid_username_password");
	public final String cant_load_profile_data_on_server = resolver.getStringField("cant_load_profile_data_on_server");
	public final String username_not_exist_to_log_out = resolver.getStringField("username_not_exist_to_log_out");
	public final String log_out_log_in_too_much = resolver.getStringField("log_out_log_in_too_much");
	public final String cant_save_profile = resolver.getStringField("cant_save_profile");
	public final String not_consume_details = resolver.getStringField("not_consume_details");
	public final String cant_use_unconsumable = resolver.getStringField("cant_use_unconsumable");
	public final String not_carry_details = resolver.getStringField("not_carry_details");

	public final String quit_online_battle = resolver.getStringField("quit_online_battle");
	public final String quit_online_battle_description = resolver.getStringField("quit_online_battle_description");

	public final String sender_remove_invite = resolver.getStringField("sender_remove_invite");
	public final String cant_connect_game_server = resolver.getStringField("cant_connect_game_server");
	public final String attemp_to_reconnect = resolver.getStringField("attemp_to_reconnect");
	public final String cant_reconnect = resolver.getStringField("cant_reconnect");

	public final String not_generate_details = resolver.getStringField("not_generate_details");
	public final String only_normal_attack_details = resolver.getStringField("only_normal_attack_details");
	public final String just_win_details = resolver.getStringField("just_win_details");
	public final String lose_details = resolver.getStringField("lose_details");

	public final String added_to_favorite = resolver.getStringField("added_to_favorite");
	public final String already_in_favorite = resolver.getStringField("already_in_favorite");
	public final String empty_favorite_list_tap_start_to_add = resolver.getStringField("empty_favorite_list_tap_start_to_add");

	public final String banned_description = resolver.getStringField("banned_description");
	public final String same_user_in_server_description = resolver.getStringField("same_user_in_server_description");

	public final String please_wait_while = resolver.getStringField("please_wait_while");
	/**
	 * require_internet_to_fight_boss is one of several require_internet_ keys in this class. Each
	 * is a separate lookup rather than one text with a variable part.
	 */
	public final String require_internet_to_fight_boss = resolver.getStringField("require_internet_to_fight_boss");

	public final String cancel_auto_fight = resolver.getStringField("cancel_auto_fight");
	public final String cancel_auto_fight_description = resolver.getStringField("cancel_auto_fight_description");
	public final String win_battle_gold_received_colon = resolver.getStringField("win_battle_gold_received_colon");
	public final String complete_all_mission_to_auto_fight = resolver.getStringField("complete_all_mission_to_auto_fight");
	public final String invalid_level_to_get_suggest = resolver.getStringField("invalid_level_to_get_suggest");

	public final String enter_gift_code = resolver.getStringField("enter_gift_code");

	public final String gift_code_claimed = resolver.getStringField("gift_code_claimed");
	public final String gift_code_not_exist = resolver.getStringField("gift_code_not_exist");
	public final String gift_code_used = resolver.getStringField("gift_code_used");
	public final String error_while_process_gift_code_response = resolver.getStringField("error_while_process_gift_code_response");
	public final String require_internet_to_claim_gift_code = resolver.getStringField("require_internet_to_claim_gift_code");

	public final String fail_to_show_tapjoy_offer_wall = resolver.getStringField("fail_to_show_tapjoy_offer_wall");
	public final String video_not_ready = resolver.getStringField("video_not_ready");

	/**
	 * speed_up_upgrade_conquer, complete_conquer_quest_now and unlock_new_slot each pair with a
	 * _description key, and all six are fetched one by one in declaration order.
	 */
	public final String speed_up_upgrade_conquer = resolver.getStringField("speed_up_upgrade_conquer");
	public final String speed_up_upgrade_conquer_description = resolver.getStringField("speed_up_upgrade_conquer_description");
	public final String conquer_at_max_level = resolver.getStringField("conquer_at_max_level");
	public final String complete_conquer_quest_now = resolver.getStringField("complete_conquer_quest_now");
	public final String complete_conquer_quest_now_description = resolver.getStringField("complete_conquer_quest_now_description");
	public final String unlock_new_slot = resolver.getStringField("unlock_new_slot");
	public final String unlock_new_slot_description = resolver.getStringField("unlock_new_slot_description");

	public final String cant_ready_right_now = resolver.getStringField("cant_ready_right_now");

	public final String confirm_betting = resolver.getStringField("confirm_betting");
	public final String confirm_betting_description = resolver.getStringField("confirm_betting_description");

	public final String extracting_data = resolver.getStringField("extracting_data");
	public final String update_data_error = resolver.getStringField("update_data_error");
	public final String update_data_error_description = resolver.getStringField("update_data_error_description");
	public final String invalid_new_data_continue_with_old = resolver.getStringField("invalid_new_data_continue_with_old");
	public final String force_load_description = resolver.getStringField("force_load_description");
	public final String here_come_a_challenge = resolver.getStringField("here_come_a_challenge");
	public final String have_invited_for_battle = resolver.getStringField("have_invited_for_battle");

	public final String no_news_to_show = resolver.getStringField("no_news_to_show");
	public final String failed_to_load_news = resolver.getStringField("failed_to_load_news");

	public final String logout_facebook_description = resolver.getStringField("logout_facebook_description");
	public final String logout_facebook = resolver.getStringField("logout_facebook");

	public final String update_application_description = resolver.getStringField("update_application_description");
	public final String should_update_application_to_update_data = resolver.getStringField("should_update_application_to_update_data");
	public final String require_internet_to_charge_card = resolver.getStringField("require_internet_to_charge_card");

	public final String share_winning = resolver.getStringField("share_winning");
	public final String share_winning_description = resolver.getStringField("share_winning_description");

	public final String error_reading_server_list = resolver.getStringField("error_reading_server_list");
	public final String require_internet_to_get_server_list = resolver.getStringField("require_internet_to_get_server_list");
	/**
	 * invalid_client_token_please_retry is a fixed text. The invalid_token method near the end
	 * takes a token string and uses its own key.
	 */
	public final String invalid_client_token_please_retry = resolver.getStringField("invalid_client_token_please_retry");

	public final String need_update_application_to_join_online = resolver.getStringField("need_update_application_to_join_online");
	public final String need_update_data_to_join_online = resolver.getStringField("need_update_data_to_join_online");
	public final String share_to_get = resolver.getStringField("share_to_get");

	public final String shop_combo_is_not_available = resolver.getStringField("shop_combo_is_not_available");
	public final String tap_anywhere_to_continue = resolver.getStringField("tap_anywhere_to_continue");
	public final String receive_gift_from_server_space = resolver.getStringField("receive_gift_from_server_space");
	public final String receive_punish_from_server_space = resolver.getStringField("receive_punish_from_server_space");
	/**
	 * ping_high_title and device_speed_low_title are fixed titles. The matching messages come from
	 * ping_high_please_choose_other and device_speed_slow_please_choose_other, which take numeric
	 * arguments.
	 */
	public final String ping_high_title = resolver.getStringField("ping_high_title");
	public final String device_speed_low_title = resolver.getStringField("device_speed_low_title");
	/**
	 * The plain tap_to_switch_long_press_to_details text and its controller and remote variants,
	 * declared later, are three separate keys.
	 */
	public final String tap_to_switch_long_press_to_details = resolver.getStringField("tap_to_switch_long_press_to_details");

	public final String require_internet_to_craft = resolver.getStringField("require_internet_to_craft");
	public final String crafting_is_on_please_wait = resolver.getStringField("crafting_is_on_please_wait");
	public final String can_not_craft_unsellable = resolver.getStringField("can_not_craft_unsellable");

	public final String cancel_crafting = resolver.getStringField("cancel_crafting");
	public final String cancel_crafting_details = resolver.getStringField("cancel_crafting_details");
	public final String add_valuable_or_more_equipments_to_craft = resolver.getStringField("add_valuable_or_more_equipments_to_craft");
	/**
	 * gems_crafted_ready_to_get and tickets_crafted_ready_to_get are separate entries, not one
	 * text filled with an item name.
	 */
	public final String gems_crafted_ready_to_get = resolver.getStringField("gems_crafted_ready_to_get");

	public final String require_internet_to_play_level = resolver.getStringField("require_internet_to_play_level");
	public final String can_not_play_today = resolver.getStringField("can_not_play_today");
	public final String can_not_add_to_craft = resolver.getStringField("can_not_add_to_craft");

	public final String at_boss_place = resolver.getStringField("at_boss_place");
	public final String can_not_connect_to_server = resolver.getStringField("can_not_connect_to_server");
	public final String kill_server_boss_and_get_reward = resolver.getStringField("kill_server_boss_and_get_reward");
	public final String before_it_gone_in_space = resolver.getStringField("before_it_gone_in_space");
	public final String top_damage_dealer = resolver.getStringField("top_damage_dealer");
	public final String boss_is_gone_and_still_alive = resolver.getStringField("boss_is_gone_and_still_alive");
	public final String boss_is_dead_claim_reward = resolver.getStringField("boss_is_dead_claim_reward");
	public final String next_boss_come_later = resolver.getStringField("next_boss_come_later");
	public final String can_not_fight_right_now = resolver.getStringField("can_not_fight_right_now");
	public final String not_have_reward_to_claim = resolver.getStringField("not_have_reward_to_claim");
	public final String not_have_server_boss = resolver.getStringField("not_have_server_boss");
	public final String unknown_erro_get_server_boss = resolver.getStringField("unknown_erro_get_server_boss");
	public final String banned_can_not_fight_server_boss = resolver.getStringField("banned_can_not_fight_server_boss");
	public final String banned_can_not_claim_reward = resolver.getStringField("banned_can_not_claim_reward");
	public final String can_not_sent_damage_server_boss = resolver.getStringField("can_not_sent_damage_server_boss");
	public final String your_last_hit_reward = resolver.getStringField("your_last_hit_reward");
	public final String campaign_map_changer_title = resolver.getStringField("campaign_map_changer_title");

	/**
	 * server_boss_info_1 to _4 are four lookups with no array behind them. A caller that shows
	 * them together reads each field in turn.
	 */
	public final String server_boss_info_1 = resolver.getStringField("server_boss_info_1");
	public final String server_boss_info_2 = resolver.getStringField("server_boss_info_2");
	public final String server_boss_info_3 = resolver.getStringField("server_boss_info_3");
	public final String server_boss_info_4 = resolver.getStringField("server_boss_info_4");

	/**
	 * can_not_claim_reward is separate from banned_can_not_claim_reward and
	 * not_have_reward_to_claim above.
	 */
	public final String can_not_claim_reward = resolver.getStringField("can_not_claim_reward");
	public final String boss_is_dead = resolver.getStringField("boss_is_dead");

	public final String match_making_random_invite_title = resolver.getStringField("match_making_random_invite_title");
	public final String match_making_random_invite_description = resolver.getStringField("match_making_random_invite_description");

	public final String not_have_slot_for_support_skill = resolver.getStringField("not_have_slot_for_support_skill");
	public final String not_have_slot_for_unit = resolver.getStringField("not_have_slot_for_unit");

	public final String daily_rewards_help_title = resolver.getStringField("daily_rewards_help_title");
	public final String daily_rewards_help_description = resolver.getStringField("daily_rewards_help_description");
	public final String daily_reward_received_message = resolver.getStringField("daily_reward_received_message");
	public final String luckily_received = resolver.getStringField("luckily_received");
	public final String image_saved_to_device_gallery = resolver.getStringField("image_saved_to_device_gallery");

	public final String congratulation_server_boss_reward_rank_is_space = resolver.getStringField("congratulation_server_boss_reward_rank_is_space");
	public final String log_in_to_join_islands = resolver.getStringField("log_in_to_join_islands");
	public final String can_not_read_island_state = resolver.getStringField("can_not_read_island_state");
	/**
	 * error_read_island_state_code_colon_space is a fixed lookup; any code shown with it is added
	 * by the caller. The island error-code methods below take the code themselves.
	 */
	public final String error_read_island_state_code_colon_space = resolver.getStringField("error_read_island_state_code_colon_space");
	public final String invalid_state_to_start_farm = resolver.getStringField("invalid_state_to_start_farm");
	public final String can_not_search_players_to_rob = resolver.getStringField("can_not_search_players_to_rob");
	public final String you_have_no_more_time_to_rob = resolver.getStringField("you_have_no_more_time_to_rob");
	public final String can_not_find_any_player_to_rob = resolver.getStringField("can_not_find_any_player_to_rob");
	public final String return_search_fee = resolver.getStringField("return_search_fee");
	public final String can_not_rob_player = resolver.getStringField("can_not_rob_player");
	public final String robbed_description = resolver.getStringField("robbed_description");
	public final String rob_defeat_description = resolver.getStringField("rob_defeat_description");
	public final String searched_but_not_rob_then_quit_warning = resolver.getStringField("searched_but_not_rob_then_quit_warning");
	public final String can_not_get_island_history = resolver.getStringField("can_not_get_island_history");
	public final String done_farm_notification_message = resolver.getStringField("done_farm_notification_message");

	public final String not_enough_heroes = resolver.getStringField("not_enough_heroes");
	public final String purchased_restored_title = resolver.getStringField("purchased_restored_title");
	public final String purchased_restored_description = resolver.getStringField("purchased_restored_description");
	public final String iap_verity_failed_help_title = resolver.getStringField("iap_verity_failed_help_title");
	public final String iap_verity_failed_help_description = resolver.getStringField("iap_verity_failed_help_description");
	public final String you_have_claimed_giftcode_contains = resolver.getStringField("you_have_claimed_giftcode_contains");
	public final String no_application_can_handle_news_link = resolver.getStringField("no_application_can_handle_news_link");

	public final String tickets_crafted_ready_to_get = resolver.getStringField("tickets_crafted_ready_to_get");
	public final String productivity_description = resolver.getStringField("productivity_description");
	public final String invisibility_description = resolver.getStringField("invisibility_description");

	public final String game_services_login_fail = resolver.getStringField("game_services_login_fail");

	/**
	 * betting_gems_cooldown_title is a fixed title. The betting_cooldown_description_tmp method
	 * takes the cooldown as an int and has its own key.
	 */
	public final String betting_gems_cooldown_title = resolver.getStringField("betting_gems_cooldown_title");

	public final String submit_global_daily_quest = resolver.getStringField("submit_global_daily_quest");
	public final String need_update_game_application_to_continue = resolver.getStringField("need_update_game_application_to_continue");
	public final String need_update_game_data_to_continue = resolver.getStringField("need_update_game_data_to_continue");
	public final String no_join_no_reward = resolver.getStringField("no_join_no_reward");

	public final String rank_too_low_no_reward = resolver.getStringField("rank_too_low_no_reward");
	public final String you_have_claimed_this_reward = resolver.getStringField("you_have_claimed_this_reward");
	public final String congratulation_you_have_received = resolver.getStringField("congratulation_you_have_received");

	public final String you_are_banned_can_not_submit = resolver.getStringField("you_are_banned_can_not_submit");
	public final String submitted_latest_quest_please_wait_space = resolver.getStringField("submitted_latest_quest_please_wait_space");
	public final String to_receive_reward_and_join_next_quest = resolver.getStringField("to_receive_reward_and_join_next_quest");
	public final String latest_quest_is_over_please_wait = resolver.getStringField("latest_quest_is_over_please_wait");

	public final String to_join_next_quest = resolver.getStringField("to_join_next_quest");

	public final String rank_colon_space = resolver.getStringField("rank_colon_space");
	/**
	 * ad_hire and ad_hire_description are two keys fetched independently.
	 */
	public final String ad_hire = resolver.getStringField("ad_hire");
	public final String ad_hire_description = resolver.getStringField("ad_hire_description");

	public final String can_not_climb_rank = resolver.getStringField("can_not_climb_rank");
	public final String error_processing_server = resolver.getStringField("error_processing_server");
	public final String ranking_sorry = resolver.getStringField("ranking_sorry");
	public final String your_rank_remain = resolver.getStringField("your_rank_remain");
	public final String rank_income = resolver.getStringField("rank_income");
	public final String current_rooks = resolver.getStringField("current_rooks");
	public final String max_claim_rooks = resolver.getStringField("max_claim_rooks");
	/**
	 * boost is separate from the boost_percent method and from boost_duration_colon_space and
	 * boost_duration_none declared later.
	 */
	public final String boost = resolver.getStringField("boost");

	public final String rooks_exchange = resolver.getStringField("rooks_exchange");
	public final String rooks_exchange_description = resolver.getStringField("rooks_exchange_description");
	public final String check_gacha_opens_in_gacha_title = resolver.getStringField("check_gacha_opens_in_gacha_title");
	public final String check_gacha_opens_in_gacha_description = resolver.getStringField("check_gacha_opens_in_gacha_description");

	/**
	 * Controller and remote variants are separate keys, each fetched on its own next to the plain
	 * text; compare double_tap_to_equip_unequip with its two variants further down. Which variant
	 * gets shown is not decided in this class.
	 */
	public final String tut_in_battleLevel2_1_controller_remote = resolver.getStringField("tut_in_battleLevel2_1_controller_remote");
	public final String tut_inTowerBattle_1 = resolver.getStringField("tut_inTowerBattle_1");
	public final String tut_inTowerBattle_2 = resolver.getStringField("tut_inTowerBattle_2");
	public final String tut_inTowerBattle_3 = resolver.getStringField("tut_inTowerBattle_3");
	public final String tut_startChallengeLevel2_1 = resolver.getStringField("tut_startChallengeLevel2_1");
	public final String press_to_continue_controller = resolver.getStringField("press_to_continue_controller");
	public final String press_to_continue_remote = resolver.getStringField("press_to_continue_remote");

	public final String does_not_have_internet_connection = resolver.getStringField("does_not_have_internet_connection");
	public final String quit_ad_battle = resolver.getStringField("quit_ad_battle");
	public final String quit_ad_battle_description = resolver.getStringField("quit_ad_battle_description");
	/**
	 * region_attack_reward_description and region_attack_reward_description2 are two keys, not one
	 * text split here.
	 */
	public final String region_attack_reward = resolver.getStringField("region_attack_reward");
	public final String region_attack_reward_description = resolver.getStringField("region_attack_reward_description");
	public final String region_attack_reward_description2 = resolver.getStringField("region_attack_reward_description2");
	public final String good_luck = resolver.getStringField("good_luck");
	public final String rewards_info = resolver.getStringField("rewards_info");
	public final String unknow_error_processing_ad_battle_result = resolver.getStringField("unknow_error_processing_ad_battle_result");

	public final String new_rank_colon_space = resolver.getStringField("new_rank_colon_space");
	public final String ad_choose_opponent = resolver.getStringField("ad_choose_opponent");
	public final String ad_choose_opponent_description = resolver.getStringField("ad_choose_opponent_description");

	public final String ad_can_not_find_opponent = resolver.getStringField("ad_can_not_find_opponent");
	public final String no_hero = resolver.getStringField("no_hero");
	public final String per_hour = resolver.getStringField("per_hour");
	/**
	 * ad_out_of_attack_chances_get_more and ad_out_of_attack_chances are separate entries, and
	 * callers choose between them.
	 */
	public final String ad_out_of_attack_chances_get_more = resolver.getStringField("ad_out_of_attack_chances_get_more");
	public final String ad_out_of_attack_chances = resolver.getStringField("ad_out_of_attack_chances");

	/**
	 * attack is a fixed text. attack_space_x is a formatted method with its own entry and does not
	 * read this field.
	 */
	public final String attack = resolver.getStringField("attack");
	public final String must_have_more_than_1_hero_to_pick = resolver.getStringField("must_have_more_than_1_hero_to_pick");

	public final String boost_duration_colon_space = resolver.getStringField("boost_duration_colon_space");
	public final String boost_duration_none = resolver.getStringField("boost_duration_none");
	public final String next_max_colon_space = resolver.getStringField("next_max_colon_space");

	public final String closed = resolver.getStringField("closed");
	public final String ad_region_closed_press_ok_to_get_hero_out = resolver.getStringField("ad_region_closed_press_ok_to_get_hero_out");

	/**
	 * shop is independent of home_shop, cash_shop, cosmetic_shop and guild_shop, each of which has
	 * its own key.
	 */
	public final String shop = resolver.getStringField("shop");
	public final String done = resolver.getStringField("done");

	public final String server_boss = resolver.getStringField("server_boss");
	public final String resume = resolver.getStringField("resume");

	public final String campaign_attack_shop_title = resolver.getStringField("campaign_attack_shop_title");
	public final String campaign_attack_shop_description = resolver.getStringField("campaign_attack_shop_description");

	public final String view_yours = resolver.getStringField("view_yours");
	public final String today_once_reward_colon = resolver.getStringField("today_once_reward_colon");

	public final String campaign_boss_open = resolver.getStringField("campaign_boss_open");
	public final String tap_to_switch_long_press_to_details_controller = resolver.getStringField("tap_to_switch_long_press_to_details_controller");
	public final String tap_to_switch_long_press_to_details_remote = resolver.getStringField("tap_to_switch_long_press_to_details_remote");
	public final String double_tap_to_equip_unequip_controller = resolver.getStringField("double_tap_to_equip_unequip_controller");
	public final String double_tap_to_equip_unequip_remote = resolver.getStringField("double_tap_to_equip_unequip_remote");
	public final String collection = resolver.getStringField("collection");
	public final String again_now = resolver.getStringField("again_now");
	public final String free_after_space = resolver.getStringField("free_after_space");
	public final String space_free_open_per_day = resolver.getStringField("space_free_open_per_day");

	public final String free_open_UP = resolver.getStringField("free_open_UP");
	public final String open_UP = resolver.getStringField("open_UP");

	public final String gacha_fail_title = resolver.getStringField("gacha_fail_title");
	public final String gacha_fail_description = resolver.getStringField("gacha_fail_description");
	public final String gacha_fail_return_fee_description = resolver.getStringField("gacha_fail_return_fee_description");

	public final String full_slots = resolver.getStringField("full_slots");
	public final String unselect = resolver.getStringField("unselect");

	public final String free_gacha_open_available = resolver.getStringField("free_gacha_open_available");
	public final String new_profile_in_old_version_title = resolver.getStringField("new_profile_in_old_version_title");
	public final String new_profile_in_old_version_description = resolver.getStringField("new_profile_in_old_version_description");
	public final String profile_recovery_title = resolver.getStringField("profile_recovery_title");
	public final String profile_recovery_description = resolver.getStringField("profile_recovery_description");
	/**
	 * lost is separate from confirm_lost and from the receive_lost_amout method.
	 */
	public final String lost = resolver.getStringField("lost");
	public final String combined_UP = resolver.getStringField("combined_UP");
	public final String preview_UP = resolver.getStringField("preview_UP");
	public final String coming_soon = resolver.getStringField("coming_soon");
	public final String next_in_space = resolver.getStringField("next_in_space");
	public final String available = resolver.getStringField("available");
	public final String auto_refresh_after_space = resolver.getStringField("auto_refresh_after_space");
	public final String refresh_now = resolver.getStringField("refresh_now");
	public final String day_space = resolver.getStringField("day_space");

	public final String ad_point_bar_description = resolver.getStringField("ad_point_bar_description");
	public final String space_is_at_ad_region_space = resolver.getStringField("space_is_at_ad_region_space");

	/**
	 * Four separate keys, one per direction and input kind, with no plain counterpart among the
	 * fields.
	 */
	public final String navigate_guide_move_in_controller = resolver.getStringField("navigate_guide_move_in_controller");
	public final String navigate_guide_move_in_remote = resolver.getStringField("navigate_guide_move_in_remote");
	public final String navigate_guide_move_out_controller = resolver.getStringField("navigate_guide_move_out_controller");
	public final String navigate_guide_move_out_remote = resolver.getStringField("navigate_guide_move_out_remote");

	/**
	 * A key of its own, fetched independently of tut_inBattleLevel1_1 at the top of the file.
	 */
	public final String tut_inBattleLevel1_1_controller = resolver.getStringField("tut_inBattleLevel1_1_controller");

	public final String newer_profile_reload_to_menu_title = resolver.getStringField("newer_profile_reload_to_menu_title");
	public final String newer_profile_reload_to_menu_description = resolver.getStringField("newer_profile_reload_to_menu_description");
	public final String auto_enter_generate = resolver.getStringField("auto_enter_generate");
	public final String controller_guide = resolver.getStringField("controller_guide");
	public final String in_space = resolver.getStringField("in_space");
	public final String tomorrow = resolver.getStringField("tomorrow");
	public final String everyday_gems = resolver.getStringField("everyday_gems");
	public final String super_boss_title = resolver.getStringField("super_boss_title");
	public final String weekly_dungeon_require_internet_title = resolver.getStringField("weekly_dungeon_require_internet_title");
	public final String weekly_dungeon_require_internet_description = resolver.getStringField("weekly_dungeon_require_internet_description");

	public final String ping_failed_title = resolver.getStringField("ping_failed_title");
	public final String ping_failed_description = resolver.getStringField("ping_failed_description");

	public final String password_is_not_safe = resolver.getStringField("password_is_not_safe");
	public final String change_username_success = resolver.getStringField("change_username_success");
	public final String unknown_error_when_binding_account = resolver.getStringField("unknown_error_when_binding_account");
	public final String choose_account_to_sync = resolver.getStringField("choose_account_to_sync");
	public final String sync_current_account = resolver.getStringField("sync_current_account");

	public final String no_game_account_is_binded_to_user = resolver.getStringField("no_game_account_is_binded_to_user");
	public final String tut_goto_hero_altar = resolver.getStringField("tut_goto_hero_altar");
	public final String unknown_error_when_change_username = resolver.getStringField("unknown_error_when_change_username");
	/**
	 * party is a plain lookup, separate from suggest_party_to_win and the boss_party_ keys.
	 */
	public final String party = resolver.getStringField("party");
	public final String season_ends_in_colon = resolver.getStringField("season_ends_in_colon");
	public final String heroes_already_selected = resolver.getStringField("heroes_already_selected");
	public final String not_enough_key = resolver.getStringField("not_enough_key");
	public final String not_enough_key_desc = resolver.getStringField("not_enough_key_desc");

	public final String boss_party_reward_point_reached = resolver.getStringField("boss_party_reward_point_reached");
	public final String boss_party_failed_to_get_rank = resolver.getStringField("boss_party_failed_to_get_rank");
	public final String boss_party_reward_points_desc = resolver.getStringField("boss_party_reward_points_desc");
	public final String points = resolver.getStringField("points");

	public final String suggest_party_to_win = resolver.getStringField("suggest_party_to_win");
	public final String boss_party_refund_title = resolver.getStringField("boss_party_refund_title");
	public final String boss_party_refund_description = resolver.getStringField("boss_party_refund_description");
	public final String gift_code_for_paid_user_title = resolver.getStringField("gift_code_for_paid_user_title");
	public final String gift_code_for_paid_user_description = resolver.getStringField("gift_code_for_paid_user_description");
	public final String require_internet_on_startup_title = resolver.getStringField("require_internet_on_startup_title");
	public final String require_internet_on_startup_description = resolver.getStringField("require_internet_on_startup_description");

	/**
	 * featured and featured_reward are lookups. featured_locked, near the end, is a final
	 * formatted method with its own entry.
	 */
	public final String featured = resolver.getStringField("featured");
	public final String featured_reward = resolver.getStringField("featured_reward");
	public final String featured_reward_desc = resolver.getStringField("featured_reward_desc");
	public final String your_reward = resolver.getStringField("your_reward");
	public final String space_boss_party_keys = resolver.getStringField("space_boss_party_keys");
	public final String purchase_boss_party_keys_success_description = resolver.getStringField("purchase_boss_party_keys_success_description");
	public final String force_logout_title = resolver.getStringField("force_logout_title");
	public final String force_logout_description = resolver.getStringField("force_logout_description");
	public final String heroes_packages = resolver.getStringField("heroes_packages");
	public final String purchased_heroes_restored_description = resolver.getStringField("purchased_heroes_restored_description");
	public final String heroes_packages_already_bought = resolver.getStringField("heroes_packages_already_bought");
	public final String convert_to_keys = resolver.getStringField("convert_to_keys");
	public final String boss_party_keys = resolver.getStringField("boss_party_keys");
	public final String install = resolver.getStringField("install");
	public final String cosmetic_shop = resolver.getStringField("cosmetic_shop");

	/**
	 * The hero_ stat keys are fetched apart from damage, armor, speed, health and critical near
	 * the top, so the two sets can be worded differently.
	 */
	public final String hero_damage = resolver.getStringField("hero_damage");
	public final String hero_armor = resolver.getStringField("hero_armor");
	public final String hero_speed = resolver.getStringField("hero_speed");
	public final String hero_health = resolver.getStringField("hero_health");
	public final String hero_crit = resolver.getStringField("hero_crit");
	public final String get_more = resolver.getStringField("get_more");

	public final String logout_game_services_title = resolver.getStringField("logout_game_services_title");
	public final String logout_game_services_description = resolver.getStringField("logout_game_services_description");

	public final String ramadan_checkin_get_free_hero = resolver.getStringField("ramadan_checkin_get_free_hero");
	public final String ramadan_checked_in_today = resolver.getStringField("ramadan_checked_in_today");
	public final String ramadan_or_buy_special_get_free_hero = resolver.getStringField("ramadan_or_buy_special_get_free_hero");
	public final String consumable_will_be_equipped_automatically = resolver.getStringField("consumable_will_be_equipped_automatically");

	/**
	 * The home_ keys form a block of sixteen plain lookups. No map or enum in this class indexes
	 * them, so each is read by field name.
	 */
	public final String home_campaign = resolver.getStringField("home_campaign");
	public final String home_conquer = resolver.getStringField("home_conquer");
	public final String home_battle = resolver.getStringField("home_battle");
	public final String home_academy = resolver.getStringField("home_academy");
	public final String home_shop = resolver.getStringField("home_shop");
	public final String home_gacha = resolver.getStringField("home_gacha");
	public final String home_craftgems = resolver.getStringField("home_craftgems");
	public final String home_craftfangs = resolver.getStringField("home_craftfangs");
	public final String home_daily_quest = resolver.getStringField("home_daily_quest");
	public final String home_daily_rewards = resolver.getStringField("home_daily_rewards");
	public final String home_news = resolver.getStringField("home_news");
	public final String home_attack_def = resolver.getStringField("home_attack_def");
	public final String home_weekly_dungeon = resolver.getStringField("home_weekly_dungeon");
	public final String home_super_boss = resolver.getStringField("home_super_boss");
	public final String home_bossparty = resolver.getStringField("home_bossparty");
	public final String home_treasure = resolver.getStringField("home_treasure");
	public final String your_hero = resolver.getStringField("your_hero");
	public final String opponent = resolver.getStringField("opponent");

	public final String starter_pack = resolver.getStringField("starter_pack");
	public final String booster_pack = resolver.getStringField("booster_pack");

	public final String special_offer = resolver.getStringField("special_offer");
	public final String cash_shop = resolver.getStringField("cash_shop");

	public final String choose_server = resolver.getStringField("choose_server");

	public final String fight = resolver.getStringField("fight");
	public final String find_match = resolver.getStringField("find_match");
	public final String challenge = resolver.getStringField("challenge");

	/**
	 * Literal English rather than a lookup. These two texts are identical for every language, and
	 * no resolver entry is consulted for them.
	 */
	public final String exit_game = "Exit Game?";
	public final String exit_game_ask = "Do you want to exit the game?";
	/**
	 * Lookups resume after the two literals. The literal fields make no resolver call and so add
	 * nothing to the lookups done per instance.
	 */
	public final String apply = resolver.getStringField("apply");
	public final String guild_list = resolver.getStringField("guild_list");
	public final String create_guild = resolver.getStringField("create_guild");
	public final String type_guild_name = resolver.getStringField("type_guild_name");
	public final String requests = resolver.getStringField("requests");
	/**
	 * guild_name is also the parameter name of guild_promo_comfirmation and
	 * guild_kick_comfirmation at the end of the class, where the parameter hides this field.
	 */
	public final String guild_name = resolver.getStringField("guild_name");
	public final String guild_icon = resolver.getStringField("guild_icon");
	public final String guild_info = resolver.getStringField("guild_info");
	public final String guild_about = resolver.getStringField("guild_about");
	public final String guild_notice = resolver.getStringField("guild_notice");
	public final String members_colon = resolver.getStringField("members_colon");
	public final String donate_hero = resolver.getStringField("donate_hero");
	public final String guild_boss = resolver.getStringField("guild_boss");
	public final String promote = resolver.getStringField("promote");
	public final String kick = resolver.getStringField("kick");
	public final String edit = resolver.getStringField("edit");
	/**
	 * leave_guild, leave_guild_confirmation and leave_guild_success are three keys declared in
	 * different places.
	 */
	public final String leave_guild = resolver.getStringField("leave_guild");
	public final String edit_guild_about = resolver.getStringField("edit_guild_about");
	public final String edit_guild_notice = resolver.getStringField("edit_guild_notice");

	public final String requests_list_colon = resolver.getStringField("requests_list_colon");
	public final String guild_request = resolver.getStringField("guild_request");
	public final String approve = resolver.getStringField("approve");
	public final String guild_members = resolver.getStringField("guild_members");
	public final String change_guild_hero = resolver.getStringField("change_guild_hero");

	public final String apply_guild_description = resolver.getStringField("apply_guild_description");
	public final String cancel_request_confirm = resolver.getStringField("cancel_request_confirm");
	/**
	 * promote_before_leaving and must_promote_before_leave_guild, declared further down, are two
	 * separate lookups.
	 */
	public final String promote_before_leaving = resolver.getStringField("promote_before_leaving");
	public final String leave_guild_confirmation = resolver.getStringField("leave_guild_confirmation");
	public final String hero_to_donate = resolver.getStringField("hero_to_donate");
	public final String change_guild_icon = resolver.getStringField("change_guild_icon");

	public final String you_are_not_in_guild = resolver.getStringField("you_are_not_in_guild");
	public final String not_enough_guild_point = resolver.getStringField("not_enough_guild_point");
	public final String guild_shop = resolver.getStringField("guild_shop");
	public final String guild_shop_description = resolver.getStringField("guild_shop_description");
	public final String guild_boss_escape_time_colon = resolver.getStringField("guild_boss_escape_time_colon");
	public final String your_heroes = resolver.getStringField("your_heroes");
	public final String guild_heroes = resolver.getStringField("guild_heroes");
	public final String leave_guild_success = resolver.getStringField("leave_guild_success");
	public final String must_promote_before_leave_guild = resolver.getStringField("must_promote_before_leave_guild");
	
	public final String player_is_accepted_to_join_guild = resolver.getStringField("player_is_accepted_to_join_guild");	
	public final String player_is_in_another_guild = resolver.getStringField("player_is_in_another_guild");
	public final String player_is_promoted_to_leader = resolver.getStringField("player_is_promoted_to_leader");
	public final String player_has_been_kicked = resolver.getStringField("player_has_been_kicked");
	public final String player_is_not_accepted_to_join_guild = resolver.getStringField("player_is_not_accepted_to_join_guild");
	
	public final String guild_score = resolver.getStringField("guild_score");
	public final String no_request = resolver.getStringField("no_request");
	public final String guild_not_found = resolver.getStringField("guild_not_found");
	public final String ignore_invite = resolver.getStringField("ignore_invite");
	public final String guild_ranking = resolver.getStringField("guild_ranking");
	public final String new_season_has_started = resolver.getStringField("new_season_has_started");
	public final String player_request_not_found = resolver.getStringField("player_request_not_found");
	public final String guild_apply_success = resolver.getStringField("guild_apply_success");
	public final String guild_apply_failed = resolver.getStringField("guild_apply_failed");
	public final String already_in_guild = resolver.getStringField("already_in_guild");
	public final String max_guild_request_reached = resolver.getStringField("max_guild_request_reached");
	public final String guild_cant_accept_anymore_member = resolver.getStringField("guild_cant_accept_anymore_member");
	public final String searching_dot = resolver.getStringField("searching_dot");
	public final String update_guild_info_successfully = resolver.getStringField("update_guild_info_successfully");
	public final String update_guild_info_failed = resolver.getStringField("update_guild_info_failed");
	public final String you_were_kicked_from_the_guild = resolver.getStringField("you_were_kicked_from_the_guild");
	public final String guild_has_no_member = resolver.getStringField("guild_has_no_member");
	public final String space_guild_boss_keys = resolver.getStringField("space_guild_boss_keys");
	/**
	 * Literal text again. guild_create and the lookup-based create_guild above are separate
	 * fields, so changing one leaves the other as it was.
	 */
	public final String guild = "Guild";
	public final String guild_create = "Create Guild";

	/**
	 * Every plain text from here on is a literal English string, not a resolver lookup.
	 */
	public final String old_password = "Old password";
	/**
	 * None of these literals is tied to the password field above. That field is still a resolver
	 * lookup and so follows the language, while these do not.
	 */
	public final String new_password = "New Password";
	public final String password_is_too_short = "Password is too short";
	public final String change_password = "Change password";
	/**
	 * gift_code_is_out_of_date is a fixed field. Its description sibling is a method, because that
	 * text includes two dates.
	 */
	public final String gift_code_is_out_of_date = "Giftcode is out of date";
	/**
	 * Builds its text in Java instead of through the resolver, so the wording stays English for
	 * every language passed to create. The dates are inserted exactly as given, with no formatting
	 * of their own. For example, from_date "A" and to_date "B" yield "Giftcode only available for
	 * user who purchased from A to B".
	 */
	public String gift_code_is_out_of_date_description(String from_date, String to_date) {
		return StringFormat.concat("Giftcode only available for user who purchased from ", from_date, " to ", to_date);
	}
	public String this_hero_is_donated_to_your_guild = "This hero is donated to your guild.";

	// Formatted texts: each one is built by the resolver under the method's own name as key

	public CharSequence a_splash_b_btmp(int a, int b) {
		// The resolver result is cast here. A value that is not a CharSequence fails with
		// ClassCastException at this line, while null passes the cast and is returned as is.
		return (CharSequence) resolver.invokeMethod("a_splash_b_btmp", a, b);
	}

	/**
	 * Has no key of its own. It reuses a_splash_b_btmp and flattens the result with toString, so
	 * its wording always follows that entry. If the resolver returns null there, this method
	 * throws NullPointerException.
	 */
	public String a_splash_b_tmp(int a, int b) {
		return a_splash_b_btmp(a, b).toString();
	}

	/**
	 * A separate entry, not derived from a_splash_b_btmp. The same holds for the percent and
	 * seconds variants below, so a wording change in one does not carry over to the others.
	 */
	public String a_splash_b_units_tmp(int a, int b) {
		// The cast here is to String, which is narrower than the CharSequence cast in
		// a_splash_b_btmp. A result that is some other CharSequence, such as a StringBuilder,
		// throws ClassCastException at this line.
		return (String) resolver.invokeMethod("a_splash_b_units_tmp", a, b);
	}

	public String a_splash_b_percent_tmp(int a, int b) {
		// Same shape as the units form: the two ints go to the resolver in order a, b, and the
		// result is cast to String.
		return (String) resolver.invokeMethod("a_splash_b_percent_tmp", a, b);
	}

	public String a_splash_b_seconds_tmp(int a, int b) {
		// Its own entry as well. For example, a=30 and b=60 are forwarded as 30 then 60, with no
		// conversion of either into another unit.
		return (String) resolver.invokeMethod("a_splash_b_seconds_tmp", a, b);
	}

	/**
	 * Arguments are forwarded in parameter order. Reordering parameters in any of these methods
	 * changes which value the entry receives in each position.
	 */
	public CharSequence name_completed_btmp(String name, boolean completed) {
		// completed is forwarded as a boolean. Any wording that depends on it is decided by the
		// entry, not here.
		return (CharSequence) resolver.invokeMethod("name_completed_btmp", name, completed);
	}

	public CharSequence name_complete_status_btmp(String name, boolean completed) {
		// Same parameters as name_completed_btmp but a different key, so the two can render the
		// same name and flag differently.
		return (CharSequence) resolver.invokeMethod("name_complete_status_btmp", name, completed);
	}

	public CharSequence level_name_title(String level2, String name) {
		// level2 comes first and name second, which is the reverse of name_with_level_btmp below.
		// Swapping a caller from one method to the other means swapping its arguments too.
		return (CharSequence) resolver.invokeMethod("level_name_title", level2, name);
	}

	public CharSequence name_with_level_btmp(String name, int level2) {
		// Here name comes first and the level is an int, whereas level_name_title takes both
		// values as Strings.
		return (CharSequence) resolver.invokeMethod("name_with_level_btmp", name, level2);
	}

	public CharSequence level_btmp(int l) {
		// level_btmp takes an int, while level_tmp further down takes a String and uses a separate
		// key.
		return (CharSequence) resolver.invokeMethod("level_btmp", l);
	}

	public CharSequence attack_space_x(String x) {
		// The String is forwarded unchanged. This method does not read the attack field.
		return (CharSequence) resolver.invokeMethod("attack_space_x", x);
	}

	public CharSequence attacked_by_btmp(String name) {
		// attacked_by_btmp and attacked_by_space_x both take one String, but they use different
		// keys.
		return (CharSequence) resolver.invokeMethod("attacked_by_btmp", name);
	}

	public CharSequence attacked_by_space_x(String x) {
		return (CharSequence) resolver.invokeMethod("attacked_by_space_x", x);
	}

	public CharSequence progress_btmp(int a, int b) {
		// Neither value is checked against the other here. For example, a=7 with b=5 reaches the
		// resolver exactly as 7 and 5.
		return (CharSequence) resolver.invokeMethod("progress_btmp", a, b);
	}

	public CharSequence full_reward_after_battles_btmp(int a, int b) {
		// Both ints go through in order a, b. Any relation between them, such as a count and a
		// total, is up to the entry.
		return (CharSequence) resolver.invokeMethod("full_reward_after_battles_btmp", a, b);
	}

	public CharSequence on_time_x(String x) {
		return (CharSequence) resolver.invokeMethod("on_time_x", x);
	}

	public CharSequence remain_reward_after_x_roberies_btmp(int x) {
		// One int argument, with no range check. Zero or a negative value is forwarded as given.
		return (CharSequence) resolver.invokeMethod("remain_reward_after_x_roberies_btmp", x);
	}

	public CharSequence robbed_by_btmp(String name) {
		// Like attacked_by_btmp, this takes a name String and uses its own key. It does not read
		// robbed_by_space.
		return (CharSequence) resolver.invokeMethod("robbed_by_btmp", name);
	}

	public CharSequence you_have_x_times_to_rob_btmp(int times) {
		// you_have_x_times_to_rob_btmp and you_will_have_x_times_to_rob_btmp below have separate
		// keys. Neither checks its count, so zero passes through as zero.
		return (CharSequence) resolver.invokeMethod("you_have_x_times_to_rob_btmp", times);
	}

	public CharSequence you_will_have_x_times_to_rob_btmp(int times) {
		return (CharSequence) resolver.invokeMethod("you_will_have_x_times_to_rob_btmp", times);
	}

	public CharSequence top_players_will_receive_btmp(int count) {
		// count goes to the resolver unchanged. This method builds no list of players.
		return (CharSequence) resolver.invokeMethod("top_players_will_receive_btmp", count);
	}

	/**
	 * multi_x100 is forwarded as the same int. No scaling happens in this method.
	 */
	public CharSequence boost_percent(int multi_x100) {
		return (CharSequence) resolver.invokeMethod("boost_percent", multi_x100);
	}

	public CharSequence can_do_max_quest_btmp(int gold) {
		// The parameter gold hides the gold field, so gold here is the int argument. The field
		// could only be reached as this.gold.
		return (CharSequence) resolver.invokeMethod("can_do_max_quest_btmp", gold);
	}

	public CharSequence result_on_date_btmp(String date) {
		// The date arrives as an already formatted String. This method does no date handling.
		return (CharSequence) resolver.invokeMethod("result_on_date_btmp", date);
	}

	public CharSequence region_top(String regionName) {
		return (CharSequence) resolver.invokeMethod("region_top", regionName);
	}

	public CharSequence upgrade_to_level_btmp(int level2) {
		// The int is forwarded unchanged. No limit is applied to the level here.
		return (CharSequence) resolver.invokeMethod("upgrade_to_level_btmp", level2);
	}

	public String do_to_upgrade_tmp(String name) {
		// Like every method in this class whose name ends in _tmp, this one is declared to return
		// String and casts the resolver's result to String.
		return (String) resolver.invokeMethod("do_to_upgrade_tmp", name);
	}

	public String do_to_unlock_tmp(String name) {
		return (String) resolver.invokeMethod("do_to_unlock_tmp", name);
	}

	public String do_to_open_campaign_map_tmp(String campaign) {
		return (String) resolver.invokeMethod("do_to_open_campaign_map_tmp", campaign);
	}

	public String level_tmp(String l) {
		// Takes the level as a String, unlike level_btmp. A caller holding an int converts it
		// first, so 12 is passed as "12".
		return (String) resolver.invokeMethod("level_tmp", l);
	}

	public CharSequence information(String title) {
		// title is forwarded as given. The returned CharSequence is whatever the entry builds
		// around it.
		return (CharSequence) resolver.invokeMethod("information", title);
	}

	public String stats_name(String stats) {
		// stats is a String name, not a numeric code. It reaches the resolver unchanged.
		return (String) resolver.invokeMethod("stats_name", stats);
	}

	public CharSequence receive_gems_from_tapjoy_btmp(int gems) {
		// The parameter gems hides the gems field here, as it does in return_gems_btmp,
		// or_buy_btmp and the three _us_to_receive_tmp methods.
		return (CharSequence) resolver.invokeMethod("receive_gems_from_tapjoy_btmp", gems);
	}

	/**
	 * Converts the numeric code with RaceType.getByCode and delegates, so both overloads share the
	 * single race_type entry. Whatever getByCode returns for a code is forwarded unchanged.
	 */
	public String race_type(int type) {
		return race_type(RaceType.getByCode(type));
	}

	/**
	 * The resolver receives the RaceType value itself, not its numeric code.
	 */
	public String race_type(RaceType type) {
		return (String) resolver.invokeMethod("race_type", type);
	}

	public CharSequence conquer_level_btmp(int level) {
		// The parameter level hides the level field inside this method, so the int forwarded is
		// always the argument.
		return (CharSequence) resolver.invokeMethod("conquer_level_btmp", level);
	}

	public String conquer_in_tmp(String time) {
		// The parameter time hides the time field, so the String passed in is what reaches the
		// resolver.
		return (String) resolver.invokeMethod("conquer_in_tmp", time);
	}

	public String a_colon_b_tmp(String a, String b) {
		// Two Strings in order a, b. a_colon_btmp below takes only b, has its own key and returns
		// CharSequence.
		return (String) resolver.invokeMethod("a_colon_b_tmp", a, b);
	}

	public CharSequence a_colon_btmp(String b) {
		return (CharSequence) resolver.invokeMethod("a_colon_btmp", b);
	}

	public CharSequence return_gems_btmp(int gems) {
		// gems is the int parameter here, not the gems field, which it hides.
		return (CharSequence) resolver.invokeMethod("return_gems_btmp", gems);
	}

	public CharSequence pay_with_mobile_card(boolean vnd) {
		// The boolean is forwarded as is. This method does not itself choose between texts.
		return (CharSequence) resolver.invokeMethod("pay_with_mobile_card", vnd);
	}

	public String at_campaign_level_mission_tmp(String campaignName, String levelName, String missionName) {
		// Three Strings, forwarded in the order campaign, level, mission.
		return (String) resolver.invokeMethod("at_campaign_level_mission_tmp", campaignName, levelName, missionName);
	}

	public String invalid_token(String token) {
		// The token String reaches the resolver unchanged, under a key separate from
		// invalid_client_token_please_retry.
		return (String) resolver.invokeMethod("invalid_token", token);
	}

	/**
	 * A separate entry from the eight-argument ad-point form below. Neither method calls the
	 * other, so shared wording has to be changed in both entries.
	 */
	public String missing_gold_gems_tickets(int missingGold, int goldCost, int missingGem, int gemCost, int missingTickets, int ticketsCost) {
		// Six ints in three pairs, each missing amount before its cost. Zero values are forwarded
		// like any other, and whether a pair is left out of the text is up to the entry.
		return (String) resolver.invokeMethod("missing_gold_gems_tickets", missingGold, goldCost, missingGem, gemCost, missingTickets, ticketsCost);
	}
	
	/**
	 * Final, so a subclass cannot replace it. The ad-point pair comes last, after the tickets
	 * pair, and the first six arguments keep the order of the six-argument form.
	 */
	public final String missing_gold_gems_tickets_ad_point(
			int missingGold, int goldCost,
			int missingGem, int gemCost,
			int missingTickets, int ticketsCost,
			int missingAdPoint, int adPointCost) {
		return (String) resolver.invokeMethod("missing_gold_gems_tickets_ad_point",
				missingGold, goldCost,
				missingGem, gemCost,
				missingTickets, ticketsCost,
				missingAdPoint, adPointCost);
	}

	/**
	 * Passes the whole CombinationItem object rather than values taken from it, so the entry
	 * decides which of its members end up in the text.
	 */
	public String result_of_combination_tmp(DynamicData.CombinationItem combination) {
		// The object is forwarded by reference. If the entry changes it, that change is visible to
		// the caller.
		return (String) resolver.invokeMethod("result_of_combination_tmp", combination);
	}

	public CharSequence final_betting_btmp(int betting) {
		// The betting amount is forwarded unchanged, under a key separate from final and
		// confirm_betting texts.
		return (CharSequence) resolver.invokeMethod("final_betting_btmp", betting);
	}

	public String betting_cooldown_description_tmp(int cooldown) {
		// The cooldown is an int forwarded unchanged. No unit conversion happens here.
		return (String) resolver.invokeMethod("betting_cooldown_description_tmp", cooldown);
	}

	public final String win_level_to_open(String world, String level2) {
		// Final, like missing_gold_gems_tickets_ad_point and featured_locked, so a subclass cannot
		// change it. The other formatting methods can be overridden.
		return (String) resolver.invokeMethod("win_level_to_open", world, level2);
	}

	public CharSequence win_level_to_unlock(String world) {
		// win_level_to_unlock and win_level_to_unlock_tmp take the same String but use separate
		// keys and have different declared return types.
		return (CharSequence) resolver.invokeMethod("win_level_to_unlock", world);
	}

	public String win_level_to_unlock_tmp(String world) {
		return (String) resolver.invokeMethod("win_level_to_unlock_tmp", world);
	}

	public String win_campaign_level_to_join_online_tmp(String campaignlevel) {
		// The campaign and level arrive as one String, unlike win_campaign_level_tmp below, which
		// takes them as two.
		return (String) resolver.invokeMethod("win_campaign_level_to_join_online_tmp", campaignlevel);
	}

	public String win_campaign_level_to_betting_tmp(String campaignlevel) {
		// Same single-String argument as the join-online form, but with a key of its own.
		return (String) resolver.invokeMethod("win_campaign_level_to_betting_tmp", campaignlevel);
	}

	public String win_campaign_level_tmp(String campaign, String level2) {
		// Two Strings in order campaign, level2, both forwarded unchanged.
		return (String) resolver.invokeMethod("win_campaign_level_tmp", campaign, level2);
	}

	public String party_must_have_num_hero_to_fight(int numHero) {
		// numHero is forwarded unchanged, with no check that it is positive.
		return (String) resolver.invokeMethod("party_must_have_num_hero_to_fight", numHero);
	}

	/**
	 * level is a String here, while conquer_level_btmp takes an int. Each value is forwarded
	 * unchanged in its own type.
	 */
	public String drop_at_campaign_level_tmp(String item, String level) {
		// The String parameter level hides the level field, so the value forwarded is the argument
		// and not the looked-up text.
		return (String) resolver.invokeMethod("drop_at_campaign_level_tmp", item, level);
	}

	/**
	 * The float is forwarded as given. Any rounding or percent scaling is left to the entry.
	 */
	public String drop_percent(float percent) {
		return (String) resolver.invokeMethod("drop_percent", percent);
	}

	public CharSequence can_not_get_island_history_error_code_btmp(int code) {
		// Each error-code method forwards the int code unchanged. No code is mapped to text in
		// this class.
		return (CharSequence) resolver.invokeMethod("can_not_get_island_history_error_code_btmp", code);
	}

	public String can_not_search_players_to_rob_error_code_tmp(int code) {
		// Separate key from can_not_search_players_to_rob, the fixed text declared among the
		// fields.
		return (String) resolver.invokeMethod("can_not_search_players_to_rob_error_code_tmp", code);
	}

	public String can_not_rob_player_error_code_tmp(int code) {
		// Separate key from the fixed can_not_rob_player field.
		return (String) resolver.invokeMethod("can_not_rob_player_error_code_tmp", code);
	}

	public String can_not_start_farm_error_code_tmp(int code) {
		// The code is forwarded as given. invalid_state_to_start_farm is a separate fixed text.
		return (String) resolver.invokeMethod("can_not_start_farm_error_code_tmp", code);
	}

	public String done_farm_island_tmp(String island) {
		// island is forwarded as a String. done_farm and done_farm_notification_message are
		// separate keys.
		return (String) resolver.invokeMethod("done_farm_island_tmp", island);
	}

	public String requested_but_server_return_error_tmp(int code) {
		// Like the other code-taking methods, this passes the int through, and the entry decides
		// how it appears.
		return (String) resolver.invokeMethod("requested_but_server_return_error_tmp", code);
	}

	public CharSequence require_hero_level_btmp(int level2) {
		// level2 is forwarded unchanged, with no minimum applied here.
		return (CharSequence) resolver.invokeMethod("require_hero_level_btmp", level2);
	}

	public String daily_reward_future_message_tmp(int day) {
		// day is an int forwarded as given. This method does no date arithmetic.
		return (String) resolver.invokeMethod("daily_reward_future_message_tmp", day);
	}

	public String end_battle_before_details_tmp(int hours) {
		// The before and after forms and their 2 variants are four separate keys. The 2 variants
		// add an interval argument after hours.
		return (String) resolver.invokeMethod("end_battle_before_details_tmp", hours);
	}

	public String end_battle_before_details2_tmp(int hours, int interval) {
		// hours comes first and interval second. For example, 24 and 6 reach the resolver as 24
		// then 6.
		return (String) resolver.invokeMethod("end_battle_before_details2_tmp", hours, interval);
	}

	public String end_battle_after_details_tmp(int hours) {
		// Same int argument as the before form, but a different key.
		return (String) resolver.invokeMethod("end_battle_after_details_tmp", hours);
	}

	public String end_battle_after_details2_tmp(int hours, int interval) {
		// Argument order matches end_battle_before_details2_tmp: hours, then interval.
		return (String) resolver.invokeMethod("end_battle_after_details2_tmp", hours, interval);
	}

	/**
	 * Takes a boxed Integer, so a caller may pass null. No unboxing happens here, and null reaches
	 * the resolver as null.
	 */
	public String hero_border_level(Integer level) {
		// The parameter level hides the level field here as well, so the boxed Integer argument is
		// what gets forwarded.
		return (String) resolver.invokeMethod("hero_border_level", level);
	}

	public String quick_sell_items_tmp(int items) {
		// items is a count forwarded unchanged; this method does no pluralising.
		return (String) resolver.invokeMethod("quick_sell_items_tmp", items);
	}

	/**
	 * The boolean array is placed as the only element of a new Object array, so the whole array
	 * arrives as one argument. It is not spread into the call's argument list. Compare
	 * open_at_days_time_ranges_btmp, which forwards its two arrays as two separate arguments.
	 */
	public String level_only_open_at_days_of_week(boolean[] days) {
		return (String) resolver.invokeMethod("level_only_open_at_days_of_week", new Object[] { days });
	}

	/**
	 * The single-day counterpart, with its own entry. It does not call
	 * level_only_open_at_days_of_week.
	 */
	public String level_only_open_at_day_of_week_tmp(int day_of_week) {
		return (String) resolver.invokeMethod("level_only_open_at_day_of_week_tmp", day_of_week);
	}

	public String generate_units_details_tmp(int numUnit) {
		// generate_units_details_tmp and kill_units_details_tmp take the same int but use
		// different keys.
		return (String) resolver.invokeMethod("generate_units_details_tmp", numUnit);
	}

	public String kill_units_details_tmp(int numUnit) {
		return (String) resolver.invokeMethod("kill_units_details_tmp", numUnit);
	}

	public String generate_units_details2_tmp(int numUnit, int interval) {
		// Each 2 variant adds interval after numUnit and has its own entry, apart from the
		// single-argument form.
		return (String) resolver.invokeMethod("generate_units_details2_tmp", numUnit, interval);
	}

	public String kill_units_details2_tmp(int numUnit, int interval) {
		return (String) resolver.invokeMethod("kill_units_details2_tmp", numUnit, interval);
	}

	public String not_generate_details_tmp(int interval) {
		// interval alone is forwarded. The fixed not_generate_details field is a separate key.
		return (String) resolver.invokeMethod("not_generate_details_tmp", interval);
	}

	public String a_units_tmp(int a) {
		// a_units_tmp, a_percent_tmp and a_seconds_tmp are single-value entries, independent of
		// the a_splash_b_ forms that take two values.
		return (String) resolver.invokeMethod("a_units_tmp", a);
	}

	public String a_percent_tmp(int a) {
		return (String) resolver.invokeMethod("a_percent_tmp", a);
	}

	public String a_seconds_tmp(int a) {
		return (String) resolver.invokeMethod("a_seconds_tmp", a);
	}

	public String unknown_return_code(int code) {
		// code is forwarded as given. No known code is handled specially here.
		return (String) resolver.invokeMethod("unknown_return_code", code);
	}

	public String use_hero_tmp(String hero) {
		// use_hero_tmp and use_hero_details_tmp have separate keys.
		return (String) resolver.invokeMethod("use_hero_tmp", hero);
	}

	public String use_hero_details_tmp(String heroes) {
		// The String parameter heroes hides the heroes field inside this method.
		return (String) resolver.invokeMethod("use_hero_details_tmp", heroes);
	}

	public String new_data_description(String description) {
		// description is forwarded unchanged and wrapped by the entry.
		return (String) resolver.invokeMethod("new_data_description", description);
	}

	public String share_us_to_receive_tmp(int gems) {
		// gems here is the int parameter, hiding the gems field; the same holds in the like and
		// vote forms below.
		return (String) resolver.invokeMethod("share_us_to_receive_tmp", gems);
	}

	public String like_us_to_receive_tmp(int gems) {
		return (String) resolver.invokeMethod("like_us_to_receive_tmp", gems);
	}

	public String vote_us_to_receive_tmp(int gems) {
		return (String) resolver.invokeMethod("vote_us_to_receive_tmp", gems);
	}

	/**
	 * ping is a long. It reaches the resolver as a long value, just like the two ping values of
	 * ping_high_please_choose_other below.
	 */
	public String text_then_ping_tmp(String hint, long ping) {
		return (String) resolver.invokeMethod("text_then_ping_tmp", hint, ping);
	}

	public String device_speed_slow_please_choose_other(int currentTypeSpeed, int normalSpeed) {
		// Both values are ints, while ping_high_please_choose_other takes longs. Each is forwarded
		// in its own type.
		return (String) resolver.invokeMethod("device_speed_slow_please_choose_other", currentTypeSpeed, normalSpeed);
	}

	public String ping_high_please_choose_other(long currentPing, long normalPing) {
		// currentPing comes before normalPing, mirroring the argument order of
		// device_speed_slow_please_choose_other.
		return (String) resolver.invokeMethod("ping_high_please_choose_other", currentPing, normalPing);
	}

	public String server_full_cant_connect(int code) {
		// code is forwarded unchanged. The fixed server_full field is a separate key.
		return (String) resolver.invokeMethod("server_full_cant_connect", code);
	}

	public String receive_ad_point(int point) {
		// point is a single int, separate from the ad-point pair in
		// missing_gold_gems_tickets_ad_point.
		return (String) resolver.invokeMethod("receive_ad_point", point);
	}

	public CharSequence receive_lost_amout(int amount) {
		// amount is forwarded as given, under its own key apart from lost and confirm_lost.
		return (CharSequence) resolver.invokeMethod("receive_lost_amout", amount);
	}

	public CharSequence reward_each_x_win(int gold) {
		// The parameter gold hides the gold field, so the int argument is forwarded.
		return (CharSequence) resolver.invokeMethod("reward_each_x_win", gold);
	}

	public String hero_health_remain_details_tmp(int percentRemain) {
		// percentRemain is forwarded without clamping, so a value above 100 passes through as
		// given.
		return (String) resolver.invokeMethod("hero_health_remain_details_tmp", percentRemain);
	}

	public String hero_health_remain_details2_tmp(int percentRemain, int interval) {
		// The 2 variant adds interval after percentRemain and uses a key of its own.
		return (String) resolver.invokeMethod("hero_health_remain_details2_tmp", percentRemain, interval);
	}

	public CharSequence daily_rewards_title_btmp(int currentDay, int maxDay) {
		// currentDay and maxDay go in that order. For example, day 3 of 7 is passed as 3 then 7,
		// with no check that the first lies within the second.
		return (CharSequence) resolver.invokeMethod("daily_rewards_title_btmp", currentDay, maxDay);
	}

	public CharSequence today_attack_chances(int current, int max) {
		// The parameter current hides the current field, so the int argument is forwarded first
		// and max second.
		return (CharSequence) resolver.invokeMethod("today_attack_chances", current, max);
	}
	
	/**
	 * Both arrays are passed by reference and this method makes no copy of either. They reach the
	 * resolver as two separate arguments.
	 */
	public CharSequence open_at_days_time_ranges_btmp(boolean[] days, DynamicData.TimeRange[] ranges) {
		return (CharSequence) resolver.invokeMethod("open_at_days_time_ranges_btmp", days, ranges);
	}
	
	public CharSequence open_left(int num_left) {
		// num_left is forwarded unchanged; zero is not treated specially here.
		return (CharSequence) resolver.invokeMethod("open_left", num_left);
	}
	
	public String heroes_package_num_heroes_selected(int n) {
		// heroes_package_num_heroes_selected and please_select_num_heroes take the same int but
		// use separate keys.
		return (String) resolver.invokeMethod("heroes_package_num_heroes_selected", n);
	}
	
	public String please_select_num_heroes(int n) {
		return (String) resolver.invokeMethod("please_select_num_heroes", n);
	}
	
	public String cosmetic_out_of_use(String item_name){
		// item_name is forwarded as a String, and the entry builds the message around it.
		return (String) resolver.invokeMethod("cosmetic_out_of_use", item_name);
	}
	
	public String you_can_use_num_times_cosmetic(int n){
		// n is forwarded unchanged, under a key separate from cosmetic_out_of_use.
		return (String) resolver.invokeMethod("you_can_use_num_times_cosmetic", n);
	}
	
	public String again_multiple_times(int occurrence) {
		// occurrence is forwarded as given. again_now is an unrelated fixed text.
		return (String) resolver.invokeMethod("again_multiple_times", occurrence);
	}
	
	public CharSequence upgrade_conquer_to_receive_more_gold(int up_to_level_value) {
		// up_to_level_value is forwarded unchanged. The conquer level texts above use their own
		// keys.
		return (CharSequence) resolver.invokeMethod("upgrade_conquer_to_receive_more_gold", up_to_level_value);
	}
	
	public CharSequence view_mission_btmp(int mission_index) {
		// mission_index is passed as given; this method adds no offset to it.
		return (CharSequence) resolver.invokeMethod("view_mission_btmp", mission_index);
	}
	
	public CharSequence or_buy_btmp(int gems) {
		// gems is the int parameter here, hiding the gems field.
		return (CharSequence) resolver.invokeMethod("or_buy_btmp", gems);
	}
	
	public CharSequence next_once_reward_on_day_of_week(int day_of_week){
		// day_of_week is an int forwarded unchanged, the same way
		// level_only_open_at_day_of_week_tmp forwards its own.
		return (CharSequence) resolver.invokeMethod("next_once_reward_on_day_of_week", day_of_week);
	}
	
	public CharSequence auto_fight_win_percent_btmp(int percent) {
		// percent is an int here, unlike the float taken by drop_percent.
		return (CharSequence) resolver.invokeMethod("auto_fight_win_percent_btmp", percent);
	}
	
	public CharSequence pause_level(String level_name) {
		// pause_level, suggestions_to_win_level_btmp and friend_reach_level_btmp each take a level
		// name String but use different keys.
		return (CharSequence) resolver.invokeMethod("pause_level", level_name);
	}

	public CharSequence suggestions_to_win_level_btmp(String level_name) {
		return (CharSequence) resolver.invokeMethod("suggestions_to_win_level_btmp", level_name);
	}

	public CharSequence friend_reach_level_btmp(String level_name) {
		return (CharSequence) resolver.invokeMethod("friend_reach_level_btmp", level_name);
	}
	
	public String controller_disconnected(String controller_name) {
		// controller_disconnected and controller_connected are a pair with separate keys, and each
		// takes the controller name as a String.
		return (String) resolver.invokeMethod("controller_disconnected", controller_name);
	}
	
	public String controller_connected(String controller_name) {
		return (String) resolver.invokeMethod("controller_connected", controller_name);
	}
	
	public String remember_username_and_password_btmp(String username, String password) {
		// This is the only method here whose name ends in _btmp but is declared String and casts
		// to String; the rest return CharSequence. The parameter password hides the password
		// field.
		return (String) resolver.invokeMethod("remember_username_and_password_btmp", username, password);
	}
	
	public CharSequence download_progress_btmp(float count, String size_text) {
		// count is a float and size_text a String, forwarded in that order without rounding.
		return (CharSequence) resolver.invokeMethod("download_progress_btmp", count, size_text);
	}
	
	public CharSequence loading_btmp(float size_text) {
		// The single float argument is forwarded unchanged. loading_dot is a separate fixed text.
		return (CharSequence) resolver.invokeMethod("loading_btmp", size_text);
	}

	public CharSequence feature_reward_desc_with_end_btmp(String end) {
		// end is forwarded as a String. featured_reward_desc is a separate fixed lookup.
		return (CharSequence) resolver.invokeMethod("feature_reward_desc_with_end_btmp", end);
	}

	public final String featured_locked(String name) {
		// Final, so a subclass cannot replace it. name is forwarded unchanged.
		return (String) resolver.invokeMethod("featured_locked", name);
	}

	public String guild_boss_level(int level) {
		// The parameter level hides the level field, so the int argument is what the resolver
		// receives.
		return (String) resolver.invokeMethod("guild_boss_level", level);
	}
	
	/**
	 * The key repeats the method name letter for letter. Both this method and the one below must
	 * keep matching the resolver's entries exactly.
	 */
	public String guild_promo_comfirmation(String guild_name) {
		// The parameter guild_name hides the guild_name field, so the name passed in is forwarded,
		// not the looked-up label.
		return (String) resolver.invokeMethod("guild_promo_comfirmation", guild_name);
	}
	public String guild_kick_comfirmation(String guild_name) {
		// Same shape as the promotion form, with the same field hidden by the parameter but a
		// different key.
		return (String) resolver.invokeMethod("guild_kick_comfirmation", guild_name);
	}

}
