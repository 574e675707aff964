package com.talvovex.slark.dynamic.model;

public enum EquipmentKind {
	InGame(true),
	GachaPiece(false);

	/**
	 * Whether an item of this kind can be put into an equipment slot.
	 */
	public final boolean equipable;

	EquipmentKind(boolean equipable) {
		this.equipable = equipable;
	}
}
