package com.talvovex.slark.common.text.model;

/**
 * Every field is public, final and has no initializer, so each must be assigned exactly once in
 * every constructor, and its value cannot change after the object is built.
 */
public class T_ru {
	/**
	 * Callers read these fields directly by name, so renaming or removing one breaks every place
	 * that reads it.
	 */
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

}
