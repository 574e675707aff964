/*
 * Splits a mixed selection by type. Each getter walks items once in order and copies the lids of
 * matching instances into a new array. An empty list gives three empty arrays. An item of none of
 * the three types appears in no array.
 */
package com.talvovex.slark.scene;

import com.talvovex.slark.dynamic.DynamicData.AttackDefendEntry;
import com.talvovex.slark.dynamic.DynamicData.CampaignEntry;
import com.talvovex.slark.dynamic.DynamicData.CommonData;
import com.talvovex.slark.dynamic.DynamicData.Equipment;

import java.util.ArrayList;

/**
 * Holds a mixed list of catalog items and the fangs spent on them. The getters return lids of one
 * item type each, in list order.
 */
public class SelectionState {

	/**
	 * Held by reference as passed to the constructor; changes to the list show up in later getter
	 * calls.
	 */
	public ArrayList<CommonData> items;
	/**
	 * Stored as given; nothing here computes it from items.
	 */
	public int spentFangs;

	public SelectionState(ArrayList<CommonData> items, int spentFangs) {
		this.items = items;
		this.spentFangs = spentFangs;
	}

	public String[] getHeroIds() {
		ArrayList<String> result = new ArrayList<String>();
		int size = items.size();
		for (int i = 0; i < size; ++i) {
			CommonData item = items.get(i);
			if (item instanceof CampaignEntry) {
				result.add(item.lid);
			}
		}
		// The zero-length argument only supplies the element type; toArray allocates a right-sized
		// array.
		return result.toArray(new String[0]);
	}

	public String[] getUnitIds() {
		ArrayList<String> result = new ArrayList<String>();
		int size = items.size();
		for (int i = 0; i < size; ++i) {
			CommonData item = items.get(i);
			if (item instanceof AttackDefendEntry) {
				result.add(item.lid);
			}
		}
		return result.toArray(new String[0]);
	}

	public String[] getEquipmentIds() {
		ArrayList<String> result = new ArrayList<String>();
		int size = items.size();
		for (int i = 0; i < size; ++i) {
			CommonData item = items.get(i);
			if (item instanceof Equipment) {
				result.add(item.lid);
			}
		}
		return result.toArray(new String[0]);
	}
	
}
