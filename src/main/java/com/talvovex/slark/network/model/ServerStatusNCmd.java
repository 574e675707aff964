package com.talvovex.slark.network.model;

/**
 * The server's answer to code 1. A maxConnections of 0 or less means no cap.
 */
public class ServerStatusNCmd {
	public int maxConnections;
	public int currentConnections;
}
