/*
 * Lets the default gesture handling run first, then hands the actor this listener is attached to
 * and the tap count to handleSlotClick, with enable set to false.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.talvovex.slark.ui.DefaultGestureListener;

class TabSwitchTapListener extends DefaultGestureListener {
	final InventoryPanel menu;

	TabSwitchTapListener(InventoryPanel menu) {
		this.menu = menu;
	}

	@Override
	public void tap(InputEvent event,
			float x,
			float y,
			int count,
			int button) {
		super.tap(event, x, y, count, button);
		menu.handleSlotClick(event.getListenerActor(), count, false);
	}
}
