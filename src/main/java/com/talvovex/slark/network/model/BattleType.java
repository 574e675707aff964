package com.talvovex.slark.network.model;

/**
 * Kind of an online battle: paired by the server's matchmaking, or a free battle agreed in the
 * lobby (the only kind with a gem bet).
 */
public enum BattleType {
	MatchMaking, Free
}
