/*
 * Routes each change on the stored slot item by the enable flag. True calls removeSlotItem, and
 * false calls handleSlotClick with enable false. Both use a tap count of 2.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.ui.UnitSlot;

class ItemToggleListener extends ChangeListener {
	final InventoryPanel menu;
	private final boolean enable;
	private final UnitSlot item;

	ItemToggleListener(InventoryPanel menu, boolean enable,
			UnitSlot item) {
		this.menu = menu;
		this.enable = enable;
		this.item = item;
	}

	@Override
	public void changed(ChangeEvent event,
			Actor actor) {
		if (enable) {
			menu.removeSlotItem(item, 2);
		} else {
			menu.handleSlotClick(item, 2, enable);
		}
	}
}
