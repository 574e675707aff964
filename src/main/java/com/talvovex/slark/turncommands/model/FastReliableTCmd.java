package com.talvovex.slark.turncommands.model;

/**
 * A fast command numbered by its sender, so that a lost one is noticed and sent again.
 */
public class FastReliableTCmd extends FastTCmd {
	public int ack = 0;
}
