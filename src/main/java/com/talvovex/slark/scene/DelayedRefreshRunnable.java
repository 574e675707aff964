/*
 * Runnable that calls fetchRequests(true) on the detail screen behind the given refresh handler,
 * which continues request list polling.
 */
package com.talvovex.slark.scene;

class DelayedRefreshRunnable implements Runnable {

	final GuildMembersRefreshHandler owner;

	DelayedRefreshRunnable(GuildMembersRefreshHandler owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.owner.fetchRequests(true);
	}
}
