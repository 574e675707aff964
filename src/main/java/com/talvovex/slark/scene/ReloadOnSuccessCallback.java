/*
 * Adds a slot to the menu when a confirmation reports true; a false answer leaves the menu
 * unchanged.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.scene.Callback;

class ReloadOnSuccessCallback implements Callback<Boolean> {
	final InventoryPanel menu;

	ReloadOnSuccessCallback(InventoryPanel menu) {
		this.menu = menu;
	}

	@Override
	public void accept(Object sender,
			Boolean confirmed) {
		if (confirmed) {
			menu.addSlot();
		}
	}
}
