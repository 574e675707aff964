/*
 * On each click, whatever its position, asks the menu to confirm selling the slot at the index
 * stored at construction.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SelectSlotClickListener extends ClickListener {
	final InventoryPanel menu;
	private final int index;

	SelectSlotClickListener(InventoryPanel menu,
			int index) {
		this.menu = menu;
		this.index = index;
	}

	@Override
	public void clicked(InputEvent event,
			float x,
			float y) {
		menu.confirmSell(index);
	}
}
