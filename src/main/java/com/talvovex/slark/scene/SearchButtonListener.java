/*
 * Runs a guild search with the field's current text when the search button changes;
 * GuildSearchScreen.search sends it even when the text is empty.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class SearchButtonListener extends ChangeListener {
	final GuildSearchScreen owner;

	private final TextField searchField;

	SearchButtonListener(GuildSearchScreen owner, TextField searchField) {
		this.owner = owner;
		this.searchField = searchField;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		owner.search(searchField.getText());
	}
}
