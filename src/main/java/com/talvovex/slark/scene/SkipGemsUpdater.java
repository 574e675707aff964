/*
 * Picks the gem price for skipping the boss wait and shows it in the skip widget. The price is the
 * first tier in gems_to_skip_wait that is greater than the last skip price saved for this boss. If
 * no tier is greater, the last tier is used.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.talvovex.jarvis.crypto.EncryptedInt;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.ServerBossUserData;
import com.talvovex.slark.http.model.ServerBossHttp;
import com.talvovex.slark.ui.TripleStatButton;

class SkipGemsUpdater implements Runnable {

	private final TripleStatButton 		skipGemsWidget;
	private final EncryptedInt 			skipGems;
	private final Button 				bossButton;
	
	final ArenaLobbyScreen 			bossScreen;

	SkipGemsUpdater(ArenaLobbyScreen _bossScreen, Button _bossButton, EncryptedInt _skipGems, TripleStatButton _skipGemsWidget) {
		bossScreen = _bossScreen;
		bossButton = _bossButton;
		skipGems = _skipGems;
		skipGemsWidget = _skipGemsWidget;
	}

	@Override
	public void run() {
		ServerBossHttp boss = (ServerBossHttp) bossButton.getUserObject();
		ServerBossUserData bossUserData = GameContext.profile.serverBossUserDataMap.get(boss.id);
		int lastSkipGems = 0;
		if (bossUserData != null) {
			lastSkipGems = bossUserData.lastSkipGems.get();
		}
		int size = boss.info.gems_to_skip_wait.length;
		for (int i = 0; i < size; ++i) {
			int value = boss.info.gems_to_skip_wait[i];
			// Example: tiers {10, 20, 40} with a last price of 20 give 40, and a last price of 40
			// also gives 40. An empty array sets nothing, so the widget shows whatever skipGems
			// already held.
			if (value > lastSkipGems || i == size - 1) {
				skipGems.set(value);
				break;
			}
		}
		skipGemsWidget.setSecondValue(skipGems.get());
	}

}
