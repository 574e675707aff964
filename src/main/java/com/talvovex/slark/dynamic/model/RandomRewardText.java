/*
 * Lists candidate gold, gem and ticket amounts and nested string lists for units, equipments and
 * heroes; only_one_kind defaults to false.
 */
package com.talvovex.slark.dynamic.model;

public class RandomRewardText {
	public Integer[] gold_list;
	public Integer[] gems_list;
	public Integer[] tickets_list;

	public String[][] units_list;
	public String[][] equipments_list;
	public String[][] heroes_list;

	public Boolean only_one_kind = false;
}
