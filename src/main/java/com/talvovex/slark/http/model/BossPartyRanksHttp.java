/*
 * A boss party leaderboard: ranked rows of user, hero and points, with the party's info alongside.
 */
package com.talvovex.slark.http.model;

public class BossPartyRanksHttp extends ErrorableHttp {
	public static class RowHttp {
		public Integer rank;
		public Integer user_id;
		public String user_name;
		public String hero;
		/**
		 * Starts as false rather than null.
		 */
		public Boolean banned = false;
		public Integer points;
	}

	public RowHttp[] list;
	public BossPartyInfoHttp info;
}
