/*
 * Online battle screen. It gathers basic assets for every PickData in the array and puts a quit
 * confirmation on top of the normal pause.
 */
package com.talvovex.slark.ingame;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.ResourceCollector;
import com.talvovex.slark.ingame.model.PickData;
import com.talvovex.slark.dialog.ConfirmDialog;

public class OnlineBattleScreen extends PickStage {



	private PickData[] pickDatas;

	public OnlineBattleScreen(Batch batch, PickData pickData, PickData[] pickDatas, BattleState gameState) {
		super(batch, pickData, gameState);

		// Opponent info
		this.pickDatas = pickDatas;
	}

	public ResourceGroup createPickAssets() {
		ResourceGroup battleAssets = new ResourceGroup();
		// Each entry in pickDatas adds its basic assets to one new group, which the caller loads.
		ResourceCollector.addPickArrayBasic(battleAssets, pickDatas);

		return battleAssets;
	}

    @Override
    public boolean pause() {
    	// Log analytics
    	AnalyticsEvents.logServerBossPauseClick();

    	// OnlineQuitConfirmListener handles the answer. The base pause still runs after the dialog
    	// is pushed, and its result is returned.
    	GameContext.sceneManager.pushScene(
			new ConfirmDialog(GameContext.translations.quit_online_battle,
				GameContext.translations.quit_online_battle_description),
			new OnlineQuitConfirmListener(this));

    	return super.pause();
    }
}
