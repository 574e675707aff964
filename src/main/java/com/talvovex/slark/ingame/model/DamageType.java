/*
 * Each damage kind carries three flags. The one-argument constructor sets playDeadIfCausedDamage
 * true and useDamageCycle false, so Once_Aoe is (true, true, false), while Once_One turns
 * playDeadIfCausedDamage off.
 */
package com.talvovex.slark.ingame.model;

public enum DamageType {
	
	None(false), 
	Once_One(true, false, false), 
	Once_Aoe(true), 
	LongLast(false, true, true), 
	Once_All(true), 
	LongLast_All(true, true, true),
	Dead_Aoe(false),
	Stay_Once_Aoe(true);	
	
	public final boolean deleteAfterDone;
	public final boolean playDeadIfCausedDamage;
	public final boolean useDamageCycle;
	
	private DamageType(boolean deleteAfterDone) {
		this(deleteAfterDone, true, false);
	}
	
	private DamageType(boolean deleteAfterDone, boolean playDeadIfCausedDamage
			, boolean useDamageCycle) {
		this.deleteAfterDone = deleteAfterDone;
		this.playDeadIfCausedDamage = playDeadIfCausedDamage;
		this.useDamageCycle = useDamageCycle;
	}
}
