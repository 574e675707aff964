/*
 * Region top list: each row gives place, user, hero and hero level, tower level and hourly point
 * gain.
 */
package com.talvovex.slark.http.model;

public class RegionTopHttp extends ErrorableHttp {
	public static class RegionTopTrackHttp {
		public Integer place;
		public Integer user_id;
		public String user_name;
		public String hero;
		public Integer hero_level;
		public Integer tower_level;
		public Integer point_gain_per_hour;
	}

	public RegionTopTrackHttp[] list;
}
