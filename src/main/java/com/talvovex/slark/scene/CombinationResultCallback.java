/*
 * Receives the attack shop's result for AutoFightStartListener. A selection starts a scripted
 * battle with its unit and equipment ids and logs the click. A null selection refunds the
 * per-fight points charged before the shop opened, except with guides enabled, when nothing was
 * charged.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.scene.Callback;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.helper.DeviceSpeed;
import com.talvovex.slark.helper.ResourceConsumer;

class CombinationResultCallback implements Callback<SelectionState> {

	final AutoFightStartListener listener;

	CombinationResultCallback(AutoFightStartListener listener) {
		this.listener = listener;
	}

	@Override
	public void accept(Object main, SelectionState selection) {
		if (selection != null) {
			DeviceSpeed.startScriptedBattle(listener.owner.levelId, selection.getUnitIds(),
					selection.getEquipmentIds());
			AnalyticsEvents.logCampaignFightLevelClick(listener.owner.levelId);
		} else {
			if (!GameConfig.ENABLE_GUIDES) {
				ResourceConsumer.addResourcesBasic(0, 0, 0,
						listener.owner.levelState.adPointEachFight.get());
			}
		}
	}

}
