/*
 * Adds crafting slots to the crafting grid in batches of eight, four per row, appending each to
 * the shared slot list and scrolling the pane to the bottom. Slots made after the first batch copy
 * one listener from the first slot.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.talvovex.slark.dynamic.DynamicData.Equipment;
import com.talvovex.slark.ui.UnitSlot;

import java.util.ArrayList;

class SlotFiller implements CraftingScene.Producer {

	final CraftingScene owner;
	private final ArrayList slots;
	private final Table slotTable;
	private final ScrollPane slotPane;
	
	SlotFiller(CraftingScene owner, ArrayList slots, Table slotTable, ScrollPane slotPane) {
		this.owner = owner;
		this.slots = slots;
		this.slotTable = slotTable;
		this.slotPane = slotPane;
	}
	
	@Override
	public Object call() {
		return this.createSlots();
	}
	
	public UnitSlot createSlots() {
		EventListener listener = null;
		// On the first call the list is empty, so nothing is copied; later slots copy the listener
		// at index 1 of the first slot's button.
		if (slots.size() > 0)
			listener = (EventListener)((UnitSlot)slots.get(0)).getButton().getListeners().get(1);
		
		UnitSlot result = null;
		
		for (int i = 0; i < 8; i++) {
			UnitSlot<Equipment> crafted = new UnitSlot<Equipment>(null, 1);
			crafted.setAssets(owner.assets);
			crafted.getActorContainer().pad(1f);

			if (listener != null) {
				crafted.getButton().addListener(listener);
				owner.focusNavigator.addFocusable(crafted.getButton());
			}
			
			slotTable.add(crafted).spaceLeft(8).size(72);
			// Each batch ends on a row break, so the next batch always starts a new row.
			if ((i + 1) % 4 == 0)
				slotTable.row().spaceTop(8);
			slots.add(crafted);
			
			if (i == 0)
				result = crafted;
		}
		
		// Validate first so the pane knows its new height, then scroll fully to the bottom where
		// the new slots are.
		slotPane.validate();
		slotPane.setScrollPercentY(1);
		
		return result;
	}
	
}
