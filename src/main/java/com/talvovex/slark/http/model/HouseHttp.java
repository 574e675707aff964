/*
 * The player's house: hero details and tower level, place, current points and hourly gain, boost
 * duration, and a banned flag that starts as false.
 */
package com.talvovex.slark.http.model;

public class HouseHttp extends ErrorableHttp {
	public static class HouseDetailsHttp {
		public String hero;
		public Integer hero_level;
		public Integer[] hero_skills_level;
		public Integer tower_level;
	}

	public HouseDetailsHttp details;
	public Integer place;
	public Integer point_current;
	public Integer point_gain_per_hour;
	public Integer boost_duration;
	public Boolean banned = false;
}
