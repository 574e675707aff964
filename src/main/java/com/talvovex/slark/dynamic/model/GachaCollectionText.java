/*
 * Holds gacha collection stacks and tabs, where each stack names a result hero, unit or equipment
 * plus required items, amounts and a price.
 */
package com.talvovex.slark.dynamic.model;

public class GachaCollectionText {
	public GachaStackText[] all;
	public GachaCollectionTabText[] tabs;

	/**
	 * Each tab lists its entries as strings and can carry a condition for seeing it.
	 */
	public static class GachaCollectionTabText {
		public String name;
		public String[] list;
		public ConditionText condition_to_see;

	}

	public static class GachaStackText {
		public String lid;
		public String hero;
		public String unit;
		public String equipment;
		public String require_hero;
		public String require_unit;
		public String require_equipment;
		public PriceText price;
		public Integer require_unit_amount;
		public Integer require_equipment_amount;
	}
}
