/*
 * Takes the selection returned by the attack shop scene, stores it on the setup screen, loads
 * textures for its items into the screen's resource bag and shows the items in the slot table.
 * AttackShopListener creates one each time it pushes the shop scene. A null result leaves the
 * screen and the table unchanged.
 */
package com.talvovex.slark.battlesetup;

import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.scene.Callback;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.ResourceCollector;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.scene.SelectionState;
import com.talvovex.slark.ui.SlotTable;

class AttackShopCallback implements Callback<SelectionState> {

	/**
	 * Used only to reach the setup screen, which owns both the selection and screenBag.
	 */
	final AttackShopListener parentListener;
	private final SlotTable table;
	
	AttackShopCallback(AttackShopListener parentListener, SlotTable table) {
		this.parentListener = parentListener;
		this.table = table;
	}

	@Override
	public void accept(Object owner, SelectionState result) {
		if (result != null) {
			// Kept on the screen so StartBattleListener can read its unit and equipment ids.
			parentListener.screen.shopSelection = result;

			ResourceGroup unitGroup = new ResourceGroup();
			ResourceCollector.addTextureListAssets(unitGroup, result.items);
			GameContext.assetLoader.loadGroup(
					parentListener.screen.screenBag, unitGroup);
			// Loading is completed before setItems receives the same bag, so the table is built
			// only after the new group has loaded.
			parentListener.screen.screenBag.finishLoading();

			table.setItems(parentListener.screen.screenBag, result.items, UiHelper.createEmptySlotCallback());
		}

	}
}
