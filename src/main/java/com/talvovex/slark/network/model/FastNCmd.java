package com.talvovex.slark.network.model;

/**
 * A command that is only a code, in both directions; the code's meaning is shared by client and
 * server.
 */
public class FastNCmd {
	public int code;

	public FastNCmd() {
	}

	public FastNCmd(int code) {
		this.code = code;
	}
}
