/*
 * Forwards every change event from its control to the menu's confirmQuickSell and ignores the
 * event and actor.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class RefreshChangeListener extends ChangeListener {
	final InventoryPanel menu;

	RefreshChangeListener(InventoryPanel menu) {
		this.menu = menu;
	}

	@Override
	public void changed(ChangeEvent event,
			Actor actor) {
		this.menu.confirmQuickSell();
	}
}
