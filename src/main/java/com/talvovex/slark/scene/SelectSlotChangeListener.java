/*
 * Stores a slot index at construction, and on each change event asks the menu to confirm selling
 * the slot at that index.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class SelectSlotChangeListener extends ChangeListener {
	final InventoryPanel menu;
	private final int index;

	SelectSlotChangeListener(InventoryPanel menu,
			int index) {
		this.menu = menu;
		this.index = index;
	}

	@Override
	public void changed(ChangeEvent event,
			Actor actor) {
		menu.confirmSell(index);
	}
}
