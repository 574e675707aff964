package com.talvovex.slark.network.model;

/**
 * Sent by the side that readies last in a deal: both are ready, start the free battle with this
 * bet.
 */
public class RequestStartBatttleNCmd {
	public int gemsBet;

	public RequestStartBatttleNCmd() {
	}

	public RequestStartBatttleNCmd(int gemsBet) {
		this.gemsBet = gemsBet;
	}
}
