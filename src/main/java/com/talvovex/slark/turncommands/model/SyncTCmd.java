package com.talvovex.slark.turncommands.model;

/**
 * Turn and acks of the master side, answered once by the other side with its own; passed counts
 * the sides that have handled it.
 */
public class SyncTCmd extends FastTCmd {

	private static final TCmdPool<SyncTCmd> poolS = new TCmdPool<SyncTCmd>(
			SyncTCmd.class);

	// ======================================================================
	// public fields
	// ======================================================================

	public int turn;
	public int myReceivedAck;
	public int yourReceivedAck;
	public int passed;

	// ======================================================================
	// static methods
	// ======================================================================

	public static SyncTCmd create() {
		// The sender fills turn, acks and useUdp; passed starts over at 0.
		SyncTCmd cmd = poolS.obtain();
		cmd.passed = 0;
		return cmd;
	}

	// ======================================================================
	// constructors
	// ======================================================================

	SyncTCmd() {
		this.pool = poolS;
	}

}
