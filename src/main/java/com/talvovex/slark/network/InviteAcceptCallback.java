/*
 * Handles the answer from the matchmaking invite confirm dialog. It sends player info, reports
 * accept or decline to the server, and then clears the client's invitePending flag.
 */
package com.talvovex.slark.network;

import com.talvovex.jarvis.scene.Callback;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.DeviceSpeed;
import com.talvovex.slark.network.model.FastNCmd;

class InviteAcceptCallback implements Callback<Boolean> {

	final InviteTask parent;
	
	InviteAcceptCallback(InviteTask parent) {
		this.parent = parent;
	}

	@Override
	public void accept(Object source, Boolean result) {
		DeviceSpeed.sendPlayerInfo();
		// A true result sends code 105 and false sends 106, which is the same code
		// InviteDeclineTask sends for a declined matchmaking invite.
		GameContext.network.sendTCP(new FastNCmd(result ? 105 : 106));
		parent.owner.invitePending = false;
	}
}
