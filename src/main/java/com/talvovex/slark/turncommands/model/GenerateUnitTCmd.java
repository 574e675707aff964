/*
 * Describes a game command that puts a unit of the given name on the given side at position x.
 * Instances come from a class-wide pool through create. The package-private constructor ties each
 * new instance to that same pool.
 */
package com.talvovex.slark.turncommands.model;

import com.talvovex.slark.ingame.model.Side;

public class GenerateUnitTCmd extends GameTCmd {

	private static final TCmdPool<GenerateUnitTCmd> poolS = new TCmdPool<GenerateUnitTCmd>(
			GenerateUnitTCmd.class);

	// ======================================================================
	// public fields
	// ======================================================================

	public Side side;
	/**
	 * Stored exactly as passed to create, null included.
	 */
	public String unit;
	public float x;

	// ======================================================================
	// static methods
	// ======================================================================

	public static GenerateUnitTCmd create(Side side, String unit, float x) {
		// Only these three fields are set; inherited fields keep whatever the recycled instance
		// last held.
		GenerateUnitTCmd cmd = poolS.obtain();
		cmd.side = side;
		cmd.unit = unit;
		cmd.x = x;
		return cmd;
	}

	// ======================================================================
	// constructors
	// ======================================================================

	GenerateUnitTCmd() {
		// Every instance, whether fresh or recycled, records poolS as its pool, and create never
		// has to set it.
		this.pool = poolS;
	}

}
