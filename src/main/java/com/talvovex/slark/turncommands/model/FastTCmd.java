package com.talvovex.slark.turncommands.model;

/**
 * A command that may go by UDP; useUdp is the sender's choice and travels with it.
 */
public class FastTCmd extends TCmd {
	public boolean useUdp = false;
}
