/*
 * String-keyed region maps: integer values in map and map_boost, and the first-place user name and
 * hero in map_first_place.
 */
package com.talvovex.slark.http.model;

import java.util.HashMap;

public class HousesPlaceHttp extends ErrorableHttp {
	public static class RegionFirstPlaceHttp {
		public String user_name;
		public String hero;
	}

	public HashMap<String, Integer> map;
	public HashMap<String, Integer> map_boost;
	public HashMap<String, RegionFirstPlaceHttp> map_first_place;
}
