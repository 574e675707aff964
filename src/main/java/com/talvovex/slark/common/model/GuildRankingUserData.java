/*
 * Per-user guild ranking for one season; boxed fields default to 0 or false, guildName to null.
 */
package com.talvovex.slark.common.model;

public class GuildRankingUserData {

	public Integer seasonId = 0;
	public String guildName;
	public Integer guildId = 0;
	public Integer rank = 0;
	public Boolean receivedReward = false;
	
}
