/*
 * Re-enables the button PlayAgainClickListener disabled; run reads only the button, not the stored
 * listener.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Button;

class ReenableButtonRunnable implements Runnable {

	final PlayAgainClickListener outer;
	private final Button button;

	ReenableButtonRunnable(PlayAgainClickListener playAgainClickListener,
			Button button) {
		outer = playAgainClickListener;
		this.button = button;
	}

	@Override
    public void run() {
        button.setDisabled(false);
    }
}
