/*
 * Applies a polled boss status to the panel. On a 200 reply it works out remaining health. For a
 * living boss it fills the health bar and the deadline countdown, then sets the fight button and
 * wait timer from the wait value the screen computes. It finally runs the expiry handler if server
 * time has reached the due date. A dead boss runs only the dead handler, failed and non-200
 * replies change nothing, and parse errors are only logged.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.helper.DailyTimeUtil;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.ServerBossHttp;
import com.talvovex.slark.http.model.ServerBossStatusHttp;
import com.talvovex.slark.ui.BarWidget;
import com.talvovex.slark.ui.CountdownLabel;
import com.talvovex.slark.ui.TripleStatButton;
import com.talvovex.jarvis.http.HttpCallback;

import java.util.concurrent.TimeUnit;

class BossStatusCallback extends HttpCallback {

	private final CountdownLabel 		deadlineTimer;
	private final TripleStatButton 		skipGemsWidget;
	private final CountdownLabel 		waitTimer;
	private final Runnable 				onDead;
	private final Runnable 				onExpired;
	private final Runnable 				onCooldown;
	private final BarWidget 				healthBar;
	private final Button 				bossButton;
	
	final ArenaLobbyScreen 			bossScreen;

	BossStatusCallback(ArenaLobbyScreen _bossScreen, TaskExecutor _te, Button _bossButton, BarWidget _healthBar, CountdownLabel _deadlineTimer, CountdownLabel _waitTimer, TripleStatButton _skipGemsWidget, Runnable _onCooldown, Runnable _onExpired, Runnable _onDead) {
		super(_te);
		bossScreen = _bossScreen;
		bossButton = _bossButton;
		healthBar = _healthBar;
		deadlineTimer = _deadlineTimer;
		waitTimer = _waitTimer;
		skipGemsWidget = _skipGemsWidget;
		onCooldown = _onCooldown;
		onExpired = _onExpired;
		onDead = _onDead;
	}

	@Override
	protected void run() {
		if (! success) {
			return;
		}
		if (responseCode == 200) {
			try {
				ServerBossHttp boss = (ServerBossHttp) bossButton.getUserObject();
				ServerBossStatusHttp status = HttpClient.fromJson(ServerBossStatusHttp.class, response);
				long currentHealth = Math.max(0, status.health - status.damaged);
				if (currentHealth > 0) {
					// Example: health 1000 and damaged 250 leave 750, giving a ratio of 0.75 and
					// the text 750 with digit grouping.
					healthBar.setRatio(1f * currentHealth / status.health);
					healthBar.setText(StringFormat.groupedShared(currentHealth));
					// The due date is compared with server time in milliseconds, and the
					// difference is converted to whole seconds, dropping any part of a second.
					deadlineTimer.setRemainingSeconds(TimeUnit.MILLISECONDS.toSeconds(DailyTimeUtil.parseDateTime(boss.due_date) - status.current_time));
					long waitTime = bossScreen.getBossWaitSeconds(boss, status);
					if (waitTime == 0) {
						bossButton.setDisabled(false);
						waitTimer.setVisible(false);
						skipGemsWidget.setVisible(false);
					} else {
						// A positive wait is a cooldown: fighting is blocked, the skip-cost widget
						// is shown and the cooldown handler runs.
						if (waitTime > 0) {
							bossButton.setDisabled(true);
							waitTimer.setVisible(true);
							waitTimer.setRemainingSeconds(waitTime);
							skipGemsWidget.setVisible(true);
							onCooldown.run();
						} else {
							// A negative wait also blocks fighting; its magnitude goes on the
							// timer, but no skip is offered.
							bossButton.setDisabled(true);
							waitTimer.setRemainingSeconds(-1 * waitTime);
							waitTimer.setVisible(true);
							skipGemsWidget.setVisible(false);
						}
					}
					// Checked after the widgets are set, so onExpired can replace the panel state
					// just filled in.
					if (status.current_time >= DailyTimeUtil.parseDateTime(boss.due_date)) {
						onExpired.run();
					}
				} else {
					onDead.run();
				}
			} catch (Exception e) {
				Log2.error("error while reading server boss status", e);
			}
		}
	}
}
