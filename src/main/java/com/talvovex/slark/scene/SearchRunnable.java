package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

/**
 * Given to openKeyboard and run when input ends. It searches with the field's text at that moment.
 */
class SearchRunnable implements Runnable {
	final GuildSearchScreen owner;

	private final TextField q;
	
	SearchRunnable(GuildSearchScreen owner, TextField q) {
		this.owner = owner;
		this.q = q;
	}

	@Override
	public void run() {
		owner.search(q.getText());
	}
}
