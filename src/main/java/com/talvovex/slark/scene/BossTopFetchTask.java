/*
 * A runnable step of the 30-second top loop; each run requests the leaderboard for the captured
 * boss, passing the boss's top_size, and sends the reply to the given callback.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.ServerBossHttp;

class BossTopFetchTask implements Runnable {

	private final HttpCallback 			topCallback;
	private final ServerBossHttp 						boss;
	
	final BossRefreshScheduler 			scheduler;

	BossTopFetchTask(BossRefreshScheduler _scheduler, ServerBossHttp _boss, HttpCallback _topCallback) {
		scheduler = _scheduler;
		boss = _boss;
		topCallback = _topCallback;
	}

	@Override
	public void run() {
		HttpClient.fetchBossTop(boss.id, boss.info.top_size, topCallback);
	}

}
