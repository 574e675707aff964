/*
 * Given to UiHelper.openKeyboard as the field's hide action; running it searches with whatever
 * text the field holds at that moment.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

class SearchRunnable implements Runnable {
	final GuildSearchScreen owner;

	private final TextField searchField;
	
	SearchRunnable(GuildSearchScreen owner, TextField searchField) {
		this.owner = owner;
		this.searchField = searchField;
	}

	@Override
	public void run() {
		owner.search(searchField.getText());
	}
}
