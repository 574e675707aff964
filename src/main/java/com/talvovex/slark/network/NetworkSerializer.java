/*
 * Shared Kryo setup and send helpers for the game protocol. registerTypes registers the classes
 * sent over the wire: plain arrays and collections, game data, network commands and turn commands.
 * NetworkClient calls it on its own Kryo in its constructor, before start(). sendMessage chooses
 * UDP or TCP for one object, and truncate caps strings at MAX_STRING_LENGTH.
 */
package com.talvovex.slark.network;

import com.talvovex.slark.ingame.model.PickData;
import com.talvovex.slark.ingame.model.Side;
import com.talvovex.slark.ingame.model.UpgradeData;
import com.talvovex.slark.network.model.BattleCompletedNCmd;
import com.talvovex.slark.network.model.BattleType;
import com.talvovex.slark.network.model.ChatLocalNCmd;
import com.talvovex.slark.network.model.ChatNCmd;
import com.talvovex.slark.network.model.DealNCmd;
import com.talvovex.slark.network.model.EndBotBattleNCmd;
import com.talvovex.slark.network.model.FastNCmd;
import com.talvovex.slark.network.model.InviteNCmd;
import com.talvovex.slark.network.model.NoticeNCmd;
import com.talvovex.slark.network.model.PlayerInfoNCmd;
import com.talvovex.slark.network.model.PlayerInfoSimpleNCmd;
import com.talvovex.slark.network.model.ReconnectInfoNCmd;
import com.talvovex.slark.network.model.RemoteNCmd;
import com.talvovex.slark.network.model.RemoteResultNCmd;
import com.talvovex.slark.network.model.RequestFreeBattleListNCmd;
import com.talvovex.slark.network.model.RequestRecentChatsNCmd;
import com.talvovex.slark.network.model.RequestStartBatttleNCmd;
import com.talvovex.slark.network.model.ServerStatusNCmd;
import com.talvovex.slark.network.model.ShowDealNCmd;
import com.talvovex.slark.network.model.StartBattleNCmd;
import com.talvovex.slark.network.model.StartBotBattleNCmd;
import com.talvovex.slark.network.model.UpdateStatsNCmd;
import com.talvovex.slark.turncommands.model.BatchTCmds;
import com.talvovex.slark.turncommands.model.FakeTCmd;
import com.talvovex.slark.turncommands.model.FastReliableTCmd;
import com.talvovex.slark.turncommands.model.FastTCmd;
import com.talvovex.slark.turncommands.model.GameTCmd;
import com.talvovex.slark.turncommands.model.GenerateUnitTCmd;
import com.talvovex.slark.turncommands.model.HandShakeTCmd;
import com.talvovex.slark.turncommands.model.HeroAttackTCmd;
import com.talvovex.slark.turncommands.model.MoveTCmd;
import com.talvovex.slark.turncommands.model.MoveToTargetTCmd;
import com.talvovex.slark.turncommands.model.RequestResendTCmd;
import com.talvovex.slark.turncommands.model.SyncTCmd;
import com.talvovex.slark.turncommands.model.TCmd;
import com.talvovex.slark.turncommands.model.UseEquipmentTCmd;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryonet.Connection;

import java.util.ArrayList;
import java.util.HashMap;

public class NetworkSerializer {
	private NetworkSerializer() {
	}

	public static void registerTypes(Kryo kryo) {
		// Kryo gives each class an id in the order it is registered, so this sequence must match
		// the peer's exactly. Inserting or reordering a type shifts the id of every type after it.
		kryo.register(int[].class);
		kryo.register(float[].class);
		kryo.register(String[].class);
		// ArrayList and HashMap are registered so fields of those types can be sent, and their
		// elements must be registered types too.
		kryo.register(ArrayList.class);
		kryo.register(HashMap.class);

		kryo.register(Side.class);
		kryo.register(PickData.class);
		// Kryo treats an array of a registered class as a separate type that needs its own entry,
		// as with PickData[] here and UpgradeData[] below.
		kryo.register(PickData[].class);
		kryo.register(UpgradeData.class);
		kryo.register(UpgradeData[].class);
		kryo.register(BattleType.class);

		kryo.register(FastNCmd.class);
		kryo.register(ServerStatusNCmd.class);
		kryo.register(PlayerInfoNCmd.class);
		kryo.register(PlayerInfoSimpleNCmd.class);
		kryo.register(InviteNCmd.class);
		kryo.register(RequestFreeBattleListNCmd.class);
		kryo.register(RequestRecentChatsNCmd.class);
		kryo.register(ChatNCmd.class);
		kryo.register(NoticeNCmd.class);
		kryo.register(StartBattleNCmd.class);
		kryo.register(BattleCompletedNCmd.class);
		kryo.register(UpdateStatsNCmd.class);
		kryo.register(ChatLocalNCmd.class);
		kryo.register(DealNCmd.class);
		kryo.register(RequestStartBatttleNCmd.class);
		kryo.register(RemoteNCmd.class);
		kryo.register(RemoteResultNCmd.class);
		kryo.register(ReconnectInfoNCmd.class);

		kryo.register(FakeTCmd.class);
		kryo.register(TCmd.class);
		kryo.register(FastTCmd.class);
		kryo.register(FastReliableTCmd.class);
		kryo.register(BatchTCmds.class);
		kryo.register(RequestResendTCmd.class);
		kryo.register(HandShakeTCmd.class);
		kryo.register(SyncTCmd.class);

		kryo.register(MoveTCmd.class);
		kryo.register(MoveToTargetTCmd.class);
		kryo.register(HeroAttackTCmd.class);
		kryo.register(GenerateUnitTCmd.class);
		kryo.register(UseEquipmentTCmd.class);

		kryo.register(StartBotBattleNCmd.class);
		kryo.register(EndBotBattleNCmd.class);

		// These two come last, so new types added after them leave every earlier id unchanged.
		kryo.register(GameTCmd.class);
		kryo.register(ShowDealNCmd.class);
	}

	public static void sendMessage(Connection connection, Object msg, boolean udp) {
		// With udp true the message goes over UDP, which guarantees neither delivery nor order;
		// otherwise it goes over TCP.
		if (udp) {
			connection.sendUDP(msg);
		} else {
			connection.sendTCP(msg);
		}
	}

	public static String truncate(String str) {
		// Keeps the first MAX_STRING_LENGTH UTF-16 chars, so a 150-char string becomes its first
		// 100. Shorter strings come back unchanged, and a null str throws NullPointerException.
		if (str.length() > NetworkConfig.MAX_STRING_LENGTH)
			return str.substring(0, NetworkConfig.MAX_STRING_LENGTH);
		else
			return str;
	}
}
