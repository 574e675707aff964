package com.talvovex.slark.network.model;

/**
 * Asks for the lobby chat messages whose index is fromIndex or later.
 */
public class RequestRecentChatsNCmd {
	public int fromIndex;

	public RequestRecentChatsNCmd() {
	}

	public RequestRecentChatsNCmd(int fromIndex) {
		this.fromIndex = fromIndex;
	}
}
