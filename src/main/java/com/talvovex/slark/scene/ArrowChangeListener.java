/*
 * Steps an ItemDetailsDialog one entry back or forward through its current list. The clicked arrow
 * picks the direction, the setter for the dialog's kind rebuilds the view for the neighbouring
 * entry, and refresh then installs that view.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class ArrowChangeListener extends ChangeListener {

	final ItemDetailsDialog detailsView;

	ArrowChangeListener(ItemDetailsDialog view) {
		this.detailsView = view;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		// Any listener actor other than nextButton counts as the previous arrow, so the step is
		// -1. No bounds check is made here; the index stays in range because updateArrows hides
		// the arrow at each end of the list.
		int changeAmount = (detailsView.nextButton == event.getListenerActor() ? 1 : -1);

		switch (detailsView.kind) {
		case Unit:
			detailsView.setUnit(detailsView.units, detailsView.units[detailsView.currentIndex + changeAmount],
					detailsView.upgradeData, detailsView.equipment, detailsView.hasUpgrades, detailsView.level);
			break;
		case Equip:
			detailsView.setEquipment(detailsView.equipList, detailsView.equipList[detailsView.currentIndex + changeAmount],
					detailsView.locked, 0, detailsView.equipLevels);
			break;
		case Skill:
			detailsView.setBossLevel(detailsView.skills, detailsView.skills[detailsView.currentIndex + changeAmount],
					detailsView.skillLevel, detailsView.upgradeData, detailsView.equipment, detailsView.hasUpgrades);
			break;
		default:
		}

		// Runs for every kind, including kinds with no case such as Hero, so the view is always
		// re-placed and the arrows recomputed.
		detailsView.refresh();
	}
}
