/*
 * Pooled command holding an entity uid and an attack index. Callers get instances through create,
 * which takes one from a per-class pool and overwrites both fields. Nothing here clears the fields
 * when an instance is freed, so a reused instance keeps its old values until create sets them
 * again.
 */
package com.talvovex.slark.turncommands.model;

public class HeroAttackTCmd extends GameTCmd {

	private static final TCmdPool<HeroAttackTCmd> poolS = new TCmdPool<HeroAttackTCmd>(
			HeroAttackTCmd.class);

	// ======================================================================
	// public fields
	// ======================================================================

	public int entityUid;
	public int attackIndex;

	// ======================================================================
	// static methods
	// ======================================================================

	public static HeroAttackTCmd create(int entityUid, int attackIndex) {
		HeroAttackTCmd cmd = poolS.obtain();
		cmd.entityUid = entityUid;
		cmd.attackIndex = attackIndex;
		return cmd;
	}
	
	// ======================================================================
	// constructors
	// ======================================================================

	HeroAttackTCmd() {
		// Package-private, so other code goes through create; TCmdPool also calls it by
		// reflection, which works because the pool is in the same package.
		this.pool = poolS;
	}

}
