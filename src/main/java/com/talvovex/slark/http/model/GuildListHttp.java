/*
 * A list of guilds; GuildInfo holds the common guild fields that the guild details and ranking
 * models extend.
 */
package com.talvovex.slark.http.model;

public class GuildListHttp extends ErrorableHttp {
	public static class GuildInfo {
		public Integer id;
		public String name;
		public Integer icon;
		public Integer leaderId;
		public Integer numMember;
		public Integer max_members;
		public String notice;
		public String about;
		public Integer request_id;
		public GuildMembersHttp.DonateHeroHttp donate_hero;
	}

	public GuildInfo[] list;
}
