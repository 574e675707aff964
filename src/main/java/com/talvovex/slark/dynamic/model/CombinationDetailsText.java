/*
 * Describes a combination: its result and result kind, a component list with amounts that default
 * to 1, a price, conditions and string-keyed level maps.
 */
package com.talvovex.slark.dynamic.model;

import java.util.HashMap;

public class CombinationDetailsText {
	public String result;
	public CombinationComponentText[] components;
	public String description;
	public PriceText price;
	public ConditionText condition_to_use;
	public ItemKind result_kind;

	public HashMap<String, String> move_level_map;
	public HashMap<String, Integer> result_force_level_map;
	/**
	 * The ratio starts at 0 and the level from which it applies starts at 1.
	 */
	public Float move_level_ratio = 0f;
	public Integer start_level_to_use_move_level_ratio = 1;

	public HttpConditionText http_condition_to_combine;

	public static class CombinationComponentText {
		public String component;
		public ItemKind kind;
		public Integer amount = 1;
	}
}
