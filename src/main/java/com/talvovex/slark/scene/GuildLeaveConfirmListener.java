/*
 * Callback for the leave confirmation dialog that calls leaveGuild on the detail screen only when
 * the answer is true.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.scene.Callback;

class GuildLeaveConfirmListener implements Callback<Boolean> {

	final GuildLeaveClickListener owner;

	GuildLeaveConfirmListener(GuildLeaveClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void accept(Object sender, Boolean confirm) {
		// confirm is unboxed here, so a null answer throws instead of counting as no.
		if (confirm) {
			owner.owner.leaveGuild();
		}
	}
}
