/*
 * Guild member list: each member has ids, a name, a score starting at 0, and an optional donated
 * hero with level, lid and per-skill levels.
 */
package com.talvovex.slark.http.model;

public class GuildMembersHttp extends ErrorableHttp {

	public static class UserHttp {
		public Integer id;
		public String username;

		public Integer membership_id;

		public Integer score = 0;

		public DonateHeroHttp donate_hero;

		public Integer request_id;
	}

	public static class DonateHeroHttp {
		public Integer level;
		public String lid;
		public Integer[] skill_level;
	}

	public UserHttp[] list;
}
