/*
 * Guild ranking: entries add rank and score to the common guild fields, with your own guild given
 * separately.
 */
package com.talvovex.slark.http.model;

public class GuildRankingHttp extends ErrorableHttp {
	public static class GuildScoreInfo extends GuildListHttp.GuildInfo {
		public Integer rank;
		public Integer score;
	}

	public GuildScoreInfo[] rank_list;
	public GuildScoreInfo your_guild;
}
