package com.talvovex.slark.network.model;

import com.talvovex.slark.ingame.model.Side;

/**
 * The end of a bot battle, reported by the player: the winning side, whether the player won, and
 * the bot's rating.
 */
public class EndBotBattleNCmd {
	public Side winSide;
	public boolean win;
	public int rating;

	public EndBotBattleNCmd() {
	}

	public EndBotBattleNCmd(Side winSide, boolean win, int rating) {
		this.winSide = winSide;
		this.win = win;
		this.rating = rating;
	}
}
