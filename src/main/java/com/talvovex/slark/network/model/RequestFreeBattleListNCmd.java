package com.talvovex.slark.network.model;

/**
 * Asks for the free-battle list from fromIndex on. The server answers with one
 * PlayerInfoSimpleNCmd a row, then code 60 (more rows), 61 (end) or 62 (no rows).
 */
public class RequestFreeBattleListNCmd {
	public byte raceType;
	public int fromIndex;

	public RequestFreeBattleListNCmd() {
	}

	public RequestFreeBattleListNCmd(byte raceType, int fromIndex) {
		this.raceType = raceType;
		this.fromIndex = fromIndex;
	}
}
