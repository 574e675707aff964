package com.talvovex.slark.network.model;

/**
 * First command of a reconnect: the id of the connection that dropped.
 */
public class ReconnectInfoNCmd {
	public int reconnectId;

	public ReconnectInfoNCmd() {
	}

	public ReconnectInfoNCmd(int reconnectId) {
		this.reconnectId = reconnectId;
	}
}
