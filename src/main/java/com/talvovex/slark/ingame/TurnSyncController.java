/*
 * Runs a two-player lockstep command scheme on a kryonet listener. Outside fast-forward, each
 * local command gets a sequential ack and a future turn, is sent to the opponent, and is executed
 * only after the opponent echoes it back. Commands from the opponent are echoed and queued so both
 * sides run them on the same turn. update drives the world in fixed ticks grouped into turns and
 * advances a turn only when no echo holds it, jumping ahead when the peer reports a later turn.
 * Side 0 starts the handshake and sends periodic syncs that trigger resends of lost acks and
 * release stored opponent commands.
 */
package com.talvovex.slark.ingame;

import com.artemis.World;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.pool.ObjectPool;
import com.talvovex.jarvis.pool.PooledObject;
import com.talvovex.slark.combat.BattleFieldSystem;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.PoolManager;
import com.talvovex.slark.ingame.model.Side;
import com.talvovex.slark.network.NetworkSerializer;
import com.talvovex.slark.network.model.FastNCmd;
import com.talvovex.slark.turncommands.model.BatchTCmds;
import com.talvovex.slark.turncommands.model.GameTCmd;
import com.talvovex.slark.turncommands.model.HandShakeTCmd;
import com.talvovex.slark.turncommands.model.RequestResendTCmd;
import com.talvovex.slark.turncommands.model.SyncTCmd;
import com.talvovex.slark.turncommands.model.TCmd;
import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.Listener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

public class TurnSyncController extends TurnCommandManager implements Listener {

	/**
	 * Seconds between handshake sends from side 0; the timer starts at zero, so the first one goes
	 * out on the first update.
	 */
	private final static float HANDSHAKE_INTERVAL = 1;

	private final static int TICKS_PER_TURN = 6;
	/**
	 * A turn is 6 ticks of 1/60 s, so TURN_SECONDS is 0.1 s and a sync goes out every 0.2 s.
	 */
	private final static float TICK_SECONDS = 1f / 60f;
	private final static float TURN_SECONDS = TICKS_PER_TURN * TICK_SECONDS;
	private final static float SYNC_INTERVAL = TURN_SECONDS * 2;

	/**
	 * Largest number of commands in one resend batch; also caps the extra turns run by one
	 * fast-forward pass in update.
	 */
	private final static int MAX_BATCH_SIZE = 10;

	/**
	 * computePaddingTurns clamps the turn lead into 0..10.
	 */
	private final static int MAX_PADDING_TURNS = 10;

	/**
	 * Zero or less removes the resend limit in canUseUdp.
	 */
	private static int MAX_RESEND_ACKS = -1;

	private final Side side;
	/**
	 * Compared with each command's order to tell echoes of our own commands from the opponent's
	 * commands.
	 */
	private final byte order;

	// handshakes
	private boolean handshaked;
	private float handshakeTimer;
	/**
	 * Commands issued before the handshake, sent over TCP in issue order when it arrives.
	 */
	private final ArrayList<GameTCmd> pendingSends;

	// client receives
	private int lastReceivedAck;

	/**
	 * Acks start at 0 and rise by one per networked command, so nextSendAck - 1 is the newest ack
	 * sent.
	 */
	private int nextSendAck;
	private int lastAssignedTurn; // can not give earilier turn to new used
									// command
	private int paddingTurns;

	private int currentTurn;
	private int lastExecutedTurn;
	private float tickAccumulator;
	private int ticksDone;
	/**
	 * Turn of the earliest own command waiting for its echo, set when a command is issued with
	 * nothing pending.
	 */
	private int firstWaitTurn;
	/**
	 * Own commands sent whose echo has not arrived; canAdvanceTurn stalls on this.
	 */
	private int pendingResponses;
	private int lastResponseTurn;
	/**
	 * isReady reports false while this is nonzero.
	 */
	private int pendingExecutions;

	/**
	 * Turn the peer has reached or asked for; while currentTurn is below it, turns run without
	 * waiting for frame time.
	 */
	private int fastForwardTarget;
	/**
	 * True while fast-forwarded turns run, making execute apply commands locally without assigning
	 * acks or sending.
	 */
	private boolean fastForwarding;
	private float syncTimer;

	/**
	 * Own commands by ack, kept for resends until their echo is executed.
	 */
	private final HashMap<Integer, GameTCmd> sentCmds;
	/**
	 * Echoed own commands and accepted opponent commands waiting for their turn.
	 */
	private final LinkedList<GameTCmd> orderedCmds;
	private int nextOpponentAck;
	/**
	 * Opponent commands by ack: unprocessed ones arrived after a gap; processed ones are kept to
	 * re-send their echo until a sync shows the opponent has it.
	 */
	private final HashMap<Integer, GameTCmd> opponentCmds;
	/**
	 * Set one past a stalled turn so commands issued while waiting count from the next turn.
	 */
	private int earliestTurn;

	/**
	 * Only counted while tracing is on.
	 */
	private int resendCount;

	// debug
	private HashMap<Integer, CommandTrace> traces;
	private int traceTurnDiff;
	private long traceDelayTotal;
	private int traceCount;

	// fast N
	private boolean keepAliveActive;
	private float keepAliveTimer;

	private final ArrayList<GameTCmd> batchBuffer = new ArrayList<GameTCmd>();

	/**
	 * Registers as a listener at once, so messages can arrive before the handshake; the first
	 * padding treats twice the reported ping as the delay.
	 */
	public TurnSyncController(BattleController battleController,
			BattleState battleState, World world, EntityFactory entityFactory,
			BattleFieldSystem battleField, Side side) {
		super(battleController, battleState, world, entityFactory,
				battleField);

		this.side = side;
		this.order = (byte) this.side.index;

		Log2.debug("pading turn: ", paddingTurns);

		// respond the system
		GameContext.network.addListener(this);

		// init the handshake
		handshaked = false;
		handshakeTimer = 0;
		pendingSends = new ArrayList<GameTCmd>();

		// receive acks
		lastReceivedAck = -1;

		nextSendAck = 0;
		lastAssignedTurn = 0;
		paddingTurns = computePaddingTurns(GameContext.network.getPing() * 2);

		currentTurn = 0;
		lastExecutedTurn = -1;
		tickAccumulator = 0;
		ticksDone = 0;
		firstWaitTurn = 0;

		pendingResponses = 0;
		lastResponseTurn = -1;
		pendingExecutions = 0;

		fastForwardTarget = -1;
		fastForwarding = false;

		syncTimer = 0;

		// ordered commands
		sentCmds = new HashMap<Integer, GameTCmd>();
		orderedCmds = new LinkedList<GameTCmd>();

		nextOpponentAck = 0;
		opponentCmds = new HashMap<Integer, GameTCmd>();

		if (GameConfig.TRACE_BATTLE_COMMANDS) {
			resendCount = 0;

			// trace
			traces = new HashMap<Integer, CommandTrace>();
			traceTurnDiff = 0;
			traceDelayTotal = 0;
			traceCount = 0;
		}

		keepAliveActive = true;
		keepAliveTimer = 0;
	}

	/**
	 * Carries our turn, the newest own ack whose echo we hold, and the newest opponent ack
	 * accepted in order; the receiver compares these with its own counters in handleSync.
	 */
	private void fillSync(SyncTCmd sync) {
		sync.useUdp = canUseUdp();
		sync.turn = currentTurn;
		sync.myReceivedAck = lastReceivedAck;
		sync.yourReceivedAck = nextOpponentAck - 1;
	}

	/**
	 * Re-sends own commands fromAck..toAck over TCP, scanning the range clipped to 0 and the
	 * newest ack sent. It sends only if every ack in the unclipped range is still in sentCmds; a
	 * negative fromAck, an ack past the newest or an executed command makes the count short, and
	 * only a warning is logged. Example: 3..5 with all three stored gives 3 == 5 - 3 + 1.
	 */
	private void resendAcks(Connection conn, int fromAck, int toAck) {
		batchBuffer.clear();
		int firstAck = Math.max(fromAck, 0);
		int lastAck = Math.min(toAck, nextSendAck - 1);
		for (int ack = firstAck; ack <= lastAck; ++ack) {
			GameTCmd cmd = sentCmds.get(ack);
			if (cmd != null) {
				batchBuffer.add(cmd);

				if (GameConfig.TRACE_BATTLE_COMMANDS) {
					resendCount += 1;
					CommandTrace trace = traces.get(cmd.ack);
					if (trace != null) {
						trace.resendMissed += 1;
					}
				}
			}
		}

		// The long cast keeps toAck - fromAck + 1 from overflowing int.
		if (batchBuffer.size() > 0
				&& batchBuffer.size() == (long) toAck - fromAck + 1) {
			// Local count for the log line; the field of the same name is not touched here.
			int resendCount = batchBuffer.size();
			if (batchBuffer.size() > 1) {
				if (batchBuffer.size() <= MAX_BATCH_SIZE) {
					BatchTCmds bcmds = new BatchTCmds();
					bcmds.list = batchBuffer;
					conn.sendTCP(bcmds);
				} else {
					// More than 10 commands go out in chunks of at most 10 in ack order, e.g. 23
					// become 10, 10 and 3.
					ArrayList<GameTCmd> tmpCmds = new ArrayList<GameTCmd>();
					while (batchBuffer.size() > 0) {
						tmpCmds.clear();
						for (int i = 0; i < MAX_BATCH_SIZE
								&& batchBuffer.size() > 0; ++i) {
							tmpCmds.add(batchBuffer.remove(0));
						}
						BatchTCmds bcmds = new BatchTCmds();
						bcmds.list = tmpCmds;
						conn.sendTCP(bcmds);
					}
				}
			} else {
				// A single command is forced to TCP, and the flag stays set on the stored command.
				batchBuffer.get(0).useUdp = false;
				conn.sendTCP(batchBuffer.get(0));
			}
			Log2.debug("resend ", resendCount, " ack(s)");
		} else {
			Log2.warning("fail to resend from ack ", fromAck, " to ", toAck);
		}
	}

	/**
	 * Handles an opponent command or the opponent's echo of ours; acks are accepted strictly in
	 * order, and out-of-order ones are held or trigger resends.
	 */
	private void handleGameCmd(Connection conn, GameTCmd recv) {
		if (recv.order != order) {
			// opponent
			if (recv.ack > nextOpponentAck) {
				// A gap before this ack: request the missing ones and hold this command
				// unprocessed until the chain at the end of this method reaches it.
				RequestResendTCmd request = new RequestResendTCmd();
				request.fromAck = nextOpponentAck;
				request.toAck = recv.ack - 1;
				conn.sendTCP(request);
				recv.processed = false;
				opponentCmds.put(recv.ack, recv);
				return;
			} else {
				// A processed entry means the opponent re-sent a command we already accepted, so
				// our echo was lost; send the stored echo again over TCP.
				GameTCmd existed = opponentCmds.get(recv.ack);
				if (existed != null && existed.processed) {
					// opponent lost ack from you
					existed.useUdp = false;
					conn.sendTCP(existed);
					Log2.debug("send missing ack ", existed.ack, " with turn ",
							existed.turn);
					return;
				}

				// Older acks already dropped from opponentCmds are ignored.
				if (recv.ack != nextOpponentAck) {
					// the command is processed
					return;
				}
			}
		} else {
			// you
			// check the received ack
			if (recv.ack <= lastReceivedAck) {
				// this ack is processed
				return;
			} else if (recv.ack != lastReceivedAck + 1) {
				// missed an ack, resend from the last received one
				Log2.debug("too far ack ", recv.ack);
				// A gap in our echoes: re-send the missing acks, this one included, so the
				// opponent returns their echoes in order; this copy is not used.
				resendAcks(conn, lastReceivedAck + 1, recv.ack);
				return;
			}

			Log2.debug("correct ack ", recv.ack, " with turn ", recv.turn);
			lastReceivedAck++;
		}

		// check the turn
		if (recv.order != order) {
			// opponent's command
			if (recv.turn < currentTurn) {
				// add to turn
				recv.turn = currentTurn;
				recv.fastForwardTurn = currentTurn + 1;
			} else if (recv.fastForwardTurn > fastForwardTarget) {
				// Otherwise remember the sender's requested turn so we fast-forward to it.
				fastForwardTarget = recv.fastForwardTurn;
			}
			// The echo carries the possibly moved turn, so both sides run the command on the same
			// turn. E.g. at our turn 12, a command for turn 10 becomes turn 12 with
			// fastForwardTurn 13.
			NetworkSerializer.sendMessage(conn, recv, recv.useUdp);
			nextOpponentAck = recv.ack + 1;
			recv.processed = true;
			opponentCmds.put(recv.ack, recv);
		} else {
			// your command
			if (recv.turn < currentTurn) {
				CommandTrace trace = null;
				int tmpTurn = -1;
				if (GameConfig.TRACE_BATTLE_COMMANDS
						&& (trace = traces.get(recv.ack)) != null) {
					tmpTurn = trace.turn;
				}
				Log2.debug("respond turn is ", recv.turn,
						", but current turn is ", currentTurn,
						"; add this command at turn ", tmpTurn);
				// An echo for a turn already run would put the sides out of step, so this throws.
				throw new RuntimeException("Incorrect turn command "
						+ recv.turn + " respond from opponent, current turn is "
						+ currentTurn + "; add this command at turn " + tmpTurn);
			}

			// Each echo settles one outstanding own command; below zero means more echoes than
			// sends.
			pendingResponses -= 1;
			if (pendingResponses < 0) {
				throw new RuntimeException("Negative wait for responds");
			}
			lastResponseTurn = recv.turn;

			if (GameConfig.TRACE_BATTLE_COMMANDS) {
				CommandTrace trace = traces.get(recv.ack);
				if (trace != null) {
					trace.networkArrivalTime = System.currentTimeMillis();
					// The measured time from send to echo resets the turn lead for later commands.
					paddingTurns = computePaddingTurns(trace.networkArrivalTime
							- trace.sendTime);
				} else {
					Log2.warning("can not find trace for command ", recv);
				}
			}

			if (recv.fastForwardTurn > currentTurn
					&& recv.fastForwardTurn > fastForwardTarget) {
				fastForwardTarget = recv.fastForwardTurn;
			}
		}
		orderedCmds.add(recv);

		if (recv.order != order) {
			// Handles a held opponent command that follows this one, recursively draining a run of
			// consecutive held acks.
			GameTCmd next = opponentCmds.get(recv.ack + 1);
			if (next != null && !next.processed) {
				handleGameCmd(conn, next);
			}
		}
	}

	/**
	 * Only the first handshake counts: it is echoed, queued commands are flushed and the
	 * keep-alive stops.
	 */
	private void handleHandShake(Connection conn, HandShakeTCmd handshake) {
		if (!handshaked) {
			handshaked = true;
			// return handshake
			conn.sendTCP(handshake);

			// send left commands
			for (int i = 0, n = pendingSends.size(); i < n; ++i) {
				conn.sendTCP(pendingSends.get(i));
			}
			pendingSends.clear();
			keepAliveActive = false;
		} else {
			// complete handshaked
		}
	}

	/**
	 * The passed counter rises once per receipt, and the message is refilled and returned only
	 * while it is below 2, so the exchange ends after one round trip.
	 */
	private void handleSync(Connection conn, SyncTCmd sync) {
		sync.passed += 1;
		Log2.debug("sync turn ", sync.turn, "; my received ack ",
				sync.myReceivedAck, "; your received ack ",
				sync.yourReceivedAck);
		Log2.debug("sync passed ", sync.passed);

		// my check
		if (canUseUdp()
				&& (sync.yourReceivedAck > lastReceivedAck || sync.yourReceivedAck < nextSendAck - 1)) {
			// The peer's count of our acks differs from ours in either direction, so re-send every
			// ack whose echo we lack; with UDP off this is skipped.
			Log2.debug("sync resend missing ack from ", lastReceivedAck + 1,
					" to ", nextSendAck - 1);
			resendAcks(conn, lastReceivedAck + 1, nextSendAck - 1);
		}

		// opponent's check
		int ack = sync.myReceivedAck;
		// The peer has echoes up to myReceivedAck, so our stored echoes of those acks can go; the
		// walk runs down and stops at the first ack already removed.
		while (ack >= 0) {
			GameTCmd removed = opponentCmds.remove(ack);
			if (removed == null) {
				break;
			} else {
				Log2.debug("remove opponent ack ", removed.ack);
			}
			// Commands still queued are freed by executeCurrentTurn instead.
			if (!orderedCmds.contains(removed)) {
				removed.freeToPool();
			}
			ack -= 1;
		}

		if (sync.turn > currentTurn) {
			fastForwardTarget = sync.turn;
		}

		if (sync.passed < 2) {
			fillSync(sync);
			NetworkSerializer.sendMessage(conn, sync, sync.useUdp);
		}
	}

	private void stepWorld(float step) {
		world.setDelta(step);
		world.process();
		advanceTime(step);
	}

	/**
	 * UDP only when enabled and, with a positive limit, while resends stay below it.
	 */
	private boolean canUseUdp() {
		return GameConfig.ENABLE_UDP
				&& (MAX_RESEND_ACKS <= 0 || resendCount < MAX_RESEND_ACKS);
	}

	/**
	 * Codes other than 15 and 16 are ignored.
	 */
	private void handleFastNCode(int code) {
		switch (code) {
		case 15: // keep the data connection active
			keepAliveActive = true;
			break;
		case 16: // stop keeping the data connection active
			keepAliveActive = false;
			break;
		}
	}

	private boolean isBehind() {
		return currentTurn < fastForwardTarget;
	}

	private boolean canAdvanceTurn() {
		// no hard wait for responds on this turn or future turns
		// or received a respond at this or later turns
		return pendingResponses == 0 || firstWaitTurn > currentTurn
				|| lastResponseTurn > currentTurn;
	}

	/**
	 * Runs and removes the queued commands for currentTurn after sorting with the commands' own
	 * ordering, stopping at the first later turn. Own commands finish their bookkeeping and return
	 * to the pool; opponent commands still kept for re-echo stay alive until handleSync drops
	 * them.
	 */
	private void executeCurrentTurn() {
		Collections.sort(orderedCmds);
		Iterator<GameTCmd> itr = orderedCmds.iterator();
		while (itr.hasNext()) {
			GameTCmd gameCmd = itr.next();
			if (gameCmd.turn == currentTurn) {
				itr.remove();

				executeCommand(gameCmd);

				if (gameCmd.order == order) {
					// your cmd
					pendingExecutions -= 1;

					// trace
					if (GameConfig.TRACE_BATTLE_COMMANDS) {
						CommandTrace trace = traces.get(gameCmd.ack);
						if (trace != null) {
							trace.executeTime = System.currentTimeMillis();

							// log trace
							Log2.debug("command name: ", trace.commandName,
									"\ndelay network: ", (trace.networkArrivalTime - trace.sendTime),
									"; delay logic: ", (trace.executeTime - trace.networkArrivalTime),
									"; delay all: ", (trace.executeTime - trace.sendTime),
									"; missed: ", trace.resendMissed,
									"\ndifferent turn: ", (currentTurn - trace.turn));

							traceTurnDiff += (currentTurn - trace.turn);
							traceDelayTotal += (trace.networkArrivalTime - trace.sendTime);
							traceCount += 1;

							traces.remove(gameCmd.ack);
							trace.freeToPool();
						} else {
							Log2.warning("execute a command without trace ",
									gameCmd);
						}
					}

					sentCmds.remove(gameCmd.ack);

					gameCmd.freeToPool();
				} else {
					// opponent's cmd
					if (!opponentCmds.containsKey(gameCmd.ack)) {
						// if not pending, then free
						gameCmd.freeToPool();
					} else {
						// waiting for sync
					}
				}
			} else if (gameCmd.turn < currentTurn) {
				Log2.debug("pending turn is ", gameCmd.turn,
						", but current turn is ", currentTurn);
				throw new RuntimeException(
						"Incorrect turn command while processing pending turn commands");
			} else {
				// turn > current
				break;
			}
		}
	}

	/**
	 * Converts a delay in milliseconds into 0.1 s turns, rounded and clamped to 0..10. Example:
	 * 240 ms gives 2.4, so 2; 270 ms gives 2.7, so 3; 1500 ms clamps to 10.
	 */
	private int computePaddingTurns(long delayMillis) {
		int result = MathUtils.clamp(
				MathUtils.round(delayMillis / 1000f / TURN_SECONDS), 0,
				MAX_PADDING_TURNS);
		Log2.debug("update padding turn: ", result);
		return result;
	}

	/**
	 * Example: at turn 10 with earliestTurn 0, padding 3 and lastAssignedTurn 12, fastForwardTurn
	 * is 10 and turn is max(12, 13) = 13, so a later ack never gets an earlier turn.
	 */
	@Override
	public void execute(GameTCmd cmd) {
		// add to sent cmds
		// add to timed cmds
		if (fastForwarding) {
			// Commands issued during fast-forwarded ticks run at once and are never sent.
			executeCommand(cmd);
		} else {

			// assign the ack
			cmd.ack = nextSendAck++;
			cmd.useUdp = canUseUdp();

			// meet the earilest turn
			cmd.fastForwardTurn = Math.max(currentTurn, earliestTurn);
			// padding at the meet place
			cmd.turn = Math.max(lastAssignedTurn, cmd.fastForwardTurn
					+ paddingTurns);
			// sender order
			cmd.order = order;

			lastAssignedTurn = cmd.turn;

			// With nothing pending and the old wait mark in the past, this command's turn becomes
			// where advancing must wait.
			if (firstWaitTurn < currentTurn && pendingResponses == 0) {
				firstWaitTurn = cmd.turn;
			}
			pendingResponses += 1;
			pendingExecutions += 1;

			Log2.debug("add ack ", cmd.ack, " at turn ", cmd.turn);

			// Kept so resendAcks can send it again until its echo executes.
			sentCmds.put(cmd.ack, cmd);

			// trace for debug
			if (GameConfig.TRACE_BATTLE_COMMANDS) {
				CommandTrace trace = CommandTrace.obtain(cmd);
				trace.sendTime = System.currentTimeMillis();
				traces.put(cmd.ack, trace);
			}

			// send command
			if (handshaked) {
				NetworkSerializer.sendMessage(GameContext.network, cmd,
						cmd.useUdp);
			} else {
				// wait to send when handshaked
				pendingSends.add(cmd);
			}
		}
	}

	@Override
	public void connected(Connection conn) {
	}

	@Override
	public void disconnected(Connection conn) {
	}

	@Override
	public void dispose() {
		// Trace totals are logged only when tracing was on, since traces exists only then.
		GameContext.network.removeListener(this);

		if (GameConfig.TRACE_BATTLE_COMMANDS) {
			Log2.info("total resend acks: ", resendCount);
			Log2.info("trace different turns: ", traceTurnDiff);
			Log2.info("trace network averange delay: ", traceDelayTotal
					* 1f / traceCount);
			Log2.debug("traces: ", traces.size());

			AnalyticsEvents.ignoreValues(resendCount, traceTurnDiff, traceDelayTotal * 1f / traceCount);
		}

		Log2.debug("remain sent cmds: ", sentCmds.size());
		Log2.debug("remain opponent cmds: ", opponentCmds.size());
	}

	/**
	 * Ready only once every own command has been executed.
	 */
	@Override
	public boolean isReady() {
		if (pendingExecutions != 0) {
			Log2.debug("can not auto because wait for ", pendingExecutions,
					" executions");
			return false;
		}
		return true;
	}

	@Override
	public void idle(Connection conn) {
		// not used here
	}

	/**
	 * Before the handshake only a handshake is accepted and other commands are dropped. After it,
	 * handshakes are ignored and batches are unpacked through this method entry by entry. FastNCmd
	 * is handled in both states.
	 */
	@Override
	public void received(Connection conn, Object received) {
		if (received instanceof TCmd) {

			if (handshaked) {
				if (received instanceof GameTCmd) {
					handleGameCmd(conn, (GameTCmd) received);
				} else if (received instanceof SyncTCmd) {
					handleSync(conn, (SyncTCmd) received);
				} else if (received instanceof BatchTCmds) {
					BatchTCmds batch = (BatchTCmds) received;
					for (int i = 0, n = batch.list.size(); i < n; ++i) {
						received(conn, batch.list.get(i));
					}
				} else if (received instanceof RequestResendTCmd) {
					RequestResendTCmd request = (RequestResendTCmd) received;
					resendAcks(conn, request.fromAck, request.toAck);
				}
			} else {
				if (received instanceof HandShakeTCmd) {
					handleHandShake(conn, (HandShakeTCmd) received);
					Log2.debug("receive handshake");
				}
			}
		} else if (received instanceof FastNCmd) {
			FastNCmd fastN = (FastNCmd) received;
			handleFastNCode(fastN.code);
		}
	}

	/**
	 * Advances the simulation by whole ticks and returns the seconds simulated in this call, 0
	 * while waiting.
	 */
	@Override
	public float update(float delta) {
		if (keepAliveActive) {
			// Counted in real frame time, not delta; the request goes out once, then waits for
			// code 15 to start again.
			float keepAliveInterval = handshaked ? 10 : 20;
			keepAliveTimer += Gdx.graphics.getDeltaTime();
			if (keepAliveTimer > keepAliveInterval) {
				keepAliveActive = false;
				keepAliveTimer = 0;
				// request to keep the data connection active
				GameContext.network.sendTCP(new FastNCmd(17));
			}
		}

		float proceededTime = 0;

		if (!handshaked) {
			// Only side 0 starts the handshake; the other side echoes it.
			if (side.index == 0) {
				// master
				handshakeTimer -= delta;
				if (handshakeTimer <= 0) {
					handshakeTimer += HANDSHAKE_INTERVAL;
					HandShakeTCmd handshake = new HandShakeTCmd();
					GameContext.network.sendTCP(handshake);
				}
			}
		} else {
			// turn cycle
			if (lastExecutedTurn < currentTurn) {
				// Behind the peer: finish this turn's remaining ticks at once.
				if (isBehind()) {
					proceededTime = 0;
					while (ticksDone < TICKS_PER_TURN) {
						stepWorld(TICK_SECONDS);
						proceededTime += TICK_SECONDS;
						ticksDone += 1;
					}
				} else {
					// Real frame time feeds the accumulator and runs at most the ticks still owed;
					// e.g. a 0.04 s frame runs 2 ticks and carries the rest.
					tickAccumulator += Gdx.graphics.getDeltaTime();
					proceededTime = 0;
					while (ticksDone < TICKS_PER_TURN
							&& tickAccumulator >= TICK_SECONDS) {
						tickAccumulator -= TICK_SECONDS;
						stepWorld(TICK_SECONDS);
						proceededTime += TICK_SECONDS;
						ticksDone += 1;
					}
				}

				// Accumulated time left over when a turn's ticks complete is dropped.
				if (ticksDone == TICKS_PER_TURN) {
					ticksDone = 0;
					tickAccumulator = 0;
					lastExecutedTurn = currentTurn;
				} else if (ticksDone > TICKS_PER_TURN) {
					throw new RuntimeException(
							"Incorrect turn cycles has been processed");
				}
			} else {
				proceededTime = 0;
			}

			// turn increase
			if (lastExecutedTurn == currentTurn && canAdvanceTurn()) {
				// The turn's ticks are done and no echo holds it, so its commands run and the turn
				// number moves on.
				executeCurrentTurn();
				currentTurn += 1;

				if (isBehind()) {
					// run ahead
					Log2.debug("fast forward");
					// Runs up to 10 more turns in this call, each with all 6 ticks and its
					// commands, stopping early when an echo holds a turn.
					int count = 0;
					while (currentTurn < fastForwardTarget
							&& canAdvanceTurn()) {
						fastForwarding = true;
						for (int i = 0; i < TICKS_PER_TURN; ++i) {
							stepWorld(TICK_SECONDS);
						}
						proceededTime += TURN_SECONDS;
						lastExecutedTurn = currentTurn;
						executeCurrentTurn();
						currentTurn += 1;
						fastForwarding = false;
						count += 1;
						if (count >= MAX_BATCH_SIZE)
							break;
					}
				}
			} else {
				// waiting for respond from opponent
				if (lastExecutedTurn == currentTurn) {
					// Stalled on an echo: commands issued now are counted from the next turn.
					earliestTurn = currentTurn + 1;
				}
			}

			// send sync
			if (side.index == 0) {
				// Side 0 sends a sync every 0.2 s.
				syncTimer -= delta;
				if (syncTimer <= 0) {
					syncTimer = SYNC_INTERVAL;
					SyncTCmd sync = SyncTCmd.create();
					fillSync(sync);
					NetworkSerializer.sendMessage(GameContext.network, sync,
							sync.useUdp);
				}
			}
		}

		return proceededTime;
	}

	// nested classes
	public static class CommandTrace extends PooledObject {

		@Deprecated
		public CommandTrace() {
			super();
		}

		/**
		 * One trace per sent command, freed once that command's echo executes.
		 */
		private static final ObjectPool<CommandTrace> pool = PoolManager
				.register(new ObjectPool<CommandTrace>(2, CommandTrace.class));

		/**
		 * Resets every field because pooled instances are reused and cleanBeforeFreeToPool clears
		 * nothing.
		 */
		public static CommandTrace obtain(GameTCmd cmd) {
			CommandTrace result = pool.obtain();
			result.commandName = cmd.getClass().getSimpleName().intern();
			result.turn = cmd.turn;
			result.sendTime = 0;
			result.resendMissed = 0;
			result.networkArrivalTime = 0;
			result.executeTime = 0;
			return result;
		}

		public String commandName;
		public int turn;
		public long sendTime;
		/**
		 * Times this command was re-sent by resendAcks.
		 */
		public int resendMissed;
		public long networkArrivalTime;
		public long executeTime;

		@Override
		protected void cleanBeforeFreeToPool() {
			// do nothing
		}

	}

}
