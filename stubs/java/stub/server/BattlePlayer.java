package stub.server;

import java.util.ArrayList;

import com.esotericsoftware.kryonet.Connection;
import com.talvovex.slark.ingame.model.Side;
import com.talvovex.slark.network.model.PlayerInfoNCmd;
import com.talvovex.slark.network.model.PlayerInfoSimpleNCmd;

/**
 * Part of the battle-server stand-in (see BattleServerStub): what the server keeps of one
 * connected player.
 */
class BattlePlayer {
	static final byte AVAILABLE = 1;
	static final byte IN_FREE_BATTLE = 2;
	static final byte QUEUED = 3;
	static final byte IN_MATCH_MAKING = 4;

	final Connection connection;
	/** Last profile sent by the player; null until the first PlayerInfoNCmd. */
	PlayerInfoNCmd info;
	boolean inLobby;
	byte status = AVAILABLE;

	/** Direct invite this player sent, and the one it received. */
	BattlePlayer invitee;
	BattlePlayer inviter;
	/** Partner of a deal, a matchmaking pairing or a battle. */
	BattlePlayer partner;
	boolean matchAccepted;
	boolean inBattle;
	boolean inBotBattle;
	boolean matchMakingBattle;
	Side side;
	/** What the server told this player after its link dropped: the result of the battle it lost. */
	final ArrayList<Object> missed = new ArrayList<Object>();

	BattlePlayer(Connection connection) {
		this.connection = connection;
	}

	int getId() {
		return connection.getID();
	}

	String getName() {
		return info != null && info.userName != null ? info.userName : "Player " + getId();
	}

	int getUserId() {
		return info != null ? info.userId : 0;
	}

	int getRating() {
		return info != null ? info.mmRating : 0;
	}

	int getDefense() {
		return info != null ? info.defense : 0;
	}

	/**
	 * The row of the free-battle list, as the lobby and the deal screen show it.
	 */
	PlayerInfoSimpleNCmd toSimple(int index) {
		PlayerInfoSimpleNCmd row = new PlayerInfoSimpleNCmd();
		row.connectionId = getId();
		row.userId = getUserId();
		row.userName = getName();
		if (info != null && info.pickData != null) {
			row.hero = info.pickData.hero;
			row.heroLevel = info.upgradeData != null ? info.upgradeData.getLevelIndexOf(row.hero) + 1 : 1;
		}
		row.index = index;
		row.rating = getRating();
		row.defense = getDefense();
		row.status = status;
		row.ping = info != null ? info.ping : 0;
		return row;
	}

	/**
	 * Back to the lobby as available: no invite, deal, pairing or battle left.
	 */
	void reset() {
		status = AVAILABLE;
		invitee = null;
		inviter = null;
		partner = null;
		matchAccepted = false;
		inBattle = false;
		inBotBattle = false;
		matchMakingBattle = false;
		side = null;
	}
}
