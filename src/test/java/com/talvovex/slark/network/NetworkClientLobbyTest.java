package com.talvovex.slark.network;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.Config;
import com.talvovex.slark.ingame.model.PickData;
import com.talvovex.slark.ingame.model.UpgradeData;
import com.talvovex.slark.network.model.FastNCmd;
import com.talvovex.slark.network.model.InviteNCmd;
import com.talvovex.slark.network.model.PlayerInfoNCmd;
import com.talvovex.slark.network.model.PlayerInfoSimpleNCmd;
import com.talvovex.slark.network.model.RequestFreeBattleListNCmd;
import com.talvovex.slark.network.model.ServerStatusNCmd;

import stub.server.BattleServerStub;

/**
 * Two NetworkClients in the lobby of the battle-server stand-in, on this machine.
 */
public class NetworkClientLobbyTest {

	private static final String HOST = "127.0.0.1";
	/**
	 * Clients connect with PORT and PORT + 1, so 54601 and 54602 both have to be free on this
	 * machine.
	 */
	private static final int PORT = 54601;
	/**
	 * Each polling loop gives up after this long and its assertion then fails; at 10 ms of sleep
	 * per pump that is at most some 500 rounds.
	 */
	private static final long TIMEOUT_MILLIS = 5000;

	private BattleServerStub server;
	private ExecutorService executor;
	private NetworkClient alice;
	private NetworkClient bob;

	@Before
	public void setUp() throws Exception {
		server = new BattleServerStub(new String[0]);
		server.start(PORT);
		executor = Executors.newSingleThreadExecutor();
		GameContext.executor = executor;
		GameContext.config = new Config();
		// Only Alice is a LobbyClient, because only her link is closed on purpose in these tests.
		alice = new LobbyClient();
		bob = new NetworkClient();
	}

	@After
	public void tearDown() {
		// The clients are disposed before the server stops, and the static GameContext fields are
		// nulled so no later test sees this test's config, executor or network.
		alice.dispose();
		bob.dispose();
		executor.shutdownNow();
		server.stop();
		GameContext.network = null;
		GameContext.config = null;
		GameContext.executor = null;
	}

	/**
	 * Runs both clients' update, as the game loop does, once.
	 */
	private void pump() throws InterruptedException {
		alice.update();
		bob.update();
		// The pause gives the clients' network threads time to deliver before the next update.
		Thread.sleep(10);
	}

	private void pumpUntilConnected() throws InterruptedException {
		long end = System.currentTimeMillis() + TIMEOUT_MILLIS;
		while (!(alice.isConnected() && bob.isConnected()) && System.currentTimeMillis() < end) {
			pump();
		}
		// One more round hands on the connected events.
		pump();
		Assert.assertTrue(alice.isConnected() && bob.isConnected());
	}

	private void pumpUntilReceived(RecordingListener listener, Class<?> type) throws InterruptedException {
		long end = System.currentTimeMillis() + TIMEOUT_MILLIS;
		while (listener.find(type) == null && System.currentTimeMillis() < end) {
			pump();
		}
		// On failure the message lists everything the listener got, to show what came instead.
		Assert.assertNotNull(type.getSimpleName() + " not among " + listener.received, listener.find(type));
	}

	private void pumpUntilFastCode(RecordingListener listener, int code) throws InterruptedException {
		long end = System.currentTimeMillis() + TIMEOUT_MILLIS;
		while (!listener.hasFastCode(code) && System.currentTimeMillis() < end) {
			pump();
		}
		Assert.assertTrue(listener.hasFastCode(code));
	}

	private static PlayerInfoNCmd playerInfo(int userId, String userName) {
		PlayerInfoNCmd info = new PlayerInfoNCmd();
		info.userId = userId;
		info.userName = userName;
		info.pickData = new PickData("h001", new String[0], new String[0]);
		info.upgradeData = new UpgradeData();
		info.mmRating = 1000;
		return info;
	}

	/**
	 * What the server-connect step sends once the status is fine: player info, then lobby and
	 * available.
	 */
	private static void enterLobby(NetworkClient client, PlayerInfoNCmd info) {
		client.sendTCP(info);
		client.sendTCP(new FastNCmd(300));
		client.sendTCP(new FastNCmd(200));
	}

	/** Connects Alice and Bob, each heard by its listener, and enters both into the lobby. */
	private void connectBothToLobby(RecordingListener aliceHeard, RecordingListener bobHeard) throws Exception {
		alice.addListener(aliceHeard);
		bob.addListener(bobHeard);
		// connect returning true does not make isConnected true yet; pumpUntilConnected waits for
		// that.
		Assert.assertTrue(alice.connect(1, HOST, PORT, PORT + 1, null));
		Assert.assertTrue(bob.connect(1, HOST, PORT, PORT + 1, null));
		pumpUntilConnected();
		enterLobby(alice, playerInfo(11, "alice"));
		enterLobby(bob, playerInfo(22, "bob"));
	}

	@Test
	public void playersSeeEachOtherAndInviteArrives() throws Exception {
		RecordingListener aliceHeard = new RecordingListener();
		RecordingListener bobHeard = new RecordingListener();
		connectBothToLobby(aliceHeard, bobHeard);
		// The server reads each link in order, so its status answer means both are in the lobby.
		alice.sendTCP(new FastNCmd(1));
		bob.sendTCP(new FastNCmd(1));
		pumpUntilReceived(aliceHeard, ServerStatusNCmd.class);
		pumpUntilReceived(bobHeard, ServerStatusNCmd.class);
		// Both ask for the free list only after the status answers, so each list already holds the
		// other player.
		alice.sendTCP(new RequestFreeBattleListNCmd((byte) 1, 0));
		bob.sendTCP(new RequestFreeBattleListNCmd((byte) 1, 0));
		pumpUntilReceived(aliceHeard, PlayerInfoSimpleNCmd.class);
		pumpUntilReceived(bobHeard, PlayerInfoSimpleNCmd.class);

		PlayerInfoSimpleNCmd bobRow = aliceHeard.find(PlayerInfoSimpleNCmd.class);
		Assert.assertEquals("bob", bobRow.userName);
		Assert.assertEquals(22, bobRow.userId);
		Assert.assertEquals("alice", bobHeard.find(PlayerInfoSimpleNCmd.class).userName);

		// Bob ignores invites, so his NetworkClient answers the invite itself with code 41.
		GameContext.config.ignoreInvite = true;
		// Set before the invite is sent, so it is in place when Bob's client handles the invite.
		GameContext.network = bob;
		InviteNCmd invite = new InviteNCmd();
		invite.fromUserId = 11;
		invite.fromUserName = "alice";
		// The invite is addressed with the connection id and user id from Alice's list row for
		// Bob.
		invite.toConnectionId = bobRow.connectionId;
		invite.toUserId = bobRow.userId;
		alice.sendTCP(invite);
		pumpUntilReceived(bobHeard, InviteNCmd.class);
		// Waits on both sides: Bob has to hear the invite and Alice the code 41 answer.
		pumpUntilFastCode(aliceHeard, 41);

		InviteNCmd arrived = bobHeard.find(InviteNCmd.class);
		Assert.assertEquals("alice", arrived.fromUserName);
		Assert.assertFalse(arrived.isMatchMaking);
		Assert.assertFalse(bob.isInvitePending());
	}

	/**
	 * Bob opens a matchmaking invite (InviteTask marks it pending) and answers it in the confirm
	 * dialog: it is no longer pending.
	 */
	@Test
	public void answeredMatchMakingInviteIsNoLongerPending() {
		// Needs no connection: the pending flag is set directly and the callback built around
		// Bob's InviteTask is accepted with TRUE.
		GameContext.network = bob;
		InviteNCmd invite = new InviteNCmd();
		invite.isMatchMaking = true;
		bob.invitePending = true;
		new InviteAcceptCallback(new InviteTask(bob, invite)).accept(null, Boolean.TRUE);
		Assert.assertFalse(bob.isInvitePending());
	}

	/**
	 * Alice's link drops in the lobby and her reconnect names the old connection
	 * (ReconnectInfoNCmd): Bob's free list has her again.
	 */
	@Test
	public void reconnectedPlayerIsListedAgain() throws Exception {
		RecordingListener aliceHeard = new RecordingListener();
		RecordingListener bobHeard = new RecordingListener();
		connectBothToLobby(aliceHeard, bobHeard);
		alice.sendTCP(new FastNCmd(1));
		pumpUntilReceived(aliceHeard, ServerStatusNCmd.class);

		// The free list is requested again on each round, since one answer may come before the
		// server has noticed the dropped link.
		alice.close();
		long end = System.currentTimeMillis() + TIMEOUT_MILLIS;
		while (!bobHeard.hasFastCode(62) && System.currentTimeMillis() < end) {
			bob.sendTCP(new RequestFreeBattleListNCmd((byte) 1, 0));
			pump();
		}
		Assert.assertTrue("alice still listed", bobHeard.hasFastCode(62));

		// The first argument is true here, as for a reconnect, unlike the plain connect used in
		// connectBothToLobby.
		Assert.assertTrue(alice.connectGameServerFresh(true, 1, HOST, PORT, PORT + 1, null));
		pumpUntilConnected();
		// Cleared so find cannot return Alice's row heard before the drop.
		bobHeard.received.clear();
		end = System.currentTimeMillis() + TIMEOUT_MILLIS;
		while (bobHeard.find(PlayerInfoSimpleNCmd.class) == null && System.currentTimeMillis() < end) {
			bob.sendTCP(new RequestFreeBattleListNCmd((byte) 1, 0));
			pump();
		}
		Assert.assertNotNull("alice not listed again", bobHeard.find(PlayerInfoSimpleNCmd.class));
		Assert.assertEquals("alice", bobHeard.find(PlayerInfoSimpleNCmd.class).userName);
	}
}
