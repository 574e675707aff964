/*
 * Serves as a text catalog, mostly in Indonesian with some English lines, and the no-argument
 * constructor builds all of it: it fills a stat-name map, the day, month and border-level arrays
 * and every public field, and no shown method writes to any of them afterwards. The methods turn
 * numbers, names, flags and dates into sentences by passing literal pieces and arguments to
 * StringFormat helpers, which join them in the order given. Names ending in _btmp mostly return
 * the CharSequence from StringFormat.buildShared, and names ending in _tmp mostly return a String
 * from concatShared. Some day and border-level lookups clamp their index with MathUtils.clamp and
 * others index the array directly, so the accepted range differs from method to method.
 */
package com.talvovex.slark.common.text.model;

import com.badlogic.gdx.math.MathUtils;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.helper.DailyTimeUtil;
import com.talvovex.slark.helper.Combiner;
import com.talvovex.slark.http.model.RaceType;

import java.util.HashMap;

/**
 * Holds every user-facing string for one language. Fixed texts are public final fields, and texts
 * with values in them are built by the methods below. Each final field must be assigned exactly
 * once in the constructor, so adding a field without an assignment there will not compile. The
 * field names follow the literal text: _space means a leading or trailing space is part of the
 * value, _colon means a colon, _enter means a newline and _UP means upper case.
 */
public class T_id {

    /**
     * Maps stat keys to their display labels. The constructor fills it with 24 entries, and
     * stats_name is its only reader in the shown code, so no key is added or removed after
     * construction. Labels need not be unique: hero_speed and skill_speed both map to the same
     * word, while their keys stay distinct.
     */
    private final HashMap<String, String> statsNameMap;
    /**
     * Seven day names in the index order used by every day-of-week method and by the boolean day
     * arrays passed to them. Index 0 is "Minggu".
     */
    private final String[] daysOfWeek;
    /**
     * Twelve month names, indexed 0 to 11 by daily_rewards_title_btmp without clamping.
     */
    private final String[] monthsOfYear;
    /**
     * Six border level names, read 1-based through hero_border_level, which clamps the level into
     * range.
     */
    private final String[] hereBorderLevels;

    /**
     * Entries with _controller or _remote suffixes are alternative wordings of the same prompt for
     * non-touch input. Each one needs a value of its own.
     */
    public final String tut_inBattleLevel1_1;
    /**
     * Keeps the same greeting as tut_inBattleLevel1_1 and adds two sentences about a control guide
     * reached from the pause dialog, so swapping the two values would change what touch players
     * read.
     */
    public final String tut_inBattleLevel1_1_controller;
    /**
     * Entries _2 to _5 of this group have no _controller or _remote variant, so every input type
     * gets the same wording for them.
     */
    public final String tut_inBattleLevel1_2;

    public final String tut_inBattleLevel1_3;
    public final String tut_inBattleLevel1_4;
    public final String tut_inBattleLevel1_5;

    /**
     * The four upgrade tutorial lines are numbered only by their suffix. This class stores them
     * and does not put them in sequence.
     */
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
     * One value serves both controller and remote input here. Other prompts, such as the
     * double-tap and tap-to-switch hints, keep a separate _controller field and a separate _remote
     * field.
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

    public final String ok;
    public final String cancel;

    public final String units;
    public final String support;
    public final String units_and_enter_support;
    public final String armies;
    public final String equipments;
    public final String inventory;

    /**
     * These four labels end in a colon with no space after it, so text appended to them needs its
     * own leading space.
     */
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
    /**
     * The trailing space is part of the value, so text placed right after it stays a separate
     * word. sell holds the same word without the space.
     */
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

    public final String after_space;
    public final String time;
    public final String defense;
    public final String invite;
    public final String more;
    public final String news;
    public final String previous;
    public final String reward;

    /**
     * reward_colon and reward_colon_space differ only by the trailing space. Use the _space form
     * when the amount is appended directly, as with reward_colon_space followed by 50 giving
     * "Hadiah: 50".
     */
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
    /**
     * avaiable and available hold the same word but are separate literals, so editing one leaves
     * the other as it was.
     */
    public final String avaiable;
    public final String none;
    public final String nothing;

    public final String mission_colon;
    public final String objectives_colon;
    /**
     * The trailing underscore is needed because continue is a reserved word in Java and cannot be
     * used as a field name.
     */
    public final String continue_;
    public final String details;
    public final String play_again;
    public final String suggest;

    public final String farm;
    public final String claim;
    public final String complete_now;

    /**
     * The three sell labels share the verb held by sell and differ only in the object word after
     * it.
     */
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
    /**
     * The leading space separates this word from the text placed before it.
     */
    public final String space_race;

    /**
     * new_UP holds the upper-case form and new_low the lower-case form of the same word, so the
     * caller picks the case by choosing a field rather than by converting text.
     */
    public final String new_UP;
    public final String connecting;
    public final String server_full;
    public final String connect;
    public final String heroes;
    public final String comboes;
    public final String send;

    /**
     * Upper-case label that ends in a period and is shown as it is.
     */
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
    public final String day_space;
    public final String hour_space;
    public final String minute_space;
    public final String second_space;
    public final String critical_space;

    public final String no;
    public final String yes;
    public final String banned;
    public final String same_user_in_server;
    public final String please_wait_space;
    /**
     * please_wait_enter ends with a newline, so text appended to it starts on the next line.
     * please_wait_dot ends with an ellipsis instead.
     */
    public final String please_wait_enter;
    public final String please_wait_dot;
    public final String auto_fight;
    public final String finish_now;
    /**
     * The ">>" suffix is part of both arrow labels, so they can be shown without adding a symbol.
     */
    public final String next_arrow;
    public final String skip_arrow;
    public final String complete;
    public final String online;
    public final String conquer;

    public final String gift_code;
    /**
     * available_after_enter ends in a newline, so a time appended to it lands on a second line.
     * For example, followed by "2" and hour_space it shows "Tersedia setelah" above "2h ".
     */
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
    /**
     * The leading space lets this text follow a value directly. For example, "3" followed by
     * space_to_get gives "3 untuk memperoleh".
     */
    public final String space_to_get;
    /**
     * receive_space and time_colon_space end with a space and work as prefixes. For example,
     * time_colon_space followed by "5m " gives "Waktu: 5m ".
     */
    public final String receive_space;
    public final String time_colon_space;
    public final String space_to_craft_more;

    public final String close;
    public final String drop;
    /**
     * The newline inside the value matches the _enter in the name and splits the label into two
     * lines, "Klaim" above "Hadiah".
     */
    public final String claim_enter_reward;
    public final String skip;
    public final String info;
    /**
     * Ends with a space, so a duration appended to it reads as one phrase.
     */
    public final String start_after_space;
    public final String dead;
    public final String reward_enter_received;
    public final String no_enter_reward;

    public final String from;
    public final String to;
    public final String total_colon_space_space;
    public final String only_space_space;
    public final String rewards;
    public final String capture_screen;

    /**
     * Works as a prefix: the stone count is appended after its trailing space.
     */
    public final String current_pass_stone_colon_space;
    public final String server_boss_reward;
    public final String unavailable;

    /**
     * Has spaces on both sides so it can sit between two names. For example, "A" + this + "Timur"
     * gives "A di pulau Timur".
     */
    public final String space_is_at_island_space;
    public final String rob;
    public final String reward_each_win;
    public final String choose_farm_durtion;
    public final String start_farm;
    /**
     * win_percent_enter and battle_duration_enter end in a newline, so the value appended after
     * each label shows on the line below it.
     */
    public final String win_percent_enter;
    public final String battle_duration_enter;
    public final String tap_to_choose_hero;
    /**
     * space_is_farming and space_upgraded start with a space and follow a name. For example, a
     * hero name "X" followed by space_is_farming gives "X sedang berpatroli".
     */
    public final String space_is_farming;
    public final String full_reward;
    public final String space_upgraded;
    public final String done_farm;
    public final String rob_players_on;
    public final String search;

    public final String can_rob;
    /**
     * percent_win begins with the percent sign, so a bare number placed before it gives, for
     * example, "60% Menang".
     */
    public final String percent_win;
    public final String robbed;
    public final String defeat;
    /**
     * Starts with a space and a dash, so "Pulau" + space_history gives "Pulau - Riwayat".
     */
    public final String space_history;
    public final String empty;
    public final String no_more_challenge;
    /**
     * farm2 and start_farm2 are second wordings alongside farm and start_farm. Their values
     * differ, so the suffix 2 does not mark a copy.
     */
    public final String farm2;
    public final String robbing;
    public final String start_farm2;

    public final String you;
    public final String vs;
    /**
     * Both are prefixes that end with a space, so a player name can be appended directly.
     * attacked_by_space holds the same text that attacked_by_btmp and attacked_by_space_x build.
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
    /**
     * gdq holds a screen title, and the two _tab fields label its tabs. The tab texts match
     * previous and current but are separate literals.
     */
    public final String gdq;
    public final String gdq_previous_quest_tab;
    public final String gdq_current_quest_tab;
    public final String reward_received;
    public final String claim_reward;
    public final String get_space;
    public final String submit;
    public final String lost;
    public final String collection;

    /**
     * free_after_space is a prefix for a duration, and space_free_open_per_day is a suffix that
     * follows a count. For example, 3 followed by space_free_open_per_day gives "3 buka gratis per
     * hari".
     */
    public final String free_after_space;
    public final String space_free_open_per_day;
    public final String free_open_UP;

    public final String open_UP;
    public final String again_now;
    public final String combined_UP;

    public final String preview_UP;
    /**
     * Uses the same two-sided spacing as space_is_at_island_space and sits between a name and a
     * region name.
     */
    public final String space_is_at_ad_region_space;

    public final String unselect;
    public final String done;
    public final String shop;
    public final String closed;
    /**
     * A rate suffix with no leading space, so 120 followed by per_hour reads "120/h".
     */
    public final String per_hour;
    public final String no_hero;
    public final String attack;
    /**
     * next_max_colon_space and auto_refresh_after_space are prefixes that end in a space, so a
     * number or duration can be appended directly.
     */
    public final String next_max_colon_space;
    public final String refresh_now;
    public final String auto_refresh_after_space;
    public final String view_yours;
    /**
     * Contains a newline between its two words, matching the _enter in its name.
     */
    public final String auto_enter_generate;
    public final String coming_soon;
    public final String available;

    /**
     * next_in_space and in_space end in a space and take a duration after them. For example,
     * in_space followed by "3h " gives "Dalam 3h ".
     */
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
    /**
     * The plain field holds the touch wording, and the _controller and _remote fields that follow
     * hold the wording for those inputs. Each value contains one backslash between the two verbs.
     */
    public final String double_tap_to_equip_unequip;
    public final String double_tap_to_equip_unequip_controller;
    public final String double_tap_to_equip_unequip_remote;

    public final String wait_for_opponent_answer;
    public final String waiting_for_match;
    public final String checking_for_new_version;
    /**
     * The list of allowed characters appears only inside this message. Nothing in this class
     * checks a name against it.
     */
    public final String user_name_can_only;
    public final String update_application_to_login;
    public final String update_application_to_register;
    public final String cant_connect_to_server;
    /**
     * Ends with a space after the article, so the prize name can be appended directly.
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
    /**
     * The 4 and 32 character bounds are only part of the message text. This class does not enforce
     * any length.
     */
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
    /**
     * Touch prompt. press_to_continue_controller and press_to_continue_remote hold the matching
     * wordings for the other inputs.
     */
    public final String tap_anywhere_to_continue;
    public final String press_to_continue_controller;
    public final String press_to_continue_remote;

    /**
     * Both server notices end with a period and a space, so a detail sentence appended to them
     * stays a separate sentence.
     */
    public final String receive_gift_from_server_space;
    public final String receive_punish_from_server_space;
    public final String ping_high_title;
    public final String device_speed_low_title;
    /**
     * Three input variants of one hint. Each value has a newline followed by a space before its
     * second clause.
     */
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
    /**
     * Ends with a space so that a remaining time can follow it.
     */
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

    /**
     * Ends with a space, and the rank number is appended after it.
     */
    public final String congratulation_server_boss_reward_rank_is_space;
    public final String log_in_to_join_islands;
    public final String can_not_read_island_state;
    /**
     * Prefix for a numeric error code, which follows "kode eror: " and its space.
     */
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
    public final String require_internet_on_startup_title;
    public final String require_internet_on_startup_description;
    /**
     * rank_colon_space and new_rank_colon_space are prefixes ending in a space for a rank number.
     * For example, new_rank_colon_space followed by 12 gives "Peringkat Baru: 12".
     */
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
    /**
     * boost_duration_colon_space is a prefix for a duration. boost_duration_none is a complete
     * line for when there is no boost, so nothing is appended to it.
     */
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

    /**
     * Four guide hints, split by direction and by input type. This group has no touch variant.
     */
    public final String navigate_guide_move_in_controller;
    public final String navigate_guide_move_in_remote;
    public final String navigate_guide_move_out_controller;
    public final String navigate_guide_move_out_remote;
    public final String password_is_not_safe;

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

    public final String gift_code_for_paid_user_title;
    public final String gift_code_for_paid_user_description;

    public final String featured;
    public final String featured_reward;
    public final String featured_reward_desc;
    public final String your_reward;
    /**
     * Has a leading space, so a count comes first: 5 followed by this gives "5 Boss Party Keys".
     */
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

    /**
     * Home screen labels, one per entry. Several repeat words already held by other fields, such
     * as home_shop and shop or home_news and news, but each is its own literal.
     */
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

    public final String starter_pack;
    public final String booster_pack;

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
    /**
     * Ends with a colon and a space, so the member count can be appended directly.
     */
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
    public final String guild_apply_success;
    public final String guild_apply_failed;
    public final String already_in_guild;
    public final String max_guild_request_reached;
    public final String guild_cant_accept_anymore_member;
    public final String searching_dot;
    public final String update_guild_info_successfully;
    public final String update_guild_info_failed;
    public final String you_were_kicked_from_the_guild;
    public final String guild_has_no_member;
    /**
     * Follows the same leading-space pattern as space_boss_party_keys, for a count placed before
     * it.
     */
    public final String space_guild_boss_keys;

    /**
     * Takes no argument and has no branches, so every instance holds the same texts. The map is
     * filled before the arrays and fields are set, and the methods below only read what this
     * constructor sets.
     */
    public T_id() {

        // Keys are stat identifiers looked up by stats_name. Any identifier missing from this list
        // makes stats_name return null, so adding a new stat needs an entry here.
        statsNameMap = new HashMap<String, String>();

        // Localized stats names
        statsNameMap.put("hero_mana", "Mana");
        statsNameMap.put("hero_mana_regen_speed", "Regen Mana");
        statsNameMap.put("hero_health", "Kesehatan");
        statsNameMap.put("hero_armor", "Persenjataan");
        statsNameMap.put("hero_speed", "Kecepatan");
        statsNameMap.put("hero_reflect_damage_ratio", "Tunjukkan rasio kerusakan");
        statsNameMap.put("skill_attack_speed", "Kecepatan serangan");
        statsNameMap.put("skill_mana_cost", "Biaya Mana");
        statsNameMap.put("skill_damage", "Kerusakan");
        statsNameMap.put("skill_critical_chance", "Peluang crit.");
        // skill_speed has the same label as hero_speed. The keys differ, so both lookups succeed
        // and show the same word.
        statsNameMap.put("skill_speed", "Kecepatan");
        statsNameMap.put("skill_life_time", "Usia nyawa");
        statsNameMap.put("skill_life_steal_ratio", "Rasio pencurian nyawa");
        // food and food_regen_speed have no group prefix, so callers must pass these keys exactly
        // as written. A prefixed form such as hero_food would find nothing.
        statsNameMap.put("food", "Makanan");
        statsNameMap.put("food_regen_speed", "Regen makanan");
        statsNameMap.put("unit_food_cost", "Biaya makanan");
        statsNameMap.put("unit_health", "Kesehatan Unit");
        statsNameMap.put("unit_armor", "Persenjataan Unit");
        statsNameMap.put("unit_speed", "Kecepatan Unit");
        statsNameMap.put("unit_range", "Kisaran Unit");
        statsNameMap.put("unit_damage", "Kerusakan Unit");
        statsNameMap.put("unit_critical_chance", "Peluang crit. unit");
        statsNameMap.put("unit_attack_delay", "Penundaan atk. unit");
        statsNameMap.put("unit_attack_speed", "Kecepatan atk. unit");

        // The order of this array defines what each index means for every day-of-week method and
        // for the boolean day flags. Reordering it shifts every day label shown.
        daysOfWeek = new String[]{ "Minggu", "Senin", "Selasa", "Rabu", "Kamis", "Jumat", "Sabtu" };
        // Index 0 is Januari, so a caller holding a 1-based month number must subtract one before
        // calling daily_rewards_title_btmp. Otherwise 3, meant as March, would show April.
        monthsOfYear = new String[]{ "Januari", "Februari", "Maret", "April", "Mei", "Juni", "Juli", "Agustus", "September", "Oktober", "November", "Desember" };
        // hero_border_level clamps to this length, so adding or removing an entry changes which
        // level maps to the last name.
        hereBorderLevels = new String[]{ "Putih", "Hijau", "Biru", "Ungu", "Kuning", "Merah" };

        // Tutorial lines. The suffixes _1, _2 and so on number the lines within each group.
        tut_inBattleLevel1_1 = "Selamat datang di dunia para hero! Saya Vena, saya akan membantu Anda menjadi hero terbaik!";
        tut_inBattleLevel1_1_controller = "Selamat datang di dunia para hero! Saya Vena, saya akan membantu Anda menjadi hero terbaik! Saya akan menunjukkan panduan untuk mengontrol pertarungan. Anda bisa mengaksesnya dalam dialog jeda.";
        tut_inBattleLevel1_2 = "Sentuh & tarik tombol itu untuk menggerakkan hero ke kiri atau kanan. Anda juga bisa menyentuh layar untuk menggerakkan hero.";

        tut_inBattleLevel1_3 = "Ketuk untuk menggunakan keterampilan, yang akan memerlukan mana dan punya penenangan";
        tut_inBattleLevel1_4 = "Ketuk untuk memunculkan unit, yang akan memerlukan makanan dan punya penenangan juga";
        tut_inBattleLevel1_5 = "Tap to summon support heroes!";

        tut_upgradeThenGoCampaign_1 = "Pilih tombol ini untuk meningkatkan keterampilan hero Anda";
        tut_upgradeThenGoCampaign_2 = "Ini keterampilan hero Anda, pilih untuk melihat dan meningkatkannya agar lebih kuat";
        tut_upgradeThenGoCampaign_3 = "Untuk membuat hero Anda lebih kuat ketimbang hero lainnya, ingat untuk meningkatkannya!";
        tut_upgradeThenGoCampaign_4 = "Pilih di sini untuk memulai petualangan Anda.";

        tut_startLevel2_1 = "Pilih tombol ini untuk menampilkan misi Anda pada level ini";
        tut_startLevel2_2 = "Ini sebuah misi, selesaikan semua tugas untuk memperoleh hadiah";
        tut_startLevel2_3 = "Pilih ikon ini untuk menampilkan lebih banyak detail tentang tugas ini";
        tut_startLevel2_4 = "Coba selesaikan semua misi untuk memperoleh lebih banyak emas dan item langka";

        tut_inBattleLevel2_1 = "Ketuk tombol ini untuk jeda game, dan melihat misi";
        tut_in_battleLevel2_1_controller_remote = "Tekan kembali untuk jeda game, dan lihat misi";
        tut_pauseBattleLevel2_1 = "Pilih tombol ini untuk menandai tugas-tugas ini, sehingga Anda bisa mudah mengikutinya";

        tut_unitManage_1 = "Pilih ikon itu untuk menampilkan detail";
        tut_unitManage_2 = "Pilih tombol itu untuk meningkatkan unit Anda";
        tut_unitManage_3 = "Pilih tombol itu untuk melengkapi/melucuti unit itu sesuai pilihan Anda";

        tut_combine_1 = "Ini kombinasi, kumpulkan semua komponen wajib untuk membuat baru yang lebih kuat";
        tut_combine_2 = "Itu adalah komponen wajib untuk menggabungkan";
        tut_combine_3 = "Saat Anda memiliki semua komponen wajib, pilih tombol itu untuk menggabungkan";

        tut_conquer_1 = "Ini adalah misi, pilih beberapa misi untuk menaklukkan dan memperoleh hadiah";
        tut_conquer_2 = "Pilih tombol ini untuk mulai menaklukkan. Setiap misi memerlukan waktu untuk menyelesaikan, ingat untuk kembali di sini untuk mengklaim hadiah Anda";
        tut_conquerClaim_1 = "Pilih tombol ini untuk mengklaim hadiah Anda";

        tut_battleArena_1 = "Pilih tombol ini untuk menemukan kecocokan, menangkan kecocokan ini untuk memperbaiki poin rating Anda";

        tut_autoFight_1 = "Saat menyelesaikan semua misi sebuah level, auto-fight diaktifkan";
        tut_autoFight_2 = "Auto fight adalah cara mudah untuk memperoleh lebih banyak emas dan komponen untuk menggabungkan item yang lebih kuat";

        tut_remindConquer_1 = "Sementara Anda dan hero Anda sedang beristirahat, ada beberapa misi berbasis waktu untuk ditaklukkan, pilih tombol ini untuk melihatnya";
        tut_remindAcademy_1 = "Kesal dengan peralatan tua dan lemah? Periksa tempat ini untuk menggabungkan peralatan lemah agar menjadi satu yang lebih kuat";
        tut_howToGet_1 = "Pilih tombol ini untuk melihat cara memperoleh benda itu";
        tut_helpBattleArena_1 = "Ini tempat Anda bisa memperbaiki peringkat";
        tut_helpBattleArena_2 = "Ini tempat Anda bisa menantang pemain lain demi permata";
        tut_helpBattleArena_3 = "Ini tempat Anda bisa membunuh bos server dengan pemain lain, periksa biasanya untuk informasi";

        // The newline splits the tower greeting so that its second sentence starts on a line of
        // its own.
        tut_inTowerBattle_1 = "Selamat datang di pertempuran gaya baru!\nLupakan hero lawan, target Anda sekarang adalah menara musuh";
        tut_inTowerBattle_2 = "Hancurkan menara ini untuk menang. Tetapi hati-hati, hero lawan bisa membunuh Anda sebelum itu terjadi";
        tut_inTowerBattle_3 = "Dan jangan lupa tentang waktu, kehabisan waktu adalah kekalahan. Mari bertarung!";

        tut_startChallengeLevel2_1 = "Level tantangan memberikan Anda potongan dari hero yang Anda tolong";

        ok = "OK";
        cancel = "Batal";

        units = "Unit";
        support = "Dukungan";
        // \n forces a line break inside the label, so the two words render on separate lines.
        units_and_enter_support = "Unit &\nDukungant";
        armies = "Pasukan";
        equipments = "Peralatan";
        inventory = "Inventori";

        units_colon = "Unit:";
        equipments_colon = "Peralatan:";
        drop_colon = "Jatuhkan:";
        win_colon = "Menangkan:";

        next = "Berikutnya";
        rewind = "Mundurkan";
        quit = "Berhenti";
        back = "Kembali";
        resume = "Lanjutkan";
        buy = "Beli";
        choose = "Pilih";

        sell = "Jual";
        sell_space = "Jual ";
        go = "Masuk ke";
        current = "Terkini";
        select = "Pilih";
        level = "Level";

        equip = "Lengkapi";
        unequip = "Lucuti";
        view_details = "Tampilkan detail";
        view_opponent = "Tampilkan lawan";
        combine = "Gabungkan";
        match_making = "Memasangkan";
        free_battle = "Pertarungan Bebas";
        server_boss = "Bos Server";

        daily = "Harian";
        weekly = "Mingguan";
        monthly = "Bulanan";
        refresh = "Segarkan";
        history = "Riwayat";

        after_space = "Setelah";
        time = "Waktu";
        defense = "Bertahan";
        invite = "Undang";
        more = "Lebih Banyak";
        news = "Berita";
        previous = "Sebelumnya";
        reward = "Hadiah";

        reward_colon = "Hadiah:";
        reward_colon_space = "Hadiah: ";
        locked = "Dikunci";
        error = "Eror";

        damage = "Kerusakan";
        health = "Kesehatan";
        armor = "Persenjataan";
        // The plus sign is part of the literal and has no space before it.
        armor_plus = "Persenjataan+";
        speed = "Kecepatan";
        mana = "Mana";
        // critical holds the same words as the skill_critical_chance entry in statsNameMap, but
        // they are separate literals, so a change to one does not reach the other.
        critical = "Peluang crit.";
        mana_cost = "Biaya mana";

        food_cost = "Biaya makanan";
        // reflect is the hero_reflect_damage_ratio map label without its last word.
        reflect = "Tunjukkan rasio";
        range = "Kisaran";

        generate = "Munculkan";
        avaiable = "Tersedia";
        none = "Tidak satu pun";
        nothing = "Tidak ada";

        mission_colon = "Misi";
        objectives_colon = "Sasaran";
        continue_ = "Lanjutkan";
        details = "Detail";
        play_again = "Mainkan lagi";
        suggest = "Saran";

        farm = "Ladang";
        claim = "Klaim";
        complete_now = "Selesaikan sekarang";

        sell_hero = "Jual hero";
        sell_equip = "Jual alat";
        sell_unit = "Jual unit";

        deal = "Sepakat";
        betting_colon = "Taruhan:";

        ready = "Siap";
        waiting = "Menunggu";

        sort_by_colon = "Sortir menurut:";
        update = "Perbarui";

        log_in = "Log In";
        log_out = "Log Out";
        register = "Register";
        user_name_colon = "Nama pengguna:";
        password_colon = "Kata Sandi:";
        retype_password_colon = "Ketik ulang kata sandi:";
        user_name = "Nama pengguna";
        password = "Kata Sandi";
        retype_password = "Ketik ulang kata sandi";
        mismatch_password = "Kata sandi tidak cocok";
        update_application = "Perbarui aplikasi";

        race_history = "Riwayat Balapan";
        rank = "Peringkat";
        player = "Pemain";
        race_reward = "Hadiah Balapan";
        // Unlike the other _colon values, this one has a space after the colon, so a time can be
        // appended directly.
        start_time_colon = "Waktu mulai: ";
        space_race = " balapan";

        new_UP = "BARU";
        connecting = "Menghubungkan ...";
        server_full = "Server penuh!";
        connect = "Hubungkan";
        heroes = "Hero";
        comboes = "Promosi";
        send = "Kirim";

        max_UP = "MAKS.";
        confirm_lost = "Konfirmasikan kehilangan";
        log_in_successful = "Berhasil login";
        sign_in_successful = "Berhasil register";
        log_out_success = "Berhasil logout";
        more_details = "Lebih banyak detail";

        not_consume = "Tidak memakai";
        not_carry = "Tidak membawa";
        not_generate = "Bukan gen";
        only_normal_attack = "Hanya normal";
        just_win = "Hanya menang";
        lose = "Kalah";

        like = "Suka";
        share = "Bagikan";
        vote = "Pilih";
        purchase_failed = "Pembelian gagal";
        purchase_success = "Purchase successed";
        // The single-letter duration units keep a trailing space, so consecutive parts stay apart.
        // For example "2" + day_space + "5" + hour_space reads "2d 5h ".
        day_space = "d ";
        hour_space = "h ";
        minute_space = "m ";
        second_space = "s ";
        // Has a trailing space, so a value appended directly stays a separate word, for example
        // "Crit. 25%".
        critical_space = "Crit. ";

        no = "Tidak";
        yes = "Ya";
        banned = "Dilarang";
        same_user_in_server = "Pengguna sama";
        please_wait_space = "Harap tunggu";
        please_wait_enter = "Harap tunggu\n";
        please_wait_dot = "Harap tunggu ...";
        auto_fight = "Auto Fight";
        finish_now = "Selesaikan Sekarang";
        next_arrow = "Berikutnya >>";
        skip_arrow = "Lewatkan >>";
        complete = "Selesaikan";
        online = "Daring";
        conquer = "Taklukkan";

        gift_code = "Kode Kado";
        available_after_enter = "Tersedia setelah\n";
        enter = "Masuk";

        offer_wall = "Dinding Penawaran";
        check = "Periksa";

        video = "Video";
        watch = "Tonton";

        facebook = "Facebook";
        talvovex = "Starlane";


        upgrade = "Tingkatkan";
        // upgrade and upgrade_space differ only by the trailing space, the same split as sell and
        // sell_space.
        upgrade_space = "Tingkatkan ";
        update_data = "Perbarui data";
        loading_dot = "Memuat ...";
        force_load = "Pemuatan paksa";
        new_low = "baru";

        card_pin = "Pin kartu";
        card_serial = "Seri kartu";
        carrier_colon = "Pembawa:";
        card_pin_colon = "Pin:";
        card_serial_colon = "Serial:";
        card_charge = "Isi";
        card_charge_success = "Pengisian berhasil";
        card_charge_failed = "Pengisian gagal";

        your_opponent = "Lawan Anda";
        reinvite = "Undang lagi";
        retry = "Coba lagi";

        gift = "Kado";
        gold = "Emas";
        gems = "Permata";
        free_gems = "Permata Gratis";
        punish = "Hukum";

        gems_crafting = "Pengukiran Permata";
        craft = "Ukir";
        // The leading space lets this text follow a value without the caller adding a gap.
        space_to_get = " untuk memperoleh";
        receive_space = "Terima ";
        time_colon_space = "Waktu: ";
        space_to_craft_more = " mengukir lebih banyak";

        close = "Tutup";
        drop = "Jatuhkan";
        claim_enter_reward = "Klaim\nHadiah";
        skip = "Lewatkan";
        info = "Informasi";
        start_after_space = "Mulai berikutnya ";
        dead = "Mati";
        // Uses the same two-line layout as claim_enter_reward, with the newline between the two
        // words.
        reward_enter_received = "Hadiah\nDiterima";
        no_enter_reward = "Tidak Ada\nHadiah";

        from = "Dari";
        to = "Kepada";
        // Two trailing spaces, as the field name says, rather than one.
        total_colon_space_space = "Total:  ";
        only_space_space = "Hanya ";
        rewards = "Hadiah";
        capture_screen = "Tangkap Layar";

        current_pass_stone_colon_space = "Batu lewatan terkini: ";
        server_boss_reward = "Hadiah Bos Server";
        unavailable = "Tidak Tersedia";
        space_is_at_island_space = " di pulau ";

        rob = "Tantangan";
        reward_each_win = "Hadiah tiap kemenangan";
        choose_farm_durtion = "Pilih Durasi Patroli";
        start_farm = "Mulai";
        win_percent_enter = "Menangkan Persen\n";
        battle_duration_enter = "Durasi Putaran\n";
        tap_to_choose_hero = "Pilih hero";
        space_is_farming = " sedang berpatroli";
        full_reward = "Hadiah penuh";
        space_upgraded = " ditingkatkan";
        done_farm = "Patroli Selesai";
        rob_players_on = "Tantang pemain lain pada ";
        search = "Cari";

        can_rob = "Bisa memperoleh";
        percent_win = "% Menang";
        robbed = "Menang";
        defeat = "Kalah";
        space_history = " - Riwayat";
        empty = "Kosong";
        no_more_challenge = "Tidak ada lagi tantangan";
        farm2 = "Patroli";
        robbing = "Menantang";
        start_farm2 = "Mulai Patroli";

        you = "Anda";
        vs = "vs";
        attacked_by_space = "Diserang oleh ";
        robbed_by_space = "Dirampok oleh ";
        you_will_have = "Anda akan memiliki";
        not_logged_in = "tidak logged in";

        tickets_crafting = "Pengukiran Taring";
        productivity = "Produktivitas";
        invisibility = "Ketakkasatan mata";
        cost_colon_space = "Biaya: ";
        enhancements = "Penaikan";

        checking_data_dot = "Memeriksa data ...";
        gdq = "Misi Harian";
        gdq_previous_quest_tab = "Sebelumnya";
        gdq_current_quest_tab = "Terkini";
        reward_received = "Hadiah diterima";
        claim_reward = "Klaim hadiah";
        get_space = "Dapatkan ";
        submit = "Kirimkan";
        lost = "Kalah";
        collection = "Koleksi";

        free_after_space = "Gratis setelah ";
        space_free_open_per_day = " buka gratis per hari";
        free_open_UP = "BUKA GRATIS";

        open_UP = "BUKA";
        again_now = "Lagi";
        combined_UP = "DIGABUNGKAN";

        preview_UP = "PRATINJAU";
        space_is_at_ad_region_space = " di wilayah ";

        unselect = "Batal pilih";
        done = "Selesai";
        shop = "Toko";
        closed = "Tutup";
        per_hour = "/h";
        no_hero = "Tidak Ada Hero";
        attack = "Serang";
        next_max_colon_space = "Maks. berikutnya: ";
        refresh_now = "Segarkan Lagi Sekarang";
        auto_refresh_after_space = "Segarkan otomatis setelah ";
        view_yours = "Tampilkan Milik Anda";
        auto_enter_generate = "Munculkan\nOtomatis";
        coming_soon = "Segera Hadir";
        available = "Tersedia";

        next_in_space = "Berikutnya dalam ";
        everyday_gems = "Permata Setiap Hari";
        in_space = "Dalam ";
        tomorrow = "Besok";
        controller_guide = "Pengontrol";
        pin_to_game = "Pin dalam game";
        life_steal = "Rasio pencurian nyawa";
        in_free_battle = "Dalam Pertarungan Bebas";
        queue_in_match_making = "Mengantri dalam Memasangkan";
        in_match_making = "Dalam Memasangkan";
        // The doubled backslash in source is a single backslash in the displayed text.
        double_tap_to_equip_unequip = "Ketuk dua kali untuk melengkapi \\ melucuti";
        double_tap_to_equip_unequip_controller = "Tekan dua kali untuk melengkapi \\ melucuti";
        double_tap_to_equip_unequip_remote = "Pilih dua kali untuk melengkapi \\ melucuti";

        wait_for_opponent_answer = "Harap tunggu lawan Anda menjawab ...";
        waiting_for_match = "Menunggu untuk kecocokan ...";
        checking_for_new_version = "Memeriksa versi baru, harap tunggu ...";
        user_name_can_only = "Nama pengguna hanya bisa berisi Aa-Zz 0-9 _[].()%&-?=><:;,$@#*|~!{}";
        update_application_to_login = "Diharuskan memperbarui ke versi terkini untuk login";
        update_application_to_register = "Diharuskan memperbarui ke versi terkini untuk register";
        cant_connect_to_server = "Tidak bisa terhubung ke server, harap coba lagi nanti";
        congratulation_you_have_won_a_space = "Selamat! Anda telah memenangkan sebuah ";
        choose_game_server = "Pilih Server Game";
        tap_to_type = "Pilih untuk mengetik";
        generate_new_quest = "Munculkan misi baru";
        how_to_get_it = "Cara memperolehnya";
        opponent_cancel_invitation = "Lawan telah membatalkan undangan Anda";
        inviting_player_invited_you = "Anda mengundang pemain yang mengundang Anda";
        invited_by_other_player = "Anda diundang oleh pemain lain";
        opponent_quit_you_win = "Lawan berhenti atau terputus hubungan, Anda akan memenangkan pertarungan ini";

        no_suggest_for_level = "Maaf, kami tidak punya saran untuk level saat ini";
        no_suggest_right_now = "Anda sangat bagus, tidak ada saran saat ini";
        connection_required_to_get_new_quests = "Koneksi internet diharuskan untuk memperoleh misi penaklukan baru";
        all_quest_need_to_be_completed = "Anda harus menyelesaikan semua misi tersisa untuk memperoleh daftar baru";
        are_you_sure_question = "Anda yakin?";
        equipment_is_not_equipable = "Maaf, peralatan ini tidak bisa dilengkapi";
        opponent_cancel_deal = "Lawan membatalkan kesepakatan";
        opponent_not_allowed_to_bet = "Lawan tidak diizinkan bertaruh";
        ready_rejected = "Siap ditolak, harap coba menekannya lagi";
        player_already_ready_cant_change_deal = "Sedikitnya 1 pemain siap, tidak bisa mengubah kesepakatan sekarang";
        continue_game_with_old_data = "Lanjutkan game dengan data lama ...";
        confirm_lost_description = "Kemajuan game terkini akan hilang setelah login berhasil. Anda ingin melanjutkan?";
        can_not_log_in = "Tidak bisa login";
        log_out_before_log_in = "Tampaknya Anda tidak keluar dari akun, harap logout dulu, lalu Anda bisa login";
        skill_upgrade_with_hero = "Peningkatan keterampilan dengan hero";
        error_combining = "Eror saat menggabungkan, harap coba lagi nanti";
        combination_not_found = "Maaf tidak bisa menemukan kombinasi sekarang";
        fail_to_match_making = "Gagal untuk memasangkan, harap coba lagi nanti";
        require_external_storage = "Memerlukan Penyimpanan Eksternal";
        require_external_storage_description = "Game ini memerlukan penyimpanan eksternal untuk mulai";
        not_have_data = "Tidak punya data";
        not_have_data_description = "Tidak bisa memulai game karena data penting hilang, sekarang game akan keluar. Harap coba lagi nanti";
        cant_connect_to_server_for_new_version_check = "Tidak bisa terhubung ke server untuk memeriksa versi baru";
        cant_check_new_version = "Tidak bisa memeriksa versi baru";
        already_have_account_tap_to_login = "Sudah punya akun?";
        not_have_account_tap_to_register = "Tidak punya akun?";
        username_invalid = "Nama pengguna harus antara 4 dan 32 karakter";
        password_invalid = "Kata sandi harus antara 4 dan 32 karakter";
        username_already_exist = "Nama pengguna sudah ada";
        device_is_banned_cant_register = "Perangkat dilarang, tidak bisa register";
        username_is_bannded_can_not_login = "Pengguna ini dilarang, tidak bisa login ke perangkat apa pun";
        username_is_not_acceptable = "Nama pengguna tidak dalam format yang bagus, harap pilih nama pengguna lain";
        device_created_too_much_account = "Perangkat Anda telah membuat terlalu banyak akun, tidak bisa membuat lagi";
        database_error = "Basis data eror, harap coba lagi nanti";
        username_too_short = "Nama pengguna terlalu pendek, harap pilih nama pengguna lain";
        username_too_long = "Nama pengguna terlalu panjang, harap pilih nama pengguna lain";
        unknown_error_when_register = "Eror tak dikenal saat proses register, harap coba lagi nanti";
        unknown_error_when_login = "Eror tak dikenal saat proses login, harap coba lagi nanti";
        cant_load_profile_user_current = "Tidak bisa memuat profil dari akun Anda, gunakan profil saat ini untuk melanjutkan";
        invalid_username_password = "Nama pengguna dan kata sandi salah";
        cant_load_profile_data_on_server = "Tidak bisa membaca data profil pada server";
        username_not_exist_to_log_out = "Pengguna tidak ada untuk keluar";
        log_out_log_in_too_much = "Anda sudah terlalu sering logout/login, tidak bisa logout";
        cant_save_profile = "Tidak bisa menyimpan data profil, harap coba lagi nanti";
        not_consume_details = "Jangan menggunakan peralatan yang bisa dipakai";
        cant_use_unconsumable = "Tidak bisa menggunakan peralatan yang tak bisa dipakai";
        not_carry_details = "Jangan membawa peralatan";
        quit_online_battle = "Berhenti Pertarungan Daring";
        quit_online_battle_description = "Anda akan kalah dalam pertarungan ini, Anda yakin?";
        sender_remove_invite = "Pengirim menghapus undangan";
        cant_connect_game_server = "Tidak bisa terhubung ke server game";
        attemp_to_reconnect = "Mencoba untuk terhubung lagi, harap tunggu";
        cant_reconnect = "Tidak bisa terhubung lagi, menyerah";
        not_generate_details = "Jangan memunculkan unit";
        only_normal_attack_details = "Hero hanya menggunakan keterampilan pertama (serangan normal)";
        just_win_details = "Baru saja memenangkan pertarungan ini";
        lose_details = "Kalah dalam pertarungan ini";
        added_to_favorite = "Ditambahkan ke daftar favorit";
        already_in_favorite = "Sudah dalam daftar favorit";
        empty_favorite_list_tap_start_to_add = "Daftar kosong, Pilih tombol bintang dari kombinasi untuk ditambahkan di sini";
        banned_description = "Anda dilarang, harap hubungi kami di support@studio.example untuk dukungan";
        same_user_in_server_description = "Sudah punya id pengguna yang sama dalam server, harap coba lagi nanti";
        please_wait_while = "Harap tunggu sebentar ...";
        require_internet_to_fight_boss = "Memerlukan koneksi internet untuk melawan bos";
        cancel_auto_fight = "Batalkan Auto Fight";
        cancel_auto_fight_description = "Membatalkan di pertengahan akan membuat Anda kalah dalam pertarungan ini. Anda yakin?";
        win_battle_gold_received_colon = "Menang pertarungan, emas diterima:";
        complete_all_mission_to_auto_fight = "Anda harus menyelesaikan semua misi level ini untuk mengaktifkan auto fight";
        invalid_level_to_get_suggest = "Level invalid untuk memperoleh saran, harap coba lagi nanti";
        enter_gift_code = "Masukkan kode kado di sini...";
        gift_code_claimed = "Kode kado berhasil diklaim";
        gift_code_not_exist = "Kode kado tidak ada";
        gift_code_used = "Kode kado berhasil digunakan";
        error_while_process_gift_code_response = "Eror saat memproses respons kode kado";
        require_internet_to_claim_gift_code = "Memerlukan koneksi internet untuk mengklaim kode kado";
        fail_to_show_tapjoy_offer_wall = "Gagal menunjukkan dinding penawaran Tapjoy, harap periksa koneksi internet Anda";
        video_not_ready = "Video belum siap sekarang, harap coba lagi nanti";
        speed_up_upgrade_conquer = "Tingkatkan Penaklukan";
        speed_up_upgrade_conquer_description = "Anda ingin meningkatkan penaklukan ke level berikutnya?";
        conquer_at_max_level = "Penaklukan pada level maksimum";
        complete_conquer_quest_now = "Selesaikan misi sekarang";
        complete_conquer_quest_now_description = "Anda yakin?";
        unlock_new_slot = "Buka slot baru";
        unlock_new_slot_description = "Anda ingin membuka slot baru?";
        cant_ready_right_now = "Tidak bisa siap sekarang, harap coba lagi";
        confirm_betting = "Konfirmasikan Taruhan";
        confirm_betting_description = "Anda benar-benar ingin membelanjakan permata untuk pertarungan ini?";
        extracting_data = "Mengekstraksi data, harap tunggu...";
        update_data_error = "Perbarui eror data";
        update_data_error_description = "Ada eror saat memperbarui data game, sekarang game akan keluar, harap coba buka lagi nanti";
        invalid_new_data_continue_with_old = "Data pembaruan baru invalid, lanjutkan dengan data lama...";
        force_load_description = "Profil data Anda telah diperbarui agar benar";
        here_come_a_challenge = "Inilah tantangannya";
        have_invited_for_battle = "Telah mengundang Anda untuk bertarung. Anda terima?";
        no_news_to_show = "Tidak ada berita untuk diperlihatkan";
        failed_to_load_news = "Gagal memuat gambar berita";
        logout_facebook_description = "Anda ingin mengeluarkan Facebook dari game ini?";
        logout_facebook = "Logout facebook";
        update_application_description = "Aplikasi game ini punya versi baru, Anda ingin memperbarui?";
        should_update_application_to_update_data = "Anda harus memperbarui aplikasi game untuk menerima data pembaruan";
        require_internet_to_charge_card = "Tidak bisa membayar dengan kartu mobile, harap periksa koneksi internet";
        share_winning = "Bagikan momen kemenangan Anda";
        share_winning_description = "Bagikan pada Facebook sekarang untuk menerima hadiah, hanya 1 gambar diizinkan setiap hari";
        error_reading_server_list = "Eror saat membaca daftar server game, harap coba lagi nanti";
        require_internet_to_get_server_list = "Tidak bisa memperoleh daftar server game, periksa koneksi internet Anda dan coba lagi";
        invalid_client_token_please_retry = "Token klien invalid, sudah disegarkan, harap coba lagi";
        need_update_application_to_join_online = "Perlu memperbarui aplikasi game untuk bergabung daring";
        need_update_data_to_join_online = "Perlu memperbarui data game untuk bergabung daring";
        share_to_get = "Bagikan untuk memperoleh";
        shop_combo_is_not_available = "Maaf, tidak ada kombo tersedia sekarang, harap periksa lagi nanti";
        tap_anywhere_to_continue = "Ketuk untuk melanjutkan...";
        // The controller wording names button A instead of a touch, in line with
        // tap_to_switch_long_press_to_details_controller, which names A and Y.
        press_to_continue_controller = "A untuk melanjutkan...";
        press_to_continue_remote = "Pilih ntuk melanjutkan...";
        receive_gift_from_server_space = "Anda telah menerima kado dari server. ";
        receive_punish_from_server_space = "Anda telah menerima hukuman dari server. ";
        ping_high_title = "Ping terlalu tinggi";
        device_speed_low_title = "Perangkat tidak cukup cepat";
        tap_to_switch_long_press_to_details = "Pilih untuk mengalihkan,\n tekan lama untuk menampilkan detail";
        tap_to_switch_long_press_to_details_controller = "Tekan A untuk mengalihkan,\n tekan Y untuk menampilkan detail";
        tap_to_switch_long_press_to_details_remote = "Pilih untuk mengalihkan,\n 8 untuk menampilkan detail";
        require_internet_to_craft = "Memerlukan koneksi internet untuk mengukir";
        crafting_is_on_please_wait = "Pengukiran sedang berlangsung, harap tunggu hingga selesai untuk melakukan lagi";
        can_not_craft_unsellable = "Tidak bisa mengukir peralatan tak bisa dijual";
        cancel_crafting = "Batalkan Pengukiran";
        cancel_crafting_details = "Batalkan pengukiran ini dan dapatkan peralatan kembali. Anda yakin?";
        add_valuable_or_more_equipments_to_craft = "Tambahkan peralatan berharga atau lebih untuk memperoleh sedikitnya 1 permata untuk diukir";
        gems_crafted_ready_to_get = "Permata Anda siapa untuk diperoleh";
        require_internet_to_play_level = "Memerlukan koneksi internet untuk memainkan level ini";
        can_not_play_today = "Tidak bisa bermain hari ini";
        can_not_add_to_craft = "Tidak bisa menambahkan lebih banyak peralatan untuk mengukir";
        at_boss_place = "Di tempat bos";
        can_not_connect_to_server = "Tidak bisa terhubung ke server";
        kill_server_boss_and_get_reward = "Taklukkan dan dapatkan hadiah dengan pemain lain";
        before_it_gone_in_space = "sebelum masuk ";
        top_damage_dealer = "Agen Kerusakan Top";
        boss_is_gone_and_still_alive = "Pertarungan bos kedaluwarsa!";
        boss_is_dead_claim_reward = "Bos sudah mati, klaim hadiah Anda sekarang";
        next_boss_come_later = "Bos berikutnya akan datang nanti";
        can_not_fight_right_now = "Maaf tidak bisa bertarung sekarang";
        not_have_reward_to_claim = "Maaf, Anda tidak punya hadiah untuk diklaim";
        not_have_server_boss = "Maaf, tidak ada bos server sekarang, harap periksa lagi nanti";
        unknown_erro_get_server_boss = "Eror tak dikenal saat memperoleh bos server, harap coba lagi";
        banned_can_not_fight_server_boss = "Anda dilarang, tidak bisa melawan bos server";
        banned_can_not_claim_reward = "Anda dilarang, tidak bisa mengklaim hadiah";
        can_not_sent_damage_server_boss = "Maaf, tidak bisa mengirimkan kerusakan yang Anda sepakati dengan bos server ke server sekarang. Akan dikirimkan nanti";
        your_last_hit_reward = "Hadiah hit terakhir Anda";
        campaign_map_changer_title = "Pilih Peta Kampanye";
        server_boss_info_1 = "Lawan bos itu untuk meraih poin kerusakan, agen kerusakan top akan memperoleh hadiah di bawah ini:";
        server_boss_info_2 = "Hadiah bonus untuk hit terakhir:";
        server_boss_info_3 = "Bos akan tinggal di sini untuk melawan semua pemain, dan jika masih hidup setelah tanggal tenggat, bos akan pergi dan tak seorang pun menerima hadiah";
        server_boss_info_4 = "Klaim hadiah Anda segera sebelum hilang! Hadiah akan dibuang 2 hari setelah bos mati.";
        can_not_claim_reward = "Tidak bisa mengklaim hadiah, harap coba lagi nanti";
        boss_is_dead = "Bos sudah mati";

        match_making_random_invite_title = "Undangan Memasangkan";
        match_making_random_invite_description = "Kecocokan menunggu Anda. Anda ingin melawan?";
        not_have_slot_for_support_skill = "Tidak punya slot tersedia untuk keterampilan pendukung";
        not_have_slot_for_unit = "Tidak punya slot tersedia untuk unit";

        daily_rewards_help_title = "Informasi Hadiah Harian";
        daily_rewards_help_description = "Masuki game setiap hari untuk menerima hadiah lebih besar. Hadiah diset ulang setiap bulan.";
        daily_reward_received_message = "Anda telah menerima hadiah ini";
        luckily_received = "Untungnya, sudah Anda terima";
        image_saved_to_device_gallery = "Gambar disimpan ke galeri perangkat Anda";
        congratulation_server_boss_reward_rank_is_space = "Selamat! Anda telah memenangkan hadiah dengan membantu membunuh bos server. Peringkat agen kerusakan Anda adalah ";
        log_in_to_join_islands = "Register atau log in untuk menggabungkan pulau";
        can_not_read_island_state = "Tidak bisa membaca keadaan pulau dari server, harap coba lagi nanti";
        error_read_island_state_code_colon_space = "Eror saat membaca keadaan pulau, kode eror: ";
        invalid_state_to_start_farm = "Keadaan invalid untuk memulai patroli, harap coba lagi";
        can_not_search_players_to_rob = "Tidak bisa mencari pemain untuk ditantang sekarang, harap coba lagi nanti";
        you_have_no_more_time_to_rob = "Anda tidak punya waktu lagi untuk menantang. Mulai patroli lagi untuk punya lebih banyak";
        can_not_find_any_player_to_rob = "Maaf, kami tdak bisa menemukan pemain tersedia untuk Anda. Harap coba lagi nanti";
        return_search_fee = "Kembalikan biaya pencarian kepada Anda";
        can_not_rob_player = "Tidak bisa menantang pemain ini sekarang, harap coba lagi nanti";
        robbed_description = "Untungnya sudah Anda peroleh";
        rob_defeat_description = "Sayangnya, Anda telah kalah. Tidak bisa memperoleh apa pun";
        searched_but_not_rob_then_quit_warning = "Anda mencari tetapi jangan menantang pemain. Anda yakin ingin berhenti?";
        can_not_get_island_history = "Tidak bisa memperoleh riwayat pulau sekarang, harap coba lagi nanti";
        done_farm_notification_message = "Pulau sudah selesai berpatroli, klaim hadiah Anda sekarang!";
        not_enough_heroes = "Hero tidak cukup tersedia";
        must_have_more_than_1_hero_to_pick = "Anda harus punya 2 hero tersedia atau lebih untuk memilih satu";
        purchased_restored_title = "Kembalikan item dibeli";
        purchased_restored_description = " ";
        iap_verity_failed_help_title = "Verifikasi gagal";
        iap_verity_failed_help_description = "Maaf, kami tidak bisa memverifikasi pembayaran Anda. Harap tunggu beberapa jam dan buka game lagi untuk menerima item Anda. Untuk dukungan lebih lanjut, harap hubungi kami di support@studio.example";
        you_have_claimed_giftcode_contains = "Anda telah mengklaim kode kado berisi";
        no_application_can_handle_news_link = "Tidak ada aplikasi bisa membuka tautan berita";
        tickets_crafted_ready_to_get = "Taring Anda siapa untuk diperoleh";
        productivity_description = "Memberikan Anda lebih banyak emas dan permata";
        invisibility_description = "Coba menyembunyikan Anda dari perampok";
        game_services_login_fail = "Login ke layanan game gagal";
        betting_gems_cooldown_title = "Penenangan Taruhan";
        submit_global_daily_quest = "Kirimkan Misi Harian";
        need_update_game_application_to_continue = "Perlu memperbarui aplikasi game untuk melanjutkan";
        need_update_game_data_to_continue = "Perlu memperbarui data game untuk melanjutkan";
        no_join_no_reward = "Tidak bergabung tidak ada hadiah";
        rank_too_low_no_reward = "Peringkat terlalu rendah, tidak ada hadiah";
        you_have_claimed_this_reward = "Anda telah mengklaim hadiah ini";
        congratulation_you_have_received = "Selamat! Anda telah menerima";
        you_are_banned_can_not_submit = "Anda dilarang, tidak bisa mengirimkan";
        // This sentence ends mid-way with "Harap tunggu " and a trailing space. The newline at the
        // start of the next pair of strings continues it on a new line.
        submitted_latest_quest_please_wait_space = "Anda telah mengirimkan misi terbaru.\nHarap tunggu ";
        to_receive_reward_and_join_next_quest = "\nuntuk bergabung dalam misi berikutnya.";
        // Split the same way as submitted_latest_quest_please_wait_space: this part ends with
        // "Harap tunggu " and a space, and to_join_next_quest starts with a newline.
        latest_quest_is_over_please_wait = "Misi terbaru sudah berakhir.\nHarap tunggu ";
        to_join_next_quest = "\nuntuk bergabung dalam misi berikutnya.";
        quit_ad_battle = "Berhenti";
        quit_ad_battle_description = "Berhenti dari pertarungan ini dan kehilangan menara musuh Anda?";

        gacha_fail_title = "Maaf";
        gacha_fail_description = "Tidak bisa memperoleh item apa pun untuk sekarang.";
        gacha_fail_return_fee_description = "Tidak bisa memperoleh item apa pun untuk sekarang. Kembalikan biaya terbuka Anda.";
        check_gacha_opens_in_gacha_title = "Perintah Membuka";
        check_gacha_opens_in_gacha_description = "Harap periksa perintah membuka dalam Kuil Perintah";
        today_once_reward_colon = "Hadiah satu kali hari ini:";
        does_not_have_internet_connection = "Tidak punya koneksi internet";
        campaign_attack_shop_title = "Sewa";
        campaign_attack_shop_description = "Sewa peralatan untuk membuat tantangan ini sedikit lebih mudah";
        profile_recovery_title = "Pemulihan profil";
        profile_recovery_description ="Sayangnya, profil disimpan pada perangkat Anda telah hilang. Harap login lagi untuk memulihkannya.";
        ad_point_bar_title = "Benteng";
        ad_point_bar_description = "Benteng dihadiahkan dari Dominasi";
        weekly_dungeon_require_internet_title = "Internet diharuskan";
        weekly_dungeon_require_internet_description = "Koneksi internet diharuskan untuk membuka penjara ini";
        ping_failed_title = "Koneksi hilang";
        ping_failed_description = "Perangkat lain terhubung ke akun ini!";
        newer_profile_reload_to_menu_title = "Muat ulang";
        newer_profile_reload_to_menu_description = "Connection problem, game will now reload to sync your data with server!";
        require_internet_on_startup_title = "Unable to connect to game server";
        require_internet_on_startup_description = "Unable to connect to game server, please check your internet connection";
        rank_colon_space = "Peringkat: ";
        ad_hire = "Sewa";
        ad_hire_description = "Sewa peralatan agar mudah menghancurkan menara lawan";
        can_not_climb_rank = "Tidak bisa menaikkan peringkat";
        // Ends with a space after the period, so a following sentence can be appended directly.
        // ranking_sorry below ends the same way.
        error_processing_server = "Eror saat memproses dengan server. ";
        ranking_sorry = "Maaf, tetapi tampaknya peringkat lawan Anda jatuh saat Anda menyerang. ";
        your_rank_remain = "Peringkat Anda tetap sama. Kami memberikan kembali 1 peluang menyerang dan membelanjakan taring untuk Anda";

        ad_choose_opponent = "Pilih lawan Anda";
        ad_choose_opponent_description = "Kalahkan lawan untuk mengambil tempat mereka dan meraih lebih banyak benteng";
        rank_income = "Pendapatan peringkat:";
        current_rooks = "Terkini:";
        max_claim_rooks = "Maks.:";
        boost = "Tingkatkan";
        rooks_exchange = "Pertukarang Benteng";
        rooks_exchange_description = "Kumpulkan benteng dari rumah Anda dan tukarkan di sini dengan item-item bagus";
        rewards_info = "Info Hadiah";
        unknow_error_processing_ad_battle_result = "Eror tak dikenal saat pemrosesan hasil pertarungan dari server";
        new_rank_colon_space = "Peringkat Baru: ";
        ad_region_closed_press_ok_to_get_hero_out = "Wilayah ini ditutup. Tetapi hero Anda masih di sana, tekan oke untuk mengeluarkannya.";
        ad_can_not_find_opponent = "Maaf, kami tidak bisa menemukan lawan untuk Anda.\nHarap coba lagi nanti";
        ad_out_of_attack_chances_get_more = "Kehabisan peluang menyerang untuk hari ini!\nAnda ingin memperoleh 1 lagi?";
        ad_out_of_attack_chances = "Kehabisan peluang menyerang untuk hari ini!";
        boost_duration_colon_space = "Durasi peningkatan: ";
        boost_duration_none = "Durasi peningkatan: tidak ada";
        region_attack_reward = "Hadiah Serangan Wilayah";
        region_attack_reward_description = "Memenangkan serangan akan memberikan Anda hadiah:";
        region_attack_reward_description2 = "Mencapai peringkat tertinggi baru akan memberikan Anda semua hadiah dari peringkat tertinggi Anda sebelumnya ke peringkat baru itu. Hadiah adalah:";
        good_luck = "Semoga Beruntung!";
        full_slots = "Slot penuh";
        new_profile_in_old_version_title = "Profil baru dalam game lama";
        new_profile_in_old_version_description = "Aplikasi game Anda lebih lama ketimbang profil pengguna saat ini. Harap perbarui aplikasi game untuk melanjutkan";
        free_gacha_open_available = "Perintah Gratis tersedia";
        server_boss_today_title = "Bos Server Hari Ini";
        server_boss_today_description = "Bos Server hidup hari ini, seseorang bunuh dia";
        conquer_refresh_title = "Segarkan Lagi Penaklukan";
        conquer_refresh_description = "Misi penaklukan dapat disegarkan lagi sekarang";
        campaign_boss_open = "Bos Kampanye tersedia";
        global_daily_quest_open_title = "Misi Harian sekarang";
        global_daily_quest_open_description = "Berburu dan kirimkan untuk hadiah";
        super_boss_title = "Bos Super tersedia";
        navigate_guide_move_in_controller = "A untuk bergerak masuk";
        navigate_guide_move_in_remote = "Pilih untuk bergerak masuk";
        navigate_guide_move_out_controller = "B untuk bergerak keluar";
        navigate_guide_move_out_remote = "0 untuk bergerak keluar";
        password_is_not_safe = "Password is not safe, please choose a better password";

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

        gift_code_for_paid_user_title = "Restricted";
        gift_code_for_paid_user_description = "Sorry, this giftcode is only for user that has purchased at least one in-app product";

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
        // The tab before the equals sign is only source whitespace and is not part of the value.
        get_more	= "Get more...";

        logout_game_services_title = "Logout from game services";
        logout_game_services_description = "Do you really want to logout from game services?";

        consumable_will_be_equipped_automatically = "This item will be automatically equiped in battle.";

        // Home labels are assigned here as separate literals, even where another field already
        // holds the same word.
        home_campaign = "Kampanye";
        home_conquer = "Conquista";
        home_battle = "Daring";
        home_academy = "Penaklukan";
        home_shop = "Toko";
        home_gacha = "Memanggil Candi";
        home_craftgems = "Pengukiran Permata";
        home_craftfangs = "Pengukiran Taring";
        home_daily_quest = "Misi Harian";
        home_daily_rewards = "Hadiah Harian";
        home_news = "Berita";

        home_attack_def = "Dominasi";
        home_weekly_dungeon = "Penjara Neraka";
        home_super_boss = "Bos Super";
        home_bossparty = "Boss Party";
        home_treasure = "Treasures";

        your_hero = "Your Hero";
        opponent = "Opponent";

        starter_pack = "Paket pemula";
        booster_pack = "Paket Peningkat";
        special_offer = "Special Offer";

        cash_shop = "Tunai";
        choose_server = "Choose Server";

        fight = "Bertarung";
        find_match = "Find Match";
        challenge = "Challenge";

        ramadan_checkin_get_free_hero = "Check-in 5 hari dan dapatkan hero spesial";
        ramadan_checked_in_today = "Anda telah check-in hari ini, silakan kembali besok untuk chek-in";
        ramadan_or_buy_special_get_free_hero = "Atau beli paket spesial untuk memperoleh hero sekarang";

        apply = "Apply";
        guild_list = "Guild list";
        create_guild = "Create guild";
        type_guild_name = "Type guild name";
        requests = "Requests";

        guild_name = "Guild:";
        guild_icon = "Guild icon:";
        guild_info = "Guild info:";
        guild_about = "About";
        guild_notice = "Notice";
        // Has a space after the colon, so the count can be appended directly. guild_name and
        // guild_info end right at the colon instead.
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
        // Ends with a space after the colon, so a remaining time can be appended.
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
        guild_apply_success = "Applied guild successfully";
        guild_apply_failed = "Applied fail or already applied to this guild.";
        already_in_guild = "You are already in a guild";
        max_guild_request_reached = "Max requests reached";
        guild_cant_accept_anymore_member = "The Guild cant accept anymore request";
        searching_dot = "Searching...";
        update_guild_info_successfully = "Update guild info successfully";
        update_guild_info_failed = "Failed to update guild info";
        you_were_kicked_from_the_guild = "You were kicked from the guild";
        guild_has_no_member = "Your guild has no member. Invite others to join your guild.";
        space_guild_boss_keys = " Guild Boss keys";
    }

    /**
     * Joins two texts with a colon and a space, for example ("Rank", "5") gives "Rank: 5".
     */
    public String a_colon_b_tmp(String a, String b) {
        // Only ": " is inserted, and neither part is trimmed. Passing a label that already ends in
        // a colon, such as reward_colon, therefore gives two colons, as in "Hadiah:: 50".
        return StringFormat.concatShared(a, ": ", b);
    }

    /**
     * Appends a colon with no trailing space, unlike a_colon_b_tmp.
     */
    public CharSequence a_colon_btmp(String a) {
        // Returns what StringFormat.buildShared gives back, typed as CharSequence. A caller that
        // needs a String calls toString, as a_splash_b_tmp does with its own builder result.
        return StringFormat.buildShared(a, ":");
    }

    /**
     * The number goes through StringFormat.groupedShared before "%" is appended. The percent
     * variants that take two numbers append them ungrouped.
     */
    public String a_percent_tmp(int a) {
        return StringFormat.concatShared(StringFormat.groupedShared(a), "%");
    }

    /**
     * No space before the unit, for example 30 gives "30s".
     */
    public String a_seconds_tmp(int a) {
        return StringFormat.concatShared(a, "s");
    }

    /**
     * For example (3, 5) gives "3/5" with no spaces around the slash.
     */
    public CharSequence a_splash_b_btmp(int a, int b) {
        return StringFormat.buildShared(a, "/", b);
    }

    /**
     * The percent sign follows only the second number, for example (40, 100) gives "40/100%".
     */
    public String a_splash_b_percent_tmp(int a, int b) {
        return StringFormat.concatShared(a, "/", b, "%");
    }

    /**
     * Unlike a_seconds_tmp, a space comes before the unit, for example (12, 60) gives "12/60 s".
     */
    public String a_splash_b_seconds_tmp(int a, int b) {
        return StringFormat.concatShared(a, "/", b, " s");
    }

    /**
     * Reuses a_splash_b_btmp and converts the CharSequence result to a String, so both forms
     * always produce the same text.
     */
    public String a_splash_b_tmp(int a, int b) {
        return a_splash_b_btmp(a, b).toString();
    }

    /**
     * For example (2, 6) gives "2/6 unit".
     */
    public String a_splash_b_units_tmp(int a, int b) {
        return StringFormat.concatShared(a, "/", b, " unit");
    }

    /**
     * Single-count form of a_splash_b_units_tmp: 4 gives "4 unit", with a space before the word
     * and no plural change.
     */
    public String a_units_tmp(int a) {
        return StringFormat.concatShared(a, " unit");
    }

    /**
     * The count sits between two fixed words, for example 3 gives "Lagi 3 kali".
     */
    public String again_multiple_times(int a) {
        return StringFormat.concatShared("Lagi ", a, " kali");
    }

    /**
     * Arguments are read in order: a is the map, b the level and c the mission.
     */
    public String at_campaign_level_mission_tmp(String a, String b, String c) {
        // For example ("1", "4", "2") gives "Di peta 1 level 4, misi 2". All three parameters are
        // Strings, so numbers must be converted before the call.
        return StringFormat.concatShared("Di peta ", a, " level ", b, ", misi ", c);
    }

    public CharSequence attack_space_x(String a) {
        // The space after the verb is part of the literal, so "Kota" gives "Serang Kota".
        return StringFormat.buildShared("Serang ", a);
    }

    public CharSequence attacked_by_btmp(String a) {
        // The prefix here is the same text as the attacked_by_space field, so a name appended
        // either way reads the same.
        return StringFormat.buildShared("Diserang oleh ", a);
    }

    public CharSequence attacked_by_space_x(String a) {
        // Builds the same text as attacked_by_btmp. A wording change has to be made in both
        // methods and in attacked_by_space to keep the three matching.
        return StringFormat.buildShared("Diserang oleh ", a);
    }

    public CharSequence auto_fight_win_percent_btmp(int a) {
        // The number sits right before "%" with no space, for example 75 gives "Auto Fighting -
        // Persen Menang 75%".
        return StringFormat.buildShared("Auto Fighting - Persen Menang ", a, "%");
    }

    /**
     * a is a number of minutes.
     */
    public String betting_cooldown_description_tmp(int a) {
        // For example 5 gives "Maaf, tetapi Anda harus menunggu 5 menit untuk mulai bertaruh
        // lagi". The value is printed as passed, with no conversion from other units.
        return StringFormat.concatShared("Maaf, tetapi Anda harus menunggu ", a, " menit untuk mulai bertaruh lagi");
    }

    /**
     * The percent sign is appended as a char, for example 25 gives "Tingkatkan 25%".
     */
    public CharSequence boost_percent(int a) {
        return StringFormat.buildShared("Tingkatkan ", a, '%');
    }

    public CharSequence can_do_max_quest_btmp(int a) {
        // a is the number of quests that can run at once, for example 3 gives "Anda hanya bisa
        // melakukan 3 misi bersamaan".
        return StringFormat.buildShared("Anda hanya bisa melakukan ", a, " misi bersamaan");
    }

    public CharSequence can_not_get_island_history_error_code_btmp(int a) {
        // The code is placed right after "kode eror: " inside the parentheses, so 12 reads "(kode
        // eror: 12)" in the middle of the sentence.
        return StringFormat.buildShared("Tidak bisa memperoleh riwayat pulau (kode eror: ", a, "), harap coba lagi nanti");
    }

    public String can_not_rob_player_error_code_tmp(int a) {
        // Same layout as can_not_get_island_history_error_code_btmp, with the code inside "(kode
        // eror: ...)", but built by concatShared and returned as a String.
        return StringFormat.concatShared("Tidak bisa menantang pemain ini sekarang (kode eror: ", a, "), harap coba lagi nanti");
    }

    public String can_not_search_players_to_rob_error_code_tmp(int a) {
        // Same error-code layout as the methods around it. Only the opening sentence differs.
        return StringFormat.concatShared("Tidak bisa mencari pemain untuk menantang (kode eror: ", a, "), harap coba lagi nanti");
    }

    public String can_not_start_farm_error_code_tmp(int a) {
        // Follows the same error-code pattern, for example 7 gives "Tidak bisa mulai berpatroli
        // (kode eror: 7), harap coba lagi nanti".
        return StringFormat.concatShared("Tidak bisa mulai berpatroli (kode eror: ", a, "), harap coba lagi nanti");
    }

    public String conquer_in_tmp(String a) {
        // The newline after "dalam" puts the time text a on the line below, for example "2h "
        // gives "Taklukan dalam" above "2h ".
        return StringFormat.concatShared("Taklukan dalam\n", a);
    }

    public CharSequence conquer_level_btmp(int a) {
        // For example 2 gives "Taklukkan Level 2".
        return StringFormat.buildShared("Taklukkan Level ", a);
    }

    public String controller_connected(String a) {
        // The controller name a sits between the two fixed parts, and each part carries its own
        // space.
        return StringFormat.concatShared("Pengontrol ", a, " terhubung");
    }

    public String controller_disconnected(String a) {
        // Counterpart of controller_connected with a different ending. Passing the same name to
        // both keeps the connect and disconnect notices matching.
        return StringFormat.concatShared("Pengontrol ", a, " hubungan terputus");
    }

    public String cosmetic_out_of_use(String a) {
        // The name is wrapped in single quotes, so for a name X the text reads Cosmetic 'X' is out
        // of uses.
        return StringFormat.concatShared("Cosmetic '", a, "' is out of uses");
    }

    /**
     * a counts how many more rewards must be received before this one.
     */
    public String daily_reward_future_message_tmp(int a) {
        return StringFormat.concatShared("Anda akan menerima hadiah ini setelah ", a, " kali menerima hadiah");
    }

    /**
     * a is a 0-based month index into monthsOfYear (0 to 11) and is not clamped, so 12 or a
     * negative value throws ArrayIndexOutOfBoundsException. b is the count received this month.
     */
    public CharSequence daily_rewards_title_btmp(int a, int b) {
        // b is placed between "terima " and " hadiah", and the newline after "Hadiah" puts the
        // count sentence on a second line. For example (0, 5) gives "Januari Hadiah" above "telah
        // Anda terima 5 hadiah bulan ini".
        return StringFormat.buildShared(monthsOfYear[a], " Hadiah\ntelah Anda terima ", b, " hadiah bulan ini");
    }

    public String device_speed_slow_please_choose_other(int a, int b) {
        return StringFormat.concatShared("Kecepatan perangkat Anda tidak cukup cepat untuk bermain dalam server game ini. Harap pilih server game lainnya");
    }

    public String do_to_open_campaign_map_tmp(String a) {
        // The caller's text a opens the sentence, and " untuk membuka peta ini" follows with its
        // own leading space.
        return StringFormat.concatShared(a, " untuk membuka peta ini");
    }

    public String do_to_unlock_tmp(String a) {
        // Same pattern as do_to_open_campaign_map_tmp with a shorter ending.
        return StringFormat.concatShared(a, " untuk membuka");
    }

    public String do_to_upgrade_tmp(String a) {
        // Same pattern again, ending in " untuk meningkatkan".
        return StringFormat.concatShared(a, " untuk meningkatkan");
    }

    public String done_farm_island_tmp(String a) {
        // The island name a follows after one space.
        return StringFormat.concatShared("Patroli selesai ", a);
    }

    /**
     * b is appended straight after a with no separator, so b has to carry any space or unit symbol
     * itself.
     */
    public CharSequence download_progress_btmp(float a, String b) {
        return StringFormat.buildShared("Diunduh: ", a, b);
    }

    /**
     * a is the map and b the level, in the order they appear in the text.
     */
    public String drop_at_campaign_level_tmp(String a, String b) {
        // For example ("3", "7") gives "Jatuhkan di peta 3 level 7".
        return StringFormat.concatShared("Jatuhkan di peta ", a, " level ", b);
    }

    /**
     * Buckets are tested from the highest threshold down and each lower bound is inclusive, so the
     * first match wins. For example 80 gives "80-100%", 55.5 gives "40-60%" and 2 gives "2-5%".
     * Reordering the checks would let a smaller bucket catch larger values. Anything at or above
     * 100 collapses to "100%". Zero, negatives and NaN fail every comparison and fall through to
     * the last string.
     */
    public String drop_percent(float a) {
        if (a >= 100) return "100%";
        if (a >= 80) return "80-100%";
        if (a >= 60) return "60-80%";
        if (a >= 40) return "40-60%";
        if (a >= 20) return "20-40%";
        if (a >= 10) return "10-20%";
        if (a >= 5) return "5-10%";
        if (a >= 2) return "2-5%";
        // Strictly greater than zero, so a value of exactly 0 is reported as never dropping rather
        // than as "0-2%".
        if (a > 0) return "0-2%";
        return "Tidak pernah ^^";
    }

    /**
     * The target b is printed first and the current value a goes in the parentheses, the reverse
     * of the parameter order. For example (12, 60) gives "Akhiri pertarungan ini setelah 60 detik
     * (sekarang: 12 detik)". Swapping the arguments at a call site swaps the two numbers in the
     * text.
     */
    public String end_battle_after_details2_tmp(int a, int b) {
        return StringFormat.concatShared("Akhiri pertarungan ini setelah ", b, " detik (sekarang: ", a, " detik)");
    }

    public String end_battle_after_details_tmp(int a) {
        // Single-number form of end_battle_after_details2_tmp without the current value, for
        // example 90 gives "Akhiri pertarungan ini setelah 90 detik".
        return StringFormat.concatShared("Akhiri pertarungan ini setelah ", a, " detik");
    }

    /**
     * Same argument order as end_battle_after_details2_tmp: b is the limit shown first and a is
     * the current value in parentheses. For example (45, 30) gives "... sebelum 30 detik
     * (sekarang: 45 detik)".
     */
    public String end_battle_before_details2_tmp(int a, int b) {
        return StringFormat.concatShared("Akhiri pertarungan ini sebelum ", b, " detik (sekarang: ", a, " detik)");
    }

    public String end_battle_before_details_tmp(int a) {
        // Single-number form of end_battle_before_details2_tmp, where a is the limit in seconds.
        return StringFormat.concatShared("Akhiri pertarungan ini sebelum ", a, " detik");
    }

    /**
     * The date is reformatted by DailyTimeUtil.formatSqlDayMonth before it is appended, so it has
     * to be passed in the form that helper accepts.
     */
    public CharSequence feature_reward_desc_with_end_btmp(String date) {
        String endDate = DailyTimeUtil.formatSqlDayMonth(date);
        // The literal ends with a space and a newline, so the formatted date starts on a new line.
        return StringFormat.buildShared("Fragment will stop at \n", endDate);
    }

    public final String featured_locked(String text) {
        // Built with StringFormat.concat instead of concatShared and declared final, so a subclass
        // cannot replace this wording. "X" gives "X is locked".
        return StringFormat.concat(text, " is locked");
    }

    public CharSequence final_betting_btmp(int a) {
        // For example 200 gives "Taruhan terakhir: 200".
        return StringFormat.buildShared("Taruhan terakhir: ", a);
    }

    public CharSequence friend_reach_level_btmp(String level) {
        // level is a String and is appended unchanged.
        return StringFormat.buildShared("Teman mencapai level ", level);
    }

    public CharSequence full_reward_after_battles_btmp(int a, int b) {
        // a is the number of rounds, for example 5 gives "Hadiah penuh setelah 5 putaran".
        return StringFormat.buildShared("Hadiah penuh setelah ", a, " putaran");
    }

    /**
     * b is the required count shown first and a is the current count in parentheses. For example
     * (3, 10) gives "Munculkan sedikitnya 10 unit (sekarang: 3 unit)".
     */
    public String generate_units_details2_tmp(int a, int b) {
        return StringFormat.concatShared("Munculkan sedikitnya ", b, " unit (sekarang: ", a, " unit)");
    }

    public String generate_units_details_tmp(int a) {
        // Single-number form of generate_units_details2_tmp, for example 10 gives "Munculkan
        // sedikitnya 10 unit".
        return StringFormat.concatShared("Munculkan sedikitnya ", a, " unit");
    }

    /**
     * The level is appended after "Level: ", for example 4 gives "Level: 4".
     */
    public String guild_boss_level(int level) {
        return StringFormat.concat("Level: ", level);
    }

    /**
     * name is placed in the question as given.
     */
    public String guild_kick_comfirmation(String name){
        return StringFormat.concat("Do you want to kick ", name, "?");
    }

    public String guild_promo_comfirmation(String name){
        // name sits between the two fixed parts, so "Alpha" gives "Do you want to promote Alpha to
        // leader?".
        return StringFormat.concat("Do you want to promote ", name, " to leader?");
    }

    /**
     * The level is 1-based and clamped into 1..hereBorderLevels.length before subtracting 1. With
     * six entries, 3 maps to index 2, while 0 or any negative value gives the first entry and 7 or
     * more gives the last. The call can never index out of bounds.
     */
    public String hero_border_level(int a) {
        return hereBorderLevels[MathUtils.clamp(a, 1, hereBorderLevels.length) - 1];
    }

    /**
     * b is the required remaining health percent and a is the current percent in parentheses. For
     * example (40, 50) gives "Kesehatan hero tersisa 50% (sekarang: 40%) ...".
     */
    public String hero_health_remain_details2_tmp(int a, int b) {
        return StringFormat.concatShared("Kesehatan hero tersisa ", b, "% (sekarang: ", a, "%) setelah pertarungan selesai");
    }

    public String hero_health_remain_details_tmp(int a) {
        // Single-number form of hero_health_remain_details2_tmp, for example 50 gives "Kesehatan
        // hero tersisa 50% setelah pertarungan selesai".
        return StringFormat.concatShared("Kesehatan hero tersisa ", a, "% setelah pertarungan selesai");
    }

    /**
     * a is printed as is, so 1 also gets the plural wording.
     */
    public String heroes_package_num_heroes_selected(int a) {
        return StringFormat.concat(a, " heroes selected.");
    }

    public CharSequence information(String a) {
        // a comes first and " Informasi" follows, so "Bos" gives "Bos Informasi".
        return StringFormat.buildShared(a, " Informasi");
    }

    /**
     * Builds the message with a CharSequence builder and returns it as a String.
     */
    public String invalid_token(String a) {
        // a appears inside the parentheses, for example "x1" gives "Token klien invalid (x1).
        // Harap coba lagi".
        return StringFormat.buildShared("Token klien invalid (", a, "). Harap coba lagi").toString();
    }

    /**
     * b is the required kill count and a is the current one, so (7, 20) gives "Bunuh sedikitnya 20
     * unit (sekarang: 7 unit)".
     */
    public String kill_units_details2_tmp(int a, int b) {
        return StringFormat.concatShared("Bunuh sedikitnya ", b, " unit (sekarang: ", a, " unit)");
    }

    public String kill_units_details_tmp(int a) {
        // Single-number form of kill_units_details2_tmp, for example 20 gives "Bunuh sedikitnya 20
        // unit".
        return StringFormat.concatShared("Bunuh sedikitnya ", a, " unit");
    }

    public CharSequence level_btmp(int a) {
        // CharSequence form that takes an int. level_tmp is the String form that takes the level
        // as text.
        return StringFormat.buildShared("Level ", a);
    }

    /**
     * Both parts are strings, for example ("2-5", "Forest") gives "Level 2-5: Forest".
     */
    public CharSequence level_name_title(String level, String name) {
        return StringFormat.buildShared("Level ", level, ": ", name);
    }

    /**
     * a is a 0-based index into daysOfWeek, clamped to 0..6. So 0 gives "Minggu", 6 gives "Sabtu",
     * and anything outside that range gives the nearest end instead of throwing.
     */
    public String level_only_open_at_day_of_week_tmp(int a) {
        return StringFormat.concatShared("Level ini hanya dibuka untuk bertarung pada ", daysOfWeek[MathUtils.clamp(a, 0, daysOfWeek.length - 1)]);
    }

    /**
     * Each true entry of a selects the daysOfWeek name at the same index, so a must not be longer
     * than daysOfWeek (7), or the lookup throws ArrayIndexOutOfBoundsException. A null a throws
     * NullPointerException. For example {false, true, false, true} lists "Senin, Rabu".
     */
    public String level_only_open_at_days_of_week(boolean[] a) {
        StringBuilder sb = new StringBuilder();
        sb.append("This Level ini hanya dibuka untuk bertarung pada ");
        boolean added = false;
        // Days are appended in index order whatever order the caller has in mind, so the list runs
        // from index 0 towards index 6. n holds a.length so the length is read once.
        for (int i = 0, n = a.length; i < n; i++) {
            if (a[i]) {
                added = true;
                sb.append(daysOfWeek[i]).append(", ");
            }
        }
        // The trailing ", " is trimmed only when at least one day was appended. If every entry is
        // false, only the fixed prefix is returned and nothing of the prefix is cut.
        if (added) {
            sb.delete(sb.length() - 2, sb.length());
        }
        return sb.toString();
    }

    public String level_tmp(String a) {
        // Takes the level as text, so a label such as "2-5" can be passed. level_btmp is the int
        // form.
        return StringFormat.concatShared("Level ", a);
    }

    public String like_us_to_receive_tmp(int a) {
        // a is the gem count placed before " permata".
        return StringFormat.concatShared("Sukai kami di Facebook untuk menerima ", a, " permata");
    }

    public CharSequence loading_btmp(float a) {
        // How many decimals the float shows is decided by StringFormat.buildShared, not here.
        // Nothing is appended after the number.
        return StringFormat.buildShared("Memuat ", a);
    }

    /**
     * Each resource adds a "<shortfall> <name> " piece only when the user holds less than the
     * requirement. The shortfall is requirement minus holding, for example gold 100 with userGold
     * 40 adds "60 emas ". If nothing is short, the result is just "Hilang ". Every piece ends with
     * a space, so a non-empty result ends with one too.
     */
    public String missing_gold_gems_tickets_ad_point(int gold, int gems, int tickets, int adpoint, int userGold, int userGems, int userTickets, int userAdpoint) {
        // Resources are checked in a fixed order, gold, gems, tickets then ad points, and pieces
        // appear in that order. For example, gems 8 with userGems 3, tickets 2 with userTickets 0,
        // and gold and ad points met gives "Hilang 5 permata 2 taring ".
        return StringFormat.concatShared("Hilang ",
                userGold < gold ? new StringBuilder(String.valueOf(gold - userGold)).append(" emas ").toString() : "",
                userGems < gems ? new StringBuilder(String.valueOf(gems - userGems)).append(" permata ").toString() : "",
                userTickets < tickets ? new StringBuilder(String.valueOf(tickets - userTickets)).append(" taring ").toString() : "",
                userAdpoint < adpoint ? new StringBuilder(String.valueOf(adpoint - userAdpoint)).append(" benteng ").toString() : "");
    }

    public CharSequence name_complete_status_btmp(String a, boolean b) {
        // The flag picks the status text, and both choices are wrapped with spaces inside the
        // parentheses: true gives " ( Selesai )" and false gives " ( Belum Selesai )".
        return StringFormat.buildShared(a, b ? " ( Selesai )" : " ( Belum Selesai )");
    }

    /**
     * Nothing is appended when b is false, so an unfinished entry shows the bare name.
     */
    public CharSequence name_completed_btmp(String a, boolean b) {
        // Uses the same " ( Selesai )" text as name_complete_status_btmp, so a change to one
        // should be copied to the other.
        return StringFormat.buildShared(a, b ? " ( Selesai )" : "");
    }

    /**
     * For example ("Vena", 3) gives "Vena (Level 3)".
     */
    public CharSequence name_with_level_btmp(String a, int b) {
        return StringFormat.buildShared(a, " (Level ", b, ")");
    }

    public String new_data_description(String a) {
        // a is placed between the colon and the question, for example "peta" gives "Game ini punya
        // data baru tentang: peta. Anda ingin memperbarui?".
        return StringFormat.concatShared("Game ini punya data baru tentang: ", a, ". Anda ingin memperbarui?");
    }

    /**
     * a indexes daysOfWeek directly without clamping, so it must be 0 to 6. Unlike
     * level_only_open_at_day_of_week_tmp, an out-of-range value throws here instead of snapping to
     * an end.
     */
    public CharSequence next_once_reward_on_day_of_week(int a) {
        // This is the only method in the class that calls StringFormat.buildNew instead of
        // buildShared. For 1 the text ends in "Senin".
        return StringFormat.buildNew("Hadiah satu hari berikutnya pada ", daysOfWeek[a]);
    }

    public String not_generate_details_tmp(int a) {
        // a is the current count shown in the parentheses, so 2 gives "Jangan munculkan unit
        // (sekarang: 2 unit)".
        return StringFormat.concatShared("Jangan munculkan unit (sekarang: ", a, " unit)");
    }

    public CharSequence on_time_x(String a) {
        // a is any text appended after "Pada ", such as a time.
        return StringFormat.buildShared("Pada ", a);
    }

    /**
     * Builds an opening-times line from per-day flags and a list of time ranges. Day flags use the
     * same indices as daysOfWeek. Time ranges are always listed, with r.start and r.end appended
     * as they are. t must not be null. An empty t leaves the text ending right after the day part.
     */
    public CharSequence open_at_days_time_ranges_btmp(boolean[] a, DynamicData.TimeRange[] t) {
        // a null day list counts as open every day
        boolean every = true;
        // An empty array also counts as every day, since the loop never runs to clear the flag.
        // Only an array holding at least one false switches to listing days.
        if (a != null) {
            for (boolean b : a) {
                if (!b) {
                    every = false;
                    break;
                }
            }
        }

        com.badlogic.gdx.utils.StringBuilder sb = StringFormat.buildShared("Buka ");
        if (!every) {
            sb.append(" pada ");
            boolean added = false;
            // Reached only when a is non-null, because a null a keeps every true. A longer a than
            // daysOfWeek would throw here.
            for (int i = 0, n = a.length; i < n; i++) {
                if (a[i]) {
                    added = true;
                    sb.append(daysOfWeek[i]).append(", ");
                }
            }
            // The libGDX StringBuilder exposes length as a public field. Cutting ", ".length() (2)
            // characters removes the separator after the last listed day. This is skipped when no
            // day was true, so the " pada " text is left intact.
            if (added) {
                sb.setLength(sb.length - ", ".length());
            }
            // ". Pada " closes the day list and leads into the ranges. With only Senin and Rabu
            // flagged and one range from 9 to 12, the text ends in "Senin, Rabu. Pada 9-12".
            sb.append(". Pada ");
        } else {
            // In the every-day branch no day names are listed, and the ranges follow "at "
            // directly.
            sb.append("at ");
        }
        // The separator is written only between ranges (i < n - 1), so there is no trailing comma
        // to trim. For example two ranges 8-10 and 20-22 in the every-day branch give "Buka at
        // 8-10, 20-22".
        for (int i = 0, n = t.length; i < n; i++) {
            DynamicData.TimeRange r = t[i];
            sb.append(r.start).append("-").append(r.end);
            if (i < n - 1) sb.append(", ");
        }
        return sb;
    }

    public CharSequence open_left(int a) {
        // For example 2 gives "Buka (2 tersisa)".
        return StringFormat.buildShared("Buka (", a, " tersisa)");
    }

    public CharSequence or_buy_btmp(int a) {
        // a is appended after "Atau membeli " with no unit word.
        return StringFormat.buildShared("Atau membeli ", a);
    }

    /**
     * a is the minimum party size printed in the sentence.
     */
    public String party_must_have_num_hero_to_fight(int a) {
        return StringFormat.concat("Party must has at least ", a, " heroes to fight");
    }

    public CharSequence pause_level(String a) {
        // a is the level text, for example "2-5" gives "Jeda - Level 2-5".
        return StringFormat.buildShared("Jeda - Level ", a);
    }

    /**
     * The flag picks the currency word: true gives "permata" and false gives "emas".
     */
    public CharSequence pay_with_mobile_card(boolean b) {
        return StringFormat.buildShared("Bayar ", b ? "permata" : "emas", " dengan kartu mobile");
    }

    /**
     * Both the measured ping and the required maximum are printed as numbers, so the reader can
     * compare the two.
     */
    public String ping_high_please_choose_other(long ping, long pingRequired) {
        // For example (250, 150) puts "(250)" after "Ping Anda" and "(require ping <= 150)" later
        // in the sentence. Both values are longs and are printed as given.
        return StringFormat.concatShared("Ping Anda (", ping, ") terlalu tinggi, tidak bisa bermain dalam server game ini (require ping <= ", pingRequired, "). Harap pilih server game lainnya");
    }

    /**
     * maxHeroesAllow is printed as the number of heroes to pick.
     */
    public String please_select_num_heroes(int maxHeroesAllow) {
        return StringFormat.concat("Please select ", maxHeroesAllow, " heroes");
    }

    /**
     * Spaces surround the slash here, for example (3, 10) gives "Kemajuan: 3 / 10", unlike
     * a_splash_b_btmp.
     */
    public CharSequence progress_btmp(int a, int b) {
        return StringFormat.buildShared("Kemajuan: ", a, " / ", b);
    }

    public String quick_sell_items_tmp(int a) {
        // English wording with the count between the words, so 12 gives "Quick sell 12 items".
        return StringFormat.concatShared("Quick sell ", a, " items");
    }

    /**
     * Converts a numeric code with RaceType.getByCode and reuses the enum overload, so both forms
     * share one set of labels.
     */
    public String race_type(int a) {
        // If RaceType.getByCode returns null for a code, the enum overload throws
        // NullPointerException at its switch.
        return race_type(RaceType.getByCode(a));
    }

    /**
     * A switch on a null enum value throws NullPointerException before any case is tested. The
     * default branch therefore only catches non-null RaceType values other than Daily, Weekly and
     * Monthly.
     */
    public String race_type(RaceType a) {
        String raceType;
        switch (a) {
            case Daily:
                raceType = "Harian";
                break;
            case Weekly:
                raceType = "Mingguan";
                break;
            case Monthly:
                raceType = "Bulanan";
                break;
            default:
                raceType = "Tak dikenal";
                break;
        }
        return raceType;
    }


    /**
     * The amount is grouped by StringFormat.groupedShared before the unit word is added.
     */
    public String receive_ad_point(int a) {
        return StringFormat.concatShared("Diterima ", StringFormat.groupedShared(a), " benteng");
    }

    public CharSequence receive_gems_from_tapjoy_btmp(int a) {
        // a is the gem count placed between "Terima " and " permata".
        return StringFormat.buildShared("Terima ", a, " permata dari Tapjoy");
    }

    /**
     * The sign picks the prefix and the magnitude is printed without a sign. For example -250
     * gives "Kalah " followed by 250, and 0 counts as a gain. For Integer.MIN_VALUE, Math.abs
     * returns the same negative value, so that one input prints a negative amount.
     */
    public CharSequence receive_lost_amout(int a) {
        // The prefix is chosen by sign before the absolute value is added, so the number itself
        // never carries the minus sign except in the Integer.MIN_VALUE case.
        return StringFormat.concatGrouped(a >= 0 ? "Terima " : "Kalah ", Math.abs(a));
    }

    public CharSequence region_top(String name) {
        // The suffix is appended directly to name, so "North" gives "North's Top".
        return StringFormat.buildShared(name, "'s Top");
    }

    public CharSequence remain_reward_after_x_roberies_btmp(int a) {
        // For example 4 gives "Hadiah tersisa setelah 4 perampokan".
        return StringFormat.buildShared("Hadiah tersisa setelah ", a, " perampokan");
    }

    public String remember_username_and_password_btmp(String userName, String password) {
        // Returns a String despite the _btmp suffix, by calling toString on the builder. Both the
        // user name and the password are written into the text, each inside parentheses.
        return StringFormat.buildShared("Harap ingat nama pengguna Anda (", userName, ") dan kata sandi (", password,
                ") Untuk login ke perangkat lain nanti").toString();
    }

    public String requested_but_server_return_error_tmp(int a) {
        // The code a is appended at the end after one space.
        return StringFormat.concatShared("Diminta tetapi server kembali eror ", a);
    }

    public CharSequence require_hero_level_btmp(int a) {
        // For example 10 gives "Perlu level hero 10".
        return StringFormat.buildShared("Perlu level hero ", a);
    }

    /**
     * The item name comes from Combiner.getCombinationName, so this text changes with how
     * combinations are named there.
     */
    public String result_of_combination_tmp(DynamicData.CombinationItem item) {
        return StringFormat.concatShared("Hasil kombinasi ", Combiner.getCombinationName(item));
    }

    public CharSequence result_on_date_btmp(String date) {
        // date is appended as given. feature_reward_desc_with_end_btmp, by contrast, reformats its
        // date first.
        return StringFormat.buildShared("Hasil pada ", date);
    }

    public CharSequence return_gems_btmp(int a) {
        // For example 20 gives "Kembalikan 20 permata kepada Anda".
        return StringFormat.buildShared("Kembalikan ", a, " permata kepada Anda");
    }

    public CharSequence reward_each_x_win(int a) {
        // For example 3 gives "Hadiah setiap 3 menang".
        return StringFormat.buildShared("Hadiah setiap ", a, " menang");
    }

    public CharSequence robbed_by_btmp(String a) {
        // Same prefix text as the robbed_by_space field.
        return StringFormat.buildShared("Dirampok oleh ", a);
    }

    /**
     * accountCount is printed inside the parentheses with the word for users.
     */
    public String server_full_cant_connect(int accountCount) {
        return StringFormat.concatShared("Maaf, tidak bisa terhubung ke server karena penuh (", accountCount, " pengguna)");
    }

    public String share_us_to_receive_tmp(int a) {
        // Same layout as like_us_to_receive_tmp with a different verb, where a is the gem count.
        return StringFormat.concatShared("Bagikan kami di Facebook untuk menerima ", a, " permata");
    }

    /**
     * Looks up the localized label for a stat key such as "unit_speed". A key that was not put in
     * the constructor yields null from HashMap.get, not the key itself.
     */
    public String stats_name(String a) {
        return statsNameMap != null ? statsNameMap.get(a) : a;
    }

    public CharSequence suggestions_to_win_level_btmp(String a) {
        // a is the level text appended at the end.
        return StringFormat.buildShared("Saran untuk memenangkan level ", a);
    }

    /**
     * Appends the ping in parentheses after any text, for example ("Server A", 120) gives "Server
     * A (ping: 120)".
     */
    public String text_then_ping_tmp(String text, long ping) {
        return StringFormat.concatShared(text, " (ping: ", ping, ")");
    }

    /**
     * used comes before max, for example (2, 5) gives "... hari ini: 2/5".
     */
    public CharSequence today_attack_chances(int used, int max) {
        return StringFormat.buildShared("Peluang serangan hari ini: ", used, "/", max);
    }

    public CharSequence top_players_will_receive_btmp(int a) {
        // For example 10 gives "Top 10 pemain akan menerima:".
        return StringFormat.buildShared("Top ", a, " pemain akan menerima:");
    }

    /**
     * errorCode is shown inside parentheses in a generic retry message, for example 42 gives
     * "(kode: 42)".
     */
    public String unknown_return_code(int errorCode) {
        return StringFormat.buildShared("Eror tak dikenal (kode: ", errorCode, "), harap coba lagi nanti").toString();
    }

    public CharSequence upgrade_conquer_to_receive_more_gold(int a) {
        // a is placed right before the "%" sign and states the percentage in the sentence.
        return StringFormat.buildShared("Tingkatkan penaklukan untuk menerima ", a, "%  emas dibandingkan dengan saat ini");
    }

    public CharSequence upgrade_to_level_btmp(int a) {
        // There is no space after "Lv.", so 5 gives "Tingkatkan ke Lv.5".
        return StringFormat.buildShared("Tingkatkan ke Lv.", a);
    }

    public String use_hero_details_tmp(String a) {
        // a is the hero name, placed between "Pilih " and " sebagai".
        return StringFormat.concatShared("Pilih ", a, " sebagai hero Anda untuk memainkan pertarungan ini");
    }

    public String use_hero_tmp(String a) {
        return "Gunakan";
    }

    public CharSequence view_mission_btmp(int a) {
        // The mission count sits in parentheses, for example 3 gives "Tampilkan misi (3)".
        return StringFormat.buildShared("Tampilkan misi (", a, ")");
    }

    public String vote_us_to_receive_tmp(int a) {
        // a is the gem count placed before " permata".
        return StringFormat.concatShared("Pilih kami untuk menerima ", a, " permata");
    }

    /**
     * The level b is placed before the map a in the sentence, so the order of the arguments is not
     * the order they are read in. For example ("2", "5") reads "Menangkan level 5 di peta 2".
     */
    public String win_campaign_level_tmp(String a, String b) {
        return StringFormat.concatShared("Menangkan level ", b, " di peta ", a);
    }

    public String win_campaign_level_to_betting_tmp(String a) {
        // a is the campaign level text, inserted mid-sentence.
        return StringFormat.concatShared("Menangkan level kampanye ", a, " untuk mempertaruhkan permata");
    }

    public String win_campaign_level_to_join_online_tmp(String a) {
        // Same layout as win_campaign_level_to_betting_tmp with a different goal at the end.
        return StringFormat.concatShared("Menangkan level kampanye ", a, " untuk bergabung di Arena Pertarungan");
    }

    /**
     * map comes before level in the text, matching the parameter order.
     */
    public final String win_level_to_open(String map, String level) {
        // Declared final like featured_locked. ("2", "5") gives "Win Campaign 2 - level 5 to
        // unlock".
        return StringFormat.concat("Win Campaign ", map, " - level ", level, " to unlock");
    }

    /**
     * Longer sentence than win_level_to_unlock_tmp, and returned as a CharSequence instead of a
     * String.
     */
    public CharSequence win_level_to_unlock(String a) {
        return StringFormat.buildShared("Anda harus memenangkan level kampanye ", a, " untuk membuka");
    }

    public String win_level_to_unlock_tmp(String a) {
        // Shorter String form of win_level_to_unlock: "X" gives "Menangkan level X untuk membuka".
        return StringFormat.concatShared("Menangkan level ", a, " untuk membuka");
    }

    public String you_can_use_num_times_cosmetic(int a) {
        // English wording with the count between the words, so 3 gives "You can use 3 times".
        return StringFormat.concat("You can use ", a, " times");
    }

    public CharSequence you_have_x_times_to_rob_btmp(int a) {
        // a is the number of challenges left, placed between "Anda punya " and " kali".
        return StringFormat.buildShared("Anda punya ", a, " kali untuk menantang");
    }

    public CharSequence you_will_have_x_times_to_rob_btmp(int a) {
        // Future-tense counterpart of you_have_x_times_to_rob_btmp, with a longer ending.
        return StringFormat.buildShared("Anda akan punya ", a, " kali untuk menantang pemain lain");
    }
}
