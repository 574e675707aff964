/*
 * A runnable step of the 10-second status loop; each run requests the status for the captured boss
 * id and sends the reply to the given callback.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.ServerBossHttp;

class BossStatusFetchTask implements Runnable {

	private final HttpCallback 			statusCallback;
	private final ServerBossHttp 						boss;
	
	final BossRefreshScheduler 			scheduler;

	BossStatusFetchTask(BossRefreshScheduler _scheduler, ServerBossHttp _boss, HttpCallback _statusCallback) {
		scheduler = _scheduler;
		boss = _boss;
		statusCallback = _statusCallback;
	}

	@Override
	public void run() {
		HttpClient.fetchBossStatus(boss.id, statusCallback);
	}

}
