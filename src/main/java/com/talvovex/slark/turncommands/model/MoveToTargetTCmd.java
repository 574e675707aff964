/*
 * Pooled command holding an entity uid and a float x. create takes an instance from a per-class
 * pool and overwrites both fields. Freed instances keep their old values, so create is the only
 * place that makes a reused command correct, and any new field must be assigned there too.
 */
package com.talvovex.slark.turncommands.model;

public class MoveToTargetTCmd extends GameTCmd {

	private static final TCmdPool<MoveToTargetTCmd> poolS = new TCmdPool<MoveToTargetTCmd>(
			MoveToTargetTCmd.class);

	// ======================================================================
	// public fields
	// ======================================================================

	public int entityUid;
	public float x;

	// ======================================================================
	// static methods
	// ======================================================================

	public static MoveToTargetTCmd create(int entityUid, float x) {
		MoveToTargetTCmd cmd = poolS.obtain();
		cmd.entityUid = entityUid;
		cmd.x = x;
		return cmd;
	}
	
	// ======================================================================
	// constructors
	// ======================================================================

	MoveToTargetTCmd() {
		// Package-private so instances come from create or from the pool's reflective newObject in
		// this package.
		this.pool = poolS;
	}

}
