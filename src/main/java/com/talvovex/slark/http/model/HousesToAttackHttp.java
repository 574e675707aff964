/*
 * Houses that can be attacked, each with owner, place, boost, hourly gain, and the same details
 * shape HouseHttp uses.
 */
package com.talvovex.slark.http.model;

public class HousesToAttackHttp extends ErrorableHttp {
	public static class HouseToAttackHttp {
		public Integer user_id;
		public String user_name;
		public Integer place;
		public HouseHttp.HouseDetailsHttp details;
		public Integer boost_duration;
		public Integer point_gain_per_hour;
	}

	public HouseToAttackHttp[] list;
}
