/*
 * One guild's details: the common guild fields plus membership and season ids, the previous
 * ranking and a message.
 */
package com.talvovex.slark.http.model;

import com.talvovex.slark.common.model.GuildRankingUserData;

public class GuildInfoHttp extends ErrorableHttp {
	public static class GuildDetailsHttp extends GuildListHttp.GuildInfo {
		public Integer membership_id;
		public Integer season_id;
	}

	public GuildDetailsHttp info;
	public GuildRankingUserData[] previous_ranking;
	public String message;
}
