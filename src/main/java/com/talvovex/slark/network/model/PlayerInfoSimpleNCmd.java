package com.talvovex.slark.network.model;

/**
 * One row of the free-battle list. status: 1 available, 2 in a free battle, 3 queued for
 * matchmaking, 4 in matchmaking, 5 banned. index is the row's place in the server's list, used as
 * the paging cursor.
 */
public class PlayerInfoSimpleNCmd {
	public int connectionId;
	public int userId;
	public String userName;
	public String hero;
	public int heroLevel;
	public int index;
	public int rating;
	public int defense;
	public byte status;
	public int ping;
}
