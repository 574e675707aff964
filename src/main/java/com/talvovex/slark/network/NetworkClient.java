/*
 * Game-server client built on KryoNet's Client that is also its own Listener. It registers a
 * DeferredListener wrapping itself with KryoNet, and update() dispatches that listener's pending
 * events into the callbacks here. Each callback first does its own handling: fast codes, battle
 * start, rating updates, invites, notices and deals. It then forwards the event to a private list
 * of listeners. Connecting runs on GameContext.executor through ConnectTask. After an unexpected
 * drop it shows a reconnect dialog and schedules ReconnectTask, which reconnects to the stored
 * host and ports and sends the previous connection id in a ReconnectInfoNCmd.
 */
package com.talvovex.slark.network;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.net.DeferredListener;
import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dialog.LoadingDialog;
import com.talvovex.slark.scene.ArenaLobbyScreen;
import com.talvovex.slark.scene.OnlineBotBattleScene;
import com.talvovex.slark.scene.OnlineBattleScene;
import com.talvovex.slark.scene.DealScene;
import com.talvovex.slark.scene.HomeScreen;
import com.talvovex.slark.helper.DeviceSpeed;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.network.model.BattleType;
import com.talvovex.slark.network.model.FastNCmd;
import com.talvovex.slark.network.model.InviteNCmd;
import com.talvovex.slark.network.model.NoticeNCmd;
import com.talvovex.slark.network.model.ReconnectInfoNCmd;
import com.talvovex.slark.network.model.ShowDealNCmd;
import com.talvovex.slark.network.model.StartBattleNCmd;
import com.talvovex.slark.network.model.UpdateStatsNCmd;
import com.esotericsoftware.kryonet.Client;
import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.Listener;

public class NetworkClient extends Client implements Disposable, Listener {
	
	private static final float RECONNECT_DELAY = 1.0f;
	
	int serverId;
	String host;
	int tcpPort;
	int udpPort;
	/**
	 * Listeners that this class's own callbacks feed. This is separate from KryoNet's list, to
	 * which this class adds only deferredListener. It changes only through addListener and
	 * removeListener.
	 */
	private final Array<Listener> listeners = new Array<Listener>();
	private final DeferredListener deferredListener;
	/**
	 * Id of the last connection, stored on connect and sent back in a ReconnectInfoNCmd on the
	 * next connect. 0 means nothing is sent, and both a non-manual fresh connect and
	 * disconnectGame reset it.
	 */
	private int reconnectId = 0;
	/**
	 * True from a successful connect until disconnectGame or a new connect attempt. In
	 * disconnected() it decides between scheduling a reconnect and going to HomeScreen.
	 */
	private boolean wasConnected = false;
	com.talvovex.jarvis.scene.Scene reconnectDialog = null;
	boolean invitePending = false;
	private int ping = 0;
	/**
	 * Set while the loops below walk the listeners, so add and remove calls made from inside a
	 * listener become scheduled tasks. Without it, the array would change while each loop uses the
	 * size n it cached at the start.
	 */
	private boolean dispatchingEvents = false;
	
	public NetworkClient() {
		super(NetworkConfig.BUFFER_SIZE, NetworkConfig.BUFFER_SIZE);
		NetworkSerializer.registerTypes(getKryo());
		deferredListener = new DeferredListener(this);
		
		// Calls super directly because the overridden addListener only adds to the local array,
		// not to KryoNet.
		super.addListener(deferredListener);
		// Starts KryoNet's update thread, which dispose() stops again.
		start();
	}
	
	private void handleFastCmd(FastNCmd fastNCmd) {
		switch (fastNCmd.code) {
		case 40: // server said the invite is removed
			UiHelper.showAutoToast(GameContext.translations.sender_remove_invite);
			GameContext.gameStage.buttonFloater.hideCurrentButton();
			break;
		case 400: // server ask for playerinfo
			DeviceSpeed.sendPlayerInfo();
			break;
		// Codes 302 and -2 both end the game connection through disconnectGame, which also clears
		// the reconnect state. Other codes do nothing here, but every object still reaches the
		// listeners.
		case 302:
			disconnectGame();
			break;
		case -2:
			disconnectGame();
			break;
		}
	}

	private void handleInvite(InviteNCmd cmd) {
		// With ignoreInvite set, the invite is declined at once with the same codes
		// InviteDeclineTask uses. Otherwise a floating button offers it for INVITE_TIMEOUT, with
		// InviteTask and InviteDeclineTask as its two actions.
		if (GameContext.config.ignoreInvite) {
			if (cmd.isMatchMaking) {
				GameContext.network.sendTCP(new FastNCmd(106));
			} else {
				GameContext.network.sendTCP(new FastNCmd(41));
			}
			invitePending = false;
		} else {
			GameContext.gameStage.buttonFloater.showButton(cmd.isMatchMaking,
					NetworkConfig.INVITE_TIMEOUT,
					new InviteTask(this, cmd), 
					new InviteDeclineTask(this, cmd));
		}
	}
	
	private void handleStartBattle(StartBattleNCmd cmd) {
		if (cmd.battleType == BattleType.MatchMaking) {
			GameContext.CommonState.ratingReward = 0;
		} else if (cmd.battleType == BattleType.Free) {
			if (cmd.bettingGems > 0) {
				// The cooldown is the gem count times the per-gem constant, rounded. For example,
				// 12 gems at 2.5 per gem gives 30.
				GameContext.profile.bettingCooldown = MathUtils.round(cmd.bettingGems * GameContext.dynamicResources.constants.betGemsCooldownPerGem);
				// Falls back to 0 when no server time has been received yet.
				GameContext.profile.lastBettingTime = HttpClient.serverTime != null ? HttpClient.serverTime.longValue() : 0L;
				GameContext.profileStorage.save();
			}
		}
		
		GameContext.sceneManager.goTo(new OnlineBattleScene(cmd));
		if (cmd.battleType == BattleType.MatchMaking) {
			AnalyticsEvents.logOnlineFindMatchOk();
		} else if (cmd.battleType == BattleType.Free) {
			AnalyticsEvents.logOnlineFreeBattleStart();
			if (cmd.bettingGems > 0) {
				AnalyticsEvents.logOnlineFreeBattleBettingClick(cmd.bettingGems);
			}
		}
	}
	
	private void scheduleReconnect() {
		new ReconnectTask(this, GameContext.taskExecutor, NetworkClient.RECONNECT_DELAY).schedule();
	}

	final boolean isInActiveScreen() {
		return isInBattleScreen() || isInMenuScreen();
	}

	private boolean isInMenuScreen() {
		return GameContext.sceneManager.containsScene(ArenaLobbyScreen.class);
	}


	private boolean isInBattleScreen() {
		return GameContext.sceneManager.containsScene(OnlineBattleScene.class, OnlineBotBattleScene.class);
	}

	
	public boolean connect(int serverId, String host, int tcpPort, int udpPort, Task callback) {
		return connectGameServerFresh(false, serverId, host, tcpPort, udpPort, callback);
 	}

	public boolean connectGameServerFresh(boolean isManualReconnect, int serverId, String host, int tcpPort, int udpPort, Task callback) {
		boolean connecting = false;
		// Acts only when the link is down or the target differs. A call for the current live
		// target returns false, closes nothing and never runs the callback.
		if (!isConnected() || !host.equals(this.host) || tcpPort != this.tcpPort || udpPort != this.udpPort) {
			wasConnected = false;
			// A manual reconnect keeps reconnectId so that connected() sends it back.
			if (!isManualReconnect) {
				reconnectId = 0;
			}
			close();
			this.serverId = serverId;
			this.host = host;
			this.tcpPort = tcpPort;
			this.udpPort = udpPort;
			// connect blocks, so it runs on the executor. Success arrives later in connected(),
			// and ConnectTask runs the callback on IOException, so a true return only means an
			// attempt was started.
			GameContext.executor.execute(new ConnectTask(this, host, tcpPort, udpPort, callback));
			connecting = true;
		}
		return connecting;
	}

	@Override
	public void addListener(Listener listener) {
		if (dispatchingEvents) {
			new AddListenerTask(this, GameContext.taskExecutor, listener).schedule();
		} else {
			listeners.add(listener);
		}
	}

	/**
	 * Compares only the stored target, not the link state, so it returns true even while
	 * disconnected.
	 */
	public boolean isConnectedTo(String host, int tcpPort, int udpPort) {
		return this.host != null && this.host.equals(host) && this.tcpPort == tcpPort && this.udpPort == udpPort;
	}

	@Override
	public void connected(Connection connection) {
		// Non-zero only when the previous connection's id survived, as in a ReconnectTask attempt
		// after a drop. It is sent before any listener sees the new connection.
		if (reconnectId != 0) {
			connection.sendTCP(new ReconnectInfoNCmd(reconnectId));
			AnalyticsEvents.logOnlineReconnectOk();
		}
		if (reconnectDialog != null) {
			reconnectDialog.close();
			reconnectDialog = null;
		}
		wasConnected = true;
		// Stored after the check above, so the next reconnect sends this connection's id.
		reconnectId = connection.getID();

		dispatchingEvents = true;
		for (int i = 0, n = listeners.size; i < n; i++) {
			listeners.get(i).connected(connection);
		}
		dispatchingEvents = false;
	}

	@Override
	public void disconnected(Connection connection) {
		dispatchingEvents = true;
		for (int i = 0, n = listeners.size; i < n; i++) {
			listeners.get(i).disconnected(connection);
		}
		dispatchingEvents = false;
		AnalyticsEvents.disconnect();
		// A drop after a successful connect shows a loading dialog, but only on lobby or battle
		// screens, and then retries after RECONNECT_DELAY seconds. A connection that never
		// succeeded or was ended by disconnectGame leaves those screens for HomeScreen instead.
		if (wasConnected) {
			if (isInActiveScreen()) {
				reconnectDialog = new LoadingDialog(GameContext.translations.attemp_to_reconnect);
				GameContext.sceneManager.push(reconnectDialog);
			}
			scheduleReconnect();
		} else {
			if (isInActiveScreen()) {
				GameContext.sceneManager.goTo(new HomeScreen());
			}
		}
	}

	@Override
	public void dispose() {
		// Detached first, so no event caused by the shutdown below reaches this client's handlers
		// or its listeners.
		super.removeListener(deferredListener);
		disconnectGame();
		stop();
	}

	@Override
	public void idle(Connection connection) {
		dispatchingEvents = true;
		for (int i = 0, n = listeners.size; i < n; i++) {
			listeners.get(i).idle(connection);
		}
		dispatchingEvents = false;
	}

	public int getServerId() {
		return serverId;
	}
	
	public int getPing() {
		return ping;
	}

	public boolean disconnectGame() {
		boolean disconnected = false;
		// Cleared before sending, so a later disconnected() goes to HomeScreen instead of
		// reconnecting. The method returns true only when the -1 command was sent, and it does not
		// close the socket itself.
		wasConnected = false;
		reconnectId = 0;
		if (isConnected()) {
			sendTCP(new FastNCmd(-1));
			disconnected = true;
		}
		return disconnected;
	}
	
	public boolean isInvitePending() {
		return invitePending;
	}

	public void pause() {
		// Outside battle scenes, pausing ends the game connection; during a battle the connection
		// is kept.
		if (!isInBattleScreen()) {
			disconnectGame();
		}
	}

	@Override
	public void received(Connection connection, Object object) {
		// The built-in handling below runs first, and then the object goes to all listeners,
		// including types already handled here.
		if (object instanceof FastNCmd) {
			handleFastCmd((FastNCmd) object);
		} else if (object instanceof StartBattleNCmd) {
			handleStartBattle((StartBattleNCmd) object);
		} 
		
		else if (object instanceof UpdateStatsNCmd) {
			GameContext.profile.rating.set(((UpdateStatsNCmd) object).newRating);
			GameContext.profileStorage.save();
			Log2.info("current mm rating: ", ((UpdateStatsNCmd) object).newRating);
			HttpClient.updateRating(((UpdateStatsNCmd) object).newRating, ((UpdateStatsNCmd) object).deltaRating, ((UpdateStatsNCmd) object).scoreMultipler);
		} else if (object instanceof InviteNCmd) {
			handleInvite((InviteNCmd) object);
		} else if (object instanceof NoticeNCmd) {
			NoticeNCmd cmd = (NoticeNCmd) object;
			// cmd.color is read as a packed RGBA8888 int, and the notice shows for 5 seconds.
			GameContext.gameStage.toast.showColored(GameContext.translations.a_colon_b_tmp(cmd.sender, cmd.content), 5.0f, new Color(cmd.color));
		} else if (object instanceof ShowDealNCmd) {
			ShowDealNCmd cmd = (ShowDealNCmd) object;
			GameContext.sceneManager.push(new DealScene(cmd));
			invitePending = false;
		} 
		
		dispatchingEvents = true;
		for (int i = 0, n = listeners.size; i < n; i++) {
			listeners.get(i).received(connection, object);
		}
		dispatchingEvents = false;
	}

	@Override
	public void removeListener(Listener listener) {
		if (dispatchingEvents) {
			new RemoveListenerTask(this, GameContext.taskExecutor, listener).schedule();
		} else {
			listeners.removeValue(listener, true);
		}
	}

	public void resume() {
		// Retries only if a target was ever set and the link is down, and it keeps reconnectId
		// because ReconnectTask connects as a manual reconnect.
		if (host != null && !isConnected()) scheduleReconnect();
	}


	
	public void update() {
		// Logs a warning on every update call while more than two listeners are registered.
		if (listeners.size > 2 ) {
			Log2.warning("Have more than 3 active network listeners");
		}
		
		// Pending events are dispatched from here, so connect, receive and disconnect handling
		// only takes effect when update() is called.
		deferredListener.dispatchPending();
	}

	public void setPing(long ping) {
		// Narrowed to int, so values outside the int range wrap around.
		this.ping = (int) ping;
	}
	
}
