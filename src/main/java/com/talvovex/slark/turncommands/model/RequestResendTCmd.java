package com.talvovex.slark.turncommands.model;

/**
 * Asks the sender to send its commands from fromAck to toAck, both included, again.
 */
public class RequestResendTCmd extends TCmd {
	public int fromAck;
	public int toAck;
}
