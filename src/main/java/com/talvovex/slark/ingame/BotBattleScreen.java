/*
 * Battle screen against a bot. Bot side and rating are set after construction through setBotInfo,
 * and the quit listener reads them. createPickAssets gathers the basic assets for every PickData
 * in the array, and pause puts a quit confirmation on top of the normal pause.
 */
package com.talvovex.slark.ingame;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.ResourceCollector;
import com.talvovex.slark.ingame.model.PickData;
import com.talvovex.slark.ingame.model.Side;
import com.talvovex.slark.dialog.ConfirmDialog;

public class BotBattleScreen extends PickStage {

	Side botSide;
	int botRating;
	private PickData[] pickDatas;
	boolean botAssigned;

	public BotBattleScreen(Batch batch, PickData pickData, PickData[] pickDatas, BattleState gameState) {
		super(batch, pickData, gameState);

		// Bot info
		this.pickDatas = pickDatas;
		// botAssigned stays false until setBotInfo runs. BotQuitConfirmListener uses it to choose
		// between reporting a battle end with the bot's side and rating and sending its fallback
		// command.
		this.botAssigned = false;
	}

	/**
	 * Set bot info.
	 * @param oppSide the bot side
	 * @param oppRating the bot rating
	 */
	public void setBotInfo(Side oppSide, int oppRating) {
		this.botAssigned = true;
		this.botSide = oppSide;
		this.botRating = oppRating;
	}

	public ResourceGroup createPickAssets() {
		ResourceGroup battleAssets = new ResourceGroup();
		ResourceCollector.addPickArrayBasic(battleAssets, pickDatas);
		return battleAssets;
	}

    @Override
    public boolean pause() {
    	// Log analytics
    	AnalyticsEvents.logOnlineBattlePauseClick();

    	// The dialog's answer is handled by BotQuitConfirmListener, which holds this screen so it
    	// can read the bot fields.
    	GameContext.sceneManager.pushScene(
			new ConfirmDialog(GameContext.translations.quit_online_battle,
				GameContext.translations.quit_online_battle_description),
			new BotQuitConfirmListener(this));

    	// The result of the base pause is returned after the dialog is pushed.
    	return super.pause();
    }
}
