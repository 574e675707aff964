/*
 * Static network constants: timeouts, buffer size, a string length cap, ports, a retry count and a
 * small key table read through getKey.
 */
package com.talvovex.slark.network;

import java.net.InetSocketAddress;

public class NetworkConfig {
	public static final int MAX_STRING_LENGTH = 100;
	public static final float INVITE_TIMEOUT = 5;
	public static final float HEARTBEAT_INTERVAL = 10;
	public static final float IDLE_TIMEOUT = 10;
	public static final float STALE_TIMEOUT = 20;
	public static final int NO_ID = -1;

	public static final int BUFFER_SIZE = 5 * 1024;

	private NetworkConfig() {
	}

	public static final int SCRAMBLE_MASK = -1717986817; // 0x999999FF

	private static final int KEY_SEED = 6664891;

	// stored XOR-ed with KEY_SEED
	private static final int[] scrambledKeys = new int[] {
			6664891,
			6664879,
			6664841,
			6664927,
			6664819,
			6665039
	};

	/**
	 * Returns the stored entry XOR KEY_SEED. The index must be from 0 to getKeyCount()-1, or the
	 * array access throws.
	 */
	public static int getKey(int index) {
		return scrambledKeys[index] ^ KEY_SEED;
	}

	public static int getKeyCount() {
		return scrambledKeys.length;
	}

	public static final int SERVER_PORT = 20303;
	public static final int CONNECT_TIMEOUT_MS = 5000;
	public static boolean debugMode = true;
	/**
	 * Evaluated once at class load, so changing debugMode later changes neither DEBUG_ADDRESS nor
	 * DEBUG_PORT. DEBUG_PORT is -1 if debugMode was false at that point.
	 */
	public static final InetSocketAddress DEBUG_ADDRESS = debugMode ? new InetSocketAddress(15307) : null;
	public static final int DEBUG_PORT = DEBUG_ADDRESS != null ? DEBUG_ADDRESS.getPort() : -1;

	public static final int MAX_RETRY_COUNT = 9;
}
