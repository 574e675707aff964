package com.talvovex.slark.network.model;

/**
 * Tells the server that this player, found no opponent, fights a bot of this rating.
 */
public class StartBotBattleNCmd {
	public int rating;

	public StartBotBattleNCmd() {
	}

	public StartBotBattleNCmd(int rating) {
		this.rating = rating;
	}
}
