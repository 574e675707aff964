package stub.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Random;
import java.util.Timer;

import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.Listener;
import com.esotericsoftware.kryonet.Server;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.ingame.model.PickData;
import com.talvovex.slark.ingame.model.Side;
import com.talvovex.slark.ingame.model.UpgradeData;
import com.talvovex.slark.network.NetworkConfig;
import com.talvovex.slark.network.NetworkSerializer;
import com.talvovex.slark.network.model.BattleCompletedNCmd;
import com.talvovex.slark.network.model.BattleType;
import com.talvovex.slark.network.model.ChatLocalNCmd;
import com.talvovex.slark.network.model.ChatNCmd;
import com.talvovex.slark.network.model.DealNCmd;
import com.talvovex.slark.network.model.EndBotBattleNCmd;
import com.talvovex.slark.network.model.FastNCmd;
import com.talvovex.slark.network.model.InviteNCmd;
import com.talvovex.slark.network.model.PlayerInfoNCmd;
import com.talvovex.slark.network.model.ReconnectInfoNCmd;
import com.talvovex.slark.network.model.RequestFreeBattleListNCmd;
import com.talvovex.slark.network.model.RequestRecentChatsNCmd;
import com.talvovex.slark.network.model.RequestStartBatttleNCmd;
import com.talvovex.slark.network.model.ServerStatusNCmd;
import com.talvovex.slark.network.model.ShowDealNCmd;
import com.talvovex.slark.network.model.StartBattleNCmd;
import com.talvovex.slark.network.model.StartBotBattleNCmd;
import com.talvovex.slark.network.model.UpdateStatsNCmd;
import com.talvovex.slark.turncommands.model.TCmd;

/**
 * Stand-in for the game's battle server, which is not rebuilt here: a plain lobby and relay for
 * this machine, over the kryonet replacement and the game's own NetworkSerializer. It answers the
 * status (code 1) and ping (code 5000) requests and keeps the players' info; it lists the lobby
 * as the free-battle list, passes invites, deals and deal chat between two players, keeps the
 * lobby chat, and starts a free battle when a deal is agreed. Matchmaking pairs two waiting
 * players who accept each other; a player who waits alone is told (code 103) to fight a bot. In a
 * battle it relays the turn commands between the two sides and sends the result and the rating
 * change. A player who reconnects (ReconnectInfoNCmd) keeps the info and lobby place of the
 * dropped connection. Nothing is stored: a restart forgets everyone.
 *
 * Run: BattleServerStub [port [onlineLevelId ...]]. The port defaults to GameConfig.SERVER_PORT;
 * the battles are fought on the given online level ids (from the game data's online_levels).
 */
public class BattleServerStub implements Listener {

	static final int MAX_CONNECTIONS = 100;
	static final int PAGE_SIZE = 10;
	static final int MAX_CHATS = 50;
	static final int RATING_STEP = 20;
	/** How long a lone matchmaking wait lasts before the bot battle is offered. */
	static final long MATCH_WAIT_MILLIS = 5000;

	private final Server server;
	private final String[] levelIds;
	private final LinkedHashMap<Integer, BattlePlayer> players = new LinkedHashMap<Integer, BattlePlayer>();
	/** Dropped connections by id, until their player reconnects. */
	private final HashMap<Integer, BattlePlayer> dropped = new HashMap<Integer, BattlePlayer>();
	private final ArrayList<ChatNCmd> chats = new ArrayList<ChatNCmd>();
	private int lastChatIndex = 0;
	private final Timer timer = new Timer("BattleServerStub", true);
	private final Random random = new Random();

	public BattleServerStub(String[] levelIds) {
		this.levelIds = levelIds;
		server = new Server(NetworkConfig.BUFFER_SIZE, NetworkConfig.BUFFER_SIZE);
		NetworkSerializer.registerTypes(server.getKryo());
		server.addListener(this);
	}

	public static void main(String[] args) throws IOException, InterruptedException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : GameConfig.SERVER_PORT;
		String[] levelIds = new String[Math.max(0, args.length - 1)];
		System.arraycopy(args, args.length - levelIds.length, levelIds, 0, levelIds.length);
		new BattleServerStub(levelIds).start(port);
		// Its threads are daemons: serve until the process is stopped.
		Thread.currentThread().join();
	}

	public void start(int port) throws IOException {
		server.bind(port);
		server.start();
		Log2.info("battle server stand-in listens on port ", port);
		if (levelIds.length == 0) Log2.warning("no online level ids given: started battles have no level");
	}

	public void stop() {
		timer.cancel();
		server.stop();
	}

	// ======================================================================
	// Listener
	// ======================================================================

	@Override
	public synchronized void connected(Connection connection) {
		players.put(connection.getID(), new BattlePlayer(connection));
	}

	@Override
	public synchronized void disconnected(Connection connection) {
		BattlePlayer player = players.remove(connection.getID());
		if (player == null) return;
		dropped.put(connection.getID(), player);
		if (player.invitee != null) {
			player.invitee.connection.sendTCP(new FastNCmd(40));
			player.invitee.inviter = null;
		}
		if (player.inviter != null) {
			player.inviter.connection.sendTCP(new FastNCmd(41));
			player.inviter.invitee = null;
		}
		BattlePlayer partner = player.partner;
		if (partner != null) {
			if (partner.inBattle) {
				partner.connection.sendTCP(new FastNCmd(10));
				completeBattle(partner, partner.side);
			} else if (partner.status == BattlePlayer.IN_FREE_BATTLE) {
				partner.connection.sendTCP(new FastNCmd(48));
				partner.reset();
			} else {
				partner.connection.sendTCP(new FastNCmd(102));
				partner.reset();
			}
		}
	}

	@Override
	public synchronized void received(Connection connection, Object object) {
		BattlePlayer player = players.get(connection.getID());
		if (player == null) return;
		if (object instanceof FastNCmd) {
			onFastCmd(player, ((FastNCmd) object).code);
		} else if (object instanceof TCmd) {
			// Turn commands go to the other side as they came.
			if (player.inBattle && player.partner != null) {
				player.partner.connection.sendTCP(object);
			}
		} else if (object instanceof PlayerInfoNCmd) {
			player.info = (PlayerInfoNCmd) object;
		} else if (object instanceof RequestFreeBattleListNCmd) {
			sendFreeBattleList(player, ((RequestFreeBattleListNCmd) object).fromIndex);
		} else if (object instanceof InviteNCmd) {
			onInvite(player, (InviteNCmd) object);
		} else if (object instanceof ChatNCmd) {
			onChat(player, (ChatNCmd) object);
		} else if (object instanceof RequestRecentChatsNCmd) {
			int fromIndex = ((RequestRecentChatsNCmd) object).fromIndex;
			for (int i = 0, n = chats.size(); i < n; i++) {
				if (chats.get(i).index >= fromIndex) connection.sendTCP(chats.get(i));
			}
		} else if (object instanceof ChatLocalNCmd || object instanceof DealNCmd) {
			if (player.status == BattlePlayer.IN_FREE_BATTLE && player.partner != null) {
				player.partner.connection.sendTCP(object);
			}
		} else if (object instanceof RequestStartBatttleNCmd) {
			if (player.status == BattlePlayer.IN_FREE_BATTLE && player.partner != null && !player.inBattle) {
				startBattle(player, player.partner, BattleType.Free, ((RequestStartBatttleNCmd) object).gemsBet);
			}
		} else if (object instanceof StartBotBattleNCmd) {
			player.reset();
			player.status = BattlePlayer.IN_MATCH_MAKING;
			player.inBotBattle = true;
		} else if (object instanceof EndBotBattleNCmd) {
			onEndBotBattle(player, (EndBotBattleNCmd) object);
		} else if (object instanceof ReconnectInfoNCmd) {
			// The old connection's invite, deal or battle ended with it; its info and lobby place
			// carry over, and it hears the result of the battle it lost.
			BattlePlayer old = dropped.remove(((ReconnectInfoNCmd) object).reconnectId);
			if (old != null) {
				player.info = old.info;
				player.inLobby = old.inLobby;
				for (int i = 0, n = old.missed.size(); i < n; i++) {
					connection.sendTCP(old.missed.get(i));
				}
			}
		}
	}

	@Override
	public void idle(Connection connection) {
	}

	// ======================================================================
	// Commands
	// ======================================================================

	private void onFastCmd(BattlePlayer player, int code) {
		BattlePlayer partner = player.partner;
		switch (code) {
		case 1: // status
			ServerStatusNCmd status = new ServerStatusNCmd();
			status.maxConnections = MAX_CONNECTIONS;
			status.currentConnections = players.size();
			player.connection.sendTCP(status);
			break;
		case 5000: // ping
			player.connection.sendTCP(new FastNCmd(5000));
			break;
		case 300: // joins the lobby
			player.inLobby = true;
			break;
		case 200: // available again
			if (!player.inBattle && partner == null) player.reset();
			break;
		case 100: // matchmaking
			onMatchMaking(player);
			break;
		case 101: // leaves matchmaking
			if (partner != null && !player.inBattle && player.status != BattlePlayer.IN_FREE_BATTLE) {
				partner.connection.sendTCP(new FastNCmd(102));
				partner.reset();
			}
			if (!player.inBattle) player.reset();
			break;
		case 105: // accepts the matchmaking opponent
			if (partner != null && player.status == BattlePlayer.IN_MATCH_MAKING && !player.inBattle) {
				player.matchAccepted = true;
				if (partner.matchAccepted) startBattle(partner, player, BattleType.MatchMaking, 0);
			}
			break;
		case 106: // refuses the matchmaking opponent
			if (partner != null && player.status == BattlePlayer.IN_MATCH_MAKING && !player.inBattle) {
				partner.connection.sendTCP(new FastNCmd(102));
				partner.reset();
				player.reset();
			}
			break;
		case 40: // withdraws the invite
			if (player.invitee != null) {
				player.invitee.connection.sendTCP(new FastNCmd(40));
				player.invitee.inviter = null;
				player.invitee = null;
			}
			break;
		case 41: // declines the invite
			if (player.inviter != null) {
				player.inviter.connection.sendTCP(new FastNCmd(41));
				player.inviter.invitee = null;
				player.inviter = null;
			}
			break;
		case 42: // accepts the invite: both go to the deal
			if (player.inviter != null) {
				BattlePlayer inviter = player.inviter;
				inviter.reset();
				player.reset();
				inviter.status = BattlePlayer.IN_FREE_BATTLE;
				player.status = BattlePlayer.IN_FREE_BATTLE;
				inviter.partner = player;
				player.partner = inviter;
				inviter.connection.sendTCP(new FastNCmd(42));
				ShowDealNCmd toInviter = new ShowDealNCmd();
				toInviter.opponent = player.toSimple(0);
				inviter.connection.sendTCP(toInviter);
				ShowDealNCmd toInvitee = new ShowDealNCmd();
				toInvitee.opponent = inviter.toSimple(0);
				player.connection.sendTCP(toInvitee);
			}
			break;
		case 46: case 47: case 50: case 51: case 52: case 53: // deal talk
			if (partner != null && player.status == BattlePlayer.IN_FREE_BATTLE && !player.inBattle) {
				partner.connection.sendTCP(new FastNCmd(code));
			}
			break;
		case 48: // leaves the deal
			if (partner != null && player.status == BattlePlayer.IN_FREE_BATTLE && !player.inBattle) {
				partner.connection.sendTCP(new FastNCmd(48));
				partner.reset();
				player.reset();
			}
			break;
		case 15: case 16: // battle paused, resumed
			if (partner != null && player.inBattle) partner.connection.sendTCP(new FastNCmd(code));
			break;
		case 5: // won
			if (player.inBattle) completeBattle(player, player.side);
			break;
		case 6: // lost
			if (player.inBattle) completeBattle(player, player.side.getOpposite());
			break;
		case 7: // quits the battle
			if (player.inBattle && partner != null) {
				partner.connection.sendTCP(new FastNCmd(9));
				completeBattle(partner, partner.side);
			} else if (player.inBotBattle) {
				player.reset();
			}
			break;
		case -1: // leaves the server
			player.connection.close();
			break;
		}
	}

	private void sendFreeBattleList(BattlePlayer player, int fromIndex) {
		ArrayList<BattlePlayer> listed = new ArrayList<BattlePlayer>();
		for (BattlePlayer other : players.values()) {
			if (other != player && other.inLobby && other.info != null) listed.add(other);
		}
		int end = Math.min(listed.size(), fromIndex + PAGE_SIZE);
		for (int i = Math.max(fromIndex, 0); i < end; i++) {
			player.connection.sendTCP(listed.get(i).toSimple(i));
		}
		if (end < listed.size()) {
			player.connection.sendTCP(new FastNCmd(60));
		} else if (listed.isEmpty()) {
			player.connection.sendTCP(new FastNCmd(62));
		} else {
			player.connection.sendTCP(new FastNCmd(61));
		}
	}

	private void onInvite(BattlePlayer player, InviteNCmd invite) {
		if (invite.isMatchMaking) {
			// The matchmaking opponent sees who it was paired with.
			if (player.partner != null && player.status == BattlePlayer.IN_MATCH_MAKING) {
				player.partner.connection.sendTCP(invite);
			}
			return;
		}
		BattlePlayer target = players.get(invite.toConnectionId);
		if (target == null || target == player || target.getUserId() != invite.toUserId
				|| target.status != BattlePlayer.AVAILABLE || target.partner != null) {
			player.connection.sendTCP(new FastNCmd(41));
		} else if (target.invitee == player) {
			player.connection.sendTCP(new FastNCmd(43));
		} else if (target.inviter != null) {
			player.connection.sendTCP(new FastNCmd(44));
		} else {
			if (player.invitee != null) {
				player.invitee.connection.sendTCP(new FastNCmd(40));
				player.invitee.inviter = null;
			}
			player.invitee = target;
			target.inviter = player;
			target.connection.sendTCP(invite);
		}
	}

	private void onChat(BattlePlayer player, ChatNCmd chat) {
		ChatNCmd kept = new ChatNCmd(chat.content, chat.color);
		kept.sender = player.getName();
		kept.index = ++lastChatIndex;
		chats.add(kept);
		if (chats.size() > MAX_CHATS) chats.remove(0);
	}

	private void onMatchMaking(BattlePlayer player) {
		if (player.inBattle || player.partner != null) return;
		BattlePlayer waiting = null;
		for (BattlePlayer other : players.values()) {
			if (other != player && other.status == BattlePlayer.QUEUED && other.partner == null) {
				waiting = other;
				break;
			}
		}
		player.reset();
		if (waiting == null) {
			player.status = BattlePlayer.QUEUED;
			timer.schedule(new BattleMatchTimeoutTask(this, player), MATCH_WAIT_MILLIS);
		} else {
			// Each side is asked for its invite (code 104), shown to the other to accept.
			waiting.status = BattlePlayer.IN_MATCH_MAKING;
			player.status = BattlePlayer.IN_MATCH_MAKING;
			waiting.partner = player;
			player.partner = waiting;
			waiting.connection.sendTCP(new FastNCmd(104));
			player.connection.sendTCP(new FastNCmd(104));
		}
	}

	synchronized void onMatchTimeout(BattlePlayer player) {
		if (players.get(player.getId()) == player && player.status == BattlePlayer.QUEUED && player.partner == null) {
			// The client starts a bot battle, or gives up and says it is available again.
			player.reset();
			player.connection.sendTCP(new FastNCmd(103));
		}
	}

	private void startBattle(BattlePlayer left, BattlePlayer right, BattleType battleType, int bettingGems) {
		if (left.info == null || right.info == null) {
			Log2.warning("battle without player info of connection ", left.info == null ? left.getId() : right.getId());
			left.connection.sendTCP(new FastNCmd(102));
			right.connection.sendTCP(new FastNCmd(102));
			left.reset();
			right.reset();
			return;
		}
		PickData[] pickDatas = new PickData[] { left.info.pickData, right.info.pickData };
		UpgradeData[] upgradeDatas = new UpgradeData[] { left.info.upgradeData, right.info.upgradeData };
		String level = levelIds.length > 0 ? levelIds[random.nextInt(levelIds.length)] : null;
		long randomSeed = random.nextLong();
		left.side = Side.Left;
		right.side = Side.Right;
		BattlePlayer[] sides = new BattlePlayer[] { left, right };
		for (int i = 0; i < sides.length; i++) {
			BattlePlayer player = sides[i];
			BattlePlayer opponent = sides[1 - i];
			player.inBattle = true;
			player.matchMakingBattle = battleType == BattleType.MatchMaking;
			player.status = battleType == BattleType.MatchMaking ? BattlePlayer.IN_MATCH_MAKING : BattlePlayer.IN_FREE_BATTLE;
			player.connection.sendTCP(new StartBattleNCmd(battleType, bettingGems, player.getRating(), level,
					pickDatas, upgradeDatas, player.side, randomSeed, opponent.getName(), opponent.getRating(),
					opponent.getDefense()));
		}
	}

	/**
	 * The first report of a battle decides it; both sides hear the result, after the rating change
	 * of a matchmaking battle.
	 */
	private void completeBattle(BattlePlayer player, Side winSide) {
		BattlePlayer opponent = player.partner;
		BattlePlayer[] sides = opponent != null ? new BattlePlayer[] { player, opponent } : new BattlePlayer[] { player };
		for (int i = 0; i < sides.length; i++) {
			BattlePlayer side = sides[i];
			BattlePlayer other = side == player ? opponent : player;
			if (side.matchMakingBattle && side.info != null) {
				int delta = side.side == winSide ? RATING_STEP : -RATING_STEP;
				side.info.mmRating = Math.max(0, side.info.mmRating + delta);
				send(side, new UpdateStatsNCmd(side.info.mmRating, delta));
			}
			BattleCompletedNCmd completed = new BattleCompletedNCmd();
			completed.winSide = winSide;
			completed.opponentUserId = other != null ? other.getUserId() : 0;
			completed.opponentConnectionId = other != null && players.containsKey(other.getId()) ? other.getId() : 0;
			send(side, completed);
		}
		for (int i = 0; i < sides.length; i++) {
			sides[i].reset();
		}
	}

	/** A player whose link has dropped gets it when it reconnects. */
	private void send(BattlePlayer player, Object object) {
		if (players.get(player.getId()) == player) {
			player.connection.sendTCP(object);
		} else {
			player.missed.add(object);
		}
	}

	private void onEndBotBattle(BattlePlayer player, EndBotBattleNCmd end) {
		if (!player.inBotBattle) return;
		if (player.info != null) {
			int delta = end.win ? RATING_STEP : -RATING_STEP;
			player.info.mmRating = Math.max(0, player.info.mmRating + delta);
			player.connection.sendTCP(new UpdateStatsNCmd(player.info.mmRating, delta));
		}
		BattleCompletedNCmd completed = new BattleCompletedNCmd();
		completed.winSide = end.winSide;
		player.connection.sendTCP(completed);
		player.reset();
	}
}
