package com.talvovex.slark.network.model;

/**
 * An invite to a battle, with the inviter's profile. A direct invite names its target by
 * toConnectionId and toUserId; a matchmaking one (isMatchMaking) is paired by the server.
 */
public class InviteNCmd {
	public int fromUserId;
	public String fromUserName;
	public int fromPower;
	public int fromMmRating;
	public String fromHero;
	public int fromHeroLevel;
	public int toUserId;
	public int toConnectionId;
	public boolean isMatchMaking;
}
