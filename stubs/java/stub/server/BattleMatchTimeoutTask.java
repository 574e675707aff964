package stub.server;

import java.util.TimerTask;

/**
 * Part of the battle-server stand-in: ends a matchmaking wait that found no opponent.
 */
class BattleMatchTimeoutTask extends TimerTask {
	final BattleServerStub owner;
	private final BattlePlayer player;

	BattleMatchTimeoutTask(BattleServerStub owner, BattlePlayer player) {
		this.owner = owner;
		this.player = player;
	}

	@Override
	public void run() {
		owner.onMatchTimeout(player);
	}
}
