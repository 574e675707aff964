/*
 * On each change it opens the menu's unlock-slot dialog with an argument of 0, then logs a click
 * event that matches the menu's slot kind; kinds other than Unit and Equip log nothing.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.ui.DetailPanel;

class CloseButtonListener extends ChangeListener {
	final InventoryPanel menu;

	CloseButtonListener(InventoryPanel menu) {
		this.menu = menu;
	}

	@Override
	public void changed(ChangeEvent event,
			Actor actor) {
		this.menu.showUnlockSlotDialog(0f);
		if (this.menu.slotType == DetailPanel.Kind.Unit) {
			AnalyticsEvents.logUnitUnlockSlotClick();
		} else if (this.menu.slotType == DetailPanel.Kind.Equip) {
			AnalyticsEvents.logItemUnlockSlotClick();
		}
	}
}
