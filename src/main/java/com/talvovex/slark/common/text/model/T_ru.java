/*
 * Supplies the Russian text for the game's interface. The constructor fills a private stat-name
 * map, three private lookup arrays (day names, month names and hero border colours) and every
 * public final message string. After construction the object is only read. Callers use the fields
 * directly for fixed text and call the methods for messages that need a number, name or date.
 * Those methods pass literal pieces and arguments to the StringFormat helpers and get back a
 * String or a CharSequence. A few methods index the private arrays, either clamping the index
 * first or expecting it to already be in range.
 */
package com.talvovex.slark.common.text.model;

import java.util.HashMap;
import static com.talvovex.jarvis.text.StringFormat.buildShared;
import static com.talvovex.jarvis.text.StringFormat.concat;
import static com.talvovex.jarvis.text.StringFormat.concatShared;
import static com.talvovex.jarvis.text.StringFormat.groupedShared;
import com.badlogic.gdx.math.MathUtils;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.helper.DailyTimeUtil;
import com.badlogic.gdx.utils.StringBuilder;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.helper.Combiner;
import com.talvovex.slark.http.model.RaceType;

/**
 * Each instance holds one complete set of Russian texts, assigned entirely inside the constructor.
 * No field is reassigned afterwards and no method writes to the map or the arrays, so an instance
 * can be shared by every screen once it is built.
 */
public class T_ru {

    /**
     * Maps an internal stat key, such as "hero_mana" or "unit_attack_delay", to its display label.
     * It is filled once in the constructor and read only through stats_name, so a new stat needs
     * both a key here and matching use of that key by callers.
     */
    private final HashMap<String, String> statsNameMap = new HashMap<String, String>();
    /**
     * Seven day names indexed from 0 for Sunday to 6 for Saturday.
     * level_only_open_at_day_of_week_tmp clamps its index into that range. The boolean-array
     * methods use the array position as the day index, and next_once_reward_on_day_of_week indexes
     * it directly.
     */
    private final String[] daysOfWeek;
    /**
     * Twelve month names indexed from 0 for January to 11 for December. It is read only by
     * daily_rewards_title_btmp, which does no bounds check, so callers must pass a zero-based
     * month.
     */
    private final String[] monthsOfYear;

    /**
     * Six border colour names ordered from white through green, blue, purple and yellow to red.
     * hero_border_level maps upgrade levels 1 to 6 onto indexes 0 to 5.
     */
    private final String[] hereBorderLevels;

    /**
     * Tutorial prompts start here. Several prompts have a _controller or _remote variant that
     * gives the same instruction for gamepad or TV-remote input. Callers choose the variant that
     * matches the active input device, so a new prompt may need all three forms.
     */
    public final String tut_inBattleLevel1_1;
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
     * One string covers both controller and remote input: it tells the player to press the Back
     * button instead of tapping the on-screen pause button used in tut_inBattleLevel2_1.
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
     * Button and label words start here. A name ending in _colon holds text ending in ':', and one
     * ending in _space holds text ending in a space. This lets a caller append a value straight
     * after it, for example reward_colon_space followed by 50 reads "Награда: 50".
     */
    public final String ok;
    public final String cancel;
    public final String units;
    public final String support;
    /**
     * The value contains a line break, so the label is drawn on two lines inside a narrow button.
     */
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
     * after_space ends in a space so that a duration can be appended directly after "После".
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
    /**
     * Unlike reward_colon above it, this variant already includes the space after the colon, so a
     * caller appending a count does not add its own separator.
     */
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
     * The value means "available". The correctly spelled field available further down holds the
     * same text.
     */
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

    /**
     * Names ending in _UP hold upper-case text, for example new_UP and max_UP. new_low further
     * down holds the same word as new_UP in lower case, so the two forms stay separate fields and
     * are not derived from each other.
     */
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
     * Duration unit abbreviations for day, hour, minute and second. Each ends in a space, so a
     * duration can be built by alternating numbers with these pieces; 1, day_space, 5, hour_space
     * gives "1д. 5ч. ".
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
     * Three variants of "please wait" differ only in what follows: a trailing space for an
     * appended value, a line break for text on the next line, or closing dots for standalone use.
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
    /**
     * The naming marks where the padding sits: a space_ prefix means the value begins with a space
     * so it can follow a number or name, and a _space suffix means it ends with one.
     * space_is_at_island_space has both, so it fits between two values.
     */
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
     * Both fields end in two spaces. That gap sits between the label and the value that follows
     * it.
     */
    public final String total_colon_space_space;
    public final String only_space_space;

    public final String rewards;
    public final String capture_screen;
    public final String current_pass_stone_colon_space;

    public final String server_boss_reward;
    public final String unavailable;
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
    public final String attacked_by_space;
    public final String robbed_by_space;
    /**
     * Island and challenge labels. Several of them, such as robbed_by_space and attacked_by_space,
     * end with ": " so a player or hero name can be appended.
     */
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
    /**
     * free_open_UP and open_UP follow the _UP rule and hold upper-case text for badges.
     */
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
    /**
     * per_hour begins with a slash so it can follow a quantity directly; 120 followed by per_hour
     * reads "120/ч.".
     */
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
    /**
     * Input-specific trio: the plain version speaks of double-tapping the screen, the controller
     * version names the A button, and the remote version names the Select button.
     */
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

    /**
     * Same three-way split by input device. The long-press action maps to the Y button on a
     * controller and to the 8 key on a remote.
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
    /**
     * Four paragraphs of one server boss help text. The first two end with a colon so that a
     * reward list can be shown after each.
     */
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
    /**
     * Ends with ": " so that the numeric error code can be appended directly.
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
    /**
     * The text ends with "Подождите " and to_receive_reward_and_join_next_quest starts with a line
     * break. A remaining time placed between them completes the sentence;
     * latest_quest_is_over_please_wait pairs with to_join_next_quest the same way.
     */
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
    public final String change_username_success;
    public final String unknown_error_when_binding_account;
    public final String choose_account_to_sync;
    public final String sync_current_account;
    public final String no_game_account_is_binded_to_user;
    public final String tut_goto_hero_altar;
    public final String unknown_error_when_change_username;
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
    public final String space_guild_boss_keys;

    /**
     * Java's definite assignment rule requires every final field to be assigned exactly once
     * before the constructor ends, otherwise the class does not compile. Adding a field therefore
     * means adding its assignment here. The order of assignments does not matter because nothing
     * is read during construction.
     */
    public T_ru() {

        // Stats
        statsNameMap.put("hero_mana", "Мана");
        // Keys are grouped by prefix: hero_, skill_ and unit_ stats, plus the food keys. Distinct
        // keys may share a label, as hero_speed and skill_speed both do. Most unit_ labels add
        // "юнита" so they can be told apart from hero stats shown on the same screen.
        statsNameMap.put("hero_mana_regen_speed", "Восполнение маны");
        statsNameMap.put("hero_health", "Здоровье");
        statsNameMap.put("hero_armor", "Броня");
        statsNameMap.put("hero_speed", "Скорость");
        statsNameMap.put("hero_reflect_damage_ratio", "Коэфф. отражения урона");

        statsNameMap.put("skill_attack_speed", "Скорость атаки");
        statsNameMap.put("skill_mana_cost", "Расход маны");
        statsNameMap.put("skill_damage", "Урон");
        statsNameMap.put("skill_critical_chance", "Крит. шанс");
        statsNameMap.put("skill_speed", "Скорость");
        statsNameMap.put("skill_life_time", "Время жизни");
        statsNameMap.put("skill_life_steal_ratio", "Коэфф. похищения жизни");

        statsNameMap.put("food", "Пища");
        statsNameMap.put("food_regen_speed", "Восполнение пищи");
        statsNameMap.put("unit_food_cost", "Расход пищи");
        statsNameMap.put("unit_health", "Здоровье юнита");
        statsNameMap.put("unit_armor", "Броня юнита");
        statsNameMap.put("unit_speed", "Скорость юнита");
        statsNameMap.put("unit_range", "Дальность юнита");
        statsNameMap.put("unit_damage", "Урон юнита");
        statsNameMap.put("unit_critical_chance", "Крит. шанс юнита");
        statsNameMap.put("unit_attack_delay", "Задержка атаки юнита");
        statsNameMap.put("unit_attack_speed", "Скорость атаки юнита");

        // The order is fixed from Sunday at index 0. Reordering it would shift every lookup that
        // passes a day number or a boolean-per-day array.
        daysOfWeek = new String[] {
            "воскресенье",
            "понедельник",
            "вторник",
            "среда",
            "четверг",
            "Пятница",
            "суббота",
        };

        // The order is January at index 0 to December at index 11. daily_rewards_title_btmp uses
        // the caller's month number directly as the index.
        monthsOfYear = new String[] {
            "январь",
            "февраль",
            "март",
            "апрель",
            "май",
            "июнь",

            "Июль",
            "август",
            "сентябрь",
            "октябрь",
            "ноябрь",
            "декабрь",
        };

        // The order must follow the upgrade levels. Level 1 reads index 0 (white) and level 6
        // reads index 5 (red) in hero_border_level.
        hereBorderLevels = new String[] {
            "белый",
            "зеленый",
            "синий",
            "фиолетовый",
            "желтый",
            "красный",
        };

        // Popup text
        tut_inBattleLevel1_1 = "Добро пожаловать в мир героев! Меня зовут Вена, я помогу вам стать лучшим из лучших!";
        // The controller variant repeats the greeting from tut_inBattleLevel1_1 and adds that the
        // controls tutorial can be reopened from the pause window.
        tut_inBattleLevel1_1_controller = "Добро пожаловать в мир героев! Меня зовут Вена, я помогу вам стать лучшим из лучших! Я покажу вам, как управлять сражением. Обучение доступно в окне паузы.";
        tut_inBattleLevel1_2 = "Коснитесь кнопки и перетащите ее, чтобы переместить героя влево или вправо. Героя также можно перемещать, коснувшись нужного места на экране.";
        tut_inBattleLevel1_3 = "Коснитесь для использования умения (умения расходуют ману и требуют времени на восстановление";
        tut_inBattleLevel1_4 = "Коснитесь для создания юнитов (создание юнитов расходует пищу и требует времени на восстановление";
        tut_inBattleLevel1_5 = "Tap to summon support heroes!";

        tut_upgradeThenGoCampaign_1 = "Эта кнопка позволяет улучшать умения героя";
        tut_upgradeThenGoCampaign_2 = "Это — умение героя. Выберите его, чтобы узнать подробности или улучшить";
        tut_upgradeThenGoCampaign_3 = "Улучшайте умения, чтобы сделать своего героя сильнее других!";
        tut_upgradeThenGoCampaign_4 = "Коснитесь здесь, чтобы начать приключение.";

        tut_startLevel2_1 = "Эта кнопка открывает список заданий текущего уровня";
        tut_startLevel2_2 = "Это — ваше задание. Выполните все пункты задания, чтобы получить награду";
        tut_startLevel2_3 = "Коснитесь этого значка, чтобы узнать подробности данного пункта";
        tut_startLevel2_4 = "Постарайтесь выполнить задание полностью, чтобы получить больше золота и редких предметов";

        tut_inBattleLevel2_1 = "Коснитесь этой кнопки, чтобы приостановить игру и просмотреть задания";

        // The Back key wording replaces the tap-the-button instruction of tut_inBattleLevel2_1 for
        // non-touch input.
        tut_in_battleLevel2_1_controller_remote = "Нажмите \"Назад\", чтобы приостановить игру и просмотреть задания";

        tut_pauseBattleLevel2_1 = "Используйте эту кнопку, чтобы зафиксировать цели задания для быстрого доступа к ним";

        tut_unitManage_1 = "Коснитесь этого значка для просмотра деталей";
        tut_unitManage_2 = "Используйте эту кнопку для улучшения юнита";
        tut_unitManage_3 = "Используйте эту кнопку для применения или исключения выбранного юнита";

        tut_combine_1 = "Некоторые предметы можно объединять. Соберите нужные компоненты для создания более мощного артефакта";
        tut_combine_2 = "Вот компоненты, необходимые для объединения";
        tut_combine_3 = "Соберите все требуемые компоненты и коснитесь этой кнопки для объединения";

        tut_conquer_1 = "Это — задание. Выполните несколько заданий по завоеванию, чтобы получить награду";
        tut_conquer_2 = "Коснитесь данной кнопки, чтобы начать завоевание. На выполнение заданий требуется время. Не забудьте вернуться и забрать награду";
        tut_conquerClaim_1 = "Коснитесь этой кнопки, чтобы забрать награду";

        tut_battleArena_1 = "Используйте эту кнопку для поиска сражения; выиграйте это сражение, чтобы увеличить свой рейтинг";

        tut_autoFight_1 = "После завершения всех заданий на уровне включается режим автобоя";
        tut_autoFight_2 = "Автобой — отличный способ получения дополнительного золота и компонентов для создания более мощных предметов";

        tut_remindConquer_1 = "Когда вы и ваш герой отдыхаете, вам доступны задания по завоеванию на время. Коснитесь этой кнопки, чтобы ознакомиться с ними";

        tut_remindAcademy_1 = "Надоела старая и слабая экипировка? Используйте ее для создания более мощных артефактов! Это можно сделать здесь";

        tut_howToGet_1 = "Коснитесь данной кнопки, чтобы узнать подробности получения";

        tut_helpBattleArena_1 = "Здесь можно увеличить рейтинг";
        tut_helpBattleArena_2 = "Здесь можно бросить вызов игрокам за самоцветы";
        tut_helpBattleArena_3 = "Здесь можно сразиться с боссом сервера вместе с другими игроками. Следите за обновлениями";

        tut_inTowerBattle_1 = "Добро пожаловать!\nВ этом бою вам предстоит сразиться не с вражеским героем, как обычно, а с вражеской башней";
        tut_inTowerBattle_2 = "Для победы нужно разрушить башню. Будьте осторожны! Вражеский герой может убить вас прежде, чем это произойдет";
        tut_inTowerBattle_3 = "Следите за временем! Если оно закончится, вы проиграете. В бой!";
        tut_startChallengeLevel2_1 = "Уровни испытаний приносят фрагменты героя, которому вы помогаете";

        // Button
        ok = "ОК";
        cancel = "Отмена";
        units = "Юниты";
        support = "Поддержка";
        // The line break splits the label as "Юниты и" over "поддержка" to fit a small button.
        units_and_enter_support = "Юниты и\nподдержка";
        armies = "Армии";
        equipments = "Снаряжение";
        inventory = "Инвентарь";
        units_colon = "Юниты:";
        equipments_colon = "Снаряжение:";
        drop_colon = "Добыча:";
        win_colon = "Награда:";

        next = "Далее";
        rewind = "Перемотать";
        quit = "Выход";
        back = "Назад";
        resume = "Возобновить";
        buy = "Купить";
        choose = "Выбрать";
        sell = "Продать";
        // sell_space keeps a trailing space, unlike sell, so that an item name can follow it in
        // one string.
        sell_space = "Продать ";
        go = "Вперед";
        current = "Текущий";
        select = "Выбрать";
        level = "Уровень";
        equip = "Использовать";
        unequip = "Убрать";
        view_details = "Подробнее";
        view_opponent = "Противник";
        combine = "Объединить";
        match_making = "Подбор";
        free_battle = "Свобод. бой";

        server_boss = "Босс серв.";
        daily = "Ежедн.";
        weekly = "Еженед.";
        monthly = "Ежемес.";
        refresh = "Обновить";
        history = "История";

        // The trailing space separates "После" from the time value a caller appends.
        after_space = "После ";
        time = "Время";
        defense = "Защита";

        invite = "Пригласить";
        more = "Еще";

        news = "Новости";
        previous = "Пред.";

        reward = "Награда";
        reward_colon = "Награда:";
        // This is the only reward label that already carries the space after the colon.
        reward_colon_space = "Награда: ";

        locked = "Заблокировано";

        error = "Ошибка";
        damage = "Урон";
        health = "Здоровье";
        armor = "Броня";
        armor_plus = "Броня+";
        speed = "Скорость";
        mana = "Мана";
        critical = "Крит. шанс";
        mana_cost = "Расход маны";
        food_cost = "Расход пищи";
        reflect = "Коэфф. отражения";
        range = "Дальность";
        generate = "Создать";
        avaiable = "Доступно";
        none = "Нет";
        nothing = "Ничего";

        // Battle result
        mission_colon = "Задание:";
        objectives_colon = "Цели:";
        continue_ = "Продолжить";
        details = "Подробнее";
        play_again = "Еще раз";
        suggest = "Совет";

        // Conquer
        farm = "Фарм";
        claim = "Забрать";
        complete_now = "Завершить";

        // Deal
        sell_hero = "Продать героя";
        sell_equip = "Продать снаряжение";
        sell_unit = "Продать юнит";
        deal = "Сделка";
        betting_colon = "Ставки:";
        ready = "Готово";
        waiting = "Ожидание";

        sort_by_colon = "Сортировать по:";

        update = "Обновить";
        log_in = "Войти";
        log_out = "Выйти";
        register = "Регистрация";
        user_name_colon = "Имя пользователя:";
        password_colon = "Пароль:";
        retype_password_colon = "Повторить пароль:";

        user_name = "Имя пользователя";
        password = "Пароль";
        retype_password = "Повторить пароль";
        mismatch_password = "Пароли не совпадают";
        update_application = "Обновить приложение";

        race_history = "История расы";
        rank = "Ранг";
        player = "Игрок";
        race_reward = "Расовая награда";
        // Despite the name, the value ends with a colon and a space, so a start time can be
        // appended directly.
        start_time_colon = "Время начала: ";
        // The leading space lets this word follow another word in the same string.
        space_race = " раса";
        new_UP = "НОВОЕ";
        connecting = "Соединение...";
        server_full = "Сервер переполнен!";
        connect = "Подключиться";
        heroes = "Герои";
        comboes = "Акция";
        send = "Отправить";

        max_UP = "МАКС.";

        confirm_lost = "Подтверждение потеряно";
        log_in_successful = "Успешный вход в систему";
        sign_in_successful = "Регистрация прошла успешно";
        log_out_success = "Успешный выход из системы";

        more_details = "Подробнее";
        not_consume = "Не использовать расходники";
        not_carry = "Нельзя брать снаряжение";
        not_generate = "Нельзя создавать юниты";
        only_normal_attack = "Только обычная атака";
        just_win = "Честная победа";
        lose = "Поражение";
        like = "Мне нравится";
        share = "Поделиться";
        vote = "Оценить";

        // Payment
        purchase_failed = "Покупка не удалась";
        purchase_success = "Purchase successed";

        // Each abbreviation keeps its trailing space so that consecutive number-and-unit pairs
        // stay separated.
        day_space = "д. ";
        hour_space = "ч. ";
        minute_space = "м. ";
        second_space = "с. ";
        critical_space = "Крит. ";

        no = "Нет";
        yes = "Да";

        banned = "Запрещенные";
        same_user_in_server = "Тот же пользователь";
        // please_wait_space, please_wait_enter and please_wait_dot share the same word and differ
        // only in their ending.
        please_wait_space = "Подождите ";

        please_wait_enter = "Подождите\n";
        please_wait_dot = "Подождите...";

        auto_fight = "Автобой";
        finish_now = "Закончить сейчас";

        next_arrow = "Далее >>";
        skip_arrow = "Пропустить >>";

        complete = "Завершить";

        online = "Онлайн";

        conquer = "Завоевание";

        gift_code = "Подарочный код";
        // The line break puts the time value that a caller appends on the line below "Доступно
        // через".
        available_after_enter = "Доступно через\n";
        enter = "Вход";
        offer_wall = "Стена предложений";
        check = "Проверить";
        video = "Видео";
        watch = "Смотреть";

        facebook = "Facebook";

        talvovex = "Gamestudio";

        upgrade = "Улучшить";
        upgrade_space = "Улучшить ";

        update_data = "Обновить данные";
        loading_dot = "Загрузка...";
        force_load = "Принудительная загрузка";

        new_low = "новое";

        card_pin = "PIN карточки";
        card_serial = "Серийный номер карточки";

        carrier_colon = "Носитель:";
        card_pin_colon = "PIN:";
        card_serial_colon = "Серийный номер:";
        card_charge = "Оплата";

        card_charge_success = "Оплата произведена";
        card_charge_failed = "Оплата не произведена";

        your_opponent = "Ваш противник";

        reinvite = "Повторить приглашение";
        retry = "Повторить попытку";

        gift = "Подарок";
        gold = "Золото";
        gems = "Самоцветы";
        free_gems = "Бесплатные самоцветы";

        punish = "Наказать";

        gems_crafting = "Создание самоцветов";
        craft = "Создать";
        // The leading space lets this phrase follow a cost or amount. space_to_craft_more below
        // follows the same rule.
        space_to_get = " чтобы получить";
        receive_space = "Получить ";
        time_colon_space = "Время: ";
        space_to_craft_more = " чтобы создать еще";

        close = "Закрыть";

        drop = "Добыча";
        claim_enter_reward = "Забрать\nнаграду";
        skip = "Пропустить";
        info = "Информация";
        start_after_space = "Начать след. ";
        dead = "Мертв";

        // Rewards
        reward_enter_received = "Награда\nполучена";
        no_enter_reward = "Нет\nнаграды";
        from = "От";
        to = "До";
        // The value ends in two spaces, which keep a gap before the total that follows.
        // only_space_space below pads the same way.
        total_colon_space_space = "Всего:  ";
        only_space_space = "Всего  ";

        rewards = "Награды";

        capture_screen = "Снимок экрана";
        current_pass_stone_colon_space = "Текущий камень-пропуск: ";
        server_boss_reward = "Награда за босса сервера";
        unavailable = "Недоступно";
        // Spaces on both sides let this phrase sit between a hero name and an island name.
        space_is_at_island_space = " на острове ";
        rob = "Испытание";
        reward_each_win = "Награда за каждую победу";
        choose_farm_durtion = "Выбрать длительность патрулирования";
        start_farm = "Начать";
        win_percent_enter = "Процент побед\n";
        battle_duration_enter = "Длительность раунда\n";
        tap_to_choose_hero = "Выбрать героя";
        space_is_farming = " патрулирует";
        full_reward = "Полная награда";
        space_upgraded = " улучшено";
        done_farm = "Патрулирование завершено";

        // The trailing space separates the phrase from the location name appended after it.
        rob_players_on = "Бросить вызов другим игрокам в ";
        search = "Поиск";

        can_rob = "Можно получить";
        // The value begins with the percent sign and no space, so it must directly follow a
        // number; 75 followed by percent_win reads "75% побед".
        percent_win = "% побед";

        robbed = "Победа";
        defeat = "Поражение";

        // The leading space and dash let this follow a name, producing a title of the form "<name>
        // — История".
        space_history = " — История";
        empty = "Пусто";
        no_more_challenge = "Нет новых испытаний";

        farm2 = "Патрулировать";
        robbing = "Вызов";
        start_farm2 = "Начать патрулирование";

        you = "Вы";
        vs = "против";
        attacked_by_space = "Атакующий: ";
        robbed_by_space = "Грабитель: ";
        you_will_have = "Вы получите";
        not_logged_in = "нет авторизации";

        tickets_crafting = "Создание клыков";

        productivity = "Производительность";
        invisibility = "Невидимость";
        cost_colon_space = "Расход: ";

        enhancements = "Усиления";
        checking_data_dot = "Проверка данных...";

        gdq = "Ежедневное задание";
        gdq_previous_quest_tab = "Пред.";
        gdq_current_quest_tab = "Текущ.";
        reward_received = "Награда получена";
        claim_reward = "Забрать награду";
        get_space = "Получить ";
        submit = "Отправить";
        lost = "Проиграно";

        collection = "Коллекция";
        free_after_space = "Бесплатно через ";
        space_free_open_per_day = " бесплатное открытие в день";
        free_open_UP = "БЕСП. ОТКРЫТИЕ";
        open_UP = "ОТКРЫТО";
        again_now = "Снова";
        combined_UP = "ОБЪЕДИНЕНО";
        preview_UP = "ПРЕДОСМОТР";
        space_is_at_ad_region_space = " в районе ";
        unselect = "Снять выбор";
        done = "Готово";
        shop = "Магазин";
        closed = "Закрыто";
        // Starts with a slash so it attaches to the preceding amount without a space.
        per_hour = "/ч.";
        no_hero = "Нет героя";
        attack = "Атака";
        next_max_colon_space = "След. макс.: ";
        refresh_now = "Обновить";
        auto_refresh_after_space = "Автоматическое обновление через ";
        view_yours = "Показать свои";
        auto_enter_generate = "Автоматическое\nсоздание";
        coming_soon = "Скоро";
        available = "Доступно";
        next_in_space = "След. через ";
        everyday_gems = "Ежедневные самоцветы";
        in_space = "Через ";
        tomorrow = "Завтра";
        controller_guide = "Контроллер";
        pin_to_game = "Закрепить";
        life_steal = "Коэфф. похищения жизни";

        //--- Internet ---//
        in_free_battle = "В свободном бою";
        queue_in_match_making = "Ожидание подбора противника";
        in_match_making = "Идет подбор противника";

        double_tap_to_equip_unequip = "Коснитесь дважды, чтобы использовать или убрать";
        double_tap_to_equip_unequip_controller = "Дважды нажмите А, чтобы использовать или убрать";
        double_tap_to_equip_unequip_remote = "Дважды нажмите Select, чтобы использовать или убрать";
        wait_for_opponent_answer = "Ожидание отклика противника...";
        waiting_for_match = "Ожидание сражения...";

        checking_for_new_version = "Проверка новой версии, подождите...";
        // The allowed characters are only listed as text here. This class performs no username
        // validation, so any rule change elsewhere must be copied into this message by hand.
        user_name_can_only = "Имя пользователя может содержать только следующие символы: Aa-Zz 0-9 _[].()%&-?=><:;,$@#*|~!{}";
        update_application_to_login = "Для входа нужно обновить игру до последней версии";
        update_application_to_register = "Для регистрации нужно обновить игру до последней версии";
        cant_connect_to_server = "Невозможно подключиться к серверу, повторите попытку позже";
        congratulation_you_have_won_a_space = "Поздравляем! Вы выиграли ";

        choose_game_server = "Выбрать игровой сервер";
        tap_to_type = "Коснитесь, чтобы ввести";
        generate_new_quest = "Генерировать новые задания";
        how_to_get_it = "Как получить?";
        opponent_cancel_invitation = "Противник отклонил ваше приглашение";
        inviting_player_invited_you = "Вы пытаетесь пригласить игрока, который уже пригласил вас";
        invited_by_other_player = "Вы получили приглашение от другого игрока";
        opponent_quit_you_win = "Противник вышел или потерял соединение с игрой. Вам будет засчитана победа";
        no_suggest_for_level = "К сожалению, у нас нет советов по данному уровню";
        no_suggest_right_now = "Вы отлично справляетесь, советы не нужны";
        connection_required_to_get_new_quests = "Для получения новых заданий по завоеванию требуется подключение к Интернету";
        all_quest_need_to_be_completed = "Для получения нового списка нужно завершить все оставшиеся задания";
        are_you_sure_question = "Вы уверены?";

        equipment_is_not_equipable = "К сожалению, это снаряжение нельзя использовать";
        opponent_cancel_deal = "Противник отклонил сделку";
        opponent_not_allowed_to_bet = "Противник не может заключать пари";
        ready_rejected = "В готовности отказано, повторите попытку";
        player_already_ready_cant_change_deal = "Один из игроков подтвердил готовность, сделку невозможно изменить";
        continue_game_with_old_data = "Продолжить игру со старыми данными...";
        confirm_lost_description = "Текущий игровой прогресс будет потерян после успешного входа. Вы действительно хотите продолжить?";
        can_not_log_in = "Невозможно войти в систему";
        log_out_before_log_in = "Для входа в систему нужно осуществить выход из учетной записи";
        skill_upgrade_with_hero = "Пропустить улучшение героя";
        error_combining = "Ошибка объединения, повторите попытку позже";
        combination_not_found = "Не удается найти нужную комбинацию";
        fail_to_match_making = "Не удается подобрать противника, повторите попытку позже";

        //--- Exceptions ---//

        require_external_storage = "Требуется внешний накопитель";
        require_external_storage_description = "Для запуска игры требуется внешний накопитель";
        not_have_data = "Нет данных";
        not_have_data_description = "Не удается запустить игру из-за отсутствия необходимых данных. Игра будет завершена. Повторите попытку позже";
        cant_connect_to_server_for_new_version_check = "Невозможно подключиться к серверу для проверки новой версии";
        cant_check_new_version = "Не удалось проверить новую версию";

        already_have_account_tap_to_login = "Уже есть учетная запись?";
        not_have_account_tap_to_register = "Нет учетной записи?";
        // The 4 to 32 character limits are stated in the text only. password_invalid below states
        // the same range for passwords.
        username_invalid = "Имя пользователя может состоять из 4-32 символов";
        password_invalid = "Пароль может состоять из 4-32 символов";
        username_already_exist = "Имя пользователя уже существует";
        device_is_banned_cant_register = "Устройство заблокировано, регистрация невозможна";
        username_is_bannded_can_not_login = "Пользователь заблокирован, авторизация на устройствах невозможна";
        username_is_not_acceptable = "Неверный формат имени пользователя. Выберите другое";
        device_created_too_much_account = "На вашем устройстве создано слишком много учетных записей";
        database_error = "Ошибка базы данных, повторите попытку позже";
        username_too_short = "Слишком короткое имя пользователя. Выберите другое";
        username_too_long = "Слишком длинное имя пользователя. Выберите другое";
        unknown_error_when_register = "Во время регистрации произошла неизвестная ошибка. Повторите попытку позже";
        unknown_error_when_login = "Во время авторизации произошла неизвестная ошибка. Повторите попытку позже";
        cant_load_profile_user_current = "Не удается загрузить профиль учетной записи. Используйте текущий профиль";
        invalid_username_password = "Неверные имя пользователя и пароль";
        cant_load_profile_data_on_server = "Не удается считать данные профиля на сервере";
        username_not_exist_to_log_out = "Выход невозможен: пользователь не существует";
        log_out_log_in_too_much = "Выход невозможен: лимит входов и выходов исчерпан";
        cant_save_profile = "Не удается сохранить данные профиля. Повторите попытку позже";
        not_consume_details = "Не используйте расходуемое снаряжение";
        cant_use_unconsumable = "Невозможно использовать расходуемое снаряжение";
        not_carry_details = "Нельзя брать с собой снаряжение";
        quit_online_battle = "Покинуть сетевое сражение";
        quit_online_battle_description = "Вам будет засчитано поражение. Вы уверены?";
        sender_remove_invite = "Отправитель отозвал приглашение";
        cant_connect_game_server = "Не удается подключиться к игровому серверу";
        attemp_to_reconnect = "Подождите, мы пытаемся восстановить соединение";
        cant_reconnect = "Не удалось восстановить соединение";
        not_generate_details = "Нельзя создавать юниты";
        only_normal_attack_details = "Герой может использовать только первое умение (обычная атака)";
        just_win_details = "Одержать победу в сражении";
        lose_details = "Проиграть сражение";

        added_to_favorite = "Добавлено в избранное";
        already_in_favorite = "Уже в избранном";
        empty_favorite_list_tap_start_to_add = "Список пуст. Для добавления используйте кнопку со звездой";

        banned_description = "Вы заблокированы. Свяжитесь с нашей службой поддержки по адресу support@gamestudio.example";

        same_user_in_server_description = "Пользователь с данным ID уже зарегистрирован на сервере. Повторите попытку позже";

        please_wait_while = "Подождите...";

        //--- Battle ---//

        require_internet_to_fight_boss = "Для сражения с боссом требуется подключение к Интернету";
        cancel_auto_fight = "Отменить автобой";
        cancel_auto_fight_description = "Отмена в середине боя приведет к поражению. Вы уверены?";
        win_battle_gold_received_colon = "Золото за победу:";
        complete_all_mission_to_auto_fight = "Для активации автобоя необходимо выполнить все задания на уровне";

        invalid_level_to_get_suggest = "Невозможно получить совет на данном уровне. Повторите попытку позже";

        //--- Gift code ---//

        enter_gift_code = "Введите подарочный код...";
        gift_code_claimed = "Подарочный код успешно получен";
        gift_code_not_exist = "Подарочный код не существует";
        gift_code_used = "Подарочный код уже использован";
        error_while_process_gift_code_response = "Ошибка обработки подарочного кода";
        require_internet_to_claim_gift_code = "Для получения подарочного кода требуется подключение к Интернету";

        //--- Other purchase methods ---//

        fail_to_show_tapjoy_offer_wall = "Не удалось показать стену предложений Tapjoy. Проверьте подключение к Интернету";

        video_not_ready = "Видео не готово. Повторите попытку позже";

        //--- Conquer ---//

        speed_up_upgrade_conquer = "Улучшить завоевание";
        speed_up_upgrade_conquer_description = "Хотите улучшить завоевание до следующего уровня?";
        conquer_at_max_level = "Максимальный уровень завоевания";

        complete_conquer_quest_now = "Завершить задание";
        complete_conquer_quest_now_description = "Вы уверены?";

        unlock_new_slot = "Разблокировать новую ячейку";
        unlock_new_slot_description = "Хотите разблокировать новую ячейку";
        cant_ready_right_now = "Невозможно подтвердить готовность. Повторите попытку позже";
        confirm_betting = "Подтвердить ставку";
        confirm_betting_description = "Вы действительно хотите потратить самоцветы на это сражение?";

        extracting_data = "Подождите, идет извлечение данных";
        update_data_error = "Ошибка данных обновления";
        update_data_error_description = "Во время обновления игровых данных произошла ошибка. Игра будет завершена, повторите попытку позже";
        invalid_new_data_continue_with_old = "Невозможно использовать данные обновления. Продолжить игру со старыми данными...";
        force_load_description = "Данные профиля обновлены и исправлены";
        here_come_a_challenge = "Вас ждет новое испытание!";
        have_invited_for_battle = "приглашает вас вступить в бой. Вы согласны?";
        no_news_to_show = "Новостей нет";
        failed_to_load_news = "Не удалось загрузить изображение";
        logout_facebook_description = "Отключить вход через Facebook в данной игре?";
        logout_facebook = "Отключить вход через Facebook";
        update_application_description = "Вышла новая версия приложения. Хотите обновить игру?";
        should_update_application_to_update_data = "Для получения данных нужно обновить игровое приложение";
        require_internet_to_charge_card = "Не удается произвести оплату с помощью мобильной карты. Проверьте подключение к Интернету";

        share_winning = "Поделитесь мгновением победы";
        share_winning_description = "Поделитесь им в Facebook и получите награду. Не более одного выстрела в день";

        error_reading_server_list = "Ошибка списка серверов. Повторите попытку позже";
        require_internet_to_get_server_list = "Не удается получить список игровых серверов. Проверьте подключение к Интернету и повторите попытку";
        invalid_client_token_please_retry = "Недопустимый маркер клиента. Повторите попытку";

        //--- Online PVP ---//

        need_update_application_to_join_online = "Для подключения к сети нужно обновить игровое приложение";
        need_update_data_to_join_online = "Для подключения к сети нужно обновить игровые данные";

        share_to_get = "Поделиться и получить";

        //--- Shop combo ---//

        shop_combo_is_not_available = "В данный момент комбо не доступны. Проверьте закладку позже";

        tap_anywhere_to_continue = "Коснитесь для продолжения...";
        press_to_continue_controller = "А для продолжения...";
        press_to_continue_remote = "Select для продолжения...";
        receive_gift_from_server_space = "Вы получили подарок от сервера. ";
        receive_punish_from_server_space = "Вы получили наказание от сервера. ";

        ping_high_title = "Слишком высокий пинг";

        device_speed_low_title = "Недостаточная мощность устройства";

        tap_to_switch_long_press_to_details = "Нажмите Select для переключения. \nУдерживайте для просмотра подробностей";
        tap_to_switch_long_press_to_details_controller = "Нажмите А для переключения. \nНажмите Y для просмотра подробностей";
        tap_to_switch_long_press_to_details_remote = "Нажмите Select для переключения. \nНажмите 8 для просмотра подробностей";

        //--- Crafting ---//
        require_internet_to_craft = "Для создания требуется подключение к Интернету";
        crafting_is_on_please_wait = "Дождитесь завершения создания текущего предмета";
        can_not_craft_unsellable = "Невозможно создать оборудование, которое нельзя продать";
        cancel_crafting = "Отменить создание";
        cancel_crafting_details = "Отменить создание и вернуть снаряжение. Вы уверены?";
        add_valuable_or_more_equipments_to_craft = "Добавьте более ценное снаряжение (или дополнительное снаряжение), чтобы создать хотя бы 1 самоцвет";
        gems_crafted_ready_to_get = "Самоцвет готов";

        require_internet_to_play_level = "Для прохождения данного уровня требуется подключение к Интернету";
        can_not_play_today = "Невозможно играть сегодня";
        can_not_add_to_craft = "Невозможно добавить дополнительное снаряжение";

        //--- Boss ---//
        at_boss_place = "У босса";
        can_not_connect_to_server = "Не удается подключиться к серверу";
        kill_server_boss_and_get_reward = "Убейте его, чтобы получить награду вместе с другими игроками";
        // The trailing space lets the remaining time be appended after "исчезнет через".
        before_it_gone_in_space = "исчезнет через ";
        top_damage_dealer = "Лучший боец";
        boss_is_gone_and_still_alive = "Срок сражения с боссом истек!";
        boss_is_dead_claim_reward = "Босс побежден. Вы можете забрать награду";
        next_boss_come_later = "Скоро появится новый босс";

        can_not_fight_right_now = "Невозможно вступить в бой сейчас";
        not_have_reward_to_claim = "К сожалению, вы не получили награду";

        not_have_server_boss = "В данный момент босс сервера недоступен. Повторите попытку позже";
        unknown_erro_get_server_boss = "Ошибка босса сервера. Повторите попытку позже";
        banned_can_not_fight_server_boss = "Вы были заблокированы и не можете сразиться с боссом";
        banned_can_not_claim_reward = "Вы были заблокированы и не можете забрать награду";
        can_not_sent_damage_server_boss = "Не удается отправить статистику нанесенного боссу урона на сервер. Она будет отправлена позже";
        your_last_hit_reward = "Награда за решающий удар";

        campaign_map_changer_title = "Выбрать карту кампании";

        //---- Server boss info ---//

        server_boss_info_1 = "Сразитесь с боссом и заработайте очки урона. Лучший боец получит награду:";
        server_boss_info_2 = "Дополнительная награда за решающий удар:";
        server_boss_info_3 = "Любой игрок может сразиться с боссом. Если босс не будет побежден до истечения срока, он уйдет, оставив игроков без награды";
        server_boss_info_4 = "Заберите свою награду, пока не поздно! Награда исчезнет через 2 дня после убийства босса.";

        can_not_claim_reward = "Невозможно забрать награду. Повторите попытку позже";
        boss_is_dead = "Босс повержен";

        //---- Match making random ---//

        match_making_random_invite_title = "Приглашение от подбора противника";
        match_making_random_invite_description = "Противник найден. Хотите вступить в бой?";

        //---- Not have slot ---//

        not_have_slot_for_support_skill = "Нет доступной ячейки для умения поддержки";
        not_have_slot_for_unit = "Нет доступной ячейки для юнита";

        //---- Daily reward ---//

        daily_rewards_help_title = "Информация о ежедневной награде";
        daily_rewards_help_description = "Входите в игру каждый день, чтобы увеличить награду. Награды обновляются каждый месяц.";
        daily_reward_received_message = "Вы уже получили эту награду";
        luckily_received = "К счастью, вы уже получили награду";
        image_saved_to_device_gallery = "Изображение сохранено в галерее устройства";

        //----- Server boss reward rank -----//
        congratulation_server_boss_reward_rank_is_space = "Поздравляем! Вы заслужили награду за помощь в убийстве босса сервера. Ваш ранг бойца — ";

        //----- Invasion island -----//
        log_in_to_join_islands = "Зарегистрируйтесь и войдите для перехода на острова";
        can_not_read_island_state = "Невозможно получить статус острова. Повторите попытку позже";
        // The trailing ": " lets a numeric code follow. can_not_read_island_state above is the
        // variant with no code.
        error_read_island_state_code_colon_space = "Ошибка чтения статуса острова. Код ошибки: ";
        invalid_state_to_start_farm = "Невозможно начать патрулирование из-за ошибки статуса. Повторите попытку позже";
        can_not_search_players_to_rob = "Невозможно найти игроков, которым можно бросить вызов. Повторите попытку позже";
        you_have_no_more_time_to_rob = "Не осталось времени на вызов. Начните патрулирование, чтобы получить больше времени";
        can_not_find_any_player_to_rob = "Не удалось найти подходящего игрока. Повторите попытку позже";
        return_search_fee = "Стоимость поиска компенсирована";
        can_not_rob_player = "Невозможно бросить вызов этому игроку. Повторите попытку позже";
        robbed_description = "К счастью, у вас уже есть";
        rob_defeat_description = "Вы потерпели поражение. Вы ничего не получаете";
        searched_but_not_rob_then_quit_warning = "Вы провели поиск, но так и не бросили вызов ни одному игроку. Вы действительно хотите выйти?";
        can_not_get_island_history = "Невозможно получить историю острова. Повторите попытку позже";
        done_farm_notification_message = "Патрулирование острова завершено, можете забрать награду!";

        not_enough_heroes = "Недостаточно доступных героев";
        must_have_more_than_1_hero_to_pick = "Для выбора нужно иметь не менее двух доступных героев";

        purchased_restored_title = "Восстановить приобретенные предметы";
        purchased_restored_description = " ";

        iap_verity_failed_help_title = "Не удалось провести проверку";
        iap_verity_failed_help_description = "Не удалось проверить платеж. Подождите несколько часов и войдите в игру снова, чтобы получить предметы. Для получения дополнительной поддержки свяжитесь с нами по адресу support@gamestudio.example";

        you_have_claimed_giftcode_contains = "Вы успешно использовали подарочный код";
        no_application_can_handle_news_link = "Ни одно приложение не может открыть ссылку на новость";

        tickets_crafted_ready_to_get = "Клыки готовы";

        productivity_description = "Вы получите больше золота и самоцветов";
        invisibility_description = "Попытайтесь скрыться от грабителей";
        game_services_login_fail = "Не удалось подключиться к игровым услугам";
        betting_gems_cooldown_title = "Восстановление ставок";

        submit_global_daily_quest = "Подать заявку на ежедневное задание";
        need_update_game_application_to_continue = "Для продолжения нужно обновить игровое приложение";
        need_update_game_data_to_continue = "Для продолжения нужно обновить игровые данные";
        no_join_no_reward = "Присоединяйтесь, чтобы получить награду";
        rank_too_low_no_reward = "Награда не полагается: слишком низкий ранг";
        you_have_claimed_this_reward = "Вы уже забрали эту награду";
        congratulation_you_have_received = "Поздравляем! Вы получаете";

        you_are_banned_can_not_submit = "Вы были заблокированы, невозможно сдать";
        // This text and to_receive_reward_and_join_next_quest form one message when a wait time is
        // inserted between them.
        submitted_latest_quest_please_wait_space = "Вы сдали последнее задание.\nПодождите ";
        to_receive_reward_and_join_next_quest = "\nчтобы присоединиться к последнему заданию.";
        latest_quest_is_over_please_wait = "Последнее задание завершено.\nПодождите ";
        to_join_next_quest = "\nчтобы присоединиться к последнему заданию.";

        //----- AD -----//

        quit_ad_battle = "Выход";
        quit_ad_battle_description = "Выйти из битвы и потерять башню противника?";

        // Gacha
        gacha_fail_title = "Извините";
        gacha_fail_description = "Невозможно получить предмет.";
        gacha_fail_return_fee_description = "Невозможно получить предмет. Стоимость открытия компенсирована.";

        check_gacha_opens_in_gacha_title = "Порталы призыва";
        check_gacha_opens_in_gacha_description = "Проверьте свои порталы призыва в Храме Призыва";

        today_once_reward_colon = "Сегодняшняя награда:";

        does_not_have_internet_connection = "Нет подключения к Интернету";

        campaign_attack_shop_title = "Прокат";
        campaign_attack_shop_description = "Возьмите снаряжение напрокат, чтобы испытание не было таким трудным";

        profile_recovery_title = "Восстановить профиль";
        profile_recovery_description = "К сожалению, сохранение профиля на устройстве потеряно. Повторите вход, чтобы восстановить профиль";

        ad_point_bar_title = "Ладья";
        ad_point_bar_description = "Ладья вручается за превосходство";

        weekly_dungeon_require_internet_title = "Требуется подключение к Интернету";
        weekly_dungeon_require_internet_description = "Для открытия данного подземелья требуется подключение к Интернету";

        ping_failed_title = "Соединение потеряно";
        ping_failed_description = "Другое устройство пытается подключиться к данной учетной записи!";

        newer_profile_reload_to_menu_title = "Перезагрузка";
        newer_profile_reload_to_menu_description = "Connection problem, game will now reload to sync your data with server!";

        require_internet_on_startup_title = "Unable to connect to game server";
        require_internet_on_startup_description = "Unable to connect to game server, please check your internet connection";

        rank_colon_space = "Ранг: ";
        ad_hire = "Прокат";
        ad_hire_description = "Возьмите снаряжение напрокат, чтобы разрушить вражескую башню";
        can_not_climb_rank = "невозможно подняться в звании";
        error_processing_server = "Ошибка при обработке на сервере.";
        ranking_sorry = "К сожалению, ранг вашего противника понизился во время вашей атаки.";
        your_rank_remain = "Ваш ранг не изменился. Мы возвращаем вам 1 атаку и потраченные клыки";
        ad_choose_opponent = "Выберите противника";
        ad_choose_opponent_description = "Займите место врагов и заработайте больше ладей";
        rank_income = "Доход за ранг:";
        current_rooks = "Текущ.:";
        max_claim_rooks = "Макс.";
        boost = "Усиление";

        rooks_exchange = "Обмен ладьями";
        rooks_exchange_description = "Собирайте ладьи с домов и обменивайте их на полезные предметы";

        rewards_info = "Информация о наградах";
        unknow_error_processing_ad_battle_result = "Во время обработки результатов боя на сервере произошла ошибка";
        new_rank_colon_space = "Новый ранг: ";
        ad_region_closed_press_ok_to_get_hero_out = "Данный регион закрыт. Ваш герой остался там, нажмите ОК, чтобы его вывести.";
        ad_can_not_find_opponent = "Не удалось найти подходящего противника.\nПовторите попытку позже";
        ad_out_of_attack_chances_get_more = "Не осталось атак на сегодня!\nХотите получить дополнительную атаку?";
        ad_out_of_attack_chances = "Не осталось атак на сегодня!";

        boost_duration_colon_space = "Длительность усиления: ";
        boost_duration_none = "Длительность усиления: нет";

        region_attack_reward = "Награды за атаки в регионе";
        region_attack_reward_description = "Успешная атака принесет награду:";
        region_attack_reward_description2 = "При достижении нового ранга вы получите все промежуточные награды. Награды:";

        good_luck = "Удачи!";

        full_slots = "Ячейки заполнены";

        new_profile_in_old_version_title = "Новый профиль в старой игре";
        new_profile_in_old_version_description = "Игровое приложение старше текущего профиля пользователя. Обновите игровое приложения для продолжения";
        free_gacha_open_available = "Доступен бесплатный призыв";

        server_boss_today_title = "Сегодняшний босс сервера";
        server_boss_today_description = "Появился босс сервера, убейте его!";

        conquer_refresh_title = "Обновление завоевания";
        conquer_refresh_description = "Задания по завоеванию могут быть обновлены прямо сейчас";

        campaign_boss_open = "Доступен босс кампании";

        global_daily_quest_open_title = "Доступно ежедневное задание";
        global_daily_quest_open_description = "Выследить и подать заявку на награду";

        super_boss_title = "Доступен супербосс";

        navigate_guide_move_in_controller = "A — вход";
        navigate_guide_move_in_remote = "Select — вход";
        navigate_guide_move_out_controller = "B — выход";
        navigate_guide_move_out_remote = "0 — выход";

        change_username_success = "Change username successfully";
        unknown_error_when_binding_account = "Unknown error when binding account";
        choose_account_to_sync = "Choose an account to play";
        sync_current_account = "Sync current game";
        no_game_account_is_binded_to_user = "No game account is binded to this user";
        tut_goto_hero_altar = "Touch here to go to hero altar";

        unknown_error_when_change_username = "Unknown error when change username";
        password_is_not_safe = "Password is not safe, please choose a better password";
        party = "Party";
        season_ends_in_colon = "Season ends after";
        heroes_already_selected = "Hero is already selected";

        not_enough_key = "Not enough key";
        not_enough_key_desc = "Not enough key to fight, please buy more or wait for refilling";
        boss_party_reward_point_reached = "You have reached a reward by increasing your party point. Keep going!";
        boss_party_failed_to_get_rank = "Failed to get your rank";

        // Two literals joined with + are a compile-time constant, so the field still holds a
        // single string and nothing is concatenated at run time.
        boss_party_reward_points_desc = "Win more to get more points and receive these rewards, every season."
                + " Note that points are reseted on new season.";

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
        // The leading space lets a key count come first, as in 5 followed by this text.
        // space_guild_boss_keys at the end of the constructor follows the same rule.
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

        home_campaign = "Кампания";
        home_conquer = "Завоевание";
        home_battle = "Онлайн";
        home_academy = "Академия";
        home_shop = "Магазин";
        home_gacha = "Summon Temple";
        home_craftgems = "Создание самоцветов";
        home_craftfangs = "Создание клыков";
        home_daily_quest = "Ежедневное задание";
        home_daily_rewards = "Ежедневная награда";
        home_news = "Новости";
        home_attack_def = "Превосходство";
        home_weekly_dungeon = "Адское подземелье";
        home_super_boss = "Супербоссы";
        home_bossparty = "Boss Party";
        home_treasure = "Treasures";
        your_hero = "Your Hero";
        opponent = "Opponent";
        starter_pack = "Стартовый набор";
        booster_pack = "Бонусный набор";
        special_offer = "Special Offer";
        cash_shop = "Cash Shop";
        choose_server = "Choose Server";
        fight = "Бой";
        find_match = "Find Match";
        challenge = "Challenge";
        ramadan_checkin_get_free_hero = "Check-in 5 days and get special hero";
        ramadan_checked_in_today = "You have checked-in today, please come back tomorrow to check-in";
        ramadan_or_buy_special_get_free_hero = "Or buy special package to get hero now";

        // Guild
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
        // The trailing space after the colon separates the label from the member count that
        // follows.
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
	 * Joins two strings with a colon and a space; ("Урон", "50") gives "Урон: 50". It returns a
	 * String, while a_colon_btmp returns a CharSequence and adds no space after the colon.
	 */
	public String a_colon_b_tmp(String a, String b) {
		return concatShared(a, ": ", b);
	}

	

	/**
	 * Appends only a colon, with no trailing space, and returns the CharSequence from buildShared
	 * rather than converting it to a String.
	 */
	public CharSequence a_colon_btmp(String a) {
		
			return buildShared(a, ":");

	}

	

	/**
	 * The number goes through groupedShared before the percent sign is added. The slash-based
	 * percent method below passes its ints to concatShared unchanged.
	 */
	public String a_percent_tmp(int a) {
		return concatShared(groupedShared(a), "%");
	}

	/**
	 * The unit follows the number with no space, so 30 gives "30s". a_splash_b_seconds_tmp instead
	 * puts a space before "s".
	 */
	public String a_seconds_tmp(int a) {
		return concatShared(a, "s");
	}

	/**
	 * The fraction has no spaces around the slash, so (3, 10) gives "3/10". progress_btmp uses " /
	 * " with spaces instead.
	 */
	public CharSequence a_splash_b_btmp(int a, int b) {
		
			return buildShared(a, "/", b);

	}

	/**
	 * The percent sign follows the second number only, so (3, 10) gives "3/10%".
	 */
	public String a_splash_b_percent_tmp(int a, int b) {
		return concatShared(a, "/", b, "%");
	}

	/**
	 * A space sits before the unit, so (3, 10) gives "3/10 s".
	 */
	public String a_splash_b_seconds_tmp(int a, int b) {
		return concatShared(a, "/", b, " s");
	}

	/**
	 * Delegates to a_splash_b_btmp and converts the result to a String, so both methods always
	 * share one layout. A format change in the CharSequence version changes this one too.
	 */
	public String a_splash_b_tmp(int a, int b) {
		return a_splash_b_btmp(a, b).toString();
	}

	/**
	 * The unit word follows the fraction after a space; (3, 10) gives "3/10 юниты". a_units_tmp
	 * below uses the same suffix after a single number.
	 */
	public String a_splash_b_units_tmp(int a, int b) {
		return concatShared(a, "/", b, " юниты");
	}

	public String a_units_tmp(int a) {
		return concatShared(a, " юниты");
	}

	/**
	 * The count sits between fixed words, so 3 gives "Снова 3 попыток".
	 */
	public String again_multiple_times(int a) {
		return concatShared("Снова ", a, " попыток");
	}

	/**
	 * The arguments appear in zone, level, mission order, matching the parameter order; ("1", "4",
	 * "2") gives "На карте 1 уровень 4, задание 2".
	 */
	public String at_campaign_level_mission_tmp(String zone, String level, String mission) {
		return concatShared("На карте ", zone, " уровень ", level, ", задание ", mission);
	}

	/**
	 * The argument is appended after "Атака " with no extra formatting.
	 */
	public CharSequence attack_space_x(String a) {
		
			return buildShared("Атака ", a);

	}

	

	/**
	 * Produces the same text as attacked_by_space_x and as the attacked_by_space field followed by
	 * a name. The only difference is that this method returns a CharSequence from buildShared.
	 */
	public CharSequence attacked_by_btmp(String a) {
		
			return buildShared("Атакующий: ", a);

	}

	

	/**
	 * Same output as attacked_by_btmp, with the name appended after "Атакующий: ".
	 */
	public CharSequence attacked_by_space_x(String a) {
	
			return buildShared("Атакующий: ", a);

	}

	

	/**
	 * The percent sign is a separate argument placed right after the number, so 80 reads as
	 * "...победы 80%".
	 */
	public CharSequence auto_fight_win_percent_btmp(int a) {
		
			return buildShared("Автобой — вероятность победы ", a,
					"%");

	}

	

	/**
	 * The minute count sits mid-sentence, so 5 gives "Придется подождать 5 мин. до начала ставок".
	 */
	public String betting_cooldown_description_tmp(int a) {
		return concatShared("Придется подождать ", a, " мин. до начала ставок");
	}

	

	/**
	 * The percent sign is passed as a Character rather than a String, after the number; 15 reads
	 * as "Бонус 15%".
	 */
	public CharSequence boost_percent(int a) {
		
			return buildShared("Бонус ", a, Character.valueOf('%'));

	}

	

	/**
	 * The limit sits mid-sentence, with "заданий одновременно" after it.
	 */
	public CharSequence can_do_max_quest_btmp(int max) {
		
			return buildShared("Вы можете выполнять не более ", max,
					" заданий одновременно");

	}

	

	/**
	 * The error code sits inside parentheses mid-sentence, not at the end, so the retry advice
	 * stays last. The three error-code methods below use the same layout.
	 */
	public CharSequence can_not_get_island_history_error_code_btmp(int a) {
		
			return buildShared("Невозможно получить историю острова (код ошибки: ", a, "), повторите позже");

	}

	

	/**
	 * The code is placed between "(код ошибки: " and the closing parenthesis; 12 yields "...(код
	 * ошибки: 12), повторите попытку позже".
	 */
	public String can_not_rob_player_error_code_tmp(int a) {
		return concatShared("Невозможно бросить вызов этому игроку (код ошибки: ", a, "), повторите попытку позже");
	}

	

	/**
	 * The layout is the same as can_not_rob_player_error_code_tmp, with only the action wording
	 * changed.
	 */
	public String can_not_search_players_to_rob_error_code_tmp(int a) {
		return concatShared("Невозможно найти игроков, чтобы бросить вызов (код ошибки: ", a, "), повторите попытку позже");
	}

	

	/**
	 * The layout is the same as the other error-code messages, here for a failed start of
	 * patrolling.
	 */
	public String can_not_start_farm_error_code_tmp(int a) {
		return concatShared("Невозможно начать патрулирование (код ошибки: ", a, "), повторите попытку позже");
	}

	

	/**
	 * The line break puts the value on a second line under "Завоевание".
	 */
	public String conquer_in_tmp(String a) {
		return concatShared("Завоевание\n", a);
	}

	

	/**
	 * The level number is appended after "Уровень завоевания ".
	 */
	public CharSequence conquer_level_btmp(int a) {
		
			return buildShared("Уровень завоевания ", a);

	}

	

	/**
	 * The controller name sits between "Контроллер " and " подключен". controller_disconnected
	 * below mirrors it with " отключен".
	 */
	public String controller_connected(String a) {
		return concatShared("Контроллер ", a, " подключен");
	}

	

	public String controller_disconnected(String a) {
		return concatShared("Контроллер ", a, " отключен");
	}

	/**
	 * The cosmetic name is wrapped in single quotes inside the sentence.
	 */
	public String cosmetic_out_of_use(String a) {
		return concatShared("Cosmetic '", a, "' is out of uses");
	}

	/**
	 * The price is followed by the "р." suffix with no space.
	 */
	public String daily_reward_future_message_tmp(int price) {
		return concatShared("Вы получите награду, получив награду ", price, "р.");
	}

	

	/**
	 * monthsOfYear[a] is read before anything is built, so a month outside 0 to 11 throws
	 * ArrayIndexOutOfBoundsException. For (0, 5) the text is "январь Награды", then a line break,
	 * then "Вы получили 5 наград в этом месяце".
	 */
	public CharSequence daily_rewards_title_btmp(int a, int b) {
		
			return buildShared(monthsOfYear[a], " Награды\nВы получили ",
					b, " наград в этом месяце");

	}

	

	
	/**
	 * The whole message comes from one literal passed to concatShared, asking the player to pick
	 * another server.
	 */
	public String device_speed_slow_please_choose_other(int a, int b) {
		return concatShared("Скорость устройства не позволяет играть на этом сервере. Выберите другой игровой сервер");
	}

	

	/**
	 * The argument should be an action phrase; it comes before the suffix. do_to_unlock_tmp and
	 * do_to_upgrade_tmp below use the same form with a different ending.
	 */
	public String do_to_open_campaign_map_tmp(String a) {
		return concatShared(a, " чтобы открыть эту карту");
	}

	

	

	/**
	 * The action text comes first and " чтобы разблокировать" follows it.
	 */
	public String do_to_unlock_tmp(String a) {
		return concatShared(a, " чтобы разблокировать");
	}

	

	/**
	 * The action text comes first and " чтобы улучшить" follows it.
	 */
	public String do_to_upgrade_tmp(String a) {
		return concatShared(a, " чтобы улучшить");
	}

	/**
	 * The island name or time goes after "Патрулирование завершено ".
	 */
	public String done_farm_island_tmp(String a) {
		return concatShared("Патрулирование завершено ", a);
	}

	/**
	 * The two values are appended back to back with no separator, so b must bring its own spacing
	 * or unit symbol.
	 */
	public CharSequence download_progress_btmp(float a, String b) {
		
			return buildShared("Загружено: ", a, b);

	}

	

	/**
	 * The map comes before the level, matching the parameter order.
	 */
	public String drop_at_campaign_level_tmp(String a, String b) {
		return concatShared("Добыча на карте ", a, " уровень ", b);
	}

	

	/**
	 * Maps a drop chance on a 0 to 100 scale to a band label. The thresholds are checked from high
	 * to low and each lower bound is inclusive, so 45 gives "40-60%" and exactly 80 gives
	 * "80-100%". Anything from 100 up gives "100%", and values above 0 but below 2 give "0-2%".
	 * Zero, negatives and NaN fail every comparison and fall through to the last branch.
	 */
	public String drop_percent(float prob) {
		if (prob >= 100) {
			return "100%";
		} else if (prob >= 80) {
			return "80-100%";
		} else if (prob >= 60) {
			return "60-80%";
		} else if (prob >= 40) {
			return "40-60%";
		} else if (prob >= 20) {
			return "20-40%";
		} else if (prob >= 10) {
			return "10-20%";
		} else if (prob >= 5) {
			return "5-10%";
		} else if (prob >= 2) {
			return "2-5%";
		} else if (prob > 0) {
			return "0-2%";
		} else {
			return "Никогда ^^";
		}
	}

	/**
	 * The target is placed before the current value; (40, 60) gives "Завершить бой после 60 сек.
	 * (сейчас: 40 сек.)".
	 */
	public String end_battle_after_details2_tmp(int _now, int _target) {
		return StringFormat.concatShared("Завершить бой после ", _target, " сек. (сейчас: ", _now, " сек.)");
	}

	/**
	 * Single-value form of the end-after condition, with no current value shown.
	 */
	public String end_battle_after_details_tmp(int _m) {
		return StringFormat.concatShared("Завершить бой через ", _m, " сек.");
	}

	/**
	 * Same layout as end_battle_after_details2_tmp, but with "до" (before) in place of "после"
	 * (after).
	 */
	public String end_battle_before_details2_tmp(int _now, int _target) {
		return StringFormat.concatShared("Завершить бой до ", _target, " сек. (сейчас: ", _now, " сек.)");
	}

	/**
	 * Single-value form of the end-before condition.
	 */
	public String end_battle_before_details_tmp(int _m) {
		return StringFormat.concatShared("Завершить бой до ", _m, " сек.");
	}

	/**
	 * The date string is not parsed here. Its formatting is left entirely to
	 * DailyTimeUtil.formatSqlDayMonth, and the result is shown on a new line after the lead-in
	 * text.
	 */
	public CharSequence feature_reward_desc_with_end_btmp(String dateTime) {
		
			return buildShared(
					"Fragment will stop at \n",
					DailyTimeUtil.formatSqlDayMonth(dateTime)
			);

	}

	
	/**
	 * Uses concat rather than concatShared. The method is final, so a subclass cannot change it.
	 */
	public final String featured_locked(String desc) {
		return concat(desc, " is locked");
	}

	

	/**
	 * The bet amount is appended after "Последняя ставка: ".
	 */
	public CharSequence final_betting_btmp(int a) {
		
			return buildShared("Последняя ставка: ", a);

	}

	

	/**
	 * The player name is placed after "Друзья достигли уровня ".
	 */
	public CharSequence friend_reach_level_btmp(String _toPlayerName) {
		
			return buildShared("Друзья достигли уровня ", _toPlayerName);

	}

	

	/**
	 * Only the first number appears in the text; it is followed by " раундов".
	 */
	public CharSequence full_reward_after_battles_btmp(int a, int b) {
		
			return buildShared("Полная награда через ", a,
					" раундов");

	}

	

	/**
	 * The target comes first and the current count second, even though the parameter order is
	 * (current, target).
	 */
	public String generate_units_details2_tmp(int a, int b) {
		return StringFormat.concatShared("Создать не менее ", b, " юнитов (сейчас: ", a, " юнитов)");
	}

	/**
	 * Single-value form: only the target count is shown.
	 */
	public String generate_units_details_tmp(int a) {
		return StringFormat.concatShared("Создать не менее ", a, " юнитов");
	}

	/**
	 * Uses concat and returns the level in "Level: n" form.
	 */
	public String guild_boss_level(int i) {
		return concat("Level: ", i);
	}

	/**
	 * The name is placed inside a yes-or-no question; guild_promo_comfirmation below follows the
	 * same form.
	 */
	public String guild_kick_comfirmation(String _who) {
		return concat("Do you want to kick ", _who, "?");
	}

	public String guild_promo_comfirmation(String _who) {
		return concat("Do you want to promote ", _who, " to leader?");
	}

	/**
	 * MathUtils.clamp keeps the level within 1 to the array length before 1 is subtracted, so
	 * out-of-range levels still map to a colour. Level 0 or below gives index 0 (white), 3 gives
	 * index 2 (blue), and 9 gives index 5 (red).
	 */
	public String hero_border_level(int currentUpgradeLevel) {
		return hereBorderLevels[MathUtils.clamp(currentUpgradeLevel, 1, hereBorderLevels.length) - 1];
	}

	/**
	 * Both values are followed by a percent sign, with the current value in parentheses; (30, 50)
	 * gives "...героя 50% (сейчас: 30%) после завершения боя".
	 */
	public String hero_health_remain_details2_tmp(int _now, int _target) {
		return StringFormat.concatShared("Оставшееся здоровье героя ", _target, "% (сейчас: ", _now,
				"%) после завершения боя");
	}

	/**
	 * Single-value form of the remaining health condition.
	 */
	public String hero_health_remain_details_tmp(int _m) {
		return StringFormat.concatShared("Оставшееся здоровье героя ", _m, "% после окончания боя");
	}

	/**
	 * Uses concat, with the count first.
	 */
	public String heroes_package_num_heroes_selected(int n) {
		return concat(n, " heroes selected.");
	}

	/**
	 * The subject comes before the word "Информация".
	 */
	public CharSequence information(String a) {
		
			return buildShared(a, " Информация");

	}

	

	/**
	 * The message is placed inside parentheses, and the result is converted to a String because
	 * the method returns String while buildShared returns a builder.
	 */
	public String invalid_token(String message) {
		return buildShared("Недопустимый маркер клиента (",
				message, "). Повторите попытку").toString();
	}

	/**
	 * As with generate_units_details2_tmp, the target b appears first and the current a second.
	 */
	public String kill_units_details2_tmp(int a, int b) {
		return StringFormat.concatShared("Уничтожить не менее ", b, " юнитов (сейчас: ", a, " юнитов)");
	}

	/**
	 * Single-value form of the kill condition.
	 */
	public String kill_units_details_tmp(int a) {
		return StringFormat.concatShared("Убить не менее ", a, " юнитов");
	}

	/**
	 * The level number is appended after "Уровень ".
	 */
	public CharSequence level_btmp(int a) {
		
			return buildShared("Уровень ", a);

	}

	

	/**
	 * The level code and name are separated by ": ", so ("1-3", "Лес") gives "Уровень 1-3: Лес".
	 */
	public CharSequence level_name_title(String levelCode, String levelName) {
		
			return buildShared("Уровень ", levelCode, ": ", levelName);

	}

	

	/**
	 * The day index is clamped to 0 through 6 before lookup, so 9 gives Saturday and -1 gives
	 * Sunday, and no value can throw.
	 */
	public String level_only_open_at_day_of_week_tmp(int a) {
		return concatShared("Данный уровень доступен для сражений только в ", daysOfWeek[MathUtils.clamp(a, 0, daysOfWeek.length - 1)]);
	}

	/**
	 * Each true entry in slots names the day at the same index in daysOfWeek, and the names are
	 * joined with ", ". A slots array longer than seven throws ArrayIndexOutOfBoundsException and
	 * a null array throws NullPointerException. {true, false, false, false, false, false, true}
	 * gives "...только в воскресенье, суббота".
	 */
	public String level_only_open_at_days_of_week(boolean[] slots) {
		
			// A new libGDX StringBuilder is created on each call, so the returned String does not
			// depend on any builder the StringFormat helpers reuse.
			StringBuilder b = new StringBuilder();
		b.append("Уровень доступен для сражений только в ");
		// This flag records whether at least one day was appended; only then is there a trailing
		// separator to remove.
		boolean hasComma = false;
		for (int i = 0; i < slots.length; ++i) {
			if (slots[i]) {
				hasComma = true;
				b.append(daysOfWeek[i]).append(", ");
			}
		}
		// drop the trailing ", " after the last day
		if (hasComma) {
			// Removes the last two characters, which are the ", " after the final day. Without the
			// guard, an all-false array would cut into the prefix; with it, that case returns the
			// prefix ending in a space.
			b.delete(b.length() - 2, b.length());
		}

		return b.toString();

	}

	/**
	 * String counterpart of level_btmp, taking the level as text instead of an int.
	 */
	public String level_tmp(String a) {
		return concatShared("Уровень ", a);
	}

	/**
	 * The number is placed mid-sentence and followed by the word for gems.
	 */
	public String like_us_to_receive_tmp(int goldReward) {
		return concatShared("Поставьте «Мне нравится» на нашей странице в Facebook и получите ",
				goldReward, " самоцветов");
	}

	/**
	 * The float is appended right after "Загрузка ", with its text form left to buildShared.
	 */
	public CharSequence loading_btmp(float a) {
		
			return buildShared("Загрузка ", a);

	}

	/**
	 * Adds one piece for each resource the user has less of than required, showing the shortfall.
	 * Gold 100 with 40 owned adds "60 золото ", and resources that are covered add an empty
	 * string. If nothing is short, only "Отсутствует " remains. Each shown piece is built with +
	 * before being passed in.
	 */
	public String missing_gold_gems_tickets_ad_point(
			int gold, int gems, int tickets, int ad_point,
			int userGold, int userGems, int userTickets, int userAdPoints) {
		return StringFormat.concatShared(
				"Отсутствует ",
				(userGold < gold) ? (gold - userGold) + " золото " : "",
				(userGems < gems) ? (gems - userGems) + " самоцветов " : "",
				(userTickets< tickets) ? (tickets - userTickets) + " клыков " : "",
				(userAdPoints < ad_point) ? (ad_point - userAdPoints) + " ладей" : "" );
	}

	/**
	 * The flag adds "( Завершено )" or "( Не завершено )" after the name. name_completed_btmp
	 * below adds nothing when the item is not completed.
	 */
	public CharSequence name_complete_status_btmp(String name, boolean completed) {
		return StringFormat.buildShared(
				name,
				completed ? " ( Завершено )" : " ( Не завершено )");
	}

	/**
	 * Only a completed name gets a suffix; otherwise the name is returned unchanged apart from
	 * being wrapped by buildShared.
	 */
	public CharSequence name_completed_btmp(String name, boolean completed) {
		return StringFormat.buildShared(
				name,
				completed ? " ( Завершено )" : "");
	}

	/**
	 * The level is added in parentheses after the name; ("Вена", 5) gives "Вена (Уровень 5)".
	 */
	public CharSequence name_with_level_btmp(String name, int level) {
		return StringFormat.buildShared(name, " (Уровень ", level, ")");
	}

	/**
	 * The description is placed between a fixed lead-in and a question asking whether to update.
	 */
	public String new_data_description(String description) {
		return StringFormat.concatShared("Игра содержит новые данные о: ", description, ". Хотите улучшить?");
	}

	/**
	 * Uses buildNew rather than buildShared. The day index is not clamped, so it must be 0 through
	 * 6 or the lookup throws.
	 */
	public CharSequence next_once_reward_on_day_of_week(int dayOfWeek) {
		return StringFormat.buildNew("Следующая ежедневная награда в ", daysOfWeek[dayOfWeek]);
	}

	/**
	 * The count appears inside parentheses after the fixed prohibition text.
	 */
	public String not_generate_details_tmp(int max) {
		return StringFormat.concatShared("Нельзя создавать юниты (сейчас: ", max, " юнитов)");
	}

	/**
	 * The day text is placed after "В ".
	 */
	public CharSequence on_time_x(String dayInString) {
		return StringFormat.buildShared("В ", dayInString);
	}

	/**
	 * Builds an opening schedule. If some days are off, it lists the open days and then ". В "
	 * followed by the time ranges; otherwise it writes "at " followed by the ranges. For days
	 * {false, true, false, true, false, false, false} and one range printing 8 and 10, the result
	 * ends with "в понедельник, среда. В 8-10". activeTimeRanges must not be null.
	 */
	public CharSequence open_at_days_time_ranges_btmp(boolean[] showOnDays, DynamicData.TimeRange[] activeTimeRanges) {
		// A null or empty showOnDays leaves this true, as does an array with every entry true, and
		// then no day names are written.
		boolean showEveryday = true;
		if (showOnDays != null) {
			for (boolean b : showOnDays) {
				if (!b) {
					showEveryday = false;
					break;
				}
			}
		}

		// buildShared returns a libGDX StringBuilder. This method keeps appending to it and
		// returns the same object.
		StringBuilder text = StringFormat.buildShared("Открыть ");

		if (!showEveryday) {
			text.append(" в ");

			boolean hasActiveDay = false;
			// This loop runs only when showOnDays is non-null and has a false entry, so the array
			// cannot be null here. Its length must not exceed seven.
			for (int j = 0, len2 = showOnDays.length; j < len2; j++) {
				boolean isActive = showOnDays[j];
				if (isActive) {
					text.append(daysOfWeek[j]).append(", ");
					hasActiveDay = true;
				}
			}

			// Drop the trailing separator
			if (hasActiveDay) {
				// Removing ", ".length() characters drops only the final separator. The guard
				// keeps a prefix with no day appended from being cut.
				text.setLength(text.length() - ", ".length());
			}

			text.append(". В ");
		} else {
			text.append("at ");
		}

		// Each range is written as start-end, with ", " between ranges but not after the last. An
		// empty array leaves the text ending right after the day section.
		for (int j = 0, len2 = activeTimeRanges.length; j < len2; j++) {
			DynamicData.TimeRange timeRange = activeTimeRanges[j];
			text.append(timeRange.start).append("-").append(timeRange.end);
			if (j < len2 - 1) {
				text.append(", ");
			}
		}

		return text;
	}

	/**
	 * The remaining count goes inside parentheses after "Открыть".
	 */
	public CharSequence open_left(int amount) {
		return StringFormat.buildShared("Открыть (", amount, " осталось)");
	}

	/**
	 * The gem cost is appended after "Или приобрести ".
	 */
	public CharSequence or_buy_btmp(int gemsCost) {
		return StringFormat.buildShared("Или приобрести ", gemsCost);
	}

	/**
	 * Uses concat, placing the minimum hero count mid-sentence.
	 */
	public String party_must_have_num_hero_to_fight(int min) {
		return StringFormat.concat("Party must has at least ", min, " heroes to fight");
	}

	/**
	 * The level text follows the fixed pause title.
	 */
	public CharSequence pause_level(String levelText) {
		return StringFormat.buildShared("Пауза — Уровень ", levelText);
	}

	/**
	 * The flag chooses whether the purchase is described as gems or gold.
	 */
	public CharSequence pay_with_mobile_card(boolean isGems) {
		return StringFormat.buildShared("Платить ", isGems ? "самоцветы" : "золото",
				" с мобильной карты");
	}

	/**
	 * Both ping values are embedded in one sentence: the current ping in parentheses, then the
	 * limit after "<= ". (250, 150) shows both numbers before the advice to choose another server.
	 */
	public String ping_high_please_choose_other(long currentPing, long maxAllowedPing) {
		return StringFormat.concatShared("Ваш пинг (", currentPing,
				") слишком высок, невозможно использовать данный игровой сервер (требуемый пинг <= ",
				maxAllowedPing,
				"). Выберите другой игровой сервер");
	}

	/**
	 * Uses concat, placing the required hero count mid-sentence.
	 */
	public String please_select_num_heroes(int neededHeroes) {
		return StringFormat.concat("Please select ", neededHeroes, " heroes");
	}

	/**
	 * Spaces sit around the slash, so (3, 10) gives "Прогресс: 3 / 10".
	 */
	public CharSequence progress_btmp(int current, int total) {
		return StringFormat.buildShared("Прогресс: ", current, " / ", total);
	}

	/**
	 * The item count is placed mid-sentence.
	 */
	public String quick_sell_items_tmp(int max) {
		return StringFormat.concatShared("Quick sell ", max, " items");
	}

	/**
	 * Converts the numeric code with RaceType.getByCode and hands the result to the enum overload,
	 * so both overloads share one set of labels.
	 */
	public String race_type(int code) {
		return race_type(RaceType.getByCode(code));
	}

	/**
	 * Daily, Weekly and Monthly get their own labels and every other constant falls to the default
	 * label. A null type throws NullPointerException at the switch.
	 */
	public String race_type(RaceType type) {
		switch (type) {
			case Daily:
				return "Ежедневно";
			case Weekly:
				return "Еженедельно";
			case Monthly:
				return "Ежемесячно";
			default:
				return "Неизвестно";
		}
	}

	/**
	 * The point count goes through groupedShared before the word for rooks is added.
	 */
	public String receive_ad_point(int point) {
		return StringFormat.concatShared("Получено ",
				StringFormat.groupedShared(point), " ладьи");
	}

	/**
	 * The gem count sits between "Получить " and the source name.
	 */
	public CharSequence receive_gems_from_tapjoy_btmp(int gems) {
		return StringFormat.buildShared("Получить ", gems, " самоцветов от Tapjoy");
	}

	/**
	 * The sign picks the verb: zero or positive reads as received and negative as lost. The
	 * magnitude is shown either way, so -250 gives "Проиграно " followed by 250. Math.abs leaves
	 * Integer.MIN_VALUE negative.
	 */
	public CharSequence receive_lost_amout(int amount) {
		return StringFormat.concatGrouped((amount >= 0) ? "Получить " : "Проиграно ",
				Math.abs(amount));
	}

	/**
	 * The region text is followed directly by "Топ" with no separator.
	 */
	public CharSequence region_top(String region) {
		return StringFormat.buildShared(region, "Топ");
	}

	/**
	 * The count sits between fixed words, and the text keeps a trailing space.
	 */
	public CharSequence remain_reward_after_x_roberies_btmp(int times) {
		return StringFormat.buildShared("Оставшаяся награда после ", times, " грабежей ");
	}

	/**
	 * Embeds both the user name and the password in parentheses, then converts the builder to a
	 * String for the return type.
	 */
	public String remember_username_and_password_btmp(String userName, String password) {
		return StringFormat.buildShared("Запомнить имя пользователя (", userName,
				") и пароль (", password,
				") для дальнейшей авторизации на других устройствах").toString();
	}

	/**
	 * The request type number is appended at the end of the sentence.
	 */
	public String requested_but_server_return_error_tmp(int type) {
		return StringFormat.concatShared("Сервер ответил ошибкой на запрос ", type);
	}

	/**
	 * The required level is appended after the fixed prefix.
	 */
	public CharSequence require_hero_level_btmp(int level) {
		return StringFormat.buildShared("Требуется уровень героя ", level);
	}

	/**
	 * The combination's display name comes from Combiner.getCombinationName, not from this class.
	 */
	public String result_of_combination_tmp(DynamicData.CombinationItem combination) {
		return StringFormat.concatShared("Результат объединения ",
				Combiner.getCombinationName(combination));
	}

	/**
	 * The date string is inserted after "Результат в " unchanged.
	 */
	public CharSequence result_on_date_btmp(String date) {
		return StringFormat.buildShared("Результат в ", date);
	}

	/**
	 * The prefix has no trailing space, so the gem count follows the last word directly.
	 */
	public CharSequence return_gems_btmp(int gems) {
		return StringFormat.buildShared("Вы возвращаете себе", gems, " самоцветов");
	}

	/**
	 * The count sits between "каждую" and "победу".
	 */
	public CharSequence reward_each_x_win(int winPerReward) {
		return StringFormat.buildShared("Награда за каждую ", winPerReward, " победу");
	}

	/**
	 * CharSequence form of the robbed_by_space prefix followed by a name.
	 */
	public CharSequence robbed_by_btmp(String heroGroupName) {
		return StringFormat.buildShared("Грабитель: ", heroGroupName);
	}

	/**
	 * The server limit appears in parentheses before the word for users.
	 */
	public String server_full_cant_connect(int maxUser) {
		return StringFormat.concatShared("Не удается подключиться, сервер перегружен (", maxUser, " пользователи)");
	}

	/**
	 * The gem count is placed mid-sentence.
	 */
	public String share_us_to_receive_tmp(int gems) {
		return StringFormat.concatShared("Поделитесь в Facebook и получите ", gems, " самоцветов");
	}

	/**
	 * Looks the key up in the map filled by the constructor. A key that was never put returns null
	 * from HashMap.get.
	 */
	public String stats_name(String statsName) {
		return statsNameMap != null ? statsNameMap.get(statsName) : statsName;
	}

	/**
	 * The level text follows the fixed prefix.
	 */
	public CharSequence suggestions_to_win_level_btmp(String levelText) {
		return StringFormat.buildShared("Советы по прохождению уровня ", levelText);
	}

	/**
	 * The ping is appended in parentheses after the caller's text; ("Сервер 1", 80) gives "Сервер
	 * 1 (пинг: 80)".
	 */
	public String text_then_ping_tmp(String text, long ping) {
		return StringFormat.concatShared(text, " (пинг: ", ping, ")");
	}

	/**
	 * The two counts are joined with a bare slash, as in a_splash_b_btmp.
	 */
	public CharSequence today_attack_chances(int curChance, int maxChance) {
		return StringFormat.buildShared("Шанс атаки на сегодня: ", curChance, "/", maxChance);
	}

	/**
	 * The count follows "Топ" with no space, and the rest of the sentence after it.
	 */
	public CharSequence top_players_will_receive_btmp(int c) {
		return StringFormat.buildShared("Топ", c, " игроков получат:");
	}

	/**
	 * The code sits in parentheses, and the builder is converted to a String for the return type.
	 */
	public String unknown_return_code(int code) {
		return StringFormat.buildShared("Неизвестная ошибка (код: ", code, "), повторите попытку позже").toString();
	}

	/**
	 * The percent value is followed by "%" and two spaces before the comparison wording.
	 */
	public CharSequence upgrade_conquer_to_receive_more_gold(int percent) {
		return StringFormat.buildShared("Улучшить завоевание для получения ", percent, "%  золота по сравнению с текущ.");
	}

	/**
	 * The level number follows "Улучшить до уровня." directly.
	 */
	public CharSequence upgrade_to_level_btmp(int level) {
		return StringFormat.buildShared("Улучшить до уровня.", level);
	}

	/**
	 * The hero name is placed between the choose verb and the rest of the sentence.
	 */
	public String use_hero_details_tmp(String name) {
		return StringFormat.concatShared(
				"Выбрать ",
				name,
				" в качестве героя для этой битвы");
	}

	/**
	 * Returns the same fixed word for any name, through a plain literal with no StringFormat call.
	 */
	public String use_hero_tmp(String name) {
		return "Использовать";
	}

	/**
	 * The mission count goes inside parentheses.
	 */
	public CharSequence view_mission_btmp(int missionCount) {
		return StringFormat.buildShared("Просмотр (", missionCount, ")");
	}

	/**
	 * The gem count is placed mid-sentence.
	 */
	public String vote_us_to_receive_tmp(int gems) {
		return StringFormat.concatShared("Поставьте нам оценку и получите ", gems, " самоцветов");
	}

	/**
	 * The level text comes before the campaign text, the opposite of the parameter order.
	 */
	public String win_campaign_level_tmp(String campaignText, String levelText) {
		return StringFormat.concatShared("Завершить уровень ", levelText, " на карте ", campaignText);
	}

	/**
	 * The campaign text sits mid-sentence, before the clause about betting gems.
	 */
	public String win_campaign_level_to_betting_tmp(String campaignText) {
		return StringFormat.concatShared("Завершить уровень кампании ", campaignText, " для возможности ставить самоцветы");
	}

	/**
	 * The campaign text sits mid-sentence, before the clause about arena access.
	 */
	public String win_campaign_level_to_join_online_tmp(String campaignText) {
		return StringFormat.concatShared("Завершите уровень кампании ", campaignText, " для допуска на арену");
	}

	/**
	 * Final and built with concat. Unlike win_campaign_level_tmp, the campaign text comes first
	 * here.
	 */
	public final String win_level_to_open(String text1, String text2) {
		return StringFormat.concat("Win Campaign ", text1, " - level ", text2, " to unlock");
	}

	/**
	 * CharSequence form with the campaign text inside the sentence.
	 */
	public CharSequence win_level_to_unlock(String campaignText) {
		return StringFormat.buildShared("Требуется завершение уровня кампании ", campaignText, " для разблокировки");
	}

	/**
	 * The level text is placed between "Завершите уровень " and the unlock clause.
	 */
	public String win_level_to_unlock_tmp(String levelText) {
		return StringFormat.concatShared("Завершите уровень ", levelText, " для разблокировки");
	}

	/**
	 * Uses concat, placing the count mid-sentence.
	 */
	public String you_can_use_num_times_cosmetic(int userNumCosmetic) {
		return StringFormat.concat("You can use ", userNumCosmetic, " times");
	}

	/**
	 * You have x times to rob
	 */
	public CharSequence you_have_x_times_to_rob_btmp(int times) {
		// The count sits between "У вас осталось " and the closing words.
		return StringFormat.buildShared("У вас осталось ", times, " попыток вызова");
	}

	/**
	 * You will have x times to rob
	 */
	public CharSequence you_will_have_x_times_to_rob_btmp(int times) {
		// The future-tense counterpart of you_have_x_times_to_rob_btmp, with the count
		// mid-sentence.
		return StringFormat.buildShared("У вас будет ", times, " попытки, чтобы бросить вызов другим игрокам");
	}
}
