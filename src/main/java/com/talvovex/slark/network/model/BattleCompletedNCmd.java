package com.talvovex.slark.network.model;

import com.talvovex.slark.ingame.model.Side;

/**
 * The server's result of a battle. opponentConnectionId is 0 when the opponent cannot be invited
 * again (a bot, or gone).
 */
public class BattleCompletedNCmd {
	public Side winSide;
	public int opponentUserId;
	public int opponentConnectionId;
}
