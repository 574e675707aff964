package com.talvovex.slark.scene;

import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.DeviceSpeed;
import com.talvovex.slark.http.model.ServerBossHttp;
import com.talvovex.slark.ingame.BattleState;
import com.talvovex.slark.ingame.model.Side;

/**
 * Shows, on the GL thread, the result of a lost server-boss battle over the scene on top, as
 * ServerBossBattleScene does when its battle ends.
 */
class ServerBossLossTask implements Runnable {

	@Override
	public void run() {
		ServerBossHttp boss = new ServerBossHttp();
		boss.id = 1;
		BattleState battle = new BattleState(Side.Left, DeviceSpeed.buildPickData());
		battle.win = false;
		GameContext.sceneManager.push(new ServerBossCompletedDialog(boss, battle));
	}
}
