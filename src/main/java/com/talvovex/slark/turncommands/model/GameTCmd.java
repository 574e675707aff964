/*
 * Turn command that sorts by turn, then by order, then by ack; fastForwardTurn is carried along
 * but plays no part in the ordering.
 */
package com.talvovex.slark.turncommands.model;

public class GameTCmd extends FastReliableTCmd implements Comparable<GameTCmd> {
	public byte order = 0;
	public int turn = 0;
	public int fastForwardTurn = 0;

	transient public boolean processed = false;

	@Override
	public int compareTo(GameTCmd other) {
		if (this.turn == other.turn) {
			if (this.order == other.order) {
				return this.ack - other.ack;
			} else {
				return this.order - other.order;
			}
		} else {
			return this.turn - other.turn;
		}
	}
}
