package com.talvovex.slark.common.text.model;

import java.util.HashMap;

/**
 * Holds display strings as public final fields that other code reads directly. Java requires each
 * blank final field to be assigned exactly once on every constructor path. Adding a field
 * therefore means adding its assignment, and renaming or removing one breaks every reader. These
 * are instance fields with no initializer, so they are not compile-time constants and their values
 * are not inlined into calling classes. Changing an assigned value needs no recompile of readers.
 * Each instance's strings are fixed once built, so different text means a different instance.
 */
public class T_ru {
    /**
     * Only the reference is final; entries can still be put or removed after construction. A get
     * on a key that was never put returns null, so lookups need a fallback. HashMap is not
     * synchronized, so filling it while other threads read needs outside locking.
     */
    private final HashMap<String, String> statsNameMap = new HashMap<String, String>();
    /**
     * The final keyword fixes the array reference, not its elements, so any code holding this
     * array can overwrite entries. The length is whatever the assigned array has, and indexing
     * beyond it throws ArrayIndexOutOfBoundsException.
     */
    private final String[] daysOfWeek;
    /**
     * Same rule as daysOfWeek: the reference is fixed, the elements stay writable, and the valid
     * index range comes from the assigned array's length.
     */
    private final String[] monthsOfYear;

    /**
     * Like the two arrays above, only the reference is final, and the usable index range is set by
     * the array assigned to it.
     */
    private final String[] hereBorderLevels;

    // tutorial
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
     * From here on, a name that differs only by a suffix such as _colon, _space, _enter, _dot or
     * _UP is still an independent field. Callers pick the exact field they need, so every variant
     * has to be assigned on its own.
     */
    public final String ok;
    public final String cancel;
    public final String units;
    public final String support;
    public final String units_and_enter_support;
    public final String armies;
    public final String equipments;
    public final String inventory;
    /**
     * These _colon fields are separate from units, equipments, drop and win. Changing the text of
     * one never changes its counterpart.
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
    public final String reward_colon;
    /**
     * This field and reward_colon and reward are three distinct fields, and each one needs its own
     * assignment.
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
     * This field and available further down are two distinct fields with different names. Renaming
     * either one to match the other would collide at compile time and break whichever readers used
     * the removed name.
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
     * The _UP suffix marks a separate field from any same-named field without it, for example
     * max_UP here and max_claim_rooks elsewhere share no value.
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
     * These _space fields are independent of any bare counterpart. A reader that concatenates one
     * with a number uses exactly this field's text.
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
     * Three separate fields differ only in suffix: please_wait_space, please_wait_enter and
     * please_wait_dot. Each must be assigned and kept on its own.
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
     * The doubled space suffix in the names here is part of the field name itself, so callers must
     * use the name exactly as written.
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
    /**
     * The fields farm2 and start_farm2 are distinct from farm and start_farm declared earlier.
     * Both pairs exist side by side and each needs its own value.
     */
    public final String farm2;
    public final String robbing;
    public final String start_farm2;
    public final String you;
    public final String vs;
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
    /**
     * This field is distinct from avaiable declared earlier, and both must be assigned.
     */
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
    /**
     * These two variants and the base double_tap_to_equip_unequip are three independent fields,
     * each needing its own assignment.
     */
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
    /**
     * Both variants here sit alongside tap_anywhere_to_continue as separate fields, so supplying
     * text for one does not cover the others.
     */
    public final String press_to_continue_controller;
    public final String press_to_continue_remote;

    public final String receive_gift_from_server_space;
    public final String receive_punish_from_server_space;
    public final String ping_high_title;
    public final String device_speed_low_title;

    public final String tap_to_switch_long_press_to_details;
    /**
     * This is the controller counterpart of tap_to_switch_long_press_to_details, and the next line
     * is the remote counterpart. Each of the three is assigned independently.
     */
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
    /**
     * The move-in and move-out guides each come in controller and remote forms, giving four
     * separate fields.
     */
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
    /**
     * The home_ fields form their own group, independent of same-topic fields such as conquer,
     * shop or gacha-related titles declared earlier. Changing one does not change the other.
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
}
