/*
 * Click listener that opens a preview of a future daily reward. Campaign entries open the reward
 * effect scene in preview mode, while units and equipment open the item details dialog of the
 * matching kind.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.dialog.StageScreen;
import com.talvovex.slark.ui.DetailPanel;

class RewardPreviewListener extends ClickListener {

	final DailyRewardsScene scene;
	private final DynamicData.CommonData reward;

	RewardPreviewListener(DailyRewardsScene scene, DynamicData.CommonData reward) {
		this.scene = scene;
		this.reward = reward;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// This local scene shadows the field; it stays null for any other data type, and then
		// nothing is pushed.
		StageScreen scene = null;
		if (reward instanceof DynamicData.CampaignEntry) {
			scene = new RewardEffectScene(
						reward).setMode(RewardEffectScene.RewardMode.Preview);
		} else if (reward instanceof DynamicData.AttackDefendEntry) {
			scene = ItemDetailsDialog.newInstance(DetailPanel.Kind.Unit)
					.setUnit(null,
					(DynamicData.AttackDefendEntry) reward, null, null, false,
							false, 0);
		} else if (reward instanceof DynamicData.Equipment) {
			scene = ItemDetailsDialog.newInstance(DetailPanel.Kind.Equip)
					.setEquipment(null, (DynamicData.Equipment) reward,
					false, 0, null);
		}
		
		if (scene != null) {
			GameContext.sceneManager.push(scene);
		}
	}
}
