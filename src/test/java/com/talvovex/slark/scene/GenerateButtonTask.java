package com.talvovex.slark.scene;

import com.badlogic.gdx.Gdx;
import com.talvovex.slark.ui.TimedButton;

/**
 * On the GL thread: the Conquer generate button as ConquerRefreshCallback leaves it when no server
 * time comes, then once a countdown of one second has run out. Posts itself again each frame until
 * the countdown is over.
 */
class GenerateButtonTask implements Runnable {
	volatile boolean shownAfterTimeout;
	volatile boolean shownAfterCountdown;
	volatile boolean done = false;
	private TimedButton button;
	private long countdownStart;

	@Override
	public void run() {
		if (button == null) {
			button = new TimedButton("");
			new ConquerRefreshCallback(null, button).onTimeout();
			shownAfterTimeout = button.getButton().isVisible();
			button.setRemaining(1);
			countdownStart = System.currentTimeMillis();
			Gdx.app.postRunnable(this);
		} else if (System.currentTimeMillis() - countdownStart < 1500) {
			Gdx.app.postRunnable(this);
		} else {
			button.act(0.016f);
			shownAfterCountdown = button.getButton().isVisible();
			done = true;
		}
	}
}
