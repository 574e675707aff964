/*
 * Opens an equipment detail dialog for the stored equipment by pushing a new ItemDetailsDialog
 * onto the scene manager when the attached control changes.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.Equipment;
import com.talvovex.slark.ui.DetailPanel;

class EquipInfoListener extends ChangeListener {
	
	final HeroDetailPanel panel;
	private final Equipment equip;

	EquipInfoListener(HeroDetailPanel heroDetailPanel,
			Equipment equip) {
		this.panel = heroDetailPanel;
		this.equip = equip;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		// A new dialog is built on each event, with null as the first argument and 0 as the last.
		// The panel field is not read here.
		GameContext.sceneManager.push(
				ItemDetailsDialog.newInstance(DetailPanel.Kind.Equip).setEquipment(
						null, equip, 0));
	}
}
