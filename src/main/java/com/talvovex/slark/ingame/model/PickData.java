/*
 * Holds one pick: a hero name, equipment and unit name arrays, and a cosmetic that the
 * three-argument constructor leaves null.
 */
package com.talvovex.slark.ingame.model;

public class PickData {
	
	public String hero;
	public String[] equipments;
	public String[] units;
	public String cosmetic;
	
	PickData() {
	}
	
	public PickData(String hero, String[] equipments, String[] units) {
		this(hero, equipments, units, null);
	}
	
	public PickData(String hero, String[] equipments, String[] units, String cosmetic) {
		super();
		this.hero = hero;
		this.equipments = equipments;
		this.units = units;
		this.cosmetic = cosmetic;	}
	
	@Override
	public PickData clone() {
		// The package-private constructor leaves every field null; each array is then copied slot
		// by slot into a new array, so changing the clone's slots leaves this pick intact, while
		// the strings are shared and null arrays stay null.
		PickData clone = new PickData();
		clone.hero = hero;
		clone.equipments = equipments != null ? new String[equipments.length] : null;
		if (clone.equipments != null) {
			for (int i = 0, size = clone.equipments.length; i < size; i++) {
				clone.equipments[i] = this.equipments[i];
			}
		}
		clone.units = units != null ? new String[units.length] : null;
		if (clone.units != null) {
			for (int i = 0, size = clone.units.length; i < size; i++) {
				clone.units[i] = this.units[i];
			}
		}
		clone.cosmetic = this.cosmetic;
		return clone;
	}
	
}
