/*
 * History list in which each entry holds a type, a time string, the two user names and a place
 * offset.
 */
package com.talvovex.slark.http.model;

public class HouseHistoryHttp extends ErrorableHttp {

	public static class HouseHistoryTrackHttp {
		public Integer type;
		public String time;
		public String attacker_user_name;
		public String defender_user_name;
		public Integer place_offset;

	}

	public HouseHistoryTrackHttp[] list;
}
