package com.talvovex.slark.ingame.model;

public enum ArmorKind {
	
	/**
	 * None is the kind of hits that no one dealt (attribute changes, network sync), which do not
	 * flash the unit that takes them.
	 */
	None(false), Hero(true), Tower(true), UnitA(true), UnitB(true), UnitC(true);
	
	public final boolean causeHurtEffect;
	
	private ArmorKind(boolean causeHurtEffect) {
		this.causeHurtEffect = causeHurtEffect;
	}
}
