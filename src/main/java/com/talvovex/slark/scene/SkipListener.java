package com.talvovex.slark.scene;

import java.util.concurrent.TimeUnit;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.jarvis.crypto.EncryptedInt;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.ServerBossUserData;
import com.talvovex.slark.helper.ResourceConsumer;
import com.talvovex.slark.http.model.ServerBossHttp;
import com.talvovex.slark.ui.CountdownLabel;
import com.talvovex.slark.ui.TripleStatButton;

/**
 * Pays the gems that SkipGemsUpdater worked out to end the wait after a fight. The last fight is
 * moved back by the boss's wait, so the fight stays recorded and the next status check allows a
 * fight at once.
 */
class SkipListener extends ChangeListener {

	private final TripleStatButton 		skipGemsWidget;
	private final CountdownLabel 		waitTimer;
	private final Button 				bossButton;
	private final EncryptedInt 			skipGems;

	final ArenaLobbyScreen 			bossScreen;

	SkipListener(ArenaLobbyScreen _bossScreen, EncryptedInt _skipGems, Button _bossButton, CountdownLabel _waitTimer, TripleStatButton _skipGemsWidget) {
		bossScreen = _bossScreen;
		skipGems = _skipGems;
		bossButton = _bossButton;
		waitTimer = _waitTimer;
		skipGemsWidget = _skipGemsWidget;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		ServerBossHttp boss = (ServerBossHttp) bossButton.getUserObject();
		ServerBossUserData bossUserData = GameContext.profile.serverBossUserDataMap.get(boss.id);
		// A wait is only offered after a recorded fight.
		if (bossUserData == null) {
			return;
		}
		int gems = skipGems.get();
		if (ResourceConsumer.tryConsumeGoldGems(0, gems)) {
			bossUserData.lastSkipGems.set(gems);
			bossUserData.lastFightTime -= TimeUnit.SECONDS.toMillis(boss.info.wait_after_fight);
			GameContext.profileStorage.save();
			waitTimer.setVisible(false);
			skipGemsWidget.setVisible(false);
			bossButton.setDisabled(false);
			AnalyticsEvents.logSkipWaitServerBoss(boss.id);
		}
	}
}
