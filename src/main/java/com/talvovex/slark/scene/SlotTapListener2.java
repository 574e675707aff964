/*
 * Lets the default gesture handling run first, then passes the actor this listener is attached to,
 * and the tap count, to the menu's removeSlotItem.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.talvovex.slark.ui.DefaultGestureListener;

class SlotTapListener2 extends DefaultGestureListener {
	final InventoryPanel menu;

	SlotTapListener2(InventoryPanel menu) {
		this.menu = menu;
	}

	@Override
	public void tap(InputEvent event, float x, float y, int count, int button) {
		super.tap(event, x, y, count, button);
		menu.removeSlotItem(event.getListenerActor(), count);
	}
}
