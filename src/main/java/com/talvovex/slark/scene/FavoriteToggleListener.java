/*
 * Adds a combination to, or removes it from, the profile's favourite list of combination ids. New
 * favourites are inserted at the front, so the list runs newest first.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.CombinationItem;
import com.talvovex.slark.helper.UiHelper;

import java.util.ArrayList;

class FavoriteToggleListener extends ChangeListener {

	final CombinationListTask owner;
	private final boolean removing;
	private final CombinationItem combination;
	private final Table row;
	private final Button button;

	FavoriteToggleListener(CombinationListTask owner, boolean removing,
			CombinationItem combination, Table row, Button button) {
		this.owner = owner;
		this.removing = removing;
		this.combination = combination;
		this.row = row;
		this.button = button;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		ArrayList<String> favorites = GameContext.profile.favoriteCombinations;
		if (this.removing) {
			// Only a removal that found the id refreshes the row; a missing id changes nothing.
			if (favorites.remove(combination.lid)) {
				owner.scene.refresh(row);
			}
		} else {
			// An id already in the list is not added twice, and a different toast says so.
			if (!favorites.contains(combination.lid)) {
				favorites.add(0, combination.lid);
				UiHelper.showAutoToast(GameContext.translations.added_to_favorite);
			} else {
				UiHelper.showAutoToast(GameContext.translations.already_in_favorite);
			}
			// The add button is hidden whether the id was added now or was already a favourite.
			button.setVisible(false);
		}
	}

}
