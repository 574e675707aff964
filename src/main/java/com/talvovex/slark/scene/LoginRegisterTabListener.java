/*
 * Keeps the panel title in step with the log-in/register switcher: while switching, the title
 * becomes the incoming entry's name, and onShown does nothing.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.s.widgets.ActorSwitcher;

class LoginRegisterTabListener implements ActorSwitcher.Listener2 {

	final LoginRegisterScene scene;

	LoginRegisterTabListener(LoginRegisterScene scene) {
		this.scene = scene;
	}

	@Override
	public void onSwitching(ActorSwitcher.Entry a, ActorSwitcher.Entry b) {
		scene.setTitle(b.name);
	}

	@Override
	public void onShown(ActorSwitcher.Entry a) {
	}

}
