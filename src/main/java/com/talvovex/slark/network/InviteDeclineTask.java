/*
 * Declines an invite offered on the floating button. It sends one fast command, 106 for a
 * matchmaking invite and 41 otherwise, and then clears invitePending on the client.
 */
package com.talvovex.slark.network;

import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.network.model.FastNCmd;
import com.talvovex.slark.network.model.InviteNCmd;

class InviteDeclineTask implements Runnable {
	final NetworkClient owner;
	private final InviteNCmd cmd;
	
	InviteDeclineTask(NetworkClient owner, InviteNCmd cmd) {
		this.owner = owner;
		this.cmd = cmd;
	}
	
	@Override
	public void run() {
		if (cmd.isMatchMaking) {
			GameContext.network.sendTCP(new FastNCmd(106));
		} else {
			GameContext.network.sendTCP(new FastNCmd(41));
		}
		owner.invitePending = false;
	}
}
