/*
 * Pooled command holding an entity uid and a float direction. create takes an instance from a
 * per-class pool and overwrites both fields. Because freeing does not reset fields, every field
 * must be set in create or the previous command's values leak into the next use.
 */
package com.talvovex.slark.turncommands.model;

public class MoveTCmd extends GameTCmd {

	private static final TCmdPool<MoveTCmd> poolS = new TCmdPool<MoveTCmd>(
			MoveTCmd.class);

	// ======================================================================
	// public fields
	// ======================================================================

	public int entityUid;
	public float direction;

	// ======================================================================
	// static methods
	// ======================================================================

	public static MoveTCmd create(int entityUid, float direction) {
		MoveTCmd cmd = poolS.obtain();
		cmd.entityUid = entityUid;
		cmd.direction = direction;
		return cmd;
	}
	
	// ======================================================================
	// constructors
	// ======================================================================

	MoveTCmd() {
		// Package-private so outside code must use create; the pool reaches it reflectively from
		// within this package.
		this.pool = poolS;
	}

}
