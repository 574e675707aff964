/*
 * Opens the invite UI when the player takes up an offered invite. A matchmaking invite gets a
 * confirm dialog whose answer goes to InviteAcceptCallback, and any other invite gets an
 * InviteDialog.
 */
package com.talvovex.slark.network;

import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dialog.ConfirmDialog;
import com.talvovex.slark.scene.InviteDialog;
import com.talvovex.slark.network.model.InviteNCmd;

class InviteTask implements Runnable {
	final NetworkClient owner;
	private final InviteNCmd cmd;
	
	InviteTask(NetworkClient owner, InviteNCmd cmd) {
		this.owner = owner;
		this.cmd = cmd;
	}
	
	@Override
	public void run() {
		if (cmd.isMatchMaking) {
			GameContext.sceneManager.pushScene(
					new ConfirmDialog(
							GameContext.translations.match_making_random_invite_title, 
							GameContext.translations.match_making_random_invite_description), 
							new InviteAcceptCallback(this));
		} else {
			GameContext.sceneManager.push(new InviteDialog(cmd));
		}
		// Set after the dialog is pushed. Among the shown code, InviteAcceptCallback,
		// InviteDeclineTask, a received ShowDealNCmd and the ignoreInvite path clear it again.
		owner.invitePending = true;
	}
}
